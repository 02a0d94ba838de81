/*
 * Holds the shared network setup: one OkHttpClient with 20-second read and connect timeouts, a
 * Retrofit instance built lazily on top of it, and fixed strings that callers pass as the apikey,
 * sourcecode, sourceloc and os query values of ApiConfig. Callers must get the Retrofit instance
 * through getApi(), because the field stays null until the first call.
 */
package com.dallevio.apps.utilities.fstats.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static String APIKEY="YOUR_API_KEY";
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .build();
    private static Retrofit retrofit;
    private static Retrofit retrofitHotPolls;
    /**
     * Read once when the class loads; the default applies unless the system property is set, and
     * Retrofit requires the value to end with "/".
     */
    private static String BASE_URL_DALLEVIO=System.getProperty("fstats.api.url", "https://api.service.example/");
    private static String SOURCE_CODE="fstats";
    private static String SOURCE_LOC="fstats";
    private static String OS="android";
    public static String getAPIKEY(){
        return APIKEY;
    }
    public static Retrofit getApi(){
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        if (retrofit==null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL_DALLEVIO)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
    public static String getOS(){return OS;}
    public static String getSourceCode(){
        return SOURCE_CODE;
    }
    public static String getSourceLoc(){
        return SOURCE_LOC;
    }
}
