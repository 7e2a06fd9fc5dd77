/*
 * Wraps one MediaPlayer per stream inside a SurfaceView. setVideoPath replaces any previous player
 * and starts asynchronous preparation, and the package-level Media* listener classes feed
 * MediaPlayer events back through fail, setState, applyScalingMode and the fields they read. Every
 * state change goes through setState, which also informs the state listener. The surface may
 * appear before or after the player, so whichever arrives second attaches the display.
 */
package com.f0208.mitevia.playwidget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.baidu.cloud.media.player.IMediaPlayer;

import java.io.IOException;

/**
 * The app's video view: plays one stream with android.media.MediaPlayer on its surface and reports
 * to the player SDK's listener types. start() before the stream is prepared plays it once prepared.
 */
public class BDCloudVideoView extends SurfaceView implements IMediaPlayer, SurfaceHolder.Callback {

    public static final int DECODE_AUTO = 0;
    public static final int DECODE_SW = 1;

    public enum PlayerState {
        STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED, STATE_PLAYBACK_COMPLETED, STATE_ERROR
    }

    public interface OnPlayerStateListener {
        void onPlayerStateChanged(PlayerState playerState);
    }

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private PlayerState state = PlayerState.STATE_IDLE;
    /**
     * Pending-start flag: set by start, cleared by pause, release, fail and completion, and read
     * by MediaPreparedListener when preparation ends.
     */
    boolean startWhenPrepared;
    private int scalingMode;
    private int decodeMode = DECODE_AUTO;
    /**
     * Package-visible so the Media* listener classes can forward events to them; each is read at
     * the moment of the event, so a listener set later still applies.
     */
    OnPreparedListener onPreparedListener;
    OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    OnInfoListener onInfoListener;
    OnBufferingUpdateListener onBufferingUpdateListener;
    private OnPlayerStateListener onPlayerStateListener;

    public BDCloudVideoView(Context context) {
        this(context, null);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoPath(String path) {
        // Releasing first also clears startWhenPrepared, so start() must be called after
        // setVideoPath, not before, for the new stream to play by itself.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
        mediaPlayer.setOnErrorListener(new MediaErrorListener(this));
        mediaPlayer.setOnInfoListener(new MediaInfoListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new MediaBufferingListener(this));
        if (surfaceHolder != null) mediaPlayer.setDisplay(surfaceHolder);
        try {
            mediaPlayer.setDataSource(path);
            // The state is PREPARING before prepareAsync runs, so isReady is false and start()
            // only sets the flag until onPrepared.
            setState(PlayerState.STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A path or player state that setDataSource or prepareAsync rejects ends here,
            // reported through fail with extra 0.
            fail(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    boolean fail(int what, int extra) {
        setState(PlayerState.STATE_ERROR);
        startWhenPrepared = false;
        // With no error listener, the error counts as handled; when an error is handled,
        // MediaPlayer does not go on to call onCompletion.
        return onErrorListener == null || onErrorListener.onError(this, what, extra);
    }

    /**
     * IDLE, PREPARING and ERROR are not ready, and a released player is never ready.
     */
    private boolean isReady() {
        return mediaPlayer != null && (state == PlayerState.STATE_PREPARED || state == PlayerState.STATE_PLAYING
                || state == PlayerState.STATE_PAUSED || state == PlayerState.STATE_PLAYBACK_COMPLETED);
    }

    public void start() {
        if (isReady()) {
            mediaPlayer.start();
            setState(PlayerState.STATE_PLAYING);
        }
        // Set even once playing; for example, start() during PREPARING only sets this, and
        // onPrepared then calls start() again, now ready, which plays.
        startWhenPrepared = true;
    }

    public void pause() {
        if (isReady() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(PlayerState.STATE_PAUSED);
        }
        // Cleared even when nothing was playing, which cancels a start() still waiting for
        // preparation.
        startWhenPrepared = false;
    }

    public void stopPlayback() {
        release();
        setState(PlayerState.STATE_IDLE);
    }

    private void release() {
        startWhenPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return isReady() && mediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (isReady()) mediaPlayer.seekTo(msec);
    }

    public int getCurrentPosition() {
        return isReady() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isReady() ? mediaPlayer.getDuration() : 0;
    }

    /** The picture ratio, by its place in the ratio names: 0 fits the picture, 1 crops it to fill. */
    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
        applyScalingMode();
    }

    void applyScalingMode() {
        // Any mode other than 1 fits; before preparation this does nothing, and
        // MediaPreparedListener applies the stored mode once prepared.
        if (isReady()) mediaPlayer.setVideoScalingMode(scalingMode == 1
                ? MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING : MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
    }

    /** DECODE_AUTO lets the platform pick a hardware decoder, DECODE_SW asks for software. */
    public void setDecodeMode(int mode) {
        decodeMode = mode;
    }

    void setState(PlayerState newState) {
        state = newState;
        // The listener is told on every call, even when the state does not change, on the thread
        // that called setState.
        if (onPlayerStateListener != null) onPlayerStateListener.onPlayerStateChanged(newState);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        onPlayerStateListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // The player loses its display here and gets the new holder in surfaceCreated.
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }
}
