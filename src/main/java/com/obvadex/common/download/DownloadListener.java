package com.obvadex.common.download;

/**
 * Told, on the main thread, how a DownloadManager's download goes.
 */
public interface DownloadListener {
    void updateProgress(int progress);

    void downloadComplete(String pathName, String urlString);

    void downloadError(String errMsg);
}
