package com.mivaro.proprietary.ui.protection.mibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The security question (stand-in: "Name of your first school?" / Xinjiekou): replaced once the old answer is given. */
@RunWith(RobolectricTestRunner.class)
public class AccountMibaoTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    @Test
    public void newQuestionNeedsTheOldAnswerFirst() throws Exception {
        UpdateMibaoActivity mibao = AccountScreens.open(UpdateMibaoActivity.class, new Intent().putExtra("localMibaoStatus", 3)).get();
        EditText old = mibao.findViewById(R.id.updateMibao_initEdit);
        assertTrue(AccountScreens.waitFor(() -> old.getHint() != null && "Name of your first school?".equals(old.getHint().toString())));
        old.setText("Gulou");
        AccountScreens.tap(mibao.findViewById(R.id.updateMibao_initBtn));
        assertTrue(AccountScreens.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(View.GONE, mibao.findViewById(R.id.updateMibao_newLayout).getVisibility());

        old.setText("Xinjiekou");
        AccountScreens.tap(mibao.findViewById(R.id.updateMibao_initBtn));
        assertTrue(AccountScreens.waitFor(() -> mibao.findViewById(R.id.updateMibao_newLayout).getVisibility() == View.VISIBLE));
        ((EditText) mibao.findViewById(R.id.updateMibao_newQuestEdit)).setText("Street you grew up on?");
        ((EditText) mibao.findViewById(R.id.updateMibao_newAnswerEdit)).setText("Pingshi");
        AccountScreens.tap(mibao.findViewById(R.id.updateMibao_newBtn));
        assertTrue(AccountScreens.waitFor(mibao::isFinishing));
        assertEquals("Street you grew up on?", AccountScreens.send(SuningUrl.getInstance().getMibaoInfoUrl, Collections.emptyMap())
                .getJSONObject("data").getString("questDesc"));
    }
}
