package com.mitevia.modules.tvlive;

/**
 * Ignores both the failure and the success result of the request.
 */
class EmptyCallback extends b.d.a.a.b.c_2<String> {
    final TVLivePlayer player;

    EmptyCallback(TVLivePlayer player, b.d.a.a.b.d_2 callback) {
        super(callback);
        this.player = player;
    }

    @Override
    public void a(okhttp3.Call call, Exception e, int i) {
    }

    @Override
    public void a(String response, int i) {
    }
}
