package com.valvavex.net.cn.service;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Description 需要从网络加载数据的类，继承此接口，实现方法。
 */
public interface RequestDataService<T> {
    /**
     * 定义请求url地址
     */
    String initUrl();

    /**
     * 定义请求方式
     */
    int initRequestMethod();

    /**
     * 定义请求参数
     */
    Map<String, String> initRequestParams();

    /**
     * 定义请求头参数
     */
    Map<String, String> initRequestHeader();

    /**
     * 定义返回数据类型【Gson】
     */
    TypeToken<T> initTypeToken();

    /**
     * 定义返回数据类型【Fastjson】
     */
    Class<T> initClass();
}
