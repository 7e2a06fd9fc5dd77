/*
 * Captures the BaseResp type so the add-collection handler can give Gson a Type through getType().
 */
package com.f0208.mitevia.modules.vod.request;

import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class AddCollectionTypeToken extends TypeToken<BaseResp> {
    final AddCollectionResponseHandler handler;

    AddCollectionTypeToken(AddCollectionResponseHandler handler) {
        this.handler = handler;
    }
}
