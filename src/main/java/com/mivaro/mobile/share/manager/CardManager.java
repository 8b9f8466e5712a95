/*
 * Builds the share preview card and renders it to a bitmap. setImage receives the current
 * selection, puts the first image into the large view and passes the rest to the PicShowAdapter.
 * It also installs a grid whose column count matches the tile sizes that adapter uses.
 * getCardBitmap draws the card layout as it currently looks into a new bitmap. The views and
 * adapter all come from the Builder.
 */
package com.mivaro.mobile.share.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.share.adapter.PicShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  卡片管理类
 */

public class CardManager implements ICardManager {
    private static final String TAG = "CardManager";
    /**
     * 宿主
     */
    protected SuningBaseActivity mActivity;
    /**
     * 卡片ViewGroup
     */
    private ViewGroup mCardLayout;
    /**
     * 图片Adapter
     */
    private PicShowAdapter picShowAdapter;
    /**
     * 图片视图
     */
    private ImageView mImage1;
    /**
     * 图片列表
     */
    private RecyclerView recyclerView;

    /**
     * 已加载到卡片的Url list
     */
    private SparseArray<String> mLoadedUrlList = new SparseArray<>(5);

    protected CardManager(Builder builder) {
        this.mActivity = builder.activity;
        this.mCardLayout = builder.cardLayout;
        this.mImage1 = builder.image1;
        this.recyclerView = builder.recyclerView;
        this.picShowAdapter = builder.picShowAdapter;
    }

    @Override
    public void setImage(List<String> models) {
        if (mActivity == null) {
            return;
        }
        // A null or empty list leaves the card unchanged.
        if (models != null && models.size() > 0) {
            Meteor.with(mActivity).loadImage(models.get(0), mImage1);
            //分享图展示
            List<String> copyList = new ArrayList<>();
            // Copying means removing the first entry does not alter the caller's list, which is
            // PicAdapter's live selection.
            copyList.addAll(models);
            copyList.remove(0);
            picShowAdapter.setmData(copyList);
            GridLayoutManager gridLayoutManager = null;
            // The column count is based on the remaining images. For example, five selected leaves
            // four, which gives a 2-by-2 grid of 156dp tiles. A single selected image leaves none,
            // so the grid gets 3 columns and no tiles.
            if (copyList.size() == 1) {
                //只有一张
                gridLayoutManager = new GridLayoutManager(mActivity, 1);
            } else if (copyList.size() == 2 || copyList.size() == 4) {
                //2张或4张
                gridLayoutManager = new GridLayoutManager(mActivity, 2);
            } else {
                //default
                gridLayoutManager = new GridLayoutManager(mActivity, 3);
            }
            recyclerView.setLayoutManager(gridLayoutManager);
        }
    }

    @Override
    public SparseArray<String> getLoadedUrlList() {
        // Returns the array itself, so callers share and can change it.
        return mLoadedUrlList;
    }

    /**
     * 获取卡片图
     */
    public Bitmap getCardBitmap() {
        if (mCardLayout == null) {
            return null;
        }
        return loadBitmapFromView(mCardLayout);
    }

    /**
     * 加载bitmap
     */
    private Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // The view must already be laid out: with a width or height of 0, createBitmap throws
        // IllegalArgumentException. The bitmap comes from drawing the view onto a new ARGB_8888
        // canvas at its current size.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        return bitmap;
    }

    /**
     * Only the activity is required; the setters chain, and any view left unset stays null.
     */
    public static class Builder {
        /**
         * 宿主
         */
        private SuningBaseActivity activity;
        /**
         * 卡片layout
         */
        private ViewGroup cardLayout;
        /**
         * 图片View
         */
        private ImageView image1;
        /**
         * 配图Adapter
         */
        private PicShowAdapter picShowAdapter;
        /**
         * 配图RecyclerView
         */
        private RecyclerView recyclerView;

        public Builder(SuningBaseActivity activity) {
            this.activity = activity;
        }

        public Builder setCardLayout(ViewGroup cardLayout) {
            this.cardLayout = cardLayout;
            return this;
        }

        public Builder setImage1(ImageView image1) {
            this.image1 = image1;
            return this;
        }

        public Builder setPicShowAdapter(PicShowAdapter picShowAdapter) {
            this.picShowAdapter = picShowAdapter;
            return this;
        }

        public Builder setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        /**
         * 构建
         */
        public CardManager build() {
            return new CardManager(this);
        }
    }
}
