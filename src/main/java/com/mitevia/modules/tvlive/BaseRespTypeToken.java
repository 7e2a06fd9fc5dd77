/*
 * Captures the generic type BaseResp<String> so Gson can parse a response into it.
 */
package com.mitevia.modules.tvlive;

import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class BaseRespTypeToken extends TypeToken<BaseResp<String>> {
    final ChannelListCallback callback;

    BaseRespTypeToken(ChannelListCallback callback) {
		this.callback = callback;
	}
}
