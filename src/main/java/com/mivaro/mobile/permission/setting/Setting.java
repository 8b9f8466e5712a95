/*
 * Chooses a write-request factory once, when the class loads, based on whether the API level is at
 * least M. write() then hands each Setting's wrapped Source to that factory, so callers get a
 * WriteRequest without checking the platform version themselves.
 */
package com.mivaro.mobile.permission.setting;

import android.os.Build;

import com.mivaro.mobile.permission.setting.write.LWriteRequestFactory;
import com.mivaro.mobile.permission.setting.write.MWriteRequestFactory;
import com.mivaro.mobile.permission.setting.write.WriteRequest;
import com.mivaro.mobile.permission.source.Source;

/**
 * 系统设置入口
 */
public class Setting {

    /**
     * Shared by every Setting instance and fixed for the life of the process, since the API level
     * cannot change at runtime.
     */
    private static final SettingRequestFactory SETTING_REQUEST_FACTORY;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SETTING_REQUEST_FACTORY = new MWriteRequestFactory();
        } else {
            SETTING_REQUEST_FACTORY = new LWriteRequestFactory();
        }
    }

    private Source mSource;

    public Setting(Source source) {
        this.mSource = source;
    }

    /**
     * Write request.
     *
     * @return {@link WriteRequest}.
     */
    public WriteRequest write() {
        return SETTING_REQUEST_FACTORY.create(mSource);
    }


    public interface SettingRequestFactory {

        WriteRequest create(Source source);
    }

}
