package com.mivaro.mobile.ebuy.snsdk.permission.system.iml;

public class SmartisanSystem extends AbstractAndroidSystem {

    @Override
    public String androidOperateSystemName() {
        return "smartisan";
    }
}
