/*
 * Receives a loaded cover bitmap and shows a skewed copy in the topic screen's coverImage,
 * reaching the activity through the selection listener that created it. If skewing throws any
 * exception, the unmodified bitmap is shown instead.
 */
package com.mitevia.modules.topic;

import android.graphics.Bitmap;

import com.f0208.mitevia.view.Reflect3DImage;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class SkewedBitmapTarget extends SimpleTarget<Bitmap> {

    final TopicItemSelectedListener owner;

    SkewedBitmapTarget(TopicItemSelectedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        try {
            Bitmap reflectionImage = Reflect3DImage.skewImage(resource, 60);
            owner.activity.coverImage.setImageBitmap(reflectionImage);
        } catch (Exception e) {
            owner.activity.coverImage.setImageBitmap(resource);
        }
    }
}
