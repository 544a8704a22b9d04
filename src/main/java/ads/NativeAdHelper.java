/*
 * Loads an Audience Network native banner into a static slot and, before the next screen, shows it
 * rendered at HEIGHT_100 in an AdsDialog-styled dialog; the next screen opens when that dialog is
 * dismissed. As with InterstitialAdHelper, loadAd() must run earlier and each loaded ad is shown
 * once; with no usable ad, navigation through App.startNext happens at once.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.daltaren.videocall.App;
import com.daltaren.videocall.R;
import com.daltaren.videocall.utils.Constants;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * The native banner under App.nativeId, shown in a dialog before the next screen.
 */
public class NativeAdHelper {

    private static NativeBannerAd nativeAd;

    public static void loadAd(Activity activity) {
        // The local instance is what gets stored on success, so the slot never holds an ad whose
        // load is still in progress.
        final NativeBannerAd ad = new NativeBannerAd(activity, App.nativeId);
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad loaded) {
            }

            @Override
            public void onError(Ad failed, AdError adError) {
                // A failed load empties the slot, even if an earlier ad had loaded.
                nativeAd = null;
            }

            @Override
            public void onAdLoaded(Ad loaded) {
                nativeAd = ad;
            }

            @Override
            public void onAdClicked(Ad clicked) {
            }

            @Override
            public void onLoggingImpression(Ad shown) {
            }
        }).build());
    }

    public static boolean isAdReady(Context context) {
        // Ready needs three things at once: an ad held, the SDK reporting it loaded, and a network
        // connection. Offline, the call goes straight to the next screen.
        return nativeAd != null && nativeAd.isAdLoaded() && Constants.isInternetConnected(context);
    }

    /**
     * Opens the next screen when the ad's dialog is closed, or at once when no ad is ready.
     */
    public static void showAdAndStart(final Activity activity, final Intent intent, final boolean finish) {
        if (!isAdReady(activity)) {
            App.startNext(activity, intent, finish);
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.AdsDialog);
        dialog.setContentView(NativeBannerAdView.render(activity, nativeAd, NativeBannerAdView.Type.HEIGHT_100));
        // Navigation is tied to dismissal, whether by back press or outside touch, so the next
        // screen opens only once the dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                App.startNext(activity, intent, finish);
            }
        });
        dialog.show();
        // Emptied right after showing, so a second call navigates at once until loadAd() succeeds
        // again.
        nativeAd = null;
    }
}
