package com.mivaro.mobile.epa.permission.system.iml;

public class MeizuSystem extends AbstractAndroidSystem {

    @Override
    public String androidOperateSystemName() {
        return "meizu";
    }
}
