package com.f0208.mitevia.modules.user;

import com.f0208.mitevia.callback.GsonParser;
import com.mitevia.ServerRule;

import b.d.a.a.a.c_2;
import b.d.a.a.d_2;
import okhttp3.Call;

/** Sends one form POST through the app's client and waits for its reply. */
class NetworkLayerCall {

    static void post(String url, String... fields) {
        c_2 builder = d_2.d().a(url);
        for (int i = 0; i < fields.length; i += 2) builder.b(fields[i], fields[i + 1]);
        final boolean[] done = {false};
        builder.a().b(new b.d.a.a.b.c_2<String>(new GsonParser()) {
            @Override
            public void a(Call call, Exception e, int id) {
                done[0] = true;
            }

            @Override
            public void a(String response, int id) {
                done[0] = true;
            }
        });
        ServerRule.await(() -> done[0]);
    }
}
