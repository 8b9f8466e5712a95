/*
 * Turns each order-list call into an asynchronous network request. Every method takes the same
 * three steps. First, it wraps the Context, the caller's parameter map, a URL from the shared URL
 * singleton, an integer flag, the class the reply is parsed into and the stored preference helper
 * in a BaseCookieRequestData. Next, it builds the matching response object from the Handler and
 * that data, setting any extra values the response needs. Finally, it queues a CustomGsonRequest
 * of the two on the VolleyNetService singleton under a string tag. Methods return at once, and
 * replies are handled by the response objects, each built with the Handler given to the
 * constructor.
 */
package com.mivaro.proprietary.ui.orderlist.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.centerorder.AuditScheduleInfoBean;
import com.mivaro.proprietary.common.model.more.MessageResetBean;
import com.mivaro.proprietary.common.model.more.OrderCountNewBean;
import com.mivaro.proprietary.common.model.orderdetail.OrderListDto;
import com.mivaro.proprietary.common.model.pay.PayInfoBean;
import com.mivaro.proprietary.response.centerorder.CancelOrderResponse;
import com.mivaro.proprietary.response.centerorder.ConfirmOrderResponse;
import com.mivaro.proprietary.response.centerorder.QueryAuditScheduleResponse;
import com.mivaro.proprietary.response.centerorder.QueryRemitPayResponse;
import com.mivaro.proprietary.response.centerorder.SaveOrderSignReponse;
import com.mivaro.proprietary.response.more.MessageResetResponse;
import com.mivaro.proprietary.response.more.PersonalOrderCountNewResponse;
import com.mivaro.proprietary.response.order.ActivatedSnCardResponse;
import com.mivaro.proprietary.response.order.DeleteOrderResponse;
import com.mivaro.proprietary.response.order.MixPayUrlResponse;
import com.mivaro.proprietary.response.order.PayOrderResponse;
import com.mivaro.proprietary.response.order.ShareUrlResponse;
import com.mivaro.proprietary.response.orderdetail.OrdersExtraAsyncResponse;
import com.mivaro.proprietary.response.orderdetail.SearchOrderResponse;
import com.mivaro.proprietary.response.product.BuyAgainResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.model.ConfirmOrderFactoryDelayResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderListModelImp implements IOrderListModel {

    /**
     * Passed into every BaseCookieRequestData; no other code here reads it.
     */
    private Context mContext;

    /**
     * Not used directly; each method hands it to the response object it builds, together with the
     * request data.
     */
    private Handler mHandler;
    /**
     * Read once from ZSGlobleData when the model is created and then passed to every request, so a
     * later change to that global field is not seen by this instance.
     */
    private SharePreferenceUtil preferenceUtil;

    /**
     * ZSGlobleData's mSharePref must be set before this runs; otherwise null is captured and
     * handed to every request this model sends.
     */
    public OrderListModelImp(final Context mContext, final Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        preferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    /**
     * Parses the reply into OrderListDto. Of the caller's inputs, only infos goes into the
     * request, so paging or filter values must already be in it.
     */
    @Override
    public void queryOrderList(final Map<String, String> infos, String pageType, boolean isFromSearch, boolean isPart) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>
                (mContext, infos, SuningUrl.getInstance().getOrderListUrl, 0, OrderListDto.class, preferenceUtil);
        SearchOrderResponse searchOrderResponse = new SearchOrderResponse(mHandler, baseCookieRequestData);
        // The page type and both flags ride on the response object rather than the request. They
        // are set before queuing, so they are in place before any reply is handled.
        searchOrderResponse.setPageType(pageType);
        searchOrderResponse.setFromSearch(isFromSearch);
        searchOrderResponse.setPart(isPart);
        CustomGsonRequest<OrderListDto> request = new CustomGsonRequest<>(baseCookieRequestData, searchOrderResponse);
        VolleyNetService.getInstance().addRequest(request, "orderList");

    }

    /**
     * Sends infos to the activation URL and parses the reply as a raw JSONObject; nothing besides
     * the map is attached to the response.
     */
    @Override
    public void activatedSnCardFromNet(final HashMap<String, String> infos) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData<>
                (mContext, infos, SuningUrl.getInstance().activatedUrl, 0, JSONObject.class, preferenceUtil);
        ActivatedSnCardResponse activatedSnCardResponse = new ActivatedSnCardResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest<>(baseCookieRequestData, activatedSnCardResponse);
        VolleyNetService.getInstance().addRequest(request, "activatedSnCard");
    }

    /**
     * orderNo is kept on the CancelOrderResponse rather than sent, so any order number the server
     * needs must also be put in infos.
     */
    @Override
    public void cancelSelfSupportOrder(final HashMap<String, String> infos, String orderNo) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, infos, SuningUrl.getInstance().mCancelOrderUrl, 0, JSONObject.class, preferenceUtil);
        CancelOrderResponse cancelOrderResponse = new CancelOrderResponse(mHandler, baseCookieRequestData);
        cancelOrderResponse.setOrderNo(orderNo);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, cancelOrderResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "cancelOrder");
    }

    /**
     * Follows the same pattern as cancelSelfSupportOrder against the factory-delay confirmation
     * URL; orderNo again rides on the response, not in the request.
     */
    @Override
    public void confirmOrderFactoryDelayFromNet(final HashMap<String, String> infos, String orderNo) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, infos, SuningUrl.getInstance().mConfirmOrderFactoryDelayUrl, 0, JSONObject.class, preferenceUtil);
        ConfirmOrderFactoryDelayResponse confirmOrderFactoryDelayResponse = new ConfirmOrderFactoryDelayResponse(mHandler, baseCookieRequestData);
        confirmOrderFactoryDelayResponse.setOrderNo(orderNo);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, confirmOrderFactoryDelayResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "confirmOrderFactoryDelay");
    }

    /**
     * Sends infos to the confirm-order URL; orderNo is kept on the ConfirmOrderResponse, as in the
     * two methods above.
     */
    @Override
    public void selfConfirmReceipt(final HashMap<String, String> infos, String orderNo) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, infos, SuningUrl.getInstance().mConfirmOrderUrl, 0, JSONObject.class, preferenceUtil);
        ConfirmOrderResponse confirmOrderResponse = new ConfirmOrderResponse(mHandler, baseCookieRequestData);
        confirmOrderResponse.setOrderNo(orderNo);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, confirmOrderResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "confirmOrder");
    }


    /**
     * Unlike the methods above, the order number is read from infos under the key orderNo, so it
     * is both sent and kept on the response. If the key is missing, get returns null and the
     * response holds null.
     */
    @Override
    public void saveOrderSign(final HashMap<String, String> infos) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, infos, SuningUrl.getInstance().mSaveOrderSignUrl, 0, JSONObject.class, preferenceUtil);
        SaveOrderSignReponse saveOrderSignReponse = new SaveOrderSignReponse(mHandler, baseCookieRequestData);
        saveOrderSignReponse.setOrderNo(infos.get("orderNo"));
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, saveOrderSignReponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "SaveOrderSign");
    }

    /**
     * The value under gcOrderNos, not orderNo, is stored as the response's order number. A map
     * {gcOrderNos=A} gives order number A, while a map holding only orderNo gives null. The
     * integer argument here is 1, where most methods in this class pass 0.
     */
    @Override
    public void goToRemitPay(HashMap<String, String> infos) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, infos, SuningUrl.getInstance().mGotoRemitUrl, 1, JSONObject.class, preferenceUtil);
        QueryRemitPayResponse queryRemitPayResponse = new QueryRemitPayResponse(mHandler, baseCookieRequestData);
        queryRemitPayResponse.setOrderNo(infos.get("gcOrderNos"));
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, queryRemitPayResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "remitPay");
    }

    /**
     * Parses the reply into PayInfoBean and keeps both order numbers on the PayOrderResponse;
     * neither is sent unless it is also present in infos.
     */
    @Override
    public void requestOrderInfoFromNet(final HashMap<String, String> infos, String orderNo, String gcOrderNo) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, infos, SuningUrl.getInstance().payUrl, 0, PayInfoBean.class, preferenceUtil);
        PayOrderResponse queryPayResponse = new PayOrderResponse(mHandler, baseCookieRequestData);
        queryPayResponse.setOrderNo(orderNo);
        queryPayResponse.setGcOrderNo(gcOrderNo);
        CustomGsonRequest<PayInfoBean> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, queryPayResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "payInfo");
    }

    /**
     * Sends infos to the mixed-payment URL and hands the parsed JSONObject to MixPayUrlResponse
     * with no extra values attached.
     */
    @Override
    public void getMixPayUrl(HashMap<String, String> infos) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, infos, SuningUrl.getInstance().mMixPayUrl, 0, JSONObject.class, preferenceUtil);
        MixPayUrlResponse mixPayUrlResponse = new MixPayUrlResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, mixPayUrlResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "payInfo");
    }

    /**
     * Uses a longer BaseCookieRequestData constructor that takes an extra argument, passed as
     * null, ahead of the URL; the other methods use the shorter form.
     */
    @Override
    public void buyOneMoreTime(HashMap<String, String> infos) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, infos, null, SuningUrl.getInstance().mAddToCartAgainUrl, 0, JSONObject.class, preferenceUtil);
        BuyAgainResponse buyAgainResponse = new BuyAgainResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, buyAgainResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "buyagain");
    }

    /**
     * Accepts any Map rather than only a HashMap, and parses the reply into AuditScheduleInfoBean.
     */
    @Override
    public void queryAduitSchedule(Map<String, String> params) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, params, SuningUrl.getInstance().mQueryAduitScheduleUrl, 0, AuditScheduleInfoBean.class, preferenceUtil);
        QueryAuditScheduleResponse queryAuditScheduleResponse = new QueryAuditScheduleResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest<AuditScheduleInfoBean> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, queryAuditScheduleResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "aduitSchedule");
    }

    /**
     * Passes 1 as the integer argument, as goToRemitPay and ordersExtraAsyncInfo do.
     */
    @Override
    public void getShareUrl(Map<String, String> params) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, params, SuningUrl.getInstance().mGetShareUrl, 1, JSONObject.class, preferenceUtil);
        ShareUrlResponse shareUrlResponse = new ShareUrlResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, shareUrlResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "shareUrl");
    }

    /**
     * isPart is set on the response, as in queryOrderList, and is not sent with infos.
     */
    @Override
    public void ordersExtraAsyncInfo(HashMap<String, String> infos, boolean isPart) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, infos, SuningUrl.getInstance().mOrdersExtraAsync, 1, JSONObject.class, preferenceUtil);
        OrdersExtraAsyncResponse ordersExtraAsyncResponse = new OrdersExtraAsyncResponse(mHandler, baseCookieRequestData);
        ordersExtraAsyncResponse.setPart(isPart);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, ordersExtraAsyncResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "shareUrl");
    }

    /**
     * Takes no input and passes null as the parameter map; the reply is parsed into
     * OrderCountNewBean.
     */
    @Override
    public void requestOrderCountNew() {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, null, SuningUrl.getInstance().mOrderCountNewUrl, 0, OrderCountNewBean.class, preferenceUtil);
        PersonalOrderCountNewResponse requestResponse = new PersonalOrderCountNewResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest<OrderCountNewBean> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, requestResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "ordercount");
    }

    /**
     * Parses the reply as a JSONObject. Nothing identifying the order is kept on
     * DeleteOrderResponse, so infos alone must carry it.
     */
    @Override
    public void deleteOrder(final Map<String, String> infos) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, infos, SuningUrl.getInstance().deleteOrderUrl, 0, JSONObject.class, preferenceUtil);
        DeleteOrderResponse deleteOrderResponse = new DeleteOrderResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest<JSONObject> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, deleteOrderResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "deleteOrder");
    }

    /**
     * Parses the reply into MessageResetBean; as in deleteOrder, no values besides the map go with
     * the request.
     */
    @Override
    public void resetMessageCenterFromNet(final HashMap<String, String> infos) {
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData
                (mContext, infos, SuningUrl.getInstance().resetMessageCenterUrl, 0, MessageResetBean.class, preferenceUtil);
        MessageResetResponse messageResetResponse = new MessageResetResponse(mHandler, baseCookieRequestData);
        CustomGsonRequest<MessageResetBean> customGsonRequest = new CustomGsonRequest<>(baseCookieRequestData, messageResetResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "getMessageCenterFromNet");
    }
}
