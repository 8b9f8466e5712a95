/*
 * Queues one request for a sub-company list. The caller's parameters and a SuningUrl address go
 * into BaseCookieRequestData, the reply is parsed into SubCompanyListBean, and SubCompanyResponse,
 * which holds the handler, receives it. The request is tagged "selectCompany" on the
 * VolleyNetService singleton, and the method returns without waiting.
 */
package com.mivaro.proprietary.ui.order.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.order.SubCompanyListBean;
import com.mivaro.proprietary.response.order.SubCompanyResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

public class SelectCompanyModelImpl implements ISelectCompanyModel {

    private Context mCtx;
    private Handler mHandler;
    private SharePreferenceUtil sharePreferenceUtil;

    public SelectCompanyModelImpl(Context mCtx, Handler mHandler) {
        this.mCtx = mCtx;
        this.mHandler = mHandler;
        // Read once from the ZSGlobleData singleton at construction and reused for every later
        // request from this instance.
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void getCompanyList(Map<String, String> params) {
        BaseCookieRequestData<SubCompanyListBean> data =
                new BaseCookieRequestData<>(mCtx, params,
                SuningUrl.getInstance().mHelpBuySubCompanyUrl, 0,
                SubCompanyListBean.class, sharePreferenceUtil);
        SubCompanyResponse subCompnayResponse = new SubCompanyResponse(mHandler, data);
        CustomGsonRequest<SubCompanyListBean> customReq =
                new CustomGsonRequest<>(data, subCompnayResponse);

        VolleyNetService.getInstance().addRequest(customReq, "selectCompany");
    }
}
