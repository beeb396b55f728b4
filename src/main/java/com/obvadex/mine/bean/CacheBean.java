/*
 * Plain holder with a getter and setter for each of the two strings; both stay null until set.
 */
package com.obvadex.mine.bean;

/**
 * 设置页的缓存大小与版本名
 */
public class CacheBean {
    private String cacheValue;
    private String versionName;

    public String getCacheValue() {
        return cacheValue;
    }

    public void setCacheValue(String cacheValue) {
        this.cacheValue = cacheValue;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
