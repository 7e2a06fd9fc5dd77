/*
 * Gson TypeToken subclass that captures BaseResp<String>, so ChannelsCallback can parse the
 * response envelope with its generic type intact.
 */
package com.mitevia.modules.tvlive;

import com.f0208.mitevia.okhttp.entity.BaseResp;
import com.google.gson.reflect.TypeToken;

class BaseRespStringType extends TypeToken<BaseResp<String>> {

	final ChannelsCallback owner;
	
	 BaseRespStringType(ChannelsCallback owner) {
	        super();
	        this.owner = owner;
	    }
}
