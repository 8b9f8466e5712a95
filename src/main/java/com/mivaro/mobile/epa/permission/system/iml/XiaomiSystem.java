package com.mivaro.mobile.epa.permission.system.iml;

public class XiaomiSystem extends AbstractAndroidSystem {

    @Override
    public String androidOperateSystemName() {
        return "xiaomi";
    }
}
