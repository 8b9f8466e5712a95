package com.mivaro.mobile.paysdk.kernel.utils.net;

/**
 * 网络请求结果回调，失败时回调 null 或带错误的 bean
 */
public interface NetDataListener<T> {
    void onUpdate(T t);
}
