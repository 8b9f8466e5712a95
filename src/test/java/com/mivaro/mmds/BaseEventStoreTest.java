package com.mivaro.mmds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/** The event store (DBUtils over DBHelper's table): an event saved as bytes is read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseEventStoreTest {

    private Field name;

    private Object hidden;

    @Before
    public void setUp() throws Exception {
        // The database's name is one of the module's hidden strings, empty here: the test names a file.
        name = DBHelper.class.getDeclaredField("EVENT");
        name.setAccessible(true);
        hidden = name.get(null);
        name.set(null, "mmds_events.db");
    }

    @After
    public void tearDown() throws Exception {
        name.set(null, hidden);
    }

    private static void savedBytesAreReadBack() {
        DBUtils store = new DBUtils(RuntimeEnvironment.getApplication());
        store.save(new byte[] {1, 2, 3});

        List<byte[]> events = store.loadAllEvent();
        assertEquals(1, events.size());
        assertArrayEquals(new byte[] {1, 2, 3}, events.get(0));
        store.shutdown();
    }

    @Test
    public void eventSavedAsBytesIsReadBack() {
        savedBytesAreReadBack();
    }

    /** A store made by the version before (its table without the bytes) takes them after the update. */
    @Test
    public void storeOfTheVersionBeforeTakesEventsAsBytes() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("mmds_events.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase before = SQLiteDatabase.openOrCreateDatabase(file, null);
        before.execSQL("create table snevent(id integer primary key autoincrement, time integer, eventType integer, actionType integer, targetId integer, position integer, x integer, y integer) ");
        before.setVersion(2);
        before.close();

        savedBytesAreReadBack();
    }
}
