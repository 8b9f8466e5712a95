/*
 * Picks the AndroidSystem implementation for the current device from its manufacturer name, for
 * use in permission handling. Each call builds a new instance, and no result is cached here.
 */
package com.mivaro.mobile.common.permission;

import android.os.Build;

import com.mivaro.mobile.ebuy.snsdk.permission.system.AndroidSystem;
import com.mivaro.mobile.ebuy.snsdk.permission.system.iml.AbstractAndroidSystem;
import com.mivaro.mobile.ebuy.snsdk.permission.system.iml.HuaweiSystem;
import com.mivaro.mobile.ebuy.snsdk.permission.system.iml.MeizuSystem;
import com.mivaro.mobile.ebuy.snsdk.permission.system.iml.OppoSystem;
import com.mivaro.mobile.ebuy.snsdk.permission.system.iml.SamsungSystem;
import com.mivaro.mobile.ebuy.snsdk.permission.system.iml.SmartisanSystem;
import com.mivaro.mobile.ebuy.snsdk.permission.system.iml.VivoSystem;
import com.mivaro.mobile.ebuy.snsdk.permission.system.iml.XiaomiSystem;

/**
 * 查找当前机型的系统类型
 */

public class AndroidSystemFactory {
    public static AndroidSystem findAndroidSystem() {
        AbstractAndroidSystem androidSystem;
        // Build.MANUFACTURER is lowercased before an exact match, so HUAWEI and Huawei both select
        // HuaweiSystem. Names are not trimmed or partially matched, so any extra text falls
        // through to the default case.
        switch (Build.MANUFACTURER.toLowerCase()) {
            case "huawei" :
                androidSystem = new HuaweiSystem();
                break;
            case "xiaomi" :
                androidSystem = new XiaomiSystem();
                break;
            case "samsung" :
                androidSystem = new SamsungSystem();
                break;
            case "meizu" :
                androidSystem = new MeizuSystem();
                break;
            case "oppo" :
                androidSystem = new OppoSystem();
                break;
            case "vivo" :
                androidSystem = new VivoSystem();
                break;
            case "smartisan" :
                androidSystem = new SmartisanSystem();
                break;
            default:
                // Any other manufacturer gets an anonymous AbstractAndroidSystem that overrides
                // only androidOperateSystemName, returning the lowercased manufacturer. Every
                // device therefore receives some implementation, and jumpToSettings then uses
                // whatever the abstract base provides.
                androidSystem = new AbstractAndroidSystem() {
                    @Override
                    public String androidOperateSystemName() {
                        return Build.MANUFACTURER.toLowerCase();
                    }
                };
        }
        return androidSystem;
    }
}
