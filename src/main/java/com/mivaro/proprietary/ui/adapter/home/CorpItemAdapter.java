/*
 * Lays out home page tags three per row, each cell showing a banner image that opens a web page
 * when tapped. The constructor splits the tag list into a fixed number of rows of up to three
 * consecutive tags, and the row count comes from the caller, not from the tag count. On bind, each
 * row fills its left, middle and right cells in order and hides cells that have no tag. Clicks
 * start WebViewActivity with the tag's link URL and a title string.
 */
package com.mivaro.proprietary.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.home.HomeTagModel;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 中间tag适配器
 */
public class CorpItemAdapter extends RecyclerView.Adapter<CorpItemAdapter.CorpViewHolder> {

    private Context mContxt;
    List<HomeTagModel> homeTagModels;
    /**
     * Row count returned by getItemCount; rows beyond the available tags are empty and rows below
     * the needed count drop trailing tags.
     */
    private int size;
    /**
     * One inner list per row, built once in the constructor; the tag list is not re-read after
     * construction.
     */
    private List<List<HomeTagModel>> parentList;

    public CorpItemAdapter(Context context, List<HomeTagModel> tags, int size) {
        mContxt = context;
        this.homeTagModels = tags;
        this.size = size;
        parentList = new ArrayList<>(size);
        // tags must be non-null, since its size is read here.
        int listSize = tags.size();
        // Row i takes indices 3i, 3i+1 and 3i+2 where they exist; for example, 7 tags with size 3
        // give rows [0,1,2], [3,4,5] and [6].
        for (int i = 0; i < size; i++) {
            List<HomeTagModel> homeTagModels = new ArrayList<>();
            int firstIndex = (i * 3);
            if (firstIndex < listSize) {
                homeTagModels.add(tags.get(firstIndex));
            }
            int sencondIndex = (i * 3) + 1;
            if (sencondIndex < listSize) {
                homeTagModels.add(tags.get(sencondIndex));
            }
            int thirdIndex = (i * 3) + 2;
            if (thirdIndex < listSize) {
                homeTagModels.add(tags.get(thirdIndex));
            }
            // Rows are added even when empty, so every index below size is valid for
            // parentList.get.
            parentList.add(homeTagModels);
        }

    }

    @Override
    public CorpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CorpViewHolder(LayoutInflater.from(mContxt).inflate(R.layout.adapter_corp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CorpViewHolder holder, int position) {
        // Final so the click listeners below can read from this row's list.
        final List<HomeTagModel> homeTagModels = parentList.get(position);
        int siz = homeTagModels.size();
        HomeTagModel tag1 = null;
        HomeTagModel tag2 = null;
        HomeTagModel tag3 = null;
        // An empty row, or any size not listed, leaves all three tags null and hides every cell.
        switch (siz) {
            case 3:
                tag1 = homeTagModels.get(0);
                tag2 = homeTagModels.get(1);
                tag3 = homeTagModels.get(2);
                break;
            case 2:
                tag1 = homeTagModels.get(0);
                tag2 = homeTagModels.get(1);
                break;
            case 1:
                tag1 = homeTagModels.get(0);
                break;
        }
        // Each cell is set visible again here because a recycled holder may have been hidden for a
        // shorter row.
        if (tag1 != null) {
            // The image URL joins the shared banner prefix with the tag's picture path.
            String url = ImageURIBuilder.buildBannerUrl(SuningUrl.getInstance().httpBannerImageCatentriesPrefix, tag1.getPicUrl());
            holder.leftLayout.setVisibility(View.VISIBLE);
            // When hosted by MainActivity, the activity's simple class name is passed as an extra
            // argument to the image loader.
            if (mContxt instanceof MainActivity) {
                ImageLoaderUtil.display(url, holder.photo_left, false, ((MainActivity) mContxt).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(url, holder.photo_left, false);
            }
            holder.leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContxt, WebViewActivity.class);
                    // The tag's link URL goes into the "background" extra, which WebViewActivity
                    // reads as the page to load.
                    intent.putExtra("background", homeTagModels.get(0).getLinkUrl());
                    intent.putExtra("isShowTitle", true);
                    intent.putExtra("activityName", mContxt.getString(R.string.home_corp));
                    mContxt.startActivity(intent);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space, so the remaining cells stay
            // in their left and middle positions.
            holder.leftLayout.setVisibility(View.INVISIBLE);
        }

        // Same steps as the left cell, using the row's second tag.
        if (tag2 != null) {
            String url = ImageURIBuilder.buildBannerUrl(SuningUrl.getInstance().httpBannerImageCatentriesPrefix, tag2.getPicUrl());
            holder.midLayout.setVisibility(View.VISIBLE);
            if (mContxt instanceof MainActivity) {
                ImageLoaderUtil.display(url, holder.photo_mid, false, ((MainActivity) mContxt).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(url, holder.photo_mid, false);
            }
            holder.midLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContxt, WebViewActivity.class);
                    intent.putExtra("background", homeTagModels.get(1).getLinkUrl());
                    intent.putExtra("isShowTitle", true);
                    intent.putExtra("activityName", mContxt.getString(R.string.home_corp));
                    mContxt.startActivity(intent);
                }
            });
        } else {
            holder.midLayout.setVisibility(View.INVISIBLE);
        }

        // Same steps as the left cell, using the row's third tag.
        if (tag3 != null) {
            String url = ImageURIBuilder.buildBannerUrl(SuningUrl.getInstance().httpBannerImageCatentriesPrefix, tag3.getPicUrl());
            holder.rightLayout.setVisibility(View.VISIBLE);
            if (mContxt instanceof MainActivity) {
                ImageLoaderUtil.display(url, holder.photo_right, false, ((MainActivity) mContxt).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(url, holder.photo_right, false);
            }
            holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContxt, WebViewActivity.class);
                    intent.putExtra("background", homeTagModels.get(2).getLinkUrl());
                    intent.putExtra("isShowTitle", true);
                    intent.putExtra("activityName", mContxt.getString(R.string.home_corp));
                    mContxt.startActivity(intent);
                }
            });
        } else {
            holder.rightLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Uses the constructor's size, not the tag count, so it can differ from the number of
        // non-empty rows.
        return this.size;
    }

    /**
     * Holds the image and the clickable container for each of the three cells.
     */
    class CorpViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView photo_left;
        SimpleDraweeView photo_mid;
        SimpleDraweeView photo_right;
        RelativeLayout leftLayout;
        RelativeLayout midLayout;
        RelativeLayout rightLayout;

        public CorpViewHolder(View itemView) {
            super(itemView);
            photo_left = itemView.findViewById(R.id.corpAdapter_photo_left);
            photo_mid = itemView.findViewById(R.id.corpAdapter_photo_mid);
            photo_right = itemView.findViewById(R.id.corpAdapter_photo_right);
            leftLayout = itemView.findViewById(R.id.corpAdapter_photo_leftLayout);
            midLayout = itemView.findViewById(R.id.corpAdapter_photo_midLayout);
            rightLayout = itemView.findViewById(R.id.corpAdapter_photo_rightLayout);
        }
    }
}
