/*
 * Builds a call screen around one remote video. onCreate wires the views, starts a one-second UI
 * timer and begins loading the URI. The prepared listener then hides the loading view and starts
 * playback. Completion, the close button and either report choice all call closeVideo, which stops
 * playback and then either finishes at once or shows an interstitial. onDestroy releases the ad
 * views and the camera and cancels the timer.
 */
package com.daltaren.videocall.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeBannerAd;
import com.github.clans.fab.FloatingActionButton;
import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.google.android.gms.ads.AdView;
import com.daltaren.videocall.R;
import com.daltaren.videocall.utils.Constants;
import com.otaliastudios.cameraview.CameraView;
import com.universalvideoview.UniversalVideoView;

import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.controls.Facing;

import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays the video at Constants.videoLink under a call-style overlay: random id, avatar letter,
 * elapsed timer, camera preview, and report, mute and info buttons. Leaving goes through
 * closeVideo, which may show an interstitial first.
 */
public class LocalVideoActivity extends AppCompatActivity implements
        UniversalVideoView.VideoViewCallback {

    UniversalVideoView videoView;
    ImageView closeButton;
    TextView timerText;
    TextView randomIdText;
    MaterialLetterIcon avatarIcon;
    View loadingView;
    InterstitialAd interstitialAd;
    private AdView bannerAd;
    private NativeBannerAd nativeBannerAd;
    private FloatingActionButton muteFab,infoFab;
    FloatingActionButton cameraSwitchFab,reportFab;
    /**
     * Holds only the mute button's state, flipped together with its icon by muteFab.
     */
    boolean muted = false;
    RelativeLayout infoLayout;
    TextView statusText;
    private CameraView cameraView;
    /**
     * Created on the main thread when the activity is constructed, so runnables posted to it from
     * the Timer thread run on the UI thread, where timerText may be touched.
     */
    final Handler handler = new Handler();
    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds counted by the timer task since startTimer; formatTime turns it into the label text.
     */
    long elapsedSeconds = 0;
    /**
     * Whether the tip layout is open; flipped by infoFab and starts false to match the hidden
     * layout.
     */
    boolean infoVisible = false;


    private void showReportDialog(Context context) {
        // setup the alert builder
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle("Report");

        // which is the index into this two-item array, so both report reasons end the call the
        // same way through closeVideo.
        builder.setItems(new String[]{"Inappropriate Behaviour","Incorrect Gender"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0 || which == 1) {
                    closeVideo();
                }
            }
        });
        // Cancel only closes the dialog and leaves playback running.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });

        // create and show the alert dialog
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Toggles between the front and back lenses; any other facing value is set back unchanged.
     * Nothing happens while a picture or video capture is in progress, so a switch tapped during
     * capture is ignored rather than queued.
     */
    private void updateCameraFacing() {
        if (!cameraView.isTakingPicture() && !cameraView.isTakingVideo()) {
            Facing newFacing = cameraView.getFacing();
            switch (newFacing) {
                case FRONT:
                    newFacing = Facing.BACK;
                    break;
                case BACK:
                    newFacing = Facing.FRONT;
                    break;
            }
            cameraView.setFacing(newFacing);
        }
    }

     /**
      * Any one of three guards ends the activity straight away: no network,
      * Constants.loggingEnabled false, or no loaded interstitial. An ad is shown only when all
      * three pass.
      */
     private void showAdThenFinish() {
        if (!Constants.isInternetConnected(this)) finish();
        else if (!Constants.loggingEnabled) finish();
        else if (interstitialAd == null || !interstitialAd.isAdLoaded()) finish();
        else {
             // The non-cancelable dialog covers the 1500 ms delay before the interstitial appears,
             // so the user cannot interact with the stopped call in the meantime.
             final ProgressDialog progressDialog = new ProgressDialog(this);
             progressDialog.setMessage("Showing Ads..");
             progressDialog.setCancelable(false);
             progressDialog.show();

             new Handler().postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     progressDialog.dismiss();
                     interstitialAd.show();
                     // adCount is reset only on this path, where an interstitial is actually
                     // shown.
                     Constants.adCount = 0;
                 }
             },1500);

            // The listener built here finishes the activity when the interstitial is dismissed;
            // its other callbacks do nothing.
            interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    LocalVideoActivity.this.finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }

    /**
     * Draws length characters from the 26 lowercase letters using a fresh Random. For length 7 a
     * result might be qmzbwte, and onCreate uses its first letter for the avatar.
     */
    private String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz";
        Random rnd = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++)
            sb.append(chars.charAt(rnd.nextInt(chars.length())));
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window and keeps its content
        // off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_local_video);

        // Without a link there is nothing to play, so the activity closes before any camera or
        // view setup. The return keeps the rest of onCreate from running after finish().
        if (Constants.videoLink == null || Constants.videoLink.equals("")) {
            finish();
            return;
        }
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);
        cameraView = findViewById(R.id.small_preview_view);
        // Binding the camera view to this activity's lifecycle lets the library open and close the
        // camera as the activity resumes and pauses.
        cameraView.setLifecycleOwner(this);
        if (cameraView != null) {
            Facing facing = cameraView.getFacing();
            // A preview that starts on the front lens is flipped once, so the preview opens on the
            // back camera.
            if (facing == Facing.FRONT)
                updateCameraFacing();
        }
        randomIdText = findViewById(R.id.randomIdText);
        avatarIcon = findViewById(R.id.avatarIcon);
        timerText = findViewById(R.id.timerText);
        closeButton = findViewById(R.id.closeButton);
        infoLayout = findViewById(R.id.videoCallTipLayout);
        statusText = findViewById(R.id.statusText);

        String random = randomString(7);
        randomIdText.setText(random);


        avatarIcon.setLetter(random.substring(0, 1));


        loadingView = findViewById(R.id.loadingView);
        videoView = findViewById(R.id.videoView);

        Log.e("Local Video",Constants.videoLink.replace("http://","https://"));
        // The link is forced to https before parsing, and the same rewritten string is logged on
        // the line above.
        videoView.setVideoURI(Uri.parse(Constants.videoLink.replace("http://","https://")));

        videoView.setVideoViewCallback(this);

        // The timer starts before the player is prepared, so the elapsed time includes the loading
        // period.
        startTimer();
        videoView.setSecure(true);


        // Playback starts only once the player is prepared; until then loadingView stays visible.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingView.setVisibility(View.GONE);
                statusText.setText(getString(R.string.journey_started));
                videoView.start();

            }
        });

        // Reaching the end of the video ends the call through the same path as the close button.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                closeVideo();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeVideo();
            }
        });
        reportFab = findViewById(R.id.reportFab);
        reportFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog(LocalVideoActivity.this);
            }
        });

        cameraSwitchFab = findViewById(R.id.switchCameraFab);
        cameraSwitchFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCameraFacing();
            }
        });
        muteFab = findViewById(R.id.muteFab);
        muteFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag and the icon change here; the video's audio is not touched by this
                // listener.
                if (muted) {
                    muted = false;
                    muteFab.setImageResource(R.drawable.ic_onmic_white);
                } else {
                    muted = true;
                    muteFab.setImageResource(R.drawable.ic_offmic_white);
                }
            }
        });

        infoFab = findViewById(R.id.infoFab);

        infoLayout.setVisibility(View.GONE);

        infoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(infoVisible){
                    infoFab.setImageResource(R.drawable.ic_info_white);
                    infoLayout.setVisibility(View.GONE);
                    infoVisible = false;
                }else {
                    infoFab.setImageResource(R.drawable.ic_info_clicked);
                    infoLayout.setVisibility(View.VISIBLE);
                    infoVisible = true;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Each release is null-checked because onCreate may return early before cameraView is
        // found, and the ad fields may be unset.
        if (interstitialAd != null)
            interstitialAd.destroy();
        if (bannerAd != null)
            bannerAd.destroy();
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
        if (cameraView != null)
            cameraView.destroy();
        // Cancelling the timer stops further ticks from posting to the handler after the views are
        // gone.
        stopTimer();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        if (bannerAd != null)
            bannerAd.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAd != null)
            bannerAd.resume();
    }


    @Override
    protected void onStop() {
        super.onStop();


    }

    /**
     * Playback is stopped first, so the video ends even while an interstitial is pending. Any
     * exception from the ad path is printed and swallowed, which leaves the activity open.
     */
    void closeVideo() {
        if (videoView != null)
            videoView.stopPlayback();

        try {
            showAdThenFinish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Splits the count into seconds, minutes and hours, then prints minutes and seconds as
     * two-digit fields. For 3725 seconds: s is 5, totalMinutes is 62 and m is 2, so the label
     * reads 02:05.
     */
    public String formatTime(long seconds) {
        int s = (int) seconds % 60;
        long totalMinutes = (seconds - s) / 60;
        long m = totalMinutes % 60;
        long h = (totalMinutes - m) / 60;
        StringBuffer sb = new StringBuffer();
        sb.append(String.format(Locale.getDefault(), "%02d", m));
        sb.append(":");
        sb.append(String.format(Locale.getDefault(), "%02d", s));
        return sb.toString();
    }

    public void createTimerTask() {
        // Runs on the Timer's background thread and only posts the real work to handler, because
        // views must be updated on the main thread.
        timerTask = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        elapsedSeconds++;
                        timerText.setText(formatTime(elapsedSeconds));
                    }
                });
            }
        };
    }

    /**
     * Resets the count and schedules the task with no initial delay and a 1000 ms period, so the
     * first tick shows 00:01 right away.
     */
    public void startTimer() {
        elapsedSeconds = 0;
        timer = new Timer();
        createTimerTask();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Timer.cancel discards any scheduled tasks, and nulling the field makes a repeated call do
     * nothing.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The VideoViewCallback hooks from here on are required by the interface and are left empty.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {

    }

    @Override
    public void onPause(MediaPlayer mp) {

    }


    @Override
    public void onStart(MediaPlayer mp) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mp) {
    }

    @Override
    public void onBufferingEnd(MediaPlayer mp) {
    }
}
