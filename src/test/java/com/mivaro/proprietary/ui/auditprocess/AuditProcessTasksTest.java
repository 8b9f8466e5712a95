package com.mivaro.proprietary.ui.auditprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 审批任务 (/activity/auditProcessConfirm): the approval processes waiting, a process's rule, passing it. */
@RunWith(RobolectricTestRunner.class)
public class AuditProcessTasksTest {

    @Test
    public void aWaitingProcessIsPassedFromItsRule() {
        AccountScreens.start();
        AuditProcessConfirmActivity tasks = AccountScreens.open(AuditProcessConfirmActivity.class, null).get();
        Fragment waiting = tasks.getSupportFragmentManager().getFragments().get(0);
        Fragment passed = tasks.getSupportFragmentManager().getFragments().get(1);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(waiting.getView(), "审批流程：Purchasing orders over 5000")));
        assertTrue(AccountScreens.shows(waiting.getView(), "Wang Fang"));

        Activity rule = AccountScreens.openNext(waiting.getView().findViewById(R.id.rule_tv));
        assertTrue(rule instanceof AuditProcessRuleActivity);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(rule, "Department approval(All approve，金额满5000元)")));
        assertTrue(AccountScreens.shows(rule, "审核人：Li Ming"));
        assertTrue(AccountScreens.shows(rule, "审核角色：Finance"));

        AccountScreens.tap(rule.findViewById(R.id.pass_tv));
        DialogFragment[] confirm = new DialogFragment[1];
        assertTrue(AccountScreens.waitFor(() -> (confirm[0] = (DialogFragment) ((AuditProcessRuleActivity) rule).getSupportFragmentManager()
                .findFragmentByTag("confirmDialogFragment")) != null && confirm[0].getDialog() != null));
        AccountScreens.tap(confirm[0].getDialog().findViewById(R.id.submit));
        assertTrue(AccountScreens.waitFor(rule::isFinishing));
        // the task screen, told by the rule screen, reads both lists again
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(passed.getView(), "审批流程：Purchasing orders over 5000")));
        assertTrue(AccountScreens.waitFor(() -> !AccountScreens.shows(waiting.getView(), "审批流程：Purchasing orders over 5000")));
    }

    /** Swiping the pager moves the tab strip with it and shows the next list; a tap on a tab shows its list. */
    @Test
    public void tabsSwitchTheListsBySwipeAndTap() {
        AccountScreens.start();
        AuditProcessConfirmActivity tasks = AccountScreens.open(AuditProcessConfirmActivity.class, null).get();
        TabLayout tabs = tasks.findViewById(R.id.tabLayout);
        ViewPager pager = tasks.findViewById(R.id.accountProcessViewPager);
        // a swipe to the left, from the right edge of the pager to its left
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - i * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("已通过", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        Fragment passed = tasks.getSupportFragmentManager().getFragments().get(1);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(passed.getView(), "审批流程：Finance monthly spending")));

        AccountScreens.tap((View) AccountScreens.find(tabs, "待删除").getParent());
        assertEquals(3, pager.getCurrentItem());
    }

    /** Two processes wait: one row is passed, the other rejected, each confirmed; each goes to its own list. */
    @Test
    @Config(qualifiers = "h2000dp") // both rows on the screen
    public void oneWaitingProcessIsPassedAndAnotherRejectedOnTheList() {
        AccountScreens.start();
        AuditProcessConfirmActivity tasks = AccountScreens.open(AuditProcessConfirmActivity.class, null).get();
        java.util.List<Fragment> lists = tasks.getSupportFragmentManager().getFragments();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(lists.get(0).getView(), "审批流程：Office supplies over 2000")));
        assertTrue(AccountScreens.shows(lists.get(0).getView(), "全选"));

        decide(tasks, lists.get(0), "审批流程：Purchasing orders over 5000", R.id.pass_tv);
        decide(tasks, lists.get(0), "审批流程：Office supplies over 2000", R.id.reject_tv);

        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(lists.get(1).getView(), "审批流程：Purchasing orders over 5000")));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(lists.get(2).getView(), "审批流程：Office supplies over 2000")));
        assertTrue(!AccountScreens.shows(lists.get(0).getView(), "审批流程："));
        // with nothing left to decide, the batch bar (全选, 驳回, 通过) leaves too
        assertTrue(!AccountScreens.shows(lists.get(0).getView(), "通过"));
    }

    /** Taps the button of the row that shows the text, confirms, and waits until the row has left the list. */
    private static void decide(AuditProcessConfirmActivity tasks, Fragment list, String row, int button) {
        View v = AccountScreens.find(list.getView(), row);
        while (v.findViewById(button) == null) {
            v = (View) v.getParent();
        }
        AccountScreens.tap(v.findViewById(button));
        DialogFragment[] confirm = new DialogFragment[1];
        assertTrue(AccountScreens.waitFor(() -> (confirm[0] = (DialogFragment) tasks.getSupportFragmentManager()
                .findFragmentByTag("confirmDialogFragment")) != null && confirm[0].getDialog() != null));
        AccountScreens.tap(confirm[0].getDialog().findViewById(R.id.submit));
        assertTrue(AccountScreens.waitFor(() -> !AccountScreens.shows(list.getView(), row)));
    }
}
