/*
 * Shows the share images in a list where the user picks which ones to share, and numbers each
 * picked image by the order it was picked. setmData replaces the list, resets the selection to the
 * first image and redraws. Each click toggles that image's URL in the shared selection list,
 * refuses to drop the last selected image, then redraws every item and pushes the selection to the
 * card manager so the preview card follows. On bind, an image's rank in the selection becomes a
 * badge drawable and a background, so numbers are recomputed on every redraw.
 */
package com.mivaro.mobile.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.share.R;
import com.mivaro.mobile.share.manager.ICardManager;
import com.mivaro.mobile.share.util.DimenUtils;
import com.mivaro.mobile.share.util.SPMUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:  多个图分享适配器
 */
public class PicAdapter extends RecyclerView.Adapter {
    /**
     * 分享图列表
     */
    private List<String> mData = new ArrayList<>();
    /**
     * 用户选择的图片
     */
    private List<String> mSelected = new ArrayList<>();
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 卡片管理类
     */
    private ICardManager cardManager;

    public PicAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy. The selection is cleared before it is
     * re-seeded, so URLs picked from the old list do not stay selected.
     */
    public void setmData(List<String> mData) {
        this.mData = mData;
        mSelected.clear();
        setSelectedData();
        notifyDataSetChanged();
    }

    /**
     * 设置默认选中第一个图片
     */
    private void setSelectedData() {
        // An empty or null list, or a null first entry, leaves the selection empty. Otherwise the
        // first URL becomes selection number 1, and a "check1" click is logged as if the user had
        // picked it.
        if (mData != null && mData.size() != 0 && mData.get(0) != null) {
            mSelected.add(mData.get(0));
            SPMUtil.setSpmClick("as8zfRaaaa", "SharePic", "check1");
        }
    }

    public void setCardManager(ICardManager cardManager) {
        this.cardManager = cardManager;
    }

    /**
     * 获取用户选择的图片
     */
    public List<String> getSelected() {
        // A read-only view of the live selection: later clicks show through it, but callers cannot
        // change it.
        return Collections.unmodifiableList(mSelected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_pic_item, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PicViewHolder picViewHolder = (PicViewHolder) holder;
        // Badge and background both come from the image's 1-based rank in the selection. For
        // example, with selection [B, A], A shows badge 2 on the red background, while an
        // unselected C shows multi_share_no on the white one.
        Meteor.with(mContext).loadImage(mData.get(position), picViewHolder.iv);
        picViewHolder.state.setImageResource(getNumberResourceId(getNumberIndex(position)));
        picViewHolder.light.setBackgroundResource(getBgResourceId(getNumberIndex(position)));
        picViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selected URL is removed only while another stays selected, otherwise the toast
                // is shown instead. An unselected URL is appended to the end, so it takes the next
                // number. Event names use position + 1, so tapping the third item logs check3 or
                // uncheck3.
                if (mData != null && mSelected != null && mData.size() > position) {
                    String url = mData.get(position);
                    // Matching is by URL, so duplicate URLs in the list share one selection entry
                    // and toggle together.
                    if (mSelected.contains(url)) {
                        if (mSelected.size() > 1) {
                            mSelected.remove(url);
                            SPMUtil.setSpmClick("as8zfRaaaa", "SharePic", "uncheck" + (position + 1));
                        } else {
                            SuningToaster.showMessage(mContext, R.string.share_choose_notice);
                        }
                    } else {
                        SPMUtil.setSpmClick("as8zfRaaaa", "SharePic", "check" + (position + 1));
                        mSelected.add(url);
                    }
                    // A full refresh is needed because removing one image renumbers every image
                    // picked after it. For example, removing A from [A, B, C] turns B into 1 and C
                    // into 2.
                    PicAdapter.this.notifyDataSetChanged();
                    // The card manager receives the live selection list, not a copy.
                    notifyCardManager();
                }
            }
        });
    }

    private void notifyCardManager() {
        if (cardManager != null && mSelected != null) {
            cardManager.setImage(mSelected);
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * 获取数字下标
     */
    private int getNumberIndex(int position) {
        // A position outside the list is drawn as unselected (rank 0).
        if (mData == null || mData.size() <= position) {
            return 0;
        }
        String url = mData.get(position);
        if (mSelected.contains(url)) {
            //选中
            return mSelected.indexOf(url) + 1;
        } else {
            return 0;
        }
    }

    /**
     * 获取数字资源
     */
    private int getNumberResourceId(int position) {
        // Rank 0 means unselected; ranks 1 to 5 map to their numbered badges.
        switch (position) {
            case 0:
                return R.drawable.multi_share_no;
            case 1:
                return R.drawable.multi_share_1;
            case 2:
                return R.drawable.multi_share_2;
            case 3:
                return R.drawable.multi_share_3;
            case 4:
                return R.drawable.multi_share_4;
            case 5:
                return R.drawable.multi_share_5;
            default:
                return -1;
        }
    }

    /**
     * 获取背景资源
     */
    private int getBgResourceId(int position) {
        // Unselected items get the white background; ranks 1 to 5 all share the red one.
        switch (position) {
            case 0:
                return R.drawable.bg_btn_white_round_corner_share_multi;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return R.drawable.bg_btn_red_round_corner_share_multi;
            default:
                return -1;
        }
    }

    private class PicViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView iv;
        public ImageView state;
        public ImageView light;

        public PicViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_pic);
            // The 6dp corner radius is converted to pixels for the current screen density.
            iv.setRoundRadius(DimenUtils.dip2px(mContext, 6.0F));
            state = itemView.findViewById(R.id.iv_state);
            light = itemView.findViewById(R.id.iv_light);

        }
    }
}
