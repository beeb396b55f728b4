/*
 * Passed to ApiRequest.cacheMode, which ignores the value.
 */
package com.obvadex.network.cache.model;

/**
 * How a request may use a cache. Nothing is cached: every request reaches the server.
 */
public enum CacheMode {
    NO_CACHE
}
