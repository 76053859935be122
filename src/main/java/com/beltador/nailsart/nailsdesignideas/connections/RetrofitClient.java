package com.beltador.nailsart.nailsdesignideas.connections;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance that talks to the content server.
 */
public class RetrofitClient {

    /**
     * The content server's address; the system property content.server points it elsewhere.
     */
    private static final String BASE_URL = System.getProperty("content.server", "http://localhost:8080/");

    /**
     * Created lazily, under the class lock, by getInstance.
     */
    private static RetrofitClient instance;
    private final myapi api;

    private RetrofitClient() {
        // BASE_URL must end with a slash, or Retrofit's baseUrl throws.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they run on the main thread on any VM.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        api = retrofit.create(myapi.class);
    }

    /**
     * Synchronized so two first calls racing still build only one Retrofit.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public myapi getApi() {
        return api;
    }
}
