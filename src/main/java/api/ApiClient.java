/*
 * Lazily creates one shared Retrofit instance at Constants.baseAppUrl() with a default Gson
 * converter, so model fields must match the JSON keys by exact name. This differs from
 * ConfigApiClient's snake_case mapping.
 */
package api;

import com.daltaren.videocall.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.baseAppUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
