/*
 * Sends three invoice requests, all built the same way. A BaseCookieRequestData holds the context,
 * an optional parameter map, a URL from the SuningUrl singleton and the result class. A response
 * object wraps the handler and that data, and a CustomGsonRequest joining both is queued on the
 * VolleyNetService singleton. Every method returns as soon as its request is queued, so callers
 * see results only through the handler-bound response objects.
 */
package com.mivaro.proprietary.ui.order.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.cart.InvoiceQueryBean;
import com.mivaro.proprietary.response.cart.QueryInvoiceRegexpResponse;
import com.mivaro.proprietary.response.order.SaveInvoiceResponse;
import com.mivaro.proprietary.response.order.SaveMixOnlineInovinceResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.Map;

import org.json.JSONObject;

public class MixOnlineInvoiceModelImpl implements IMixOnlineInvoiceModel {
    private Handler handler;
    private Context context;
    /**
     * Read once from the ZSGlobleData singleton in the constructor, so this instance keeps that
     * reference even if the global one is replaced later.
     */
    private SharePreferenceUtil sharePreferenceUtil;

    public MixOnlineInvoiceModelImpl(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void saveMixOnlineInvoice(Map<String, String> invoideMap) {
        BaseCookieRequestData<JSONObject> baseCookieRequestData =
                new BaseCookieRequestData<>(context, invoideMap, SuningUrl.getInstance().mCart2SaveOnlineInvoiceUrl,
                        0, JSONObject.class, sharePreferenceUtil);
        SaveMixOnlineInovinceResponse response =
                new SaveMixOnlineInovinceResponse(handler, baseCookieRequestData);
        CustomGsonRequest<JSONObject> request =
                new CustomGsonRequest<>(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "save");
    }

    @Override
    public void saveCardInvoiceData(Map<String, String> invoiceDataMap) {
        // Unlike the other two methods, this uses the constructor overload with an extra argument,
        // passed null, before the URL. The reply goes to SaveInvoiceResponse rather than the
        // online-invoice response.
        BaseCookieRequestData<JSONObject> baseCookieRequestData =
                new BaseCookieRequestData<>(context, invoiceDataMap, null,
                        SuningUrl.getInstance().mSaveInvioceUrl,
                        0, JSONObject.class, sharePreferenceUtil);
        SaveInvoiceResponse response =
                new SaveInvoiceResponse(handler, baseCookieRequestData);
        CustomGsonRequest<JSONObject> request =
                new CustomGsonRequest<>(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "saveInvoice");
    }

    @Override
    public void queryInvoiceRegexp() {
        // No parameter map is sent, and the reply is parsed straight into an InvoiceQueryBean
        // instead of a JSONObject.
        BaseCookieRequestData<InvoiceQueryBean> baseCookieRequestData =
                new BaseCookieRequestData<>(context, SuningUrl.getInstance().mQueryInvoiceRegexpUrl,
                        0, InvoiceQueryBean.class, sharePreferenceUtil);
        QueryInvoiceRegexpResponse response =
                new QueryInvoiceRegexpResponse(handler, baseCookieRequestData);
        CustomGsonRequest<InvoiceQueryBean> request =
                new CustomGsonRequest<>(baseCookieRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "queryInvoiceRegexp");
    }
}
