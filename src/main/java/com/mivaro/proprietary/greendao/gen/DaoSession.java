package com.mivaro.proprietary.greendao.gen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session over the app's database: one Dao per entity, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final BarCodeScanDao barCodeScanDao;
    private final DownloadDtoDao downloadDtoDao;
    private final FavorInfoDao favorInfoDao;
    private final SearchHistoryDao searchHistoryDao;
    private final SubsribeDtoDao subsribeDtoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        barCodeScanDao = new BarCodeScanDao(config(daoConfigMap, BarCodeScanDao.class, type), this);
        downloadDtoDao = new DownloadDtoDao(config(daoConfigMap, DownloadDtoDao.class, type), this);
        favorInfoDao = new FavorInfoDao(config(daoConfigMap, FavorInfoDao.class, type), this);
        searchHistoryDao = new SearchHistoryDao(config(daoConfigMap, SearchHistoryDao.class, type), this);
        subsribeDtoDao = new SubsribeDtoDao(config(daoConfigMap, SubsribeDtoDao.class, type), this);
        registerDao(com.mivaro.proprietary.common.db.db.bean.BarCodeScan.class, barCodeScanDao);
        registerDao(com.mivaro.proprietary.common.db.db.bean.DownloadDto.class, downloadDtoDao);
        registerDao(com.mivaro.proprietary.common.db.db.bean.FavorInfo.class, favorInfoDao);
        registerDao(com.mivaro.proprietary.common.db.db.bean.SearchHistory.class, searchHistoryDao);
        registerDao(com.mivaro.proprietary.common.db.db.bean.SubsribeDto.class, subsribeDtoDao);
    }

    /** A copy of the master's config for this session, with its own identity scope. */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public BarCodeScanDao getBarCodeScanDao() {
        return barCodeScanDao;
    }

    public DownloadDtoDao getDownloadDtoDao() {
        return downloadDtoDao;
    }

    public FavorInfoDao getFavorInfoDao() {
        return favorInfoDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public SubsribeDtoDao getSubsribeDtoDao() {
        return subsribeDtoDao;
    }
}
