/*
 * Shared error handling for typed response dispatchers, used when a Volley error's message is
 * "loginOut" or "enterpriseDisable". It clears two cached global values and stops the network
 * service. Unless the login screen is already open, it then starts a fresh login request.
 * Subclasses call super.onErrorResponse before posting their own failure code, so both steps run
 * on every error.
 */
package com.mivaro.proprietary.response;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.login.presenter.LoginController;
import com.mivaro.proprietary.ui.login.view.LoginActivity;

public abstract class BaseDataResponse<T> extends BaseResponseDispatcher<T> {

    private final String LOGIN_OUT = "loginOut";
    private final String ENTERPRISE_DISABLE = "enterpriseDisable";

    /**
     * Instantiates a new volley response dispatcher.
     *
     * @param activityHandle the activity handle
     * @param task           the baseTask
     */
    public BaseDataResponse(Handler activityHandle, BaseCookieRequestData task) {
        super(activityHandle, task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error, or any other message, falls through with no action here.
        if (error != null && (LOGIN_OUT.equals(error.getMessage()) || ENTERPRISE_DISABLE.equals(error.getMessage()))) {
            ZSGlobleData.getInstance().mCurVersionBean = null;
            ZSGlobleData.getInstance().mCurrentHotDto = null;
            VolleyNetService.getInstance().stopService();
            // Skipping when LoginActivity is already open avoids starting a second login on top of
            // the visible one.
            if (!ActManager.getInstance().hasCurrentActivity(LoginActivity.class)) {
                if (ENTERPRISE_DISABLE.equals(error.getMessage())) {
                    // Only the "enterpriseDisable" case marks the controller and writes false
                    // under the "dongjieFlag" preference key; "loginOut" goes straight to the flag
                    // resets.
                    LoginController.getInstance(BaseApplication.getInstance()).setEnterpriseDisabled(true);
                    ZSGlobleData.getInstance().mSharePref.setBoolean("dongjieFlag", false);
                }
                // Both flags are reset before reqLoginNewTask, so the new login request does not
                // run as if it had been started from logout or from the main screen.
                LoginController.getInstance(BaseApplication.getInstance()).setFromLogOut(false);
                LoginController.getInstance(BaseApplication.getInstance()).setFromMain(false);
                LoginController.getInstance(BaseApplication.getInstance()).reqLoginNewTask();
            }
        }
    }
}
