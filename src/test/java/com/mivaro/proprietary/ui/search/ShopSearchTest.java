package com.mivaro.proprietary.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.db.db.bean.SearchHistory;
import com.mivaro.proprietary.greendao.gen.SearchHistoryDao;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.fourpager.FlutterProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopSearchTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** Hot words from the backend; a keyword searched opens the Flutter results and stays in the history. */
    @Test
    public void keywordOpensTheResultsAndIsKeptInTheHistory() {
        GoSearchActivity search = AccountScreens.open(GoSearchActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(search, "gel pen")));
        ((EditText) search.findViewById(R.id.search_edit)).setText("stapler");
        AccountScreens.tap(search.findViewById(R.id.search_right_tv));

        Intent[] next = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (next[0] = shadowOf(search).getNextStartedActivity()) != null));
        assertEquals(FlutterSearchResultNewActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("stapler", next[0].getStringExtra("keyword"));
        assertEquals("searchResultNewPage", next[0].getStringExtra("router"));

        GoSearchActivity again = AccountScreens.open(GoSearchActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "stapler")));
    }

    /** A keyword searched again, though stored before a later one, comes first in the history. */
    @Test
    public void keywordSearchedAgainComesFirstInTheHistory() {
        SearchHistoryDao history = ZSGlobleData.getInstance().getDaoSession().getSearchHistoryDao();
        history.deleteAll();
        history.insert(new SearchHistory(null, "0", "stapler", "2026-12-14 10:00:00"));
        history.insert(new SearchHistory(null, "0", "toner", "2026-12-14 10:01:00"));
        try {
            GoSearchActivity search = AccountScreens.open(GoSearchActivity.class, null).get();
            ((EditText) search.findViewById(R.id.search_edit)).setText("stapler");
            AccountScreens.tap(search.findViewById(R.id.search_right_tv));
            assertTrue(AccountScreens.waitFor(() -> shadowOf(search).getNextStartedActivity() != null));

            GoSearchActivity again = AccountScreens.open(GoSearchActivity.class, null).get();
            ViewGroup words = again.findViewById(R.id.history_words_gv);
            assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "toner")));
            assertTrue(AccountScreens.shows(words.getChildAt(0), "stapler"));
        } finally {
            // the history stays in the app's database for the next test: it would push the hot words out of sight
            history.deleteAll();
        }
    }

    /** A keyword that is a product's code opens that product's page instead of the results. */
    @Test
    public void productCodeOpensTheProduct() {
        GoSearchActivity search = AccountScreens.open(GoSearchActivity.class, null).get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("100000003");
        AccountScreens.tap(search.findViewById(R.id.search_right_tv));

        Intent[] next = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (next[0] = shadowOf(search).getNextStartedActivity()) != null));
        assertEquals(FlutterProductDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("000000000100000003", next[0].getStringExtra("extra_product_code"));
    }
}
