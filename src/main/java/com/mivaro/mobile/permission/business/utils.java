package com.mivaro.mobile.permission.business;

import com.mivaro.mobie.ebuy.encrypt.AESUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * Keys of the business-permission answers are stored encrypted (URL-safe AES text), so the
 * preferences file does not show which module was granted what.
 */
class utils {

    private utils() {
    }

    /** The encrypted key; the plain key if encryption fails, so a lookup still finds one place. */
    static String encodeAESBase64UrlSafe(String key) {
        try {
            return AESUtils.encodeAESBase64UrlSafe(key);
        } catch (Exception e) {
            SuningLog.e("SNBusinessPermission", e.getMessage());
            return key;
        }
    }
}
