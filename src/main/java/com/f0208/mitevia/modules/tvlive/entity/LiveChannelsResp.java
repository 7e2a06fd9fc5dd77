/*
 * Holds a list of IcanTvChannel entries together with whatever BaseResp carries.
 */
package com.f0208.mitevia.modules.tvlive.entity;

import com.f0208.mitevia.modules.vod.entity.IcanTvChannel;
import com.f0208.mitevia.okhttp.entity.BaseResp;

import java.util.List;

public class LiveChannelsResp extends BaseResp<LiveChannelsResp> {
    public List<IcanTvChannel> list;
}
