package com.mivaro.mobile.ebuy.snsdk.permission.system.iml;

public class OppoSystem extends AbstractAndroidSystem {

    @Override
    public String androidOperateSystemName() {
        return "oppo";
    }
}
