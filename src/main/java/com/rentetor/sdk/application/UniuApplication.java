/*
 * Holds networking state as statics. onCreate records the Application and builds one OkHttpClient
 * with 5-second timeouts. BillServerRetrofitInstance wraps that client for the bill server URL
 * saved in preferences, so onCreate must run first.
 */
package com.rentetor.sdk.application;

import android.app.Application;
import android.content.Context;

import com.rentetor.sdk.util.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UniuApplication {
    private static OkHttpClient okHttpClient;
    private static Retrofit billRetrofit;
    private static Retrofit sdkRetrofit;
    public static Application app;

    public UniuApplication() {
    }

    public static void onCreate(Context context) {
        app = (Application) context;
        OkHttpInstance();
    }

    public static void OkHttpInstance() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient().newBuilder().connectTimeout(5000L, TimeUnit.MILLISECONDS).readTimeout(5000L, TimeUnit.MILLISECONDS).writeTimeout(5000L, TimeUnit.MILLISECONDS).build();
        }

    }

    public static Retrofit BillServerRetrofitInstance() {
        String serverurl = SharedPreferencesUtil.getValue(app, "AndroidBillServer", "");
        // With no saved URL this returns null instead of building a client.
        if (serverurl.isEmpty()) {
            return null;
        } else {
            if (billRetrofit == null) {
                // Built once; later calls return this instance even if the saved URL changes.
                billRetrofit = new Retrofit.Builder().baseUrl(serverurl).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(okHttpClient).build();
            }

            return billRetrofit;
        }
    }
}
