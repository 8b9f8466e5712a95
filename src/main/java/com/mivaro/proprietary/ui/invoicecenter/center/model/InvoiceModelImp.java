/*
 * Fetches verification info from the network. It builds a one-parameter cookie request, wraps it
 * in a Gson request parsed as InvoiceVeriedBean, and queues it on the shared VolleyNetService.
 * Results go to GetVeriedInfoResponse, which receives the model's handler.
 */
package com.mivaro.proprietary.ui.invoicecenter.center.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceVeriedBean;
import com.mivaro.proprietary.response.invoicecenter.GetVeriedInfoResponse;
import com.mivaro.proprietary.ui.baseimpl.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class InvoiceModelImp extends BaseModel implements IInvoiceModel {
    public InvoiceModelImp(Handler handler, Context activity) {
        super(handler, activity);
    }

    @Override
    public void getVeriedInfoFromNet(String version) {
        // Capacity 1 because version is the only query parameter.
        Map<String, String> paramsMap = new HashMap<String, String>(1);
        paramsMap.put("version", version);
        // 0: GET
        BaseCookieRequestData<InvoiceVeriedBean> requestData = new BaseCookieRequestData<>(context, paramsMap,
                SuningUrl.getInstance().mGetVeriedInfoUrl, 0,
                InvoiceVeriedBean.class, preferenceUtil);
        // The response object gets both the handler and the request data.
        GetVeriedInfoResponse reponse = new GetVeriedInfoResponse(mHandler, requestData);
        CustomGsonRequest<InvoiceVeriedBean> request = new CustomGsonRequest<>(requestData, reponse);
        // Tagged with the method name, which identifies this request in the queue.
        VolleyNetService.getInstance().addRequest(request, "getVeriedInfoFromNet");
    }
}
