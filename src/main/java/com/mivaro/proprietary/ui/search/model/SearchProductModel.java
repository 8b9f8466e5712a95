/*
 * Sends search-related network requests and keeps a local history of searched keywords. Each
 * network method builds a BaseCookieRequestData from the params, a SuningUrl endpoint, the class
 * the body is parsed into and the shared preference util. It pairs that with a response object
 * holding mHandler, wraps both in a CustomGsonRequest and queues it on VolleyNetService under a
 * tag, returning nothing. The history methods work on a SearchHistoryDao taken from the global
 * DaoSession. addHistoryHot inserts or refreshes a keyword, queryHistorySearchDataFromDataBase
 * reads the newest ones back, and deleteHistorySearchDataFromDataBase clears them all.
 */
package com.mivaro.proprietary.ui.search.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.db.db.bean.SearchHistory;
import com.mivaro.proprietary.common.manager.address.AddressListResponse;
import com.mivaro.proprietary.common.model.search.LimitedCatalogBean;
import com.mivaro.proprietary.common.model.search.SearchConditionResultBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.greendao.gen.SearchHistoryDao;
import com.mivaro.proprietary.response.product.AddShoppingCartResponse;
import com.mivaro.proprietary.response.search.HotSearchResponse;
import com.mivaro.proprietary.response.search.LimitedCatalogResponse;
import com.mivaro.proprietary.response.search.SearchConditionResponse;
import com.mivaro.proprietary.response.search.SearchCorrectionResponse;
import com.mivaro.proprietary.response.search.SearchGetSkuIdResponse;
import com.mivaro.proprietary.response.search.SearchKeywordsResponse;
import com.mivaro.proprietary.response.search.SearchResultResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchProductModel implements ISearchModel {
    private Context mContext;
    private Handler mHandler;
    /**
     * Package-private DAO for the keyword history table, fetched once in the constructor and
     * shared by the three history methods.
     */
    SearchHistoryDao historyDao;
    private SharePreferenceUtil sharePreferenceUtil;
    public SearchProductModel(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        // The constructor reads the DaoSession from ZSGlobleData, so history work assumes that
        // session is already available.
        historyDao = ZSGlobleData.getInstance().getDaoSession().getSearchHistoryDao();
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }


    @Override
    public void querySearchResultData(String keyword, int typeUrlCode, Map<String, String> params,String moduleId) {
        StringBuilder url = new StringBuilder();
        // Same URL scheme as the Flutter model: base URL + keyword + "_" + typeUrlCode + ".do".
        // Keyword "tv" with code 3 ends in "tv_3.do", and an empty keyword gives "_3.do".
        url.append(SuningUrl.getInstance().mSearchResultUrl)
                .append(TextUtils.isEmpty(keyword) ? "" : keyword).append("_")
                .append(typeUrlCode).append(".do");
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, url.toString(),
                0, JSONObject.class,sharePreferenceUtil);
        SearchResultResponse response = new SearchResultResponse(mHandler, cookieRequestData);
        // moduleId is copied onto both the response and the request.
        response.setModuleId(moduleId);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<JSONObject>(cookieRequestData, response);
        customGsonRequest.setModuleId(moduleId);
        VolleyNetService.getInstance().addRequest(customGsonRequest,"search");
    }

    @Override
    public void querySearchKeyword(String keyword) {
        // A null or empty keyword returns at once, so no suggestion request is queued and the
        // handler hears nothing.
        if (keyword == null || keyword.length() <= 0) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("term", keyword);
        // The callback name is fixed to "querySearchKeyword" and is not taken from the caller,
        // unlike queryAddressList.
        params.put("callback", "querySearchKeyword");
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().mSearchKeywordsUrl,
                0, JSONObject.class,sharePreferenceUtil);
        SearchKeywordsResponse searchKeywordsResponse = new SearchKeywordsResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<JSONObject>(cookieRequestData, searchKeywordsResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "querySearchKeyword");
    }

    @Override
    public void addProductToCartFromNet(HashMap<String, String> params) {
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<JSONObject>(
                mContext, params, SuningUrl.getInstance().mAddShoppingCartUrl, 0, JSONObject.class,sharePreferenceUtil);
        AddShoppingCartResponse cartResponse = new AddShoppingCartResponse(mHandler,mContext, requestData);
        CustomGsonRequest<JSONObject> gsonRequest = new CustomGsonRequest<JSONObject>(requestData,cartResponse);
        VolleyNetService.getInstance().addRequest(gsonRequest, "ProductModelImpl");
    }

    @Override
    public void requestHotSearch(HashMap<String, String> hotSearchParams) {
        // Uses hotSearchUrl, which, unlike the other SuningUrl fields used here, has no "m"
        // prefix.
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<JSONObject>(mContext, hotSearchParams, SuningUrl.getInstance().hotSearchUrl,
                0, JSONObject.class,sharePreferenceUtil);
        HotSearchResponse response = new HotSearchResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<JSONObject>(requestData, response);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "requestHotSearch");
    }

    @Override
    public void addHistoryHot(String input) {
        try {
            // The raw input is filtered first. If nothing is left after filtering, no history row
            // is written or changed.
            String keyword = StringUtils.stringFilter(input);
            if (!TextUtils.isEmpty(keyword)) {
                // Every stored row is loaded and scanned linearly. The cost grows with the history
                // size, because reads elsewhere are limited to nine rows but nothing here removes
                // old ones.
                List<SearchHistory> historyList = historyDao.loadAll();
                if (historyList == null) {
                    historyList = new ArrayList<SearchHistory>();
                }
                boolean isExist = false;
                Long id = 0l;
                // The loop does not stop at the first match. If several rows hold the same
                // keyword, id ends as the id of the last one in load order.
                for (SearchHistory history : historyList) {
                    if (!TextUtils.isEmpty(history.getKeyword()) && keyword.equals(history.getKeyword())) {
                        isExist = true;
                        id = history.getId();
                    }
                }
                // This format is fixed-width with the most significant field first, so sorting the
                // strings puts them in time order. The newest-first date ordering in
                // queryHistorySearchDataFromDataBase relies on this.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = df.format(new Date());
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setKeyword(keyword);
                // Every history row written here gets type "0".
                searchHistory.setType("0");
                searchHistory.setDate(date);
                // A match with a non-zero id has its date rewritten in place under the same id, so
                // repeating a search never adds a second row. A match whose id is 0 is neither
                // updated nor inserted.
                if (isExist && id != 0) {
                    searchHistory.setId(id);
                    SearchHistory history = new SearchHistory(id, searchHistory.getType(), searchHistory.getKeyword(), searchHistory.getDate());
                    historyDao.update(history);
                } else if (!isExist) {
                    // Only a keyword not found in the scan creates a new row.
                    historyDao.insert(searchHistory);
                }
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }

    }

    @Override
    public List<String> queryHistorySearchDataFromDataBase() {
        // Order is by the stored date, newest first, with id breaking ties. A re-searched keyword
        // therefore moves to the top. At most nine rows are read.
        List<SearchHistory> historyList = historyDao.queryBuilder()
                .orderDesc(SearchHistoryDao.Properties.Date, SearchHistoryDao.Properties.Id).limit(9).list();
        // Falls back to an empty list so the loop below, and the caller, never receive null.
        if (historyList == null) {
            historyList = new ArrayList<SearchHistory>();
        }
        List<String> keywords = new ArrayList<String>();
        for (SearchHistory history : historyList) {
            // Rows with an empty keyword are dropped after the limit is applied, so fewer than
            // nine keywords can come back even when more rows exist.
            if (!TextUtils.isEmpty(history.getKeyword())) {
                keywords.add(history.getKeyword());
            }
        }
        return keywords;
    }

    @Override
    public void deleteHistorySearchDataFromDataBase() {
        // Clears every stored keyword in one call. No network request is involved.
        historyDao.deleteAll();
    }

    @Override
    public void searchCorrection(HashMap<String, String> params) {
        String url;
        // The correction URL depends on the "gcsearchSwitch" flag, read on each call with false as
        // the default: true selects the new URL, and anything else selects the old one.
        boolean isGcSearchSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("gcsearchSwitch", false);
        if (isGcSearchSwitch) {
            url = SuningUrl.getInstance().mSearchCorrectionUrlNew;
        } else {
            url = SuningUrl.getInstance().mSearchCorrectionUrl;
        }
        // The body is parsed as a String[] here, while the Flutter model's correction query parses
        // the same URLs as a single String.
        BaseCookieRequestData<String[]> cookieRequestData = new BaseCookieRequestData<String[]>(mContext, params, url,
                0, String[].class,sharePreferenceUtil);
        SearchCorrectionResponse response = new SearchCorrectionResponse(mHandler, cookieRequestData);
        CustomGsonRequest<String[]> customGsonRequest = new CustomGsonRequest<String[]>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "searchCorrection");
    }

    @Override
    public void requestLimitedCatalogId(HashMap<String, String> getCatalogParams) {
        // The caller's map is sent as-is to the limited catalog URL, and the body is parsed into
        // LimitedCatalogBean.
        BaseCookieRequestData<LimitedCatalogBean> cookieRequestData = new BaseCookieRequestData<LimitedCatalogBean>(mContext, getCatalogParams, SuningUrl.getInstance().mLimitedCatalogID,
                0, LimitedCatalogBean.class,sharePreferenceUtil);
        LimitedCatalogResponse response = new LimitedCatalogResponse(mHandler, cookieRequestData);
        CustomGsonRequest<LimitedCatalogBean> customGsonRequest = new CustomGsonRequest<LimitedCatalogBean>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(customGsonRequest,"requestLimitedCatalogId");
    }

    @Override
    public void queryAddressList(String apiId, String vars, String callback) {
        // apiId and vars go in even when null, because HashMap allows null values. callback is
        // added only when non-empty, so the server then sees no callback parameter at all.
        Map<String, String> params = new HashMap<String, String>();
        params.put("selectId", apiId);
        params.put("state", vars);
        if (!TextUtils.isEmpty(callback)) {
            params.put("callback", callback);
        }
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().mQueryAddressUrl,
                0, JSONObject.class,sharePreferenceUtil);
        AddressListResponse response = new AddressListResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<JSONObject>(cookieRequestData, response);
        // Unlike the Flutter model's address query, this request keeps the default cache setting.
        VolleyNetService.getInstance().addRequest(customGsonRequest,"addressList");
    }

    @Override
    public void queryCondition(Map<String, String> properties) {
        // Same URL, result class and "confidition" tag as FlutterSearchModel.queryConditions, so
        // both models share this request's setup.
        BaseCookieRequestData<SearchConditionResultBean> cookieRequestData = new BaseCookieRequestData<SearchConditionResultBean>(mContext, properties, SuningUrl.getInstance().mSearchConditionUrl,
                0, SearchConditionResultBean.class,sharePreferenceUtil);
        SearchConditionResponse response = new SearchConditionResponse(mHandler, cookieRequestData);
        CustomGsonRequest<SearchConditionResultBean> customGsonRequest = new CustomGsonRequest<SearchConditionResultBean>(cookieRequestData, response);
        VolleyNetService.getInstance().addRequest(customGsonRequest,"confidition");
    }

    @Override
    public void queryGetSkuId(String keyword) {
        // A null or empty keyword sends nothing, as in querySearchKeyword.
        if (keyword == null || keyword.length() <= 0) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // The whole keyword is sent under "searchContent", and the response object parses the body
        // as a JSONObject.
        params.put("searchContent", keyword);
        BaseCookieRequestData<JSONObject> cookieRequestData = new BaseCookieRequestData<JSONObject>(mContext, params, SuningUrl.getInstance().mSearchGetSkuidUrl,
                0, JSONObject.class,sharePreferenceUtil);
        SearchGetSkuIdResponse getSkuIdResponse = new SearchGetSkuIdResponse(mHandler, cookieRequestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<JSONObject>(cookieRequestData, getSkuIdResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "queryGetSkuId");
    }
}
