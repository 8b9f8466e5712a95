/*
 * Queues a single network query for a batch's apply-detail info. Only the batch number and version
 * "1" are sent, with no paging, and ApplyDetailInfoBean is named as the expected type. The request
 * goes to an ApplyDetailInfoResponse built on the inherited handler and is queued on the shared
 * VolleyNetService. The method returns without a result.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyDetailInfoBean;
import com.mivaro.proprietary.response.invoicecenter.ApplyDetailInfoResponse;
import com.mivaro.proprietary.ui.baseimpl.BaseModel;

import java.util.HashMap;

public class OtherMakeInvoiceDetailModel extends BaseModel implements IOtherMakeInvoiceDetailModel{
    public OtherMakeInvoiceDetailModel(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    public void applyDetailInfoFromNet(String batchNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo", batchNo);
        params.put("version", "1");
        BaseCookieRequestData requestData = new BaseCookieRequestData(context, params,
                SuningUrl.getInstance().mApplyDetailInfoUrl, 0, ApplyDetailInfoBean.class, preferenceUtil);
        ApplyDetailInfoResponse response = new ApplyDetailInfoResponse(mHandler, requestData);
        CustomGsonRequest queryRequest = new CustomGsonRequest(requestData, response);
        // This tag is the same one used in MakeInvoiceDetailModel and
        // RepairMakeInvoiceDetailModel.
        VolleyNetService.getInstance().addRequest(queryRequest, "getVeriedInfoFromNet");
    }
}
