package com.mivaro.mobile.yunxin.ui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.commommsg.CommonMsgEntity;
import com.mivaro.mobile.yunxin.depend.YXUserService;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the IM plugin tables for the logged-in user (t_common_msg: the user's phrases).
 */
public class DataBaseManager {

    private static final String TABLE_COMMON_MSG = "t_common_msg";

    /**
     * Customer number of the logged-in IM user, "" when nobody is logged in.
     */
    public static String getLoginId(Context context) {
        String userId = YXUserService.getInstance().getUserId();
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    /**
     * The user's phrases, newest first.
     */
    public static List<CommonMsgEntity> queryCommonMsg(Context context) {
        List<CommonMsgEntity> list = new ArrayList<>();
        SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.query(TABLE_COMMON_MSG, new String[]{"id", "yx_common_update_time", "yx_common_msg"},
                "current_user_id = ?", new String[]{getLoginId(context)}, null, null,
                "yx_common_update_time DESC, id DESC");
        try {
            while (cursor.moveToNext()) {
                CommonMsgEntity entity = new CommonMsgEntity();
                entity.setId(cursor.getInt(0));
                entity.setUpdateTime(cursor.getLong(1));
                entity.setCommonMsg(cursor.getString(2));
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static void insertCommonMsg(Context context, CommonMsgEntity entity) {
        ContentValues values = new ContentValues();
        values.put("current_user_id", getLoginId(context));
        values.put("yx_common_update_time", entity.getUpdateTime());
        values.put("yx_common_msg", entity.getCommonMsg());
        DataBaseOpenHelper.getInstance(context).getWritableDatabase().insert(TABLE_COMMON_MSG, null, values);
    }

    public static void updateCommonMsg(Context context, CommonMsgEntity entity) {
        ContentValues values = new ContentValues();
        values.put("yx_common_msg", entity.getCommonMsg());
        DataBaseOpenHelper.getInstance(context).getWritableDatabase().update(TABLE_COMMON_MSG, values,
                "id = ? AND current_user_id = ?", new String[]{String.valueOf(entity.getId()), getLoginId(context)});
    }

    public static void deleteCommonMsg(Context context, int id) {
        DataBaseOpenHelper.getInstance(context).getWritableDatabase().delete(TABLE_COMMON_MSG,
                "id = ? AND current_user_id = ?", new String[]{String.valueOf(id), getLoginId(context)});
    }
}
