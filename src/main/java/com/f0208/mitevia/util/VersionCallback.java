/*
 * Handles the reply to VersionChecker's request. A network error, a reply whose success flag is
 * false, or a reply without data all call onFailure. Otherwise the server's gzhUrl is stored under
 * GZH_URL before onSuccess, so the listener can already read it. The body arrives as a String and
 * is parsed here with Gson through VersionRespTypeToken.
 */
package com.f0208.mitevia.util;

import android.content.Context;

import com.f0208.mitevia.modules.vod.entity.VersionResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;

import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import okhttp3.Call;

/** The version check's reply: keeps its gzhUrl and tells the listener how the check went. */
class VersionCallback extends ResponseCallback<String> {
    final Context context;
    final VersionChecker.VersionCheckListener listener;

    VersionCallback(Context context, VersionChecker.VersionCheckListener listener, ResponseParser parser) {
        super(parser);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        listener.onFailure();
    }

    @Override
    public void onResponse(String response, int id) {
        // The token supplies the full generic type, so getData() comes back as a VersionResp
        // rather than an untyped map.
        BaseResp<VersionResp> resp = new Gson().fromJson(response, new VersionRespTypeToken(this).getType());
        if (resp.isSuccess() && resp.getData() != null) {
            // Runs before onSuccess, so the listener can already read the URL; a null gzhUrl
            // removes the stored key.
            SharedPrefs.putString(context, "GZH_URL", resp.getData().getGzhUrl());
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
