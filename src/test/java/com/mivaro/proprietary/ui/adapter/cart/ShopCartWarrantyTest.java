package com.mivaro.proprietary.ui.adapter.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;
import com.mivaro.proprietary.ui.cart.view.ICartProductView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cart's warranty picker: one warranty per group, and dropping a preselected one asks to delete it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShopCartWarrantyTest {

    private static WarrantyAllBean warranty(String code, int selected, boolean title) {
        WarrantyAllBean bean = new WarrantyAllBean();
        bean.setTitle(title);
        bean.setDisplayOrder("1");
        bean.setGoodsCode(code);
        bean.setGoodsSupplyCode("0000000000");
        bean.setWarrantyPrice("99");
        bean.setSellPoint("Extended warranty ");
        bean.setIsSelect(selected);
        return bean;
    }

    @Test
    public void pickingOneWarrantyClearsTheOtherAndDroppingThePreselectedOneDeletesIt() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> confirmEnabled = new ArrayList<>();
        ICartProductView view = (ICartProductView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ICartProductView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("warrantyConfirmClickable")) {
                        confirmEnabled.add((Boolean) args[0]);
                    }
                    return null;
                });
        SelectWarrantyAdapter adapter = new SelectWarrantyAdapter(host, view);
        adapter.setWarrantyItems("1", "1,2");
        adapter.setWarrantyList(Arrays.asList(warranty("", 0, true), warranty("W1", 1, false), warranty("W2", 0, false)));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(true, confirmEnabled.get(0));
        assertEquals("延保服务", ((TextView) list.getChildAt(0).findViewById(R.id.tv_warranty_item_title_name)).getText().toString());
        assertEquals("¥99", ((TextView) list.getChildAt(2).findViewById(R.id.tv_warranty_item_price)).getText().toString());

        AccountScreens.tap(list.getChildAt(2).findViewById(R.id.select_warranty_layout));
        assertEquals(1, adapter.getSelectItemInfo().size());
        assertEquals("W2", adapter.getSelectItemInfo().get(0).getPartnumber());
        assertNull(adapter.getDeleteItemNos());

        AccountScreens.tap(list.getChildAt(2).findViewById(R.id.select_warranty_layout));
        assertTrue(adapter.getSelectItemInfo().isEmpty());
        assertEquals("1,2", adapter.getDeleteItemNos());
    }
}
