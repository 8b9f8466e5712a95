/*
 * Presenter for the often-buy order submission screen, sitting between a view and a network model.
 * Each public query method fills a parameter map and passes it to the model, which reports back by
 * sending Messages to mHandler. The handler switches on msg.what and turns each reply into view
 * calls, toasts, dialogs or further requests. Three fields carry state across replies: the pay way
 * from the address-and-invoice reply, the pay-password configuration, and the password string
 * accepted by the check. The submit chain runs VAT check, then audit or pay-password steps picked
 * by the stored pay way, then view.submitOrder, and finally submitOrderData, which sends the
 * accepted password.
 */
package com.mivaro.proprietary.ui.oftenbuy.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.more.CustomManageInfoBean;
import com.mivaro.proprietary.common.model.oftenbuy.GeneralRemarkBean;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyInitBean;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyShowBean;
import com.mivaro.proprietary.common.model.oftenbuy.QueryAddressAndInvoiceBean;
import com.mivaro.proprietary.common.model.oftenbuy.QueryNmpsBean;
import com.mivaro.proprietary.common.model.order.AuditProcessNameBean;
import com.mivaro.proprietary.common.model.order.FreezeStatusBean;
import com.mivaro.proprietary.common.model.order.OrderErrorDto;
import com.mivaro.proprietary.common.model.order.OrderProductShowItem;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.order.ProErrorItemDTO;
import com.mivaro.proprietary.common.model.order.SubmitOrderBean;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.oftenbuy.model.IOftenBuySubmitOrderModel;
import com.mivaro.proprietary.ui.oftenbuy.model.OftenBuySubmitOrderModel;
import com.mivaro.proprietary.ui.oftenbuy.view.IOftenBuySubmitOrderView;
import com.mivaro.proprietary.ui.protection.forgetpswd.ForgetPswdOptionsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one view and the model built for it; the model is handed mHandler, so all asynchronous
 * replies come back through handleMessage below.
 */
public class OftenBuySubmitOrderPresenterImpl implements IOftenBuySubmitOrderPresenter {

    private IOftenBuySubmitOrderView mOftenBuySubmitOrderView;
    private Context mContext;
    private IOftenBuySubmitOrderModel mOftenBuySubmitOrderModel;
    /**
     * Set only when CHECK_PSWD_SUCCESS carries a String, cleared at the start of each checkPswd
     * call, and added to the order parameters only when not empty.
     */
    private String payPassword;
    /**
     * Most recent pay-password configuration, stored on GET_PAY_PSWD_CONFIG_SUCCESS; it stays null
     * until then and is passed to the model in checkPswd and to the view when the password layout
     * is updated.
     */
    private PayPswdConfigDto configDto;
    /**
     * Pay way code from the latest address-and-invoice reply; the VAT-check success branch reads
     * it to choose the next step, and a null value falls through to a direct submit.
     */
    private String mPayWayStr;

    /**
     * Field initializers run before the constructor body, so mHandler is already assigned when the
     * model is created here even though it is declared further down.
     */
    public OftenBuySubmitOrderPresenterImpl(IOftenBuySubmitOrderView mOftenBuySubmitOrderView) {
        this.mOftenBuySubmitOrderView = mOftenBuySubmitOrderView;
        this.mContext = mOftenBuySubmitOrderView.getMyContext();
        mOftenBuySubmitOrderModel = new OftenBuySubmitOrderModel(mContext, mHandler);
    }

    @Override
    public void queryAddressAndInvoice() {
        // The reply arrives as QUERY_ADDRESS_AND_INVOICE_SUCCESS, which records the pay way, or
        // _FAILURE, which asks the view to offer leaving the screen.
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "queryAddressAndInvoice");
        mOftenBuySubmitOrderModel.queryAddressAndInvoiceFromNet(params);
    }

    @Override
    public void init() {
        HashMap<String, String> map = new HashMap<>();
        map.put("callback", "oftenBuyInit");
        // The progress shown here is closed by the handler when the init reply arrives, after the
        // product info is shown on success or before the exit dialog on failure.
        mOftenBuySubmitOrderView.showProgress("", true);
        mOftenBuySubmitOrderModel.initFromNet(map);
    }

    @Override
    public void show() {
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "oftenBuyShow");
        // The oftenBuyFlag "Y" marks this show request; the reply is passed to view.showDoInfo.
        params.put("oftenBuyFlag", "Y");
        mOftenBuySubmitOrderModel.showFromNet(params);
    }

    @Override
    public void queryNmps(List<OftenBuyInitBean.DataBean.ProductInfoListBean> productInfoList) {

        // A null list sends no request at all.
        if (productInfoList == null) {
            return;
        }
        try {

            JSONArray nmpsProducts = new JSONArray();
            // Builds one JSON object per product with all numeric values turned into strings, for
            // example itemNo 3 and quantity 2 become "3" and "2"; an empty or null activity id is
            // sent as "".
            for (int i = 0; i < productInfoList.size(); i++) {

                JSONObject nmpsProduct = new JSONObject();
                nmpsProduct.put("itemNo", String.valueOf(productInfoList.get(i).getItemNo()));
                nmpsProduct.put("cmmdtyCode", productInfoList.get(i).getPartNumber());
                nmpsProduct.put("activityId", TextUtils.isEmpty(productInfoList.get(i).getNmpsActivityId()) ? "" : productInfoList.get(i).getNmpsActivityId());
                nmpsProduct.put("shopCode", productInfoList.get(i).getSupplierCode());
                nmpsProduct.put("cmmdyQty", String.valueOf(productInfoList.get(i).getQuantity()));
                nmpsProducts.put(nmpsProduct);
            }

            JSONObject nmpsReq = new JSONObject();
            nmpsReq.put("nmpsProducts", nmpsProducts);

            String params = StringEscapeUtils.unescapeJava(nmpsReq.toString());
            mOftenBuySubmitOrderModel.queryNmpsFromNet(params);
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
    }

    @Override
    public Map<String, List<String>> getAvailableInstallTime(String itemNos, String infoId, String cityCode) {
        // Unlike the query methods, this returns the model's result directly instead of through
        // mHandler.
        return mOftenBuySubmitOrderModel.getAvailableInstallTimeBean(itemNos, infoId, cityCode);
    }

    @Override
    public Map<String, List<String>> getAvailableArrivalTime(String itemNos, String infoId) {
        // Same as getAvailableInstallTime: the map comes straight back from the model.
        return mOftenBuySubmitOrderModel.getAvailableArrivalTimeList(itemNos, infoId);
    }

    @Override
    public void saveDeliveryTime(Bundle bundle, String itemNos) {

        // Reads four string keys from the bundle; the bundle itself must not be null.
        String selectDate = bundle.getString("selectDate");
        String selectTimeType = bundle.getString("selectTimeType");
        String timeType = bundle.getString("timeType");
        String noInstall = bundle.getString("noInstall");

        StringBuilder builder = new StringBuilder();
        // The service time is the date and time-type joined by a dash, for example "D" and "T"
        // give "D-T".
        builder.append(selectDate).append("-").append(selectTimeType);

        HashMap<String, String> params = new HashMap<>();
        params.put("itemNos", itemNos);
        params.put("timeType", timeType);
        // Only noInstall equal to "1" sends an empty servTime; any other value, including a
        // missing key, sends "0" with the built time.
        if ("1".equals(noInstall)) {
            params.put("noInstall", "1");
            params.put("servTime", "");
        } else {
            params.put("noInstall", "0");
            params.put("servTime", builder.toString());
        }
        params.put("callback", "_jsonpjeke7mzbqxclq5mi");
        // timeType is also passed separately; on DELIVERY_TIME_SUCCESS the handler calls init
        // again to reload the product data, and DELIVERY_TIME_FAILD shows a toast.
        mOftenBuySubmitOrderModel.saveDeliveryTime(params, timeType);

    }

    @Override
    public List<OrderProductShowItem> getOrderProductShowItems(List<OftenBuyInitBean.DataBean.ProductInfoListBean> productInfoList) {

        // Builds preview items for the first products only: once three items are collected the
        // loop stops, so five products give three items; the list itself must not be null.
        List<OrderProductShowItem> items = new ArrayList<>();
        for (int i = 0; i < productInfoList.size(); i++) {

            OftenBuyInitBean.DataBean.ProductInfoListBean productInfo = productInfoList.get(i);

            OrderProductShowItem item = new OrderProductShowItem();
            item.setProductType(1);
            item.setProductTitle(productInfo.getCmmdtyName());
            item.setProductAmount(productInfo.getWebPrice());
            item.setProductQuantity(productInfo.getQuantity());
            item.setMainImageUrl(productInfo.getMainImageUrl());
            // The image URI is built from supplier code and part number with size "100",
            // separately from the main image URL already copied from the product.
            String uri = ImageURIBuilder.buildProductImgURITimeStamp(mContext, productInfo.getSupplierCode(), productInfo.getPartNumber(), 1, "100", null);
            item.setImgUrl(uri);
            if (items.size() >= 3) {
                break;
            }
            items.add(item);
        }
        return items;
    }

    @Override
    public void submitOrderData(String orderRemark, String sendMsgPhoneNum, String deliveryRemark, String designAudiUser, String costCenterUser, String generalRemark,String processDefId) {

        // Empty or null text fields are sent as "" so those keys are always present; payPassword,
        // generalRemark and processDefId are added only when non-empty, and version "2" and
        // oftenOrder "1" are fixed.
        HashMap<String, String> textParams = new HashMap<>();
        textParams.put("callback", "_jsonpry0ba6qida87u8fr");
        textParams.put("orderRemark", TextUtils.isEmpty(orderRemark) ? "" : orderRemark);
        textParams.put("phoneNum", TextUtils.isEmpty(sendMsgPhoneNum) ? "" : sendMsgPhoneNum);
        textParams.put("deliveryRemark", TextUtils.isEmpty(deliveryRemark) ? "" : deliveryRemark);
        textParams.put("designAudiUser", TextUtils.isEmpty(designAudiUser) ? "" : designAudiUser);
        textParams.put("costCenterUser", TextUtils.isEmpty(costCenterUser) ? "" : costCenterUser);

        // payPassword is non-empty only after a successful password check, so orders that skip the
        // password flow are sent without this key.
        if (!TextUtils.isEmpty(payPassword)) {
            textParams.put("payPassword", payPassword);
        }
        if (!TextUtils.isEmpty(generalRemark)) {
            textParams.put("generalRemark", generalRemark);
        }
        if (!TextUtils.isEmpty(processDefId)) {
            textParams.put("processDefId", processDefId);
        }
        textParams.put("version", "2");
        textParams.put("oftenOrder", "1");
        // Replies come back as SUBMIT_ORDER_SUCCESS or one of the three SUBMIT_ORDER_FAILD
        // variants handled below.
        mOftenBuySubmitOrderModel.submitOrderData(textParams, "");
    }

    /**
     * 校验支付密码
     */
    @Override
    public void checkPswd(String payPswdStr) {
        // The previous password is cleared before the check, so a failed check leaves nothing to
        // submit; the current configDto travels with the request.
        if (mOftenBuySubmitOrderModel != null) {
            payPassword = null;
            Map<String, String> params = new HashMap();
            params.put("payPassword", payPswdStr);
            mOftenBuySubmitOrderModel.checkPswd(params, payPswdStr, configDto);
        }
    }

    /**
     * 查询是否校验增值税税号
     */
    @Override
    public void checkVatInvoiceTax() {
        // Entry point of the submit chain: the CHECK_VAT_INVOICE_TAX replies decide whether to
        // query audit status, query password config or submit.
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "checkVatInvoiceTax");
        mOftenBuySubmitOrderModel.checkVatInvoiceTax(params);
    }

    /**
     * 总的备注
     */
    @Override
    public void queryGeneralRemark() {
        // The reply shows the remark view only when it holds at least one remark.
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "queryGeneralRemark");
        mOftenBuySubmitOrderModel.queryGeneralRemarkFromNet(params);
    }

    /**
     * 订单审核状态查询
     */
    @Override
    public void queryOrderAuditStatus() {

        // A reply of "1" submits; any other String closes progress and shows the company remit
        // dialog; a failure reply still submits.
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "checkAudit");
        mOftenBuySubmitOrderModel.checkOrderAudit(params);
    }

    @Override
    public void queryProtectionQuestion() {
        // Requested when the password error status is 2; a JSONObject reply opens the pay dialog
        // with true, anything else with false.
        Map<String, String> params = new HashMap<>();
        params.put("version", "1");
        params.put("callback", "protection");
        mOftenBuySubmitOrderModel.queryProtectionQue(params);
    }

    /**
     * 查询账号冻结标识
     */
    @Override
    public void getFreezeFlag() {
        // Sent with an empty map; FREEZE_FLAG_SUCCESS disables the button and chains
        // checkFreezeStatus.
        HashMap<String, String> params = new HashMap<>();
        mOftenBuySubmitOrderModel.getFreezeFlagFromNet(params);
    }

    @Override
    public void queryAuditProcess(String GroupType) {
        Map<String, String> params = new HashMap<String, String>();
        // A null or empty group type is sent as an empty processDefId, so the key is always
        // present.
        if (TextUtils.isEmpty(GroupType)) {
            params.put("processDefId", "");
        } else {
            params.put("processDefId", GroupType);
        }
        mOftenBuySubmitOrderModel.queryAuditProcessListFromNet(params);
    }

    @Override
    public void queryManageInfo() {
        // The reply sets the shared static Constants.MANAGE_TEL.
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "getMoreManager");
        mOftenBuySubmitOrderModel.requestCustManagerInfo(params);
    }

    /**
     * 请求支付密码配置
     */
    @Override
    public void queryPwdConfig() {
        Map<String, String> params = new HashMap();
        // The reply is handled under GET_PAY_PSWD_CONFIG_SUCCESS or _FAILURE; failure still
        // submits.
        params.put("errorInfoFlag", "1");
        mOftenBuySubmitOrderModel.requestPayPswd(params);
    }

    /**
     * 请求绑定信息
     */
    @Override
    public void queryUserBindingInfo() {
        // The reply either shows the pay dialog or opens ForgetPswdOptionsActivity, depending on
        // which bindings exist.
        mOftenBuySubmitOrderModel.queryUserbindInfo();
    }

    /**
     * Built with the Looper of the thread that creates the presenter, so model replies run on that
     * thread; the callback returns true on every path, marking each Message as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.QUERY_ADDRESS_AND_INVOICE_SUCCESS:
                    if (msg.obj instanceof QueryAddressAndInvoiceBean.DataBean) {

                        QueryAddressAndInvoiceBean.DataBean dataBean = (QueryAddressAndInvoiceBean.DataBean) msg.obj;
                        // The pay way is stored before the view is updated so the later VAT-check
                        // branch can read it.
                        mPayWayStr = dataBean.getPayWay();
                        mOftenBuySubmitOrderView.showAddressAndInvoice(dataBean);
                    }
                    break;
                case ZsHandleMessage.QUERY_ADDRESS_AND_INVOICE_FAILURE:
                    mOftenBuySubmitOrderView.exitCurActivityDialog();
                    break;

                case ZsHandleMessage.OFTEN_BUY_INIT_SUCCESS:
                    if (msg.obj instanceof OftenBuyInitBean.DataBean) {
                        OftenBuyInitBean.DataBean dataBean = (OftenBuyInitBean.DataBean) msg.obj;
                        mOftenBuySubmitOrderView.showProductInfo(dataBean);
                        // Progress is closed only when the reply carries a DataBean; another
                        // object type leaves it shown.
                        mOftenBuySubmitOrderView.closePorgress();
                    }
                    break;
                case ZsHandleMessage.OFTEN_BUY_INIT_FAILURE:
                    mOftenBuySubmitOrderView.closePorgress();
                    mOftenBuySubmitOrderView.exitCurActivityDialog();
                    break;
                case ZsHandleMessage.OFTEN_BUY_SHOW_SUCCESS:
                    if (msg.obj instanceof OftenBuyShowBean.Cart2SeparteCommonParamBean) {
                        OftenBuyShowBean.Cart2SeparteCommonParamBean doInfoBean = (OftenBuyShowBean.Cart2SeparteCommonParamBean) msg.obj;
                        mOftenBuySubmitOrderView.showDoInfo(doInfoBean);
                    }
                    break;
                case ZsHandleMessage.OFTEN_BUY_SHOW_FAILURE:
                    mOftenBuySubmitOrderView.exitCurActivityDialog();
                    break;
                case ZsHandleMessage.QUERY_NMPS_SUCCESS:
                    if (msg.obj instanceof QueryNmpsBean) {
                        QueryNmpsBean queryNmpsBean = (QueryNmpsBean) msg.obj;
                        mOftenBuySubmitOrderView.queryNmpsInfo(queryNmpsBean);
                    }
                    break;

                case ZsHandleMessage.DELIVERY_TIME_FAILD:
                    // Falls back to the network-exception text when the reply holds no String.
                    String errorMsg = msg.obj instanceof String ? (String)msg.obj : mContext.getString(R.string.network_exception);
                    ToastUtils.show(mContext.getApplicationContext(), errorMsg);
                    break;
                case ZsHandleMessage.SUBMIT_ORDER_SUCCESS:
                    mOftenBuySubmitOrderView.closePorgress();
                    if (msg.obj instanceof SubmitOrderBean) {
                        SubmitOrderBean submitOrderBean = (SubmitOrderBean) msg.obj;
                        // The order number from getGcOrderNo is passed to the success page.
                        String orderId = submitOrderBean.getGcOrderNo();
                        mOftenBuySubmitOrderView.jumpToOrderSuccessPage(orderId, false);
                    }
                    break;
                case ZsHandleMessage.SUBMIT_ORDER_FAILD:
                    mOftenBuySubmitOrderView.closePorgress();
                    String noNetWorkTip = mContext.getString(R.string.network_exception);
                    // OrderErrorDto gives a list dialog of product errors, a String gives a
                    // one-button alert, and anything else gives the network-exception alert.
                    if (msg.obj instanceof OrderErrorDto) {
                        OrderErrorDto orderErrorDto = (OrderErrorDto) msg.obj;
                        showListBtnDialog(orderErrorDto.getErrorMessage(), orderErrorDto.getProductInfoErrorList());
                    } else if (msg.obj instanceof String) {
                        String errorMsg1 = (String) msg.obj;
                        // An exact match with the invoice-change text is swapped for the longer
                        // invoice-change tip before display.
                        if (mContext.getString(R.string.often_buy_invoice_change).equals(errorMsg1)) {
                            errorMsg1 = mContext.getString(R.string.often_buy_invoice_change_tip);
                        }
                        DialogManager.showOneButtonAlertMessageDialog(mContext, errorMsg1, R.string.pub_confirm, null);

                    } else {
                        DialogManager.showOneButtonAlertMessageDialog(mContext, noNetWorkTip, R.string.pub_confirm, null);
                    }
                    break;

                case ZsHandleMessage.SUBMIT_ORDER_FAILD_ERROR_CODE:
                    mOftenBuySubmitOrderView.closePorgress();
                    if (msg.obj instanceof String) {
                        String msgContent = (String) msg.obj;
                        // The code "contractOutOfDate" opens a dedicated dialog; other Strings are
                        // shown as-is, and a non-String object shows nothing beyond closing
                        // progress.
                        if ("contractOutOfDate".equals(msgContent)) {
                            mOftenBuySubmitOrderView.showCmsTimeOfDateDialog();
                        } else {
                            DialogManager.showOneButtonAlertMessageDialog(mContext, msgContent, R.string.pub_confirm, null);
                        }
                    }
                    break;
                case ZsHandleMessage.SUBMIT_ORDER_FAILD_AUTO_FREEZE:
                    mOftenBuySubmitOrderView.closePorgress();
                    mOftenBuySubmitOrderView.isAccountFreezeFlag((String) msg.obj);
                    break;
                case ZsHandleMessage.DELIVERY_TIME_SUCCESS:
                    if (msg.obj instanceof String) {
                        // After the delivery time is saved the whole init request runs again,
                        // showing progress until the new product info arrives.
                        init();
                    }
                    break;
                case ZsHandleMessage.OFTEN_QUERY_GENERAL_REMARK_SUCCESS:
                    if (msg.obj instanceof GeneralRemarkBean) {
                        GeneralRemarkBean generalRemarkBean = (GeneralRemarkBean) msg.obj;
                        List<GeneralRemarkBean.RemarksBean> remarks = generalRemarkBean.getRemarks();
                        // A null or empty remark list shows nothing.
                        if (remarks != null && remarks.size() > 0) {
                            mOftenBuySubmitOrderView.showGeneralRemarkView(generalRemarkBean);
                        }
                    }
                    break;
                case ZsHandleMessage.CHECK_VAT_INVOICE_TAX_SUCCESS:
                    if (msg.obj instanceof JSONObject) {
                        JSONObject object = (JSONObject) msg.obj;

                        // A missing "response" becomes an empty object, so optBoolean gives false
                        // and the error dialog is shown.
                        JSONObject response = object.optJSONObject("response");
                        if (response == null) {
                            response = new JSONObject();
                        }


                        boolean success = response.optBoolean("success");
                        String responseCode = response.optString("responseCode");
                        // Proceeds only when success is true and responseCode is empty,
                        // "NO_VAT_INVOICE" or "VT01"; for example success true with code "VT01"
                        // proceeds, while success true with code "X" shows the error.
                        if (!success || (!responseCode.isEmpty() && !TextUtils.equals(responseCode, "NO_VAT_INVOICE") && !TextUtils.equals(responseCode, "VT01"))) {
                            mOftenBuySubmitOrderView.closePorgress();

                            DialogManager.showOneButtonAlertMessageDialog(mContext, mContext.getString(R.string.network_exception), R.string.pub_confirm, null);

                        } else {

                            // Pay way "12" checks audit status, "08" or "09" fetch the
                            // pay-password config, and any other value, including null, submits
                            // directly.
                            if ("12".equals(mPayWayStr)) {
                                queryOrderAuditStatus();
                            } else if ("08".equals(mPayWayStr) || "09".equals(mPayWayStr)) {
                                queryPwdConfig();
                            } else {

                                mOftenBuySubmitOrderView.submitOrder();
                            }
                        }
                    }
                    break;
                case ZsHandleMessage.CHECK_VAT_INVOICE_TAX_FAILED:
                    mOftenBuySubmitOrderView.closePorgress();
                    DialogManager.showOneButtonAlertMessageDialog(mContext, mContext.getString(R.string.network_exception), R.string.pub_confirm, null);
                    break;
                case ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_SUCCESS:
                    if (msg.obj instanceof CustomManageInfoBean) {
                        CustomManageInfoBean customManageBean = (CustomManageInfoBean) msg.obj;
                        // Only when both mobile and name are empty are they replaced with the
                        // hotline resources; the mobile is then published to the static
                        // Constants.MANAGE_TEL for other screens.
                        if (TextUtils.isEmpty(customManageBean.getManagerMobile()) && TextUtils.isEmpty(customManageBean.getManagerName())) {
                            customManageBean.setManagerMobile(mContext.getString(R.string.hot_phone_num));
                            customManageBean.setManagerName(mContext.getString(R.string.hot_title));
                        }
                        Constants.MANAGE_TEL = customManageBean.getManagerMobile();
                    }
                    break;
                case ZsHandleMessage.GET_USER_BINDING_INFO_SUCCESS:
                    if (msg.obj instanceof UserBindingDto) {
                        UserBindingDto dto = (UserBindingDto) msg.obj;
                        // With no phone binding, no email binding and no security setup the pay
                        // dialog is shown with false; any one of them opens the password-options
                        // screen with the binding data.
                        if (!dto.isPhoneStatus() && !dto.isEmailStatus()&&!dto.isSetedSecurity()) {
                            mOftenBuySubmitOrderView.showPayTenTimesDialog(false);
                        } else {
                            Intent intent = new Intent(mContext, ForgetPswdOptionsActivity.class);
                            intent.putExtra("bindingDto", dto);
                            mContext.startActivity(intent);
                        }
                    }
                    break;
                case ZsHandleMessage.GET_USER_BINDING_INFO_FAILURE:
                // Both cases share one toast, using the reply String or a fallback text.
                case ZsHandleMessage.GET_USER_BINDING_INFO_HOME:
                    String msgMobile = msg.obj instanceof String ? (String) msg.obj : mContext.getString(R.string.update_pswd_again);
                    ToastUtils.show(mContext, msgMobile);
                    break;
                case ZsHandleMessage.GET_PAY_PSWD_CONFIG_SUCCESS:
                    if (msg.obj instanceof PayPswdConfigDto) {
                        // Stored before inspection so later checkPswd and layout updates use this
                        // configuration even when the order is submitted without a password.
                        configDto = (PayPswdConfigDto) msg.obj;
                        if (configDto.isPayPasswordConfig()) {
                            //已配置支付密码
                            mOftenBuySubmitOrderView.closePorgress();
                            if (configDto.isScmDefaultPayPassword()) {
                                mOftenBuySubmitOrderView.showJumpToChangeDialog();
                            } else if (!configDto.isScmDefaultPayPassword() && (configDto.isForceConfig() || !configDto.isForceConfig() && !configDto.isFreeSwitch())) {
                                // Error status 1 and 2 disable input through the static
                                // DialogManager.canInputNumber, 0 enables it and shows the input
                                // dialog, and any other status only shows a toast.
                                if (configDto.getPayPasswordErrorStatus() == 1) {
                                    DialogManager.canInputNumber = false;
                                    // Milliseconds are turned into whole minutes rounded up by
                                    // adding one, for example 90000 ms gives 1 + 1 = 2 and 0 ms
                                    // gives 1.
                                    long minute = configDto.getFiveErrorTime() / (60 * 1000) + 1;
                                    if (minute == 0) {
                                        minute = 1;
                                    }
                                    ToastUtils.show(mContext, String.format(mContext.getString(R.string.pay_pswd_wrong_time_5), minute));
                                } else if (configDto.getPayPasswordErrorStatus() == 2) {
                                    DialogManager.canInputNumber = false;
                                    queryProtectionQuestion();
                                } else if (configDto.getPayPasswordErrorStatus() == 0) {
                                    DialogManager.canInputNumber = true;
                                    mOftenBuySubmitOrderView.showPaypswdInputDialog();
                                } else {
                                    ToastUtils.show(mContext, R.string.pay_pswd_wrong_other_status);
                                }
                            } else {
                                mOftenBuySubmitOrderView.submitOrder();
                            }
                        } else {
                            //未配置支付密码
                            mOftenBuySubmitOrderView.submitOrder();
                        }
                    } else {
                        // A reply without a PayPswdConfigDto submits without a password step.
                        mOftenBuySubmitOrderView.submitOrder();
                    }
                    break;
                case ZsHandleMessage.GET_PAY_PSWD_CONFIG_FAILURE:
                    mOftenBuySubmitOrderView.submitOrder();
                    break;
                case ZsHandleMessage.CHECK_PSWD_SUCCESS:
                    if (msg.obj instanceof String) {
                        String errorMsgStr = (String) msg.obj;
                        // The String carried by the success reply is the value later sent as
                        // payPassword.
                        payPassword = errorMsgStr;
                        mOftenBuySubmitOrderView.showProgress("",false);
                        mOftenBuySubmitOrderView.updatePayPswdLayout(true, null, configDto);
                    }
                    break;
                case ZsHandleMessage.CHECK_PSWD_FAILURE:
                    mOftenBuySubmitOrderView.closePorgress();
                    // The default text comes from the application resources and is replaced when
                    // the reply carries a String.
                    String errorMsgStr = BaseApplication.getInstance().getString(R.string.pay_password_not_pass);
                    if (msg.obj instanceof String) {
                        errorMsgStr = (String) msg.obj;
                    }
                    mOftenBuySubmitOrderView.updatePayPswdLayout(false, errorMsgStr, configDto);
                    break;
                case ZsHandleMessage.QUERY_PROTECTION_SUCCESS_NEED_DIALOG:
                    // Only a JSONObject reply opens the pay dialog with true; anything else,
                    // including null, opens it with false.
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        mOftenBuySubmitOrderView.showPayTenTimesDialog(true);
                    } else {
                        mOftenBuySubmitOrderView.showPayTenTimesDialog(false);
                    }
                    break;
                case ZsHandleMessage.QUERY_PROTECTION_FAILURE:
                    String msgStr = msg.obj instanceof String ? (String) msg.obj : mContext.getString(R.string.update_pswd_again);
                    ToastUtils.show(mContext, msgStr);
                    break;
                case ZsHandleMessage.QUERY_ORDER_ADUIT_FAILURE:
                    // An audit-status failure does not block the order; it submits anyway.
                    mOftenBuySubmitOrderView.submitOrder();
                    break;
                case ZsHandleMessage.QUERY_ORDER_ADUIT_SUCCESS:

                    if (msg.obj instanceof String) {
                        if ("1".equals(msg.obj)) {
                            mOftenBuySubmitOrderView.submitOrder();
                        } else {
                            mOftenBuySubmitOrderView.closePorgress();
                            mOftenBuySubmitOrderView.showCompanyRemitDialog();

                        }
                    }
                    break;
                case ZsHandleMessage.CHECK_FREEZE_STATUS_SUC:

                    if (msg.obj instanceof FreezeStatusBean) {

                        FreezeStatusBean freezeStatusBean = (FreezeStatusBean) msg.obj;

                        if (freezeStatusBean != null) {
                            // Applied "Y" with audit status "1" or "2" shows the dialog with that
                            // status, other statuses show nothing, and any applied value other
                            // than "Y" shows status "1".
                            if (TextUtils.equals("Y", freezeStatusBean.getAppliedOrNot())) {

                                if (TextUtils.equals("1", freezeStatusBean.getAuditStatus())) {
                                    mOftenBuySubmitOrderView.showApplyDialog("1", freezeStatusBean.getSuperUserName(), freezeStatusBean.getSuperUserAccount());
                                } else if (TextUtils.equals("2", freezeStatusBean.getAuditStatus())) {
                                    mOftenBuySubmitOrderView.showApplyDialog("2", freezeStatusBean.getSuperUserName(), freezeStatusBean.getSuperUserAccount());
                                }
                            } else {
                                mOftenBuySubmitOrderView.showApplyDialog("1", freezeStatusBean.getSuperUserName(), freezeStatusBean.getSuperUserAccount());

                            }

                        }
                    }
                    break;

                case ZsHandleMessage.APPLY_UNFREEZE_SUC:

                    // Shows a fixed success text for the unfreeze application.
                    ToastUtils.show(mContext, "提交成功");
                    break;

                case ZsHandleMessage.APPLY_UNFREEZE_FAIL:
                    // A non-empty String is shown and handling ends; an empty String gets a fixed
                    // retry text, and a non-String object shows nothing.
                    if (msg.obj instanceof String) {
                        String msgcontent = (String) msg.obj;
                        if (!TextUtils.isEmpty(msgcontent)) {
                            ToastUtils.show(mContext, msgcontent);
                            return true;

                        }
                        ToastUtils.show(mContext, "提交失败，请稍后重试");
                    }

                    break;

                case ZsHandleMessage.APPLY_FREEZE_FAIL:
                    // After the toast the view's button is switched back on with refreshBtn(true).
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), "您的账号已解冻");
                    mOftenBuySubmitOrderView.refreshBtn(true);
                    break;
                case ZsHandleMessage.FREEZE_FLAG_SUCCESS:
                    mOftenBuySubmitOrderView.refreshBtn(false);
                    // The button is switched off first, then the freeze status is requested, which
                    // replies as CHECK_FREEZE_STATUS_SUC.
                    checkFreezeStatus();
                    break;
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_NAME_LIST_SUCCESS:

                    if (msg.obj instanceof AuditProcessNameBean) {
                        AuditProcessNameBean auditProcessNameBean = (AuditProcessNameBean) msg.obj;
                        // Passes the process list from the reply to the view.
                        mOftenBuySubmitOrderView.showProcessNameView(auditProcessNameBean.getAuditProcessList());
                    }

                    break;

                case ZsHandleMessage.QUERY_AUDIT_PROCESS_NAME_LIST_FAILURE:
                    // A failure passes null, so the view must accept a missing list.
                    mOftenBuySubmitOrderView.showProcessNameView(null);

                    break;
                default:
                    break;
            }
            return true;
        }


    });

    /**
     * Shows the error message together with the per-product error items, labelled with
     * return-to-cart and close texts.
     */
    private void showListBtnDialog(String message, List<ProErrorItemDTO> data) {

        Context context = mContext;
        String yesStr = mContext.getString(R.string.return_shop_cart);
        String cancleStr = mContext.getString(R.string.close);
        final DialogManager.YesOrNoDialogListener listener = new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
            }

            @Override
            public void selectNo() {
            }
        };


        DialogManager.showListDialog(context, message, yesStr, cancleStr, data, listener);
    }

    /**
     * Not part of the presenter interface; it is called from the FREEZE_FLAG_SUCCESS branch, and
     * its reply drives the apply dialog.
     */
    public void checkFreezeStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "checkFreezeStatus");
        mOftenBuySubmitOrderModel.checkFreezeStatus(params);

    }

    @Override
    public void applyUnFreeze() {

        // The reply arrives as APPLY_UNFREEZE_SUC or APPLY_UNFREEZE_FAIL, both shown as toasts.
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "applyUnfreeze");
        mOftenBuySubmitOrderModel.applyUnFreezeReq(params);
    }
}
