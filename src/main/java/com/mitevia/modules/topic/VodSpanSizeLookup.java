/*
 * Tells the grid in VodModulesActivity how many columns each entry of activity.items spans. It
 * reads the activity's items list and layoutManager on every call, so both must be set before the
 * grid lays out.
 */
package com.mitevia.modules.topic;

import android.support.v7.widget.GridLayoutManager;

import com.f0208.mitevia.modules.vod.entity.VideoHomeItem;
import com.f0208.mitevia.util.VideoHomeItemBuilder.VideoAdItem;
import com.f0208.mitevia.util.VideoHomeItemBuilder.VideoItem;

class VodSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final VodModulesActivity activity;

    VodSpanSizeLookup(VodModulesActivity vodModulesActivity) {
        this.activity = vodModulesActivity;
    }

    @Override
    public int getSpanSize(int position) {
        // A VideoHomeItem spans the full row (getSpanCount()), a VideoItem 2, a VideoAdItem 3, and
        // any other type 2. If the span count were 6, a header would fill a row and three videos
        // would share the next.
        return this.activity.items.get(position) instanceof VideoHomeItem ? this.activity.layoutManager.getSpanCount() : (this.activity.items.get(position) instanceof VideoItem ? 2 : (this.activity.items.get(position) instanceof VideoAdItem ? 3 : 2));
    }
}
