package com.mivaro.proprietary.ui.more.linkmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.AuditAndLinkPhoneDto;
import com.mivaro.proprietary.ui.more.linkmobile.manage.LinkMobileManageActivity;
import com.mivaro.proprietary.ui.more.linkmobile.update.UpdateMobileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewerPhoneTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** /activity/auditLinkPhoneManage: with no phone of the user's own, the bind screen opens; a phone bound with its code is shown on the manage page. */
    @Test
    public void aPhoneBoundWithItsCodeIsShownOnTheManagePage() {
        LinkMobileManageActivity manage = AccountScreens.open(LinkMobileManageActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(manage, "审核人")));
        assertFalse(AccountScreens.shows(manage, "138****"));
        UpdateMobileActivity update = (UpdateMobileActivity) AccountScreens.openNext(manage.findViewById(R.id.linkMobile_bindLayout));
        ((EditText) update.findViewById(R.id.updateMobile_input_numEdit)).setText("13900000009");
        AccountScreens.tap(update.findViewById(R.id.updateMobile_input_sendCodeTv));
        ((EditText) update.findViewById(R.id.updateMobile_input_codeEdit)).setText("000000");
        AccountScreens.tap(update.findViewById(R.id.updateMobile_input_submitBtn));
        assertTrue(AccountScreens.waitFor(() -> "the code is wrong".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) update.findViewById(R.id.updateMobile_input_codeEdit)).setText("246810");
        AccountScreens.tap(update.findViewById(R.id.updateMobile_input_submitBtn));
        assertTrue(AccountScreens.waitFor(update::isFinishing));
        assertEquals(update.getString(R.string.audit_mobile_bind_success), ShadowToast.getTextOfLatestToast());
        LinkMobileManageActivity again = AccountScreens.open(LinkMobileManageActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "139****0009")));
    }

    /** The user's own phone is unbound after confirming; a new one can be bound again. */
    @Test
    public void anUnboundPhoneCanBeBoundAnew() {
        AccountScreens.send(com.mivaro.proprietary.common.config.SuningUrl.getInstance().updateAuditToLinkUrl,
                java.util.Collections.singletonMap("auditPhone", "13900000009"));
        AuditAndLinkPhoneDto own = new AuditAndLinkPhoneDto();
        own.setAuditPhone("13900000009");
        own.setLinkMobile("");
        UpdateMobileActivity update = AccountScreens.open(UpdateMobileActivity.class, new Intent().putExtra("linkPhoneDto", own)).get();
        assertTrue(AccountScreens.shows(update, "139****0009"));
        AccountScreens.tap(update.findViewById(R.id.updateMobile_jiebang));
        androidx.fragment.app.DialogFragment[] confirm = new androidx.fragment.app.DialogFragment[1];
        assertTrue(AccountScreens.waitFor(() -> (confirm[0] = (androidx.fragment.app.DialogFragment) update.getSupportFragmentManager().findFragmentByTag("cancel")) != null));
        AccountScreens.tap(confirm[0].getDialog().findViewById(R.id.submit));
        assertTrue(AccountScreens.waitFor(update::isFinishing));
        assertEquals(update.getString(R.string.audit_mobile_unbind_success), ShadowToast.getTextOfLatestToast());
        // none of the user's own again: the manage page opens the bind screen
        LinkMobileManageActivity manage = AccountScreens.open(LinkMobileManageActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(manage, "审核人")));
        UpdateMobileActivity bind = (UpdateMobileActivity) AccountScreens.openNext(manage.findViewById(R.id.linkMobile_bindLayout));
        assertTrue(bind.findViewById(R.id.updateMobile_input_numEdit).isShown());
    }
}
