package com.mivaro.mobile.ebuy.snsdk.permission.system.iml;

public class MeizuSystem extends AbstractAndroidSystem {

    @Override
    public String androidOperateSystemName() {
        return "meizu";
    }
}
