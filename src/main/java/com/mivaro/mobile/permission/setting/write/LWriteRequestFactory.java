package com.mivaro.mobile.permission.setting.write;

import com.mivaro.mobile.permission.setting.Setting;
import com.mivaro.mobile.permission.source.Source;

/**
 * Before Android 6 writing the settings is granted at install time: nothing to ask.
 */
public class LWriteRequestFactory implements Setting.SettingRequestFactory {

    @Override
    public WriteRequest create(Source source) {
        return new WriteRequest() {
            @Override
            public void start() {
            }
        };
    }
}
