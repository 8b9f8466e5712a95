package com.mivaro.proprietary.common.db.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.db.db.bean.BarCodeScan;
import com.mivaro.proprietary.common.db.db.bean.SearchHistory;
import com.mivaro.proprietary.greendao.gen.DaoSession;
import com.mivaro.proprietary.greendao.gen.SearchHistoryDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Search and scan history in the app's database, opened the way BaseApplication opens it. (Plain Application until BaseApplication builds.) */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryDbTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GreenDBController.sdb = null;
    }

    @Test
    public void searchAndScanHistoryAreStoredAndReadBackNewestFirst() {
        DaoSession session = GreenDBController.getDaoSession(app, ProprietaryConfig.ZS_DB_NAME);
        for (String keyword : new String[]{"打印纸", "空调", "硒鼓"}) {
            session.getSearchHistoryDao().insert(new SearchHistory(null, "0", keyword, "2026-12-14 10:00:00"));
        }
        BarCodeScan scan = new BarCodeScan(null, "000000000123456789_0000000001", "https://m.shop.example/p.html", "", "2026-12-14 10:01");
        session.getBarCodeScanDao().insert(scan);

        DaoSession again = GreenDBController.getDaoSession(app, ProprietaryConfig.ZS_DB_NAME);
        List<SearchHistory> newest = again.getSearchHistoryDao().queryBuilder()
                .orderDesc(SearchHistoryDao.Properties.Id).limit(2).list();
        assertEquals("硒鼓", newest.get(0).getKeyword());
        assertEquals("空调", newest.get(1).getKeyword());
        BarCodeScan stored = again.getBarCodeScanDao().loadAll().get(0);
        assertEquals("https://m.shop.example/p.html", stored.getUrl());
        assertEquals("000000000123456789_0000000001", stored.getBarcode());
    }

    @Test
    public void emptyDatabaseNameGivesNoSession() {
        assertNull(GreenDBController.getDaoSession(app, ""));
    }

    @Test
    public void upgradeKeepsStoredHistory() {
        DaoSession session = GreenDBController.getDaoSession(app, ProprietaryConfig.ZS_DB_NAME);
        session.getSearchHistoryDao().insert(new SearchHistory(null, "0", "空调", "2026-12-14 10:00:00"));
        SQLiteDatabase db = GreenDBController.sdb;
        new GreenDbHelper(app, ProprietaryConfig.ZS_DB_NAME).onUpgrade(db, 1, 2);
        DaoSession after = GreenDBController.getDaoSession(app, ProprietaryConfig.ZS_DB_NAME);
        assertEquals("空调", after.getSearchHistoryDao().loadAll().get(0).getKeyword());
        assertEquals(0, after.getDownloadDtoDao().count());
    }

    /** A download table from before its finished flag keeps its rows through the upgrade. */
    @Test
    public void upgradeKeepsDownloadsOfATableWithoutANewerColumn() {
        GreenDBController.getDaoSession(app, ProprietaryConfig.ZS_DB_NAME);
        SQLiteDatabase db = GreenDBController.sdb;
        db.execSQL("DROP TABLE \"DOWNLOAD_DTO\"");
        db.execSQL("CREATE TABLE \"DOWNLOAD_DTO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"threadId\" TEXT, \"downloadUrl\" TEXT,"
                + " \"savePath\" TEXT, \"startPos\" INTEGER NOT NULL, \"endPos\" INTEGER NOT NULL, \"blockSize\" INTEGER NOT NULL, \"hasDownSize\" INTEGER NOT NULL)");
        db.execSQL("INSERT INTO \"DOWNLOAD_DTO\" (\"threadId\", \"downloadUrl\", \"savePath\", \"startPos\", \"endPos\", \"blockSize\", \"hasDownSize\")"
                + " VALUES ('1', 'https://m.shop.example/app.apk', 'app.apk', 0, 1023, 1024, 512)");
        new GreenDbHelper(app, ProprietaryConfig.ZS_DB_NAME).onUpgrade(db, 1, 2);
        assertEquals("https://m.shop.example/app.apk", GreenDBController.getDaoSession(app, ProprietaryConfig.ZS_DB_NAME)
                .getDownloadDtoDao().loadAll().get(0).getDownloadUrl());
    }
}
