/*
 * Attaches a PicAdapter for the given images to a horizontal RecyclerView, and gives the card
 * manager and callers access to its selection. The constructor copies the URLs, and
 * initPictureSelector creates the adapter, which preselects the first image. Before
 * initPictureSelector runs, setCardManager is ignored and getSelectedImages returns an empty list.
 */
package com.mivaro.mobile.share.manager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.share.adapter.PicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:    图片选择manager
 */
public class PictureSelectorManager {
    /**
     * 图片集合
     */
    private List<String> mImageBeans;
    /**
     * 图片Grid
     */
    private RecyclerView mGridView;
    /**
     * 图片Adapter
     */
    private PicAdapter mAdapter;
    /**
     * 宿主
     */
    private SuningBaseActivity mActivity;

    public PictureSelectorManager(SuningBaseActivity activity, RecyclerView homeRecyclerView, List<String> models) {
        mActivity = activity;
        mGridView = homeRecyclerView;
        mImageBeans = new ArrayList<>();
        // A null models list throws NullPointerException. The copy keeps later changes to the
        // caller's list away from the adapter, which holds mImageBeans itself.
        for (String model : models) {
            mImageBeans.add(model);
        }
    }

    /**
     * 初始化图片选择功能
     */
    public void initPictureSelector() {
        mAdapter = new PicAdapter(mActivity);
        mGridView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        // The data is set before the adapter is attached, so the list first appears with the first
        // image already selected.
        mAdapter.setmData(mImageBeans);
        mGridView.setAdapter(mAdapter);
    }

    public void setCardManager(ICardManager cardManager) {
        // Only stores the manager; the card is not updated with the current selection until the
        // next click on an image.
        if (mAdapter != null) {
            mAdapter.setCardManager(cardManager);
        }
    }

    /**
     * 获取图片选择列表
     */
    public List<String> getSelectedImages() {
        if (mAdapter != null) {
            return mAdapter.getSelected();
        }
        // A new, modifiable empty list, unlike the read-only view returned once the adapter
        // exists.
        return new ArrayList<>();
    }

}
