/*
 * Updates the topic screen when the Gallery selection moves. It tells the adapter the selected
 * position, loads that item's cover URL as a bitmap with a placeholder into a SkewedBitmapTarget,
 * and sets the name text. Both adapter and videos must be set before any selection.
 */
package com.mitevia.modules.topic;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.mitevia.R;
import com.f0208.mitevia.util.image.ImageLoader;
import com.f0208.mitevia.util.image.ImageRequest;

class TopicItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final TopicActivity activity;

    TopicItemSelectedListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        activity.adapter.setSelectedPosition(position);
        ImageRequest<Bitmap> request = ImageLoader.with(activity).asBitmap().load(activity.videos.get(position).getCoverImgUrl());
        request.placeholder(R.drawable.default_placeholder);
        request.into(new SkewedBitmapTarget(this));
        activity.itemNameView.setText(activity.videos.get(position).getName());
    }

    /**
     * Nothing is cleared, so the last cover and name stay shown.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
