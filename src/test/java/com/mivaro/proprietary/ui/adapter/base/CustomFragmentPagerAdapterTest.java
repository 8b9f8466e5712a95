package com.mivaro.proprietary.ui.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The tab pager of the message centre and the approval screens: a page swiped out of its window comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomFragmentPagerAdapterTest {

    /** A page that shows its name. */
    public static class NamedPage extends BaseFragment {

        private final String mName;

        public NamedPage() {
            this("");
        }

        NamedPage(String name) {
            mName = name;
        }

        @Override
        protected View loadViewLayout() {
            TextView name = new TextView(mActivity);
            name.setText(mName);
            return name;
        }

        @Override
        protected void findViewById(View view) {
        }

        @Override
        protected void setListener() {
        }

        @Override
        protected void processLogic() {
        }

        @Override
        protected void onClickEvent(View v) {
        }
    }

    @Test
    public void aPageSwipedPastTheOffscreenLimitComesBack() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<BaseFragment> pages = new ArrayList<>();
        pages.add(new NamedPage("Orders"));
        pages.add(new NamedPage("Accounts"));
        pages.add(new NamedPage("Bills"));
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        pager.setAdapter(new CustomFragmentPagerAdapter(host.getSupportFragmentManager(), pages));
        shadowOf(Looper.getMainLooper()).idle();

        // the default window keeps one page on each side: the third page takes the first one down
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(AccountScreens.shows(pager, "Orders"));
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountScreens.shows(pager, "Bills"));
    }
}
