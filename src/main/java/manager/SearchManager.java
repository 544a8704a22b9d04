package manager;

import android.content.Context;

import com.daltaren.videocall.retromodel.VideoCallUserModel;
import com.daltaren.videocall.utils.Constants;

import api.ApiClient;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for this device's next stranger and hands the answer on to Constants: the video
 * the call screen plays, the user that "block recent user" blocks, and the ban check of connect().
 */
public class SearchManager {

    public SearchManager(Context context) {
        ApiClient.getClient().create(ApiService.class).search(Constants.getAndroidId()).enqueue(new Callback<VideoCallUserModel>() {
            @Override
            public void onResponse(Call<VideoCallUserModel> call, Response<VideoCallUserModel> response) {
                VideoCallUserModel model = response.body();
                if (model == null) {
                    return;
                }
                Constants.videoLink = model.getVideo_link();
                Constants.recentUserId = model.getUser_id();
                Constants.readyFlag = model.isStatus();
                Constants.blockMessage = model.getBlock_message();
            }

            @Override
            public void onFailure(Call<VideoCallUserModel> call, Throwable t) {
            }
        });
    }
}
