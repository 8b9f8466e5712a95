/*
 * Supplies fixed color ints parsed from hex strings, plus a theme color chosen by a stored flag.
 * Several getters parse the same string, so the background and font red getters return equal
 * values, as do the light gray and category light black getters.
 */
package com.mivaro.proprietary.common.utils;

import android.graphics.Color;

import com.mivaro.proprietary.ui.app.ZSGlobleData;

public class ZSThem {

    // 深红
    public static int getBackgroundRedColor() {
        return Color.parseColor("#E5432E");
    }

    public static int getFontLightGrayColor() {
        return Color.parseColor("#777777");
    }

    public static int getFontLightGrayColorA() {
        return Color.parseColor("#999999");
    }

    public static int getFontLightYelloColor() {
        return Color.parseColor("#FFCBAB");
    }

    // 深黑
    public static int getFontBlackColor() {
        return Color.parseColor("#333333");
    }

    // 白色
    public static int getFontWhiteColor() {
        return Color.parseColor("#FFFFFF");
    }

    //分类  浅黑
    public static int getFontCategoryLightBlackColor() {
        return Color.parseColor("#777777");
    }

    //浅黑
    public static int getFontLightBlackColor() {
        return Color.parseColor("#666666");
    }

    // 深蓝  分支主标准色
    public static int getFontBlueColor() {
        return Color.parseColor("#007AFF");
    }

    // 深红
    public static int getFontRedColor() {
        return Color.parseColor("#E5432E");
    }


    public static int getThemColor() {

        // The zsThemType preference defaults to false, so the blue font color is returned until
        // the flag is stored as true.
        boolean themType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);

        if (themType) {
            return getFontRedColor();
        } else {
            return getFontBlueColor();
        }

    }


}
