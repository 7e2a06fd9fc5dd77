/*
 * Captures the BaseResp type so the collection-check handler can give Gson a Type through
 * getType().
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class IsCollectionTypeToken extends TypeToken<BaseResp> {
    final IsCollectionResponseHandler handler;

    IsCollectionTypeToken(IsCollectionResponseHandler handler) {
        this.handler = handler;
    }
}
