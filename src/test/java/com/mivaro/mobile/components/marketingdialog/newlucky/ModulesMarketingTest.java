package com.mivaro.mobile.components.marketingdialog.newlucky;

import android.app.Activity;
import android.app.Application;

import com.mivaro.mobile.components.marketingdialog.bean.JLFCouponModel;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBean;
import com.mivaro.mobile.components.marketingdialog.bean.NewPersonBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}
