package com.mivaro.mobile.yunxin.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Customer-service chat, opened the way the product, order and "my" screens open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesChatTest {

    private static ChatActivity open(Intent launch) {
        return Robolectric.buildActivity(ChatActivity.class, launch).setup().get();
    }

    private static int shownMessages(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.yx_chat_list);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void productChatShowsTheProductAndSendsTypedMessages() {
        Activity product = Robolectric.buildActivity(Activity.class).setup().get();
        YunXinUtils.launchChatActivityByProduct(product, "P1", "S1", "打印纸", "25.00", "img", "url");
        Intent launch = shadowOf(product).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("004B", launch.getStringExtra("bizSeq"));

        ChatActivity chat = open(launch);
        assertEquals(chat.getString(R.string.yx_chat_card_product, "打印纸", "25.00"),
                ((TextView) chat.findViewById(R.id.yx_chat_card)).getText().toString());

        EditText input = chat.findViewById(R.id.yx_chat_input);
        input.setText("   ");
        AccountScreens.tap(chat.findViewById(R.id.yx_chat_send));
        assertEquals(0, shownMessages(chat));

        input.setText("有货吗");
        AccountScreens.tap(chat.findViewById(R.id.yx_chat_send));
        AccountScreens.tap(chat.findViewById(R.id.yx_chat_card_send));
        assertEquals(2, shownMessages(chat));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void orderChatCarriesTheOrderOnlyWhenAllThreeNumbersAreGiven() {
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        YunXinUtils.launchChatActiviyByOrder(order, "O1", "", "I1");
        Intent plain = shadowOf(order).getNextStartedActivity();
        assertEquals(android.view.View.GONE, open(plain).findViewById(R.id.yx_chat_card_layout).getVisibility());

        YunXinUtils.launchChatActiviyByOrder(order, "O1", "M1", "I1");
        ChatActivity chat = open(shadowOf(order).getNextStartedActivity());
        assertEquals(chat.getString(R.string.yx_chat_card_order, "O1"),
                ((TextView) chat.findViewById(R.id.yx_chat_card)).getText().toString());

        YunXinUtils.launchChatActivityWithMsg(order, "发票开错了");
        chat = open(shadowOf(order).getNextStartedActivity());
        assertEquals("发票开错了", ((EditText) chat.findViewById(R.id.yx_chat_input)).getText().toString());
    }

    @Test
    public void riskParamsForTheChatAreKeptOnlyAsAPair() {
        YunXinConfig config = YunXinConfig.getInstance();
        config.setParams("fp1", "d1");
        config.setParams("fp2", "");
        config.setParams(null, "d3");
        assertEquals("fp1", config.getDfpToken());
        assertEquals("d1", config.getDetect());
    }
}
