/*
 * Produces one flat list of mixed row objects for a grid adapter, which tells the cells apart by
 * class: VideoHomeItem for a header, VideoAdItem and VideoItem for the two cell shapes. Modules
 * keep their order, and each module's videos keep theirs.
 */
package com.f0208.mitevia.util;

import com.f0208.mitevia.modules.vod.entity.Video;
import com.f0208.mitevia.modules.vod.entity.VideoHomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens modules into the rows of the module grid: each module's header, then its first
 * headSize videos as wide items and the rest as tall items.
 */
public class VideoHomeItemBuilder {

    /** A tall video cell. */
    public static class VideoItem {
        public Video video;
    }

    /** A wide video cell. */
    public static class VideoAdItem {
        public Video video;
    }

    /**
     * With withHeaders false, only video cells are added and modules run straight into each other.
     */
    public static List<Object> buildHomeItems(List<VideoHomeItem> data, boolean withHeaders) {
        List<Object> items = new ArrayList<>();
        for (VideoHomeItem module : data) {
            if (withHeaders) {
                items.add(module);
            }
            // A module with no items or no list adds no cells, but its header is already in the
            // list when headers are on.
            if (module.items == null || module.items.list == null) {
                continue;
            }
            for (int i = 0; i < module.items.list.size(); i++) {
                // headSize 2 with five videos gives two wide cells, then three tall ones; a
                // headSize of 0 or less makes every cell tall, and one at or above the list size
                // makes every cell wide.
                if (i < module.headSize) {
                    VideoAdItem wide = new VideoAdItem();
                    wide.video = module.items.list.get(i);
                    items.add(wide);
                } else {
                    VideoItem tall = new VideoItem();
                    tall.video = module.items.list.get(i);
                    items.add(tall);
                }
            }
        }
        return items;
    }
}
