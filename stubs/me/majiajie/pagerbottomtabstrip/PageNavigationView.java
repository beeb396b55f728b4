/*
 * Keeps each tab's drawable and checked colour as an int pair, with titles in a parallel list, and
 * passes the builder with this view to NavigationController.
 */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for pager-bottom-tab-strip's bottom navigation view (me.majiajie, not served here):
 * material() collects tabs (icon, title, checked colour), build() lays them out in a row and
 * hands back the NavigationController that selects them.
 */
public class PageNavigationView extends FrameLayout {

    public PageNavigationView(Context context) {
        super(context);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        final List<int[]> items = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        int defaultColor = Color.GRAY;

        public MaterialBuilder addItem(int drawable, String title, int checkedColor) {
            items.add(new int[]{drawable, checkedColor});
            titles.add(title);
            return this;
        }

        public MaterialBuilder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        public MaterialBuilder enableAnimateLayoutChanges() {
            setLayoutTransition(new android.animation.LayoutTransition());
            return this;
        }

        public NavigationController build() {
            return new NavigationController(PageNavigationView.this, this);
        }
    }
}
