package com.mitevia.modules.topic;

import android.graphics.Bitmap;

import com.f0208.mitevia.view.Reflect3DImage;

import b.a.a.h.a.f;
import b.a.a.h.b.b_2;

/**
 * Shows the loaded bitmap on the cover skewed with value 60. If skewing throws, the unskewed
 * bitmap is shown instead.
 */
class SkewedBitmapTarget extends f<Bitmap> {

    final TopicItemSelectedListener owner;

    SkewedBitmapTarget(TopicItemSelectedListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Bitmap resource, b_2<? super Bitmap> transition) {
        try {
            Bitmap reflectionImage = Reflect3DImage.skewImage(resource, 60);
            owner.activity.coverImage.setImageBitmap(reflectionImage);
        } catch (Exception e) {
            owner.activity.coverImage.setImageBitmap(resource);
        }
    }
}
