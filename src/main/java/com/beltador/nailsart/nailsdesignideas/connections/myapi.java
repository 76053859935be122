/*
 * Declares the Retrofit endpoints, each resolved against the client's base URL. One GET returns
 * all categories. Two form-encoded POSTs each send a single category field and answer with a
 * ResponseNails.
 */
package com.beltador.nailsart.nailsdesignideas.connections;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface myapi {

    @GET("AllCategory.php")
    Call<ResponseCategory>getCategory();

    @FormUrlEncoded
    @POST("ResponseNails.php")
    Call<ResponseNails> allNails(@Field("category") String category);

    @FormUrlEncoded
    @POST("tattooMain.php")
    Call<ResponseNails>getNailsByLimit(@Field("category") String category);

}
