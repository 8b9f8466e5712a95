/*
 * Activity for the folding-screen page. onCreate inflates activity_folding and finds the
 * FSRecommendNewView. It registers itself as the view's IRecommendView, so the view can show and
 * hide the base class's loading view, and then calls setParams with 8 and an empty list.
 */
package com.mivaro.mobile.foldingscreen;

import android.os.Bundle;

import com.mivaro.mobile.R;
import com.mivaro.mobile.snbase.SNBaseActivity;

import java.util.ArrayList;

/**
 * @desp 折叠屏页面
 */
public class SuningFoldingActivity extends SNBaseActivity implements FSRecommendNewView.IRecommendView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folding);
        FSRecommendNewView recommendNewView = (FSRecommendNewView) findViewById(R.id.fsr_recommendview);
        // The activity is registered before setParams runs, so any loading callback that setParams
        // triggers already has a receiver.
        recommendNewView.setiRecommendView(this);
        recommendNewView.setParams(8, new ArrayList<String>());
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return false;
    }
}
