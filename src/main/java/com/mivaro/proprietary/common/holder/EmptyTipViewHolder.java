/*
 * Wraps a list item view and looks up its tip text view and tip image view once, at construction,
 * so an adapter can fill them on each bind without searching the view again.
 */
package com.mivaro.proprietary.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;

public class EmptyTipViewHolder extends RecyclerView.ViewHolder {

    public TextView mTipTv;
    public ImageView mTipImg;

    public EmptyTipViewHolder(View itemView) {
        super(itemView);
        mTipTv = (TextView) itemView.findViewById(R.id.tip_tv);
        mTipImg = (ImageView) itemView.findViewById(R.id.tip_img);
    }
}
