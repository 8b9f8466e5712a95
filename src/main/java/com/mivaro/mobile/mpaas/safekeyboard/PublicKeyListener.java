/*
 * Receives the public-key response. On code "0000" it decrypts the hex "responseData" field with
 * AESEncrypt and stores the result in the shared static SNSafeKeyboard.publicKey, which
 * isInitialize checks. Any other code is shown as a toast and reported with its message.
 */
package com.mivaro.mobile.mpaas.safekeyboard;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.symencrypt.AESEncrypt;
import com.mivaro.mobile.mpaas.safekeyboard.util.ErrorReporter;
import com.mivaro.mobile.mpaas.safekeyboard.util.Logger;

import org.json.JSONException;

class PublicKeyListener implements Response.Listener<NetworkBean> {

    final Context context;

    final SNSafeKeyboard keyboard;

    PublicKeyListener(SNSafeKeyboard keyboard, Context context) {
        this.keyboard = keyboard;
        this.context = context;
    }

    @Override
    public void onResponse(NetworkBean networkBeanResult) {
        if ("0000".equals(networkBeanResult.getResponseCode())) {
            try {
                // The static field is overwritten even when decryption yields an empty or null
                // value, in which case isInitialize stays false and "0002" is reported.
                SNSafeKeyboard.publicKey = AESEncrypt.decryptHex("YOUR_AES_KEY", networkBeanResult.getResult().getString("responseData"));
                if (TextUtils.isEmpty(SNSafeKeyboard.publicKey)) {
                    ErrorReporter.report("0002", "公钥解密失败");
                }
            } catch (JSONException e) {
                // A missing or malformed "responseData" field is only logged: publicKey keeps its
                // previous value and no error is reported.
                Logger.logException(e);
            }
        } else {
            Toast.makeText(context, networkBeanResult.getResponseMsg(), Toast.LENGTH_SHORT).show();
            ErrorReporter.report("UNKOWN", networkBeanResult.getResponseMsg());
        }
    }
}
