/*
 * Connects the verification view to the network layer. Each public method forwards its URL and
 * parameters unchanged to VerifyUserInfoModelImpl, and a private handler turns the messages that
 * come back into view calls. The handler is built with the no-argument Handler constructor, so it
 * binds to the looper of the thread that creates the presenter. That handler is then given to the
 * model. It holds the view weakly and ignores messages once the view is gone. Each handled code
 * closes the progress dialog. Failure codes then show a toast; success codes advance the step,
 * finish the screen or trigger sending a code.
 */
package com.mivaro.proprietary.ui.protection.verify;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class VerifyUserInfoPresenterImpl implements IVerifyUserInfoPresenter {
    private IVerifyUserInfoModel userInfoModel;
    private VerifyUserInfoHandler handler;
    private IVerifyUserInfoView userInfoView;

    /**
     * The handler must exist before the model is built, because the model passes that same handler
     * to every response it creates.
     */
    public VerifyUserInfoPresenterImpl(IVerifyUserInfoView userInfoView) {
        this.handler = new VerifyUserInfoHandler(userInfoView);
        userInfoModel = new VerifyUserInfoModelImpl(userInfoView.getMyContext(), handler);
    }

    @Override
    public void canUserInfoBind(String url, Map<String, String> map) {
        userInfoModel.checkUserInfoCanbind(url, map);
    }

    @Override
    public void sendValCode(String url, Map<String, String> map) {
        userInfoModel.sendUserInfoCode(url, map);
    }

    @Override
    public void submitUserInfo(String url, Map<String, String> map) {
        userInfoModel.setUserInfo(url, map);
    }

    @Override
    public void verifyInfo(String url, Map<String, String> map) {
        userInfoModel.verifyInfo(url, map);
    }

    @Override
    public void setNewPswd(String url, Map<String, String> map) {
        userInfoModel.setNewPswd(url, map);
    }

    @Override
    public void queryProtectionQues(String url, Map<String, String> stringMap) {
        userInfoModel.queryProtectionQues(url, stringMap);
    }

    @Override
    public void checkAnswer(String url, Map<String, String> stringMap) {
        userInfoModel.checkAnswer(url, stringMap);
    }

    /**
     * Maps result codes in msg.what to view calls. Payloads arrive in msg.obj as either an error
     * string or a JSONObject.
     */
    private static class VerifyUserInfoHandler extends Handler {
        private WeakReference<IVerifyUserInfoView> reference;

        public VerifyUserInfoHandler(IVerifyUserInfoView userInfoManageView) {
            reference = new WeakReference<IVerifyUserInfoView>(userInfoManageView);
        }

        @Override
        public void handleMessage(Message msg) {
            // The guard also requires a non-null context, since most cases need one for toasts and
            // string lookups.
            if (reference == null || reference.get() == null || reference.get().getMyContext() == null){
                return;
            }
            String msgStr = null;
            switch (msg.what) {
                // Failure pattern: a non-empty String in msg.obj is shown as is. Otherwise the
                // case's fallback string resource is used.
                case 0x50187:  //密保问题查询失败
                    reference.get().closeDialog();
                    if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                        msgStr = (String) msg.obj;
                    } else {
                        msgStr = reference.get().getMyContext().getString(R.string.query_protection_failure);
                    }
                    ToastUtils.show(reference.get().getMyContext(), msgStr);
                    break;
                // A success code that advances the view with currentStep(true). Case 0x50270 below
                // does the same.
                case 0x50188:
                    reference.get().closeDialog();
                    reference.get().currentStep(true);
                    break;
                case 0x50189: //密保答案检验 --- 失败
                    reference.get().closeDialog();
                    if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                        msgStr = (String) msg.obj;
                    } else {
                        msgStr = reference.get().getMyContext().getString(R.string.check_protection_failure);
                    }

                    ToastUtils.show(reference.get().getMyContext(), msgStr);
                    break;
                case 0x50190:
                    reference.get().closeDialog();
                    reference.get().finishSubmit();
                    break;
                case 0x50191:
                    reference.get().closeDialog();
                    if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                        msgStr = (String) msg.obj;
                    } else {
                        msgStr = reference.get().getMyContext().getString(R.string.protection_set_failure);
                    }
                    ToastUtils.show(reference.get().getMyContext(), msgStr);
                    break;
                // After closing the dialog, the view's sendValCode is called to continue the flow.
                case 0x50254:
                    reference.get().closeDialog();
                    reference.get().sendValCode();
                    break;
                // This case, 0x50257 and 0x50259/0x50271 accept any String in msg.obj, including
                // an empty one. Only a non-String falls back to the resource.
                case 0x50255:  //绑定过提示更改
                    reference.get().closeDialog();
                    if (msg.obj instanceof String) {
                        msgStr = (String) msg.obj;
                    } else {
                        msgStr = reference.get().getMyContext().getString(R.string.protection_account_can_not_bind);
                    }
                    ToastUtils.show(reference.get().getMyContext(), msgStr);
                    break;
                // Closes the progress dialog, like every other case.
                case 0x50257: //获取验证码失败
                    reference.get().closeDialog();
                    if (msg.obj instanceof String) {
                        msgStr = (String) msg.obj;
                    } else {
                        msgStr = reference.get().getMyContext().getString(R.string.protection_get_code_failure);
                    }
                    ToastUtils.show(reference.get().getMyContext(), msgStr);
                    break;
                // The only case that toasts on success. The toast is shown before the dialog
                // closes and the screen finishes.
                case 0x50258: //密保设置成功
                    ToastUtils.show(reference.get().getMyContext(), R.string.protection_set_success);
                    reference.get().closeDialog();
                    reference.get().finishSubmit();
                    break;
                case 0x50259:
                case 0x50271:
                    reference.get().closeDialog();
                    if (msg.obj instanceof String) {
                        msgStr = (String) msg.obj;
                    } else {
                        msgStr = reference.get().getMyContext().getString(R.string.protection_set_failure);
                    }
                    ToastUtils.show(reference.get().getMyContext(), msgStr);
                    break;
                case 0x50270:
                    reference.get().closeDialog();
                    reference.get().currentStep(true);
                    break;
                // optString yields an empty string for a missing key, so showProtectionQues gets
                // "" rather than null. If msg.obj is not a JSONObject, the dialog still closes but
                // no question is shown.
                case 0x51186: //查询密保问题
                    reference.get().closeDialog();
                    if (msg.obj instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        reference.get().showProtectionQues(jsonObject.optString("questDesc"), jsonObject.optString("questNum"));
                    }
                    break;
                // Unknown codes are ignored and leave the progress dialog open.
                default:
                    break;
            }
        }
    }
}
