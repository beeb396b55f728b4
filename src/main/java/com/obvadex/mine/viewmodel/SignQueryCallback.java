/*
 * Receives the SignBean from a successful SignRequests.querySign; errors never reach it.
 */
package com.obvadex.mine.viewmodel;

import com.obvadex.mine.bean.SignBean;

interface SignQueryCallback {

    void onSignLoaded(SignBean bean);
}
