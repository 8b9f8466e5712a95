/*
 * Stores UI events in the SQLite table "snevent", opened through DBHelper, and reads them back as
 * lists of raw blobs or of EventEntity objects. Each method except the constructor fetches the
 * database from the helper again and keeps it in the shared `database` field, so no separate open
 * step is needed. The trimming methods delete the oldest rows, chosen by ascending id. resetEvent
 * empties the table and sets its sqlite_sequence counter back to 0.
 */
package com.mivaro.mmds;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBUtils {
	private DBHelper dbHelper;
	private SQLiteDatabase database;

	public DBUtils(Context context) {
		super();
		dbHelper = new DBHelper(context);
	}

	/**
	 * Writes only the "event" blob column; the per-field columns used by the EventEntity overload
	 * stay unset in this row.
	 */
	public void save(byte[] event) {
		database = dbHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("event", event);
		database.insert("snevent", null, values);
	}

	public void save(EventEntity event) {
		database = dbHelper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("time", event.getTime());
		values.put("eventType", event.getEventType());
		values.put("actionType", event.getActionType());
		values.put("targetId", event.getTargetId());
		values.put("position", event.getPosition());
		values.put("x", event.getX());
		values.put("y", event.getY());
		database.insert("snevent", null, values);
	}

	/*
	 * 获取事件表的所有事件
	 */
	public List<EventEntity> loadAllEvents() {
		// Reads every row in query order; columns are located by name, so their order in the table
		// schema does not matter.
		List<EventEntity> eventLists = new ArrayList<EventEntity>();
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query("snevent", null, null, null, null, null,
				null);
		try {
		while (cursor.moveToNext()) {
			long time = cursor
					.getLong(cursor.getColumnIndex("time"));
			int eventType = cursor.getInt(cursor
					.getColumnIndex("eventType"));
			int actionType = cursor.getInt(cursor
					.getColumnIndex("actionType"));
			int targetId = cursor.getInt(cursor
					.getColumnIndex("targetId"));
			int position = cursor.getInt(cursor
					.getColumnIndex("position"));
			int x = cursor.getInt(cursor.getColumnIndex("x"));
			int y = cursor.getInt(cursor.getColumnIndex("y"));
			// The constructor takes x and y before position, which is a different order from the
			// column reads above.
			eventLists.add(new EventEntity(time, eventType, actionType,
					targetId, x, y, position));
		}
		} finally {
			cursor.close();
		}
		return eventLists;
	}

	public List<byte[]> loadAllEvent() {
		List<byte[]> eventLists = new ArrayList<byte[]>();
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query("snevent", null, null, null, null, null,
				null);
		try {
			while (cursor.moveToNext()) {
				byte[] value = cursor.getBlob(cursor.getColumnIndex("event"));
				eventLists.add(value);
			}
		} finally {
			cursor.close();
		}
		return eventLists;
	}

	/**
	 * count(*) yields a single row, so the loop runs once and an empty table gives 0.
	 */
	public int getEventCount() {
		database = dbHelper.getReadableDatabase();
		int eventCount = 0;
		String sql = "select count(*) as eventcount from snevent";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.getCount() != 0) {
			while (cursor.moveToNext()) {
				eventCount = cursor.getInt(cursor.getColumnIndex("eventcount"));
			}
		}
		cursor.close();
		return eventCount;

	}

	/**
	 * eventCount comes from the caller and is not read again here; integer division rounds down,
	 * so a count of 201 deletes the 100 lowest ids.
	 */
	public void halveData(int eventCount) {
		String sql = "delete from snevent where id in (select id from snevent order by id limit 0, "
				+ eventCount / 2 + ") ";
		database = dbHelper.getReadableDatabase();
		database.execSQL(sql);
	}

	/**
	 * Leaves 190 rows when the caller passes the current count: with 230 rows, the 40 lowest ids
	 * are removed; EventLog calls this only when the count exceeds 200, so the limit is at least
	 * 11.
	 */
	public void deleteData(int eventCount) {
		
		String sql = "delete from snevent where id in (select id from snevent order by id limit 0, "
				+ (eventCount - 190) + ") ";
		database = dbHelper.getReadableDatabase();
		database.execSQL(sql);
	}

	public void resetEvent() {
		database = dbHelper.getReadableDatabase();
		database.delete("snevent", null, null);
		String sql = "update sqlite_sequence set seq=0 where name='snevent'";
		database.execSQL(sql);

	}

	public void shutdown() {
		database = dbHelper.getReadableDatabase();
		database.close();
	}
}
