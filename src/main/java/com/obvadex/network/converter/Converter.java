/*
 * Set with ApiRequest.converter; any other exception thrown here becomes a NETWORK_ERROR.
 */
package com.obvadex.network.converter;

/**
 * Turns a response body into a request's result, in place of the envelope {"code","msg","data"}.
 * An {@link com.obvadex.network.exception.ApiException} thrown here reaches onError as it is.
 */
public interface Converter<T> {

    T convert(String body) throws Exception;
}
