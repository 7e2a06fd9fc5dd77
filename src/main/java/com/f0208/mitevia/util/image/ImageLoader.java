/*
 * A thin front over Glide. with ties requests to the given context through Glide.with; load,
 * asBitmap and clear delegate to that RequestManager, and requests are wrapped in ImageRequest for
 * chaining.
 */
package com.f0208.mitevia.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images with Glide for the given context.
 */
public class ImageLoader {

    private final RequestManager manager;

    private ImageLoader(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public ImageRequest<Drawable> load(String url) {
        return new ImageRequest<>(manager.load(url));
    }

    /** A request whose load gives a Bitmap. */
    public ImageRequest<Bitmap> asBitmap() {
        // This request has no source yet, so chain load(url) on it before into.
        return new ImageRequest<>(manager.asBitmap());
    }

    public void clear(ImageView view) {
        // Cancels any pending load for the view and releases its image, for example before a
        // recycled cell shows something else.
        manager.clear(view);
    }
}
