/*
 * Lazily builds one Retrofit service for the settings endpoint, rooted at Constants.baseAppUrl(),
 * and hands it out through getInstance().getService(). Its Gson converter uses
 * LOWER_CASE_WITH_UNDERSCORES, so response keys such as banner_id fill AppSettings.bannerId.
 */
package ads;

import com.daltaren.videocall.utils.Constants;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Client of the config call on the API server.
 */
public class ConfigApiClient {

    private static ConfigApiClient instance;
    private final ConfigService service;

    private ConfigApiClient() {
        service = new Retrofit.Builder()
                .baseUrl(Constants.baseAppUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .build()
                .create(ConfigService.class);
    }

    /**
     * Synchronized so two threads asking at once cannot each build a client; the base URL read by
     * the first call stays fixed for the life of the process.
     */
    public static synchronized ConfigApiClient getInstance() {
        if (instance == null) {
            instance = new ConfigApiClient();
        }
        return instance;
    }

    public ConfigService getService() {
        return service;
    }

    /**
     * Calls return a list; the caller chooses which row to use and must handle an empty list.
     */
    public interface ConfigService {
        /**
         * The settings rows of the app_package form field.
         */
        @POST("api/settings")
        Call<List<AppSettings>> fetchSettings(@Body MultipartBody body);
    }
}
