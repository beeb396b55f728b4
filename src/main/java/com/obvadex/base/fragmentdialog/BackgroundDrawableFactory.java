/*
 * Builds a solid-filled GradientDrawable for use as a view background, taking its corner radius
 * and fill color from the factory's fields.
 */
package com.obvadex.base.fragmentdialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class BackgroundDrawableFactory {

    private int cornerRadius;
    private int color;
    private Context context;

    public Drawable createBackground(Context context) {
        this.context = context;
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        int solidColor = color;
        // A color of 0 counts as unset, so fully transparent black can't be requested; it falls
        // back to opaque dark grey.
        if (solidColor == 0) {
            // default dark grey when no color is set
            solidColor = 0xff333333;
        }
        drawable.setColor(solidColor);
        return drawable;
    }
}
