/*
 * Leaves extras null until with is called and takes a null Bundle as given, so a fragment can get
 * null arguments; the real Postcard starts from an empty Bundle and ignores a null one.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Stand-in for ARouter's Postcard (see {@link ARouter}): navigation opens the activity registered
 * at the path, or returns a new fragment, or the service's one instance; an unknown path is
 * logged and gives null.
 */
public final class Postcard {

    private static final String TAG = "ARouter::";

    private final String path;
    private Bundle extras;

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard with(Bundle bundle) {
        extras = bundle;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return navigate(context, -1);
    }

    public void navigation(Activity activity, int requestCode) {
        navigate(activity, requestCode);
    }

    private Object navigate(Context context, int requestCode) {
        Class<?> destination = ARouter.getInstance().destination(path);
        if (destination == null) {
            Log.w(TAG, "There is no route match the path [" + path + "]");
            return null;
        }
        try {
            if (Activity.class.isAssignableFrom(destination)) {
                Context from = context != null ? context : ARouter.getInstance().context();
                Intent intent = new Intent(from, destination);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                if (from instanceof Activity && requestCode >= 0) {
                    ((Activity) from).startActivityForResult(intent, requestCode);
                } else {
                    if (!(from instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    from.startActivity(intent);
                }
                return null;
            }
            if (androidx.fragment.app.Fragment.class.isAssignableFrom(destination)) {
                androidx.fragment.app.Fragment fragment =
                        (androidx.fragment.app.Fragment) destination.getDeclaredConstructor().newInstance();
                fragment.setArguments(extras);
                return fragment;
            }
            return ARouter.getInstance().service(destination);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "can't navigate to " + path, e);
            return null;
        }
    }
}
