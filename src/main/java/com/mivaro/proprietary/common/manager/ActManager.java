/*
 * Tracks the app's activities in a static stack that lifecycle callbacks fill, and offers lookups
 * and bulk finishing over that stack. registerLifeCallback must run on the application before
 * activities are created: onActivityCreated pushes an activity, onActivityDestroyed removes it,
 * and the started/stopped pair keeps a count of started activities. The close methods only call
 * finish(), so an entry leaves the stack later, when its destroy callback fires. exit finishes
 * every activity, stops or unbinds the update service, unregisters the callbacks and ends the
 * process.
 */
package com.mivaro.proprietary.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.common.update.VersionUpdateService;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.util.Stack;

/**
 * 所有Activity管理器
 */
public class ActManager {

    private static ActManager manager;
    /**
     * Created by the private constructor on the first getInstance call; entries are kept in
     * creation order, so the last element is the newest activity still alive.
     */
    private static Stack<Activity> activityStack;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it counts
     * activities between those two calls; for example, two starts and one stop leave 1. It is
     * reset to 0 on register and on unregister.
     */
    public static int mActivityCnt;

    private ActManager() {
        activityStack = new Stack<>();
    }

    /**
     * Lazy singleton without locking; the first call also creates the stack, so every stack method
     * depends on getInstance having run first.
     */
    public static ActManager getInstance() {
        if (manager == null) {
            manager = new ActManager();
        }
        return manager;
    }

    /**
     * Activity 生命周期回调
     */
    private android.app.Application.ActivityLifecycleCallbacks iLifeCallback = new android.app.Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mActivityCnt++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            CloudytraceStatisticsProcessor.onResume(activity);
            // On every resume, tells the application whether the network is available, with the
            // resumed activity passed along.
            BaseApplication.getInstance().notifyNetView(JudgeNetwork.isNetWorkAvailable(activity), activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            CloudytraceStatisticsProcessor.onPause(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mActivityCnt--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears the image loader caches kept under this activity's simple class name before
            // the activity leaves the stack.
            ImageLoaderUtil.clearCaches(activity.getClass().getSimpleName());
            removeActivity(activity);
        }
    };

    public void registerLifeCallback(Application app) {
        mActivityCnt = 0;
        app.registerActivityLifecycleCallbacks(iLifeCallback);
    }

    public void unregisterLifeCallback(Application app) {
        mActivityCnt = 0;
        app.unregisterActivityLifecycleCallbacks(iLifeCallback);
        // The callback object is dropped here, so the stack and the counter stop updating for the
        // rest of the process.
        iLifeCallback = null;
    }

    private void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.add(activity);
    }

    private void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
    }

    /**
     * 判断当前栈中是否存在某个Activity
     *
     * @param name Activity的类名
     * @return true，存在，false不存在
     */
    public boolean hasCurrentActivity(Class<?> name) {
        boolean isExist = false;
        // Matches on the fully qualified class name, so a subclass of the given class does not
        // count as present.
        for (int i = 0; i < ActManager.activityStack.size(); i++) {
            Activity activity = activityStack.get(i);
            if (activity != null) {
                if (name.getName().equals(activity.getClass().getName())) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    public int getActivityStackNum() {
        return activityStack.size();
    }

    /**
     * 关闭迭代Activity
     */
    public void closeIterationActivity(Activity activity) {
        // Finishes every stacked activity of exactly the same class as the argument, including the
        // argument itself; since removal waits for onDestroy, the stack does not shrink during
        // this index loop.
        for (int i = 0; i < activityStack.size(); i++) {
            Activity at = activityStack.get(i);
            if (at != null && activity != null && at.getClass() == activity.getClass()) {
                at.finish();
            }
        }
    }

    /**
     * 关闭Activity列表中的某个Activity
     */
    public void closeActivityWithName(Class<?> name) {
        Activity activity;
        for (int i = 0; i < ActManager.activityStack.size(); i++) {
            activity = activityStack.get(i);
            if (activity != null && name.getName().equals(activity.getClass().getName())) {
                activity.finish();
            }
        }
    }

    /**
     * finish最上层的Activity
     */
    public void closeActivity() {
        // lastElement throws on an empty stack, unlike currentActivity, which returns null in that
        // case.
        Activity activity = activityStack.lastElement();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭栈中第一个指定类的Activity
     */
    public void closeActivity(Class<?> name) {
        Activity activity;
        if (ActManager.activityStack == null || ActManager.activityStack.isEmpty()) {
            return;
        }
        // Walks from the oldest entry and returns after the first match, so only the
        // earliest-created instance of the class is finished.
        for (int i = 0; i < ActManager.activityStack.size(); i++) {
            activity = ActManager.activityStack.get(i);
            if (activity != null && name.getName().equals(activity.getClass().getName())) {
                activity.finish();
                return;
            }
        }
    }

    /**
     * 关闭所有的Activity除了
     */
    public void closeAllOtherActivity(Class<?> name) {
        Activity activity;
        if (activityStack.isEmpty()) {
            return;
        }
        for (int i = 0; i < activityStack.size(); i++) {
            activity = activityStack.get(i);
            // Finishes every entry whose class name differs, so all instances of the named class
            // stay open.
            if (activity != null && !name.getName().equals(activity.getClass().getName())) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭栈底的Activit
     */
    public void closeBottomActivity() throws Exception {
        if (activityStack.size() <= 0) {
            return;
        }
        // Index 0 is the oldest activity not yet destroyed.
        Activity activity = activityStack.get(0);
        activity.finish();
    }

    private void closeAllActivity() {
        Activity activity;
        if (activityStack.isEmpty()) {
            return;
        }
        for (int i = 0; i < activityStack.size(); i++) {
            activity = activityStack.get(i);
            // Skips activities that are already finishing, so finish is not requested twice for
            // them.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 程序退出
     */
    public void exit(Context context) {
        closeAllActivity();
        try {
            // When the upgrade status is 1, the update service is unbound through the stored
            // connection and the reference is cleared; for any other status, or missing version
            // data, the service is stopped outright.
            if (ZSGlobleData.getInstance().mCurVersionBean != null
                    && ZSGlobleData.getInstance().mCurVersionBean.getData() != null
                    && ZSGlobleData.getInstance().mCurVersionBean.getData().getUpgradeStatus() == 1) {
                if (ZSGlobleData.getInstance().mUpdateConnection != null) {
                    BaseApplication.getInstance().unbindService(ZSGlobleData.getInstance().mUpdateConnection);
                    ZSGlobleData.getInstance().mUpdateConnection = null;
                }
            } else {
                if (context != null) {
                    context.stopService(new Intent(context, VersionUpdateService.class));
                }
            }
        } catch (Exception e) {
            // A failure while releasing the update service is recorded and does not stop the exit.
            CommonUtils.setExceptionData(e);
        }

        // The callbacks are removed before System.exit(0) ends the process, so no lifecycle events
        // reach this manager during shutdown.
        unregisterLifeCallback(BaseApplication.getInstance());
        System.exit(0);
    }
}
