package com.mivaro.proprietary.ui.corpurchase.createneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.ui.corpurchase.createneeds.category.CategoryListActivity;
import com.mivaro.proprietary.ui.corpurchase.createneeds.goods.ProductListActivity;
import com.mivaro.proprietary.ui.corpurchase.createneeds.result.SearchResultActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NeedsProductsTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** /activity/corpurchaseProductList: the plan's products; one added through its category is listed next time. */
    @Test
    public void productAddedFromACategoryIsOffered() {
        Intent plan = new Intent().putExtra("assistNo", "GP20240501").putExtra("cityCode", "025").putExtra("distCode", "02").putExtra("townCode", "03");
        ProductListActivity products = AccountScreens.open(ProductListActivity.class, plan).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(products, "Electric kettle 1.7 l stainless")));

        Activity categories = AccountScreens.openNext(products.findViewById(R.id.needsProductList_addBtn));
        assertTrue(categories instanceof CategoryListActivity);
        View root = categories.getWindow().getDecorView();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.find(root, "Copy paper") != null));
        Activity found = AccountScreens.openNext(AccountScreens.find(root, "Copy paper"));
        assertTrue(found instanceof SearchResultActivity);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(found, "A4 copy paper 80 g, 5 reams")));
        AccountScreens.tap(found.findViewById(R.id.needsResultItem_addTv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.send(SuningUrl.getInstance().needsProductList,
                Collections.singletonMap("assistNo", "GP20240501")).toString().contains("000000000100000001")));

        ProductListActivity again = AccountScreens.open(ProductListActivity.class, plan).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "A4 copy paper 80 g, 5 reams")));
    }

    /** The category page's search: words find the products for the plan; no words, no search. */
    @Test
    public void searchedWordsFindProductsForThePlan() {
        Intent plan = new Intent().putExtra("assistNo", "GP20240501").putExtra("cityCode", "025").putExtra("distCode", "02").putExtra("townCode", "03");
        CategoryListActivity categories = AccountScreens.open(CategoryListActivity.class, plan).get();
        Activity search = AccountScreens.openNext(categories.findViewById(R.id.needsCategory_searchTv));
        AccountScreens.tap(search.findViewById(R.id.search_right_tv));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_edit)).setText("monitor");
        Activity found = AccountScreens.openNext(search.findViewById(R.id.search_right_tv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(found, "24 in IPS monitor 1080p")));
        assertFalse(AccountScreens.shows(found, "Electric kettle"));
    }
}
