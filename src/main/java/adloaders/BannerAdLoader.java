/*
 * Builds a standard-size Google banner AdView for one container and, only once the ad has loaded,
 * puts it in place of whatever the container held, then passes load and failure events on to the
 * caller's listener. The four-argument constructor takes any ad unit id; the three-argument one
 * uses App.bannerId. Nothing is built when the container is null or App.isAdEnabled() is false, so
 * calling loadAd() while App.adStatus still holds its initial "false" does nothing.
 */
package adloaders;

import android.app.Activity;
import android.widget.LinearLayout;

import com.daltaren.videocall.App;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loads a Google banner into a container; it shows once loaded. The listener may be null.
 */
public class BannerAdLoader {

    private final Activity activity;
    private final LinearLayout container;
    private final AdListener listener;
    private final String adUnitId;

    public BannerAdLoader(Activity activity, LinearLayout container, AdListener listener) {
        this(activity, container, listener, App.bannerId);
    }

    public BannerAdLoader(Activity activity, LinearLayout container, AdListener listener, String adUnitId) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        if (container == null || !App.isAdEnabled()) {
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first means repeated loadAd() calls on the same container end with only
                // the latest loaded banner in it, not a stack of them.
                container.removeAllViews();
                container.addView(adView);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (listener != null) {
                    listener.onAdFailedToLoad(error);
                }
            }
        });
        // Loading is asynchronous; the container stays untouched until onAdLoaded fires, and a
        // failure leaves its old content in place.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
