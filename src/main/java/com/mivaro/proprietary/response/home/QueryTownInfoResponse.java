/*
 * Fills in the street name of an IP-based location and writes it to the SN city cookie through
 * AddressManager. The caller must call setIpQueryModel before the response arrives. If no model is
 * set, the default SN city cookie is written instead, as it is on a network error, a null body,
 * success false or an empty townName.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.address.IpQueryModel;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;

public class QueryTownInfoResponse extends BaseDataResponse<JSONObject> {
	/**
	 * Stays null until setIpQueryModel is called. A null model sends even a successful response to
	 * the default cookie.
	 */
	private IpQueryModel ipQueryModel;

	public void setIpQueryModel(IpQueryModel ipQueryModel) {
		this.ipQueryModel = ipQueryModel;
	}

	public QueryTownInfoResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		AddressManager.setDefaultSNCityCookie();
	}

	@Override
	public void onResponse(JSONObject response) {
		if(response != null) {
			boolean isSuccess = response.optBoolean("success");
			if(isSuccess && ipQueryModel != null) {
				if(!TextUtils.isEmpty(response.optString("townName"))){
					String townName = response.optString("townName");
					// ipClone is the same object as ipQueryModel, not a copy. So setStreetName
					// also changes the model held by this response and by whoever passed it in.
					IpQueryModel ipClone = ipQueryModel;
					ipClone.setStreetName(townName);
					AddressManager.setLocSNCITYCookie(ipClone);
					//此时街道已返回，无需下次轮询再次更新
					ZSGlobleData.getInstance().mSharePref.setBoolean(SpConstants.IS_UPDATE_CITY_DATA,false);
				}else{
					// Success without a townName still falls back to the default cookie.
					// IS_UPDATE_CITY_DATA is left unchanged here.
					AddressManager.setDefaultSNCityCookie();
				}
			} else {
				AddressManager.setDefaultSNCityCookie();
			}
		} else {
			AddressManager.setDefaultSNCityCookie();
		}
	}
}
