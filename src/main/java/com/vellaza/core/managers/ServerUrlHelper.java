/*
 * Builds a Retrofit instance with a Gson converter for a server address, first normalising the
 * address into a form Retrofit accepts as a base URL and giving it a new OkHttpClient.
 */
package com.vellaza.core.managers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ServerUrlHelper {

    private ServerUrlHelper() {
    }

    private static String convertBaseUrlToRetrofit2(String baseUrl) {
        // Doubled slashes are collapsed; a scheme that the address gives keeps its "//".
        String newBaseUrl = (baseUrl + "/").replace("//", "/").replaceFirst("^(https?):/", "$1://");
        if (!newBaseUrl.startsWith("http://") && !newBaseUrl.startsWith("https://")) {
            newBaseUrl = "http://" + newBaseUrl;
        }
        return newBaseUrl;
    }

    /**
     * Each call creates a new client and Retrofit instance; nothing is cached between calls.
     */
    public static Retrofit getRetrofitBuilder(String baseUrl) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(convertBaseUrlToRetrofit2(baseUrl))
                .client(getClient())
                .build();
    }

    private static OkHttpClient getClient() {
        // The logging interceptor is configured but not attached to the client.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder.build();
    }
}
