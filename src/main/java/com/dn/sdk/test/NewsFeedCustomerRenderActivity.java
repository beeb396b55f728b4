/*
 * Test screen that requests custom-rendered news-feed ads through AdLoadManager and lists the
 * returned widgets in a RecyclerView.
 */
package com.dn.sdk.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.sdk.AdLoadManager;
import com.dn.sdk.R;
import com.dn.sdk.databinding.ActivityNewsFeedBinding;
import com.dn.sdk.listener.IAdNewsFeedListener;
import com.dn.sdk.widget.AdWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流自定义渲染
 */
public class NewsFeedCustomerRenderActivity extends AppCompatActivity {

    NewsFeedAdapter adapter;
    List<AdWidget> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityNewsFeedBinding activityNewsFeedBinding = DataBindingUtil.setContentView(this, R.layout.activity_news_feed);

        // The request starts before the adapter exists, so the success callback checks adapter for
        // null. items is still filled in that case, and the adapter picks it up when it is
        // created.
        AdLoadManager.getInstance().loadNewsFeedCustomerRender(this, "YOUR_AD_POSITION_ID", 5, new IAdNewsFeedListener() {
            @Override
            public void onLoadSuccess(List<AdWidget> ads) {
                // items is the same list the adapter holds, so replacing its contents and
                // notifying refreshes the screen. Each success replaces the earlier results.
                items.clear();
                items.addAll(ads);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoadFail(String msg) {

            }
        });

        adapter = new NewsFeedAdapter(items);
        RecyclerView recycleView = activityNewsFeedBinding.recycleView;
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }
}
