/*
 * Holds switch beans in a static map keyed by module key, filled by setProperties and looked up by
 * key. getFaceOcrSwitch reads one fixed key and turns a missing bean into an empty string.
 */
package com.mivaro.mobile.epa.facecheck.util;

import com.mivaro.mobile.epa.switchmodule.model.ModuleSwitchBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 人脸核查开关工具类
 */
public class FCSwitchUtil {

    private static Map<String, ModuleSwitchBean> mSwitchMap;
    private static final String FIVFaceOcrSwitch = "FIVFaceOcrSwitch";

    /**
     * 设置开关
     * @param beanList
     */
    public static void setProperties(List<ModuleSwitchBean> beanList) {
        // An empty list returns early and keeps the existing map. A non-empty list merges into it,
        // and a repeated key keeps the last bean.
        if (beanList.isEmpty()) {
            return;
        }
        if (mSwitchMap == null) {
            mSwitchMap = new HashMap<>();
        }
        for (ModuleSwitchBean bean : beanList) {
            if (mSwitchMap != null) {
                mSwitchMap.put(bean.getModuleKey(), bean);
            }
        }
    }

    /**
     *从开关中找到对应的key
     * @param key
     * @return
     */
    public static ModuleSwitchBean getSwitchBean(String key) {
        // Returns null until setProperties has stored at least one bean.
        if (mSwitchMap == null || mSwitchMap.isEmpty()) {
            return null;
        }
        return mSwitchMap.get(key);
    }

    /**
     * FaceOcr开关状态
     * @return FaceOcrSwitch
     */
    public static String getFaceOcrSwitch(){
        if (null != getSwitchBean(FIVFaceOcrSwitch)){
           return  getSwitchBean(FIVFaceOcrSwitch).getModuleStatus();
        }else {
            return "";
        }

    }




}
