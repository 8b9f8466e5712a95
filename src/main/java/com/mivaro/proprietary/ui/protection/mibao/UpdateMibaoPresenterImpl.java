/*
 * Connects a security-question view to its model. Each public method forwards to the model,
 * choosing the URL or building the parameter map where needed, and every result comes back as a
 * message to the nested handler, which decides what the view shows. The handler holds the view
 * only weakly and drops messages once the view or its context is gone. For each message it first
 * closes the view's progress dialog, then switches on the message code to call a view method or
 * show a toast. When a failure message carries no String, the toast falls back to a string
 * resource.
 */
package com.mivaro.proprietary.ui.protection.mibao;

import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.protection.MibaoInfo;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class UpdateMibaoPresenterImpl implements IUpdateMibaoPresenter {

    /**
     * Created before the model, because the model's constructor takes it and passes it into every
     * request.
     */
    private UpdateMibaoHandler handler;
    /**
     * Receives every outgoing call; its results return only through the handler, never through
     * return values.
     */
    private IUpdateMibaoModel mibaoModel;

    public UpdateMibaoPresenterImpl(IUpdateMibaoView updateMibaoView){
        handler = new UpdateMibaoHandler(updateMibaoView);
        // The model gets the view's context once, here; the handler must already exist at this
        // point.
        mibaoModel = new UpdateMibaoModelImpl(updateMibaoView.getMyContext(), handler);

    }

    @Override
    public void getMibao(){
        // getMibao and queryMibao both reach getMibaoInfo and differ only in the URL, so both
        // results arrive through the same response class.
        mibaoModel.getMibaoInfo(SuningUrl.getInstance().getMibaoInfoUrl);
    }

    @Override
    public void checkAnswer(String questNum, String questAnswer) {
        mibaoModel.checkAnswer(questNum, questAnswer);
    }

    @Override
    public void submitMibao(String questDesc, String questAnswer) {
        mibaoModel.submitNewMibao(questDesc, questAnswer);
    }

    @Override
    public void queryPayMibao(){
        // Used by the verify screen to load the question it must answer.
        mibaoModel.queryPayMibao();
    }

    @Override
    public void checkAnswer(String questNum, String questAnswer, String resetCount) {
        // Forwards resetCount unchanged; the model adds version "1" to the request.
        mibaoModel.checkAnswer(questNum, questAnswer, resetCount);
    }

    @Override
    public void queryMibao(){
        mibaoModel.getMibaoInfo(SuningUrl.getInstance().queryMibaoUrl);
    }

    @Override
    public void checkMibao(String questNum, String questAnswer){
        mibaoModel.checkMibao(questNum, questAnswer);
    }

    @Override
    public void sendCode(String phoneNum){
        // Builds the map the model sends unchanged: the phone number plus sendPhoneMsgType, which
        // is always "2".
        Map<String, String> params = new HashMap<>();
        params.put("phoneNo",phoneNum);
        params.put("sendPhoneMsgType","2");
        mibaoModel.sendUserInfoCode(SuningUrl.getInstance().sendPhoneValCodeUrl, params);
    }

    @Override
    public void checkPhoneCanbind(String phoneNum){
        Map<String, String> params = new HashMap<>();
        params.put("phoneNo",phoneNum);
        // Only the phone number is checked; a success leads the handler to call the view's
        // sendValCode.
        mibaoModel.checkUserInfoCanbind(SuningUrl.getInstance().verifyPhoneCanbindUrl, params);
    }

    @Override
    public void changePhone(String phoneNo, String verificationCode){
        Map<String, String> params = new HashMap<>();
        params.put("phoneNo",phoneNo);
        params.put("verificationCode",verificationCode);
        // Sends the new number together with the code the user typed, to the change-phone URL.
        mibaoModel.setUserInfo(SuningUrl.getInstance().changePhoneValCodeUrl, params);
    }

    /**
     * Static, so it holds no hidden reference to the presenter, and it reaches the view through a
     * weak reference, so a pending message does not keep a closed screen alive.
     */
    private static class UpdateMibaoHandler extends Handler {
        private WeakReference<IUpdateMibaoView> reference;
        public UpdateMibaoHandler(IUpdateMibaoView view){
            reference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early if the view has been collected or has no context, since every branch
            // below needs both.
            if (null == reference || null == reference.get() || null == reference.get().getMyContext()) {
                return;
            }
            // Runs for every message, including codes with no case below, so any reply ends the
            // loading state that the view started.
            reference.get().closeDialog();
            switch (msg.what){
                // security question received
                case ZsHandleMessage.GET_MIBAO_INFO_SUCCESS:
                // Both success codes share this branch; a payload that is not a MibaoInfo is
                // ignored, leaving only the dialog closed.
                case ZsHandleMessage.GET_PAY_MIBAO_INFO_SUCCESS:
                    if(msg.obj instanceof MibaoInfo){
                        MibaoInfo mibaoInfo = (MibaoInfo) msg.obj;
                        reference.get().showInitQuest(mibaoInfo);
                    }
                    break;

                case ZsHandleMessage.GET_MIBAO_INFO_FAILURE:
                    Object objNoState = msg.obj;
                    // A String payload is shown as is; anything else, null included, falls back to
                    // the generic load-failure text.
                    String messgeNotMibao = objNoState instanceof String ? (String) objNoState : reference.get().getMyContext().getString(R.string.protection_get_mibao_failure);
                    ToastUtils.show(reference.get().getMyContext(),messgeNotMibao);
                    // When the question cannot be loaded, the page is closed after the toast.
                    reference.get().finishMibaoPage();
                    break;

                case ZsHandleMessage.GET_PAY_MIBAO_INFO_FAILURE:
                    Object objPaySate = msg.obj;
                    String messgePayMibao = objPaySate instanceof String ? (String) objPaySate : reference.get().getMyContext().getString(R.string.protection_get_mibao_failure);
                    ToastUtils.show(reference.get().getMyContext(),messgePayMibao);
                    reference.get().finishMibaoPage();
                    break;

                // answer verified
                case ZsHandleMessage.CHECK_PROTECTION_SUCCESS:
                    // A verified protection answer ends the page, while the mibao answer check
                    // below only moves the view to its next step.
                    reference.get().finishMibaoPage();
                    break;
                case ZsHandleMessage.CHECK_MIBAO_ANSWER_SUCCESS:
                    reference.get().currentStep(false);
                    break;

                // wrong answer
                case ZsHandleMessage.CHECK_PROTECTION_FAILURE:
                // All three failure codes share this branch: for example, a payload of "wrong
                // answer" is shown as is, while a null payload shows the fill-correct-answer
                // resource.
                case ZsHandleMessage.PAY_PASSWORD_WRONG:
                case ZsHandleMessage.CHECK_MIBAO_ANSWER_FAILURE:
                    Object objErrorAnswer = msg.obj;
                    String tipInfo;
                    if (objErrorAnswer instanceof String){
                        tipInfo = (String) objErrorAnswer;
                    }else {
                        tipInfo = reference.get().getMyContext().getString(R.string.protection_fill_correct_answer);
                    }
                    ToastUtils.show(reference.get().getMyContext(),tipInfo);
                    break;

                case ZsHandleMessage.SUBMIT_USERINFO_SUCCESS:
                    // Success shows a fixed resource string and then tells the view that setup is
                    // finished.
                    ToastUtils.show(reference.get().getMyContext(),R.string.protection_set_success);
                    reference.get().closeDialog();
                    reference.get().finishSetMibao();
                    break;

                case ZsHandleMessage.SUBMIT_USERINFO_FAILURE:
                    reference.get().closeDialog();
                    Object objSubmit = msg.obj;
                    // A String payload is shown as is; anything else shows the set-failure
                    // resource.
                    String messgeSubmit = objSubmit instanceof String ? (String) objSubmit : reference.get().getMyContext().getString(R.string.protection_set_failure);
                    ToastUtils.show(reference.get().getMyContext(),messgeSubmit);
                    break;

                case ZsHandleMessage.SUBMIT_NEW_MIBAO_FAILURE:
                    Object objQAEmpty = msg.obj;
                    // The fallback text asks for both a question and an answer.
                    String messgeQAEmpty = objQAEmpty instanceof String ? (String) objQAEmpty : reference.get().getMyContext().getString(R.string.protection_need_quest_and_asnwer);
                    ToastUtils.show(reference.get().getMyContext(), messgeQAEmpty);
                    break;

                case ZsHandleMessage.CAN_BIND_INFO_SUCCESS:
                    reference.get().closeDialog();
                    // A number that may be bound moves the view on to sending the verification
                    // code.
                    reference.get().sendValCode();
                    break;
                case ZsHandleMessage.SEND_VAL_CODE_FAILURE:
                    Object objSendCode = msg.obj;
                    // Falls back to the get-code-failure resource when the payload is not a
                    // String.
                    String messgeSendCode = objSendCode instanceof String ? (String) objSendCode : reference.get().getMyContext().getString(R.string.protection_get_code_failure);
                    ToastUtils.show(reference.get().getMyContext(), messgeSendCode);
                    break;
                case ZsHandleMessage.SUBMIT_NEW_MIBAO_SUCCESS:
                    // Unlike SUBMIT_USERINFO_SUCCESS, no toast is shown before the view is told
                    // setup is finished.
                    reference.get().finishSetMibao();
                    break;
                case ZsHandleMessage.CAN_BIND_INFO_FAILURE:
                    reference.get().closeDialog();
                    Object objCanNotUse = msg.obj;
                    // Falls back to the account-cannot-bind resource when the payload is not a
                    // String.
                    String messgeCanNotUse = objCanNotUse instanceof String ? (String) objCanNotUse : reference.get().getMyContext().getString(R.string.protection_account_can_not_bind);
                    ToastUtils.show(reference.get().getMyContext(), messgeCanNotUse);
                    break;
            }
        }
    }
}
