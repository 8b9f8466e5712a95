/*
 * Tracks the SDK's own activities on a stack and its payment fragments in a shared static list,
 * along with a breadcrumb string and an activity counter. Activities are pushed in creation order
 * and popped only when the caller is on top. clearStack finishes all of them, reset just forgets
 * them, and clearOtherActs finishes them from the bottom up to a given activity. actNum is kept
 * apart from the stack: pushActivity increments it and only actSysDesCount decrements it, so
 * callers must pair those calls. CashierApplication.setmContext logs this count.
 */
package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.fragment.PayAssistScpHandlerFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayBaseFragment;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayHandlerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class SDKBackStackManager {
    private Stack<Activity> mSDKStack;
    /**
     * Eager singleton, created when the class loads.
     */
    private static final SDKBackStackManager instance = new SDKBackStackManager();
    private StringBuffer mStackInfo;
    private int actNum;


    private SDKBackStackManager() {
        mSDKStack = new Stack<Activity>();
        mStackInfo = new StringBuffer();

    }

    public StringBuffer appendStackInfo(String stackInfo){
        // Each entry is followed by "-", so appending "A" then "B" gives "A-B-"; the live buffer
        // is returned, so appends through it change the shared state.
        mStackInfo.append(stackInfo)
                .append("-");
        return mStackInfo;
    }

    public String getStackInfo() {
        return mStackInfo.toString();
    }

    public static SDKBackStackManager getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        mSDKStack.push(activity);
        // The count is not lowered by popActivty, clearStack or reset; only actSysDesCount lowers
        // it.
        actNum++;
    }

    public void popActivty(Activity activity){
        try{
            if(mSDKStack != null && !mSDKStack.isEmpty()){
                // Removes only when the given activity is on top; an activity closing out of order
                // stays on the stack until a clear or reset.
                if(mSDKStack.lastElement() == activity){
                    LogUtils.d("popActivty", "" + activity);
                    mSDKStack.pop();
                }
            }
        }catch(Exception e){
            // Failures here are logged and swallowed, so the caller's own teardown continues.
            LogUtils.e("popActivty", e.getMessage());
        }
    }







    public void actSysDesCount(){
        actNum--;
    }

    public int getActNum() {
        return actNum;
    }

    public void clearStack() {
        while (mSDKStack != null && mSDKStack.size() > 0) {
            // Pops from the top, so the newest activity is finished first; activities already
            // finishing are not finished again.
            Activity activity = mSDKStack.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Also wipes the breadcrumb and the shared fragment list, which reset does as well.
        mStackInfo.setLength(0);
        fragmentStack.clear();
    }

    public void reset() {
        // Forgets the activities without finishing them, unlike clearStack.
        while (mSDKStack != null && mSDKStack.size() > 0) {
            mSDKStack.pop();
        }
        mStackInfo.setLength(0);
        fragmentStack.clear();
    }

    /**
     * Static and public, so it is shared across the process and visible outside this manager, not
     * tied to the singleton's instance state.
     */
    public static final List<Fragment> fragmentStack = new ArrayList<Fragment>();

    public void pushFragment(NewPayBaseFragment payBaseFragment) {
        fragmentStack.add(payBaseFragment);
    }

    public void popFragment(NewPayBaseFragment payBaseFragment) {
        // Removes a single matching entry, so a fragment pushed twice needs two pops to leave the
        // list.
        if (fragmentStack != null && fragmentStack.size() > 0 && fragmentStack.contains(payBaseFragment)) {
            fragmentStack.remove(payBaseFragment);
        }
    }

    public void pushFragment(FastPayHandlerFragment handlerFragment) {
        fragmentStack.add(handlerFragment);
    }
    public void pushFragment(PayAssistScpHandlerFragment payHandlerFragment) {
        fragmentStack.add(payHandlerFragment);
    }

    public void popFragment(FastPayHandlerFragment handlerFragment) {
        // Removal is by equals; a fragment not in the list leaves it unchanged.
        if (fragmentStack != null && fragmentStack.size() > 0) {
            fragmentStack.remove(handlerFragment);
        }
    }
    public void popFragment(PayAssistScpHandlerFragment handlerFragment) {
        if (fragmentStack != null && fragmentStack.size() > 0) {
            fragmentStack.remove(handlerFragment);
        }
    }

    /**
     * 获取栈顶activity对象
     */
    public Activity getCurrActivity() {
        Activity activity = null;
        if (mSDKStack != null && mSDKStack.size() > 0) {
            // The top is the most recently pushed activity; returns null when the stack is empty.
            activity = mSDKStack.lastElement();
        }
        return activity;
    }

    /**
     * 获取SDK中Activity的个数
     */
    public int getSDKStackLen() {
        int stackSize = 0;
        if (mSDKStack != null) {
            stackSize = mSDKStack.size();
        }
        return stackSize;
    }

    /**
     *
     * 销毁其余页面，保留自己传入的SDK页面
     *
     * @param act act
     */
    public void clearOtherActs(Activity act) {
        if (mSDKStack != null && !mSDKStack.isEmpty() && mSDKStack.size() > 0) {
            while (mSDKStack != null && mSDKStack.size() > 0) {
                // Always inspects the bottom (oldest) entry: for a stack A, B, C with act B, A is
                // finished and removed and B, C remain. If act is not on the stack, every activity
                // is finished and removed.
                Activity tempActivity = mSDKStack.elementAt(0);
                LogUtils.d("clearOtherActs", "" + tempActivity);
                if (tempActivity == act) {
                    break;
                }
                // Finished before it is removed; a null entry at the bottom would throw here.
                tempActivity.finish();
                if (mSDKStack.size() > 0) {
                    mSDKStack.remove(0);
                }
            }
        }
    }
}
