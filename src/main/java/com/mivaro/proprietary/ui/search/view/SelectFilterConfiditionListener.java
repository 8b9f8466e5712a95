package com.mivaro.proprietary.ui.search.view;

import com.mivaro.proprietary.common.model.search.SearchCateBean;

import java.util.HashMap;
import java.util.List;

/**
 * 筛选结果
 */
public interface SelectFilterConfiditionListener {

    /**
     * 通过选择之后得出筛选的参数
     * @param paramsMap
     */
    void filterParams(HashMap<String, String> paramsMap, List<SearchCateBean> list);

}
