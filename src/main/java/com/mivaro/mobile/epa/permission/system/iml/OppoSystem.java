package com.mivaro.mobile.epa.permission.system.iml;

public class OppoSystem extends AbstractAndroidSystem {

    @Override
    public String androidOperateSystemName() {
        return "oppo";
    }
}
