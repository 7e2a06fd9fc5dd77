/*
 * Handles the reply to one search request from SearchActivity, holding the query text it was sent
 * with. Every reply, good or bad, first clears the activity's loading state. It then compares that
 * query with the activity's queryBuilder, so a search typed since then is sent instead. A
 * successful current reply has its data decrypted, cleaned and parsed into a VideoListResp, which
 * is passed to showResult.
 */
package com.mitevia.modules.video;

import com.mitevia.R;
import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import okhttp3.Call;
import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.util.AesDecryptor;
import com.f0208.mitevia.util.ToastUtil;

class SearchCallback extends ResponseCallback<String> {
    final SearchActivity activity;
    final String query;

    SearchCallback(SearchActivity searchActivity, ResponseParser parser, String query) {
        super(parser);
        this.activity = searchActivity;
        this.query = query;
    }

    /** Keys pressed while this search ran changed the query: true once the new one is sent. */
    private boolean sendNewerQuery() {
        // For example, if query is "ab" and the builder now holds "abc", doSearch(true) runs and
        // the caller drops this reply.
        if (this.query.equals(this.activity.queryBuilder.toString())) {
            return false;
        }
        this.activity.doSearch(true);
        return true;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // After a network failure, a newer query is still sent if the text changed meanwhile.
        ToastUtil.show(MyApplication.instance, "链接服务器失败！", R.drawable.toast_err);
        this.activity.hideLoading();
        this.activity.loading = false;
        sendNewerQuery();
    }

    @Override
    public void onResponse(String response, int id) {
        this.activity.loading = false;
        this.activity.hideLoading();
        // The reply to an older query is dropped.
        if (sendNewerQuery()) {
            return;
        }
        try {
            // The TypeToken subclass keeps the generic BaseResp<String> type at runtime, which
            // Gson needs to parse the envelope.
            BaseResp<String> baseResp = new Gson().fromJson(response, new SearchResultTypeToken(this).getType());
            if (baseResp.isSuccess()) {
                String decrypt = AesDecryptor.getInstance().decrypt(baseResp.getData());
                this.activity.showResult(new Gson().fromJson(ResponseHandler.cleanJson(decrypt), VideoListResp.class));
                return;
            }
            // An unsuccessful envelope goes to the shared response handler and no results are
            // shown.
            ResponseHandler.dispatchResponse(baseResp);
        } catch (Exception e) {
            ToastUtil.show(MyApplication.instance, "数据错误！", R.drawable.toast_err);
            e.printStackTrace();
        }
    }
}
