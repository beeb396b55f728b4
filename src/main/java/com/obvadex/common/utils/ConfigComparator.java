package com.obvadex.common.utils;

import com.obvadex.base.gson.GsonHolder;

import java.lang.reflect.Type;

/**
 * Two configs are the same when they give the same JSON as the given type.
 */
public final class ConfigComparator {

    private ConfigComparator() {
    }

    public static boolean isSame(Object a, Object b, Type type) {
        return GsonHolder.getGson().toJson(a, type).equals(GsonHolder.getGson().toJson(b, type));
    }
}
