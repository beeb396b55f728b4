/*
 * Singleton that returns MMKV's default instance on each call, which works only after
 * MMKV.initialize has run.
 */
package com.obvadex.base.storage;

import com.tencent.mmkv.MMKV;

/**
 * The app's MMKV store (App initializes MMKV at start).
 */
public class MmkvHelper {
    private static final MmkvHelper INSTANCE = new MmkvHelper();

    public static MmkvHelper getInstance() {
        return INSTANCE;
    }

    public MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }
}
