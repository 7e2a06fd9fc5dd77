/*
 * Base for the catch-up service's reply callbacks. The shared error path ends the loading
 * indicator and shows a connection-failure toast, while each subclass parses its own reply in
 * onResponse.
 */
package com.app.mitevia.modules.tvback;

import com.f0208.mitevia.util.ToastUtil;
import com.mitevia.R;

import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import okhttp3.Call;

/**
 * A reply of the catch-up service. A failed connection hides the loading and toasts; each reply
 * reads its own data.
 */
abstract class BackCallback extends ResponseCallback<String> {
    final TVBackActivity activity;

    BackCallback(TVBackActivity tvbackActivity, ResponseParser parser) {
        super(parser);
        this.activity = tvbackActivity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Message 16 makes handleMessageAux dismiss the loading indicator.
        this.activity.mHandler.sendEmptyMessage(16);
        ToastUtil.show(this.activity, "链接服务器失败！", R.drawable.toast_err);
    }
}
