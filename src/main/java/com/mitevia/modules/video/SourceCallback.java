package com.mitevia.modules.video;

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
    public void onError(Call call, Exception exc, int i) {
        // A failed request only shows a toast. No player state changes.
        ToastUtil.show(MyApplication.instance, "源加载失败！", 2131165562);
    }

    @Override
    public void onResponse(String str, int i) {
        String str2 = str;
        // A null body is ignored silently: no toast, no state change.
        if (str2 != null) {
            try {
                BaseResp baseResp = (BaseResp) new Gson().fromJson(str2, new SourceResultTypeToken(this).getType());
                if (baseResp.isSuccess()) {
                    // Unlike search results, the decrypted text is parsed directly, without
                    // processData.
                    Clickbean clickbean = (Clickbean) new Gson().fromJson(AesDecryptor.getInstance().decrypt((String) baseResp.getData()), Clickbean.class);
                    // skipReset is one-shot. When set, it is cleared and playCount is kept;
                    // otherwise playCount restarts at 0 before the new source is applied.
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
                ToastUtil.show(MyApplication.instance, "源解析失败！", 2131165562);
            }
        }
    }
}
