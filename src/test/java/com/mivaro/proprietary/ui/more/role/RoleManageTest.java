package com.mivaro.proprietary.ui.more.role;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoleManageTest {

    private RoleManageActivity roles;

    @Before
    public void setUp() {
        AccountScreens.start();
        roles = AccountScreens.open(RoleManageActivity.class, null).get();
    }

    /** Lays a list out on a tall screen, so that all its rows are made. */
    private static ViewGroup tall(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Lays the screen out as a phone's (1080 x 1920): the member list gets the room left under the filter bar. */
    private static ViewGroup onScreen(RoleManageActivity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return screen.findViewById(R.id.swipe_target);
    }

    /** The row of the list that shows the text. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AccountScreens.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Freezing a member after confirming: the member is listed as frozen from then on, the others not. */
    @Test
    public void aFrozenMemberIsListedAsFrozen() {
        ViewGroup members = roles.findViewById(R.id.swipe_target);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(onScreen(roles), "approver01")));
        assertTrue(AccountScreens.shows(members, "finance01"));

        View freeze = row(members, "approver01").findViewById(R.id.frozen_childLayout);
        assertTrue(freeze.isShown() && freeze.getHeight() > 0);
        AccountScreens.tap(freeze);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AccountScreens.shows(confirm.getWindow().getDecorView(), roles.getString(R.string.confirm_frozen_title)));
        AccountScreens.tap(confirm.findViewById(R.id.dialog_yes_txt));
        assertTrue(AccountScreens.waitFor(() -> roles.getString(R.string.account_has_frozen).equals(ShadowToast.getTextOfLatestToast())));

        RoleManageActivity again = AccountScreens.open(RoleManageActivity.class, null).get();
        ViewGroup reread = again.findViewById(R.id.swipe_target);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(tall(reread), "approver01")));
        assertTrue(AccountScreens.shows(row(reread, "approver01"), again.getString(R.string.account_freeze_two)));
        assertFalse(AccountScreens.shows(row(reread, "finance01"), again.getString(R.string.account_freeze_two)));

        // enabling the member again says so
        AccountScreens.tap(row(reread, "approver01").findViewById(R.id.frozen_childLayout));
        Dialog enable = ShadowDialog.getLatestDialog();
        assertTrue(AccountScreens.shows(enable.getWindow().getDecorView(), again.getString(R.string.confirm_enable_title)));
        AccountScreens.tap(enable.findViewById(R.id.dialog_yes_txt));
        assertTrue(AccountScreens.waitFor(() -> "账号已启用".equals(ShadowToast.getTextOfLatestToast())));
        // and its row no longer reads as frozen: the switch's word is the layout's again
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.find(row(tall(reread), "approver01"), again.getString(R.string.frozen)) != null));
        assertFalse(AccountScreens.shows(row(reread, "approver01"), again.getString(R.string.account_freeze_two)));
    }

    /** Giving a member another role in the edit dialog: its row shows the role's tag, also when the list is read again. */
    @Test
    public void anAddedRoleIsShownOnTheMember() {
        ViewGroup members = roles.findViewById(R.id.swipe_target);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(tall(members), "finance01")));
        assertFalse(AccountScreens.shows(row(members, "finance01"), "Approver"));
        AccountScreens.tap(row(members, "finance01").findViewById(R.id.adapter_edit_role_iv));
        androidx.fragment.app.FragmentManager inner = roles.getSupportFragmentManager().findFragmentByTag("RoleFragment0").getChildFragmentManager();
        androidx.fragment.app.DialogFragment[] edit = new androidx.fragment.app.DialogFragment[1];
        assertTrue(AccountScreens.waitFor(() -> (edit[0] = (androidx.fragment.app.DialogFragment) inner.findFragmentByTag("rejectReasonDialogFragment")) != null));
        ViewGroup choices = edit[0].getDialog().findViewById(R.id.ll_grid_auto_align);
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (AccountScreens.shows(choices.getChildAt(i), "Approver")) {
                AccountScreens.tap(choices.getChildAt(i).findViewById(R.id.role_layout));
            }
        }
        AccountScreens.tap(edit[0].getDialog().findViewById(R.id.pop_role_setting_confirm_btn));
        assertTrue(AccountScreens.waitFor(() -> roles.getString(R.string.role_set_success).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(row(tall(members), "finance01"), "Approver")));

        RoleManageActivity again = AccountScreens.open(RoleManageActivity.class, null).get();
        ViewGroup reread = again.findViewById(R.id.swipe_target);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(tall(reread), "finance01")));
        assertTrue(AccountScreens.shows(row(reread, "finance01"), "Approver"));
    }

    /** The role-change approvals tab: an agreed change leaves the list of changes waiting. */
    @Test
    public void anAgreedRoleChangeNoLongerWaits() {
        assertTrue(AccountScreens.waitFor(() -> roles.findViewById(R.id.layout_role_tab).getVisibility() == View.VISIBLE));
        ((com.google.android.material.tabs.TabLayout) roles.findViewById(R.id.role_tab_layout)).getTabAt(1).select();
        ViewGroup[] changes = new ViewGroup[1];
        assertTrue(AccountScreens.waitFor(() -> roles.getSupportFragmentManager().findFragmentByTag("RoleFragment1") != null
                && AccountScreens.shows(tall(changes[0] = roles.getSupportFragmentManager().findFragmentByTag("RoleFragment1").getView().findViewById(R.id.swipe_target)), "finance01")));
        AccountScreens.tap(row(changes[0], "finance01").findViewById(R.id.role_agree_tv));
        androidx.fragment.app.DialogFragment[] confirm = new androidx.fragment.app.DialogFragment[1];
        assertTrue(AccountScreens.waitFor(() -> (confirm[0] = (androidx.fragment.app.DialogFragment) roles.getSupportFragmentManager().findFragmentByTag("confirmDialogFragment")) != null));
        AccountScreens.tap(confirm[0].getDialog().findViewById(R.id.submit));
        View tab = roles.getSupportFragmentManager().findFragmentByTag("RoleFragment1").getView();
        assertTrue(AccountScreens.waitFor(() -> tab.findViewById(R.id.bottom_rlyt).getVisibility() == View.GONE));
        assertFalse(AccountScreens.shows(tab, "finance01"));
    }
}
