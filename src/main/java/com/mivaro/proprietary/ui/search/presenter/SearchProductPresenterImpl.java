/*
 * Drives both the plain search screen and the filter screen from one class. Each constructor binds
 * one view and hands the model the matching Handler, so model results come back as Messages whose
 * what code picks the view call. mHandler serves the search view: hot words, keyword check,
 * suggestions, history and the limited catalog. filterHandler serves the filter view: condition
 * results and the address chain. That chain runs three queries in turn (province, district,
 * street) that share the mutable state field and the selected province, city and district, so each
 * reply is read according to the step that last set state.
 */
package com.mivaro.proprietary.ui.search.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.address.IpQueryModel;
import com.mivaro.proprietary.common.model.search.HotSearchBean;
import com.mivaro.proprietary.common.model.search.LimitedCatalogBean;
import com.mivaro.proprietary.common.model.search.ResultListBean;
import com.mivaro.proprietary.common.model.search.ResultProductBean;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.search.model.ISearchModel;
import com.mivaro.proprietary.ui.search.model.SearchProductModel;
import com.mivaro.proprietary.ui.search.view.IFilterView;
import com.mivaro.proprietary.ui.search.view.ISearchProductView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * @desc: 普通搜索presenter实现
 */
public class SearchProductPresenterImpl implements ISearchPresenter {

    private ISearchProductView mSearchView;
    private IFilterView filterView;
    private ISearchModel mSearchModel;
    private String catalogId;
    private String categoryName;
    private Context mContext;
    public LocalBroadcastManager mLocalBroadcaseManager;


    /**
     * Used by the plain search screen; only mSearchView is set here, and the model reports through
     * mHandler.
     */
    public SearchProductPresenterImpl(ISearchProductView searchView) {
        mSearchView = searchView;
        mContext = mSearchView.getMyContext();
        // mHandler already exists at this point because instance field initializers run before the
        // constructor body, even though the field is declared further down.
        mSearchModel = new SearchProductModel(mContext, mHandler);
        mLocalBroadcaseManager = LocalBroadcastManager.getInstance(mContext);
    }

    /**
     * Used by the filter screen; only filterView is set here, and the model reports through
     * filterHandler.
     */
    public SearchProductPresenterImpl(IFilterView filterView) {
        this.filterView = filterView;
        mContext = filterView.getMyContext();
        mSearchModel = new SearchProductModel(mContext, filterHandler);
        mLocalBroadcaseManager = LocalBroadcastManager.getInstance(mContext);
    }

    @Override
    public void queryHotSearch() {
        HashMap<String, String> map = new HashMap<>();
        // Sends a fixed JSONP callback name with the request; mHandler expects the reply as
        // HOT_SEARCH_SUC carrying a list of HotSearchBean.
        map.put("callback", "queryHotSearch");
        mSearchModel.requestHotSearch(map);
    }

    @Override
    public String getCatalogId() {
        return catalogId;
    }

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public void queryGetSkuId(String keywords) {
        mSearchModel.queryGetSkuId(keywords);
    }

    @Override
    public void getLimitedCatalogId() {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", "1");
        // The reply is handled as LIMITED_CATALOG_ID_SUCCESS or LIMITED_CATALOG_ID_FAILURE, and
        // both close the progress indicator.
        params.put("callback", "jsonpLimited");
        mSearchModel.requestLimitedCatalogId(params);
    }


    @Override
    public void querySearchResultData(int currentPage, String keywords, int sortType, HashMap<String, String> mShaiXuanMap, int reqType) {

    }

    @Override
    public void querySearchResultData(int currentPage, String keywords, String catalogId, int sortType, int invType) {

    }

    @Override
    public void querySearchResultData(int currentPage, String keywords, int sortType, int invType, String priceRange) {

    }


    /**
     * No Looper is passed, so the handler binds to the Looper of the thread that builds the
     * presenter; every case returns true, so the message counts as handled.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.HOT_SEARCH_SUC: {//热门搜索
                    if (msg.obj instanceof List) {
                        List<HotSearchBean> mHotSearchList = (List<HotSearchBean>) msg.obj;
                        mSearchView.initHotView(mHotSearchList);
                    }
                    break;
                }
                case ZsHandleMessage.GET_PRODUCT_CART_NUM_SUCCESS://加入购物车
                    if (msg.obj instanceof String) {
                        // The count arrives as text, e.g. "3", is stored under CART_NUMBER in
                        // shared preferences and is then shown on the filter view.
                        int cartNumber = Integer.valueOf((String) msg.obj);
                        ZSGlobleData.getInstance().mSharePref.setInt("CART_NUMBER", cartNumber);
                        filterView.showCartNum(cartNumber);
                    }
                    break;
                case ZsHandleMessage.SEARCH_SKUID_SUCCESS: {//关键字校验
                    // A payload that is not a String falls through to the empty-string call below,
                    // so the view gets the same result as for SEARCH_SKUID_FAILURE.
                    if (msg.obj instanceof String) {
                        String keywordString = (String) msg.obj;
                        mSearchView.checkKeyWordBack(keywordString);
                        break;

                    }
                    mSearchView.checkKeyWordBack("");
                    break;
                }
                case ZsHandleMessage.SEARCH_SKUID_FAILURE://关键字校验失败
                    mSearchView.checkKeyWordBack("");
                    break;
                case ZsHandleMessage.SEARCH_KEYWORDS_SUCCESS: {//联想关键字
                    // Any payload that is not a JSONArray is dropped without telling the view.
                    if (msg.obj instanceof JSONArray) {
                        JSONArray keywordsArray = (JSONArray) msg.obj;
                        mSearchView.showKeywords(keywordsArray);
                        break;
                    }
                    break;
                }
                case ZsHandleMessage.GET_HISTORY_LIST_SUCCESS://数据库历史搜索
                    if (msg.obj instanceof List) {
                        List<String> historyList = (List<String>) msg.obj;
                        mSearchView.initHistoryView(historyList);
                    }
                    break;
                case ZsHandleMessage.LIMITED_CATALOG_ID_SUCCESS:
                    // Progress is closed before the type check, so it ends even when the payload
                    // is not a LimitedCatalogBean.
                    mSearchView.closePorgress();
                    if (msg.obj instanceof LimitedCatalogBean) {
                        catalogId = ((LimitedCatalogBean) msg.obj).getCatalogId();
                        categoryName = ((LimitedCatalogBean) msg.obj).getCatalogName();
                    }

                    break;
                case ZsHandleMessage.LIMITED_CATALOG_ID_FAILURE:
                    mSearchView.closePorgress();
                    break;
                default:
                    break;
            }

            return true;
        }
    });
    Handler filterHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST://筛选条件查询成功
                    filterView.closePorgress();
                    // Only an event code reaches the view: 1 when the payload is a ResultListBean,
                    // 2 for no data; the list itself is not forwarded.
                    if (msg.obj instanceof ResultListBean) {
                        filterView.setSearchEvent(1);
                    }
                    break;
                case ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST_NO_DATA://筛选条件查询失败
                    filterView.closePorgress();
                    filterView.setSearchEvent(2);
                    break;
                case ZsHandleMessage.QUERY_ADDRESS_LIST_SUCCESS://地址列表
                    if (msg.obj instanceof List) {
                        // One message code answers all three address steps, so state, set by
                        // whichever request was sent last, decides how the list is read.
                        if (STATE_PROVINCE.equals(state)) {
                            filterView.updateProvice((ArrayList<AddressListItemDto>) msg.obj);
                        } else if (STATE_AREA.equals(state)) {
                            ArrayList<AddressListItemDto> list = (ArrayList<AddressListItemDto>) msg.obj;
                            // District step: the first returned district is taken and saveTown
                            // starts the street query; nothing happens unless saveCityInfo stored
                            // a province and city first.
                            if (null != list && !list.isEmpty() && null != selectProvince && null != selectCity) {
                                AddressListItemDto addressListItemDto = list.get(0);
                                saveTown(addressListItemDto);
                            }
                        } else if (STATE_TOWN.equals(state)) {
                            ArrayList<AddressListItemDto> list = (ArrayList<AddressListItemDto>) msg.obj;
                            if (null != list && !list.isEmpty() && null != selectProvince && null != selectCity && null != selectDistrict) {
                                // Street step: combines the stored province, city and district
                                // with the first returned street into an IpQueryModel and saves it
                                // through AddressManager.
                                IpQueryModel addressModel = new IpQueryModel();
                                addressModel.setProvinceName(selectProvince.getName());
                                addressModel.setProvinceCommerceId(selectProvince.getCode());
                                addressModel.setProvinceMDMId(selectProvince.getCode());
                                addressModel.setCityName(selectCity.getName());
                                // These setters receive the four-letter text NULL, not a Java
                                // null.
                                addressModel.setCityCommerceId("NULL");
                                addressModel.setCityLESId(selectCity.getCode());
                                addressModel.setCityMDMId(selectCity.getCtCode());
                                addressModel.setDistrictName(selectDistrict.getName());
                                addressModel.setDistrictMDMId("NULL");
                                addressModel.setDistrictCommerceId("NULL");
                                // Cuts as many leading characters as the city code has, e.g. city
                                // 0101 and district 010105 give 05; a district code no longer than
                                // the city code is kept whole.
                                if (selectDistrict.getCode().length() > selectCity.getCode().length()) {
                                    addressModel.setDistrictLESId(selectDistrict.getCode().substring(selectCity.getCode().length()));
                                } else {
                                    addressModel.setDistrictLESId(selectDistrict.getCode());
                                }
                                addressModel.setStreetLESId(list.get(0).getCode());
                                addressModel.setStreetName(list.get(0).getName());
                                AddressManager.setLocSNCITYCookie(addressModel);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });
    /**
     * Values of state; each is also passed to queryAddressList as the level being requested.
     */
    private static final String STATE_PROVINCE = "prov";
    private static final String STATE_AREA = "area";
    private static final String STATE_TOWN = "town";
    /**
     * Current address step, written by queryFilterProvince, saveCityInfo and saveTown and read by
     * filterHandler.
     */
    public String state;
    private AddressListItemDto selectProvince;
    private AddressListItemDto selectCity;
    private AddressListItemDto selectDistrict;

    /**
     * 保存到cookie
     *
     * @param selectData 选择
     */
    private void saveTown(AddressListItemDto selectData) {
        // Moves the chain to the street step before querying with the district's code, so the
        // reply is read as streets.
        state = STATE_TOWN;
        selectDistrict = selectData;
        mSearchModel.queryAddressList(selectData.getCode(), state, "townCallback");
    }

    /**
     * 保存选择的省市
     *
     * @param province 省
     * @param city     市
     */
    @Override
    public void saveCityInfo(AddressListItemDto province, AddressListItemDto city) {
        // Starts the district step; province and city are kept for building the final address once
        // the streets arrive.
        selectProvince = province;
        selectCity = city;
        state = STATE_AREA;
        mSearchModel.queryAddressList(city.getCode(), state, "areaCallback");
    }

    @Override
    public void addProductToCart(ResultProductBean model) {

    }

    @Override
    public void recycleMessage() {
        // A null token removes every pending callback and message, so no queued reply reaches a
        // view after this call.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (filterHandler != null) {
            filterHandler.removeCallbacksAndMessages(null);
        }
        mLocalBroadcaseManager = null;
    }

    @Override
    public void queryHistorySearchData() {
        //DataBase
        ZSGlobleData.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Reads history inside the async session transaction, then posts the list to
                // mHandler so initHistoryView runs on the handler's Looper thread.
                List<String> historySearchList = mSearchModel.queryHistorySearchDataFromDataBase();
                Message msg = Message.obtain();
                msg.what = ZsHandleMessage.GET_HISTORY_LIST_SUCCESS;
                msg.obj = historySearchList;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void deleteHistorySearchData() {
        mSearchModel.deleteHistorySearchDataFromDataBase();
    }

    @Override
    public void addHistoryHot(String keywords) {
        ZSGlobleData.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Writes the keyword through the same async-session transaction used for the
                // history read.
                mSearchModel.addHistoryHot(keywords);
            }
        });
    }

    @Override
    public void querySearchKeyword(String keywords) {
        mSearchModel.querySearchKeyword(keywords);
    }

    @Override
    public void queryFilterProvince() {
        state = STATE_PROVINCE;
        // The province step starts from the root code "0" with an empty callback name.
        mSearchModel.queryAddressList("0", STATE_PROVINCE, "");
    }

    @Override
    public void queryConfidition(HashMap<String, String> paramMap) {
        // Changes the caller's map: it adds the current time in milliseconds under "_" and a fixed
        // JSONP callback name, so a map sent twice carries the newer time.
        paramMap.put("_", String.valueOf(System.currentTimeMillis()));
        paramMap.put("callback", "jsonp14");
        mSearchModel.queryCondition(paramMap);
    }

    @Override
    public void searchCorrection(String paramString) {

    }
}
