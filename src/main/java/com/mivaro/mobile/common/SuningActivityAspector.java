/*
 * Watches the lifecycle of every activity in the app. Each created activity is kept in a list and,
 * if it is an event bus subscriber, stays registered until it is destroyed. Starts and stops of
 * activities without a parent move a running count. The count dropping to zero on a stop posts
 * ProcessStateEvent(1) and saves the login cookie, and a start while it is zero posts
 * ProcessStateEvent(2). Resume and pause are passed on to page statistics and SNDnsProcessor.
 */
package com.mivaro.mobile.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mivaro.dnscache.SNDnsProcessor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ProcessStateEvent;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;

import java.util.ArrayList;
import java.util.List;

public class SuningActivityAspector implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "SuningActivityAspector";
	
	/**
	 * -1 means no top-level activity has started yet. After that it counts the started but not yet
	 * stopped activities. Example: the first start goes -1 to 0 to 1 with no event; its stop goes
	 * to 0 and posts 1; the next start sees 0, posts 2 and goes to 1.
	 */
	protected int mRunningCount = -1;
	
	/**
	 * Activities created and not yet destroyed. The contains checks keep each one in the list
	 * once, so register and unregister run once per activity.
	 */
	protected List<Activity> mActivityList = new ArrayList<Activity>();
	
    /**
     * Protected, so only subclasses and code in this package can create one.
     */
    protected SuningActivityAspector() {

    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A repeated create callback for the same activity neither adds it again nor registers it
        // a second time.
        if(!mActivityList.contains(activity)){
            mActivityList.add(activity);
            if(activity instanceof EventBusSubscriber){
                SuningApplication.getInstance().registerEvent((EventBusSubscriber)activity);
            }
        }
        SuningLog.d(TAG, "onActivityCreated ..."+activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) { 
        SuningLog.d(TAG, "onActivityStarted ..."+activity.getClass().getSimpleName());
        // Activities embedded in a parent return a non-null getParent and are not counted, so one
        // screen is counted once.
        if(activity.getParent()==null){
            // Zero here means every earlier top-level activity has stopped, so this start brings
            // the app back to the front.
            if(mRunningCount == 0){
                SuningLog.i(TAG, "Application process back to front.");
                EventBusProvider.postEvent(new ProcessStateEvent(2));
            }else if(mRunningCount == -1){
                // On the very first start the count is moved to 0, so the increment below gives 1
                // and no back-to-front event is posted.
                mRunningCount = 0;
            }
            mRunningCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The statistics hook runs only for activities that implement IPagerStatistics and report
        // it as enabled.
        if (activity instanceof IPagerStatistics) {
            IPagerStatistics pagerStatistics = (IPagerStatistics)activity;
            if (pagerStatistics.isPagerStatisticsEnable()) {
                pagerStatistics.pagerStatisticsOnResume();
            }
        }
        SuningLog.d(TAG, "onActivityResumed ..." + activity.getClass().getSimpleName());
        SNDnsProcessor.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof IPagerStatistics) {
            IPagerStatistics pagerStatistics = (IPagerStatistics)activity;
            if (pagerStatistics.isPagerStatisticsEnable()) {
                pagerStatistics.pagerStatisticsOnPause();
            }
        }
        SuningLog.d(TAG, "onActivityPaused ..." + activity.getClass().getSimpleName());
        SNDnsProcessor.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        SuningLog.d(TAG, "onActivityStopped ..."+activity.getClass().getSimpleName());
        if(activity.getParent()==null){
            // Matches the increment in onActivityStarted under the same parent check, so paired
            // start and stop calls cancel out.
            mRunningCount--;
            // Zero means no top-level activity is visible, so the app has gone to the background.
            if(mRunningCount == 0){
                SuningLog.i(TAG, "Application process front to back.");
                EventBusProvider.postEvent(new ProcessStateEvent(1));
                SuningApplication.getInstance().getUserService().saveAccountLoginCookie();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
            Bundle outState) {
        SuningLog.d(TAG, "onActivitySaveInstanceState ..."+activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only activities recorded in onActivityCreated are removed and unregistered, which keeps
        // registration and unregistration paired.
        if(mActivityList.contains(activity)){
            mActivityList.remove(activity);
            if(activity instanceof EventBusSubscriber){
                SuningApplication.getInstance().unregisterEvent((EventBusSubscriber)activity);
            }
        }
        SuningLog.d(TAG, "onActivityDestroyed ..."+activity.getClass().getSimpleName());
    }
}
