/*
 * Builds one Retrofit REST client for Urls.APIService when the class first loads and returns that
 * same instance from every getter. The static block runs main once, which points the adapter at
 * Urls.BASE_URL with an interceptor that adds nothing and with basic logging.
 */
package com.selvilin.connetctions;

import java.io.IOException;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public final class SimpleService {

    /**
     * Set only by main; if main throws an IOException it stays null.
     */
    private static Urls.APIService SIMPLE_SERVICE;

    static {
        try {
            main();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The four getters return the same service; the HTTP verb comes from the annotation on the
     * interface method called, not from the getter used.
     */
    public static Urls.APIService get() {
        return SIMPLE_SERVICE;
    }

    public static Urls.APIService post() {
        return SIMPLE_SERVICE;
    }

    public static Urls.APIService put() {
        return SIMPLE_SERVICE;
    }

    public static Urls.APIService delete() {
        return SIMPLE_SERVICE;
    }

    public static void main(String... args) throws IOException {

        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
            }
        };

        RestAdapter simpleAdapter = new RestAdapter.Builder()
                .setEndpoint(Urls.BASE_URL)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        SIMPLE_SERVICE = simpleAdapter.create(Urls.APIService.class);
    }
}
