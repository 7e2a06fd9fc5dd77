/*
 * Lets a test set up server state through the same HttpClient path that the app uses. The fields
 * come as name, value, name, value, and post() does not return until ServerRule.await sees that
 * one of the callbacks has run.
 */
package com.f0208.mitevia.modules.user;

import com.f0208.mitevia.callback.GsonParser;
import com.mitevia.ServerRule;

import lib.net.http.client.builder.PostRequestBuilder;
import lib.net.http.client.HttpClient;
import okhttp3.Call;
import lib.net.http.client.callback.ResponseCallback;

/** Sends one form POST through the app's client and waits for its reply. */
class NetworkLayerCall {

    static void post(String url, String... fields) {
        PostRequestBuilder builder = HttpClient.post().url(url);
        // fields must come in pairs; with an odd count, fields[i + 1] runs past the end of the
        // array.
        for (int i = 0; i < fields.length; i += 2) builder.addParams(fields[i], fields[i + 1]);
        // A one-element array gives the anonymous callback a flag it can change. Both outcomes set
        // it, so an error ends the wait too, without failing the test.
        final boolean[] done = {false};
        builder.build().execute(new ResponseCallback<String>(new GsonParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                done[0] = true;
            }

            @Override
            public void onResponse(String response, int id) {
                done[0] = true;
            }
        });
        ServerRule.await(() -> done[0]);
    }
}
