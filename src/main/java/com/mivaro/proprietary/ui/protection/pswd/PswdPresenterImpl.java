/*
 * Connects the password screen to its model through one Handler. Calls from the view become model
 * requests, and results come back as messages whose what code chooses between reporting success,
 * toasting a failure message, or ending the local login session. On a logout result the handler
 * clears stored login data and sets the login controller's from-main and from-logout flags. It
 * then starts login, closes every activity other than the login one, and blanks the stored login
 * cookie. The handler holds the view weakly, so messages that arrive after the view is gone are
 * dropped.
 */
package com.mivaro.proprietary.ui.protection.pswd;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.login.model.LoginModel;
import com.mivaro.proprietary.ui.login.presenter.LoginController;
import com.mivaro.proprietary.ui.login.view.LoginActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Presenter层
 */

public class PswdPresenterImpl implements IPswdPresenter {

    private IPswdView iPswdView;
    private IPswdModel pswdModel;
    private PswdHandler pswdHandler;

    /**
     * Order matters: the handler is created before the model because the model is given it to
     * deliver results, and the view must already return its context here, since the model keeps
     * that context.
     */
    public PswdPresenterImpl(IPswdView iPswdView) {
        this.iPswdView = iPswdView;
        pswdHandler = new PswdHandler(iPswdView, this);
        pswdModel = new PswdModelImpl(iPswdView.getMyContext(), pswdHandler);
    }

    @Override
    public void submitPswd(String oldPswd, String newPswd) {
        pswdModel.submitPswd(oldPswd, newPswd);
    }

    @Override
    public void logout() {
        HashMap<String, String> params = new HashMap<>();
        // Fixed parameters sent with every logout request.
        params.put("storeId", "10052");
        params.put("jsonViewType", "true");
        pswdModel.logout(params);
    }

    /**
     * 清除本地登录信息
     */
    private void clearLoginInfo() {
        // The login model is given the same handler, so any message it posts reaches the switch
        // below.
        LoginModel model = new LoginModel(pswdHandler, iPswdView.getMyContext());
        model.clearLoginInfo();
    }

    /**
     * Being a static nested class, it holds no hidden reference to the presenter. The view is held
     * weakly, but the presenter is kept strongly through an explicit field.
     */
    private static class PswdHandler extends Handler {

        private WeakReference<IPswdView> iPswdViewWeakReference;
        private PswdPresenterImpl presenter;

        public PswdHandler(IPswdView iPswdView, PswdPresenterImpl pswdPresenter) {
            this.iPswdViewWeakReference = new WeakReference<>(iPswdView);
            this.presenter = pswdPresenter;
        }

        @Override
        public void handleMessage(Message msg) {

            // Drops the message when the view has been collected or has no context, so no UI call
            // runs against a screen that is gone.
            if (iPswdViewWeakReference == null || iPswdViewWeakReference.get() == null || iPswdViewWeakReference.get().getMyContext() == null) {
                return;
            }
            // Progress is closed before the switch, so it closes for every message, including what
            // codes not listed below.
            iPswdViewWeakReference.get().closeProgress();
            switch (msg.what) {
                // 修改密码成功
                case ZsHandleMessage.SET_PSWD_SUCCESS:
                    iPswdViewWeakReference.get().setSuccess();
                    break;
                // 修改密码失败
                case ZsHandleMessage.SET_PSWD_FAILURE:
                    // Uses the message string only when obj is a non-empty String. A null, empty
                    // or non-String obj falls back to the generic failure text.
                    String msgTip;
                    if (msg.obj instanceof String) {
                        msgTip = (String) msg.obj;
                        if (TextUtils.isEmpty(msgTip)) {
                            msgTip = iPswdViewWeakReference.get().getMyContext().getString(R.string.protection_set_pswd_failure);
                        }
                    } else {
                        msgTip = iPswdViewWeakReference.get().getMyContext().getString(R.string.protection_set_pswd_failure);
                    }
                    // The toast uses the application instance, not the view's context.
                    ToastUtils.show(BaseApplication.getInstance(), msgTip);
                    break;
                // 退出登录结果
                case 23:
                // Both what codes are handled identically, so either logout result leads to the
                // same local sign-out.
                case 24:
                    presenter.clearLoginInfo();
                    LoginController.getInstance(iPswdViewWeakReference.get().getMyContext()).setFromMain(true);
                    LoginController.getInstance(iPswdViewWeakReference.get().getMyContext()).setFromLogOut(true);
                    LoginController.getInstance(iPswdViewWeakReference.get().getMyContext()).reqLogin();
                    ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                    // The cookie key is deleted and then set to an empty string, so it ends up
                    // present but empty.
                    ZSGlobleData.getInstance().mSharePref.deleteValue("login_cookie");
                    ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                    break;
            }
        }
    }
}
