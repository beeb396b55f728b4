/*
 * Gathers screen metrics and identifying values for the app. The screen methods read the resources
 * of the context passed in. The identity methods use ContextHolder's context and SPUtils, so they
 * need setContext to have run. getSuuid generates and stores an id on its first call and returns
 * the stored one afterwards. The package-manager lookups fall back to "" or 0 when the package
 * cannot be found.
 */
package com.obvadex.utilslibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.obvadex.utilslibrary.base.ContextHolder;

import java.util.UUID;

/**
 * Screen and app facts: status-bar height, screen width, and the app's identification
 * (package, channel, version, suuid, invite code).
 */
public final class StatusBarUtils {

    private static final String KEY_SUUID = "suuid";
    private static final String KEY_INVITE_CODE = "invite_code";
    private static final String META_CHANNEL = "CHANNEL";

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the framework's resources; an id of 0 means no such dimension
        // exists, and the method then returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        // Width of the current display metrics in pixels, so the value changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The invite code saved for this install, "" when there is none. */
    public static String getInviteCode() {
        return SPUtils.getString(KEY_INVITE_CODE, "");
    }

    /** A random id made once per install and kept. */
    public static String getSuuid() {
        String suuid = SPUtils.getString(KEY_SUUID, null);
        // null means no id has been stored yet; the new id is 32 hex characters, a random UUID
        // with its four hyphens removed.
        if (suuid == null) {
            suuid = UUID.randomUUID().toString().replace("-", "");
            SPUtils.putString(KEY_SUUID, suuid);
        }
        return suuid;
    }

    public static String getPackageName() {
        return ContextHolder.getContext().getPackageName();
    }

    /** The channel named by the application's meta-data CHANNEL, "" without one. */
    public static String getChannel() {
        try {
            Context context = ContextHolder.getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Meta-data values are typed, and a numeric value is parsed as a number, so the value
            // is read as Object and turned into text: a numeric CHANNEL of 1001 comes back as
            // "1001".
            Object channel = metaData == null ? null : metaData.get(META_CHANNEL);
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Flags 0 requests only the basic fields, which include versionName and versionCode.
     */
    private static PackageInfo packageInfo() {
        Context context = ContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
