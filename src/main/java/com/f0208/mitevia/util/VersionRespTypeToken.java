/*
 * Subclassing TypeToken keeps BaseResp<VersionResp> in the class signature past erasure, so
 * getType gives Gson the full parameterised type.
 */
package com.f0208.mitevia.util;

import com.f0208.mitevia.modules.vod.entity.VersionResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic type BaseResp<VersionResp> for Gson parsing.
 */
class VersionRespTypeToken extends TypeToken<BaseResp<VersionResp>> {
    final VersionCallback callback;

    VersionRespTypeToken(VersionCallback callback) {
        this.callback = callback;
    }
}
