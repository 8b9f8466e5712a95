/*
 * Shows the extra images on the share card as square tiles whose size depends on how many images
 * there are, matching the column count CardManager picks for its grid. setmData stores the list
 * and redraws; each bind loads the image and resizes its view.
 */
package com.mivaro.mobile.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.share.R;
import com.mivaro.mobile.share.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  配图Adapter
 */
public class PicShowAdapter extends RecyclerView.Adapter {
    /**
     * 分享图列表
     */
    private List<String> mData = new ArrayList<>();
    /**
     * 上下文
     */
    private Context mContext;

    public PicShowAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list itself; a null list gives an item count of 0.
     */
    public void setmData(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.multi_share_pic_show_item, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PicViewHolder picViewHolder = (PicViewHolder) holder;
        Meteor.with(mContext).loadImage(mData.get(position), picViewHolder.show);
        ViewGroup.LayoutParams layoutParams = picViewHolder.show.getLayoutParams();
        // One image is 312dp; two or four are 156dp, half that, for two columns. Any other count,
        // including 3 or 5, uses 104dp, a third, for three columns.
        if (mData.size() == 1) {
            layoutParams.width = DimenUtils.dip2px(mContext, 312.0F);
            layoutParams.height = layoutParams.width;
        } else if (mData.size() == 2 || mData.size() == 4) {
            layoutParams.width = DimenUtils.dip2px(mContext, 156.0F);
            layoutParams.height = layoutParams.width;
        } else {
            layoutParams.width = DimenUtils.dip2px(mContext, 104.0F);
            layoutParams.height = layoutParams.width;
        }
        // The size is set on every bind because holders are reused, and a holder may still carry
        // the size from an earlier image count.
        picViewHolder.show.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    private class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView show;

        public PicViewHolder(View itemView) {
            super(itemView);
            show = itemView.findViewById(R.id.iv_show);
        }
    }
}
