/*
 * Lets the user pick a city from a server-provided list and hands the chosen PoiCityModel back to
 * the calling screen. onCreate binds the views and then starts PoiCityListTask. onNetResult either
 * fills the alphabetical list, hot cities and letter index bar, or shows the empty layout. Each
 * text change in the search box runs a local search over the loaded cities and provinces. It
 * switches between the full list, the expandable results and the no-result layout. Each selection
 * path (list item, location city, search group or search child) ends in setDataCallBack, which
 * stores the city in history, sets RESULT_OK with extra "poiaddress_city" and finishes.
 */
package com.mivaro.mobile.ebuy.poiaddress.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.adapter.PoiCityListAdapter;
import com.mivaro.mobile.ebuy.poiaddress.adapter.PoiCitySearchExpandAdapter;
import com.mivaro.mobile.ebuy.poiaddress.custom.ClearEditText;
import com.mivaro.mobile.ebuy.poiaddress.custom.LetterIndexBar;
import com.mivaro.mobile.ebuy.poiaddress.helper.SNPoiCityHistoryHelper;
import com.mivaro.mobile.ebuy.poiaddress.helper.SNPoiSearchCityHelper;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityResultModel;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiProvinceModel;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiSearchCityModel;
import com.mivaro.mobile.ebuy.poiaddress.task.PoiCityListTask;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiAddressStatisticsUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiAddressUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiCitySearchUtil;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiSearchUtil;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.List;

public class PoiCitySelectActivity extends SuningBaseActivity {
    /**
     * Task id used only to recognise this task's reply in onNetResult.
     */
    private static final int TASK_CITY_LIST = 20200210;
    private RelativeLayout mLayoutCityList;
    private RelativeLayout mLayoutCitySearchList;
    private ListView mCityRecyclerView;
    private ExpandableListView mSearchRecyclerView;
    private LetterIndexBar mLetterIndexBar;
    private ClearEditText mClearEditText;
    private TextView mTvCancel;
    private RelativeLayout mLayoutSearchEmpty;
    private LinearLayout mLayoutCityEmpty;
    private PoiCityListAdapter mCityListAdapter;
    private PoiCitySearchExpandAdapter mCitySearchAdapter;
    /**
     * Both lists are null until a non-empty city list arrives, and startSearchCity passes them on
     * as they are.
     */
    private List<PoiCityModel> mCityModelList;
    private List<PoiProvinceModel> mProvinceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poiaddress_city_index_select);
        initView();
        initData();
    }

    private void initView() {
        mLayoutCityList = (RelativeLayout) findViewById(R.id.layout_poiaddress_city_list);
        mLayoutCitySearchList = (RelativeLayout) findViewById(R.id.layout_poiaddress_city_search_list);
        mCityRecyclerView = (ListView) findViewById(R.id.list_view_poiaddress_citylist);
        mSearchRecyclerView = (ExpandableListView) findViewById(R.id.recycler_view_poiaddress_city_searchresult);
        mLetterIndexBar = (LetterIndexBar) findViewById(R.id.view_poiaddress_letterindex_bar);
        mClearEditText = (ClearEditText) findViewById(R.id.edit_poiaddress_search_city_input);
        mTvCancel = (TextView) findViewById(R.id.tv_poiaddress_city_search_cancel);
        mLayoutSearchEmpty = (RelativeLayout) findViewById(R.id.layout_poiaddress_citysearch_empty);
        mLayoutCityEmpty = (LinearLayout) findViewById(R.id.layout_city_list_empty);

        // The watcher fires on every edit, so each keystroke starts a fresh local search.
        mClearEditText.setTextWatcher(mCitySearchWatcher);
        mSearchRecyclerView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Only a group that is not a province item is selected directly. Returning false
                // lets the ExpandableListView handle the click itself, which is how province
                // groups expand and collapse.
                if (mCitySearchAdapter != null) {
                    PoiCityModel groupItem = mCitySearchAdapter.getGroup(groupPosition);
                    if (groupItem != null && !mCitySearchAdapter.isProvinceItem(groupItem)) {
                        setDataCallBack(groupItem);
                    }
                }
                return false;
            }
        });
        mSearchRecyclerView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A child under a province group is always a selectable city.
                if (mCitySearchAdapter != null && mCitySearchAdapter.getChild(groupPosition, childPosition) != null) {
                    setDataCallBack(mCitySearchAdapter.getChild(groupPosition, childPosition));
                }
                return false;
            }
        });
        mLetterIndexBar.setOnTouchLetterListener(onTouchLetterListener);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel finishes without setting a result, so the caller sees no selection.
                finish();
            }
        });
    }

    private void initData() {
        PoiCityListTask task = new PoiCityListTask();
        task.setLoadingType(1);
        task.setId(TASK_CITY_LIST);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // Replies are matched by task id, and a failed reply is handled exactly like an empty
        // list.
        if (task.getId() == TASK_CITY_LIST) {
            if (result.isSuccess()) {
                getCityListResult((PoiCityResultModel) result.getData());
            } else {
                getCityListResult(null);
            }
        }
    }

    private void getCityListResult(PoiCityResultModel model) {
        // Only the city list has to be non-empty; the hot-city and province lists are used as they
        // come.
        if (model != null && model.getCityModelList() != null && !model.getCityModelList().isEmpty()) {
            mCityModelList = model.getCityModelList();
            mProvinceList = model.getProvinceModelList();
            mCityListAdapter = new PoiCityListAdapter(this);
            mCityRecyclerView.setAdapter(mCityListAdapter);
            mCityListAdapter.notifyData(model.getCityModelList(), model.getHotCityModelList());
            mCityListAdapter.setOnPoiCityItemClickListener(new PoiCityListAdapter.OnPoiCityItemClickListener() {
                @Override
                public void onCitySelected(PoiCityModel model) {
                    setDataCallBack(model);
                }

                @Override
                public void onLocationCitySelected(EBuyLocation location) {
                    // The located city is matched against the loaded list. If there is no match,
                    // nothing is returned and the page stays open.
                    PoiCityModel cityModel = PoiAddressUtil.locationToPoi(location, mCityModelList);
                    if (cityModel != null) {
                        setDataCallBack(cityModel);
                    }
                }
            });
            // Resets every layout so that only the full city list shows after a successful load.
            mLayoutCityEmpty.setVisibility(View.GONE);
            mLayoutCityList.setVisibility(View.VISIBLE);
            mLayoutCitySearchList.setVisibility(View.GONE);
            mLayoutSearchEmpty.setVisibility(View.GONE);
            List<String> firstLetterlList = PoiAddressUtil.getCityFirstLetterList(model.getCityModelList());
            if (firstLetterlList != null && !firstLetterlList.isEmpty()) {
                mLetterIndexBar.setVisibility(View.VISIBLE);
                mLetterIndexBar.drawLetter(firstLetterlList);
            } else {
                mLetterIndexBar.setVisibility(View.GONE);
            }
        } else {
            // On an empty or failed load only the empty layout is made visible; the other layouts
            // keep whatever state the layout file gave them.
            mLayoutCityEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void startSearchCity(String word) {
        // Clearing the search text restores the full list and hides both search layouts.
        if (TextUtils.isEmpty(word)) {
            mLayoutSearchEmpty.setVisibility(View.GONE);
            mLayoutCitySearchList.setVisibility(View.GONE);
            mLayoutCityList.setVisibility(View.VISIBLE);
        } else {
            PoiSearchCityModel searchModel = SNPoiSearchCityHelper.queryCityListBySearch(word, mCityModelList, mProvinceList);
            // A new adapter is built for each match, and the search word is passed to it.
            if (PoiCitySearchUtil.hasCitySerachResult(searchModel)) {
                mLayoutSearchEmpty.setVisibility(View.GONE);
                mLayoutCitySearchList.setVisibility(View.VISIBLE);
                mCitySearchAdapter = new PoiCitySearchExpandAdapter(this, searchModel);
                mCitySearchAdapter.setCitySearchWord(word);
                mSearchRecyclerView.setAdapter(mCitySearchAdapter);
            } else {
                // No match records a failure statistic that includes the typed word. The
                // empty-result layout is shown while the full list stays visible.
                String busyName = PoiSearchUtil.getString(R.string.poiaddress_uom_city_1);
                String errMsg = PoiSearchUtil.getString(R.string.poiaddress_uom_city_2);
                String errDetail = PoiSearchUtil.getString(R.string.poiaddress_uom_city_3) + word;
                PoiAddressStatisticsUtil.setBusyStatisticFail(busyName,
                        PoiCitySelectActivity.class,"",errMsg, errDetail,null);
                mLayoutCitySearchList.setVisibility(View.GONE);
                mLayoutSearchEmpty.setVisibility(View.VISIBLE);
                mLayoutCityList.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public StatisticsData getPageStatisticsData() {
        StatisticsData data = super.getPageStatisticsData();
        // Adds this page's name as the layer page name on top of the base statistics data.
        data.setLayerPageName(getString(R.string.poiaddress_statistics_citychoose_title));
        return data;
    }

    TextWatcher mCitySearchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String word = charSequence.toString();
            startSearchCity(word);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    LetterIndexBar.OnTouchLetterListener onTouchLetterListener = new LetterIndexBar.OnTouchLetterListener() {
        @Override
        public void onLetterChanged(String letter) {
            // Only a single uppercase letter A–Z jumps to a position; any other non-empty label
            // scrolls back to the top. A position of -1 means the letter has no entry, and the
            // list does not move. For example, position 5 selects row 7.
            if (mCityListAdapter != null && !TextUtils.isEmpty(letter)) {
                if (letter.matches("[A-Z]")) {
                    int position = mCityListAdapter.getFirstLetterPosition(letter);
                    if (position != -1) {
                        if (SuningLog.logEnabled) {
                            SuningLog.e("PoiAddress", " letter = "+letter+" position = " + position);
                        }
                        // 字母位置在列表中偏移2项
                        mCityRecyclerView.setSelection(position+2);
                    }
                } else {
                    mCityRecyclerView.setSelection(0);
                }
            }
        }
    };

    private void setDataCallBack(PoiCityModel model) {
        // The city is saved to history before the result is set and the activity closes.
        SNPoiCityHistoryHelper.addPoiCity(model);
        Intent intent = new Intent();
        intent.putExtra("poiaddress_city", model);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getStatisticsTitle() {
        // This page reports a null statistics title.
        return null;
    }
}
