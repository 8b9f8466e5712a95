package com.mivaro.proprietary.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.model.pay.PayInfoBean;
import com.mivaro.proprietary.common.model.cart.CheckPowerStatusBean;
import com.mivaro.proprietary.common.model.cart.InvoiceQueryBean;
import com.mivaro.proprietary.common.model.cart.InvoiceRegExpBean;
import com.mivaro.proprietary.common.model.cart.PowerStatusBean;
import com.mivaro.proprietary.common.model.order.CheckFreezeStatusBean;
import com.mivaro.proprietary.common.model.order.FreezeStatusBean;
import com.mivaro.proprietary.response.cart.CheckPowerStatusResponse;
import com.mivaro.proprietary.response.cart.QueryInvoiceRegexpResponse;
import com.mivaro.proprietary.response.invest.InvestParamInfoResponse;
import com.mivaro.proprietary.response.order.CheckFreezeStatusResponse;
import com.mivaro.proprietary.response.order.PayOrderResponse;
import com.mivaro.proprietary.response.order.QueryOrderDetailResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.valvavex.net.cn.utils.SharePreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /** An order whose reply names no organisation is shown, with its pay button. */
    @Test
    public void anOrderWithoutOrganisationIsShown() throws Exception {
        ZSGlobleData.getInstance().setmSharePref(new SharePreferenceUtil(RuntimeEnvironment.getApplication()));
        new QueryOrderDetailResponse(handler, null).onResponse(new JSONObject(
                "{\"orderResult\":{\"gcOrderNo\":\"G1\",\"payWay\":\"01\",\"pageOrderStatus\":\"2\",\"payStatus\":\"1\",\"orderItemList\":[]}}"));
        shadowOf(Looper.getMainLooper()).idle();
        OrderBean order = ((OrderResultInfo) sent.get(sent.size() - 1)).getOrderResult();
        assertEquals("G1", order.getGcOrderNo());
        assertTrue(order.isPayBtnIsShow());
    }

    /** The pay reply carries the order number and the gc order number the caller gave, each in its own field. */
    @Test
    public void payInfoKeepsBothOrderNumbers() {
        PayOrderResponse pay = new PayOrderResponse(handler, null);
        pay.setOrderNo("O1");
        pay.setGcOrderNo("G1");
        PayInfoBean bean = (PayInfoBean) handedOn(pay, PayInfoBean.class, "{\"isSuccess\":true}");
        assertEquals("O1", bean.getOrderNo());
        assertEquals("G1", bean.getGcOrderNo());
    }

    /** A product's parameters reach the page though one group has no entries. */
    @Test
    public void productParametersWithAnEmptyGroupAreShown() throws Exception {
        new InvestParamInfoResponse(handler, null).onResponse(new JSONObject(
                "{\"isSuccess\":true,\"eleParameterList\":{\"Size\":[{\"snsequence\":\"1\"}],\"Other\":[]}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((List<?>) sent.get(sent.size() - 1)).size());
    }
}
