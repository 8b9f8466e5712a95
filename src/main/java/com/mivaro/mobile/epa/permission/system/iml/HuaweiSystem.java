package com.mivaro.mobile.epa.permission.system.iml;

public class HuaweiSystem extends AbstractAndroidSystem {

    @Override
    public String androidOperateSystemName() {
        return "huawei";
    }
}
