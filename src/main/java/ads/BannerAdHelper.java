/*
 * Loads the second banner unit, App.secondBannerId, into the calling screen's R.id.linearAds
 * layout through BannerAdLoader with no listener, so the enabled check and the swap-in on load
 * happen there.
 */
package ads;

import android.app.Activity;

import com.daltaren.videocall.App;
import com.daltaren.videocall.R;

import adloaders.BannerAdLoader;

/**
 * The second banner (App.secondBannerId), in the screen's linearAds slot.
 */
public class BannerAdHelper {

    private final Activity activity;

    public BannerAdHelper(Activity activity) {
        this.activity = activity;
    }

    public void loadAd() {
        new BannerAdLoader(activity, activity.findViewById(R.id.linearAds), null, App.secondBannerId).loadAd();
    }
}
