package com.mivaro.proprietary.ui.cms.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsCategoryDto;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.valvavex.net.cn.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The home page's category menu: a tap on a category turns its product page, the last entry asks for more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShopHomeCategoryMenuTest {

    private static CmsCategoryDto category(String name, boolean selected) {
        CmsCategoryDto dto = new CmsCategoryDto();
        dto.setCategoryName(name);
        dto.setSelect(selected);
        return dto;
    }

    @Test
    public void aCategoryTurnsThePagerAndTheLastEntryAsksForMore() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZSGlobleData.getInstance().setmSharePref(new SharePreferenceUtil(host));
        CmsViewPager pager = new CmsViewPager(host);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        List<CmsCategoryDto> categories = new ArrayList<>();
        categories.add(category("推荐", true));
        categories.add(category("Office paper", false));
        int[] more = new int[1];
        RecyclerView menu = new RecyclerView(host);
        menu.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
        menu.setAdapter(new CmsCategoryItemAdapter(categories, host, pager, () -> more[0]++));
        host.setContentView(menu);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 200);

        assertEquals(3, menu.getChildCount());
        TextView last = menu.getChildAt(2).findViewById(R.id.cmsFrag_menuItemTv);
        assertEquals("更多", last.getText().toString());
        TextView first = menu.getChildAt(0).findViewById(R.id.cmsFrag_menuItemTv);
        assertTrue(first.isSelected());
        assertEquals(View.VISIBLE, menu.getChildAt(0).findViewById(R.id.cmsFrag_menuItemIndex).getVisibility());

        AccountScreens.tap(menu.getChildAt(1).findViewById(R.id.cmsFrag_menuItemTv));
        assertEquals(1, pager.getCurrentItem());
        AccountScreens.tap(first);
        assertEquals(1, pager.getCurrentItem());
        AccountScreens.tap(last);
        assertEquals(1, more[0]);
    }
}
