package com.bytedance.msdk.api;

/**
 * Stand-in for GroMore's (com.bytedance.msdk) ad error: a code and a message.
 */
public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
