/*
 * Builds the query string of common parameters that requests append to their url. Package,
 * version, channel and suuid come from StatusBarUtils, and the user id and token come from
 * AccountUtils. Every call reads these values again, and Uri.Builder percent-encodes each one.
 */
package com.obvadex.utilslibrary.utils;

import android.net.Uri;

/**
 * The common query that the app's requests carry.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * "?" and the common query: package name, version name and code, channel, suuid and user id;
     * with {@code withToken} also the user's token.
     */
    public static String buildCommonParams(boolean withToken) {
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("package_name", StatusBarUtils.getPackageName())
                .appendQueryParameter("version_name", StatusBarUtils.getVersionName())
                .appendQueryParameter("version_code", String.valueOf(StatusBarUtils.getVersionCode()))
                .appendQueryParameter("channel", StatusBarUtils.getChannel())
                .appendQueryParameter("suuid", StatusBarUtils.getSuuid())
                .appendQueryParameter("user_id", AccountUtils.getUserId());
        if (withToken) {
            builder.appendQueryParameter("token", AccountUtils.getUserToken());
        }
        // The builder has no scheme or path, so its encoded query is only the joined pairs, ending
        // in "user_id=0" for a signed-out user; with withToken and no saved token the last pair is
        // "token=".
        return "?" + builder.build().getEncodedQuery();
    }
}
