// Stand-in for the UniversalVideoView library class of the same name: a small SurfaceView that plays its URI with android.media.MediaPlayer (no controller, no fullscreen handling).
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class UniversalVideoView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "UniversalVideoView";

    private Uri uri;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean prepared;
    private boolean startWhenPrepared;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private VideoViewCallback videoViewCallback;

    private final MediaPlayer.OnPreparedListener internalPreparedListener = mp -> {
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
        if (startWhenPrepared) {
            startWhenPrepared = false;
            start();
        }
    };

    private final MediaPlayer.OnCompletionListener internalCompletionListener = mp -> {
        if (mp != mediaPlayer) {
            return;
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mp);
        }
    };

    private final MediaPlayer.OnInfoListener internalInfoListener = (mp, what, extra) -> {
        if (mp != mediaPlayer || videoViewCallback == null) {
            return false;
        }
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            videoViewCallback.onBufferingStart(mp);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            videoViewCallback.onBufferingEnd(mp);
        }
        return false;
    };

    public UniversalVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        releasePlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(getContext(), uri);
            player.setOnPreparedListener(internalPreparedListener);
            player.setOnCompletionListener(internalCompletionListener);
            player.setOnInfoListener(internalInfoListener);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            // This stub prepares at once, even before a surface exists, and attaches the surface
            // later in surfaceCreated; the library waits for the surface before it opens its
            // player.
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "Unable to open " + uri, e);
            releasePlayer();
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        videoViewCallback = callback;
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            if (videoViewCallback != null) {
                videoViewCallback.onStart(mediaPlayer);
            }
        } else {
            startWhenPrepared = true;
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
        }
        releasePlayer();
    }

    private void releasePlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        startWhenPrepared = false;
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The library releases its player when the surface is destroyed, but this stub keeps the
     * player and only detaches the display.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * This stub never calls onScaleChange or onPause because it has no fullscreen or pause
     * handling; the library calls them when it changes scale or pauses.
     */
    public interface VideoViewCallback {

        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
