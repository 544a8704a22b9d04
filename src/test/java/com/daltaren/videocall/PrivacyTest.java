/*
 * Robolectric tests of the privacy consent screen. Each test resets the app with
 * TestSupport.freshApp, sets any App static flags it needs, and then builds PrivacyMainActivity
 * through create, start and resume. It then drives the screen with checkbox clicks, the agree
 * button and back presses. Assertions read Robolectric shadows for the URL loaded into the
 * WebView, the latest toast, the next started activity and the latest dialog.
 */
package com.daltaren.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.daltaren.videocall.activities.PrivacyMainActivity;
import com.daltaren.videocall.activities.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Before
    public void setUp() {
        // Every test starts from the device id "device-a". Tests that need ads, a version check or
        // a forced update assign the App fields after this call and before building the activity.
        TestSupport.freshApp("device-a");
    }

    /**
     * Ticks each given checkbox and then presses agree once. Boxes ticked by an earlier call stay
     * ticked on the same activity, so a later call only has to add the missing ones.
     */
    private static void tick(PrivacyMainActivity activity, int... boxes) {
        for (int box : boxes) {
            ((CheckBox) activity.findViewById(box)).setChecked(true);
        }
        // The click comes after the loop, so the agree handler sees every box ticked in this call.
        activity.findViewById(R.id.agree_btn).performClick();
    }

    @Test
    public void agreeNeedsAllThreeBoxesThenOpensStartMenu() {
        // setup() has already run the lifecycle through resume, so the consent page is loaded by
        // the time the URL is read.
        PrivacyMainActivity activity = Robolectric.buildActivity(PrivacyMainActivity.class).setup().get();
        assertEquals("file:///android_asset/ppandtu.html",
                shadowOf((WebView) activity.findViewById(R.id.webView_id)).getLastLoadedUrl());

        // With only two of the three boxes ticked, agree must show a toast and start nothing.
        tick(activity, R.id.camera_checkbox, R.id.audio_checkbox);
        assertEquals("Please Select Checkbox", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Adding the third box, with camera and audio still ticked from the previous call, lets
        // agree open StartActivity.
        tick(activity, R.id.phone_state_checkbox);
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Without ads the privacy screen finishes after handing off. The ads test below expects
        // the opposite.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAdsOnStartMenuOpensThroughAdHelpersAndPrivacyStays() {
        // With ads on, the same three ticks still open StartActivity, but the privacy screen must
        // stay alive.
        App.adStatus = "true";
        PrivacyMainActivity activity = Robolectric.buildActivity(PrivacyMainActivity.class).setup().get();
        tick(activity, R.id.camera_checkbox, R.id.audio_checkbox, R.id.phone_state_checkbox);
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void versionCheckShowsUpdateOnlyForNewerVersionAndOpensStore() {
        App.versionCheck = "true";
        App.latestVersionCode = "1";
        // The two builds differ only in latestVersionCode: "1" must show no dialog, while "2" must
        // show the update dialog.
        Robolectric.buildActivity(PrivacyMainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        App.latestVersionCode = "2";
        PrivacyMainActivity activity = Robolectric.buildActivity(PrivacyMainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Yes on the update dialog starts an ACTION_VIEW intent for the app's own store listing.
        dialog.findViewById(R.id.btnYes).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.daltaren.videocall", store.getDataString());
    }

    @Test
    public void forceUpdateOpensConfiguredUpdateUrl() {
        // With forceUpdate on, Yes opens the configured updateUrl rather than the store listing.
        App.forceUpdate = "true";
        App.updateUrl = "https://updates.videocall.test/latest";
        PrivacyMainActivity activity = Robolectric.buildActivity(PrivacyMainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals(App.updateUrl, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backTwiceExitsAndOnePressLapses() {
        PrivacyMainActivity activity = Robolectric.buildActivity(PrivacyMainActivity.class).setup().get();
        // The first back press only warns with a toast.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Two seconds of main-looper time make that first press lapse. The next press then counts
        // as a first press again, and only the press after it finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
