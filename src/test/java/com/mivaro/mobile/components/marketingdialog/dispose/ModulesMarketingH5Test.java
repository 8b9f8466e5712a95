package com.mivaro.mobile.components.marketingdialog.dispose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.marketingdialog.bean.ConfigureInfoBean;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBean;
import com.mivaro.mobile.components.marketingdialog.marketingview.H5PopWindowView;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The H5 marketing pop-up a screen is configured with: the page gets the pop-up data, shows once it has loaded, hides when it closes itself. */
@RunWith(RobolectricTestRunner.class)
public class ModulesMarketingH5Test {

    public static class Host extends SuningBaseActivity {
    }

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    @Test
    public void h5PopUpShowsWhenThePageHasLoadedAndReportsItsClosing() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MarketingDialogBean data = new MarketingDialogBean();
        data.setShowType("H5");
        data.setWebUrl("https://promo.shop.example/popup.html");
        data.setPopupInfo("{\"activityId\":\"A100\"}");
        ConfigureInfoBean config = new ConfigureInfoBean();
        config.isDataOk = true;
        config.showType = "H5";
        config.mDialogBaseBean = data;
        ConfigureDialogManage manage = new ConfigureDialogManage(host);
        manage.setConfigureData(config, "", "tk1", "");

        FrameLayout content = host.findViewById(android.R.id.content);
        H5PopWindowView popUp = (H5PopWindowView) content.getChildAt(content.getChildCount() - 1);
        JSONObject sent = JSONObject.parseObject(popUp.getH5PopupWindowInfo());
        assertEquals("tk1", sent.getString("token"));
        assertEquals("A100", sent.getJSONObject("popupInfo").getString("activityId"));
        assertEquals(View.GONE, popUp.getVisibility());

        // the page's bridge calls: loaded, then closed by the user
        popUp.callCustomBlock("didFinishLoadPopupWindow");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, popUp.getVisibility());
        popUp.finishSelf();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, popUp.getVisibility());
    }
}
