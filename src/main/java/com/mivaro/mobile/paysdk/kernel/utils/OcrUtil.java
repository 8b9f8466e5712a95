/*
 * Offers a static entry point that takes a context and an OcrCallback, which reports an int code
 * and a card-number string.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;

/**
 * 拍照识银行卡
 */
public class OcrUtil {
	public static void ocrScanBankCard(final Context context, final OcrCallback callback) {
    }
    
    public interface OcrCallback {
		public void update(int code, String cardNumber);
	}
}
