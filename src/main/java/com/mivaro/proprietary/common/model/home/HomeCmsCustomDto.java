/*
 * Groups the home page CMS campaign data: an int start position plus two lists of
 * HomeModelContents floors, one main and one recommended. The accessors pass references straight
 * through, so an unset list stays null and startPosition defaults to 0.
 */
package com.mivaro.proprietary.common.model.home;

import java.util.List;

/**
 * 描述：首页CMS活动数据
 *
 */

public class HomeCmsCustomDto {

    private int startPosition;
    private List<HomeModelContents> mMainList ;
    private List<HomeModelContents> mCmsRecommendList ;

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public List<HomeModelContents> getmMainList() {
        return mMainList;
    }

    public void setmMainList(List<HomeModelContents> mMainList) {
        this.mMainList = mMainList;
    }

    public List<HomeModelContents> getmCmsRecommendList() {
        return mCmsRecommendList;
    }

    public void setmCmsRecommendList(List<HomeModelContents> mCmsRecommendList) {
        this.mCmsRecommendList = mCmsRecommendList;
    }
}
