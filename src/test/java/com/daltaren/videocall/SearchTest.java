/*
 * Robolectric tests of the stranger search screen and the video call screen, run against a local
 * ApiServer started for each test. SearchActivity registers the device and fetches a stranger in
 * the background, storing results in static Constants fields (registerModel, recentUserId,
 * videoLink, readyFlag, blockMessage) that the tests poll with waitFor. Tapping start passes a
 * confirmation and permission gate and then starts LocalVideoActivity, which plays
 * Constants.videoLink through a ShadowMediaPlayer entry the tests register beforehand. Every
 * activity built through open is kept and destroyed in tearDown, and the server is stopped unless
 * a test has already stopped it and set the field to null.
 */
package com.daltaren.videocall;

import static com.daltaren.videocall.TestSupport.context;
import static com.daltaren.videocall.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import com.daltaren.videocall.activities.*;
import com.daltaren.videocall.utils.Constants;
import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.net.*;
import java.time.Duration;
import java.util.*;

import apiserver.ApiServer;
import manager.SearchManager;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Clip link the seeded server hands out; addVideo registers its media info under the https
     * form of this link.
     */
    private static final String CLIP1 = "http://media.videocall.test/clips/clip1.mp4";
    /**
     * Exact text the server returns for a banned device. It is checked both in the raw search
     * reply and in the Banned dialog.
     */
    private static final String BAN = "You have been blocked by other users for breaking the rules.";
    /**
     * Requested on its own with request code 2, before camera and microphone are requested
     * together with code 111.
     */
    private static final String BT = Manifest.permission.BLUETOOTH_CONNECT;
    private static final String[] CAM_MIC = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private ApiServer server;
    /**
     * Controllers of every activity built through open, destroyed in tearDown in the order they
     * were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp("device-s");
        // A fresh server for each test. The failure test stops it partway through and sets the
        // field to null, so tearDown skips it.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        opened.forEach(ActivityController::destroy);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void searchHandsStrangerOnAndStartPlaysIt() throws Exception {
        // The name stored in preferences before the screen opens must reach the server at
        // registration.
        context().getSharedPreferences(Constants.PREF_NAME, 0).edit().putString(Constants.nameKey, "Ann").commit();
        // With Bluetooth, camera and microphone granted up front, tapStart passes the permission
        // gate without a request.
        grant(BT, CAM_MIC[0], CAM_MIC[1]);
        SearchActivity search = openSearch();
        assertEquals("3", Constants.registerModel.getId());
        // Posting register again straight to the server returns the stored record, which shows the
        // name from preferences arrived.
        assertTrue(post("register", "android_id=device-s").contains("\"name\":\"Ann\""));
        assertEquals(CLIP1, Constants.videoLink);
        assertEquals("1", Constants.recentUserId);
        assertTrue(Constants.readyFlag);
        assertNull(Constants.blockMessage);
        tapStart(search);
        // The 60-second clip takes 1000 ms to prepare, so the status is read only after idling
        // that long.
        addVideo(60000, 1000);
        LocalVideoActivity screen = open(LocalVideoActivity.class, callIntent(search));
        idleFor(1000);
        assertEquals(context().getString(R.string.journey_started), text(screen, R.id.statusText));
        assertEquals(View.GONE, screen.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void backOpensLoginWithAdsElseStart() {
        // Both ad settings run in one test. Each pass opens its own SearchActivity and reads that
        // activity's next started intent.
        for (String ads : new String[]{"false", "true"}) {
            App.adStatus = ads;
            SearchActivity search = open(SearchActivity.class, null);
            search.onBackPressed();
            // Back opens LoginActivity when ads are on and StartActivity otherwise.
            assertEquals((ads.equals("true") ? LoginActivity.class : StartActivity.class).getName(),
                    shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachReasonBlocksStrangerOrToastsFailure() throws Exception {
        SearchActivity search = openSearch();
        // Blocks the current stranger once per reason. Each block must add exactly one success
        // toast, and waitFor polls because the toast appears only after the server answers.
        int[] reasons = {R.id.orientationReport, R.id.audioReport, R.id.IPReport, R.id.CamReport};
        for (int i = 0; i < reasons.length; i++) {
            block(search, reasons[i]);
            // Copied into an effectively final local so the lambda can capture it.
            int toasts = i + 1;
            waitFor(() -> ShadowToast.shownToastCount() == toasts);
            assertEquals("Blocked Recent user Successfully", ShadowToast.getTextOfLatestToast());
        }
        // After these blocks, a search from the stranger's device "seed-mia" gets the ban text.
        assertTrue(post("search", "android_id=seed-mia").contains(BAN));
        // With the server stopped, the same block request fails and shows the onFailure toast.
        server.stop();
        server = null;
        block(search, R.id.CamReport);
        waitFor(() -> ShadowToast.shownToastCount() == 5);
        assertEquals("Blocked Recent user onFailure", ShadowToast.getTextOfLatestToast());

        Constants.registerModel = null; // the server was down when this search screen opened
        // Here the failure toast is already counted right after block returns, without any
        // waitFor, making six toasts in all.
        block(open(SearchActivity.class, null), R.id.CamReport);
        assertEquals(6, ShadowToast.shownToastCount());
        assertEquals("Blocked Recent user onFailure", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callShowsRandomIdCountsTimeEndsWithVideo() throws Exception {
        // A 3000 ms clip: the call screen must still be open while the timer counts up and must
        // finish once the clip ends.
        LocalVideoActivity screen = callScreen(3000);
        String id = text(screen, R.id.randomIdText);
        // The random id is seven lowercase letters, and the avatar shows its first letter in upper
        // case.
        assertTrue(id, id.matches("[a-z]{7}"));
        assertEquals(id.substring(0, 1).toUpperCase(), ((MaterialLetterIcon) screen.findViewById(R.id.avatarIcon)).getLetter());
        // A second call screen must show a different id.
        assertNotEquals(id, text(callScreen(3000), R.id.randomIdText));
        for (String t : new String[]{"00:01", "00:02", "00:03"}) {
            // The timer text changes once per second; waitFor polls until each value appears in
            // turn.
            waitFor(() -> t.equals(text(screen, R.id.timerText)));
        }
        assertFalse(screen.isFinishing());
        // Idling three more seconds reaches the end of the 3000 ms clip, and the screen finishes.
        idleFor(3000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callSwitchesCameraTogglesMuteAndTips() throws Exception {
        // Registers camera 0 facing back and camera 1 facing front, each with LOW, HIGH and 480P
        // camcorder profiles, so CameraView has both facings to open.
        for (int cam = 0; cam < 2; cam++) { // 0 back, 1 front
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = cam;
            ShadowCamera.addCameraInfo(cam, info);
            for (int q : new int[]{0, 1, 4}) { // LOW, HIGH, 480P
                ShadowCamcorderProfile.addProfile(cam, q, ShadowCamcorderProfile.createProfile(0, q, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
            }
        }
        grant(CAM_MIC);
        LocalVideoActivity screen = callScreen(60000);
        CameraView camera = screen.findViewById(R.id.small_preview_view);
        // The preview opens on camera 0 first. Each switch click flips the facing and must reopen
        // the camera with the matching id.
        waitFor(() -> camera.isOpened() && ShadowCamera.getLastOpenedCameraId() == 0);
        for (Facing f : new Facing[]{Facing.FRONT, Facing.BACK}) {
            screen.findViewById(R.id.switchCameraFab).performClick();
            waitFor(() -> camera.getFacing() == f && ShadowCamera.getLastOpenedCameraId() == (f == Facing.FRONT ? 1 : 0));
        }
        View tips = screen.findViewById(R.id.videoCallTipLayout);
        // Each row holds the button to click, the drawable expected on the top background layer
        // after the click, and the expected visibility of the tips layout. Mute flips the mic icon
        // and leaves the tips hidden; info shows the tips and then hides them again.
        int[][] steps = {{R.id.muteFab, R.drawable.ic_offmic_white, View.GONE}, {R.id.muteFab, R.drawable.ic_onmic_white, View.GONE},
                {R.id.infoFab, R.drawable.ic_info_clicked, View.VISIBLE}, {R.id.infoFab, R.drawable.ic_info_white, View.GONE}};
        for (int[] step : steps) {
            View fab = screen.findViewById(step[0]);
            fab.performClick();
            LayerDrawable bg = (LayerDrawable) fab.getBackground();
            // The icon sits in the last layer of the LayerDrawable background; getCreatedFromResId
            // gives the resource it was inflated from.
            assertEquals(step[1], shadowOf(bg.getDrawable(bg.getNumberOfLayers() - 1)).getCreatedFromResId());
            assertEquals(step[2], tips.getVisibility());
        }
    }

    @Test
    public void reportReasonsAndCloseEndCall() {
        // The report dialog lists exactly these two reasons in this order, and picking either one
        // ends the call.
        String[] reasons = {"Inappropriate Behaviour", "Incorrect Gender"};
        for (int which = 0; which < 2; which++) {
            LocalVideoActivity screen = callScreen(60000);
            ListView items = report(screen).getListView();
            assertEquals(2, items.getCount());
            assertEquals(reasons[which], items.getItemAtPosition(which));
            // Clicks the item with its position and id both equal to the index.
            items.performItemClick(null, which, which);
            assertTrue(screen.isFinishing());
        }
        LocalVideoActivity screen = callScreen(60000);
        AlertDialog report = report(screen);
        // Cancel only dismisses the dialog; the call goes on until the close button is pressed.
        report.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertFalse(report.isShowing());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.closeButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callWithoutVideoLinkFinishesAtOnce() {
        // With an empty video link, the call screen finishes during setup.
        Constants.videoLink = "";
        assertTrue(open(LocalVideoActivity.class, null).isFinishing());
    }

    @Test
    public void permissionGateConfirmsOnceAsksBtThenCamMic() throws Exception {
        // No permissions are granted here, so the first start tap shows a confirmation dialog
        // whose positive button reads Settings.
        SearchActivity search = openSearch();
        search.startCallLayout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(context().getString(R.string.permission_message), text(confirm, android.R.id.message));
        assertEquals("Settings", yes(confirm).getText().toString());
        yes(confirm).performClick();
        // idleFor(0) runs the click handler. After the first 250 ms the loading indicator shows
        // but nothing has been requested yet; after the second 250 ms the Bluetooth request goes
        // out with code 2.
        idleFor(0);
        idleFor(250);
        assertEquals(View.VISIBLE, search.loadingIndicator.getVisibility());
        assertNull(requested(search));
        idleFor(250);
        assertEquals("2 [" + BT + "]", requested(search));
        grant(BT);
        // The second tap must not show the confirmation again, since only one dialog has been
        // shown. It now asks for camera and microphone with code 111 and starts no call.
        tapStart(search);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("111 " + Arrays.toString(CAM_MIC), requested(search));
        assertNull(callIntent(search));
        grant(CAM_MIC);
        // Delivering the result for code 111 with both entries equal to 0, which is
        // PERMISSION_GRANTED, makes the screen start the call.
        search.onRequestPermissionsResult(111, CAM_MIC, new int[]{0, 0});
        assertNotNull(callIntent(search));
    }

    @Test
    public void bannedUserSeesBannedExitFinishes() throws Exception {
        // An IP report from "device-s" bans the stranger "seed-mia", and the app is then reset to
        // run as that device.
        block(openSearch(), R.id.IPReport);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        TestSupport.freshApp("seed-mia");
        grant(BT);
        SearchActivity banned = open(SearchActivity.class, null);
        // The search reply arrives in the background, so the test waits for readyFlag before
        // tapping start.
        waitFor(() -> Constants.readyFlag);
        tapStart(banned);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Banned", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals(BAN, text(dialog, android.R.id.message));
        // The Banned dialog appears before any permission request, and its Exit button closes the
        // dialog and finishes the screen.
        assertNull(requested(banned));
        assertEquals("Exit", yes(dialog).getText().toString());
        yes(dialog).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());
        assertTrue(banned.isFinishing());
    }

    @Test
    public void blockedStrangerNeverComesBack() throws Exception {
        block(openSearch(), R.id.audioReport);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // unblocked, "2" then "1"
        for (int i = 0; i < 2; i++) {
            // Clearing recentUserId lets waitFor notice the next answer. Building a SearchManager
            // on its own is enough to start a new search.
            Constants.recentUserId = null;
            new SearchManager(context());
            waitFor(() -> Constants.recentUserId != null);
            assertEquals("2", Constants.recentUserId);
        }
    }

    @Test
    public void formatTimeShowsMinutesWrappedAtAnHour() {
        // formatTime is called on a bare instance that has been through no lifecycle. Whole hours
        // are dropped: 754 s is 12 min 34 s, shown as "12:34", and 3725 s is 1 h 2 min 5 s, shown
        // as "02:05".
        LocalVideoActivity screen = new LocalVideoActivity();
        assertEquals("00:59", screen.formatTime(59));
        assertEquals("12:34", screen.formatTime(754));
        assertEquals("02:05", screen.formatTime(3725));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; the controller is kept so tearDown can destroy
        // the activity.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private SearchActivity openSearch() throws Exception {
        SearchActivity search = open(SearchActivity.class, null);
        // The screen counts as ready once both the registration and the first stranger have been
        // stored.
        waitFor(() -> Constants.registerModel != null && Constants.recentUserId != null);
        return search;
    }

    private static void tapStart(SearchActivity search) { // accepts the first-launch dialog
        // Comparing dialog identity before and after the click tells whether the click opened a
        // new dialog, and only a new one is accepted.
        Dialog before = ShadowDialog.getLatestDialog();
        search.startCallLayout.performClick();
        Dialog now = ShadowDialog.getLatestDialog();
        if (now != before) {
            yes(now).performClick();
        }
        // idleFor(0) runs the posted click work. The 500 ms then covers the two 250 ms delays
        // measured in the permission test.
        idleFor(0);
        idleFor(500);
    }

    private static Intent callIntent(Activity activity) {
        // Drains started intents until one matches LocalVideoActivity by filterEquals. Intents
        // drained on the way are gone for later calls.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (new Intent(context(), LocalVideoActivity.class).filterEquals(i)) {
                return i;
            }
        }
        return null;
    }

    private static void block(SearchActivity search, int reason) {
        search.findViewById(R.id.blockUserBtn).performClick();
        // Block asks for confirmation first; after Yes, a second dialog offers the reasons, and
        // choosing one must close it.
        yes(ShadowDialog.getLatestDialog()).performClick();
        idleFor(0);
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(reason).performClick();
        assertFalse(report.isShowing());
    }

    private static AlertDialog report(Activity screen) {
        screen.findViewById(R.id.reportFab).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private LocalVideoActivity callScreen(int duration) {
        // Sets the link directly instead of running a search.
        Constants.videoLink = CLIP1;
        addVideo(duration, 0);
        return open(LocalVideoActivity.class, null);
    }

    private static void addVideo(int duration, int preparationDelay) {
        // The second MediaInfo argument is the preparation delay in milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), Uri.parse(CLIP1.replace("http:", "https:"))),
                new ShadowMediaPlayer.MediaInfo(duration, preparationDelay));
    }

    private static Button yes(Dialog dialog) {
        return ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void grant(String... permissions) {
        // Grants on the shadow of the App instance, which the permission checks in these tests
        // see.
        shadowOf(App.getInstance()).grantPermissions(permissions);
    }

    private static String requested(Activity activity) {
        ShadowActivity.PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
        // Formats the last request as "code [permissions]" so the request code and the permissions
        // are compared in one string. Returns null when nothing was requested.
        return last == null ? null : last.requestCode + " " + Arrays.toString(last.requestedPermissions);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String post(String path, String form) throws Exception {
        // Sends the form body straight to the test server at baseAppUrl plus "api/" plus path and
        // returns the raw reply. setDoOutput makes the request a POST.
        URLConnection http = new URL(Constants.baseAppUrl() + "api/" + path).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes());
        return new String(http.getInputStream().readAllBytes());
    }
}
