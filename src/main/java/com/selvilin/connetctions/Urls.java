/*
 * Holds the server base addresses and the Retrofit interface for fetching a category's XML file.
 * get_home fills both path segments, e.g. /car/xml/car_down.xml for the call SubFragment makes,
 * and returns the raw response through the callback.
 */
package com.selvilin.connetctions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.RestMethod;

public class Urls {

    public static String BASE_URL="http://203.0.113.10/background/";
    public static String IMAGE_BASEURL="http://203.0.113.10/background/";


public interface APIService {

    @GET("/{name1}/xml/{name2}.xml")
    void get_home( @Path("name1") String name1, @Path("name2") String name2,  Callback<Response> response);


}

    /**
     * A DELETE method that carries a request body, kept at runtime so Retrofit can read it.
     */
    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    @RestMethod(value = "DELETE", hasBody = true)
    @interface MOD_DELETE {

        String value();
    }

}
