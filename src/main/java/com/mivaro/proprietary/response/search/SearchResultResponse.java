/*
 * Turns a search-result reply into a ResultListBean for the result list and then checks the stock
 * of the returned products. The products field is parsed into the bean, its productList string is
 * parsed into ResultProductBean entries and attached, and the bean is sent under
 * MSG_SHOW_SUB_SEARCH_RESULTS_LIST. Every no-data case, network error or exception instead sends
 * MSG_SHOW_SUB_SEARCH_RESULTS_LIST_NO_DATA with the request URL. After a successful send, the part
 * numbers of items whose status is not "1" are collected and passed to ExceptionUtils, split by
 * status.
 */
package com.mivaro.proprietary.response.search;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.search.ResultListBean;
import com.mivaro.proprietary.common.model.search.ResultProductBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.JsonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;

import java.util.List;

import org.json.JSONObject;

public class SearchResultResponse extends BaseDataResponse<JSONObject> {

    private String requestUrl;
    private final String PAGE_NAME = "SearchResultListActivity";

    public SearchResultResponse(Handler handler, BaseCookieRequestData baseCookieRequestData) {
        super(handler, baseCookieRequestData);
        this.requestUrl = baseCookieRequestData.getRequestUrl();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendMessage(requestUrl, ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST_NO_DATA);
    }

    @Override
    public void onResponse(JSONObject resultJSON) {
        try {
            if (resultJSON == null) {
                sendMessage(requestUrl, ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST_NO_DATA);
                return;
            }

            if (!resultJSON.has("products")) {
                sendMessage(requestUrl, ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST_NO_DATA);
                return;
            }
            // getString returns the products value as text, so a nested object is turned back into
            // a string and parsed again by JsonUtils into the bean.
            ResultListBean resultListBean = JsonUtils.toSingleBean(resultJSON.getString("products"), ResultListBean.class);
            // The product list is held as a JSON string inside the bean, so it needs its own
            // parsing step below.
            String list = resultListBean.getProductList();
            if (TextUtils.isEmpty(list)) {
                sendMessage(requestUrl, ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST_NO_DATA);
            } else {
                List<ResultProductBean> listGoodsBeans = JsonUtils.toListBeanNoKey(list, ResultProductBean.class);
                if (listGoodsBeans == null || listGoodsBeans.isEmpty()) {
                    sendMessage(requestUrl, ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST_NO_DATA);
                } else {
                    resultListBean.setProductBeanList(listGoodsBeans);
                    // The results go out first; the stock scan that follows only feeds the
                    // exception reports and does not change what was sent.
                    sendMessage(resultListBean , ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST);
                    StringBuilder outShelfSku = new StringBuilder();
                    StringBuilder noStockSku = new StringBuilder();
                    for (int i = 0; i < listGoodsBeans.size(); i++) {
                        String stockStatus = listGoodsBeans.get(i).getStockStatus();
                        // Status "1" is skipped, "2" goes to the no-stock list, and any other
                        // value, including null, goes to the off-shelf list. For example, statuses
                        // 1, 2 (A12), 0 (B7) and null (C3) build the lists "A12," and "B7,C3,".
                        if (!"1".equals(stockStatus)) {
                            if ("2".equals(stockStatus)) {
                                noStockSku.append(listGoodsBeans.get(i).getPartNumber());
                                noStockSku.append(",");
                            } else {
                                outShelfSku.append(listGoodsBeans.get(i).getPartNumber());
                                outShelfSku.append(",");
                            }
                        }
                    }
                    // Each builder ends with a comma that substring drops, so "B7,C3," is reported
                    // as "B7,C3". A single empty part number leaves only "," of length 1, which is
                    // not reported.
                    if (outShelfSku.length() > 1) {
                        ExceptionUtils.setSearchListDataException(BaseApplication.getInstance()
                                .getString(R.string.no_sale), BaseApplication.getInstance().getString(R.string.uom_search_result_list), PAGE_NAME, PAGE_NAME
                                , requestUrl, outShelfSku.substring(0, outShelfSku.length() - 1), "shlist-enter-20002");
                    }
                    // No-stock items are reported with the no_product label and their own tag,
                    // apart from the off-shelf report above.
                    if (noStockSku.length() > 1) {
                        ExceptionUtils.setSearchListDataException(BaseApplication.getInstance()
                                .getString(R.string.no_product), BaseApplication.getInstance().getString(R.string.uom_search_result_list), PAGE_NAME, PAGE_NAME
                                , requestUrl, noStockSku.substring(0, noStockSku.length() - 1), "shlist-enter-20003");
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendMessage(requestUrl, ZsHandleMessage.MSG_SHOW_SUB_SEARCH_RESULTS_LIST_NO_DATA);
        }
    }
}
