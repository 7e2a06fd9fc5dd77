/*
 * Opens TopicActivity when a header's "more" button is tapped, passing the header item's columnId
 * and title as intent extras so the new screen knows which column to show.
 */
package com.f0208.mitevia.modules.topic.adapter;

import android.content.Intent;
import android.view.View;

import com.mitevia.modules.topic.TopicActivity;
import com.f0208.mitevia.modules.vod.entity.VideoHomeItem;

 class  HeaderClickListener implements View.OnClickListener {
    final TopicVideoAdapter.HeaderHolder holder;
    final VideoHomeItem item;
    HeaderClickListener(TopicVideoAdapter.HeaderHolder holder, VideoHomeItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The Context comes from the adapter that built the holder, reached through the holder's
        // back-reference, so the activity is started from whatever Context was given to the
        // TopicVideoAdapter constructor.
        Intent intent =  new Intent(holder.adapter.context, TopicActivity.class);
        intent.putExtra("columnId", item.columnId);
        intent.putExtra("title", item.title);
        holder.adapter.context.startActivity(intent);
    }
}
