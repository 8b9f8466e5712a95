/*
 * Backs the corporate-purchase order submission screen. Each public method builds a string
 * parameter map and passes it to a model that was built with this presenter's inner handler.
 * Results arrive at that handler as Messages keyed by msg.what, and the handler turns them into
 * view calls, toasts or follow-up requests. The pay-password path is a chain: the config from
 * queryPwdConfig is stored and decides whether to show a password dialog, lock input, query
 * protection questions or submit directly. A successful checkPswd stores the password, and
 * submitOrder then attaches it. A FREEZE_FLAG_SUCCESS message triggers checkFreezeStatus in the
 * same way.
 */
package com.mivaro.proprietary.ui.corpurchase.order.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.corpurchase.Cart2ShowBean;
import com.mivaro.proprietary.common.model.corpurchase.InvoiceInfoBean;
import com.mivaro.proprietary.common.model.corpurchase.PersonListBean;
import com.mivaro.proprietary.common.model.corpurchase.QueryPayInfoBean;
import com.mivaro.proprietary.common.model.more.CustomManageInfoBean;
import com.mivaro.proprietary.common.model.order.FreezeStatusBean;
import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.corpurchase.order.model.CorPurchaseSubmitModel;
import com.mivaro.proprietary.ui.corpurchase.order.model.ICorPurchaseSubmitModel;
import com.mivaro.proprietary.ui.corpurchase.order.view.ICorPurchaseSubmitView;
import com.mivaro.proprietary.ui.protection.forgetpswd.ForgetPswdOptionsActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CorPurchaseSubmitPresenterImpl implements ICorPurchaseSubmitPresenter {
    private ICorPurchaseSubmitModel mModel;
    private Context mContext;
    private CorPurchaseSubmitHandler mHandler;

    /**
     * Last pay-password config taken from a GET_PAY_PSWD_CONFIG_SUCCESS message; null until one
     * arrives, and handed to checkPswd and updatePayPswdLayout as is.
     */
    private PayPswdConfigDto configDto;
    /**
     * Set only from the payload of CHECK_PSWD_SUCCESS and cleared at the start of every checkPswd,
     * so submitOrder sends a password only after a check has passed.
     */
    private String payPassword;

    public PayPswdConfigDto getConfigDto() {
        return configDto;
    }

    public void setConfigDto(PayPswdConfigDto configDto) {
        this.configDto = configDto;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    /**
     * Inner (non-static) handler created with the no-arg Handler constructor, so it runs on the
     * Looper of the thread that builds the presenter; it keeps the presenter and context strongly
     * but the view only weakly.
     */
    private class CorPurchaseSubmitHandler extends Handler {
        /**
         * Context captured from the view at construction; used for strings, toasts and starting an
         * activity, but only while the view reference is still alive.
         */
        private Context mContext;
        private CorPurchaseSubmitPresenterImpl mCorPurchaseSubmitPresenter;
        private WeakReference<ICorPurchaseSubmitView> corPurchaseSubmitViewWeakReference;

        public CorPurchaseSubmitHandler(ICorPurchaseSubmitView corPurchaseSubmitView, CorPurchaseSubmitPresenterImpl corPurchaseSubmitPresenter) {
            mCorPurchaseSubmitPresenter = corPurchaseSubmitPresenter;
            mContext = corPurchaseSubmitView.getMyContext();
            this.corPurchaseSubmitViewWeakReference = new WeakReference<>(corPurchaseSubmitView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the view has been collected every message is dropped, including side effects
            // such as updating Constants.MANAGE_TEL or toasts, so late network replies never touch
            // a finished screen.
            if (this.corPurchaseSubmitViewWeakReference == null || corPurchaseSubmitViewWeakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case ZsHandleMessage.COR_PURCHASE_SUBMIT_SHOW_SUCCESS:
                    // Each case checks the payload type first; a null or wrongly typed obj makes
                    // the case do nothing.
                    if (msg.obj instanceof Cart2ShowBean) {
                        Cart2ShowBean cart2ShowBean = (Cart2ShowBean) msg.obj;
                        corPurchaseSubmitViewWeakReference.get().showDoSuccess(cart2ShowBean);
                    }
                    break;
                case ZsHandleMessage.COR_PURCHASE_SUBMIT_SHOW_FAILURE:
                    // Failing to load the order leaves the screen unusable, so the view is asked
                    // to show its exit dialog; the other load failures below do the same.
                    corPurchaseSubmitViewWeakReference.get().exitCurActivityDialog();
                    break;
                case ZsHandleMessage.COR_PURCHASE_SUBMIT_QUERY_PAY_INFO_SUCCESS:
                    if (msg.obj instanceof QueryPayInfoBean) {
                        QueryPayInfoBean queryPayInfoBean = (QueryPayInfoBean) msg.obj;
                        corPurchaseSubmitViewWeakReference.get().showPayInfoView(queryPayInfoBean);
                    }
                    break;
                case ZsHandleMessage.COR_PURCHASE_SUBMIT_QUERY_PAY_INFO_FAILURE:
                    corPurchaseSubmitViewWeakReference.get().exitCurActivityDialog();
                    break;
                case ZsHandleMessage.COR_PURCHASE_SUBMISSION_INFO_PAGE_SUCCESS:
                    if (msg.obj instanceof PersonListBean) {
                        PersonListBean personListBean = (PersonListBean) msg.obj;
                        // Only the total count is used here, since submissionInfoPage asks for a
                        // single row; e.g. a batch of 37 submitters shows "37".
                        int totalCount = personListBean.getData().getTotalCount();
                        corPurchaseSubmitViewWeakReference.get().showSubmitNumView(String.valueOf(totalCount));
                    }
                    break;
                case ZsHandleMessage.COR_PURCHASE_INVOICE_SHOW_INFO_SUCCESS:
                    if (msg.obj instanceof InvoiceInfoBean) {
                        InvoiceInfoBean creatInvoiceInfoBean = (InvoiceInfoBean) msg.obj;
                        corPurchaseSubmitViewWeakReference.get().invoiceShowInfo(creatInvoiceInfoBean);
                    }
                    break;
                case ZsHandleMessage.COR_PURCHASE_INVOICE_SHOW_INFO_FAILURE:
                    corPurchaseSubmitViewWeakReference.get().exitCurActivityDialog();
                    break;
                case ZsHandleMessage.COR_PURCHASE_MODIFY_INVOICE_INFO_SUCCESS:
                    if (msg.obj instanceof InvoiceInfoBean) {
                        InvoiceInfoBean modifyCreatInvoiceInfoBean = (InvoiceInfoBean) msg.obj;
                        corPurchaseSubmitViewWeakReference.get().modifyInvoiceInfo(modifyCreatInvoiceInfoBean);
                    }
                    break;
                case ZsHandleMessage.COR_PURCHASE_MODIFY_INVOICE_INFO_FAILURE:
                    // A failure without a String payload still reaches the view, with the generic
                    // system-error text instead of a server message.
                    String failMsg = null;
                    if (msg.obj instanceof String) {
                        failMsg = (String) msg.obj;
                        corPurchaseSubmitViewWeakReference.get().modifyInvoiceInfoFailure(failMsg);
                    } else {
                        failMsg = mContext.getString(R.string.system_error_try_then);
                        corPurchaseSubmitViewWeakReference.get().modifyInvoiceInfoFailure(failMsg);
                    }
                    break;
                case ZsHandleMessage.COR_PURCHASE_BATCH_SUBMIT_ORDER_SUCCESS:
                    // Success carries no message, so an empty string is passed with the true flag.
                    corPurchaseSubmitViewWeakReference.get().showSubmitOrderView(true, "");
                    break;
                case ZsHandleMessage.COR_PURCHASE_BATCH_SUBMIT_ORDER_FAILURE:
                    // Only a String payload is forwarded; any other payload leaves the view
                    // without a failure callback.
                    if (msg.obj instanceof String) {
                        String failedMsg = (String) msg.obj;
                        corPurchaseSubmitViewWeakReference.get().showSubmitOrderView(false, failedMsg);
                    }
                    break;
                case ZsHandleMessage.MSG_PERSONAL_MANAGEINFO_SUCCESS://客户经理电话号码
                    if (msg.obj instanceof CustomManageInfoBean) {
                        CustomManageInfoBean customManageInfoBean = (CustomManageInfoBean) msg.obj;
                        // The hotline number and title are used only when both the manager's
                        // mobile and name are empty; if just one is empty, nothing is substituted
                        // and MANAGE_TEL may end up empty.
                        if (TextUtils.isEmpty(customManageInfoBean.getManagerMobile()) && TextUtils.isEmpty(customManageInfoBean.getManagerName())) {
                            customManageInfoBean.setManagerMobile(mContext.getString(R.string.hot_phone_num));
                            customManageInfoBean.setManagerName(mContext.getString(R.string.hot_title));
                        }
                        // Stores the mobile number in a shared static field, so it outlives this
                        // presenter and screen.
                        Constants.MANAGE_TEL = customManageInfoBean.getManagerMobile();
                    }
                    break;
                case ZsHandleMessage.CHECK_FREEZE_STATUS_SUC:
                    if (msg.obj instanceof FreezeStatusBean) {
                        FreezeStatusBean freezeStatusBean = (FreezeStatusBean) msg.obj;
                        if (freezeStatusBean != null) {
                            // appliedOrNot "Y" with auditStatus "1" shows dialog state "1"; "Y"
                            // with "2" shows state "2"; "Y" with any other status shows nothing;
                            // anything other than "Y" shows state "1".
                            if (TextUtils.equals("Y", freezeStatusBean.getAppliedOrNot())) {
                                if (TextUtils.equals("1", freezeStatusBean.getAuditStatus())) {
                                    corPurchaseSubmitViewWeakReference.get().showApplyDialog("1", freezeStatusBean.getSuperUserName(), freezeStatusBean.getSuperUserAccount());
                                } else if (TextUtils.equals("2", freezeStatusBean.getAuditStatus())) {
                                    corPurchaseSubmitViewWeakReference.get().showApplyDialog("2", freezeStatusBean.getSuperUserName(), freezeStatusBean.getSuperUserAccount());
                                }
                            } else {
                                corPurchaseSubmitViewWeakReference.get().showApplyDialog("1", freezeStatusBean.getSuperUserName(), freezeStatusBean.getSuperUserAccount());
                            }
                        }
                    }
                    break;
                case ZsHandleMessage.APPLY_UNFREEZE_SUC:
                    // Unfreeze request accepted; only a toast is shown and the view is not called.
                    ToastUtils.show(mContext, "提交成功");
                    break;
                case ZsHandleMessage.APPLY_UNFREEZE_FAIL:
                    // A String payload is shown as is, or the default failure text if it is empty;
                    // a non-String payload shows no toast at all.
                    if (msg.obj instanceof String) {
                        String submitFailMsg = (String) msg.obj;
                        if (!TextUtils.isEmpty(submitFailMsg)) {
                            ToastUtils.show(mContext, submitFailMsg);
                        } else {
                            ToastUtils.show(mContext, "提交失败，请稍后重试");
                        }
                    }
                    break;
                case ZsHandleMessage.GET_USER_BINDING_INFO_SUCCESS:
                    if (msg.obj instanceof UserBindingDto) {
                        UserBindingDto bindingDto = (UserBindingDto) msg.obj;
                        // If any recovery channel (phone, email or security setting) is bound, the
                        // password-recovery options screen opens with the binding data; otherwise
                        // the view gets the ten-times dialog with false.
                        if (bindingDto.isPhoneStatus() || bindingDto.isEmailStatus() || bindingDto.isSetedSecurity()) {
                            Intent intent = new Intent(mContext, ForgetPswdOptionsActivity.class);
                            intent.putExtra("bindingDto", bindingDto);
                            mContext.startActivity(intent);
                        } else {
                            corPurchaseSubmitViewWeakReference.get().showPayTenTimesDialog(false);
                        }
                    }
                    break;
                // Both codes fall through to the same toast, with a fallback text when the payload
                // is not a String.
                case ZsHandleMessage.GET_USER_BINDING_INFO_FAILURE:
                case ZsHandleMessage.GET_USER_BINDING_INFO_HOME:
                    String errMsg = null;
                    if (msg.obj instanceof String) {
                        errMsg = (String) msg.obj;
                    } else {
                        errMsg = mContext.getString(R.string.update_pswd_again);
                    }
                    ToastUtils.show(mContext, errMsg);
                    break;
                case ZsHandleMessage.QUERY_PROTECTION_SUCCESS_NEED_DIALOG:
                    // Only a JSONObject payload turns the dialog flag on; any other payload,
                    // including null, shows the dialog with false.
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        corPurchaseSubmitViewWeakReference.get().showPayTenTimesDialog(true);
                    } else {
                        corPurchaseSubmitViewWeakReference.get().showPayTenTimesDialog(false);
                    }
                    break;
                case ZsHandleMessage.APPLY_FREEZE_FAIL:
                    // This code re-enables the submit button and tells the user the account is
                    // unfrozen, using the application context for the toast.
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), "您的账号已解冻");
                    corPurchaseSubmitViewWeakReference.get().refreshBtn(true);
                    break;
                case ZsHandleMessage.FREEZE_FLAG_SUCCESS:
                    // Disables the button first, then queries the freeze status so the
                    // CHECK_FREEZE_STATUS_SUC case can pick which apply dialog to show.
                    corPurchaseSubmitViewWeakReference.get().refreshBtn(false);
                    checkFreezeStatus();
                    break;
                case ZsHandleMessage.GET_PAY_PSWD_CONFIG_SUCCESS:
                    //检测支付密码配置成功
                    if (msg.obj instanceof PayPswdConfigDto) {
                        // The local variable shadows the outer field of the same name; the setter
                        // stores it so later checkPswd and updatePayPswdLayout calls see the same
                        // config.
                        PayPswdConfigDto configDto = (PayPswdConfigDto) msg.obj;
                        mCorPurchaseSubmitPresenter.setConfigDto(configDto);
                        // Decision order: no password configured goes straight to submission; a
                        // default password goes to the change dialog; forced config or the free
                        // switch off means a password is needed; not forced with the free switch
                        // on submits without one.
                        if (configDto.isPayPasswordConfig()) {
                            //用户已配置支付密码
                            corPurchaseSubmitViewWeakReference.get().closePorgress();
                            // The else-if below simplifies to forceConfig || !freeSwitch, because
                            // the default-password case is already taken here.
                            if (configDto.isScmDefaultPayPassword()) {
                                //用户还在使用默认的支付密码
                                corPurchaseSubmitViewWeakReference.get().showJumpToChangeDialog();
                            } else if (!configDto.isScmDefaultPayPassword() &&
                                    (configDto.isForceConfig() || !configDto.isForceConfig() && !configDto.isFreeSwitch())) {//有密码下单
                                //用户不是默认的密码且必须设置(无论开关状态是开还是关闭);
                                //或者不是必须设置但是免密支付开关是关闭,都是有密码提单
                                if (configDto.getPayPasswordErrorStatus() == 1) {
                                    //5次密码输入错误，暂时锁定
                                    DialogManager.canInputNumber = false;
                                    // Converts the lock time from milliseconds to whole minutes
                                    // plus one, so a part minute rounds up: 90000 ms gives 1 + 1 =
                                    // 2, and 0 ms gives 1. With a non-negative time the result is
                                    // at least 1, so the zero check matters only for negative
                                    // input.
                                    long minute = configDto.getFiveErrorTime() / 1000 / 60 + 1;
                                    if (minute == 0) {
                                        minute = 1;
                                    }
                                    // DialogManager.canInputNumber is a static flag shared across
                                    // screens; status 1 and status 2 turn it off, and only status
                                    // 0 turns it back on.
                                    ToastUtils.show(mContext, String.format(mContext.getString(R.string.pay_pswd_wrong_time_5), minute));
                                } else if (configDto.getPayPasswordErrorStatus() == 2) {
                                    //密码连续输错10次
                                    DialogManager.canInputNumber = false;
                                    // After ten wrong entries the password cannot be typed, so the
                                    // protection questions are queried instead, through the same
                                    // presenter.
                                    mCorPurchaseSubmitPresenter.queryProtectionQuestion();
                                } else if (configDto.getPayPasswordErrorStatus() == 0) {
                                    //密码输入错误状态为 0 才可以输入密码,其它状态均不允许输入
                                    DialogManager.canInputNumber = true;
                                    //正常状态密码输入
                                    corPurchaseSubmitViewWeakReference.get().showPaypswdInputDialog();
                                } else {
                                    //密码错误,其它状态
                                    ToastUtils.show(mContext, R.string.pay_pswd_wrong_other_status);
                                }
                            } else {//免密下单
                                // Not forced and the free switch is on, so the order is submitted
                                // without a password and payPassword stays as it is.
                                corPurchaseSubmitViewWeakReference.get().submitOrderView();
                            }
                        } else {
                            //用户未配置支付密码，直接提单
                            corPurchaseSubmitViewWeakReference.get().submitOrderView();
                        }
                    } else {
                        //未取到支付密码配置，直接提单
                        corPurchaseSubmitViewWeakReference.get().submitOrderView();
                    }
                    break;
                case ZsHandleMessage.GET_PAY_PSWD_CONFIG_FAILURE:
                    // A failed config lookup does not block the order; it is submitted without a
                    // password check.
                    corPurchaseSubmitViewWeakReference.get().submitOrderView();
                    break;
                case ZsHandleMessage.CHECK_PSWD_FAILURE://密码校验失败
                    // Closes the progress indicator, then picks the server message or a default
                    // text and passes it to the layout with the current config, which may be null.
                    corPurchaseSubmitViewWeakReference.get().closePorgress();
                    String message = null;
                    if (msg.obj instanceof String) {
                        message = (String) msg.obj;
                    } else {
                        message = BaseApplication.getInstance().getString(R.string.pay_password_not_pass);
                    }
                    // Passes the failure flag so the view can show the rejection next to the
                    // password field.
                    corPurchaseSubmitViewWeakReference.get().updatePayPswdLayout(false, message, mCorPurchaseSubmitPresenter.getConfigDto());
                    break;
                case ZsHandleMessage.CHECK_PSWD_SUCCESS://密码校验成功
                    if (msg.obj instanceof String) {
                        String result = (String) msg.obj;
                        // The payload becomes the stored password that submitOrder attaches; a
                        // non-String payload leaves it null as checkPswd set it.
                        mCorPurchaseSubmitPresenter.setPayPassword(result);
                        corPurchaseSubmitViewWeakReference.get().showProgress("", false);
                        corPurchaseSubmitViewWeakReference.get().updatePayPswdLayout(true, null, mCorPurchaseSubmitPresenter.getConfigDto());
                    }
                    break;
                case ZsHandleMessage.QUERY_PROTECTION_FAILURE:
                    String toastMessage = null;
                    if (msg.obj instanceof String) {
                        toastMessage = (String) msg.obj;
                    } else {
                        // Falls back to a generic text when the protection query fails without a
                        // String message.
                        toastMessage = mContext.getString(R.string.update_pswd_again);
                    }
                    ToastUtils.show(mContext, toastMessage);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Order matters: the handler needs the view and this presenter, and the model needs the
     * handler, so the model is built last; call this on a thread with a Looper.
     */
    public CorPurchaseSubmitPresenterImpl(ICorPurchaseSubmitView mView) {
        mContext = mView.getMyContext();
        mHandler = new CorPurchaseSubmitHandler(mView, this);
        mModel = new CorPurchaseSubmitModel(mHandler, mContext);
    }

    @Override
    public void show(String activityId) {
        // The only parameter is the activity id; the result comes back as
        // COR_PURCHASE_SUBMIT_SHOW_SUCCESS or FAILURE.
        HashMap<String, String> param = new HashMap<>();
        param.put("activityId", activityId);
        mModel.showFromNet(param);
    }

    @Override
    public void queryPayInfo() {
        HashMap<String, String> param = new HashMap<>();
        // Sends an empty parameter map.
        mModel.queryPayInfoFromNet(param);
    }

    @Override
    public void invoiceShowInfo(String batchNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("batchNo", batchNo);
        mModel.invoiceShowInfoFromNet(param);
    }

    @Override
    public void submissionInfoPage(String batchNo, String assistNo) {
        Map<String, String> param = new HashMap<>();
        param.put("batchNo", batchNo);
        param.put("assistNo", assistNo);
        // A single row on page 1 is enough, since the handler reads only the total count from this
        // response.
        param.put("pageNo", String.valueOf(1));
        param.put("pageSize", String.valueOf(1));
        mModel.submissionInfoPageFromNet(param);
    }

    @Override
    public void modifyInvoiceInfo(String batchNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("batchNo", batchNo);
        mModel.modifyInvoiceInfoFromNet(params);
    }

    @Override
    public void queryPwdConfig() {
        HashMap<String, String> params = new HashMap<>();
        // The returned config is read in the handler's GET_PAY_PSWD_CONFIG cases, which decide how
        // the order is submitted.
        params.put("errorInfoFlag", "1");
        mModel.requestPayPswd(params);
    }

    @Override
    public void checkPswd(String pswd) {
        // Returns quietly if there is no model, without clearing the stored password.
        if (mModel == null) {
            return;
        }
        // Clears any earlier validated password first, so a check that fails now cannot leave an
        // older password for submitOrder to send.
        setPayPassword(null);
        HashMap<String, String> params = new HashMap<>();
        params.put("payPassword", pswd);
        // The password goes both in the map and as its own argument, together with the current
        // config, which is null if no config has arrived yet.
        mModel.checkPswd(params, pswd, getConfigDto());
    }

    @Override
    public List<SelectPaymethodBean> getPayMethodList(OrderPayMethodBean payMethods) {
        return mModel.getPayMethodList(payMethods);
    }

    @Override
    public void submitOrder(String batchNo, String approveCode) {
        Map<String, String> param = new HashMap<>();
        param.put("batchNo", batchNo);
        // processDefId is added only for a non-empty approval code, and payPassword only when a
        // check has succeeded since the last checkPswd call.
        if (!TextUtils.isEmpty(approveCode)) {
            param.put("processDefId", approveCode);
        }
        if (!TextUtils.isEmpty(getPayPassword())) {
            param.put("payPassword", getPayPassword());
        }
        mModel.submitOrderFromNet(param);
    }

    @Override
    public void queryProtectionQuestion() {
        Map<String, String> param = new HashMap<>();
        // Besides the fixed version and callback, no user data is sent.
        param.put("version", "1");
        param.put("callback", "protection");
        mModel.queryProtectionQue(param);
    }

    @Override
    public void queryUserBindingInfo() {
        mModel.queryUserbindInfo();
    }

    @Override
    public void queryManageInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("callback", "getMoreManager");
        mModel.requestCustManagerInfo(params);
    }

    @Override
    public void getFreezeFlag() {
        HashMap<String, String> param = new HashMap<>();
        // The freeze-flag request carries no parameters.
        mModel.getFreezeFlagFromNet(param);
    }

    @Override
    public void applyUnFreeze() {
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "applyUnfreeze");
        mModel.applyUnFreezeReq(param);
    }

    @Override
    public void checkFreezeStatus() {
        HashMap<String, String> param = new HashMap<>();
        // Also called from the handler after FREEZE_FLAG_SUCCESS.
        param.put("callback", "checkFreezeStatus");
        mModel.checkFreezeStatus(param);
    }
}
