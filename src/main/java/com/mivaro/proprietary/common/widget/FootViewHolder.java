package com.mivaro.proprietary.common.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;

/**
 * 功能：列表底部的加载更多行（R.layout.layout_refresh_footer）；适配器按加载状态切换三个视图的可见性
 */
public class FootViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar pbLoading;
    public TextView tvLoading;
    public LinearLayout llEnd;

    public FootViewHolder(View itemView) {
        super(itemView);
        pbLoading = (ProgressBar) itemView.findViewById(R.id.pb_loading);
        tvLoading = (TextView) itemView.findViewById(R.id.tv_loading);
        llEnd = (LinearLayout) itemView.findViewById(R.id.ll_end);
    }
}
