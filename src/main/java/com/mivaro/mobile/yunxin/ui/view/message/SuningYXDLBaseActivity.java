/*
 * Base activity for the messaging screens. It sets up a weakly referenced Handler, reads a source
 * code from the launch extras, and applies slide transitions when starting other activities or
 * finishing. It also queues login callbacks. gotoLogin stores listeners and opens the login page
 * through the module router only for the first pending request. A later UserEvent drains that
 * queue and reports the login result to each listener. Toasts, back navigation and receiver
 * removal swallow exceptions.
 */
package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.snbase.SNBaseActivity;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class SuningYXDLBaseActivity extends SNBaseActivity implements EventBusSubscriber {
    public static final int SOURCE_DEFAULT = 0;
    /**
     * Assigned in onCreate, so it is null before then; the helpers below start activities and show
     * toasts through it.
     */
    public SuningYXDLBaseActivity that;
    protected Handler mHandler;
    protected int mSource;
    private Bundle mBundle;
    private static final String TAG = SuningYXDLBaseActivity.class.getSimpleName();
    private List<LoginListener> mLoginListenerList;
    private StatisticsData mStatisticsData;
    /**
     * The start pair plays when launching forward through startPluginActivityForResult; the end
     * pair plays in finish.
     */
    private int enterAnimStart = R.anim.yunxin_activity_slide_right_ins;
    private int exitAnimStart = R.anim.yunxin_activity_slide_left_out;
    private int enterAnimEnd = R.anim.yunxin_activity_slide_left_ins;
    private int exitAnimEnd = R.anim.yunxin_activity_slide_right_outs;
    /**
     * 云信入场动画（放大）
     */
    protected int yunxinAnimScaleBig = R.anim.activity_yunxin_scale_big_show_in;
    /**
     * No value is assigned in this class, so it holds 0 unless a subclass sets it.
     */
    protected int yunxinAnimScaleSmall;
    /**
     * 云信出场动画
     */
    protected int yunxinAnimHideOut = R.anim.activity_yunxin_hide_out;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        that = this;
        mHandler = new EBuyHandler(this);

        // When the extras have no "source" key, mSource keeps its default of 0, which equals
        // SOURCE_DEFAULT.
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        mBundle = bundle;
        if (bundle != null && bundle.containsKey("source")) {
            mSource = bundle.getInt("source");
        }
        // The saved state becomes the bundle, wrapped in a new intent, only when no launching
        // intent exists.
        if (getIntent() == null && savedInstanceState != null) {
            mBundle = savedInstanceState;
            Intent intent = new Intent();
            intent.putExtras(savedInstanceState);
            setIntent(intent);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The transition is applied right after finishing so that leaving plays the reverse slide.
        overridePendingTransition(enterAnimEnd, exitAnimEnd);
    }

    public void finish(boolean isAppExit) {
        // Calls the superclass finish directly, so this path plays no custom transition; the flag
        // is not read.
        super.finish();
    }


    public void startHomeActivity() {
        if (SuningLog.logEnabled) SuningLog.i(this, "startHomeActivity--1--");
        Intent intent = new Intent();
        intent.setClassName("com.mivaro.mobile.ebuy", "com.mivaro.mobile.ebuy.host.MainActivity");
        intent.putExtra("main_tab_index", 0);
        // With CLEAR_TOP, an instance of that activity already in the task has every activity
        // above it cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        that.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            // The fallback goes through the overridden finish, so the closing transition still
            // plays.
            finish();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is always written into outState.
        super.onSaveInstanceState(outState);
    }

    public int startPluginActivity(Intent intent) {
        return this.startPluginActivityForResult(intent, -1);
    }

    public int startPluginActivityForResult(Intent intent, int requestCode) {
        // The three-argument method does not read overrideAnim, so the forward slide is applied
        // only here.
        int result = this.startPluginActivityForResult(intent, requestCode, true);
        that.overridePendingTransition(this.enterAnimStart, this.exitAnimStart);

        return result;
    }

    public int startPluginActivity(Intent intent, boolean overrideAnim) {
        return this.startPluginActivityForResult(intent, -1, overrideAnim);
    }

    public int startPluginActivityForResult(Intent intent, int requestCode, boolean overrideAnim) {
        // The intent needs an explicit component, or getComponent() returns null here. The
        // original class and package are kept as extras, then the intent is re-targeted to that
        // class name within this activity's package. It always returns 0.
        String className = intent.getComponent().getClassName();
        String packageName = intent.getPackage();
        intent.putExtra("extra.class", className);
        intent.putExtra("extra.package", packageName);
        intent.setClassName(that, className);
        startActivityForResult(intent, requestCode);
        return 0;
    }


    @Override
    public synchronized void displayToast(int msgId) {
        Toast.makeText(that, msgId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public synchronized void displayToast(CharSequence msg) {
        try {
            Toast.makeText(that, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }

    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            super.unregisterReceiver(receiver);
        } catch (Exception e) {// 避免崩溃
        }
    }

    @Override
    public abstract String getStatisticsTitle();

    public YXUserService getYXUserService() {
        return YXUserService.getInstance();
    }

    public void startCargoDetailActivity(Bundle bundle) {
        // 跳转商品详情页
        BaseModule.pageRouter(that, 0, 252013, bundle);

    }

    @Override
    public StatisticsData getPageStatisticsData() {
        // Created once on first use; the page URL is the runtime class name, so each subclass
        // reports its own.
        if (mStatisticsData == null) {
            mStatisticsData = new StatisticsData();
            mStatisticsData.setPageUrl(getClass().getName());
        }
        return mStatisticsData;
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        // Each queued listener gets 1 when logged in and 3 otherwise. It is called once: the queue
        // is taken and emptied under the lock first, so a gotoLogin meanwhile queues anew.
        int loginResult;
        List<LoginListener> loginListenerList = new ArrayList<>();
        synchronized (this) {
            if (mLoginListenerList != null) {
                loginListenerList.addAll(mLoginListenerList);
                mLoginListenerList.clear();
            }
        }
        if (!loginListenerList.isEmpty()) {
            loginResult = 3;
            if (getYXUserService().isLogin()) {
                loginResult = 1;
            }
            for (LoginListener loginListener : loginListenerList) {
                if (loginListener != null) {
                    loginListener.onLoginResult(loginResult);
                }
            }
        }
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {
        // Finishes through the overridden finish, so the exit slide plays.
        finish();
    }

    @Override
    public synchronized void gotoLogin() {
        // Queues a null listener, which the drain in onSuningEvent skips.
        gotoLogin((LoginListener) null);
    }

    @Override
    public synchronized void gotoLogin(LoginListener callback) {
        // A non-empty queue means a login is already pending. A new callback joins it and returns
        // without opening the login page again. For example, A is called while logged out, queues
        // as [A] and opens login; then B makes [A, B]; the UserEvent reports to both. An empty
        // queue, such as one just drained, falls through and starts over.
        if (mLoginListenerList == null) {
            mLoginListenerList = new ArrayList<>();
        } else if (mLoginListenerList != null && !mLoginListenerList.isEmpty()) {
            if (!mLoginListenerList.contains(callback)) {
                mLoginListenerList.add(callback);
            }
            return;
        }
        // 未登录时登录结果在onSuningEvent()中回调
        if (!getYXUserService().isLogin()) {
            mLoginListenerList.add(callback);
            BaseModule.pageRouter(that, 0, 1052, new Bundle());
        } else if (callback != null) {
            callback.onLoginResult(1);
        }
    }

    /**
     * Does nothing by default; EBuyHandler forwards every message here for subclasses to handle.
     */
    public void handleMessage(Message msg) {
    }


    /**
     * Holds the activity through a WeakReference, so queued messages do not keep it alive.
     * Messages that arrive after it has been collected are dropped.
     */
    private static class EBuyHandler extends Handler {
        WeakReference<SuningYXDLBaseActivity> activityReference;

        EBuyHandler(SuningYXDLBaseActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SuningYXDLBaseActivity activity = activityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }

    }
}
