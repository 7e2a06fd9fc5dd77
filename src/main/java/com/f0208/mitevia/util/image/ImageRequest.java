/*
 * Wraps a Glide RequestBuilder and replaces it with the result of each setter, so one ImageRequest
 * object carries the whole chain. into starts the load.
 */
package com.f0208.mitevia.util.image;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

/**
 * One image request; each setter changes the request itself.
 */
public class ImageRequest<T> {

    /**
     * Not final: each Glide setter returns a builder, and storing that return is what makes the
     * change stick.
     */
    private RequestBuilder<T> builder;

    ImageRequest(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public ImageRequest<T> load(String url) {
        builder = builder.load(url);
        return this;
    }

    public ImageRequest<T> placeholder(int drawableRes) {
        builder = builder.placeholder(drawableRes);
        return this;
    }

    /** Loads at width x height; 0 x 0 keeps the target's size. */
    public ImageRequest<T> size(int width, int height) {
        // Both sides must be positive; 200 x 0 is ignored entirely rather than fixing only the
        // width.
        if (width > 0 && height > 0) {
            builder = builder.override(width, height);
        }
        return this;
    }

    public ImageRequest<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        builder = builder.diskCacheStrategy(strategy);
        return this;
    }

    public void into(ImageView view) {
        // With no size set, Glide sizes the load to the view.
        builder.into(view);
    }

    public <Y extends Target<T>> Y into(Y target) {
        // Returns the target that was passed in, so the caller can keep it.
        return builder.into(target);
    }
}
