/*
 * Robolectric tests of the splash screen, which fetches remote config, copies it into App static
 * fields and opens PrivacyMainActivity. The tests vary what listens on TestSupport.PORT: the
 * seeded ApiServer, nothing at all, a JDK HttpServer that answers 500, and one that holds its
 * reply until a latch opens. One test also runs offline, where a retry dialog appears. nextScreen
 * polls because the handoff is recorded only after the fetch ends.
 */
package com.daltaren.videocall;

import static com.daltaren.videocall.TestSupport.dialogText;
import static com.daltaren.videocall.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.daltaren.videocall.activities.PrivacyMainActivity;
import com.daltaren.videocall.activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Polls until an activity start is recorded and returns it; the one-element array carries the
     * intent out of the lambda.
     */
    private static Intent nextScreen(SplashActivity splash) throws InterruptedException {
        ShadowActivity shadow = shadowOf(splash);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void launcherFetchesConfigAndOpensPrivacyScreen() throws Exception {
        TestSupport.freshApp("device-a");
        ApiServer server = TestSupport.startServer();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            assertEquals(PrivacyMainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
            // Each App field must hold the seeded server's config values by the time the privacy
            // screen has been started.
            assertEquals("true", App.adStatus);
            assertEquals("banner-1", App.bannerId);
            assertEquals("interstitial-1", App.interstitialId);
            assertEquals("false", App.versionCheck);
            assertEquals("", App.updateUrl);
            assertEquals("1", App.latestVersionCode);
        } finally {
            server.stop();
        }
    }

    @Test
    public void offlineStartAsksToRetryUntilOnline() throws Exception {
        TestSupport.freshApp("device-a");
        // Offline before launch, so the splash shows the alert dialog instead of fetching.
        TestSupport.offline();
        ApiServer server = TestSupport.startServer();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog first = ShadowDialog.getLatestDialog();
            assertEquals("Alert!!!", dialogText(R.id.alertTitle));

            ((AlertDialog) first).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the retry. While still offline, it shows a new, different alert and
            // starts nothing.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog second = ShadowDialog.getLatestDialog();
            assertNotSame(first, second);
            assertEquals("Alert!!!", dialogText(R.id.alertTitle));
            assertNull(shadowOf(splash).getNextStartedActivity());

            // Back online, the next retry fetches the config and opens the privacy screen with the
            // server's ad setting.
            TestSupport.online();
            ((AlertDialog) second).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(PrivacyMainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
            assertEquals("true", App.adStatus);
        } finally {
            server.stop();
        }
    }

    @Test
    public void serverDownOrErrorStillOpensPrivacyScreenWithDefaults() throws Exception {
        TestSupport.freshApp("device-a");
        // With nothing listening on the port the fetch fails, and the privacy screen still opens.
        SplashActivity down = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PrivacyMainActivity.class.getName(), nextScreen(down).getComponent().getClassName());

        // Binds the same port the app calls. A length of -1 sends the 500 status with no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", TestSupport.PORT), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            SplashActivity error = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(PrivacyMainActivity.class.getName(), nextScreen(error).getComponent().getClassName());
            // After the error response, adStatus must be "false".
            assertEquals("false", App.adStatus);
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void configArrivingAfterTimeoutOpensPrivacyScreenOnlyOnce() throws Exception {
        TestSupport.freshApp("device-a");
        CountDownLatch answer = new CountDownLatch(1);
        // The handler blocks on the latch, so the request hangs until the test releases it.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", TestSupport.PORT), 0);
        slow.createContext("/", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A one-row JSON array carrying only the app name and the ad status.
            byte[] row = "[{\"app_name\":\"Video Call\",\"ad_status\":\"true\"}]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, row.length);
            exchange.getResponseBody().write(row);
            exchange.close();
        });
        slow.start();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Fifteen seconds of main-looper time are enough for the splash to give up waiting and
            // open the privacy screen without config.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertEquals(PrivacyMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

            // Releasing the reply still sets adStatus to "true" from the late row, but no second
            // start of the privacy screen may follow.
            answer.countDown();
            waitFor(() -> "true".equals(App.adStatus));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            slow.stop(0);
        }
    }
}
