/*
 * Gson type token for BaseResp: subclassing TypeToken captures the type so getType() can be passed
 * to Gson.fromJson.
 */
package com.mitevia.modules.video;

import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class BaseRespTypeToken extends TypeToken<BaseResp> {
    final FavoriteCallback owner;

    BaseRespTypeToken(FavoriteCallback owner) {
        this.owner = owner;
    }
}
