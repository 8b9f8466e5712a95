/*
 * A base fragment that runs network tasks and sends their results to subclass hooks, and that
 * passes loading views, login, dialogs and toasts to the hosting SuningBaseActivity. Task results
 * reach the two onNetResult overloads only while the fragment is attached. Loading callbacks show
 * or hide the activity's loading view according to each task's loading type. The fragment is
 * registered on the event bus from onCreate until onDestroy. Services are fetched from BaseModule
 * by string key and cast to the expected type.
 */
package com.mivaro.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.statistics.StatisticsFragment;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

public abstract class SuningNetworkFragment extends StatisticsFragment implements EventBusSubscriber {

    // loading type 0 shows no loading view; type 2 keeps it shown after the task finishes
    private SuningNetTask.LifecycleCallbacks mTaskLifecycleCallbacks = new SuningNetTask.LifecycleCallbacks() {
        @Override
        public <T> void onStart(SuningNetTask<T> task) {
            // The cancelable flag comes from the task, and showLoadingView itself does nothing
            // unless the fragment is resumed.
            if (task.getLoadingType() == 0) {
                return;
            }
            showLoadingView(task.isLoadingCancelable());
        }

        @Override
        public <T> void onCanceled(SuningNetTask<T> task) {
            // Cancelling hides the view for every nonzero type, including type 2, which onFinished
            // leaves shown.
            if (task.getLoadingType() == 0) {
                return;
            }
            hideLoadingView();
        }

        @Override
        public <T> void onFinished(SuningNetTask<T> task) {
            if (task.getLoadingType() == 0 ||
                    task.getLoadingType() == 2) {
                return;
            }
            hideLoadingView();
        }
    };

    private SuningNetTask.OnResultListener mNetResultLitener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results that arrive after the fragment is removed or detached are dropped, so
            // subclass onNetResult overrides run only while the fragment is added and not
            // detached.
            if (!isAdded() || isDetached()) {
                return;
            }

            // Dispatch goes by runtime type, so a task of any other SuningNetTask subclass
            // produces no onNetResult call.
            if (task instanceof SuningJsonTask) {
                onNetResult((SuningJsonTask) task, result);
            } else if (task instanceof SuningJsonArrayTask) {
                onNetResult((SuningJsonArrayTask) task, result);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This pairs with the unregister in onDestroy, so event callbacks can arrive between these
        // two lifecycle points.
        EventBusProvider.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            // The host activity re-checks for a failed auto login each time this fragment resumes.
            activity.checkIsAutoLoginFail();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering happens before super.onDestroy, so no event is delivered during the
        // destroy work.
        EventBusProvider.unregister(this);
        super.onDestroy();
    }

    public void setClickEvent(String clickEventText) {
        // Null or empty text records no click event.
        if (TextUtils.isEmpty(clickEventText)) {
            return;
        }
        StatisticsTools.setClickEvent(clickEventText);
    }

    /**
     * Subclasses that return false here make executeNetTask run the task even when the network is
     * down.
     */
    protected boolean isNetErrorToastEnabled() {
        return true;
    }

    @Deprecated
    public void setSatelliteMenuVisible(boolean visible) {
        // do nothing
    }

    public final <T> void executeNetTask(SuningNetTask<T> netTask) {
        // When offline with the toast enabled, the toast is shown and the task never runs, so no
        // loading view or result callback follows; when offline with the toast disabled, the task
        // still executes.
        if (!isNetworkAvailable() && isNetErrorToastEnabled()) {
            showNetworkErrorToast();
            return;
        }

        // A null task is ignored only after the network check, so a null task while offline still
        // shows the toast.
        if(netTask != null){
            netTask.setOnResultListener(mNetResultLitener);
            // Subclasses can override getTaskLifecycleCallbacks to replace the default
            // loading-view behaviour for every task.
            netTask.setLifecycleCallbacks(getTaskLifecycleCallbacks());
            netTask.execute();
        }
    }

    protected SuningNetTask.LifecycleCallbacks getTaskLifecycleCallbacks() {
        return mTaskLifecycleCallbacks;
    }

    public void showNetworkErrorToast() {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.showNetworkErrorToast();
        }
    }

    public void showLoadingView() {
        showLoadingView(true);
    }

    public void showLoadingView(boolean isCancelable) {
        // Unlike hideLoadingView, this has a resume check, so a task started while paused shows
        // nothing but still hides on finish.
        if (!isResumed()) {
            return;
        }
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.showLoadingView(isCancelable);
        }
    }

    public void hideLoadingView() {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.hideLoadingView();
        }
    }

    public void gotoLogin() {
        gotoLogin(null);
    }

    public void gotoLogin(LoginListener listener) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.gotoLogin(listener);
        } else {
            // Without a SuningBaseActivity host, the listener immediately receives result code 2
            // instead of waiting for a login flow.
            if (listener != null) {
                listener.onLoginResult(2);
            }
        }
    }

    public final SuningBaseActivity getSuningBaseActivity() {
        // This returns null when the fragment is detached or the host is another activity type,
        // which turns every delegating helper in this class into a no-op.
        Activity activity = getActivity();
        if (activity instanceof SuningBaseActivity) {
            return (SuningBaseActivity) activity;
        }
        return null;
    }

    public void onNetResult(SuningJsonTask request, SuningNetResult result) {
    }

    public void onNetResult(SuningJsonArrayTask request, SuningNetResult result) {
    }

    /**
     * Without a registered user service, the user counts as not logged in.
     */
    public boolean isLogin() {
        UserService userService = getUserService();
        if (userService != null) {
            return userService.isLogin();
        } else {
            return false;
        }
    }

    /**
     * The getters below cast the result, so a key that maps to a service of another type throws
     * ClassCastException.
     */
    public SuningService getService(String key) {
        return BaseModule.getService(key);
    }

    public UserService getUserService() {
        return (UserService) getService("user");
    }

    public SaleService getSaleService() {
        return (SaleService) getService("SALE");
    }

    public DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");

    }

    public LocationService getLocationService() {
        return (LocationService) getService("location");
    }

    public int getScreenWidth() {
        return getDeviceInfoService().getScreenWidth(getActivity());
    }

    public int getScreenHeight() {
        return getDeviceInfoService().getScreenHeight(getActivity());
    }

    public String getCityId() {
        return getLocationService().getCityB2CCode();
    }

    public boolean isNetworkAvailable() {
        return ((NetConnectService) getService("net_connect")).isNetworkAvailable();
    }

    public void displayAlertMessag(int resId) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayAlertMessag(resId);
        }
    }

    public void displayAlertMessag(CharSequence msg) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayAlertMessag(msg);
        }
    }

    public void displayAlertMessag(CharSequence title, CharSequence msg) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayAlertMessag(title, msg);
        }
    }

    public void displayAlertMessag(CharSequence title, CharSequence msg, View.OnClickListener listener) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayAlertMessag(title, msg, listener);
        }
    }

    public void displayDialog(CharSequence title, CharSequence msg,
                              CharSequence positiveText, View.OnClickListener listener,
                              CharSequence negativeText, View.OnClickListener cancelListener) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayDialog(title, msg, positiveText, listener, negativeText, cancelListener);
        }
    }

    public void displayToast(int resId) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayToast(resId);
        }
    }

    public void displayToast(CharSequence msg) {
        SuningBaseActivity activity = getSuningBaseActivity();
        if (activity != null) {
            activity.displayToast(msg);
        }
    }

    @Override
    @SuppressWarnings({"UnusedParameters", "CheckReturnValue"})
    public void onSuningEvent(UserEvent event) {
    }

    @Override
    @SuppressWarnings("UnusedParameters")
    public void onSuningEvent(ExitAppEvent event) {
    }

    /**
     * Message events are forwarded to onMessageUpdate, the hook that subclasses override.
     */
    public void onSuningEvent(MessageEvent event) {
        onMessageUpdate(event);
    }

    protected void onMessageUpdate(MessageEvent event) {
    }

    @Override
    public String getPagerStatistics() {
        // An empty string means this fragment reports no page statistics name.
        return "";
    }
}
