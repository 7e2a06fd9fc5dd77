/*
 * A response callback that ignores both the result and any error, for requests whose outcome the
 * player does not act on; it does not read its player field.
 */
package com.mitevia.modules.tvlive;

import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;

class EmptyCallback extends ResponseCallback<String> {
    final TVLivePlayer player;

    EmptyCallback(TVLivePlayer player, ResponseParser parser) {
        super(parser);
        this.player = player;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int i) {
    }

    @Override
    public void onResponse(String response, int i) {
    }
}
