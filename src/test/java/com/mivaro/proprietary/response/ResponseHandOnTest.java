package com.mivaro.proprietary.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.mivaro.proprietary.common.model.cart.CheckPowerStatusBean;
import com.mivaro.proprietary.common.model.cart.InvoiceQueryBean;
import com.mivaro.proprietary.common.model.cart.InvoiceRegExpBean;
import com.mivaro.proprietary.common.model.cart.PowerStatusBean;
import com.mivaro.proprietary.common.model.order.CheckFreezeStatusBean;
import com.mivaro.proprietary.common.model.order.FreezeStatusBean;
import com.mivaro.proprietary.response.cart.CheckPowerStatusResponse;
import com.mivaro.proprietary.response.cart.QueryInvoiceRegexpResponse;
import com.mivaro.proprietary.response.order.CheckFreezeStatusResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The replies of the permission, unfreeze and invoice-rule services reach their presenters as the types these read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseHandOnTest {

    private final List<Object> sent = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), m -> sent.add(m.obj));

    private <T> Object handedOn(BaseDataResponse<T> response, Class<T> type, String json) {
        response.onResponse(new Gson().fromJson(json, type));
        shadowOf(Looper.getMainLooper()).idle();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void repliesReachThePresentersAsTheirBeans() {
        CheckPowerStatusResponse power = new CheckPowerStatusResponse(handler, null);
        power.setIsShowPop(true);
        Object p = handedOn(power, CheckPowerStatusBean.class, "{\"success\":true,\"data\":{\"appliedOrNot\":\"N\",\"superUserName\":\"Admin\"}}");
        assertTrue(p instanceof PowerStatusBean && ((PowerStatusBean) p).isShow());
        assertEquals("Admin", ((PowerStatusBean) p).getSuperUserName());

        Object f = handedOn(new CheckFreezeStatusResponse(handler, null), CheckFreezeStatusBean.class,
                "{\"success\":true,\"data\":{\"appliedOrNot\":\"Y\",\"auditStatus\":\"1\"}}");
        assertEquals("1", ((FreezeStatusBean) f).getAuditStatus());

        Object r = handedOn(new QueryInvoiceRegexpResponse(handler, null), InvoiceQueryBean.class,
                "{\"isSuccess\":true,\"invoiceRegExp\":{\"invoiceTaxNoRegexp\":\"^[A-Z0-9]+$\"}}");
        assertEquals("^[A-Z0-9]+$", ((InvoiceRegExpBean) r).getInvoiceTaxNoRegexp());
    }
}
