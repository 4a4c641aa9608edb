/*
 * Retrofit GET that looks up a drug by scanned code, returning ZxingTnGou.
 */
package oijk.com.oijk.model.http;

import oijk.com.oijk.model.bean.ZxingTnGou;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ZxingCodeService {
    @GET("api/drug/code")
    Observable<ZxingTnGou> getMessageByCode(@Query("code") String code);
}
