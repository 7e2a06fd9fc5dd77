/*
 * Handles the login reply: the progress indicator is hidden, a network failure shows a connection
 * error, and the reply text goes to the activity to parse.
 */
package com.f0208.mitevia.modules.user;

import com.f0208.mitevia.util.ToastUtil;
import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import com.mitevia.R;

class LoginCallback extends ResponseCallback<String> {
    final UserActivity activity;

    LoginCallback(UserActivity activity, ResponseParser parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        activity.hideProgress();
        ToastUtil.show(activity, "连接服务器错误！", R.drawable.toast_err);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            activity.hideProgress();
            activity.handleLoginResponse(response);
        } catch (Exception ignored) {
            ToastUtil.show(activity, "用户名或密码错误！", R.drawable.toast_err);
        }
    }
}
