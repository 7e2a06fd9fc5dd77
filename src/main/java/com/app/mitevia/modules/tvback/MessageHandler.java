/*
 * Forwards each message this handler receives to the activity's handleMessageAux, after the base
 * Handler processing, on the handler's looper thread.
 */
package com.app.mitevia.modules.tvback;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final TVBackActivity activity;

    MessageHandler(TVBackActivity tvbackActivity) {
        this.activity = tvbackActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.handleMessageAux(msg);
    }
}
