package com.daltaren.videocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.daltaren.videocall.utils.Constants;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The host's part for the tests: the API server from stubs/, the device's id and network, and
 * waiting for answers that come back on the main looper.
 */
public final class TestSupport {
    public static final int PORT = Integer.getInteger("api.port", 18080);

    private TestSupport() {
    }

    public static ApiServer startServer() throws Exception {
        return ApiServer.start(PORT, "stubs/apiserver/data.json");
    }

    /** Clears what one test's run of the app left in static fields, and names the device. */
    public static void freshApp(String androidId) {
        App.adStatus = "false";
        App.versionCheck = "false";
        App.forceUpdate = "false";
        App.updateUrl = "";
        App.latestVersionCode = "0";
        App.masInitialized = false;
        Constants.videoLink = "";
        Constants.recentUserId = null;
        Constants.readyFlag = false;
        Constants.blockMessage = "";
        Constants.registerModel = null;
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The text of a view in the dialog shown last (R.id.alertTitle, android.R.id.message...). */
    public static String dialogText(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
