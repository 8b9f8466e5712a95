package com.mivaro.mobile.components.marketingdialog;

import android.app.Activity;
import android.app.Application;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.bean.ImgBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.marketingview.MarketingBaseView;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A configured picture pop-up shown over a screen: its taps reach the host's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesMarketingDialogTest {

    @Test
    public void picturePopUpReportsImageTapAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder taps = new StringBuilder();
        ImgBasicInfoBean bean = new ImgBasicInfoBean();
        bean.setImgUrl("");
        bean.setWapShowLink("https://example.invalid/act");
        MarketingBaseView view = MarketingViewFactory.createContainerView(activity, bean, new IMarketingImgListener() {
            @Override
            public void onImgClick() {
                taps.append("img;");
            }

            @Override
            public void onCancel() {
                taps.append("cancel;");
            }
        });
        NativeMarketingDialog dialog = new NativeMarketingDialog(activity, view);
        dialog.show();
        assertTrue(dialog.isShowing());

        AccountScreens.tap(view.findViewById(R.id.marketing_content_img));
        AccountScreens.tap(view.findViewById(R.id.marketing_cancel_img));
        assertEquals("img;cancel;", taps.toString());

        dialog.close();
        assertFalse(dialog.isShowing());
    }
}
