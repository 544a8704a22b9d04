/*
 * Robolectric tests of the login screen and the video settings screen; each test starts from
 * TestSupport.freshApp with a fixed device id. The private helpers at the end do the driving:
 * tap() clicks and idles the main looper, pastRating() closes the first-start rating dialog,
 * grant() pre-grants runtime permissions on the application, and drag() and assertBitrate() reach
 * the start-bitrate SeekBarPreference inside the settings fragment. Results are checked through
 * Robolectric shadows: started intents, the latest dialog and toast, requested permissions, and
 * stored preferences.
 */
package com.daltaren.videocall;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.daltaren.videocall.activities.*;
import com.daltaren.videocall.utils.Constants;
import com.daltaren.videocall.view.SeekBarPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The permissions Start asks for, in the order the request lists them; assertRequested
     * compares the arrays in order.
     */
    private static final String[] ALL = {CAMERA, READ_PHONE_STATE, RECORD_AUDIO};
    private final Context app = TestSupport.context();
    /**
     * The preference key and its default come from resources, so the tests follow any change made
     * there.
     */
    private final String key = app.getString(R.string.pref_startbitratevalue_key);
    private final int def = Integer.parseInt(app.getString(R.string.pref_startbitratevalue_default));
    /**
     * The default preferences, where the settings screen stores the bitrate; the login profile is
     * kept in the separate PREF_VIDEO file.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        TestSupport.freshApp("device-login");
    }

    // Login

    @Test
    public void namedStartSavesProfileAndOpensSearch() {
        grant(ALL);
        LoginActivity a = pastRating();
        tap(a, R.id.femaleOption);
        // Padded with spaces so the name check below proves the saved name is trimmed.
        name(a, "  Ann  ");
        tap(a, R.id.startButton);
        // The form is hidden and the loading view shown while the search screen is launched.
        assertEquals(View.GONE, a.findViewById(R.id.formLayout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.aviMain).getVisibility());
        assertEquals("Ann", Constants.getUserName(a));
        // Female is stored as 0; the default of -1 shows whether a write happened at all.
        assertEquals(0, app.getSharedPreferences("PREF_VIDEO", 0).getInt(Constants.genderKey, -1));
        assertStarted(a, SearchActivity.class);
    }

    @Test
    public void genderOptionsAndRadiosSelectAndSwapIcons() {
        LoginActivity a = login();
        // A fresh screen starts with male selected.
        assertGender(a, true);
        int[] taps = {R.id.femaleOption, R.id.maleRadio, R.id.femaleRadio, R.id.maleOption};
        for (int i = 0; i < taps.length; i++) {
            tap(a, taps[i]);
            // The taps alternate female, male, female, male, so odd indexes expect male; index 1
            // is maleRadio.
            assertGender(a, i % 2 == 1);
        }
    }

    @Test
    public void firstStartShowsOnlyRatingWhichWantsStarsAndClosesOnThree() {
        LoginActivity a = login();
        Dialog d = firstStart(a);
        // No permission request yet: the first Start tap only shows the rating dialog.
        assertNull(shadowOf(a).getLastRequestedPermission());
        // Submitting zero stars warns by toast and by vibration with this exact pattern, and the
        // dialog stays open.
        rate(d, 0);
        assertEquals("Please give rate...", ShadowToast.getTextOfLatestToast());
        Vibrator v = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{0, 50, 50, 50, 50, 100}, shadowOf(v).getPattern());
        assertTrue(d.isShowing());
        // Three stars close the dialog without opening anything; the next test shows that four
        // stars open the store.
        rate(d, 3);
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void fourStarsCloseRatingAndOpenStore() {
        LoginActivity a = login();
        Dialog d = firstStart(a);
        rate(d, 4);
        assertFalse(d.isShowing());
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.daltaren.videocall", store.getDataString());
    }

    @Test
    public void emptyNameAlertsUsernameRequired() {
        grant(ALL);
        LoginActivity a = pastRating();
        // An empty name stops Start with an alert and no navigation, even with every permission
        // granted.
        tap(a, R.id.startButton);
        assertEquals("Username Required", title());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void offlineAlertsInternetRequires() {
        grant(ALL);
        LoginActivity a = pastRating();
        name(a, "Ann");
        // Going offline after the name is set leaves the connection as the only thing blocking
        // Start.
        TestSupport.offline();
        tap(a, R.id.startButton);
        assertEquals("Internet Requires!", title());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionAlertsAndReenablesStart() {
        LoginActivity a = pastRating();
        name(a, "Ann");
        tap(a, R.id.startButton);
        View start = a.findViewById(R.id.startButton);
        // Made unclickable by hand so the assertion below proves the denial handler turns Start
        // back on.
        start.setClickable(false);
        // The permissions are echoed from the real request, and the third result denies
        // RECORD_AUDIO.
        a.onRequestPermissionsResult(30, shadowOf(a).getLastRequestedPermission().requestedPermissions,
                new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals(a.getString(R.string.permission), title());
        assertEquals(a.getString(R.string.permissions_denied_explanation), alertText(android.R.id.message));
        assertTrue(start.isClickable());
        // Last started: the permission request (no component), not the search.
        assertNull(shadowOf(a).getNextStartedActivity().getComponent());
    }

    @Test
    public void settingsAgreementAndBackOpenTheirScreens() {
        LoginActivity a = login();
        tap(a, R.id.settingsButton);
        assertStarted(a, VideoSettingsActivity.class);
        tap(a, R.id.agreement_link);
        assertStarted(a, TermsAndConditionActivity.class);
        a.onBackPressed();
        // Back from login opens the age screen and finishes login.
        assertStarted(a, AgeActivity.class);
        assertTrue(a.isFinishing());
    }

    // Login: rules

    @Test
    public void ratingShowsOncePerAppThenStartAsksOnlyForMissingPermissions() {
        // pastRating() on a first activity uses up the rating that is shown once per app, so the
        // second activity's Start goes straight to permissions.
        pastRating();
        LoginActivity b = login();
        tap(b, R.id.startButton);
        // One dialog in total, the rating from the first activity; the second activity showed
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertRequested(b, ALL);
        grant(CAMERA);
        tap(b, R.id.startButton);
        // With CAMERA granted, the next request lists only the two still missing.
        assertRequested(b, READ_PHONE_STATE, RECORD_AUDIO);
    }

    @Test
    public void grantedOnlyMissingPermissionStartsSearch() {
        grant(CAMERA, READ_PHONE_STATE);
        LoginActivity a = pastRating();
        name(a, "Ann");
        tap(a, R.id.startButton);
        assertRequested(a, RECORD_AUDIO);
        grant(RECORD_AUDIO);
        // Delivering the granted result continues to search without another tap.
        a.onRequestPermissionsResult(30, new String[]{RECORD_AUDIO}, new int[]{PERMISSION_GRANTED});
        assertStarted(a, SearchActivity.class);
    }

    // Video settings

    @Test
    public void startBitrateSeekBarStoresValueAsSummary() {
        VideoSettingsActivity s = settings();
        // Before any drag, the stored int, summary and bar all agree at the resource default.
        assertBitrate(s, def);
        drag(s, 2000);
        assertBitrate(s, 2000);
        // 1 is the lowest value the bar reaches, at progress 0.
        drag(s, 1);
        assertBitrate(s, 1);
    }

    @Test
    public void toolbarShowsTitleAndBackArrowClosesScreen() {
        VideoSettingsActivity s = settings();
        Toolbar bar = s.findViewById(R.id.toolbar);
        assertEquals(s.getString(R.string.video_settings), String.valueOf(bar.getTitle()));
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                // The back arrow has no id, so every ImageButton child of the toolbar is clicked.
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(s.isFinishing());
    }

    // Video settings: rules

    @Test
    public void bitrateAboveMaxToastsAndPutsDefaultBack() {
        VideoSettingsActivity s = settings();
        // One past the allowed top: the screen shows the max_value toast and writes the default
        // back.
        drag(s, 2001);
        assertEquals(s.getString(R.string.max_value), ShadowToast.getTextOfLatestToast());
        assertBitrate(s, def);
    }

    @Test
    public void storedZeroBitratePutsDefaultBack() {
        // The seek bar starts at 1: 0 only comes from a stored write.
        VideoSettingsActivity s = settings();
        drag(s, 1500);
        // Written straight to preferences while the screen is open; the screen replaces 0 with the
        // default without a toast.
        prefs.edit().putInt(key, 0).apply();
        assertBitrate(s, def);
        assertNull(ShadowToast.getLatestToast());
    }

    private static void idle() {
        // Runs main-thread work posted by clicks and listeners before the assertions read state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void grant(String... perms) {
        // Granted on the application shadow, so permission checks from any activity see them.
        shadowOf((android.app.Application) app).grantPermissions(perms);
    }

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static VideoSettingsActivity settings() {
        return Robolectric.buildActivity(VideoSettingsActivity.class).setup().get();
    }

    private static Dialog firstStart(Activity a) {
        tap(a, R.id.startButton);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.rating));
        return d;
    }

    /** Login past its first Start tap (rating closed). */
    private static LoginActivity pastRating() {
        LoginActivity a = login();
        // Closed with its close button, so no rating is submitted.
        firstStart(a).findViewById(R.id.close_dialog).performClick();
        idle();
        return a;
    }

    private static void rate(Dialog d, int stars) {
        ((RatingBar) d.findViewById(R.id.rating)).setRating(stars);
        // setRating only moves the stars; the dialog acts when submit is clicked.
        d.findViewById(R.id.submit_rating).performClick();
        idle();
    }

    private static void name(Activity a, String name) {
        ((EditText) a.findViewById(R.id.nameEditText)).setText(name);
    }

    private static void assertGender(Activity a, boolean male) {
        assertEquals(male, ((RadioButton) a.findViewById(R.id.maleRadio)).isChecked());
        assertEquals(!male, ((RadioButton) a.findViewById(R.id.femaleRadio)).isChecked());
        assertEquals(male ? R.drawable.malepress : R.drawable.maleunpress, iconRes(a, R.id.maleIcon));
        assertEquals(male ? R.drawable.femaleunpress : R.drawable.femalepress, iconRes(a, R.id.femaleIcon));
    }

    private static int iconRes(Activity a, int id) {
        // An icon is identified by the drawable resource its background was inflated from.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void assertRequested(Activity a, String... perms) {
        PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(30, req.requestCode);
        assertArrayEquals(perms, req.requestedPermissions);
    }

    private static void assertStarted(Activity a, Class<?> cls) {
        // Each call takes the next started intent off the queue, so consecutive checks in one test
        // follow the launches in order.
        assertEquals(cls.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static String title() {
        // The appcompat title id, matching the androidx AlertDialog that App.showAlert builds.
        return alertText(androidx.appcompat.R.id.alertTitle);
    }

    private static String alertText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private SeekBarPreference bitrate(VideoSettingsActivity s) {
        PreferenceFragment f = (PreferenceFragment) s.getFragmentManager().findFragmentById(R.id.container);
        return (SeekBarPreference) f.findPreference(key);
    }

    /** Moves the seek bar to the value as a user's drag does. */
    private void drag(VideoSettingsActivity s, int value) {
        SeekBar bar = seekBar(s);
        // Progress is value - 1 because the bar starts at 1 with step 1. setProgress alone reports
        // fromUser false, so the listener is then called directly with true, as a real drag would.
        bar.setProgress(value - 1);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, value - 1, true);
        idle();
    }

    private SeekBar seekBar(VideoSettingsActivity s) {
        // getView binds a fresh row, so the SeekBar it returns reflects whatever value is
        // persisted now.
        return bitrate(s).getView(null, s.findViewById(android.R.id.list)).findViewById(R.id.seekbar);
    }

    private void assertBitrate(VideoSettingsActivity s, int value) {
        assertEquals(value, prefs.getInt(key, -1));
        assertEquals(String.valueOf(value), bitrate(s).getSummary().toString());
        // Progress value - 1 matches onBindView's (stored - min) / step with min 1 and step 1.
        assertEquals(value - 1, seekBar(s).getProgress());
    }
}
