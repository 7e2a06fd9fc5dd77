/*
 * Captures the generic type BaseResp<VideoListResp> so Gson keeps its type argument when parsing
 * collection replies; owner is only stored.
 */
package com.f0208.mitevia.modules.user;

import com.f0208.mitevia.modules.vod.entity.VideoListResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

// 影片列表类型辅助类
 class VideoListTypeToken
    extends TypeToken<BaseResp<VideoListResp>>
  {
		final VideoListCallback owner;
		VideoListTypeToken(VideoListCallback callback)
		{
			super();
			owner = callback;
		}
  }
