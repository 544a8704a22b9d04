/*
 * Robolectric tests of the start menu and the screens it leads to: share, rate us, the privacy
 * policy dialog, the exit confirmation, interstitial loading, and the age, login and terms
 * screens. setUp builds a fresh StartActivity for each test. click performs a view click, drains
 * the main looper and returns the next started intent or null. open checks the intent's target
 * class and then builds that activity from the intent, so navigation can be followed screen by
 * screen.
 */
package com.daltaren.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.daltaren.videocall.activities.AgeActivity;
import com.daltaren.videocall.activities.LoginActivity;
import com.daltaren.videocall.activities.SearchActivity;
import com.daltaren.videocall.activities.StartActivity;
import com.daltaren.videocall.activities.TermsAndConditionActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {
    /**
     * Store listing expected from rate us and at the end of the share text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.daltaren.videocall";

    private StartActivity start;

    @Before
    public void setUp() {
        TestSupport.freshApp("device-a");
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs posted work, so dialogs, toasts and starts caused by the
        // click are recorded before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Fails if the intent targets another screen, then builds the target from that same
        // intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Depth-first search returning the first WebView in the tree or null; used to reach the
     * WebView inside the policy dialog's decor view.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shareSendsTextOrToastsWhenNothingTakesIt() {
        // With no activity resolving a plain-text ACTION_SEND, share starts nothing and shows a
        // toast.
        assertNull(click(start, R.id.ic_share));
        assertEquals("No app available to share", ShadowToast.getTextOfLatestToast());

        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.messenger";
        sharer.activityInfo.name = "ShareActivity";
        // Once a resolver is registered for a plain-text send, share starts that intent with the
        // store link at the end of its text.
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        Intent share = click(start, R.id.ic_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Meet new people on Video Call - download it now: " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateUsAndPrivacyPolicyOnlineAndOffline() {
        assertEquals(STORE, click(start, R.id.ic_rateus).getDataString());

        // Privacy policy starts no activity. It shows a dialog that loads the asset page, and
        // ACCEPT closes it.
        assertNull(click(start, R.id.ic_privacypolicy));
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("ACCEPT", policy.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("file:///android_asset/ppandtu.html",
                shadowOf(findWebView(policy.getWindow().getDecorView())).getLastLoadedUrl());
        policy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(policy.isShowing());

        TestSupport.offline();
        assertNull(click(start, R.id.ic_rateus));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so the next assertion must see a fresh toast from the privacy
        // policy click.
        ShadowToast.reset();
        assertNull(click(start, R.id.ic_privacypolicy));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeExit() {
        // Back asks for confirmation: No keeps the screen and Yes finishes it.
        start.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", TestSupport.dialogText(android.R.id.message));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.isFinishing());

        start.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
    }

    @Test
    public void resumeLoadsInterstitial() {
        // One-element array used as a counter the anonymous listener can change.
        int[] loads = new int[1];
        // The listener is set after setUp has already built its StartActivity, so only the
        // activity built below is counted. The test expects exactly one failed load.
        IronSource.setInterstitialListener(new InterstitialListener() {
            public void onInterstitialAdReady() { }
            public void onInterstitialAdLoadFailed(IronSourceError error) { loads[0]++; }
            public void onInterstitialAdOpened() { }
            public void onInterstitialAdClosed() { }
            public void onInterstitialAdShowSucceeded() { }
            public void onInterstitialAdShowFailed(IronSourceError error) { }
            public void onInterstitialAdClicked() { }
        });
        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads[0]);
    }

    @Test
    public void startOpensAgeWhoseConfirmOpensLoginAndBackReturns() {
        // Start opens the age screen, and its confirm button opens login.
        AgeActivity age = open(click(start, R.id.ic_start), AgeActivity.class);
        assertEquals(LoginActivity.class.getName(), click(age, R.id.ageConfirm).getComponent().getClassName());

        // Back on the age screen returns to the start menu and finishes the age screen.
        age.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(age).getNextStartedActivity().getComponent().getClassName());
        assertTrue(age.isFinishing());
    }

    @Test
    public void termsOpenFromLoginAndSearchAndShowTheTermsPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement link on login opens the terms screen, which loads the same asset page as
        // the privacy screens.
        TermsAndConditionActivity terms = open(click(login, R.id.agreement_link), TermsAndConditionActivity.class);
        assertEquals("file:///android_asset/ppandtu.html",
                shadowOf((WebView) terms.findViewById(R.id.termsWebView)).getLastLoadedUrl());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The terms message on the search screen opens the same terms screen.
        open(click(search, R.id.termsMsgTv), TermsAndConditionActivity.class);
    }
}
