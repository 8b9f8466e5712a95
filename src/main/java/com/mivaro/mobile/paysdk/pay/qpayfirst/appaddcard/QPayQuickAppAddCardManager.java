/*
 * Coordinates adding a card through a third-party bank app. startBankAppAddCard fires an
 * ACTION_VIEW intent for the given URI and, if the launch succeeds, shows a waiting fragment over
 * the calling activity. The outcome arrives either as appAddCardSuccess from the deep-link return
 * page or as an abort from a failed launch or the waiting page's button. The shared instance keeps
 * the activity and one AppAddCardAbortListener, which is cleared after its first call, so at most
 * one outcome reaches it. startBankAppAddCard must run before appAddCardSuccess, which needs the
 * stored activity.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.appaddcard;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * 快捷支付跳第三方银行添卡模块
 */
public class QPayQuickAppAddCardManager {

    private static QPayQuickAppAddCardManager instance;
    private static final String TAG = "QPayQuickAppAddCardManager";
    private BaseActivity mBaseActivity;
    private AppAddCardAbortListener mAppAddCardAbortListener;
    /**
     * True only when startActivity returned without throwing in the latest toBankApp call.
     */
    private boolean mBankAppStarted;

    /**
     * 跳转APP入口
     *
     * @param result
     */
    public void startBankAppAddCard(String result, BaseActivity baseActivity, AppAddCardAbortListener appAddCardAbortListener) {
        this.mBaseActivity = baseActivity;
        toBankApp(result, baseActivity, appAddCardAbortListener);
        // A failed launch has already sent the abort, so no waiting page is shown.
        if (mBankAppStarted) {
            showAppAddCardWaitingFragment(baseActivity);
        }
    }

    /**
     * 获取单例
     */
    public static QPayQuickAppAddCardManager getInstance() {
        // Created lazily on first use and shared by the caller and the return activity, which is
        // how the deep-link result finds the listener stored here.
        if (instance == null) {
            instance = new QPayQuickAppAddCardManager();
        }
        return instance;
    }

    /**
     * 跳转第三方银行App
     *
     * @param result
     * @param context
     * @param appAddCardAbortListener
     */
    public void toBankApp(String result, Context context, AppAddCardAbortListener appAddCardAbortListener) {
        try {
            // Reset first, so a failure in this call cannot leave the flag set from an earlier
            // launch.
            mBankAppStarted = false;
            this.mAppAddCardAbortListener = appAddCardAbortListener;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result));
            // startActivity throws when no installed app handles the URI, and the catch turns that
            // into an abort.
            context.startActivity(intent);
            mBankAppStarted = true;
        } catch (Exception e) {
            LogUtils.e(TAG, "toBankApp failed:" + e);
            if (mAppAddCardAbortListener != null) {
                mAppAddCardAbortListener.onAppAddCardAbort();
                mAppAddCardAbortListener = null;
            }
        }
    }

    /**
     * 显示中间等待页
     *
     * @param baseActivity
     */
    private void showAppAddCardWaitingFragment(BaseActivity baseActivity) {
        QPayQuickAppAddCardWaitingFragment qPayQuickAppAddCardWaitingFragment = new QPayQuickAppAddCardWaitingFragment();
        qPayQuickAppAddCardWaitingFragment.setAppAddCardWaitingAbortListener(new QPayQuickAppAddCardWaitingFragment.AppAddCardWaitingAbortListener() {
            @Override
            public void onAppAddCardWaitingAbort() {
                LogUtils.e(TAG, "showAppAddCardWaitingFragment:onAppAddCardAbort---" + "mAppAddCardAbortListener:" + mAppAddCardAbortListener);
                if (mAppAddCardAbortListener != null) {
                    mAppAddCardAbortListener.onAppAddCardAbort();
                    mAppAddCardAbortListener = null;
                }
            }
        });
        baseActivity.addFragment(qPayQuickAppAddCardWaitingFragment, QPayQuickAppAddCardWaitingFragment.TAG, true);
    }

    /**
     * Removes the waiting page and brings this task to the front before notifying, so the listener
     * runs with the calling activity's task visible. A second call finds the listener already null
     * and only repeats the UI steps.
     */
    public void appAddCardSuccess(String signNo) {
        LogUtils.e(TAG, "appAddCardSuccess:" + signNo + "---" + "mAppAddCardAbortListener:" + mAppAddCardAbortListener);
        //关闭显示的fragment
        closeShowFragment();
        //切回前台
        moveTaskToFrant();
        LogUtils.e(TAG, "closeShowFragment:success");
        if (mAppAddCardAbortListener != null) {
            mAppAddCardAbortListener.onAppAddCardSuccess(signNo);
            mAppAddCardAbortListener = null;
        }
    }

    private void moveTaskToFrant() {
        ActivityManager am = (ActivityManager) mBaseActivity.getSystemService(Context.ACTIVITY_SERVICE);
        am.moveTaskToFront(mBaseActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
    }

    private void closeShowFragment() {
        FragmentManager manager = mBaseActivity.getSupportFragmentManager();
        // Queued transactions are flushed first, so a waiting fragment added just before can be
        // found by its tag.
        manager.executePendingTransactions();
        QPayQuickAppAddCardWaitingFragment fragment = (QPayQuickAppAddCardWaitingFragment) manager.findFragmentByTag(QPayQuickAppAddCardWaitingFragment.TAG);
        // Nothing is removed when no fragment carries the tag.
        FragmentTransaction transaction = fragment != null ? manager.beginTransaction() : null;
        if (transaction != null) {
            // commitAllowingStateLoss lets the removal go through even if the activity's state was
            // already saved while the bank app was in front.
            transaction.remove(fragment).commitAllowingStateLoss();
        }

    }

    /**
     * Despite its name, this listener carries both outcomes, and each stored instance receives at
     * most one of them.
     */
    public interface AppAddCardAbortListener {
        void onAppAddCardAbort();

        void onAppAddCardSuccess(String signNo);
    }
}
