/*
 * Parcelable status record for a server reply: response code, message, success flag, payload and a
 * local re-upload counter.
 */
package oijk.com.oijk.model.http;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultData<T> implements Parcelable {
    public int isReUpload = 0;//用于本地标记重传次数
    public int respCode = 0;
    public String respMsg = "";
    public boolean success = false;
    public T respData;

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side alone
     * shifts every later value.
     */
    protected ResultData(Parcel in) {
        isReUpload = in.readInt();
        respCode = in.readInt();
        respMsg = in.readString();
        success = in.readByte() != 0;
        respData = in.readParcelable(ResultData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(isReUpload);
        parcel.writeInt(respCode);
        parcel.writeString(respMsg);
        parcel.writeByte((byte) (success ? 1 : 0));
        // respData is written as a Parcelable and read back with the ResultData class loader, so
        // the payload must be a Parcelable type.
        parcel.writeParcelable((Parcelable) respData, i);
    }

    public static final Creator<ResultData> CREATOR = new Creator<ResultData>() {
        @Override
        public ResultData createFromParcel(Parcel in) {
            return new ResultData(in);
        }

        @Override
        public ResultData[] newArray(int size) {
            return new ResultData[size];
        }
    };
}
