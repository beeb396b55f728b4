/*
 * Four fixed spacing steps, 0, 4, 24 and 48, shared as int constants.
 */
package com.obvadex.main;

public class SpacingConstants {
    public static final int spacingNone = 0;
    public static final int spacingSmall = 4;
    public static final int spacingMedium = 24;
    public static final int spacingLarge = 48;
}
