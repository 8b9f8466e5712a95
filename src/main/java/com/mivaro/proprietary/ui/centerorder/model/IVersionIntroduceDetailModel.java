package com.mivaro.proprietary.ui.centerorder.model;

import java.util.HashMap;

/**
 * @类名：版本更新介绍详情model层接口文件
 */

public interface IVersionIntroduceDetailModel {
    /**
     * 请求版本介绍详情信息
     */
    void queryVersionDetailInfoFromNet(HashMap<String, String> mMoreFields);
}
