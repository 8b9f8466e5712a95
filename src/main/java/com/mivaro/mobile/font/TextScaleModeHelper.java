/*
 * Process-wide singleton that keeps the text scale mode and font scale in SuningSP preferences and
 * applies the scale through DensityUtils. setLastTextScaleMode writes the mode and a matching
 * scale, which getScaleMode and getFontScale read back. The "SuitToOld" preference acts as a
 * master switch: when it is "0", isStandardFontMode returns false and getFontScale returns 1.0
 * whatever is stored.
 */
package com.mivaro.mobile.font;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.util.DensityUtils;

public class TextScaleModeHelper {
    private static volatile TextScaleModeHelper instance;
    private static volatile Handler mainThreadHandler;
    private String lastTextScaleMode;

    private TextScaleModeHelper() {
    }

    /**
     * The whole method holds the class lock, so concurrent first calls create only one instance.
     */
    public static TextScaleModeHelper getInstance() {
        synchronized (TextScaleModeHelper.class) {
            if (instance == null) {
                synchronized (TextScaleModeHelper.class) {
                    if (instance == null) {
                        instance = new TextScaleModeHelper();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * @return 取出字号模式
     */
    public String getScaleMode() {
        // An empty or absent value is replaced with "standard" and written back, so later reads
        // find a stored mode.
        String scaleMode = SuningSP.getInstance().getPreferencesVal("personal_text_scale_mode", "");
        if (TextUtils.isEmpty(scaleMode)) {
            scaleMode = "standard";
            // 保存
            SuningSP.getInstance().putPreferencesVal("personal_text_scale_mode", scaleMode);
        }
        return scaleMode;
    }


    /**
     * @param textScaleMode 本次将要或者已经选中的字体模式
     */
    public void setLastTextScaleMode(String textScaleMode) {
        lastTextScaleMode = textScaleMode;
        // 保存
        SuningSP.getInstance().putPreferencesVal("personal_text_scale_mode", lastTextScaleMode);
        // Only "large" maps to 1.2; every other mode, including null, stores 1.0.
        if ("large".equals(textScaleMode)) {
            SuningSP.getInstance().putPreferencesVal("font_scale", 1.2f);
        } else {
            SuningSP.getInstance().putPreferencesVal("font_scale", 1f);
        }
    }

    /**
     * 是否是标准版界面
     */
    public boolean isStandardFontMode() {
        if (!isOpenFontSwitch()) {
            return false;
        }

        // With the switch on, every mode except "large" counts as standard. "standard" or an
        // unknown value gives true, and "large" gives false.
        String scaleMode = getScaleMode();
        if (scaleMode.equals("standard")) {
            return true;
        }
        return !scaleMode.equals("large");
    }

    /**
     * 获取字体的大小
     */
    public float getFontScale() {
        return isOpenFontSwitch() ? SuningSP.getInstance().getPreferencesVal("font_scale", 1.0f) : 1.0f;
    }

    /**
     * 老年人模式总开关
     * 默认打开字体+老人模式
     */
    public boolean isOpenFontSwitch() {
        // Because the default is "1", the switch is on unless the stored preference is exactly
        // "0".
        return !TextUtils.equals("0", SuningSP.getInstance().getPreferencesVal("SuitToOld", "1"));
    }

    /**
     *  适配字号
     * @param isStandardFontMode 是否适配
     */
    public void setDensity(Application application, Activity activity, boolean isStandardFontMode) {
        // true applies getFontScale, which is 1.2 after "large" was saved with the switch on;
        // false forces 1.0.
        if (isStandardFontMode) {
            DensityUtils.setDensity(application, activity, getFontScale());
        } else {
            DensityUtils.setDensity(application, activity, 1.0f);
        }
    }
}
