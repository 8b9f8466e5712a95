/*
 * Keeps module-wide static state: the source type and version stored by setModuleInfo, and a
 * lazily built extras map.
 */
package com.mivaro.mobile.epa.facecheck.util;

import com.mivaro.mobile.epa.kits.common.SourceConfig;

import java.util.HashMap;

public class FaceCheckModuleInfo {

    public static SourceConfig.SourceType sourceType;

    public static String version;

    private static HashMap<String, String> extras;

    public static void setModuleInfo(SourceConfig.SourceType st, String v){
        sourceType = st;
        version = v;
    }

    public static SourceConfig.SourceType getSourceType(){
        return sourceType;
    }

    public static String getVersion(){
        return version;
    }

    public static HashMap<String, String> getGoodsTypeExtras() {
        // Built on the first call with a single fixed GoodsType entry; later calls return the same
        // map instance.
        if(extras == null){
            extras = new HashMap<>();
            extras.put("GoodsType", "99");
        }
        return extras;
    }
}
