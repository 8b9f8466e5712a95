/*
 * Process-wide holder of shared objects. It keeps shared preferences and the database session,
 * both filled by BaseApplication.onCreate. It also holds the current hot-check and version data, a
 * login callback, an update service connection and a DeviceFpInter, which other code sets directly
 * on the public fields.
 */
package com.mivaro.proprietary.ui.app;

import android.content.ServiceConnection;

import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.mivaro.fpinterface.DeviceFpInter;
import com.mivaro.proprietary.common.model.more.HotCheckDto;
import com.mivaro.proprietary.common.model.update.AppVersionBean;
import com.mivaro.proprietary.greendao.gen.DaoSession;
import com.mivaro.proprietary.ui.login.model.LoginCallBack;

public class ZSGlobleData {

    public HotCheckDto mCurrentHotDto;
    public AppVersionBean mCurVersionBean;
    public LoginCallBack mLoginCallBack;

    private static ZSGlobleData instance;

    public DaoSession daoSession;

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public ServiceConnection mUpdateConnection;

    public SharePreferenceUtil mSharePref;

    /**
     * Creates the single instance on the first call; callers that arrive before
     * BaseApplication.onCreate get an object whose preferences and DAO session are still null.
     */
    public static ZSGlobleData getInstance() {
        if (instance == null) {
            instance = new ZSGlobleData();
        }
        return instance;
    }

    public SharePreferenceUtil getmSharePref() {
        return mSharePref;
    }

    public void setmSharePref(SharePreferenceUtil mSharePref) {
        this.mSharePref = mSharePref;
    }

    public DeviceFpInter fpInter;
}
