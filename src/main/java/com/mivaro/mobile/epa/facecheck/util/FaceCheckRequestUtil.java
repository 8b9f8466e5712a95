package com.mivaro.mobile.epa.facecheck.util;

import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 人脸核查请求的表单报文与请求头
 */
public class FaceCheckRequestUtil {

    /** key=value&key=value；值按原样拼接（调用方已按需编码） */
    public static String paramstoString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }

    /** 请求头带上发起方（sourceType）和业务模块名，取自 FaceCheckModuleInfo */
    public static void addRequestHeader(NetworkBeanRequest request) {
        Map<String, String> headers = new HashMap<>();
        if (FaceCheckModuleInfo.getSourceType() != null) {
            headers.put("sourceType", FaceCheckModuleInfo.getSourceType().getResult());
        }
        if (FaceCheckModuleInfo.getVersion() != null) {
            headers.put("moduleName", FaceCheckModuleInfo.getVersion());
        }
        request.setHeaders(headers);
    }
}
