/*
 * Callbacks through which a download reports its state; each one carries the file path and, where
 * it applies, the progress or an error message.
 */
package com.obvadex.zkad.listener;

public interface DownloadListener {
    void onUpdate(int progress, String path);

    void onPaused(int progress, String path);

    void onCancel(String path);

    void onSuccess(String path);

    void onFailed(int progress, String path, String message);
}
