/*
 * Lazily creates one process-wide manager and, on first request, one service per backend: the
 * business API and the barcode lookup. Each service comes from build with its own OkHttp client,
 * the respCode-aware converter and the RxJava call adapter. Every getter is synchronized, so
 * concurrent first calls still create each object once.
 */
package oijk.com.oijk.model.http;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import oijk.com.oijk.R;
import oijk.com.oijk.model.http.retrofit.ResponseConverterFactory;
import oijk.com.oijk.model.util.SysUtil;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Holds the two Retrofit services; the base URLs come from the manifest meta-data.
 */
public class RetrofitManager {

    /**
     * Created on first getRetrofitManager call and kept for the life of the process.
     */
    private static RetrofitManager retrofitManager;

    private OijkService oijkService;
    private ZxingCodeService zxingCodeService;

    private RetrofitManager() {
    }

    public static synchronized RetrofitManager getRetrofitManager() {
        if (retrofitManager == null) {
            retrofitManager = new RetrofitManager();
        }
        return retrofitManager;
    }

    /**
     * 业务接口
     */
    public synchronized OijkService getOIRetrofitManager() {
        if (oijkService == null) {
            // The base URL is read from the manifest meta-data only on this first call; Retrofit
            // rejects a base URL whose path does not end in "/".
            oijkService = build(String.valueOf(SysUtil.getMeta(R.string.meta_oi_base_url)))
                    .create(OijkService.class);
        }
        return oijkService;
    }

    /**
     * 条形码查询接口
     */
    public synchronized ZxingCodeService getCodeRetrofitManager() {
        if (zxingCodeService == null) {
            zxingCodeService = build(String.valueOf(SysUtil.getMeta(R.string.meta_code_base_url)))
                    .create(ZxingCodeService.class);
        }
        return zxingCodeService;
    }

    private Retrofit build(String baseUrl) {
        // 15 s to connect and 20 s for each read or write; every request of the built service
        // shares these limits.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ResponseConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
