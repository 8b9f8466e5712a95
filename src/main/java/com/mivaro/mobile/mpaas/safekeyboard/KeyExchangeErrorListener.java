/*
 * Handles a failed public-key request by resending it through the keyboard with the same base URL,
 * headers and context, or by reporting error "0001" once the keyboard's request counter has
 * reached its limit.
 */
package com.mivaro.mobile.mpaas.safekeyboard;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.mpaas.safekeyboard.util.ErrorReporter;

import java.util.Map;

class KeyExchangeErrorListener implements Response.ErrorListener {


    final Context context;
    /**
     * Holds the base host, not the full request URL, because applyForRelatedData appends the path
     * and version again on each retry.
     */
    final String requestUrl;
    final SNSafeKeyboard keyboard;
    final Map headers;

    KeyExchangeErrorListener(SNSafeKeyboard keyboard, String requestUrl, Map headers, Context context) {
        this.keyboard = keyboard;
        this.requestUrl = requestUrl;
        this.headers = headers;
        this.context = context;
    }

    /**
     * requestTimes is raised before each send, so with a limit of 3 the first two failures retry
     * and the third is reported.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // retry until three requests have been made
        if (keyboard.requestTimes < SNSafeKeyboard.MAX_RESUEST_TIMES)
            keyboard.applyForRelatedData(requestUrl, headers, context);
        else
            ErrorReporter.report("0001", "密钥交换失败");
    }
}
