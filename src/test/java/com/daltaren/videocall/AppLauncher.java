/*
 * Robolectric run that starts the stub API server, resets the app for a fresh device id, resolves
 * the launcher activity the manifest names, and then drives the app screen by screen. Each
 * activity is built and set up, and the main looper is idled until that screen starts another
 * activity or 8 seconds pass; the started intent becomes the next screen. The walk ends at the
 * first screen that opens nothing, after which the config values held in App are printed and the
 * server is stopped.
 */
package com.daltaren.videocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/**
 * Starts the app as a device would (the README's start command): the API server from stubs/, then
 * the launcher activity that the manifest names, following each screen the app opens by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        ApiServer server = TestSupport.startServer();
        TestSupport.freshApp("launcher-device");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(TestSupport.context().getPackageName());
        // Takes the first match only; the package filter keeps other apps' launchers out of the
        // result.
        ResolveInfo launcher = TestSupport.context().getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            // The deadline applies to each screen; one that waits longer than 8 seconds for a
            // timer or a server reply ends the walk there.
            long deadline = System.currentTimeMillis() + 8000;
            // Reset so that the loop below can only end with an intent this screen actually
            // started.
            intent = null;
            while (intent == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                // The short sleep gives HTTP calls to the local server, which run on other
                // threads, time to answer before the next idle runs their posted callbacks.
                Thread.sleep(20);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        System.out.println("Config from the server: adStatus=" + App.adStatus + " bannerId=" + App.bannerId
                + " interstitialId=" + App.interstitialId + " latestVersionCode=" + App.latestVersionCode
                + " versionCheck=" + App.versionCheck + " forceUpdate=" + App.forceUpdate);
        server.stop();
    }
}
