/*
 * Queues the address requests of the more section: the address list, deleting an address and the
 * permanent address list. Each method builds a BaseCookieRequestData from a URL on the SuningUrl
 * singleton and the preferences cached at construction. It binds a response object to the caller's
 * Handler and adds the CustomGsonRequest to VolleyNetService under its own tag; results come back
 * only as Handler messages.
 */
package com.mivaro.proprietary.ui.more.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.response.more.AddressListResponse;
import com.mivaro.proprietary.response.more.EditAddressResponse;
import com.mivaro.proprietary.response.more.PermanentAddressResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

import org.json.JSONObject;

public class AddressModel implements IAddressModel {

	private Context mContext;
	private Handler mHandler;
	private SharePreferenceUtil sharePreferenceUtil;
	
	public AddressModel(Context context,Handler handler){
		mContext = context;
		mHandler = handler;
		sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
	}
	
	@Override
	public void queryAddressListUrl() {
		HashMap<String,String> addressListPms = new HashMap<String,String>();
		// The list query sends fixed parameters, version 2 and callback address, and parses the
		// reply into AddressListBean rather than a generic JSONObject.
		addressListPms.put("version", "2");
    	addressListPms.put("callback", "address");
    	BaseCookieRequestData request = new BaseCookieRequestData(mContext, addressListPms, SuningUrl.getInstance().mAddressListUrl, 1, AddressListBean.class, sharePreferenceUtil);
		AddressListResponse response = new AddressListResponse(mHandler, request);
		CustomGsonRequest customRequest = new CustomGsonRequest(request, response);
		VolleyNetService.getInstance().addRequest(customRequest, "queryAddressListUrl");
	}

	@Override
	public void deleteCenterAddressUrl(HashMap<String, String> stringMap) {
		// The caller's map is passed through unchanged; no keys are added here.
		BaseCookieRequestData request = new BaseCookieRequestData(mContext, stringMap, SuningUrl.getInstance().mMoreDeleteAddressUrl, 1, JSONObject.class, sharePreferenceUtil);
    	EditAddressResponse response = new EditAddressResponse(mHandler,request);
    	CustomGsonRequest customRequest = new CustomGsonRequest(request, response);
    	VolleyNetService.getInstance().addRequest(customRequest, "deleteCenterAddressUrl");
	}

    @Override
    public void queryPermanentList() {
        // Uses the constructor form without a parameter map, so this method supplies no request
        // parameters.
        BaseCookieRequestData request = new BaseCookieRequestData(mContext,SuningUrl.getInstance().permanantAddressList, 0, JSONObject.class, sharePreferenceUtil);
        PermanentAddressResponse response = new PermanentAddressResponse(mHandler, request);
        CustomGsonRequest customRequest = new CustomGsonRequest(request, response);
        VolleyNetService.getInstance().addRequest(customRequest, "queryPermanentList");
    }
}
