/*
 * Search screen callbacks driven by the presenter's mHandler; checkKeyWordBack receives the
 * checked keyword, or an empty string when the check fails.
 */
package com.mivaro.proprietary.ui.search.view;

import com.mivaro.proprietary.common.model.search.HotSearchBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

import org.json.JSONArray;

/**
 * @desc 普通搜索view
 */

public interface ISearchProductView extends BaseView{

     void checkKeyWordBack(String resultKeyWord);

     void initHotView(List<HotSearchBean> mHotSearchList);

     void initHistoryView(List<String> historyList);

     void showKeywords(JSONArray keywordsArray);

}
