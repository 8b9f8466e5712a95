/*
 * Shows a row of tabs from a string array, marking the tab at tabPosition as selected. Taps are
 * reported to an optional listener together with the tapped adapter position. setTabStr and
 * setTabPosition only store their values, so the caller must notify the adapter for the change to
 * be redrawn. tabPosition starts at 0, so the first tab is selected until it is set.
 */
package com.mivaro.proprietary.ui.adapter.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;

/**
 * @classname :OrderTabAdapter
 * @scoup : 顶部用模块 Adapter
 */

public class OrderTabAdapter extends RecyclerView.Adapter<OrderTabAdapter.TabViewHolder> {

    private String[] tabStr;

    public onItemClickListener onItemClickListener;

    private int tabPosition;

    public void setTabStr(String[] strings) {
        tabStr = strings;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TabViewHolder tabViewHolder, int position) {
        // A null or empty label is shown as an empty string.
        tabViewHolder.tabTv.setText(TextUtils.isEmpty(tabStr[position]) ? "" : tabStr[position]);
        // The selected state is set both ways on every binding, so a recycled view doesn't keep a
        // stale highlight.
        if (position == tabPosition) {
            tabViewHolder.tabTv.setSelected(true);
        } else {
            tabViewHolder.tabTv.setSelected(false);
        }
        tabViewHolder.tabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time, not bound, so it reflects moves
                    // since binding; it returns RecyclerView.NO_POSITION while an update is
                    // pending.
                    onItemClickListener.onItemClick(v, tabViewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array yields no tabs.
        return tabStr == null ? 0 : tabStr.length;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        private TextView tabTv;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabTv = itemView.findViewById(R.id.tab_tv);
        }
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View view, int pos);
    }
}
