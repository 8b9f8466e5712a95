package com.mivaro.proprietary.ui.auditprocess;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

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

    /** Two processes wait: one row is passed, the other rejected, each confirmed; each goes to its own list. */
    @Test
    @Config(qualifiers = "h2000dp") // both rows on the screen
    public void oneWaitingProcessIsPassedAndAnotherRejectedOnTheList() {
        AccountScreens.start();
        AuditProcessConfirmActivity tasks = AccountScreens.open(AuditProcessConfirmActivity.class, null).get();
        java.util.List<Fragment> lists = tasks.getSupportFragmentManager().getFragments();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(lists.get(0).getView(), "审批流程：Office supplies over 2000")));

        decide(tasks, lists.get(0), "审批流程：Purchasing orders over 5000", R.id.pass_tv);
        decide(tasks, lists.get(0), "审批流程：Office supplies over 2000", R.id.reject_tv);

        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(lists.get(1).getView(), "审批流程：Purchasing orders over 5000")));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(lists.get(2).getView(), "审批流程：Office supplies over 2000")));
        assertTrue(!AccountScreens.shows(lists.get(0).getView(), "审批流程："));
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
