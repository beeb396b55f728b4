/*
 * Immutable holder that pairs a feed ad's title and description with the view the ad is bound to;
 * NewsFeedAdLoader builds it and NewsFeedAdapter displays it.
 */
package com.dn.sdk.widget;

import android.view.View;

/**
 * One custom-render feed ad: its title, description and the view that shows it.
 */
public class AdWidget {
    private final String title;
    private final String description;
    private final View view;

    public AdWidget(String title, String description, View view) {
        this.title = title;
        this.description = description;
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public View getView() {
        return view;
    }
}
