/*
 * Sends a tap on a tall video cell to the adapter's OnItemClickListener, using the position
 * captured when the cell was bound. If no listener is set, the tap does nothing.
 */
package com.f0208.mitevia.modules.topic.adapter;

import android.view.View;

class TallVideoClickListener implements View.OnClickListener {

    final  int position;
    final TopicVideoAdapter.TallVideoHolder holder;
    TallVideoClickListener(TopicVideoAdapter.TallVideoHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens rather than at bind time, so a listener set
        // after binding still receives taps.
        if (holder.adapter.itemClickListener != null){
            holder.adapter.itemClickListener.onItemClick(position);
        }
    }
}
