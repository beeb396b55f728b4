/*
 * Static helpers that set a view's click listener, or load an image URL into an ImageView through
 * ImageLoader using the view's own context.
 */
package com.obvadex.common.binding;

import android.view.View;
import android.widget.ImageView;

import com.obvadex.base.image.loader.ImageLoader;

/**
 * What the bindings call to set a click listener or an image address on a view.
 */
public class ViewBindingAdapters {
    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void loadImage(ImageView view, String url) {
        ImageLoader.load(view.getContext(), url, view);
    }
}
