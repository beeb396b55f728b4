/*
 * A vertical list of operation slots. Each call to setDataList or setRankVal clears the layout and
 * inflates one item per ActionData, showing its icon. The item whose id is 1 shows a rank badge,
 * and items with a redirect get a click handler. Because both setters rebuild everything from the
 * stored list and rank, they can be called in either order, and the latest values of both are
 * shown.
 */
package com.obvadex.game.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dn.drouter.ARouteHelper;
import com.obvadex.base.image.loader.ImageLoader;
import com.obvadex.common.util.ScreenUtils;
import com.obvadex.game.R;
import com.obvadex.game.bean.ActionBean;

import java.util.List;

/**
 * 运营位展示，有多个运营位运营位管理组件
 */
public class ActionView extends LinearLayout {
    /**
     * 运营位数据
     */
    private List<ActionBean.ActionData> actionDataList;
    /**
     * 排行榜数值
     */
    private int rankValue = 0;

    public ActionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }


    public void setDataList(List<ActionBean.ActionData> dataList) {
        this.actionDataList = dataList;
        refreshItems();
    }

    /**
     * 刷新布局
     */
    private void refreshItems() {
        removeAllViews();
        // A null or empty list leaves the view with no children.
        if (actionDataList == null || actionDataList.size() == 0) {
            return;
        }
        for (int i = 0; i < actionDataList.size(); i++) {
            ActionBean.ActionData actionData = actionDataList.get(i);
            // Inflated without a parent, so the explicit params below decide the size: wrapped
            // width, 70 dp tall, centred horizontally, with a 5 dp gap above every item after the
            // first.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.game_action_item, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(70));
            if (i > 0) {
                layoutParams.topMargin = ScreenUtils.dp2px(5);
            }
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            view.setLayoutParams(layoutParams);
            TextView tvBadge = view.findViewById(R.id.tv_badge);
            // Other items use INVISIBLE rather than GONE, so they keep the badge's space; the
            // badge text is still set on every item.
            tvBadge.setVisibility(actionData.id == 1 ? View.VISIBLE : View.INVISIBLE);
            // Values below 999 show plainly, e.g. 42. Values of 999 or more show the number with a
            // plus, e.g. 1200 becomes "1200+".
            if (rankValue < 999) {
                tvBadge.setText(String.valueOf(rankValue));
            } else {
                tvBadge.setText(rankValue + "+");
            }
            ImageView imageView = view.findViewById(R.id.iv_icon);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(getContext(), actionData.icon, imageView);
            // Items whose redirect is null or empty get no click listener at all.
            if (!TextUtils.isEmpty(actionData.redirect)) {
                view.setOnClickListener(v -> handleItemClick(actionData, v));
            }
            addView(view);
        }
    }

    /**
     * 处理点击事件
     */
    private void handleItemClick(ActionBean.ActionData actionData, View view) {
        // Type 1 starts the route for a result with request code 101, and type 3 invokes the built
        // route; any other type does nothing. Both branches cast getContext() to Activity.
        if (actionData.actType == 1) { // 内部跳转
            ARouteHelper.routeSkipForResult(((Activity) getContext()), actionData.redirect, null, 101);
        } else if (actionData.actType == 3) {
            ARouteHelper.build(actionData.redirect).invoke((Activity) getContext());
        }
    }

    /**
     * 设置排行榜数值
     *
     * @param rank 排行榜数值
     */
    public void setRankVal(int rank) {
        // Rebuilds every item, which reloads each icon, so the new badge text appears.
        rankValue = rank;
        refreshItems();
    }

}
