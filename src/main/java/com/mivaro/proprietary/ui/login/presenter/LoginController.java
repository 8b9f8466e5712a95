/*
 * Keeps one shared LoginController that opens LoginActivity with entry-context flags and forwards
 * auto, timeout and SDK login to a LoginPresenter. Callers set the flags through the setters, then
 * call reqLogin or reqLoginNewTask, which copy the flags into the intent as extras. Because the
 * instance is shared, a flag stays set for later calls until it is changed again. recycleMessages
 * drops the instance, so the next getInstance builds a fresh presenter.
 */
package com.mivaro.proprietary.ui.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mivaro.proprietary.ui.login.view.LoginActivity;

public class LoginController {
    private static LoginController mLoginController;
    private LoginPresenterInterface presenterInterface;
    private Context mContext;
    private boolean isFromMain = false;
    private boolean fromLoginOut = false;
    private Uri mData;
    private boolean isFromEPaySDK;
    private boolean isFromInitial;
    private boolean isEnterpriseDisabled = false;

    @FunctionalInterface
    public interface LoginSDKCallback {
        void loginStatus(int status);
    }

    private LoginController(Context context) {
        this.presenterInterface = new LoginPresenter(context);
        this.mContext = context;
    }

    /**
     * The context of the first call is kept; contexts passed to later calls are ignored until
     * recycleMessages clears the instance.
     */
    public static LoginController getInstance(Context context) {
        if (mLoginController == null) {
            mLoginController = new LoginController(context);

        }
        return mLoginController;
    }

    public void reqLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("isFromMainPage", isFromMain);
        intent.putExtra("fromLoginOut", fromLoginOut);
        intent.putExtra("isFromEPaySDK", isFromEPaySDK);
        intent.putExtra("isFromInitial", isFromInitial);
        intent.putExtra("isEnterpriseDisable", isEnterpriseDisabled);
        intent.setData(mData);
        mContext.startActivity(intent);
    }

    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK and, unlike reqLogin, sends no isFromInitial extra.
     */
    public void reqLoginNewTask() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isFromMainPage", isFromMain);
        intent.putExtra("fromLoginOut", fromLoginOut);
        intent.putExtra("isFromEPaySDK", isFromEPaySDK);
        intent.putExtra("isEnterpriseDisable", isEnterpriseDisabled);
        intent.setData(mData);
        mContext.startActivity(intent);
    }

    public void autoLogin() {
        if (presenterInterface != null) {
            // The alarm flag is set before doAutoLogin so each run uses the mode of the call that
            // started it; alarmLogin sets it to true instead.
            this.presenterInterface.setAlarmLogin(false);
            this.presenterInterface.doAutoLogin();
        }

    }

    /**
     * 通过超时登陆
     */
    public void alarmLogin() {
        if (presenterInterface != null) {
            this.presenterInterface.setAlarmLogin(true);
            this.presenterInterface.doAutoLogin();
        }

    }

    public void recycleMessages() {
        if (presenterInterface != null) {
            this.presenterInterface.recycleMessage();
            // Clearing the static reference makes the next getInstance create a new controller and
            // presenter.
            mLoginController = null;
        }
    }

    public void setFromMain(boolean flag) {
        this.isFromMain = flag;
    }

    public void setFromLogOut(boolean fromLoginOut) {
        this.fromLoginOut = fromLoginOut;
    }

    public void setmData(Uri mData) {
        this.mData = mData;
    }

    public void setFromEPaySDK(boolean fromEPaySDK) {
        isFromEPaySDK = fromEPaySDK;
    }

    public void setFromInitial(boolean fromInitial) {
        isFromInitial = fromInitial;
    }

    public void setEnterpriseDisabled(boolean isEnterpriseDisabled) {
        this.isEnterpriseDisabled = isEnterpriseDisabled;
    }

    public void SDKLogin(String params, LoginSDKCallback callback) {
        if (presenterInterface != null) {
            this.presenterInterface.doSDKLogin(params, callback);
        }
    }
}
