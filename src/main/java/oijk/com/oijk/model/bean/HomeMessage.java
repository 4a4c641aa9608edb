/*
 * Carries one message between the list and detail screens: the Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, and CREATOR is what Android uses to rebuild the
 * object from an intent extra. createDate is kept as epoch milliseconds and only turned into text
 * by the two formatting getters.
 */
package oijk.com.oijk.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Health message of the home tab and the message lists (type 1 information, 2 banner, 4 voice);
 * Parcelable so the detail screen gets it as an intent extra. collected is 1 when the doctor
 * has collected it.
 */
public class HomeMessage implements Parcelable {
    private long id;
    private String title;
    private String content;
    private String source;
    /**
     * Epoch milliseconds; both date getters format this value.
     */
    private long createDate;
    private String pic1;
    private String voice1;
    private String address;
    /**
     * 1 when collected; the parcel carries it as an int.
     */
    private int collected;

    public HomeMessage() {
    }

    /**
     * Must read the same types in the same order as writeToParcel: long, three strings, long,
     * three strings, int; a new field has to go into both at the same position or later fields
     * come out shifted.
     */
    protected HomeMessage(Parcel in) {
        id = in.readLong();
        title = in.readString();
        content = in.readString();
        source = in.readString();
        createDate = in.readLong();
        pic1 = in.readString();
        voice1 = in.readString();
        address = in.readString();
        collected = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(source);
        dest.writeLong(createDate);
        dest.writeString(pic1);
        dest.writeString(voice1);
        dest.writeString(address);
        dest.writeInt(collected);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR field to unparcel the type.
     */
    public static final Creator<HomeMessage> CREATOR = new Creator<HomeMessage>() {
        @Override
        public HomeMessage createFromParcel(Parcel in) {
            return new HomeMessage(in);
        }

        @Override
        public HomeMessage[] newArray(int size) {
            return new HomeMessage[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * Creation day for the list rows, e.g. "2017-05-02".
     */
    public String getMCreateDate() {
        // Formats in the device's default time zone with a new formatter each call, since
        // SimpleDateFormat is not thread-safe; createDate 0 gives "1970-01-01" in UTC and in
        // UTC+8.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(createDate));
    }

    /**
     * Creation day and time for the detail screen, e.g. "2017-05-02 14:30".
     */
    public String getLMCreateDate() {
        // createDate 0 gives "1970-01-01 00:00" in UTC and "1970-01-01 08:00" in UTC+8.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(createDate));
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getVoice1() {
        return voice1;
    }

    public String getAddress() {
        return address;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }
}
