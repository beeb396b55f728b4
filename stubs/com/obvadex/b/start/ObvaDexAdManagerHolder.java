package com.obvadex.b.start;

import com.obvadex.b.main.ObvaDexAdNative;

/**
 * Stand-in for the ObvaDex ad SDK's (com.obvadex.b) manager holder: hands out ad natives.
 */
public class ObvaDexAdManagerHolder {
    private static final ObvaDexAdManagerHolder INSTANCE = new ObvaDexAdManagerHolder();

    public static ObvaDexAdManagerHolder get() {
        return INSTANCE;
    }

    public ObvaDexAdNative createObvaDexAdNative() {
        return new ObvaDexAdNative();
    }
}
