/*
 * Builds an OrderResultInfo for the order-detail screen from a JSON reply, and sends it with the
 * success code. Each sub-object is parsed separately with GsonUtil. modifyButton then sets the
 * order's action-button flags from order, payment and item status codes. Those rules also use
 * three user flags, which are read from shared preferences when the object is constructed, and the
 * page type set by the caller. Call setPageType before the reply arrives, because modifyButton
 * reads it then. Any exception during parsing or during the button rules sends the failure code
 * and logs the error through CommonUtils.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.centerorder.CorporateRemittanceDto;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.centerorder.OrgInfoBean;
import com.mivaro.proprietary.common.model.centerorder.SelfDeliveryBean;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.model.order.Remark;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;

/**
 * 查询订单信息
 */
public class QueryOrderDetailResponse extends BaseDataResponse<JSONObject> {
    /**
     * The three flags are read once, at construction. A preference change after that is not seen
     * by this instance.
     */
    private boolean isBgy = ZSGlobleData.getInstance().mSharePref.getBoolean("is_bgy", false);
    private boolean isInvestmentUser = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false);
    private boolean isTrailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
    /**
     * Defaults to 0. Value 1 switches to a separate audit-progress rule, and the delete button is
     * possible only when the value is 0.
     */
    private int pageType;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public QueryOrderDetailResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_FAILD);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                OrderResultInfo resultInfo = new OrderResultInfo();
                // optInt gives 0 when "orderTime" is absent or not a number.
                resultInfo.setOrderTime(response.optInt("orderTime"));
                String generalRemark = response.optString("generalRemark");
                // The remark list is parsed only for a non-empty string, so an absent key leaves
                // the remark list unset.
                if (!TextUtils.isEmpty(generalRemark)) {
                    resultInfo.setGeneralRemark(GsonUtil.jsonToList(generalRemark, Remark.class));
                }
                OrderBean orderBean = GsonUtil.gsonToBean(response.optString("orderResult"), OrderBean.class);
                // The result always carries an OrderBean: an empty one stands in when parsing
                // yields null. The button rules below run only on a bean that was actually parsed.
                resultInfo.setOrderResult(null == orderBean ? new OrderBean() : orderBean);
                JSONObject remittanceDto = response.optJSONObject("remittanceDto");
                // An absent key and an empty {} object both give a null remittance. Otherwise the
                // same key is read again as a string and parsed with Gson.
                if (null != remittanceDto && remittanceDto.length() > 0) {
                    resultInfo.setRemittanceDto(GsonUtil.gsonToBean(response.optString("remittanceDto"), CorporateRemittanceDto.class));
                } else {
                    resultInfo.setRemittanceDto(null);
                }
                OrgInfoBean orgInfo = GsonUtil.gsonToBean(response.optString("orgInfo"), OrgInfoBean.class);
                resultInfo.setOrgInfo(orgInfo);
                // Self-delivery is parsed only when the key holds a non-empty string. Otherwise
                // the field stays unset.
                if (!TextUtils.isEmpty(response.optString("selfDelivery"))) {
                    SelfDeliveryBean beanResp = GsonUtil.gsonToBean(response.optString("selfDelivery"), SelfDeliveryBean.class);
                    resultInfo.setSelfDeliveryBean(beanResp);
                }
                if (orderBean != null) {
                    modifyButton(orderBean, orgInfo);
                    orderBean.initSignFlag();
                }
                sendMessage(resultInfo, ZsHandleMessage.QUERY_ORDER_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_FAILD);
            }
        } catch (Exception e) {
            // The exception is logged under this class's simple name after the failure message is
            // sent.
            sendEmptyMessage(ZsHandleMessage.QUERY_ORDER_FAILD);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }

    /**
     * 根据订单及商品状态设置各操作按钮是否显示
     */

    private void modifyButton(OrderBean orderBean, OrgInfoBean orgInfoBean) {
        // Going by the getters, paymentPlatform holds the pay way, paymentPlatformStatus the
        // payment status, and payStatus the order status. The rules below depend on that mapping.
        String paymentPlatform = orderBean.getPayWay();
        String orderPayPlatform = orderBean.getPayPlatform();
        String paymentPlatformStatus = orderBean.getPayStatus();
        String pageOrderStatus = orderBean.getPageOrderStatus();
        String payStatus = orderBean.getStatus();
        String auditStatus = orderBean.getAuditStatus();
        String isGenerateBuy = orderBean.getIsGenerateBuy();
        String newAuditMode = orderBean.getNewAuditMode();
        // && binds tighter than ||. For pay way "12" with payment status "1", the button shows
        // when the order status is "1" with audit "0", or when the order status is "3". For
        // example, status "3" with audit "1" still shows it.
        boolean isBtnPay10Show = TextUtils.equals(paymentPlatform, "12") && TextUtils.equals(paymentPlatformStatus, "1") && (TextUtils.equals(payStatus, "1") && TextUtils.equals(auditStatus, "0") || TextUtils.equals(payStatus, "3"));
        // Pay way "01" on page status "2" starts out shown.
        boolean isBtnPayShow = TextUtils.equals(paymentPlatform, "01") && TextUtils.equals(pageOrderStatus, "2");
        // 用户类型为1且支付状态为1时不显示
        if (isBtnPayShow && !(orgInfoBean == null || TextUtils.isEmpty(orgInfoBean.getUserType()) || !"1".equals(orgInfoBean.getUserType()))
                && ("1".equals(paymentPlatformStatus))) {
            // The negated check is true only when orgInfo is non-null and its user type is exactly
            // "1". Such a user with payment status "1" gets the button hidden.
            isBtnPayShow = false;
        }
        boolean isBtnAliPayYinLianShow = TextUtils.equals(paymentPlatform, "20") && TextUtils.equals(pageOrderStatus, "2");
        // Uses the same status rule as isBtnPay10Show, but for pay way "10". This value also feeds
        // the cancel button below.
        boolean isBtnPay20Show = TextUtils.equals(paymentPlatform, "10") && TextUtils.equals(paymentPlatformStatus, "1") && (TextUtils.equals(payStatus, "1") && TextUtils.equals(auditStatus, "0") || TextUtils.equals(payStatus, "3"));

        // If any one of the four payment variants applies, the single pay button is shown.
        boolean isPayBtnShow = isBtnPay10Show || isBtnPayShow || isBtnAliPayYinLianShow || isBtnPay20Show;
        orderBean.setPayBtnIsShow(isPayBtnShow);

        // Defaults to "" when no user is stored. An order whose generating customer number is ""
        // would then match.
        String userCode = ZSGlobleData.getInstance().mSharePref.getString("user", "");
        // When isGenerateBuy is "1", exactly one of this flag and the next is true. When it is
        // anything else, both are false.
        boolean isMyGenerateBgyOrder = TextUtils.equals(isGenerateBuy, "1") && TextUtils.equals(orderBean.getGenerateCustNo(), userCode);//我下的用户协助下单单据
        boolean isAssistantOperateBgyOrder = TextUtils.equals(isGenerateBuy, "1") && !TextUtils.equals(orderBean.getGenerateCustNo(), userCode);//我协助其他用户下的用户协助下单单据

        // The three has/is flags below are ORed across items, so once one is true it stays true
        // for the rest of the loop.
        boolean isConfirmBtnShow = false;
        boolean hasFactory05Status = false;//有厂直外单商品是否是待发货状态
        boolean hasFactory06Status = false; //有厂直外单商品是否是已发货状态
        boolean isGatheringStatus0 = false;//非厂直商品已发货且存储状态为0
        boolean hasFactory07Show = false; //投资商户且最后一个商品状态为07或08

        // After the loop this holds the last item's commodity flag. It stays "" when there are no
        // items. If getOrderItemList() returned null, the exception would reach onResponse's catch
        // and the query would be reported as failed.
        String flag01 = "";
        if (!orderBean.getOrderItemList().isEmpty()) {
            for (OrderProductBean orderProductBean : orderBean.getOrderItemList()) {
                flag01 = orderProductBean.getCmmdtyFlag();
                String isFactoryShip = orderProductBean.getFactorySend();
                String itemStatus = orderProductBean.getStatus();
                String gatheringStatus = orderProductBean.getOrderStorage();
                if (TextUtils.equals(isFactoryShip, "1")) {
                    // Factory-shipped items count only when the pay way is not "01", or when it is
                    // "01" with payment status "2". Items whose storage status is "1" or "2" never
                    // set the "05" or "06" flag.
                    boolean isFactoryShipType = (TextUtils.equals(paymentPlatform, "01") && TextUtils.equals(paymentPlatformStatus, "2"));//预存款支付方式且支付状态为2
                    // 非预存款订单，或满足上述条件的预存款订单
                    if (isFactoryShipType || !TextUtils.equals(paymentPlatform, "01")) {
                        //有厂直并且商品状态是待发货
                        hasFactory05Status = hasFactory05Status || (TextUtils.equals(itemStatus, "05") && (!TextUtils.equals(gatheringStatus, "1")) && (!TextUtils.equals(gatheringStatus, "2")));
                        hasFactory06Status = hasFactory06Status || (TextUtils.equals(itemStatus, "06") && (!TextUtils.equals(gatheringStatus, "1")) && (!TextUtils.equals(gatheringStatus, "2")));

                    }

                } else {
                    // Reached for any factorySend other than "1", but the flag is set only when
                    // factorySend is exactly "2", the status is "06" and storage is "0".
                    isGatheringStatus0 = isGatheringStatus0 || ((TextUtils.equals(itemStatus, "06") && TextUtils.equals(gatheringStatus, "0") && TextUtils.equals(isFactoryShip, "2")));

                }
                // This is a plain assignment, so only the last item decides it. An earlier "07"
                // item followed by a "05" item leaves it false.
                hasFactory07Show = isInvestmentUser && (TextUtils.equals(itemStatus, "07") || TextUtils.equals(itemStatus, "08"));
            }
        }
        //订单状态为3且有待发货的厂直外单
        isConfirmBtnShow = TextUtils.equals(pageOrderStatus, "3") && hasFactory05Status && (!TextUtils.equals(isGenerateBuy, "1") || isMyGenerateBgyOrder);

        // This branch only ever sets the flag to true; nothing here clears it.
        if ("1".equals(orderBean.getPageOrderStatus()) && !TextUtils.isEmpty(orderBean.getCustNo()) && userCode.equals(orderBean.getCustNo())) {
            orderBean.setCanEditFiles(true);
        }

        // The return button is stored as the string "1" or "0", not as a boolean.
        if (TextUtils.equals(pageOrderStatus, "4") && !isMyGenerateBgyOrder) {
            orderBean.setReturnBtnIsShow("1");
        } else {
            orderBean.setReturnBtnIsShow("0");
        }
        //订单状态为4且有已发货商品时也显示确认收货
        isConfirmBtnShow = TextUtils.equals(pageOrderStatus, "4") && isTrailUser &&(isGatheringStatus0||hasFactory06Status) && (!TextUtils.equals(isGenerateBuy, "1") || isMyGenerateBgyOrder) || isConfirmBtnShow;
        // Whichever condition set isConfirmBtnShow, the button is shown only for trail users. For
        // example, page status "4", a trail user and an item with factorySend "2", status "06" and
        // storage "0", on an order the user did not generate, gives true.
        boolean isShowConfirmBtn = isTrailUser && isConfirmBtnShow;
        orderBean.setConfirmBtnIsShow(isShowConfirmBtn);

        // For pageType 1, audit progress shows only when audit status is "1", new audit mode is
        // "1" and the order status is one of 0, 1, 3, 4, 5 or 10. The empty branch leaves every
        // other status false.
        if(pageType == 1){
            String isFilterAudit = orderBean.getAuditStatus();
            boolean isExaculteAduitSch = !TextUtils.isEmpty(isFilterAudit) && "1".equals(isFilterAudit);
            String isFilterNewAudit = orderBean.getNewAuditMode();
            boolean isFilterNewAuditStatus = !TextUtils.isEmpty(isFilterNewAudit) && "1".equals(isFilterNewAudit);
            boolean isFilterAuditSchStatus = false;
            if (!("0".equals(payStatus) || "1".equals(payStatus) || "3".equals(payStatus) || "4".equals(payStatus) || "5".equals(payStatus) || "10".equals(payStatus))) {
                //这里面的都是旧审核流程

            } else {
                isFilterAuditSchStatus = true;
            }
            //是否显示审核进度
            boolean isAduitShowS =  isFilterNewAuditStatus && isExaculteAduitSch && isFilterAuditSchStatus;
            orderBean.setAduitSchBtnIsShow(isAduitShowS);
        }else{
            // Any other page type uses a different rule: page status "1" with new audit mode "1"
            // and audit status "1".
            boolean aduitSchBtnIsShow =     TextUtils.equals(pageOrderStatus, "1")&&TextUtils.equals(newAuditMode,"1")&& TextUtils.equals(auditStatus,"1");
            orderBean.setAduitSchBtnIsShow(aduitSchBtnIsShow);
        }

        //用户协助下单的单据不显示删除按钮
        boolean isShowDelete = !TextUtils.equals(isGenerateBuy, "1") && pageType == 0 &&
                (TextUtils.equals(pageOrderStatus, "4") ||
                        TextUtils.equals(pageOrderStatus, "5") ||
                        TextUtils.equals(pageOrderStatus, "6"));
        // Delete shows only on pageType 0, for orders that are not assisted orders, with page
        // status 4, 5 or 6.
        orderBean.setDeleteBtnIsShow(isShowDelete);


        boolean isBgyCancelBtnShow01= false;

        if (!isMyGenerateBgyOrder) {//我下的用户协助下单的单据，不显示取消按钮
            // Page status "3" allows cancel unless a factory item is awaiting shipment, but an
            // order assisted for another user stays cancellable even then.
            isBgyCancelBtnShow01 = TextUtils.equals(pageOrderStatus, "3") && (!hasFactory05Status || isAssistantOperateBgyOrder);
        }

        // && binds before ||, so each line is one alternative. For example, page status "2" with
        // pay way "12" qualifies, while page status "2" with pay way "10" does not.
        boolean isCancelBtnShow = isMyGenerateBgyOrder ? false :
                (TextUtils.equals(pageOrderStatus, "1")
                        || TextUtils.equals(pageOrderStatus, "2") && TextUtils.equals(paymentPlatform, "01")
                        || TextUtils.equals(pageOrderStatus, "9") && TextUtils.equals(paymentPlatform, "10")
                        || TextUtils.equals(payStatus, "11") && TextUtils.equals(paymentPlatform, "10") && TextUtils.equals(auditStatus, "1")
                        || TextUtils.equals(pageOrderStatus, "2") && TextUtils.equals(paymentPlatform, "12")
                        || TextUtils.equals(pageOrderStatus, "9") && TextUtils.equals(paymentPlatform, "12")
                );

        boolean isOpenBtnShow = isCancelBtnShow||isBtnPay20Show;//取消按钮

        isOpenBtnShow = isOpenBtnShow || isBgyCancelBtnShow01; //isBgyCancelBtnShow01 是根据外单状态判断是否显示
        // The cancel flag is the OR of the general rule, the pay-way-"10" pay button and the
        // page-status-"3" rule.
        orderBean.setCancelBtnIsShow(isOpenBtnShow);

        //取货按钮：订单状态为3、4或投资商户商品状态为07/08，且最后一个商品的单品编码不为01、02
        isOpenBtnShow= (TextUtils.equals(pageOrderStatus, "4")|| TextUtils.equals(pageOrderStatus, "3")
                || hasFactory07Show)
                && !TextUtils.equals(flag01, "01") && !TextUtils.equals(flag01, "02");

        // isOpenBtnShow is reused for the delivery button only after the cancel flag has been
        // stored. The commodity flag checked is the last item's, and "" from an empty item list
        // passes.
        orderBean.setDeleveryBtnIsShow(isOpenBtnShow);
    }

}
