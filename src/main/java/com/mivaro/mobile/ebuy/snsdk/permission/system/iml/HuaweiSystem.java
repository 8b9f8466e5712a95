package com.mivaro.mobile.ebuy.snsdk.permission.system.iml;

public class HuaweiSystem extends AbstractAndroidSystem {

    @Override
    public String androidOperateSystemName() {
        return "huawei";
    }
}
