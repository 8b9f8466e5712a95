/*
 * Drives the order-submission and order-detail screens. It turns view actions into parameter maps
 * for the order model, then reacts to every model result in one Handler callback that updates the
 * view, chains the next request or opens another screen. Built with an ISubOrderView it serves the
 * submit flow; built with an IOrderDetailView it serves the detail flow, and the other view field
 * stays null. State shared between requests lives in fields: the last shown order, the approver
 * list, the password config and verified password, and the four flags that join the two pre-submit
 * checks. Submission goes through a chain of checks: audit status, category limit and pay-password
 * config, each ending in the view's submitOrder.
 */
package com.mivaro.proprietary.ui.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.common.upload.PictureModel;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.PayManager;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.more.CustomManageInfoBean;
import com.mivaro.proprietary.common.model.order.ApproverListBean;
import com.mivaro.proprietary.common.model.order.AudiUserDtosBean;
import com.mivaro.proprietary.common.model.order.AuditProcessNameBean;
import com.mivaro.proprietary.common.model.order.CategoryDataBean;
import com.mivaro.proprietary.common.model.order.FreezeStatusBean;
import com.mivaro.proprietary.common.model.order.InvoiceOrderBean;
import com.mivaro.proprietary.common.model.order.MatterDto;
import com.mivaro.proprietary.common.model.order.MixPayUrlDTO;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.model.order.OrderErrorDto;
import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.OrderProductShowItem;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.order.ProErrorItemDTO;
import com.mivaro.proprietary.common.model.order.SelectInvoiceBean;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.model.order.SubmitOrderBean;
import com.mivaro.proprietary.common.model.order.UploadBean;
import com.mivaro.proprietary.common.model.pay.PayInfoBean;
import com.mivaro.proprietary.common.model.pay.PayResult;
import com.mivaro.proprietary.common.model.pay.PayReturnBean;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.CloudTimeUtil;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.CompressUploadTask;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.order.SubmitOrderActivity;
import com.mivaro.proprietary.ui.order.model.ISubOrderModel;
import com.mivaro.proprietary.ui.order.model.SubOrderModel;
import com.mivaro.proprietary.ui.order.view.IOrderDetailView;
import com.mivaro.proprietary.ui.order.view.ISubOrderView;
import com.mivaro.proprietary.ui.protection.forgetpswd.ForgetPswdOptionsActivity;
import com.mivaro.proprietary.ui.uploadpic.PictureSelectActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exactly one of the two view fields is set, depending on which constructor ran. Each handler case
 * calls only one of them, so a result meant for the submit screen must not reach a presenter built
 * for the detail screen.
 */
public class SubOrderPresenterImpl implements ISubOrderPresenter {

    /**
     * Set only by the ISubOrderView constructor. Most handler cases, and getHelpBuyMethod and
     * getSonCompanyNo, dereference it without a null check.
     */
    private ISubOrderView subOrderView;
    /**
     * Set only by the IOrderDetailView constructor. It is read by the QUERY_ORDER,
     * SAVE_OFTEN_BUY_LIST_SUCCESS and CHECK_OFTEN_BUY_IS_SHOW_SUCCESS cases and by
     * queryCart4FormSwitch.
     */
    private IOrderDetailView mOrderDetailView;
    private Context mContext;
    private ISubOrderModel subOrderModel;
    /**
     * Stays null until a REQUEST_AUDI_USERS_SUC message carries an ApproverListBean. checkApprover
     * only asks for approvers while this is null, so once a list arrives later order refreshes do
     * not fetch it again.
     */
    private ApproverListBean approverListBean;
    /**
     * Resolved on the first takePicture call and reused afterwards. While it is null, every call
     * checks the storage state again.
     */
    private String mCameraFolder;
    /**
     * Read only in the REQUEST_ORDER_SUCCESS case: the online-invoice query runs only when this is
     * true and the order supports person electronic invoices. It defaults to false until
     * setOnlineRequest is called.
     */
    private boolean needRequest;
    private boolean fromShare;
    private boolean hasPhoneNum;
    /**
     * Holds the password that a CHECK_PSWD_SUCCESS reply confirmed. checkPswd clears it before
     * each new check, so after a failed check submitOrderData sends no payPassword.
     */
    private String payPassword;
    /**
     * Filled by GET_PAY_PSWD_CONFIG_SUCCESS and later handed to checkPswd and to
     * updatePayPswdLayout. It is still null if no config reply has arrived yet.
     */
    private PayPswdConfigDto configDto;
    /**
     * The last VAT invoice tax reply. It is set only when the success message carries a JSONObject
     * and is reset to null on failure.
     */
    private JSONObject valCheckResponse;
    private CloudTimeUtil cloudTimeUtil;
    /**
     * The four flags below join the two parallel requests started by beforeSubmitRequest. The
     * "Over" flags tell the view that a request has answered, and the "Success" flags tell it how.
     * Every reply passes all four to lastCheck, so the view can act once both Over flags are true.
     */
    private boolean lastShowDoOver;
    private boolean valCheckOver;
    private boolean showOrderSuccess;
    private boolean valCheckSuccess;
    /**
     * The order last returned by a show-order request. REQUEST_ORDER_SUCCESS and
     * LAST_CHECK_ORDER_SUCCESS replace it. checkApprover, submitOrderData and the submit-failure
     * report read it.
     */
    private ShowOrderBean currentShowBean;
    /**
     * The separator between the fields of getClientInfo. It is package-visible and not final.
     */
    String DIVIDER = "|";

    /**
     * Field initializers run before this body, so mHandler already exists when it is passed to the
     * model. Handler(Callback) binds to the Looper of the current thread, so the presenter has to
     * be built on a thread that has one, such as the main thread.
     */
    public SubOrderPresenterImpl(ISubOrderView view) {
        subOrderView = view;
        mContext = view.getMyContext();
        subOrderModel = new SubOrderModel(mContext, mHandler);
        this.cloudTimeUtil = new CloudTimeUtil();
    }

    /**
     * Same set-up as the other constructor, but subOrderView stays null. Only the detail-screen
     * calls and handler cases are usable on this instance.
     */
    public SubOrderPresenterImpl(IOrderDetailView view) {
        mOrderDetailView = view;
        mContext = view.getMyContext();
        subOrderModel = new SubOrderModel(mContext, mHandler);
        this.cloudTimeUtil = new CloudTimeUtil();
    }

    /**
     * The cancel callback of the contact dialog opens the chat screen with sendMessage as its
     * preset text. The submit-failure case uses it for the error codes period04, audit09 and
     * audit10.
     */
    private void showSendMessageWithContact(String msgTips, final String sendMessage) {
        DialogManager.showOnlineContactWithMessage(mContext, msgTips, " 在线客服", new DialogManager.DialogCancelListener() {
            @Override
            public void cancel() {
                YunXinUtils.launchChatActivityWithMsg(mContext, sendMessage);
            }
        });
    }

    private void queryAuditProcess(ShowOrderBean currentShowBean) {
        // The audit-process list is requested only when muchAuditFlow is exactly "1". A null or
        // empty processDefId is sent as "", so the key is always present. The reply arrives as
        // QUERY_AUDIT_PROCESS_NAME_LIST_SUCCESS or _FAILURE.
        if ("1".equals(currentShowBean.getMuchAuditFlow())) {
            HashMap<String, String> param = new HashMap<>();
            if (TextUtils.isEmpty(currentShowBean.getProcessDefId())) {
                param.put("processDefId", "");
            } else {
                param.put("processDefId", currentShowBean.getProcessDefId());
            }
            subOrderModel.queryAuditProcessListFromNet(param);
        }
    }

    @Override
    public void queryAuditPhone() {
        subOrderModel.queryAuditPhoneUrl();
    }

    /**
     * The yes button returns to MainActivity on the cart tab and then finishes the current page.
     * The no button only dismisses the dialog. It is used when a submit failure carries a product
     * error list.
     */
    private void showListTwoBtnDialog(String title, List<ProErrorItemDTO> listDatas) {
        DialogManager.showListDialog(mContext, title, mContext.getString(R.string.return_shop_cart), mContext.getString(R.string.close), listDatas, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                Intent mIntent = new Intent(mContext, MainActivity.class);
                mIntent.putExtra("tabPosition", MainActivity.TAB_CART);
                mContext.startActivity(mIntent);
                subOrderView.finishPage();
            }


            @Override
            public void selectNo() {

            }

        });
    }

    private void showToOrderDialog(String msgTips) {
        DialogManager.showToOrderDialog(mContext, msgTips, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                Intent mIntent;
                // The shared-preference switch order_search_switch picks the list screen:
                // OrderListActivity when true, CenterOrderListActivity when false or absent.
                // Either way the current page is finished afterwards.
                if (ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false)) {
                    mIntent = new Intent(mContext, OrderListActivity.class);
                } else {
                    mIntent = new Intent(mContext, CenterOrderListActivity.class);
                }
                mContext.startActivity(mIntent);
                subOrderView.finishPage();
            }

            @Override
            public void selectNo() {

            }
        });
    }

    /**
     * Only shows toasts and returns nothing, so it cannot block submission. With no approvers it
     * shows approver_error. If at least one approver has a non-empty cost-center list it stays
     * silent. Otherwise it shows center_error.
     */
    private void checkDatas() {
        if (approverListBean == null || approverListBean.getAudiUserDtos() == null || approverListBean.getAudiUserDtos().isEmpty()) {
            ToastUtils.show(mContext.getApplicationContext(), R.string.approver_error);
            return;
        }
        // 只要有一个审批人带有成本中心即可
        for (AudiUserDtosBean vo : approverListBean.getAudiUserDtos()) {
            // Stops at the first non-null approver with cost-center users. For example, for the
            // approvers [null, A with no users, B with one user] the loop returns at B and no
            // toast is shown.
            if (vo != null && !vo.getCostCenterUsers().isEmpty()) {
                return;
            }
        }
        ToastUtils.show(mContext.getApplicationContext(), R.string.center_error);
    }

    /**
     * Fetches approvers only while none are loaded and the current order's designAudiUserFlag is
     * "Y". It must run after currentShowBean is assigned, which is why REQUEST_ORDER_SUCCESS calls
     * it after storing the bean.
     */
    private void checkApprover() {
        if (approverListBean == null && !TextUtils.isEmpty(currentShowBean.getDesignAudiUserFlag())
                && "Y".equals(currentShowBean.getDesignAudiUserFlag())) {
            subOrderModel.getAudiUsers();
        }
    }

    @Override
    public ApproverListBean getApproverListBean() {
        return approverListBean;
    }

    @Override
    public void queryPayPswdConfig() {
        if (subOrderModel != null) {
            Map<String, String> param = new HashMap<>();
            param.put("errorInfoFlag", "1");
            subOrderModel.requestPayPswd(param);
        }
    }

    @Override
    public void getFreezeFlag() {
        // The request is sent with an empty parameter map.
        if (subOrderModel != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            subOrderModel.getFreezeFlagFromNet(map);
        }
    }

    @Override
    public void modifyMaterialCode(String commodityCode, String materialCode) {
        // Saves one commodity's material code with channel "2". MODIFY_MATTER_INFO_SUCCESS then
        // echoes the commodityCode and materialCode back to the view as a one-entry JSON object.
        if (subOrderModel != null) {
            Map<String, String> param = new HashMap<>();
            param.put("channel", "2");
            param.put("commodityCode", commodityCode);
            param.put("materialCode", materialCode);
            subOrderModel.modifyMatterInfo(param);
        }
    }

    @Override
    public void queryMaterialCode(OrderCommodityBean commodityVO) {
        // With no commodity or no products, it posts QUERY_MATTER_INFO_FAILURE, which clears the
        // material codes in the view, instead of sending a request.
        if (commodityVO == null || commodityVO.getProductInfoList() == null || commodityVO.getProductInfoList().isEmpty()) {
            mHandler.sendEmptyMessage(ZsHandleMessage.QUERY_MATTER_INFO_FAILURE);
            return;
        }
        List<CartProductBean> productInfoList = commodityVO.getProductInfoList();
        StringBuilder builder = new StringBuilder();
        // A package product adds the part numbers of its sub-items, not its own. For example, a
        // plain product P1 followed by a package with sub-items S1 and S2 builds "P1,S1,S2,". The
        // trailing comma is cut off before sending.
        for (int i = 0; i < productInfoList.size(); i++) {
            boolean packageFlag = productInfoList.get(i).getSubItems() != null && !productInfoList.get(i).getSubItems().isEmpty();
            if (packageFlag) {
                for (int j = 0; j < productInfoList.get(i).getSubItems().size(); j++) {
                    builder.append(((PackageSubItemBean) productInfoList.get(i).getSubItems().get(j)).getPartNumber()).append(",");
                }
            } else {
                builder.append(productInfoList.get(i).getPartNumber()).append(",");
            }
        }
        // Each part number adds a comma, so a length of 1 means a single empty part number. That
        // case is treated like an empty list and posts the failure message.
        if (builder.length() > 1) {
            Map<String, String> param = new HashMap<>(1);
            param.put("commodityCodes", builder.substring(0, builder.length() - 1));
            subOrderModel.queryMatterInfo(param);
        } else {
            mHandler.sendEmptyMessage(ZsHandleMessage.QUERY_MATTER_INFO_FAILURE);
        }
    }

    @Override
    public void queryManageInfo() {
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "getMoreManager");
        subOrderModel.requestCustManagerInfo(param);
    }

    @Override
    public void saveABCBankPaymethod(String payType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("payType", payType);
        param.put("callback", "saveMethod");
        subOrderModel.savePaymethodData(param);
    }

    @Override
    public void checkPswd(String password) {
        if (subOrderModel != null) {
            payPassword = null;
            Map<String, String> param = new HashMap<>();
            param.put("payPassword", password);
            subOrderModel.checkPswd(param, password, configDto);
        }
    }

    @Override
    public void saveAsOftenBuyList(String commodityName, String gcOrderNo) {
        Map<String, String> param = new HashMap<>();
        param.put("orderName", commodityName);
        param.put("gcOrderNo", gcOrderNo);
        param.put("callback", "saveAsOftenBuy");
        subOrderModel.saveAsOftenBuyListFromNet(param);
    }

    @Override
    public void checkIsShowCG(String shipMode, String gcOrderNo) {
        Map<String, String> param = new HashMap<>();
        param.put("shipMode", shipMode);
        param.put("gcOrderNo", gcOrderNo);
        param.put("callback", "checkIsShowCG");
        subOrderModel.checkIsShowCG(param);
    }

    /**
     * Builds the form body that is posted to the e-pay page in case ZsHandleMessage.GET_MIX_PAY_URL_SUCCESS. The fields are joined
     * in a fixed order, for example "merchantNo=M&merchantDomain=D&...&orders=O".
     */
    private String getPayParams(MixPayUrlDTO mixPayUrlDTO) {
        // The values are joined with plain string concatenation and no encoding, so a null getter
        // adds the text "null" to its field.
        String paramStr = "merchantNo=";
        paramStr += mixPayUrlDTO.getMerchantNo();
        paramStr += ("&merchantDomain=" + mixPayUrlDTO.getMerchantDomain());
        paramStr += ("&publicKeyIndex=" + mixPayUrlDTO.getPublicKeyIndex());
        paramStr += ("&signature=" + mixPayUrlDTO.getSignature());
        paramStr += ("&signAlgorithm=" + mixPayUrlDTO.getSignAlgorithm());
        paramStr += ("&inputCharset=" + mixPayUrlDTO.getInputCharset());
        paramStr += ("&notifyUrl=" + mixPayUrlDTO.getNotifyUrl());
        paramStr += ("&returnUrl=" + mixPayUrlDTO.getReturnUrl());
        paramStr += ("&submitTime=" + mixPayUrlDTO.getSubmitTime());
        paramStr += ("&version=" + mixPayUrlDTO.getVersion());
        paramStr += ("&buyerUserNo=" + mixPayUrlDTO.getBuyerUserNo());
        paramStr += ("&buyerMerchantLoginName=" + mixPayUrlDTO.getBuyerMerchantLoginName());
        paramStr += ("&buyerMerchantUserNo=" + mixPayUrlDTO.getBuyerMerchantUserNo());
        paramStr += ("&payOtherFlag=" + mixPayUrlDTO.getPayOtherFlag());
        paramStr += ("&orders=" + mixPayUrlDTO.getOrders());
        return paramStr;
    }

    public String getOrderPayOrder(PayInfoBean info) {
        // Returns "" when the pay info has no return block. PAYORDER_SUCCESS treats "" as a
        // failure and posts PAYORDER_FAILURE.
        PayReturnBean orderInfo = info.getPayReturnInfo();
        if (orderInfo == null) {
            return "";
        }
        HashMap<String, String> orderInfoMap = new HashMap<>();
        // These keys are always put, even when a getter returns null or empty. How null values are
        // rendered is up to CommonUtils.getAppendParams.
        orderInfoMap.put("merchantNo", orderInfo.getMerchantNo());
        orderInfoMap.put("merchantDomain", orderInfo.getMerchantDomain());
        orderInfoMap.put("publicKeyIndex", orderInfo.getPublicKeyIndex());
        orderInfoMap.put("signature", orderInfo.getSignature());
        orderInfoMap.put("signAlgorithm", orderInfo.getSignAlgorithm());
        orderInfoMap.put("inputCharset", orderInfo.getInputCharset());
        orderInfoMap.put("notifyUrl", orderInfo.getNotifyUrl());
        orderInfoMap.put("returnUrl", orderInfo.getReturnUrl());
        orderInfoMap.put("submitTime", orderInfo.getSubmitTime());
        orderInfoMap.put("buyerAlias", orderInfo.getBuyerAlias());
        orderInfoMap.put("buyerMerchantUserNo", orderInfo.getBuyerMerchantUserNo());
        orderInfoMap.put("payOtherFlag", orderInfo.getPayOtherFlag());
        orderInfoMap.put("orders", orderInfo.getOrders());

        // The five fields from here on are put only when non-empty, so a blank version,
        // buyerUserNo, buyerMerchantNo, buyerMerchantLoginName or creditInstallment leaves its key
        // out of the result.
        String _version = orderInfo.getVersion();
        if (!TextUtils.isEmpty(_version)) {
            orderInfoMap.put("version", _version);
        }

        String _buyerUserNo = orderInfo.getBuyerUserNo();
        if (!TextUtils.isEmpty(_buyerUserNo)) {
            orderInfoMap.put("buyerUserNo", _buyerUserNo);
        }

        String _buyerMerchantNo = orderInfo.getBuyerMerchantNo();
        if (!TextUtils.isEmpty(_buyerMerchantNo)) {
            orderInfoMap.put("buyerMerchantNo", _buyerMerchantNo);
        }

        String _buyerMerchantLoginName = orderInfo.getBuyerMerchantLoginName();
        if (!TextUtils.isEmpty(_buyerMerchantLoginName)) {
            orderInfoMap.put("buyerMerchantLoginName", _buyerMerchantLoginName);
        }

        String creditInstallment = orderInfo.getCreditInstallment();
        if (!TextUtils.isEmpty(creditInstallment)) {
            orderInfoMap.put("creditInstallment", creditInstallment);
        }

        return CommonUtils.getAppendParams(orderInfoMap);
    }

    private String getClientInfo() {
        // Builds five fields joined by DIVIDER. With version name 2.1 and model M1 the result is
        // "MOBILE|02|04|2.1|M1". goToPay sends it as clientInfo.
        StringBuilder builder = new StringBuilder();
        builder.append("MOBILE").append(DIVIDER).append("02").append(DIVIDER).append("04")
                .append(DIVIDER).append(DeviceUtil.getVersionName(mContext)).append(DIVIDER).append(DeviceUtil.getModel());
        return builder.toString();
    }

    @Override
    public void requestOrderData() {
        // Starts a timing module under the submit-order name and the show-order URL. Its module id
        // goes with the request. The REQUEST_ORDER_SUCCESS and REQUEST_ORDER_FAIL cases close the
        // view timing and the module.
        cloudTimeUtil.moduleStart(mContext.getString(R.string.module_submit_order), SuningUrl.getInstance().mShowOrderUrl);
        cloudTimeUtil.cloudHttpStart();
        subOrderModel.requestOrderData(getCart2ShowParams(), cloudTimeUtil.getModuleId(), false);
    }

    @Override
    public void beforeSubmitRequest() {//先两个请求再提交
        // All four join flags must be false before the two requests start. Otherwise a flag from
        // an earlier attempt could make the view think a check had already finished.
        lastShowDoOver = false;
        valCheckOver = false;
        showOrderSuccess = false;
        valCheckSuccess = false;
        // Unlike requestOrderData, this passes an empty module id and true as the last argument,
        // and starts no timing. The LAST_CHECK_ORDER cases, which set lastShowDoOver, are where
        // this path is joined with the tax check.
        subOrderModel.requestOrderData(getCart2ShowParams(), "", true);
        this.checkVatInvoiceTax();
    }

    /**
     * 提交验证
     *
     * @param checkCode
     */
    @Override
    public void verifyInfoBeforeSubmit(String checkCode) {
        // Routes the check code to the first step. "12" checks audit status and, after a reply of
        // "1" or a failure, submits. "08" checks the category limit, then the pay-password config,
        // then submits. "09" starts at the password config. Any other code submits at once, but
        // only on the submit screen.
        if ("12".equals(checkCode)) {
            queryOrderAduitStatus();
        } else if ("08".equals(checkCode)) {
            this.categoryLimitCheck();
        } else if ("09".equals(checkCode)) {
            queryPayPswdConfig();
        } else if (subOrderView != null) {
            subOrderView.submitOrder();
        }
    }


    private Map<String, String> getCart2ShowParams() {
        // purchaseMethod falls back to "1" when the view gives none. companyNo carries the view's
        // sub-company number only when the method is "2"; otherwise it is sent as "", so the key
        // is always present.
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "_jsonphy4f1rdgfo426gvi");
        param.put("version", "4");
        String helpBuyMethod = getHelpBuyMethod();
        param.put("purchaseMethod", helpBuyMethod);
        if ("2".equals(helpBuyMethod)) {
            param.put("companyNo", getSonCompanyNo());
        } else {
            param.put("companyNo", "");
        }
        return param;
    }

    @Override
    public void setOnlineRequest(boolean needRequest) {
        this.needRequest = needRequest;
    }


    private String getHelpBuyMethod() {
        // Needs subOrderView, so it fails on a presenter built for the detail view. Both null and
        // "" become "1".
        String method = subOrderView.getHelpBuyMethod();
        method = TextUtils.isEmpty(method) ? "1" : method;
        return method;
    }

    private String getSonCompanyNo() {
        return subOrderView.getSonCompanyNo();
    }

    /**
     * True until the first REQUEST_ORDER_SUCCESS that carries a ShowOrderBean. showOrderView
     * receives true only on that first load. A failed first load leaves it true for the next
     * attempt.
     */
    private boolean firstRequest = true;//第一次请求

    @Override
    public void showPromotDialog(String msgTips, final int exitType, int btnLeft) {
        // btnLeft is a string resource id for the button. Pressing the button with exitType 1
        // calls finishOrderPage and with 2 calls finishPage. Any other value, such as the 0 used
        // for network errors, only closes the dialog.
        DialogManager.showOneButtonAlertMessageDialog(mContext, msgTips, btnLeft,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        if (exitType == 1) {
                            subOrderView.finishOrderPage();
                        } else if (exitType == 2) {
                            subOrderView.finishPage();
                        }
                    }

                    @Override
                    public void selectNo() {

                    }
                });
    }

    @Override
    public void submitOrderData(String orderRemark, String phoneNum, String deliveryRemark, String designAudiUser, String costCenterUser, String generalRemark, String processDefId, String twCode, String externalOrderNO) {
        // The remark, phone, delivery, approver and cost-center keys are always sent, even when
        // empty. The keys after them are added only when they have a value.
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "_jsonpry0ba6qida87u8fr");
        param.put("orderRemark", orderRemark);
        param.put("phoneNum", phoneNum);
        param.put("deliveryRemark", deliveryRemark);
        param.put("designAudiUser", designAudiUser);
        param.put("costCenterUser", costCenterUser);
        // Present only after CHECK_PSWD_SUCCESS stored a verified password and before the next
        // checkPswd call cleared it.
        if (!TextUtils.isEmpty(payPassword)) {//已校验通过的支付密码
            param.put("payPassword", payPassword);
        }
        if (!TextUtils.isEmpty(generalRemark)) {
            param.put("generalRemark", generalRemark);
        }
        if (!TextUtils.isEmpty(processDefId)) {
            param.put("processDefId", processDefId);
        }
        if (!TextUtils.isEmpty(twCode)) {
            param.put("twCode", twCode);
        }
        if (!TextUtils.isEmpty(externalOrderNO)) {
            param.put("externalOrderNo", externalOrderNO);
        }
        param.put("version", "2");
        // The total amount goes with the request only when the current order, its commodity block
        // and its total are all present; otherwise "" is passed.
        if (currentShowBean != null && currentShowBean.getCommodityVO() != null && !TextUtils.isEmpty(currentShowBean.getCommodityVO().getTotalOrderAmt())) {
            subOrderModel.submitOrderData(param, currentShowBean.getCommodityVO().getTotalOrderAmt());
        } else {
            subOrderModel.submitOrderData(param, "");
        }
    }

    @Override
    public void checkVatInvoiceTax() {
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "checkVatInvoiceTax");
        subOrderModel.checkVatInvoiceTax(param);
    }

    @Override
    public void queryOrderDetail(String orderNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "jsonp6");
        param.put("orderNo", orderNo);
        param.put("srcType", "");
        // The current time in milliseconds under "_" gives every request a different value, so two
        // identical detail queries are still different requests.
        param.put("_", String.valueOf(System.currentTimeMillis()));
        param.put("version", "3");
        subOrderModel.queryOrderDetail(param);
    }


    @Override
    public void queryCart4(String gcOrderNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "queryCart4");
        param.put("gcOrderNo", gcOrderNo);
        subOrderModel.queryCart4FromNet(param);
    }

    @Override
    public void queryProtectionQuestion() {
        Map<String, String> param = new HashMap<>();
        param.put("version", "1");
        param.put("callback", "protection");
        subOrderModel.queryProtectionQue(param);
    }

    @Override
    public void queryUserbindingInfo() {
        subOrderModel.queryUserbindInfo();
    }

    private void queryCart4FormSwitch() {
        // The shared-preference flag protectionSwitch picks the detail source: queryCart4 when
        // true, queryOrderDetail when false or absent. Both use the order number of the detail
        // view, so this only works on a presenter built with IOrderDetailView.
        if (ZSGlobleData.getInstance().mSharePref.getBoolean("protectionSwitch", false)) {
            queryCart4(mOrderDetailView.getOrderNo());
        } else {
            queryOrderDetail(mOrderDetailView.getOrderNo());
        }
    }

    @Override
    public void saveDeliveryTime(Bundle deliveryTimeBundle, String itemNos) {
        String _selectDate = deliveryTimeBundle.getString("selectDate");
        String _selectTimeType = deliveryTimeBundle.getString("selectTimeType");
        String timeType = deliveryTimeBundle.getString("timeType");
        String noInstall = deliveryTimeBundle.getString("noInstall");
        // Joins the bundle's date and time type with a dash. For example, date D and type T give
        // "D-T". This value is sent only when installation is requested.
        String servTime = _selectDate + "-" + _selectTimeType;
        HashMap<String, String> param = new HashMap<>();
        // combinationCode is added only for timeType "1" on a package. itemNos is sent on both
        // branches.
        if ("1".equals(timeType) && deliveryTimeBundle.getBoolean("isPackage")) {
            param.put("combinationCode", deliveryTimeBundle.getString("commdityCode"));
            param.put("itemNos", itemNos);

        } else {
            param.put("itemNos", itemNos);
        }
        param.put("timeType", timeType);
        // noInstall "1" sends an empty servTime. Any other value, including a missing one, sends
        // noInstall "0" with the joined time.
        if ("1".equals(noInstall)) {
            param.put("noInstall", "1");
            param.put("servTime", "");
        } else {
            param.put("noInstall", "0");
            param.put("servTime", servTime);
        }
        param.put("callback", "_jsonpjeke7mzbqxclq5mi");
        subOrderModel.saveDeliveryTime(param, timeType);
    }

    @Override
    public ArrayList<SelectInvoiceBean> getInvoiceTypeList(ShowOrderBean orderJson) {
        return subOrderModel.getInvoiceTypeList(orderJson);
    }

    @Override
    public List<SelectPaymethodBean> getPayMethodList(boolean isTM, OrderPayMethodBean paymentBean, OrderCommodityBean commoditiesBean) {
        return subOrderModel.getPaymethodList(isTM, paymentBean, commoditiesBean);
    }

    @Override
    public void goToPay(String orderNo, boolean isCheckFlag, String payPlatform) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("version", "2");
        params.put("distChannel", "50");
        params.put("clientInfo", getClientInfo());
        // isCheckFlag true sets orderType "4"; false sends "". A null or empty payPlatform is sent
        // as "".
        params.put("orderType", isCheckFlag ? "4" : "");
        params.put("payPlatform", TextUtils.isEmpty(payPlatform) ? "" : payPlatform);
        params.put("callback", "goToPay");
        subOrderModel.requestPayWay(params, orderNo);
    }

    @Override
    public boolean hasNetConnected() {
        return NetworkUtil.isNetworkConnected(mContext);
    }

    @Override
    public void recycleMessage() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void queryOrderAduitStatus() {
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "checkAduit");
        subOrderModel.checkOrderAduit(param);
    }

    @Override
    public void setFromShare(boolean fromShare) {
        this.fromShare = fromShare;
    }

    @Override
    public void getMixPayUrl(String gcOrderNo) {
        Map<String, String> param = new HashMap<>();
        param.put("gcOrderNo", gcOrderNo);
        param.put("version", "1");
        param.put("callback", "onlinePay");
        subOrderModel.getMixPayUrl(param);
    }


    @Override
    public void uploadPicToNet(ArrayList<PictureModel> selectPictureList2) {
        // When offline, no task is started and no message is posted.
        if (hasNetConnected()) {
            CompressUploadTask task = new CompressUploadTask(selectPictureList2, true, null, false);
            task.start(new CompressUploadTask.OnCompressUploadListener() {
                @Override
                public void onSuccess() {
                    // This carries no UploadBean, so case ZsHandleMessage.MSG_COMPRESS_UPLOAD_ALL_PICTURE_SUCCESS shows the upload-failure toast for
                    // it. Only onCart2Success delivers a bean to the view.
                    mHandler.sendEmptyMessage(ZsHandleMessage.MSG_COMPRESS_UPLOAD_ALL_PICTURE_SUCCESS);
                }

                @Override
                public void onCart2Success(UploadBean obj) {
                    Message m = Message.obtain();
                    m.what = ZsHandleMessage.MSG_COMPRESS_UPLOAD_ALL_PICTURE_SUCCESS;
                    m.obj = obj;
                    mHandler.sendMessage(m);
                }

                @Override
                public void onProgress(int count, int total, int progress) {
                }

                @Override
                public void onFail(String des) {
                    mHandler.sendEmptyMessage(ZsHandleMessage.MSG_COMPRESS_UPLOAD_ALL_PICTURE_FAIL);
                }

                @Override
                public void onFeedbackSuccess(String files) {
                }
            });
        }
    }

    @Override
    public void selectAlbum(ArrayList<PictureModel> selectPictureList2) {
        // The current selection goes to the picker so it can be preselected. Request code 2
        // returns it through SubmitOrderActivity's onActivityResult. The cast means this only
        // works while mContext is that activity.
        Intent intent = new Intent(mContext, PictureSelectActivity.class);
        intent.putParcelableArrayListExtra("SELECTED_PICTURE_LIST", selectPictureList2);
        ((SubmitOrderActivity) mContext).startActivityForResult(intent, 2);
    }

    @Override
    public void takePicture() {
        if (mCameraFolder == null) {
            // The public storage must be mounted before the camera folder is chosen. Otherwise it
            // shows a toast and leaves mCameraFolder null, so the next call checks again.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ToastUtils.show(mContext.getApplicationContext(), R.string.toast_sdcard_not_avilable);
                return;
            }
            mCameraFolder = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
        }
        File folder = new File(mCameraFolder, "");

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // mkdirs may fail silently, so writability is checked afterwards, and a folder that cannot
        // be written only shows a toast.
        if (folder.canWrite()) {
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The file name is IMG plus the current milliseconds plus .jpg, so separate shots get
            // separate files.
            String path = mCameraFolder + "/IMG" + System.currentTimeMillis() + ".jpg";
            File tempFile = new File(path);
            Uri imageUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                imageUri = FileProvider.getUriForFile(mContext, "com.mivaro.proprietary.provider", tempFile);
            } else {
                imageUri = Uri.fromFile(tempFile);
            }
            if (imageUri != null) {
                // The path is written to shared preferences and to the intent because the camera
                // writes to the URI and returns no path itself. Request code 3 marks the camera
                // result for SubmitOrderActivity.
                ZSGlobleData.getInstance().getmSharePref().setString("tempPicPath", path);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntent.putExtra("tempPicPath", path);
                ((SubmitOrderActivity) mContext).startActivityForResult(cameraIntent, 3);
            }
        } else {
            ToastUtils.show(mContext.getApplicationContext(), R.string.toast_sdcard_not_writable);
        }
    }

    @Override
    public List<OrderProductShowItem> getOrderProductShowItems(List<CartProductBean> ld, boolean isBg) {
        return subOrderModel.getShowItems(ld, isBg);
    }

    @Override
    public Map<String, List<String>> getAvailableInstallTime(String itemNo, String storeCode, String qA) {
        return subOrderModel.getAvailableInstallTimeBean(itemNo, storeCode, qA);
    }

    @Override
    public Map<String, List<String>> getAvailableArrivalTime(String storeCode, String qA) {
        return subOrderModel.getAvailableArrivalTimeList(storeCode, qA);
    }

    /**
     * Every model reply and upload callback arrives here as a message whose what code picks the
     * case. The model gets this handler in the constructor. Most cases first close the progress
     * indicator and then update the view or chain the next request.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.SAVE_PAYMETHOD_SUCCESS:
                    // After the pay method is saved, the whole order is reloaded, so amounts and
                    // options shown come from the server again.
                    requestOrderData();
                    break;
                case ZsHandleMessage.SUBMIT_ORDER_SUCCESS:
                    // Payment branching: payWay "20" asks for the mix-pay URL and stops. payNow
                    // "true" with stored user type "0" asks for payment info when an order number
                    // exists, or shows a toast and closes the page when it is missing. Everything
                    // else opens the order-success page. A reply that is not a SubmitOrderBean
                    // shows the network-error dialog.
                    subOrderView.closePorgress();
                    if (msg.obj instanceof SubmitOrderBean) {
                        String payPlatform;
                        SubmitOrderBean submitOrderBean = (SubmitOrderBean) msg.obj;
                        String orderNO = submitOrderBean.getOrderNo();
                        String gcOrderNo = submitOrderBean.getGcOrderNo();
                        String payNow = submitOrderBean.getPayNow();
                        String payWay = submitOrderBean.getPayWay();
                        payPlatform = submitOrderBean.getPayPlatform();
                        // The order number is reported to statistics only when setFromShare(true)
                        // was called.
                        if (fromShare) {
                            StatisticsProcessor.setOrder(gcOrderNo, "");// 上报订单编号
                        }

                        if ("20".equals(payWay)) {//需要获取urL
                            getMixPayUrl(gcOrderNo);
                            return true;
                        }

                        String userType = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_USER_TYPE, "");
                        if ("true".equals(payNow) && !TextUtils.isEmpty(userType) && "0".equals(userType)) {//获取支付信息
                            if (!TextUtils.isEmpty(orderNO))
                                goToPay(orderNO, !userType.equals("1") ? false : true, payPlatform);
                            else {
                                ToastUtils.show(mContext.getApplicationContext(), R.string.get_payinfo_failure);
                                subOrderView.finishOrderPage();
                            }
                        } else {
                            subOrderView.jumpToOrderSuccessPage(gcOrderNo, false);
                        }
                    } else {
                        showPromotDialog(mContext.getString(R.string.network_exception), 0, R.string.dialog_btn_for_know);
                    }
                    break;
                case ZsHandleMessage.SUBMIT_ORDER_FAILD:
                case ZsHandleMessage.SUBMIT_ORDER_NO_INVENTORY:
                    subOrderView.closePorgress();
                    String mErrorMessage = mContext.getString(R.string.network_exception);
                    // A structured error is always reported first. A product error list is shown
                    // before any code checks. Of the error codes, only period04, audit09 and
                    // audit10 get a contact dialog, and other codes show nothing after the report.
                    // A plain String is shown as it is; anything else shows the network-error
                    // text.
                    if (msg.obj instanceof OrderErrorDto) {//上报错误详情
                        OrderErrorDto mErrorDto = (OrderErrorDto) msg.obj;
                        ExceptionUtils.setBusiExceptionData(mContext.getString(R.string
                                        .submit_order_module),
                                SuningUrl.getInstance().mSubmitOrderUrl, "SubmitOrderActivity", mErrorDto, "", currentShowBean.getCommodityVO().getTotalOrderAmt(), false, currentShowBean.getDeliveryVO());
                        if (mErrorDto.getProductInfoErrorList() != null && mErrorDto.getProductInfoErrorList().size() > 0) {//商品列表报错
                            showListTwoBtnDialog(mErrorDto.getErrorMessage(), mErrorDto.getProductInfoErrorList());
                        } else if (mErrorDto.getErrorCode().equals("period04")) {
                            showSendMessageWithContact("存在超期账单未还款，请您及时跟进还款情况，详情可咨询 ", "下单时,存在超期欠款");
                        } else if (mErrorDto.getErrorCode().equals("audit09")) {
                            showSendMessageWithContact("您订单总金额已超过订单最大阈值，无法提交订单，您可联系客户经理或咨询 ", "下单时,订单限额超过审核阈值");
                        } else if (mErrorDto.getErrorCode().equals("audit10")) {
                            showSendMessageWithContact("您当月订单总金额已超过月度最大阈值，无法提交订单，您可联系客户经理或咨询 ", "下单时,订单限额超过审核阈值");
                        }
                    } else if (msg.obj instanceof String) {
                        String strErrorMessage = (String) msg.obj;
                        DialogManager.showOneButtonAlertMessageDialog(mContext, strErrorMessage, R.string.pub_confirm, null);
                    } else {
                        DialogManager.showOneButtonAlertMessageDialog(mContext, mErrorMessage, R.string.pub_confirm, null);
                    }
                    break;
                case ZsHandleMessage.QUERY_ORDER_SUCCESS:
                    mOrderDetailView.closePorgress();
                    if (msg.obj instanceof OrderResultInfo) {
                        OrderResultInfo orderDetailBean = (OrderResultInfo) msg.obj;
                        mOrderDetailView.updateOrderDetail(orderDetailBean, hasPhoneNum);
                    }
                    break;
                case ZsHandleMessage.QUERY_ORDER_FAILD:
                    mOrderDetailView.closePorgress();
                    break;
                case ZsHandleMessage.DELIVERY_TIME_SUCCESS:
                    if (msg.obj instanceof String) {
                        requestOrderData();
                    }
                    break;
                case ZsHandleMessage.DELIVERY_TIME_FAILD: {
                    String s = (msg.obj instanceof String) ? (String) msg.obj : mContext.getString(R.string.network_exception);
                    showPromotDialog(s, 0, R.string.dialog_btn_for_know);
                    break;
                }
                case ZsHandleMessage.SAVE_OFTEN_BUY_LIST_SUCCESS:
                    mOrderDetailView.saveOftenBuySuccess();
                    break;
                case ZsHandleMessage.SAVE_OFTEN_BUY_LIST_FAILURE:
                    if (msg.obj instanceof String) {
                        String des = (String) msg.obj;
                        ToastUtils.show(mContext.getApplicationContext(), des);
                    }
                    break;
                case ZsHandleMessage.CHECK_FREEZE_STATUS_SUC:
                    // With appliedOrNot "Y", audit status "1" or "2" is passed to the dialog and
                    // any other status shows nothing. Without a prior application, the dialog is
                    // always opened with status "1".
                    if (msg.obj instanceof FreezeStatusBean) {
                        FreezeStatusBean bean = (FreezeStatusBean) msg.obj;
                        if (bean != null) {
                            if (TextUtils.equals("Y", bean.getAppliedOrNot())) {
                                if (TextUtils.equals("1", bean.getAuditStatus())) {
                                    subOrderView.showApplyDialog("1", bean.getSuperUserName(), bean.getSuperUserAccount());
                                } else if (TextUtils.equals("2", bean.getAuditStatus())) {
                                    subOrderView.showApplyDialog("2", bean.getSuperUserName(), bean.getSuperUserAccount());
                                }
                            } else {
                                subOrderView.showApplyDialog("1", bean.getSuperUserName(), bean.getSuperUserAccount());
                            }
                        }
                    }
                    break;

                case ZsHandleMessage.SUBMIT_ORDER_DELAY:
                    // The reply is cast to String directly. The dialog offers the order list, and
                    // the current page is closed if the user goes there.
                    subOrderView.closePorgress();
                    String des = (String) msg.obj;
                    showToOrderDialog(des);
                    break;
                case ZsHandleMessage.CHECK_OFTEN_BUY_IS_SHOW_SUCCESS:
                    // Only an Integer reply changes the button: 1 shows it, any other number hides
                    // it.
                    if (msg.obj instanceof Integer) {
                        int responseValue = (Integer) msg.obj;
                        mOrderDetailView.isShowCGBtn(responseValue == 1);
                    }
                    break;
                case ZsHandleMessage.MSG_COMPRESS_UPLOAD_ALL_PICTURE_FAIL:
                case ZsHandleMessage.MSG_COMPRESS_UPLOAD_ALL_PICTURE_ERROR:
                    // A failed upload also refreshes the picture list, so the view drops pictures
                    // it showed before the upload.
                    subOrderView.closePorgress();
                    subOrderView.updatePictureList();
                    ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.dialog_tips_upload_fail));
                    break;
                case ZsHandleMessage.MSG_COMPRESS_UPLOAD_ALL_PICTURE_SUCCESS:
                    subOrderView.closePorgress();
                    if (msg.obj instanceof UploadBean) {
                        UploadBean bean = (UploadBean) msg.obj;
                        ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.dialog_tips_upload_success));
                        subOrderView.updateUpFilePath(bean);
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.dialog_tips_upload_fail));
                    }
                    break;
                case ZsHandleMessage.REQUEST_ORDER_SUCCESS://前期请求完毕
                    // Order of steps: store the bean, show it with firstRequest, query audit
                    // processes, clear firstRequest, check approvers, then set up material codes
                    // and the online invoice. The progress indicator is closed and the timing ends
                    // after either branch.
                    cloudTimeUtil.cloudViewStart();
                    if (msg.obj instanceof ShowOrderBean) {
                        currentShowBean = (ShowOrderBean) msg.obj;
                        subOrderView.showOrderView(currentShowBean, firstRequest);//订单信息
                        queryAuditProcess(currentShowBean);
                        firstRequest = false;
                        checkApprover();
                        if (currentShowBean.isMaterialConfigFlag()) {
                            subOrderView.updateMaterialLayout(true);
                            queryMaterialCode(currentShowBean.getCommodityVO());
                        } else {
                            subOrderView.updateMaterialLayout(false);
                        }
                        //除在线发票以外的所有情况
                        if (currentShowBean.getCommodityVO() == null || !currentShowBean.getCommodityVO().isSupportPersonEleInvoice()) {
                            subOrderView.showMixOnlineInvoiceView(null);
                        } else {
                            if (needRequest)//需要重新显示，否则不显示
                                subOrderModel.queryOnlineInvoice();
                        }
                    } else {
                        subOrderView.showMixOnlineInvoiceView(null);
                        showPromotDialog(mContext.getString(R.string.query_order_exception), 1, R.string.dialog_btn_for_know);
                    }
                    subOrderView.closePorgress();
                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();
                    break;
                case ZsHandleMessage.REQUEST_ORDER_FAIL://前期请求完毕
                    // A ShowOrderBean reply shows its errorMsg as a toast and the page stays open.
                    // Any other reply shows the dialog that closes the order page.
                    cloudTimeUtil.cloudViewStart();
                    subOrderView.closePorgress();
                    subOrderView.showMixOnlineInvoiceView(null);
                    if (msg.obj instanceof ShowOrderBean) {
                        ShowOrderBean orderBean = (ShowOrderBean) msg.obj;
                        String tips = orderBean.getErrorMsg();
                        ToastUtils.show(mContext.getApplicationContext(), tips);
                    } else {
                        showPromotDialog(mContext.getString(R.string.query_order_exception), 1, R.string.dialog_btn_for_know);
                    }
                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();
                    break;
                case ZsHandleMessage.QUERY_ADDRESS_SUCCESS:
                    // A successful address query only triggers a full reload of the order. A
                    // failed one shows the last loaded order again, without the first-request
                    // flag.
                    if (msg.obj instanceof ShowOrderBean) {
                        requestOrderData();
                    }
                    break;
                case ZsHandleMessage.QUERY_ADDRESS_FAILURE:
                    if (currentShowBean != null) {
                        subOrderView.showOrderView(currentShowBean, false);
                    }
                    break;
                case ZsHandleMessage.LAST_CHECK_ORDER_SUCCESS:
                    // This part of the pre-submit join is marked done either way. A reply that is
                    // not a ShowOrderBean counts as a failed show and keeps the previous
                    // currentShowBean.
                    lastShowDoOver = true;
                    if (msg.obj instanceof ShowOrderBean) {
                        showOrderSuccess = true;
                        currentShowBean = (ShowOrderBean) msg.obj;
                        subOrderView.lastCheck(lastShowDoOver, valCheckOver, showOrderSuccess, valCheckSuccess, currentShowBean, valCheckResponse);
                    } else {
                        showOrderSuccess = false;
                        subOrderView.lastCheck(lastShowDoOver, valCheckOver, showOrderSuccess, valCheckSuccess, currentShowBean, valCheckResponse);
                    }
                    break;
                case ZsHandleMessage.LAST_CHECK_ORDER_FAILURE:
                    lastShowDoOver = true;
                    showOrderSuccess = false;
                    subOrderView.lastCheck(lastShowDoOver, valCheckOver, showOrderSuccess, valCheckSuccess, currentShowBean, valCheckResponse);
                    break;
                case ZsHandleMessage.QUERY_ORDER_ADUIT_FAILURE:
                    // A failed audit-status query does not stop submission; the order is submitted
                    // anyway.
                    subOrderView.submitOrder();
                    break;
                case ZsHandleMessage.CHECK_VAT_INVOICE_TAX_SUCCESS:
                    // Both tax-check flags are set before the type check, but lastCheck is called
                    // only when the reply is a JSONObject. If it is not, the view learns of this
                    // state only when the show-order reply arrives.
                    valCheckOver = true;
                    valCheckSuccess = true;
                    if (msg.obj instanceof JSONObject) {
                        valCheckResponse = (JSONObject) msg.obj;
                        subOrderView.lastCheck(lastShowDoOver, valCheckOver, showOrderSuccess, valCheckSuccess, currentShowBean, valCheckResponse);
                    }
                    break;
                case ZsHandleMessage.CHECK_VAT_INVOICE_TAX_FAILED:
                    valCheckOver = true;
                    valCheckSuccess = false;
                    valCheckResponse = null;
                    subOrderView.lastCheck(lastShowDoOver, valCheckOver, showOrderSuccess, valCheckSuccess, currentShowBean, valCheckResponse);
                    break;
                case ZsHandleMessage.SUBMIT_ORDER_FAILD_ERROR_CODE:
                    subOrderView.closePorgress();
                    // The reply contractOutOfDate opens the contract-expired dialog; any other
                    // String is shown as the message itself.
                    if (msg.obj instanceof String) {
                        String title = (String) msg.obj;
                        if ("contractOutOfDate".equals(title)) {
                            subOrderView.showCmsTimeOfDateDialog();
                        } else {
                            DialogManager.showOneButtonAlertMessageDialog(mContext, title, R.string.pub_confirm, null);
                        }

                    }
                    break;
                case ZsHandleMessage.GET_MIX_PAY_URL_SUCCESS:
                    // The pay fields are posted to the e-pay page in a web view.
                    // SubmitOrderActivity is then finished, so Back does not return to the order
                    // form. Any exception here is reported and shows the dialog that closes the
                    // order page.
                    subOrderView.closePorgress();
                    try {
                        if (msg.obj instanceof MixPayUrlDTO) {
                            MixPayUrlDTO mixPayUrlDTO = (MixPayUrlDTO) msg.obj;
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("background", SuningUrl.getInstance().mEpayWapUrl);
                            intent.putExtra("isPost", true);
                            String entrustUrl = getPayParams(mixPayUrlDTO);
                            intent.putExtra("param", entrustUrl);//传递的参数
                            intent.putExtra("returnUrl", mixPayUrlDTO.getReturnUrl());
                            intent.putExtra("fromCart2", true);
                            mContext.startActivity(intent);
                            if (mContext instanceof SubmitOrderActivity) {
                                ((SubmitOrderActivity) mContext).finish();
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.setExceptionData(e);
                        showPromotDialog(mContext.getString(R.string.mixpay_url_error), 1, R.string.dialog_btn_for_know);
                    }
                    break;
                case ZsHandleMessage.GET_MIX_PAY_URL_FAILUER:
                    subOrderView.closePorgress();
                    String errorTips = mContext.getString(R.string.mixpay_url_error);
                    if (msg.obj instanceof String) {
                        errorTips = (String) msg.obj;
                    }
                    showPromotDialog(errorTips, 1, R.string.dialog_btn_for_know);
                    break;
                //限额校验
                case ZsHandleMessage.SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_FAILED:
                    // Over-limit details take priority: the account-limit dialog opens and the
                    // break leaves the whole switch. Without details, a non-empty errorMsg is
                    // shown as a toast.
                    subOrderView.closePorgress();
                    if (msg.obj instanceof CategoryDataBean) {
                        CategoryDataBean bean = (CategoryDataBean) msg.obj;
                        if (bean != null) {
                            if (bean.getOverLimitDetails() != null && bean.getOverLimitDetails().size() > 0) {
                                subOrderView.showAccountLimitDialog(bean);
                                break;
                            }
                            String tips = bean.getErrorMsg();
                            if (!TextUtils.isEmpty(tips)) {
                                ToastUtils.show(mContext.getApplicationContext(), tips);
                            }
                        }

                    }
                    break;
                case ZsHandleMessage.SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_EXCEPTION:
                    subOrderView.closePorgress();
                    ToastUtils.show(mContext.getApplicationContext(), "获取支付可用额度异常，请稍候重试");
                    break;
                case ZsHandleMessage.REQUEST_AUDI_USERS_FAIL:
                    subOrderView.closePorgress();
                    ToastUtils.show(mContext.getApplicationContext(), R.string.audit_error);
                    break;
                case ZsHandleMessage.REQUEST_AUDI_USERS_SUC:
                    // The approver list is stored before checkDatas runs, because checkDatas reads
                    // the field and not the message.
                    subOrderView.closePorgress();
                    if (msg.obj instanceof ApproverListBean) {
                        approverListBean = (ApproverListBean) msg.obj;
                        checkDatas();
                    }
                    break;
                case ZsHandleMessage.QUERY_ONLINE_INVOICE_SUCCESS:
                    if (msg.obj instanceof InvoiceOrderBean) {
                        InvoiceOrderBean invoiceOrderBean = (InvoiceOrderBean) msg.obj;
                        subOrderView.showMixOnlineInvoiceView(invoiceOrderBean);
                    } else {
                        subOrderView.showMixOnlineInvoiceView(null);
                    }
                    break;
                case ZsHandleMessage.QUERY_ONLINE_INVOICE_FAILURE:
                    subOrderView.showMixOnlineInvoiceView(null);
                    break;
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_NAME_LIST_SUCCESS:
                    if (msg.obj instanceof AuditProcessNameBean) {
                        AuditProcessNameBean bean = (AuditProcessNameBean) msg.obj;
                        subOrderView.showProcessNameView(bean.getAuditProcessList());
                    }
                    break;
                case ZsHandleMessage.QUERY_AUDIT_PROCESS_NAME_LIST_FAILURE:
                    subOrderView.showProcessNameView(null);
                    break;
                case ZsHandleMessage.GET_PAY_PSWD_CONFIG_SUCCESS:
                    // A missing config, a config without a payment password, or a password that is
                    // not required leads straight to submitOrder. The default-password case asks
                    // the user to change it first. A password is required when forceConfig is set
                    // or freeSwitch is off.
                    if (msg.obj instanceof PayPswdConfigDto) {
                        configDto = (PayPswdConfigDto) msg.obj;
                        if (configDto.isPayPasswordConfig()) {
                            subOrderView.closePorgress();
                            if (configDto.isScmDefaultPayPassword()) {
                                subOrderView.showJumpToChangeDialog();
                            } else if (!configDto.isScmDefaultPayPassword() && (configDto.isForceConfig() || (!configDto.isForceConfig()
                                    && !configDto.isFreeSwitch()))) {
                                // Error status 1 blocks input and shows the remaining lock time,
                                // status 2 blocks input and starts the protection-question query,
                                // status 0 allows input and opens the password dialog, and any
                                // other value shows a generic toast. DialogManager.canInputNumber
                                // is static, so the setting applies to every dialog.
                                if (configDto.getPayPasswordErrorStatus() == 1) {
                                    DialogManager.canInputNumber = false;
                                    // Turns milliseconds into whole minutes, rounding down, and
                                    // shows at least 1. For example, 150000 gives 2 and 30000
                                    // gives 0, which is raised to 1.
                                    long time = configDto.getFiveErrorTime() / (1000 * 60);
                                    if (time == 0)
                                        time = 1;
                                    String tips = String.format(mContext.getString(R.string.pay_pswd_wrong_time_5), time);
                                    ToastUtils.show(mContext, tips);
                                } else if (configDto.getPayPasswordErrorStatus() == 2) {
                                    DialogManager.canInputNumber = false;
                                    queryProtectionQuestion();
                                } else if (configDto.getPayPasswordErrorStatus() == 0) {
                                    DialogManager.canInputNumber = true;
                                    subOrderView.showPaypswdInputDialog();
                                } else {
                                    ToastUtils.show(mContext, R.string.pay_pswd_wrong_other_status);
                                }
                            } else {
                                subOrderView.submitOrder();
                            }
                        } else {
                            subOrderView.submitOrder();
                        }
                    } else {
                        subOrderView.submitOrder();
                    }
                    break;
                case ZsHandleMessage.SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_SUCCESS:
                    // Passing the category limit moves straight on to the pay-password step, the
                    // same step that check code "09" starts at.
                    subOrderView.closePorgress();
                    queryPayPswdConfig();
                    break;
                case ZsHandleMessage.GET_PAY_PSWD_CONFIG_FAILURE:
                    // A failed config query does not block submission; the order is submitted
                    // without a password check.
                    subOrderView.submitOrder();
                    break;
                case ZsHandleMessage.CHECK_PSWD_SUCCESS:
                    // The verified password is stored before submitOrder runs, so the submit
                    // request can include it.
                    if (msg.obj instanceof String) {
                        payPassword = (String) msg.obj;
                        subOrderView.updatePayPswdLayout(true, null, configDto);
                        subOrderView.showProgress("", false);
                        subOrderView.submitOrder();
                    }
                    break;
                case ZsHandleMessage.CHECK_PSWD_FAILURE:
                    String tips = (msg.obj instanceof String) ? (String) msg.obj : BaseApplication.getInstance().getString(R.string.pay_password_not_pass);
                    subOrderView.updatePayPswdLayout(false, tips, configDto);
                    break;
                case ZsHandleMessage.GET_USER_BINDING_INFO_SUCCESS:
                    if (msg.obj instanceof UserBindingDto) {
                        UserBindingDto bdto = (UserBindingDto) msg.obj;
                        // Any recovery method the user has set up (phone, email or security
                        // questions) opens the password-recovery options. With none, the
                        // ten-failures dialog appears without the recovery choice.
                        if (bdto.isPhoneStatus() || bdto.isEmailStatus() || bdto.isSetedSecurity()) {
                            Intent intent = new Intent(mContext, ForgetPswdOptionsActivity.class);
                            intent.putExtra("bindingDto", bdto);
                            mContext.startActivity(intent);
                        } else {
                            subOrderView.showPayTenTimesDialog(false);
                        }
                    }
                    break;
                case ZsHandleMessage.GET_USER_BINDING_INFO_FAILURE:
                case ZsHandleMessage.GET_USER_BINDING_INFO_HOME:
                    String errorTip = (msg.obj instanceof String) ? (String) msg.obj : mContext.getString(R.string.update_pswd_again);
                    ToastUtils.show(mContext, errorTip);
                    break;
                case ZsHandleMessage.QUERY_PROTECTION_FAILURE: {
                    String s = (msg.obj instanceof String) ? (String) msg.obj : mContext.getString(R.string.update_pswd_again);
                    ToastUtils.show(mContext, s);
                    break;
                }
                case ZsHandleMessage.QUERY_PROTECTION_SUCCESS_NEED_DIALOG:
                    // Only a JSONObject reply opens the dialog with true; any other reply opens it
                    // with false.
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        subOrderView.showPayTenTimesDialog(true);
                    } else {
                        subOrderView.showPayTenTimesDialog(false);
                    }
                    break;
                case ZsHandleMessage.FREEZE_FLAG_SUCCESS://解冻，统一更新按钮
                    // The button is refreshed first, then the freeze status is queried again, and
                    // CHECK_FREEZE_STATUS_SUC decides which apply dialog to show.
                    subOrderView.refreshBtn(false);
                    checkFreezeStatus();
                    break;
                case ZsHandleMessage.SUBMIT_ORDER_FAILD_AUTO_FREEZE:
                    subOrderView.closePorgress();
                    String userName = (String) msg.obj;
                    subOrderView.showAccountFreezeView(userName);
                    break;
                case ZsHandleMessage.APPLY_FREEZE_FAIL:
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), "您的账号已解冻");
                    subOrderView.refreshBtn(true);
                    break;
                case ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_SUCCESS:
                    if (msg.obj instanceof CustomManageInfoBean) {
                        CustomManageInfoBean customManageInfoBean = (CustomManageInfoBean) msg.obj;
                        // When both manager fields are empty, the hotline number and title
                        // resources are used instead. The number is written to the static
                        // Constants.MANAGE_TEL, which is shared across the app.
                        if (TextUtils.isEmpty(customManageInfoBean.getManagerMobile()) && TextUtils.isEmpty(customManageInfoBean.getManagerName())) {
                            customManageInfoBean.setManagerMobile(mContext.getString(R.string.hot_phone_num));
                            customManageInfoBean.setManagerName(mContext.getString(R.string.hot_title));
                        }
                        Constants.MANAGE_TEL = customManageInfoBean.getManagerMobile();
                    }
                    break;
                case ZsHandleMessage.PAYORDER_SUCCESS:
                    subOrderView.closePorgress();
                    if (!hasNetConnected()) {
                        showPromotDialog(mContext.getString(R.string.network_exception), 0, R.string.dialog_btn_for_know);
                    }
                    if (msg.obj instanceof PayInfoBean) {//调用支付
                        PayInfoBean bean = (PayInfoBean) msg.obj;
                        // Platform "01" or no platform uses the pay-order string and the in-app
                        // pay dialog. Other platforms need an SDK string, otherwise
                        // PAYORDER_FAILURE is posted. PayManager needs an Activity, hence the cast
                        // of mContext.
                        if ("01".equals(bean.getPayPlatform()) || TextUtils.isEmpty(bean.getPayPlatform())) {
                            String payOrderInfo = getOrderPayOrder(bean);
                            if (!TextUtils.isEmpty(payOrderInfo)) {
                                subOrderView.showYfbPayDialog(payOrderInfo, bean.getOrderNo());
                            } else {
                                mHandler.sendEmptyMessage(ZsHandleMessage.PAYORDER_FAILURE);
                            }

                        } else {
                            if (!TextUtils.isEmpty(bean.getSdkStr())) {
                                PayManager manager = new PayManager((Activity) mContext, new PayManager.PayOverInterface() {
                                    @Override
                                    public void payOver(PayResult payResult) {
                                        String status = payResult.getResultStatus();
                                        // Only status 9000 counts as paid. Each other listed
                                        // status shows its own message, and an unlisted one shows
                                        // the failure text. Every status ends on the order list.
                                        if ("9000".equals(status)) {
                                            ToastUtils.show(mContext, mContext.getString(R.string.sdk_pay_success));
                                            subOrderView.jumpToOrderList(0);
                                        } else {
                                            if ("5000".equals(status)) {
                                                ToastUtils.show(mContext, R.string.sdk_pay_again);
                                            } else if ("6001".equals(status)) {
                                                ToastUtils.show(mContext, R.string.sdk_pay_cancel);
                                            } else if ("8000".equals(status)) {
                                                ToastUtils.show(mContext, R.string.sdk_pay_deal);
                                            } else if ("4000".equals(status)) {
                                                ToastUtils.show(mContext, R.string.sdk_pay_failure);
                                            } else if ("6002".equals(status)) {
                                                ToastUtils.show(mContext, R.string.sdk_pay_neterror);
                                            } else if ("-2000".equals(status)) {
                                                ToastUtils.show(mContext, R.string.sdk_wx_not_support);
                                            } else {
                                                ToastUtils.show(mContext, R.string.sdk_pay_failure);
                                            }
                                            subOrderView.jumpToOrderList(0);
                                        }
                                    }
                                });
                                // Of the platforms other than "01", only "02" dispatches the SDK
                                // string to the manager.
                                if ("02".equals(bean.getPayPlatform()))
                                    manager.payByAli(bean.getSdkStr());
                            } else {
                                mHandler.sendEmptyMessage(ZsHandleMessage.PAYORDER_FAILURE);
                            }
                        }
                    }
                    break;
                case ZsHandleMessage.PAYORDER_FAILURE:
                    subOrderView.closePorgress();
                    // When online, a failed payment-info request shows a toast and closes the
                    // order page. When offline, the network dialog is shown and closes the page
                    // once confirmed.
                    if (hasNetConnected()) {
                        ToastUtils.show(mContext.getApplicationContext(), R.string.get_payinfo_failure);
                        subOrderView.finishOrderPage();
                    } else {
                        showPromotDialog(mContext.getString(R.string.network_exception), 1, R.string.dialog_btn_for_know);
                    }
                    break;
                case ZsHandleMessage.SUBMIT_CODE_ORDER_FAILED:
                    String errorMessage = mContext.getString(R.string.car2_return);
                    // exitType 2 makes the dialog's button call finishPage.
                    showPromotDialog(errorMessage, 2, R.string.pay_return_opt);
                    break;
                case ZsHandleMessage.AUDIT_PHONE_UNTRING:
                    // Records whether a phone number exists before loading the detail, because
                    // case ZsHandleMessage.QUERY_ORDER_SUCCESS passes hasPhoneNum to the view.
                    hasPhoneNum = true;
                    queryCart4FormSwitch();
                    break;
                case ZsHandleMessage.AUDIT_PHONE_BINDING:
                    // The counterpart of the case above: hasPhoneNum is false before the detail is
                    // loaded through the same switch.
                    hasPhoneNum = false;
                    queryCart4FormSwitch();
                    break;
                case ZsHandleMessage.MODIFY_MATTER_INFO_SUCCESS:
                    // The reply map is turned into a one-entry object keyed by commodity code. For
                    // example, commodityCode C1 with materialCode M1 becomes {"C1":"M1"}, which
                    // the view merges into its material codes. A JSONException is only reported.
                    if (msg.obj instanceof Map) {
                        JSONObject mJSONObject = new JSONObject();
                        Map<String, String> resultMap = (Map<String, String>) msg.obj;
                        try {
                            mJSONObject.put(resultMap.get("commodityCode"), resultMap.get("materialCode"));
                            subOrderView.updateMaterialCode(mJSONObject);
                            ToastUtils.show(mContext, R.string.save_material_code_success);
                        } catch (JSONException e) {
                            CommonUtils.setExceptionData(e);
                        }
                    }
                    break;
                case ZsHandleMessage.QUERY_MATTER_INFO_SUCCESS:
                    if (msg.obj instanceof MatterDto) {
                        MatterDto matterDto = (MatterDto) msg.obj;
                        // A missing code list is passed to the view as null, the same result as
                        // QUERY_MATTER_INFO_FAILURE.
                        if (matterDto.getMaterialCode() != null) {
                            subOrderView.updateMaterialCode(matterDto.getMaterialCode());
                        } else {
                            subOrderView.updateMaterialCode(null);
                        }
                    }
                    break;
                case ZsHandleMessage.QUERY_MATTER_INFO_FAILURE:
                    subOrderView.updateMaterialCode(null);
                    break;
                case ZsHandleMessage.MODIFY_MATTER_INFO_FAILURE:
                    if (msg.obj instanceof String) {
                        String error = (String) msg.obj;
                        ToastUtils.show(mContext, error);
                    } else {
                        ToastUtils.show(mContext, R.string.save_material_code_failure);
                    }
                    break;
                case ZsHandleMessage.QUERY_ORDER_ADUIT_SUCCESS:
                    if (msg.obj instanceof String) {
                        String checkCode = (String) msg.obj;
                        // Only "1" lets submission continue. Any other code stops it and opens the
                        // company-remit dialog instead.
                        if ("1".equals(checkCode)) {
                            subOrderView.submitOrder();
                        } else {
                            subOrderView.closePorgress();
                            subOrderView.showCompanyRemitDialog();
                        }
                    }
                    break;
                case ZsHandleMessage.APPLY_UNFREEZE_SUC:
                    ToastUtils.show(mContext, "提交成功");
                    break;
                case ZsHandleMessage.APPLY_UNFREEZE_FAIL:
                    // A reply that is not a String shows no toast; an empty String shows the
                    // fallback text.
                    if (msg.obj instanceof String) {
                        String failMsg = (String) msg.obj;
                        if (!TextUtils.isEmpty(failMsg)) {
                            ToastUtils.show(mContext, failMsg);
                        } else {
                            ToastUtils.show(mContext, "提交失败，请稍后重试");
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning true for every message, including unknown codes, marks each message as
            // handled, so Handler.handleMessage is never reached.
            return true;
        }
    });

    public void categoryLimitCheck() {
        // Reached from verifyInfoBeforeSubmit with code "08". The
        // SUBMIT_ORDER_CATEGORY_LIMIT_CHECK cases continue to the password config or stop with a
        // dialog or toast.
        subOrderModel.categoryLimitCheckReq();
    }

    public void checkFreezeStatus() {
        // Also called from FREEZE_FLAG_SUCCESS. The reply is handled by CHECK_FREEZE_STATUS_SUC,
        // which picks the apply dialog.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("callback", "checkFreezeStatus");
        subOrderModel.checkFreezeStatus(map);
    }

    @Override
    public void applyUnFreeze() {
        // Sends the unfreeze request. APPLY_UNFREEZE_SUC shows a submitted toast and
        // APPLY_UNFREEZE_FAIL shows the server message or a retry hint.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("callback", "applyUnfreeze");
        subOrderModel.applyUnFreezeReq(map);
    }
}
