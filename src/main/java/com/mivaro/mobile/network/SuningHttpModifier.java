/*
 * Implements the HttpModifier hooks that adjust a request's URL, headers and body, and the
 * response body. Body encryption depends on SuningCaller's global encrypt switch together with
 * per-task flags. With the switch off, only an IMEI parameter in a form list is encrypted. With it
 * on, a string body may be wrapped whole and a response-encryption flag appended. Responses are
 * decrypted only when the X-Response-Security header marks them.
 */
package com.mivaro.mobile.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobie.ebuy.encrypt.AESUtils;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.modify.HttpModifier;
import com.mivaro.mobile.ebuy.snsdk.net.modify.RequestUrlModifier;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Title: SuningHttpModifier Description: 网络请求数据加入，加密
 */
public class SuningHttpModifier implements HttpModifier {
    private static final String X_Response_Security = "X-Response-Security";
    private static final String _X_RESP_FLAG_ = "_x_resp_flag_=1";
    private static final String _X_REQ_BLOCK_ = "_x_req_block_";
    private Context mContext;

    public SuningHttpModifier(Context context) {
        this.mContext = context;
    }

    @Override
    public String modifyRequestUrl(SuningNetTask suningNetTask, String url) {
        RequestUrlModifier requestUrlModifier = SuningCaller.getInstance().getRequestUrlModifier();
        // Without a registered RequestUrlModifier, the URL passes through unchanged.
        return requestUrlModifier != null ? requestUrlModifier.modifyRequestUrl(url) : url;
    }

    @Override
    public Map<String, String> modifyRequestHeaders(SuningNetTask suningNetTask, Map<String, String> map) {
        if (suningNetTask != null) {
            // The map is changed in place and returned. The page name is added only when a task is
            // given, while the User-Agent is always set.
            map.put(SuningCaller.getInstance().getPageHeaderKey(), suningNetTask.getTaskRecorder().getTaskPageName());
        }
        map.put("User-Agent", SuningCaller.getInstance().getUserAgent());
        return map;
    }

    @Override
    public List<NameValuePair> modifyRequestBody(SuningNetTask suningNetTask, List<NameValuePair> list) {
        // 整体加密开启时不单独加密IMEI参数
        if (SuningCaller.getInstance().isEncryptEnable()) {
            return list;
        }

        if (list != null && !list.isEmpty()) {
            NameValuePair pair = null;
            // Only the first IMEINameValuePair is handled; any later ones stay as they are.
            for (NameValuePair item : list) {
                if (item instanceof IMEINameValuePair) {
                    pair = item;
                    break;
                }
            }
            if (pair != null) {
                String encryptValue = this.encrypt(pair.getValue());
                // On an empty value or failed encryption the list is left untouched. Otherwise the
                // encrypted pair moves to the end of the list, followed by recFlag=1.
                if (encryptValue != null) {
                    list.remove(pair);
                    list.add(new BasicNameValuePair(pair.getName(), encryptValue));
                    list.add(new BasicNameValuePair("recFlag", "1"));
                }
            }
        }
        return list;
    }

    @Override
    public String modifyRequestBody(SuningNetTask suningNetTask, String data) {
        if (suningNetTask == null) {
            return data;
        }

        boolean encryptEnabled = SuningCaller.getInstance().isEncryptEnable();

        // With both task flags and the switch on, a=1 becomes _x_req_block_=<encoded cipher
        // text>&_x_resp_flag_=1, while an empty body becomes just _x_resp_flag_=1.
        if (!TextUtils.isEmpty(data) && suningNetTask.encryptRequestBody() && encryptEnabled) {
            String encryptData = this.encryptAndEncode(data);
            if (encryptData != null) {
                // If encryption returns null, data stays as given, and only the response-flag step
                // below applies.
                data = _X_REQ_BLOCK_ + "=" + encryptData;
            }
        }

        if (suningNetTask.encryptResponseBody() && encryptEnabled) {
            if (TextUtils.isEmpty(data)) {
                data = _X_RESP_FLAG_;
            } else {
                data += "&" + _X_RESP_FLAG_;
            }
        }

        return data;
    }

    @Override
    public String modifyResponseBody(SuningNetTask suningNetTask, Map<String, String> headerFields, String s) {
        // The header value must be exactly "1", and the key is looked up by a plain Map.get.
        if (headerFields != null && "1".equals(headerFields.get(X_Response_Security))) {
            return AESUtils.urlSafeDecodeBase64AES(s);
        }
        return s;
    }

    /**
     * Returns null for empty input or on any encryption exception, and callers treat null as
     * leaving the value alone.
     */
    private String encrypt(String string) {
        if (!TextUtils.isEmpty(string)) {
            try {
                return AESUtils.encodeAESBase64UrlSafe(string);
            } catch (Exception e) {
                SuningLog.e(e.toString());
            }
        }
        return null;
    }

    private String encryptAndEncode(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                // The cipher text is URL-encoded in UTF-8 because it becomes the value of a
                // key=value body.
                return URLEncoder.encode(AESUtils.encodeAESBase64UrlSafe(data), "utf-8");
            } catch (Exception e) {
                SuningLog.e(e.toString());
            }
        }
        return null;
    }
}
