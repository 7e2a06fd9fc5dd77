/*
 * Groups a public list of TVChannel entries under one channel name.
 */
package com.f0208.mitevia.modules.vod.entity;

import com.f0208.mitevia.modules.tvlive.entity.TVChannel;

import java.util.List;

public class IcanTvChannel {
    public String channel;
    public List<TVChannel> list;
}
