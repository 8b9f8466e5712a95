package com.mivaro.proprietary.ui.centerorder.model;

import java.util.HashMap;

/**
 * @类名：版本更新介绍model层接口文件
 */

public interface IVersionIntroduceModel {
    /**
     * 请求版本介绍信息
     */
    void queryVersionInfoFromNet(HashMap<String, String> mMoreFields);
}
