package api;

import com.daltaren.videocall.retromodel.RegisterModel;
import com.daltaren.videocall.retromodel.VideoCallUserModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("api/register")
    Call<RegisterModel> register(@Field("name") String name, @Field("android_id") String androidId);

    /**
     * The next stranger for this device, or a ban message when others blocked this user.
     */
    @FormUrlEncoded
    @POST("api/search")
    Call<VideoCallUserModel> search(@Field("android_id") String androidId);

    @FormUrlEncoded
    @POST("api/block")
    Call<VideoCallUserModel> blockUser(@Field("user_id") String userId, @Field("blocked_id") String blockedId);
}
