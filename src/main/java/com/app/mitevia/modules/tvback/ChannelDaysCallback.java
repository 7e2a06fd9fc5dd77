/*
 * Handles a channel's programme reply, which holds one list per day, by storing the days on the
 * activity and listing the day tab currently chosen again.
 */
package com.app.mitevia.modules.tvback;

import com.f0208.mitevia.modules.tvback.entity.BackProgram;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lib.net.http.client.callback.ResponseParser;

/**
 * A channel's programmes, one list a day: kept, then the chosen day's are listed.
 */
class ChannelDaysCallback extends BackCallback {

    ChannelDaysCallback(TVBackActivity tvbackActivity, ResponseParser parser) {
        super(tvbackActivity, parser);
    }

    @Override
    public void onResponse(String response, int id) {
        BaseResp<List<ArrayList<BackProgram>>> resp = new Gson().fromJson(response, new ChannelDaysTypeToken(this).getType());
        if (!resp.isSuccess()) {
            ResponseHandler.dispatchResponse(resp);
            return;
        }
        // The days are stored before loadTab so that the chosen day is read from them; reusing
        // tabIndex keeps the selected tab, e.g. tab 2 then shows the third day of the new channel.
        this.activity.days = resp.getData();
        this.activity.loadTab(TVBackActivity.tabIndex);
    }
}
