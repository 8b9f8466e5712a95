package com.mivaro.mobile.ebuy.snsdk.permission.system.iml;

public class VivoSystem extends AbstractAndroidSystem {

    @Override
    public String androidOperateSystemName() {
        return "vivo";
    }
}
