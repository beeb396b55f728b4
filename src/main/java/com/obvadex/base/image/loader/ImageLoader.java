/*
 * Static helper that has Glide load an image by URL into an ImageView, with the request tied to
 * the given context.
 */
package com.obvadex.base.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image from its address into a view, with Glide.
 */
public class ImageLoader {
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
