/*
 * Opens the greenDAO database. Creation is left to the generated DaoMaster helper. On a version
 * increase, MigrationHelper migrates the tables of five DAO classes.
 */
package com.mivaro.proprietary.common.db.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.greendao.gen.BarCodeScanDao;
import com.mivaro.proprietary.greendao.gen.DaoMaster;
import com.mivaro.proprietary.greendao.gen.DownloadDtoDao;
import com.mivaro.proprietary.greendao.gen.FavorInfoDao;
import com.mivaro.proprietary.greendao.gen.SearchHistoryDao;
import com.mivaro.proprietary.greendao.gen.SubsribeDtoDao;

import org.greenrobot.greendao.database.Database;

public class GreenDbHelper extends DaoMaster.OpenHelper {


    public GreenDbHelper(Context context, String name) {
        super(context, name);
    }

    public GreenDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    /*
     * 数据库升级检查实现
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Equal or lower versions skip migration entirely.
        if (newVersion > oldVersion) {
            try {
                //数据库需要升级的表写入
                MigrationHelper.migrate(db, 
                        BarCodeScanDao.class,
                        DownloadDtoDao.class,
                        SearchHistoryDao.class,
                        FavorInfoDao.class,
                        SubsribeDtoDao.class
                );
            }catch (Exception e){
                // The exception is passed to CommonUtils.setExceptionData and not rethrown, so
                // opening the database continues after a failed migration.
                CommonUtils.setExceptionData(e);
            }
        }
    }
}
