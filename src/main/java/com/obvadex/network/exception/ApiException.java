/*
 * A checked exception that carries an int code, returned by getCode, beside its message.
 */
package com.obvadex.network.exception;

/**
 * A failed request: the envelope's non-zero code and message, the HTTP status and its reason,
 * or {@link #NETWORK_ERROR} with the cause's message.
 */
public class ApiException extends Exception {

    /**
     * Negative, so it differs from any HTTP status.
     */
    public static final int NETWORK_ERROR = -1;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
