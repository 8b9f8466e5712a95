/*
 * Starts the category-list request. It builds a cookie-carrying request for the needsCategoryList
 * URL using the shared preferences, and gives that request and the presenter's handler to a
 * NeedsCategoryListResponse. The pair is then queued on the shared VolleyNetService under the tag
 * "category". No parameters are sent and nothing is returned; the response object is the only part
 * given the handler.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.category;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.corpurchase.NeedsCategoryListResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;

/**
 * 作用：企业购需求，查询分类接口
 */

public class CategoryModelImpl implements ICategoryModel {

    private Context mContext;
    private Handler mHandler;

    public CategoryModelImpl(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    @Override
    public void queryAllCategory() {
        BaseCookieRequestData<JSONObject> requestData = new BaseCookieRequestData<JSONObject>(mContext, SuningUrl.getInstance().needsCategoryList, 0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        NeedsCategoryListResponse response = new NeedsCategoryListResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<JSONObject>(requestData, response);
        VolleyNetService.getInstance().addRequest(request, "category");
    }
}
