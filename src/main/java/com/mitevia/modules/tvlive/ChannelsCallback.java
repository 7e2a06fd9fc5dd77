/*
 * Handles the live channel list response for TvStationActivity. The body is first read as a
 * BaseResp<String> envelope, and a failed envelope goes to ResponseHandler. Otherwise its data
 * string is AES-decrypted, parsed into LiveChannelsResp and flattened across groups into the
 * activity's channel list. Channels already saved as favourites are then removed, and the rest are
 * shown in the grid.
 */
package com.mitevia.modules.tvlive;

import com.mitevia.R;
import com.f0208.mitevia.adapter.TvChannelAdapter;
import com.f0208.mitevia.modules.tvlive.entity.LiveChannelsResp;
import com.f0208.mitevia.modules.tvlive.entity.TVChannel;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.util.AesDecryptor;
import com.f0208.mitevia.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;

	class ChannelsCallback extends ResponseCallback<String> {
		final TvStationActivity activity;
		
		ChannelsCallback(TvStationActivity activity, ResponseParser parser) {
			super(parser);
			this.activity = activity;
		}

		@Override
		public void onError(okhttp3.Call call, Exception e, int id) {
			ToastUtil.show(activity, "链接服务器失败！", R.drawable.toast_err);
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				BaseResp<String> baseResp = new Gson().fromJson(response, new BaseRespStringType(this).getType());
				if (!baseResp.isSuccess()) {
					ResponseHandler.dispatchResponse(baseResp);
					return;
				}
				String json = baseResp.getData();
				String decrypt = AesDecryptor.getInstance().decrypt(json);
				LiveChannelsResp liveChannelsResp = new Gson().fromJson(decrypt, LiveChannelsResp.class);
				activity.channels = new ArrayList<TVChannel>();
				for (int i = 0; i < liveChannelsResp.list.size(); i++) {
					activity.channels.addAll(liveChannelsResp.list.get(i).list);
				}
				// excludeCollected reads the activity's collects, which setup loads before the
				// request is sent; a null there, or a null group list above, throws and lands in
				// the catch below.
				activity.channels = activity.excludeCollected(activity.channels);
				activity.gridView.setAdapter(new TvChannelAdapter(activity.context, activity.channels));
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(activity, "解析错误！", R.drawable.toast_err);
			}
		}
	}
