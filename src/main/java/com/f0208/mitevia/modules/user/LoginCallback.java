package com.f0208.mitevia.modules.user;

import com.f0208.mitevia.util.ToastUtil;

class LoginCallback extends b.d.a.a.b.c_2<String> {
    final UserActivity activity;

    LoginCallback(UserActivity activity, b.d.a.a.b.d_2 callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void a(okhttp3.Call call, Exception e, int id) {
        // Connection failure: hide progress, then toast.
        activity.hideProgress();
        ToastUtil.show(activity, "连接服务器错误！", 2131165562);
    }

    @Override
    public void a(String response, int id) {
        try {
            activity.hideProgress();
            // Any exception while handling the reply is shown as a wrong user name or password.
            activity.handleLoginResponse(response);
        } catch (Exception ignored) {
            ToastUtil.show(activity, "用户名或密码错误！", 2131165562);
        }
    }
}
