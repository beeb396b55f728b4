package me.majiajie.pagerbottomtabstrip;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

/**
 * Stand-in for pager-bottom-tab-strip's NavigationController (me.majiajie, not served here): one
 * tab per item, the selected one in its checked colour; selection follows a ViewPager both ways
 * and is reported to the listeners.
 */
public class NavigationController {
    private final PageNavigationView view;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<Integer> checkedColors = new ArrayList<>();
    private final int defaultColor;
    private final List<SimpleTabItemSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;

    NavigationController(PageNavigationView view, PageNavigationView.MaterialBuilder builder) {
        this.view = view;
        this.defaultColor = builder.defaultColor;
        LinearLayout row = new LinearLayout(view.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < builder.titles.size(); i++) {
            TextView tab = new TextView(view.getContext());
            tab.setText(builder.titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, builder.items.get(i)[0], 0, 0);
            final int index = i;
            tab.setOnClickListener(v -> setSelect(index));
            row.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
            checkedColors.add(builder.items.get(i)[1]);
        }
        view.removeAllViews();
        view.addView(row);
        if (!tabs.isEmpty()) {
            setSelect(0);
        }
    }

    public void setSelect(int index) {
        int old = selected;
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == index ? checkedColors.get(i) : defaultColor);
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        if (old != index && old != -1) {
            for (SimpleTabItemSelectedListener listener : listeners) {
                listener.onSelected(index, old);
            }
        }
    }

    public int getSelected() {
        return selected;
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected) {
                    setSelect(position);
                }
            }
        });
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void hideBottomLayout() {
        view.setVisibility(View.GONE);
    }
}
