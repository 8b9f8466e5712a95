package com.mivaro.mobile.yunxin.commommsg;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** IM phrases: a phrase typed on the add page is kept for the IM user, an edit changes its text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesCommonMsgTest {

    private static void typeAndFinish(Intent intent, String text) {
        AddOrEditCommonMsgActivity page = Robolectric.buildActivity(AddOrEditCommonMsgActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_common_words)).setText(text);
        AccountScreens.tap(page.findViewById(R.id.tx_title_calcel));
        assertTrue(page.isFinishing());
    }

    @Test
    public void phraseIsAddedThenEditedForTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YXUserService.getInstance().setParams(new UserInfo(new JSONObject("{\"custNum\":\"70001\"}"), "u"));
        typeAndFinish(new Intent(), "  Where is my parcel?  ");
        typeAndFinish(new Intent(), "   ");
        List<CommonMsgEntity> phrases = DataBaseManager.queryCommonMsg(app);
        assertEquals(1, phrases.size());
        assertEquals("Where is my parcel?", phrases.get(0).getCommonMsg());

        typeAndFinish(new Intent().putExtra(AddOrEditCommonMsgActivity.EXTRA_KEY_COMMON_MSG, phrases.get(0)), "When does it arrive?");
        phrases = DataBaseManager.queryCommonMsg(app);
        assertEquals(1, phrases.size());
        assertEquals("When does it arrive?", phrases.get(0).getCommonMsg());

        YXUserService.getInstance().setParams(new UserInfo(new JSONObject("{\"custNum\":\"70002\"}"), "u"));
        assertEquals(0, DataBaseManager.queryCommonMsg(app).size());
    }
}
