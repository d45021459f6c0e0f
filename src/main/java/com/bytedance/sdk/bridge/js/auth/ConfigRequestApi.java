/*
 * Declares a Retrofit-style request that fetches configuration as a raw string with a GET to
 * configPath, sending each map entry as a query parameter.
 */
package com.bytedance.sdk.bridge.js.auth;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;

import java.util.Map;

public interface ConfigRequestApi {
    String baseUrl = "http://config.example";
    String configPath = "/client_auth/js_sdk/config/v1/";

    @GET(configPath)
    Call<String> getConfig(@QueryMap Map<String, String> params);
}
