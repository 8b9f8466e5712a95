/*
 * Chooses a device-specific AndroidSystem from the manufacturer string the platform reports,
 * falling back to a generic implementation named after that manufacturer.
 */
package com.mivaro.mobile.epa.permission;

import android.os.Build;

import com.mivaro.mobile.epa.permission.system.AndroidSystem;
import com.mivaro.mobile.epa.permission.system.iml.AbstractAndroidSystem;
import com.mivaro.mobile.epa.permission.system.iml.HuaweiSystem;
import com.mivaro.mobile.epa.permission.system.iml.MeizuSystem;
import com.mivaro.mobile.epa.permission.system.iml.OppoSystem;
import com.mivaro.mobile.epa.permission.system.iml.SamsungSystem;
import com.mivaro.mobile.epa.permission.system.iml.SmartisanSystem;
import com.mivaro.mobile.epa.permission.system.iml.VivoSystem;
import com.mivaro.mobile.epa.permission.system.iml.XiaomiSystem;

import java.util.Locale;

/**
 * <pre>
 *     desc  : AndroidSystem工厂类
 * </pre>
 */
public class AndroidSystemFactory {

  /**
   * Package-private, so only classes in this package can instantiate the factory.
   */
  AndroidSystemFactory() {}

  static AndroidSystem findAndroidSystem() {
    AbstractAndroidSystem system;
    // Locale.ENGLISH keeps matching independent of the device locale; for example, "HUAWEI"
    // becomes "huawei" even under a Turkish locale.
    switch (Build.MANUFACTURER.toLowerCase(Locale.ENGLISH)) {
      case "huawei":
        system = new HuaweiSystem();
        break;
      case "xiaomi":
        system = new XiaomiSystem();
        break;
      case "samsung":
        system = new SamsungSystem();
        break;
      case "meizu":
        system = new MeizuSystem();
        break;
      case "oppo":
        system = new OppoSystem();
        break;
      case "vivo":
        system = new VivoSystem();
        break;
      case "smartisan":
        system = new SmartisanSystem();
        break;
      default:
        // Any other manufacturer gets an anonymous subclass that reports its own lowercased name.
        system = new AbstractAndroidSystem() {
          @Override
          public String androidOperateSystemName() {
            return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
          }
        };
    }
    // Each call builds a new instance; nothing is cached.
    return system;
  }
}
