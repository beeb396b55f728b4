/*
 * Builds random strings from one shared SecureRandom. Each character is drawn uniformly from the
 * 62 letters and digits in CHARS. A length of 0 gives "", and a negative length makes the
 * StringBuilder constructor throw.
 */
package com.obvadex.utilslibrary.utils;

import java.security.SecureRandom;

public final class RandomUtils {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtils() {
    }

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
