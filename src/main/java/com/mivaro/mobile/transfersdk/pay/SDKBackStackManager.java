/*
 * Singleton that tracks SDK activities on a stack, plus a static list of fragments. Callers push
 * activities. popActivty removes one only when it is on top. clearStack pops and finishes all of
 * them, while reset empties the stack and fragment list without finishing anything. actNum is a
 * separate counter, raised on push and lowered only by actSysDesCount.
 */
package com.mivaro.mobile.transfersdk.pay;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 维护SDK内的Activity栈，SDK内添加的activity须加入此栈
 */
public class SDKBackStackManager {

    // SDK内涉及到的Activity
    private Stack<Activity> mSDKStack;
    private static final SDKBackStackManager instance = new SDKBackStackManager();
    private int actNum;

    private SDKBackStackManager() {
        this.mSDKStack = new Stack<Activity>();
    }

    public static SDKBackStackManager getInstance() {
        return instance;
    }

    public void pushActivity(Activity pActivity) {
        this.mSDKStack.push(pActivity);
        // actNum is not decremented by popActivty, so it can differ from getSDKStackLen.
        actNum++;
    }

    public void popActivty(Activity activty) {
        try {
            // If the given activity is not on top, the stack is left unchanged, so out-of-order
            // pops leave entries behind.
            if (mSDKStack != null && !mSDKStack.isEmpty() && mSDKStack.lastElement() == activty) {
                LogUtils.d("popActivty", "" + activty);
                mSDKStack.pop();
            }
        } catch (Exception e) {
            LogUtils.e("popActivty", e.getMessage());
        }
    }

    public void clearStack() {
        while (mSDKStack != null && mSDKStack.size() > 0) {
            Activity activity = mSDKStack.pop();
            // Activities already finishing are popped but not finished again.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void reset() {
        while (mSDKStack != null && mSDKStack.size() > 0) {
            mSDKStack.pop();
        }
        fragmentStack.clear();
    }

    public int getSDKStackLen() {
        if (null != mSDKStack) {
            return mSDKStack.size();
        }

        return 0;
    }

    public static final List<Fragment> fragmentStack = new ArrayList<Fragment>();

    public void actSysDesCount() {
        actNum--;
    }

    public int getActNum() {
        return actNum;
    }
}
