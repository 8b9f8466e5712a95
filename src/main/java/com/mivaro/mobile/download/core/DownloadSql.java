/*
 * Wraps an ORMLite DAO over DownloadInfo rows, keyed by privateFileId, to store and query download
 * tasks. The constructor takes the database helper from the DownloadManager singleton, so
 * setSuningDBHelper has to run first. Each update helper loads a row by id, changes one field,
 * then updates and refreshes it, doing nothing when no row matches. SQLExceptions are logged only
 * when logging is enabled and never rethrown, so callers see null lists or defaults such as 0, an
 * empty string or STATUS_DEFAULT instead.
 */
package com.mivaro.mobile.download.core;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.download.DownloadManager;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadSql {
    private SuningDBHelper dbHelper;
    /**
     * Stays null if getDao throws, because the constructor only logs that exception.
     */
    Dao<DownloadInfo, Integer> taskDao;

    public DownloadSql(Context context) {
        super();
        // Reads the helper set through DownloadManager.setSuningDBHelper; if none was set,
        // dbHelper is null and the getDao call below fails.
        dbHelper = DownloadManager.getInstance().getSuningDBHelper();
        try {
            taskDao = dbHelper.getDao(DownloadInfo.class);
        } catch (SQLException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(DownloadSql.class.getSimpleName(), e);
            }
        }
    }

    /**
     * Closes the helper shared through the DownloadManager singleton, the same object every
     * DownloadSql instance holds.
     */
    public void closeDatabase() {
        dbHelper.close();
    }

    /**
     * @param sortField       要升序还是降序排列的字段
     * @param isAscendingSort 升序还是降序排列
     */
    public List<DownloadInfo> queryByPackName(String packName, String sortField, boolean isAscendingSort) {
        List<DownloadInfo> downloadInfoList = null;
        QueryBuilder<DownloadInfo, Integer> statementBuilder = taskDao.queryBuilder();
        try {
            // A null or empty sortField leaves the query unordered, which is how queryPackName
            // calls it.
            if (!TextUtils.isEmpty(sortField)) {
                statementBuilder.orderBy(sortField, isAscendingSort);
            }
            // Matches rows whose packageName column equals packName exactly; when orderBy was set,
            // results are sorted on sortField, ascending if isAscendingSort is true.
            Where<DownloadInfo, Integer> where = statementBuilder.where().eq(DownloadInfo.PACKAGENAME, packName);
            if (SuningLog.logEnabled) {
                SuningLog.i(this, "----where.getStatement()---:" + where.getStatement());
            }
            downloadInfoList = where.query();
        } catch (SQLException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(DownloadSql.class.getSimpleName(), e);
            }
        }
        // Null when the query failed, otherwise a list that may be empty.
        return downloadInfoList;
    }

    public List<DownloadInfo> queryPackName(String packName) {
        return queryByPackName(packName, null, false);
    }

    /**
     * Shared lookup behind the update and get helpers; both a missing id and a SQL error yield
     * null.
     */
    private DownloadInfo queryById(int privateFileId) {
        DownloadInfo downloadInfo = null;
        try {
            downloadInfo = taskDao.queryForId(privateFileId);
        } catch (SQLException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(DownloadSql.class.getSimpleName(), e);
            }
        }
        return downloadInfo;
    }

    public void update(DownloadInfo downloadinfo) {
        try {
            taskDao.update(downloadinfo);
            // Reloads the object from its row after the update, so the caller's instance ends up
            // holding what the database stored.
            taskDao.refresh(downloadinfo);
        } catch (SQLException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(DownloadSql.class.getSimpleName(), e);
            }
        }
    }

    public void insert(DownloadInfo downloadinfo) {
        try {
            // Inserts only when no row has this privateFileId; an existing row is left as it is,
            // so changes to it go through update.
            taskDao.createIfNotExists(downloadinfo);
        } catch (SQLException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(DownloadSql.class.getSimpleName(), e);
            }
        }
    }

    public void delete(DownloadInfo downloadinfo) {
        try {
            // Removes the row whose id equals this object's privateFileId.
            taskDao.delete(downloadinfo);
        } catch (SQLException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(DownloadSql.class.getSimpleName(), e);
            }
        }
    }

    /**
     * update download task values by id
     */
    public void updateStatus(int privateFileId, int status) {
        // Example: updateStatus(7, DownloadInfo.STATUS_PAUSE) loads row 7, sets its status to 4
        // and writes it back; if row 7 does not exist nothing is written.
        DownloadInfo downloadInfo = queryById(privateFileId);
        if (downloadInfo != null) {
            downloadInfo.setStatus(status);
            this.update(downloadInfo);
        }
    }

    public void updateFileSize(int privateFileId, long size) {
        DownloadInfo downloadInfo = queryById(privateFileId);
        if (downloadInfo != null) {
            downloadInfo.setFilesize(size);
            this.update(downloadInfo);
        }
    }

    public void updateFileName(int privateFileId, String name) {
        DownloadInfo downloadInfo = queryById(privateFileId);
        if (downloadInfo != null) {
            downloadInfo.setFileName(name);
            this.update(downloadInfo);
        }
    }

    public void updateFileDir(int privateFileId, String dir) {
        DownloadInfo downloadInfo = queryById(privateFileId);
        if (downloadInfo != null) {
            downloadInfo.setFiledir(dir);
            this.update(downloadInfo);
        }
    }

    /**
     * The Integer is unboxed into setDownlength, so passing null throws a NullPointerException
     * whenever the row exists.
     */
    public void updateDownloadLength(int privateFileId, Integer downloadlength) {
        DownloadInfo downloadInfo = queryById(privateFileId);
        if (downloadInfo != null) {
            downloadInfo.setDownlength(downloadlength);
            this.update(downloadInfo);
        }
    }

    /**
     * get all download task
     */
    public List<DownloadInfo> getAllApp() {
        List<DownloadInfo> downloadInfos = null;
        try {
            downloadInfos = taskDao.queryForAll();
        } catch (SQLException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(DownloadSql.class.getSimpleName(), e);
            }
        }

        if (downloadInfos != null) {
            // Routes the rows through a HashSet and refills the same list, so the returned order
            // follows the set's iteration order, not the query's; duplicates are judged by
            // DownloadInfo's equals and hashCode.
            Set<DownloadInfo> mdownloadInfoHashSet = new HashSet<DownloadInfo>(downloadInfos);
            // 清空列表
            downloadInfos.clear();
            // 重新添加全部不重复的下载信息
            downloadInfos.addAll(mdownloadInfoHashSet);
        }
        return downloadInfos;
    }

    /**
     * get download data By private File Id or app pkName
     */

    public Integer getDownloadLengthData(int privateFileId) {
        DownloadInfo downloadInfo = queryById(privateFileId);
        if (downloadInfo != null) {
            return downloadInfo.getDownlength();
        }
        // A missing row returns 0, the same value as a stored length of 0.
        return 0;
    }

    public boolean isExist(int privateFileId) {
        // A SQL error also makes this false, since queryById returns null in that case.
        DownloadInfo downloadInfo = queryById(privateFileId);
        if (downloadInfo != null) {
            return true;
        }
        return false;
    }

    public long getCreateTime(int privateFileId) {
        DownloadInfo downloadInfo = queryById(privateFileId);
        if (downloadInfo != null) {
            return downloadInfo.getCreatetime();
        }
        return 0;
    }

    public DownloadInfo getDownloadData(int privateFileId) {
        return queryById(privateFileId);
    }

    public int getStatus(int privateFileId) {
        DownloadInfo downloadInfo = queryById(privateFileId);
        if (downloadInfo != null) {
            return downloadInfo.getStatus();
        }
        // STATUS_DEFAULT (11) stands in for a missing row here.
        return DownloadInfo.STATUS_DEFAULT;
    }

    public long getFileSize(int privateFileId) {
        DownloadInfo downloadInfo = queryById(privateFileId);
        if (downloadInfo != null) {
            return downloadInfo.getFilesize();
        }
        return 0;
    }

    public String getFileName(int privateFileId) {
        DownloadInfo downloadInfo = queryById(privateFileId);
        if (downloadInfo != null) {
            return downloadInfo.getFileName();
        }
        // A missing row gives an empty string, as do getFileName by package and getFileDir.
        return "";
    }

    public String getFileName(String packagename) {
        List<DownloadInfo> downloadInfos = null;
        try {
            // queryForEq returns every row with this package name; only the first row's file name
            // is used.
            downloadInfos = taskDao.queryForEq(DownloadInfo.PACKAGENAME, packagename);
        } catch (SQLException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        }
        if (downloadInfos != null && downloadInfos.size() > 0) {
            return downloadInfos.get(0).getFileName();
        }
        return "";
    }

    public String getFileDir(int privateFileId) {
        DownloadInfo downloadInfo = queryById(privateFileId);
        if (downloadInfo != null) {
            return downloadInfo.getFiledir();
        }
        return "";
    }
}
