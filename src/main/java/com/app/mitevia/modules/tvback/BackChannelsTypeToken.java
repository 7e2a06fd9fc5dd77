/*
 * Lets Gson read the nested channel-list reply type through this subclass's generic superclass;
 * the callback field only keeps the callback that built the token.
 */
package com.app.mitevia.modules.tvback;

import com.f0208.mitevia.modules.tvback.entity.ChannelItem;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the generic type BaseResp<ArrayList<ChannelItem>> for Gson parsing.
 */
class BackChannelsTypeToken extends TypeToken<BaseResp<ArrayList<ChannelItem>>> {
    final BackChannelsCallback callback;

    BackChannelsTypeToken(BackChannelsCallback callback) {
        this.callback = callback;
    }
}
