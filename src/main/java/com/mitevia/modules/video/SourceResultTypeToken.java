/*
 * Gson TypeToken that captures BaseResp<String> for source replies, holding the callback that
 * created it.
 */
package com.mitevia.modules.video;

import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class SourceResultTypeToken extends TypeToken<BaseResp<String>> {
    final SourceCallback callback;

    SourceResultTypeToken(SourceCallback sourceCallback) {
        this.callback = sourceCallback;
    }
}
