package com.mivaro.mobile.ebuy.snsdk.permission.system.iml;

public class SamsungSystem extends AbstractAndroidSystem {

    @Override
    public String androidOperateSystemName() {
        return "samsung";
    }
}
