/*
 * Lazily creates one shared holder of two absolute paths under the app's files directory,
 * zk_download and zk_video_cache. getInstance uses double-checked locking on the volatile field,
 * so the paths are computed once, on the first call, from ContextHolder's context, which must be
 * set by then. The directories are only named here; nothing creates them.
 */
package com.obvadex.zkad.global;

import com.obvadex.utilslibrary.base.ContextHolder;

import java.io.File;

/**
 * Where downloads and cached videos are kept: under the app's files.
 */
public class ZkGlobal {
    private static volatile ZkGlobal instance;

    public final String downLoadPath;
    public final String videoCachePath;

    private ZkGlobal(File filesDir) {
        downLoadPath = new File(filesDir, "zk_download").getAbsolutePath();
        videoCachePath = new File(filesDir, "zk_video_cache").getAbsolutePath();
    }

    public static ZkGlobal getInstance() {
        if (instance == null) {
            synchronized (ZkGlobal.class) {
                if (instance == null) {
                    instance = new ZkGlobal(ContextHolder.getContext().getFilesDir());
                }
            }
        }
        return instance;
    }
}
