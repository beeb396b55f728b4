package com.dn.admediation.csj.bean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in base of the mediation SDK's DnTT* ads (com.dn.admediation.csj.bean): answers on the main
 * looper, fails for an empty position id, and shows a placeholder view with the position id.
 */
public abstract class DnTTAd {
    protected final Activity activity;
    protected final String positionId;
    private final List<String> loadInfo = new ArrayList<>();

    protected DnTTAd(Activity activity, String positionId) {
        this.activity = activity;
        this.positionId = positionId;
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Null when the position id can be loaded, else the error to answer with. */
    protected AdError loadError() {
        loadInfo.add(positionId);
        return TextUtils.isEmpty(positionId) ? new AdError(40001, "empty position id") : null;
    }

    public static TextView placeholder(Context context, String positionId) {
        TextView view = new TextView(context);
        view.setText("GroMore " + positionId);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x3A, 0x7B, 0xD5));
        return view;
    }

    /** A dialog showing the placeholder; dismissing it runs onDismiss. */
    protected Dialog showDialog(Activity activity, Runnable onDismiss) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder(activity, positionId));
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
        return dialog;
    }

    public List<String> getAdLoadInfoList() {
        return loadInfo;
    }

    public String getAdNetworkRitId() {
        return positionId;
    }
}
