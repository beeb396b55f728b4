/*
 * Immutable holder that pairs a download url with an app md5; both fields are set once in the
 * constructor and are stored as given, null included.
 */
package com.obvadex.zkad.bean;

/**
 * A file to download: where from, and the name it is saved under (the app's md5).
 */
public class FileBean {
    private final String url;
    private final String appMd5;

    public FileBean(String url, String appMd5) {
        this.url = url;
        this.appMd5 = appMd5;
    }

    public String getUrl() {
        return url;
    }

    public String getAppMd5() {
        return appMd5;
    }
}
