/*
 * Connects the protection home screen to its model. Calls from the view are passed to the model,
 * which reports back by posting messages to a shared MajorHandler. That handler runs on the looper
 * of the thread that builds the presenter. It shows the binding data, turns a bad or failed
 * binding result into a logout, turns a logout result into a cleared session and a new login, and
 * can also go to the main screen. It keeps only a weak reference to the view, so messages that
 * arrive after the view is gone are dropped.
 */
package com.mivaro.proprietary.ui.protection.major;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.login.model.LoginModel;
import com.mivaro.proprietary.ui.login.presenter.LoginController;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.main.MainActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 保护中心主页面
 */

public class ProtectionMajorPresenterImpl implements IProtectionMajorPresenter {

    private IProtectionMajorView majorView;
    private IProtectionMajorModel majorModel;
    /**
     * Shared with the model and with each LoginModel built in clearLoginInfo, so messages they
     * post through it come back to handleMessage.
     */
    private MajorHandler handler;

    public ProtectionMajorPresenterImpl(IProtectionMajorView activity) {
        this.majorView = activity;
        // The handler is built first because the model's constructor takes it; in the other order
        // the model would receive a null handler.
        handler = new MajorHandler(majorView, this);
        majorModel = new ProtectionMajorModelImpl(majorView.getMyContext(), handler);
    }

    @Override
    public void getUserBindingInfo() {
        majorModel.getUserBindingInfo();
    }

    @Override
    public void skip() {
        majorModel.skipProcess();
    }

    private void clearLoginInfo() {
        // A new LoginModel is built on each call and given the same handler, so anything it posts
        // through that handler lands in MajorHandler.
        new LoginModel(handler, majorView.getMyContext()).clearLoginInfo();
    }

    @Override
    public void logout() {
        // A new two-entry map is built for each call, and both of its values are fixed strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", "10052");
        params.put("jsonViewType", "true");
        majorModel.logout(params);
    }

    private static class MajorHandler extends Handler {
        private WeakReference<IProtectionMajorView> reference;
        private ProtectionMajorPresenterImpl presenter;

        public MajorHandler(IProtectionMajorView view, ProtectionMajorPresenterImpl majorPresenter) {
            reference = new WeakReference<>(view);
            presenter = majorPresenter;
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message when the view has been collected or has no context, so nothing
            // below touches a screen that is gone.
            if (reference == null || reference.get() == null || reference.get().getMyContext() == null) {
                return;
            }
            switch (msg.what) {
                // 获取绑定信息成功
                case ZsHandleMessage.GET_USER_BINDING_INFO_SUCCESS:
                    if (msg.obj instanceof UserBindingDto) {
                        UserBindingDto data = (UserBindingDto) msg.obj;
                        reference.get().display(data);
                    } else {
                        // A success message whose payload is not a UserBindingDto, null included,
                        // is posted again as a failure and handled on a later pass through this
                        // method.
                        this.sendEmptyMessage(ZsHandleMessage.GET_USER_BINDING_INFO_FAILURE);
                    }
                    break;
                // 获取绑定信息失败
                case ZsHandleMessage.GET_USER_BINDING_INFO_FAILURE:
                    ToastUtils.show(reference.get().getMyContext(), R.string.protection_get_bind_info_failure);
                    // A failed lookup ends the session: after the toast, logout sends the logout
                    // request through the model.
                    presenter.logout();
                    break;
                // 注销后重新登录
                case 23:
                case 24:
                    // Codes 23 and 24 share this branch. It closes the dialog and clears the
                    // stored login data. It sets both LoginController flags before reqLogin runs
                    // and closes every activity except LoginActivity. Last, it deletes the login
                    // cookie and then stores it as an empty string.
                    reference.get().closeProgressDialog();
                    presenter.clearLoginInfo();
                    LoginController.getInstance(reference.get().getMyContext()).setFromMain(true);
                    LoginController.getInstance(reference.get().getMyContext()).setFromLogOut(true);
                    LoginController.getInstance(reference.get().getMyContext()).reqLogin();
                    ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
                    ZSGlobleData.getInstance().mSharePref.deleteValue("login_cookie");
                    ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
                    break;
                // 返回首页
                case ZsHandleMessage.GET_USER_BINDING_INFO_HOME:
                    AddressManager.resetLostAddressCookie();
                    Intent intent = new Intent(reference.get().getMyContext(), MainActivity.class);
                    reference.get().getMyContext().startActivity(intent);
                    ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

}
