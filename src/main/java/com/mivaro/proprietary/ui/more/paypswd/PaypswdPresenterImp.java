/*
 * Presenter for the pay-password screens. Each public method builds a request map and hands it to
 * the model. Results come back as Message objects on PayHandler, which passes them on to the view.
 * Turning the password-free switch is a chain: checkPswd records the switch state and clears the
 * saved password, CHECK_PSWD_SUCCESS stores the verified password and calls updatePaypswdSwitch,
 * and UPDATE_PAY_SWITCH_SUCCESS asks for the config again so the layout is redrawn. The presenter
 * and its handler share payPassword and isSwitchOn.
 */
package com.mivaro.proprietary.ui.more.paypswd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.protection.forgetpswd.ForgetPswdOptionsActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaypswdPresenterImp implements IPaypswdPresenter {
    private IPaypswdView paypswdView;
    private IPaypswdModel paypswdModel;
    /**
     * Receives the model's results. The model gets this handler in the constructor, and PayHandler
     * uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * built the presenter.
     */
    private PayHandler payHandler;
    /**
     * Switch state recorded by checkPswd and read later by updatePaypswdSwitch to choose the
     * freeSwitch value.
     */
    private boolean isSwitchOn;
    /**
     * Verified password, set by the handler on CHECK_PSWD_SUCCESS. checkPswd resets it to null, so
     * a value from an earlier check never outlives a new check.
     */
    private String payPassword;

    /**
     * The handler is built first because the model needs it to post results. After construction
     * the presenter reaches the view only through the handler's weak reference.
     */
    public PaypswdPresenterImp(IPaypswdView paypswdView) {
        payHandler = new PayHandler(paypswdView,this);
        paypswdModel = new PaypswdModelImpl(payHandler,paypswdView.getContext());
    }

    /**
     * The old password goes under payPassword and the new one under newPayPassword, with version 1
     * and callback "changePswd".
     */
    @Override
    public void changePswd(String oldPassword, String newPassword) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("newPayPassword", newPassword);
        params.put("payPassword", oldPassword);
        params.put("version","1");
        params.put("callback","changePswd");
        paypswdModel.changePswd(params);
    }


    /**
     * Sends the question number and answer as questNum and questAnswer, with callback "check".
     */
    @Override
    public void checkProtection(String numFlag, String answer) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("questNum", numFlag);
        params.put("questAnswer", answer);
        params.put("version","1");
        params.put("callback","check");
        paypswdModel.checkProtection(params);
    }
    /**
     * Uses the same question fields and "check" callback as checkProtection and adds
     * newPayPassword, so the answer and the new password go in one request.
     */
    @Override
    public void forgetConfirm(String numFlag, String answer, String newPassword) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("questNum", numFlag);
        params.put("questAnswer", answer);
        params.put("version","1");
        params.put("newPayPassword", newPassword);
        params.put("callback","check");
        paypswdModel.forgetConfirm(params);
    }

    /**
     * Sends only version and callback, with no user input.
     */
    @Override
    public void queryProtectionQuestion() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("version","1");
        params.put("callback","protection");
        paypswdModel.queryProtectionQue(params);
    }

    @Override
    public void checkPswd(String password,boolean isSwitchOn,PayPswdConfigDto configDto) {
        // Cleared before the request so that only a password returned by this check can reach
        // updatePaypswdSwitch.
        payPassword = null;
        this.isSwitchOn = isSwitchOn;
        Map<String,String> params = new HashMap<String,String>();
        params.put("payPassword",password);
        // The raw password and configDto are also passed outside the map, so the model can use
        // them apart from the request parameters.
        paypswdModel.checkPswd(params,password,configDto);
    }

    /**
     * The handler also calls this after a successful switch update, so the shown config is
     * refreshed from the server.
     */
    @Override
    public void queryPaypasswordConfig() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("errorInfoFlag","1");
        paypswdModel.requestPayPswdConfig(params);
    }

    /**
     * Meant to run after CHECK_PSWD_SUCCESS, because payPassword stays null until then.
     */
    @Override
    public void updatePaypswdSwitch() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("payPassword",payPassword);
        // The value sent is the inverse of the flag. For example, checkPswd(pwd, true, dto) later
        // sends freeSwitch "0", and false sends "1".
        params.put("freeSwitch",isSwitchOn?"0":"1");
        params.put("version","1");
        params.put("callback","update");
        paypswdModel.updatePayPswdSwitch(params);
    }

    @Override
    public void queryUserBindingInfo() {
        paypswdModel.queryUserBindingInfo();
    }

    /**
     * Static, so it holds no hidden outer reference. It keeps the presenter in an explicit field
     * to continue the switch chain and refresh the config, and it holds the view only weakly.
     */
    private static class PayHandler extends Handler{

        private WeakReference<IPaypswdView> reference;
        private PaypswdPresenterImp presenter;

        public PayHandler(IPaypswdView iPaypswdView,PaypswdPresenterImp presenter) {
            reference = new WeakReference<IPaypswdView>(iPaypswdView);
            this.presenter = presenter;
        }
        @Override
        public void handleMessage(Message msg) {
            if (reference == null || reference.get() == null || reference.get().getContext() == null || reference.get().getActivity() == null) {  // The view or its activity has already been released
                return;
            }
            // Most failure cases show msg.obj when it is a String and otherwise fall back to a
            // string resource, usually update_pswd_again.
            switch (msg.what) {
                case ZsHandleMessage.GET_PAY_PSWD_CONFIG_SUCCESS://支付密码配置查询成功
                    PayPswdConfigDto configDto = (PayPswdConfigDto) msg.obj;
                    reference.get().updatePayPswdConfig(configDto);
                    // On success the layout is shown as valid with a null error text.
                    reference.get().updatePayPswdLayout(true,null);
                    break;
                case ZsHandleMessage.GET_PAY_PSWD_CONFIG_FAILURE://支付密码配置查询失败
                    // Example: a failure posted with a String obj shows that text, while a null or
                    // non-String obj shows the update_pswd_again resource.
                    String ipErrMsgConfig = msg.obj instanceof String? (String)msg.obj : reference.get().getContext().getString(R.string.update_pswd_again);
                   reference.get().updatePayPswdLayout(false,ipErrMsgConfig);
                    break;

                case ZsHandleMessage.CHECK_PROTECTION_SUCCESS:
                    reference.get().checkProtectionSuccess();
                    break;
                case ZsHandleMessage.CHECK_PROTECTION_FAILURE:
                    String errmsg = msg.obj instanceof String ? (String)msg.obj : reference.get().getContext().getString(R.string.update_pswd_again);
                    reference.get().closeProgress();
                    ToastUtils.show(reference.get().getContext(),errmsg);
                    break;
                case ZsHandleMessage.GET_USER_BINDING_INFO_SUCCESS://用户绑定信息
                   // Any other object type is ignored and nothing is shown.
                   if(msg.obj instanceof UserBindingDto){
                       UserBindingDto userDto = (UserBindingDto) msg.obj;
                       // Any one of phone, email or security setup is enough to open the
                       // forget-password options, with the DTO passed as the "bindingDto" extra.
                       if(userDto.isPhoneStatus()||userDto.isEmailStatus()||userDto.isSetedSecurity()){
                           Intent intent = new Intent(reference.get().getActivity(),
                                   ForgetPswdOptionsActivity.class);
                           intent.putExtra("bindingDto", userDto);
                           reference.get().getActivity().startActivity(intent);
                       }else{
                           // With no binding at all, the ten-times dialog is shown with false
                           // instead.
                           reference.get().showPayTenTimesDialog(false);
                       }
                   }
                    break;
                case ZsHandleMessage.GET_USER_BINDING_INFO_FAILURE:
                    String errmsg1 = msg.obj instanceof String ? (String)msg.obj : reference.get().getContext().getString(R.string.update_pswd_again);
                    ToastUtils.show(reference.get().getContext(),errmsg1);
                    // Marks the layout invalid with an empty string rather than null.
                    reference.get().updatePayPswdLayout(false,"");
                    break;
                case ZsHandleMessage.UPDATE_PAY_SWITCH_SUCCESS://免密开关接口
                    // Reloads the config so the layout matches the switch the server now holds.
                    // The config success case then redraws it.
                    presenter.queryPaypasswordConfig();
                    ToastUtils.show(reference.get().getContext(),reference.get().getContext().getString(R.string.update_free_switch_success));
                    break;
                case ZsHandleMessage.UPDATE_PAY_SWITCH_FAILURE://免密开关：设置失败的message
                    String switchErrMsg = msg.obj instanceof String ? (String)msg.obj : reference.get().getContext().getString(R.string.update_pswd_again);
                    ToastUtils.show(reference.get().getContext(),switchErrMsg);
                    reference.get().updatePayPswdLayout(false,"");
                    break;

                case ZsHandleMessage.CHECK_PSWD_SUCCESS://支付密码校验通过
                    // Only a String result continues the chain. Any other obj ends it here without
                    // updating the switch.
                    if(msg.obj instanceof String){
                        presenter.payPassword = (String) msg.obj;
                        presenter.updatePaypswdSwitch();
                    }
                    break;
                case ZsHandleMessage.CHECK_PSWD_FAILURE:
                    // The fallback here is pay_password_not_pass, not the generic retry text.
                    String verifyErrMsg = msg.obj instanceof String ? (String)msg.obj : reference.get().getContext().getString(R.string.pay_password_not_pass);
                    reference.get().updatePayPswdLayout(false,verifyErrMsg);
                    break;
                case ZsHandleMessage.CHANGE_PSWD_SUCCESS:
                    reference.get().updatePswdSuccess(reference.get().getContext().getString(R.string.change_pswd_success));
                    break;
                case ZsHandleMessage.CHANGE_PSWD_FAILURE:
                    String message = msg.obj instanceof String ? (String)msg.obj : reference.get().getContext().getString(R.string.change_pswd_failure);
                    reference.get().closeProgress();
                    ToastUtils.show(reference.get().getContext(),message);
                    break;
                case ZsHandleMessage.QUERY_PROTECTION_FAILURE:
                    String forgetMsg = msg.obj instanceof String ? (String)msg.obj : reference.get().getContext().getString(R.string.update_pswd_again);
                    ToastUtils.show(reference.get().getContext(),forgetMsg);
                    break;
                case ZsHandleMessage.FORGET_CONFIRM_SUCCESS:
                    reference.get().updatePswdSuccess(reference.get().getContext().getString(R.string.forget_pswd_set_new_success));
                    break;
                case ZsHandleMessage.FORGET_CONFIRM_FAILURE:
                    String forgetConfirmMsg = msg.obj instanceof String ? (String)msg.obj : reference.get().getContext().getString(R.string.update_pswd_again);
                    reference.get().closeProgress();
                    ToastUtils.show(reference.get().getContext(),forgetConfirmMsg);
                    break;
                case ZsHandleMessage.PAY_PASSWORD_WRONG://支付密码错误
                    if(msg.obj instanceof String){
                        ToastUtils.show(reference.get().getContext(),(String)msg.obj);
                    }
                    // The error-password UI is shown even when no message text came with the
                    // result.
                    reference.get().showErrorPswd();
                    break;
                case ZsHandleMessage.QUERY_PROTECTION_SUCCESS_NEED_DIALOG:
                    // True only when obj is a JSONObject. Null or any other type gives false.
                    if(msg.obj !=null && msg.obj instanceof JSONObject){
                     reference.get().showPayTenTimesDialog(true);
                    }else{
                        reference.get().showPayTenTimesDialog(false);
                    }
                    break;
                case ZsHandleMessage.GET_USER_BINDING_INFO_HOME:
                    String errorCustomerItemAdmin = msg.obj instanceof String ? (String)msg.obj : reference.get().getContext().getString(R.string.update_pswd_again);
                    ToastUtils.show(reference.get().getContext(),errorCustomerItemAdmin);
                    reference.get().updatePayPswdLayout(false,"");
                    break;
                case ZsHandleMessage.CHANGE_PSWD_OLD_ERROR:
                    if(msg.obj instanceof JSONObject){
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        // optInt and optLong return 0 for a missing key, so absent fields reach
                        // the view as 0.
                        reference.get().updateWrongPswdInfo(
                                jsonObject.optInt("payPasswordErrorStatus"),
                                jsonObject.optLong("fiveErrorTime")
                        );
                    }
                break;
                default:
                    break;
            }
        }
    }
}
