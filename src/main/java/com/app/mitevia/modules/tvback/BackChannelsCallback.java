/*
 * Handles the channel-list reply by filling the channel grid and then requesting the first
 * channel's programmes, so one reply leads on to the next request.
 */
package com.app.mitevia.modules.tvback;

import com.f0208.mitevia.modules.tvback.adapter.ChannelAdapter;
import com.f0208.mitevia.modules.tvback.entity.ChannelItem;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.net.http.client.callback.ResponseParser;

/**
 * The catch-up channels: fills the channel grid and loads the first channel's days.
 */
class BackChannelsCallback extends BackCallback {

    BackChannelsCallback(TVBackActivity tvbackActivity, ResponseParser parser) {
        super(tvbackActivity, parser);
    }

    @Override
    public void onResponse(String response, int id) {
        BaseResp<ArrayList<ChannelItem>> resp = new Gson().fromJson(response, new BackChannelsTypeToken(this).getType());
        // A failed reply goes to the shared dispatcher and leaves the current channels and grid as
        // they were.
        if (!resp.isSuccess()) {
            ResponseHandler.dispatchResponse(resp);
            return;
        }
        TVBackActivity.channels = resp.getData();
        this.activity.channelGrid.setAdapter(new ChannelAdapter(this.activity, TVBackActivity.channels));
        // With no channels the grid stays empty and no programme request is made; otherwise the
        // first channel's name is kept for the player before its days are requested.
        if (!TVBackActivity.channels.isEmpty()) {
            this.activity.channelName = TVBackActivity.channels.get(0).getName();
            this.activity.loadChannel(TVBackActivity.channels.get(0).getUrl(), 3);
        }
    }
}
