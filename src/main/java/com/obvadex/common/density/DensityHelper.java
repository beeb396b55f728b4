package com.obvadex.common.density;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Scales an activity's density so that its screen is as many dp wide as the design.
 */
public class DensityHelper {
    public static void adapt(Activity activity, float designWidthDp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = metrics.widthPixels / designWidthDp;
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
