/*
 * Handles the server reply to a delete request from the user screen. The progress indicator is
 * hidden in both outcomes, and a network failure shows a connection error toast. A successful
 * reply shows a success toast and reloads the collection list, while an unsuccessful one goes to
 * the shared response dispatcher.
 */
package com.f0208.mitevia.modules.user;

import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.util.ToastUtil;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import com.mitevia.R;

class DeleteCallback extends ResponseCallback<String> {
    final UserActivity activity;

    DeleteCallback(UserActivity activity, ResponseParser parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        activity.hideProgress();
        ToastUtil.show(activity, "连接服务器失败", R.drawable.toast_err);
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideProgress();
        // The token subclass gives Gson the BaseResp type to build from the reply text.
        Type type = new BaseRespTypeToken(this).getType();
        BaseResp baseResp = new Gson().fromJson(response, type);
        if (baseResp.isSuccess()) {
            ToastUtil.show(activity, "删除成功", R.drawable.toast_icon);
            activity.loadCollection(true);
        } else {
            ResponseHandler.dispatchResponse(baseResp);
        }
    }
}
