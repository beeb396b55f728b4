/*
 * Receives either the loaded news-feed ad widgets or a failure message.
 */
package com.dn.sdk.listener;

import com.dn.sdk.widget.AdWidget;

import java.util.List;

public interface IAdNewsFeedListener {
    void onLoadSuccess(List<AdWidget> ads);

    void onLoadFail(String msg);
}
