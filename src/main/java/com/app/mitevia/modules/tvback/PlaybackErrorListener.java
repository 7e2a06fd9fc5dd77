/*
 * On a player error, stops playback, clears the playing flag and shows a dialog whose single
 * button only dismisses it.
 */
package com.app.mitevia.modules.tvback;

import android.app.AlertDialog;
import android.media.MediaPlayer;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final TVBackActivity activity;

    PlaybackErrorListener(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.activity.videoView.stopPlayback();
        this.activity.playing = false;
        AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
        b.setMessage("对不起！服务器忙...");
        b.setNegativeButton("确定", new DialogCancelListener(this));
        b.create().show();
        // Returning false marks the error as not handled, so the player may go on to call its
        // completion listener.
        return false;
    }
}
