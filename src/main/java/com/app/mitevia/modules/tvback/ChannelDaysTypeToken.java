/*
 * Lets Gson read the nested per-day programme reply type through this subclass's generic
 * superclass; the callback field keeps the callback that built the token.
 */
package com.app.mitevia.modules.tvback;

import com.f0208.mitevia.modules.tvback.entity.BackProgram;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Captures the generic type BaseResp<List<ArrayList<BackProgram>>> for Gson parsing.
 */
class ChannelDaysTypeToken extends TypeToken<BaseResp<List<ArrayList<BackProgram>>>> {
    final ChannelDaysCallback callback;

    ChannelDaysTypeToken(ChannelDaysCallback callback) {
        this.callback = callback;
    }
}
