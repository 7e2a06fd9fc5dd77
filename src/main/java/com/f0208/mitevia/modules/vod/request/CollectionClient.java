/*
 * Sends the two collection requests as HTTP POSTs. Each carries the shared headers from
 * ResponseHandler plus the app's package name, and NetUtil.beanToMap turns the request bean into
 * form parameters. Each call returns at once. GsonParser parses the reply, and then
 * AddCollectionResponseHandler or IsCollectionResponseHandler handles it, receiving this client,
 * the callback and the tag.
 */
package com.f0208.mitevia.modules.vod.request;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.f0208.mitevia.application.MyApplication;
import com.f0208.mitevia.callback.GsonParser;
import com.f0208.mitevia.modules.vod.entity.AddCollectionReq;
import com.f0208.mitevia.modules.vod.entity.IsCollectionReq;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.okhttp.entity.NetUtil;

import lib.net.http.client.HttpClient;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class CollectionClient extends ResponseHandler implements CollectionApi {

    public CollectionClient(Context context) {
        super(context);
    }

    @Override
    public void addCollection(Object tag, AddCollectionReq request, CollectionCallback callback) {
        HttpClient.post().url("http://vod-server.example:18085/app/videos/addCollection")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .params(NetUtil.beanToMap(request))
                .build()
                .execute(new AddCollectionResponseHandler(this, new GsonParser(), callback, tag));
    }

    @Override
    public void checkCollection(Object tag, IsCollectionReq request, CollectionCallback callback) {
        // The request has the same shape as addCollection; only the path and the reply handler
        // differ, and that handler decides between collected and not collected.
        HttpClient.post().url("http://vod-server.example:18085/app/videos/isCollection")
                .headers(ResponseHandler.buildHeaders())
                .addHeader("x_app_name", MyApplication.instance.getPackageName())
                .params(NetUtil.beanToMap(request))
                .build()
                .execute(new IsCollectionResponseHandler(this, new GsonParser(), callback, tag));
    }

}
