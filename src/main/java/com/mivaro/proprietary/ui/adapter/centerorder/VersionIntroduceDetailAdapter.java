/*
 * Shows the modules of one version: each row has a bullet-prefixed title, an introduction text and
 * up to two images. addList swaps in the whole list and refreshes. onBindViewHolder then picks one
 * of four image arrangements, depending on which of the left and right image URLs are blank, and
 * loads the images through ImageLoaderUtil.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.update.VersionIntroduceDetailListBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class VersionIntroduceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced wholesale by addList and may become null, in which case getItemCount reports no
     * rows.
     */
    private List<VersionIntroduceDetailListBean.QueryVersionModularListBean> mData = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public VersionIntroduceDetailAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }


    /**
     * Keeps the caller's list reference instead of appending to mData, so entries shown before are
     * dropped and later edits to that list appear at the next bind.
     */
    public void addList(List<VersionIntroduceDetailListBean.QueryVersionModularListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_version_introduce_detail, parent, false);
        return new VersionIntroduceViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VersionIntroduceViewHolder) {
            final VersionIntroduceViewHolder itemHolder = (VersionIntroduceViewHolder) holder;
            // A non-blank title is prefixed with a bullet and two tab characters; a blank one
            // leaves the title empty.
            itemHolder.titleTv.setText(TextUtils.isEmpty(mData.get(position).getVersionTitle()) ? ("") :
                    "•\t\t" + mData.get(position).getVersionTitle());
            itemHolder.contentTv.setText(TextUtils.isEmpty(mData.get(position).getVersionIntroduce()) ? ("") :
                    mData.get(position).getVersionIntroduce());
            // Both images are made visible first because a recycled holder may still carry
            // INVISIBLE or GONE from a previous row; each branch below then hides what it does not
            // use.
            itemHolder.leftImg.setVisibility(View.VISIBLE);
            itemHolder.rightImg.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(mData.get(position).getImageUrlLeft()) &&
                    !TextUtils.isEmpty(mData.get(position).getImageUrlRight())){
                ImageLoaderUtil.display(mData.get(position).getImageUrlLeft(), itemHolder.leftImg, false);
                ImageLoaderUtil.display(mData.get(position).getImageUrlRight(), itemHolder.rightImg, false);
            }else if(!TextUtils.isEmpty(mData.get(position).getImageUrlLeft()) &&
                    TextUtils.isEmpty(mData.get(position).getImageUrlRight())){
                ImageLoaderUtil.display(mData.get(position).getImageUrlLeft(), itemHolder.leftImg, false);
                // INVISIBLE keeps the right slot's space in the row, unlike GONE in the last
                // branch.
                itemHolder.rightImg.setVisibility(View.INVISIBLE);
            }else if(TextUtils.isEmpty(mData.get(position).getImageUrlLeft()) &&
                    !TextUtils.isEmpty(mData.get(position).getImageUrlRight())){
                // With only a right URL, that image is drawn in the left slot and the right slot
                // is hidden. For example, left "" and right "b.png" puts b.png in leftImg and
                // leaves rightImg INVISIBLE, so a single image always sits on the left.
                ImageLoaderUtil.display(mData.get(position).getImageUrlRight(), itemHolder.leftImg, false);
                itemHolder.rightImg.setVisibility(View.INVISIBLE);
            }else{
                // With neither URL set, both image views are GONE and take no space in the row.
                itemHolder.leftImg.setVisibility(View.GONE);
                itemHolder.rightImg.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    public class VersionIntroduceViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView titleTv;
        TextView contentTv;

        SimpleDraweeView leftImg;
        SimpleDraweeView rightImg;


        public VersionIntroduceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            contentTv = (TextView) itemView.findViewById(R.id.tv_content);
            leftImg = (SimpleDraweeView) itemView.findViewById(R.id.img_left);
            rightImg = (SimpleDraweeView) itemView.findViewById(R.id.img_right);
        }
    }
}
