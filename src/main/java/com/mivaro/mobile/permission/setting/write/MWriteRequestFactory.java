package com.mivaro.mobile.permission.setting.write;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mivaro.mobile.permission.setting.Setting;
import com.mivaro.mobile.permission.source.Source;

/**
 * From Android 6 on the user grants writing the settings on the system's page for this app.
 */
public class MWriteRequestFactory implements Setting.SettingRequestFactory {

    @Override
    public WriteRequest create(final Source source) {
        return new WriteRequest() {
            @Override
            public void start() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + source.getContext().getPackageName()));
                source.startActivity(intent);
            }
        };
    }
}
