/*
 * Sends a tap on a wide video cell to the adapter's OnItemClickListener, using the position
 * captured when the cell was bound. If no listener is set, the tap does nothing.
 */
package com.f0208.mitevia.modules.topic.adapter;

import android.view.View;

class WideVideoClickListener implements View.OnClickListener {

    final  int position;
   final TopicVideoAdapter.WideVideoHolder holder;
    WideVideoClickListener(TopicVideoAdapter.WideVideoHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens, so it may be registered after the cells were
        // bound.
        if (holder.adapter.itemClickListener != null){
            holder.adapter.itemClickListener.onItemClick(position);
        }
    }
}
