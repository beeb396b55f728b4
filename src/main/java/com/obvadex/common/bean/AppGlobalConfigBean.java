package com.obvadex.common.bean;

/**
 * The app's global config, fetched again every {@link #refreshInterval} seconds.
 */
public class AppGlobalConfigBean {

    /** Seconds until the next fetch (or retry after an error). */
    public int refreshInterval = 30;
}
