/*
 * Prepares the brand and category conditions for the filter screen. From a successful
 * SearchConditionResultBean it takes the ConditionResultBean, reduces each brand's initials to one
 * uppercase ASCII letter or "#", and sends the conditions under GET_SEARCH_GOODS_SUCCESS. A null,
 * unsuccessful or condition-less result, or any exception, sends GET_SEARCH_GOODS_FAILD. A network
 * error sends COMMON_FAILURE instead, so receivers must watch for both failure codes.
 */
package com.mivaro.proprietary.response.search;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.search.ConditionResultBean;
import com.mivaro.proprietary.common.model.search.SearchConditionResultBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 描述: 筛选界面的品牌列表/分类列表
 */
public class SearchConditionResponse extends BaseDataResponse<SearchConditionResultBean> {

    public SearchConditionResponse(Handler handler, BaseCookieRequestData baseCookieRequestData) {
        super(handler , baseCookieRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.COMMON_FAILURE);
    }

    @Override
    public void onResponse(SearchConditionResultBean result) {
        try {
            if (result == null){
                sendEmptyMessage(ZsHandleMessage.GET_SEARCH_GOODS_FAILD);
            } else if (!result.isSuccess()){
                sendEmptyMessage(ZsHandleMessage.GET_SEARCH_GOODS_FAILD);
            } else {
                ConditionResultBean conditionResultBean = result.getConditions();
                if (null == conditionResultBean) {
                    sendEmptyMessage(ZsHandleMessage.GET_SEARCH_GOODS_FAILD);
                    return;
                }
                // Initials are rewritten in place on the brand beans, so the object sent below
                // carries the normalized values.
                for (int i = 0 ; i < conditionResultBean.getBrandList().size() ; i++){
                    String initials = conditionResultBean.getBrandList().get(i).getInitials();
                    // Only ASCII letters keep a letter group: "sony" becomes "S" and "Bosch"
                    // becomes "B", while "3M", a Chinese-character initial, an empty string or
                    // null all become "#".
                    if (!TextUtils.isEmpty(initials) && (initials.charAt(0) <= 'Z' && initials.charAt(0) >= 'A' || initials.charAt(0) <= 'z' && initials.charAt(0) >= 'a')){
                        initials = initials.substring(0 , 1);
                        initials = Character.isLowerCase(initials.charAt(0))?initials.toUpperCase():initials;
                    } else {
                        initials = "#";
                    }
                    conditionResultBean.getBrandList().get(i).setInitials(initials);
                }
                sendMessage(conditionResultBean , ZsHandleMessage.GET_SEARCH_GOODS_SUCCESS);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.GET_SEARCH_GOODS_FAILD);
            CommonUtils.setExceptionData(getClass().getSimpleName() , e);
        }
    }
}
