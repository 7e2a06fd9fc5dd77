/*
 * Handles the reply to a play-source request for VideoPlayerActivity. On success it decrypts the
 * data, parses it straight into a Clickbean, and hands it to applyClickbean. Before that, it
 * consumes the one-shot skipReset flag to decide whether playCount is reset.
 */
package com.mitevia.modules.video;

import com.mitevia.R;
import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import okhttp3.Call;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.modules.vod.entity.Clickbean;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.util.AesDecryptor;
import com.f0208.mitevia.util.ToastUtil;

class SourceCallback extends ResponseCallback<String> {
    final VideoPlayerActivity activity;

    SourceCallback(VideoPlayerActivity videoPlayerActivity, ResponseParser parser) {
        super(parser);
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.show(MyApplication.instance, "源加载失败！", R.drawable.toast_err);
    }

    @Override
    public void onResponse(String response, int id) {
        // A null reply is ignored without a toast.
        if (response != null) {
            try {
                BaseResp<String> baseResp = new Gson().fromJson(response, new SourceResultTypeToken(this).getType());
                if (baseResp.isSuccess()) {
                    // Unlike search replies, the decrypted text is parsed without cleanJson.
                    Clickbean clickbean = new Gson().fromJson(AesDecryptor.getInstance().decrypt(baseResp.getData()), Clickbean.class);
                    // skipReset spares playCount for one reply only. If it is set, it is cleared
                    // and the count is kept; otherwise the count goes back to 0.
                    if (this.activity.skipReset) {
                        this.activity.skipReset = false;
                    } else {
                        this.activity.playCount = 0;
                    }
                    VideoPlayerActivity.applyClickbean(this.activity, clickbean);
                    return;
                }
                ResponseHandler.dispatchResponse(baseResp);
            } catch (Exception unused) {
                ToastUtil.show(MyApplication.instance, "源解析失败！", R.drawable.toast_err);
            }
        }
    }
}
