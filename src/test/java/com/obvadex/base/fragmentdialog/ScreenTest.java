/*
 * Shows LoadingHintDialog in a fresh AppCompatActivity and checks its data-bound message text,
 * background colour and root view. Also checks that DensityHelper.adapt rescales the display
 * metrics so the screen measures the requested width in dp.
 */
package com.obvadex.base.fragmentdialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.obvadex.base.R;
import com.obvadex.common.density.DensityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    private LoadingHintDialog show(String message) {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        LoadingHintDialog dialog = new LoadingHintDialog().setMessage(message);
        dialog.show(activity.getSupportFragmentManager(), "loading");
        // The dialog is added through a fragment transaction that runs on the main looper, so
        // without this idle dataBinding would not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void loadingDialogShowsItsMessageOverDarkGrey() {
        LoadingHintDialog dialog = show("请稍候");
        assertEquals("请稍候", dialog.dataBinding.tvLoadingMsg.getText().toString());
        GradientDrawable background = (GradientDrawable) dialog.dataBinding.llBackground.getBackground();
        // GradientDrawable returns a ColorStateList, and its default colour must be the opaque
        // ARGB value 0xff333333.
        assertEquals(0xff333333, background.getColor().getDefaultColor());
        assertEquals(dialog.dataBinding.getRoot(), dialog.getView());
    }

    @Test
    public void loadingDialogKeepsTheLayoutTextWhenMessageIsEmpty() {
        LoadingHintDialog dialog = show("");
        // An empty message must leave the layout's base_loading_msg text in place rather than
        // blank it.
        assertEquals(dialog.getString(R.string.base_loading_msg), dialog.dataBinding.tvLoadingMsg.getText().toString());
    }

    @Test
    public void densityHelperMakesTheScreen375DpWide() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        DensityHelper.adapt(activity, 375);
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // widthPixels divided by density is the width in dp. For example, 720 pixels at density
        // 1.92 gives 375. The 0.01 tolerance absorbs float rounding.
        assertEquals(375f, metrics.widthPixels / metrics.density, 0.01f);
    }
}
