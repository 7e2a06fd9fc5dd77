/*
 * Gives Gson the generic segment-list reply type through this subclass's superclass; the callback
 * field only keeps the callback that made the token.
 */
package com.app.mitevia.modules.tvback;

import com.f0208.mitevia.modules.tvback.entity.CategoryInfo;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the generic type BaseResp<List<CategoryInfo>> for Gson parsing.
 */
class ProgramSegmentsTypeToken extends TypeToken<BaseResp<List<CategoryInfo>>> {
    final ProgramSegmentsCallback callback;

    ProgramSegmentsTypeToken(ProgramSegmentsCallback callback) {
        this.callback = callback;
    }
}
