/*
 * Gson type token capturing the raw BaseResp type, which the delete callback uses to parse
 * replies.
 */
package com.f0208.mitevia.modules.user;

import com.f0208.mitevia.okhttp.entity.BaseResp;

class BaseRespTypeToken extends com.google.gson.reflect.TypeToken<BaseResp> {
    final DeleteCallback callback;

    BaseRespTypeToken(DeleteCallback callback) {
        this.callback = callback;
    }
}
