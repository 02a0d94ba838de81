/*
 * Declares two HTTP endpoints that Retrofit implements through the instance from
 * RetrofitClient.getApi(); every argument goes out as a query parameter, and the JSON reply is
 * parsed into a ResponseModel.
 */
package com.dallevio.apps.utilities.fstats.api;

import com.dallevio.apps.utilities.fstats.model.ResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiConfig {


    /**
     * The leading "/" makes Retrofit resolve this path from the host root, so any path part of the
     * base URL is dropped.
     */
    @GET("/v1/fstats/profilev2/json/get")
    Call<ResponseModel> getProfile(@Query("apikey") String apikey,
                                   @Query("sourcecode") String sourcecode,
                                   @Query("sourceloc") String sourceloc,
                                   @Query("tag") String tag
    );

    /**
     * Because this is a GET, the message and email travel in the URL.
     */
    @GET("/v1/firebase/feedback/json/post")
    Call<ResponseModel> sendMail(@Query("apikey") String apikey,
                                 @Query("sourcecode") String sourcecode,
                                 @Query("message") String message,
                                 @Query("sourceloc") String sourceloc,
                                 @Query("os") String os,
                                 @Query("appname") String appname,
                                 @Query("email") String email
    );


}
