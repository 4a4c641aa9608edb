/*
 * Parses a Retrofit response body with a Gson TypeAdapter and, for ResultInfo results, checks the
 * inner respCode to detect a lost login. Any exception while reading, including a missing data
 * object, is logged under the tag gsonErro and the call yields null instead of throwing.
 */
package oijk.com.oijk.model.http.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import oijk.com.oijk.model.RxBus;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.ResultInfo;
import oijk.com.oijk.model.shared.OISharedManager;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) {
        T t = null;
        try {
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                t = adapter.read(jsonReader);

                if(t instanceof ResultInfo) {
                    ResultData resultData = ((ResultInfo) t).data;
                    int reCode = resultData.respCode;
                    // A negative code, for example -1, is broadcast on RxBus under RXBUS_TAG_EXT,
                    // then the stored last-login time is reset to 0 and BaseData.doctor cleared,
                    // so the next PostParams head goes out with empty sessionId and userId.
                    if (reCode < 0) {
                        RxBus.get().post(BaseData.RXBUS_TAG_EXT, reCode);
                        OISharedManager.getStateSharedManager().put(OISharedManager.TAG_LAST_LOGIN_TIME, 0);

                        BaseData.IS_VISIBLE = false;
                        BaseData.doctor = null;
                    }
                }


            } finally {
                value.close();
            }
        } catch (Exception e) {
            Log.e("gsonErro", String.valueOf(e.getMessage()));
            t = null;
        }
        return t;
    }
}
