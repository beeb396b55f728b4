/*
 * Base for full-width, centered dialog fragments: onCreate applies a title-less theme picked by
 * the background flag, onCreateView wires the back-key and outside-touch handling, inflates the
 * subclass layout and calls initViews, and onStart sizes the window. Subclasses supply getLayoutId
 * and initViews and look up views through findViewById, which searches the inflated rootView.
 * Settings such as setHasBackground must be made before the dialog is shown, because each is read
 * once, in the lifecycle step that uses it.
 */
package com.dn.sdk.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.dn.sdk.R;

public abstract class BaseFragmentDialog extends DialogFragment {

    /**
     * Held for subclasses to call; nothing in this class invokes it.
     */
    protected DialogCloseListener closeListener;
    protected View rootView;
    private boolean closeOnBack = true;
    private boolean cancelOnTouchOutside = true;
    private int animStyle = R.style.DialogOutInAnim;
    private boolean hasBackground = true;

    public BaseFragmentDialog() {
    }

    /**
     * The no-argument constructor keeps both flags true, so back presses and outside touches close
     * the dialog.
     */
    public BaseFragmentDialog(boolean closeOnBack, boolean cancelOnTouchOutside) {
        this.closeOnBack = closeOnBack;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is read only here, so setHasBackground after onCreate does not change this
        // instance.
        setStyle(DialogFragment.STYLE_NO_TITLE, getThemeStyle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is assumed non-null here, which holds only when the fragment is shown as a
        // dialog.
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        getDialog().setOnKeyListener((dialogInterface, keyCode, event) -> onKey(dialogInterface, keyCode, event));
        rootView = inflater.inflate(getLayoutId(), container);
        initViews();
        return rootView;
    }

    private boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeOnBack) {
                onBackPressed();
            }
            // Returning false lets the dialog handle back and cancel itself; returning true
            // consumes the key so it stays open. When closeOnBack is false, onBackPressed is not
            // called.
            return !closeOnBack;
        }
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    private Context context;

    @Override
    public void onStart() {
        super.onStart();
        context = getContext();
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();

            // Context.getDisplay() only exists from API 30 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.getDisplay().getRealSize(point);
            } else {
                wm.getDefaultDisplay().getSize(point);
            }

            // The screen width becomes the window width, e.g. 1080 px on a 1080-wide display,
            // while the height wraps the content.
            int defaultWidth = point.x;
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.windowAnimations = animStyle;
            params.width = defaultWidth;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public int getThemeStyle() {
        return hasBackground ? R.style.DialogStyle : R.style.DialogNoBackground;
    }

    public BaseFragmentDialog setHasBackground(boolean enable) {
        this.hasBackground = enable;
        return this;
    }

    // Hook for subclasses, called when the back key closes the dialog
    public void onBackPressed() {

    }

    public void dismissSafely() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected <T extends View> T findViewById(int viewId) {
        // Returns null before onCreateView has inflated the layout.
        if (rootView == null) return null;
        return rootView.findViewById(viewId);
    }

    /**
     * 添加关闭回调
     */
    public BaseFragmentDialog setCloseListener(DialogCloseListener listener) {
        closeListener = listener;
        return this;
    }
}
