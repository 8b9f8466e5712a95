/*
 * Four void request methods, implemented by EditPickupModelImpl, each taking its parameters as a
 * string map.
 */
package com.mivaro.proprietary.ui.address.model;

import java.util.Map;

/**
 * 通过网络请求获取自提地址数据
 */
public interface IEditPickupModel {
    void addAddress(Map<String, String> paramsMap);

    void deleteAddress(Map<String, String> paramsMap);

    void addMoreAddress(Map<String, String> parmsMap);

    void deleteMoreAddress(Map<String, String> parmsMap);
}
