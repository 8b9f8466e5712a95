package com.mivaro.mobile.yunxin.activity;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The chat's image pager: one page per picture, opened at the tapped one; back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesImagePagerTest {

    @Test
    public void pagerOpensAtTappedPictureAndBackCloses() {
        Intent intent = new Intent()
                .putStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS,
                        new ArrayList<>(Arrays.asList("https://img.example.invalid/a.jpg", "https://img.example.invalid/b.png")))
                .putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, 1);
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        ViewPager pages = pager.findViewById(R.id.pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        AccountScreens.tap(pager.findViewById(R.id.image_back));
        assertTrue(pager.isFinishing());
    }
}
