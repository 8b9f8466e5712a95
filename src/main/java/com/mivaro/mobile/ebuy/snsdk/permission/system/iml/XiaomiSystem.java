package com.mivaro.mobile.ebuy.snsdk.permission.system.iml;

public class XiaomiSystem extends AbstractAndroidSystem {

    @Override
    public String androidOperateSystemName() {
        return "xiaomi";
    }
}
