/*
 * Observable update info: the APK URL and version code come from the server data. The transient
 * progress is kept out of serialization, and setProgress's notifyChange refreshes it on screen.
 */
package com.obvadex.common.contract;

/**
 * The newest app version that the server offers, and the progress of its download.
 */
public class ApplyUpdataBean extends BaseCustomViewModel {

    private String apk_url;
    private int version_code;
    private transient int progress;

    public String getApk_url() {
        return apk_url;
    }

    public int getVersion_code() {
        return version_code;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        notifyChange();
    }
}
