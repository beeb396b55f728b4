/*
 * Displays custom-render feed ads in a RecyclerView, one row per AdWidget from the list given at
 * construction. Rows are inflated from sdk_item_news_feed. Binding fills the two text views and
 * moves the widget's ready-made ad view into the row's container.
 */
package com.dn.sdk.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.sdk.R;
import com.dn.sdk.widget.AdWidget;

import java.util.List;

/**
 * One row per custom-render feed ad: its title, description and ad view.
 */
public class NewsFeedAdapter extends RecyclerView.Adapter<NewsFeedAdapter.Holder> {
    private final List<AdWidget> items;

    public NewsFeedAdapter(List<AdWidget> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_news_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AdWidget widget = items.get(position);
        holder.title.setText(widget.getTitle());
        holder.description.setText(widget.getDescription());
        View adView = widget.getView();
        // An Android view can have only one parent, and a widget's view may still sit in another
        // row, so it is detached first; otherwise addView would throw.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clears the ad this recycled row showed before.
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(adView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final FrameLayout adContainer;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            description = itemView.findViewById(R.id.tv_desc);
            adContainer = itemView.findViewById(R.id.fl_ad);
        }
    }
}
