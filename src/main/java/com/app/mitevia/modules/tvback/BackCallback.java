package com.app.mitevia.modules.tvback;

import com.f0208.mitevia.util.ToastUtil;
import com.mitevia.R;

import b.d.a.a.b.c_2;
import b.d.a.a.b.d_2;
import okhttp3.Call;

/**
 * A reply of the catch-up service. A failed connection hides the loading and toasts; each reply
 * reads its own data.
 */
abstract class BackCallback extends c_2<String> {
    final TVBackActivity activity;

    BackCallback(TVBackActivity tvbackActivity, d_2 parser) {
        super(parser);
        this.activity = tvbackActivity;
    }

    @Override
    public void a(Call call, Exception e, int id) {
        this.activity.mHandler.sendEmptyMessage(16);
        ToastUtil.show(this.activity, "链接服务器失败！", R.drawable.toast_err);
    }
}
