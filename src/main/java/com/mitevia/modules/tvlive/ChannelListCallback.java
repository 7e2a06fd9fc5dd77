/*
 * Handles the channel-list response: it hides the loading layout, parses the outer envelope,
 * passes failures to ResponseHandler, then decrypts the data field and parses it as
 * LiveChannelsResp. It fills the player's groupNames and channelMap before calling
 * onChannelsLoaded, so both are ready when that runs.
 */
package com.mitevia.modules.tvlive;

import android.view.View;

import com.f0208.mitevia.modules.tvlive.entity.LiveChannelsResp;
import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.Gson;

import com.f0208.mitevia.network.ResponseHandler;
import com.f0208.mitevia.util.AesDecryptor;
import com.f0208.mitevia.util.ToastUtil;
import lib.net.http.client.callback.ResponseCallback;
import lib.net.http.client.callback.ResponseParser;
import com.mitevia.R;

class ChannelListCallback extends ResponseCallback<String> {
	final TVLivePlayer player;

	ChannelListCallback(TVLivePlayer player, ResponseParser parser) {
		super(parser);
		this.player = player;
	}

	@Override
    public void onError(okhttp3.Call call, Exception e, int id) {
		player.loadingLayout.setVisibility(View.GONE);
    	ToastUtil.show(player, "链接服务器失败！", R.drawable.toast_err);
    }

    @Override
    public void onResponse(String response, int id) {
    	try {
    		player.loadingLayout.setVisibility(View.GONE);
			// The type token keeps the String type argument of BaseResp, which a plain class
			// literal would lose.
			BaseResp<String> resp = new Gson().fromJson(response, new BaseRespTypeToken(this).getType());
        	if (!resp.isSuccess()) {
    			ResponseHandler.dispatchResponse(resp);
    			return;
    		}
    		
    		// Decryption runs only after isSuccess passes; a decryption or parse error falls to
    		// the catch below.
    		String decryptedData = AesDecryptor.getInstance().decrypt(resp.getData());
        	player.channelsResp = new Gson().fromJson(decryptedData, LiveChannelsResp.class);
        	
			// Category names keep server order and are the keys of channelMap, which categoryIndex
			// lookups elsewhere rely on. Any exception is printed and shown as the failure above,
			// and onChannelsLoaded is then not called.
			for(int i1=0; i1<player.channelsResp.list.size(); i1++) {
				player.groupNames.add(player.channelsResp.list.get(i1).channel);
				player.channelMap.put(player.channelsResp.list.get(i1).channel, player.channelsResp.list.get(i1).list);
			}
			
			player.onChannelsLoaded();
    	} catch (Exception e) {
			e.printStackTrace();
			// Passing to onError hides the loading layout again and shows the same toast as a
			// network failure.
			onError(null, e, id);
		}
    }
}
