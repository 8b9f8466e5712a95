/*
 * Copies the qrCode and shortUrl strings of a JSON reply into a NeedsQrcodeDto and sends it with
 * the success code. Only the success flag decides the outcome, so either string may be empty on
 * success. A null reply or a Volley error sends an empty failure message.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 
 * @category 获取分享链接二维码
 */
public class NeedsQrInfoResponse extends BaseDataResponse<JSONObject> {
	public NeedsQrInfoResponse(final Handler handler,
			final BaseCookieRequestData request) {
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_QRCODE_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			boolean success = response.optBoolean("success");
			String qrCode = response.optString("qrCode");
			String shortUrl = response.optString("shortUrl");
			String errorMsg = response.optString("errorMsg");
			if (success) {
				NeedsQrcodeDto needsQrcodeDto = new NeedsQrcodeDto();
				needsQrcodeDto.setQrCode(qrCode);
				needsQrcodeDto.setShortUrl(shortUrl);
				sendMessage(needsQrcodeDto, ZsHandleMessage.QUERY_NEEDS_QRCODE_SUCCESS);
			} else {
				// On a false flag the server's errorMsg travels with the failure code. Receivers
				// of that code therefore get a String on this path and no object on the others.
				sendMessage(errorMsg, ZsHandleMessage.QUERY_NEEDS_QRCODE_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_QRCODE_FAILURE);
		}
	}
}
