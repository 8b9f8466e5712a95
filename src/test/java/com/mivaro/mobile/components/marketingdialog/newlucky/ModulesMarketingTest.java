package com.mivaro.mobile.components.marketingdialog.newlucky;

import android.app.Activity;
import android.app.Application;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.LuckyDialogHelper;
import com.mivaro.mobile.components.marketingdialog.bean.JLFCouponModel;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBaseBean;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBean;
import com.mivaro.mobile.components.marketingdialog.bean.NewPersonBean;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.sastatistics.StatisticsProcessor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Marketing pop-ups: the pop-up answer read into the data of the pop-up to show, or none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesMarketingTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static JSONObject sku(String amount, String prizeType) throws Exception {
        return new JSONObject().put("amount", amount).put("prizeType", prizeType);
    }

    private static String answer(String key, JSONObject entry) throws Exception {
        return new JSONObject().put("dataMapKey", key).put("actId", "A1")
                .put("dataMap", new JSONObject().put(key, entry)).toString();
    }

    @Test
    public void newCustomerGiftKeepsProductCouponsWithoutTheYuanUnit() throws Exception {
        JSONObject entry = new JSONObject().put("backGroundImg", "b").put("buttonImg", "u").put("frontImg", "f")
                .put("activityId", "act").put("skusList", new JSONArray()
                        .put(sku("5元", "1")).put(sku("9元", "2")).put(sku("10元", "1")));
        MarketingDialogBean bean = NewLuckyBeanTranslateUtil.translate(activity, answer("new0", entry));

        NewPersonBean gift = (NewPersonBean) bean.getMarketingDialogBaseBean();
        assertEquals(2, gift.getSkusList().size());
        assertEquals("5", gift.getSkusList().get(0).getAmount());
        assertEquals("10", gift.getSkusList().get(1).getAmount());
        assertEquals("act", gift.getActivityId());
        assertEquals("A1", gift.getActId());
    }

    @Test
    public void giftWithOneProductCouponOrWithoutPicturesShowsNothing() throws Exception {
        JSONObject one = new JSONObject().put("backGroundImg", "b").put("buttonImg", "u").put("frontImg", "f")
                .put("skusList", new JSONArray().put(sku("5元", "1")).put(sku("9元", "2")));
        assertNull(NewLuckyBeanTranslateUtil.translate(activity, answer("new0", one)).getMarketingDialogBaseBean());

        JSONObject noFront = new JSONObject().put("backGroundImg", "b").put("buttonImg", "u")
                .put("skusList", new JSONArray().put(sku("5", "1")).put(sku("6", "1")));
        assertNull(NewLuckyBeanTranslateUtil.translate(activity, answer("new0", noFront)).getMarketingDialogBaseBean());

        assertNull(NewLuckyBeanTranslateUtil.translate(activity, answer("sign", new JSONObject())));
        assertNull(NewLuckyBeanTranslateUtil.translate(activity, "not json"));
    }

    @Test
    public void storeProductPopUpNeedsThePictureOfItsDeliveryKind() throws Exception {
        JSONObject oneHour = new JSONObject().put("dataMapKey", "2").put("timeType", "0").put("oneHourImg", "p")
                .put("dataMap", new JSONObject().put("2", new JSONObject()));
        MarketingDialogBean bean = NewLuckyBeanTranslateUtil.translate(activity, oneHour.toString());
        assertTrue(bean.getMarketingDialogBaseBean() instanceof JLFCouponModel);

        oneHour.put("timeType", "1");
        assertNull(NewLuckyBeanTranslateUtil.translate(activity, oneHour.toString()).getMarketingDialogBaseBean());
    }

    @Test
    public void storePictureAndCouponPopUpsReportTheirSceneWhenShownAndClosed() throws Exception {
        JSONObject store = new JSONObject().put("dataMapKey", "2").put("timeType", "0").put("oneHourImg", "p")
                .put("dataMap", new JSONObject().put("2", new JSONObject().put("sceneId", "S2")));
        JSONObject detail = new JSONObject().put("bgImg", "b").put("materialStyle", "6");
        JSONObject wit = new JSONObject().put("sceneId", "S6").put("resources", new JSONArray()
                .put(new JSONObject().put("actCode", "AC").put("resourceDetail", new JSONArray().put(detail))));
        String[][] popUps = {{store.toString(), "S2"}, {answer("wit", wit), "S6"}};
        NewLuckyListener listener = new NewLuckyListener() {
            @Override
            public void onClose(MarketingDialogBaseBean bean) {
                LuckyDialogHelper.getInstance().close();
            }

            @Override
            public void onGoUseClick(MarketingDialogBaseBean bean) {
            }

            @Override
            public void onReceiveClick(MarketingDialogBaseBean bean) {
            }
        };
        for (String[] popUp : popUps) {
            LuckyDialogHelper.getInstance().getNewLuckyDialog(activity, popUp[0], listener).show();
            AccountScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.jialefu_cancel_img));
            // The stand-in keeps only the newest records: the last three are the show's and the close's.
            List<String> events = StatisticsProcessor.getRecords();
            events = events.subList(events.size() - 3, events.size());
            for (String event : events) {
                assertTrue(event, event.contains("$@$sntc_sceneid") && event.endsWith("$@$" + popUp[1] + "]"));
            }
        }
    }
}
