package com.mivaro.proprietary.ui.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;
import com.mivaro.proprietary.ui.cms.holder.CmsProductItemViewHolder;
import com.mivaro.proprietary.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** The main screen opens on the home tab: the category menu and the floors' products with their prices. */
    @Test
    public void homeShowsTheMenuAndTheFloorsProducts() {
        MainActivity main = AccountScreens.open(MainActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(main, "Gel pen 0.5 mm black, box of 12")));
        assertTrue(AccountScreens.shows(main, "Office supplies"));
        assertTrue(AccountScreens.shows(main, "￥ 5299.00"));
        // the company's contract runs to 2030: no tip on it
        assertTrue(!main.findViewById(com.mivaro.proprietary.R.id.home_limit_time_layout).isShown());
    }

    /** The company's contract ends within 15 days: the home page tells so on top, until closed. */
    @Test
    public void contractEndingSoonShowsTheTip() {
        String end = java.time.LocalDate.now().plusDays(10).toString();
        server.ShopAnswers.setContractEnd(end);
        MainActivity main = AccountScreens.open(MainActivity.class, null).get();
        String tip = "The company's purchasing contract ends on " + end + " (in 10 days).";
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(main, tip)));
        AccountScreens.tap(main.findViewById(com.mivaro.proprietary.R.id.home_limit_time__closeBtn));
        assertTrue(!AccountScreens.shows(main, tip));
    }

    /** A sold-out product in the home page's product lists reads 已售罄 and offers no cart button. */
    @Test
    public void soldOutProductOffersNoCartButton() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View row = LayoutInflater.from(host).inflate(R.layout.adapter_cms_product_item, null);
        CmsTagDto kettle = new CmsTagDto();
        kettle.setElementName("Electric kettle 1.7 l stainless");
        kettle.setSalesStatus("0");
        new CmsProductItemViewHolder(row, "").setData(kettle);
        host.setContentView(row);
        assertTrue(AccountScreens.shows(row, "已售罄"));
        assertEquals(View.GONE, row.findViewById(R.id.cmsFrag_productItemAddcart).getVisibility());
    }
}
