/*
 * Turns a JSON address-list response into AddressBean objects and posts the list to the Handler
 * with ADDRESS_LIST_SUC. A network error or any response that fails the success checks sends
 * ADDRESS_LIST_FAILD with no payload instead.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PermanentAddressResponse extends BaseDataResponse<JSONObject> {

    public PermanentAddressResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base class handles the error first; the Handler then gets the failure code alone.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.ADDRESS_LIST_FAILD);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Success needs a non-null object, a true "success" field (optBoolean gives false when it
        // is missing) and a non-empty addressList array. An empty list is reported as failure, not
        // as an empty success.
        if (null != jsonObject && jsonObject.optBoolean("success") && jsonObject.optJSONArray("addressList") != null && jsonObject.optJSONArray("addressList").length() > 0) {
            List<AddressBean> addrList = new ArrayList<>();
            JSONArray addrArray = jsonObject.optJSONArray("addressList");
            for (int i = 0; i < addrArray.length(); i++) {
                JSONObject json = addrArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the posted list can be shorter
                // than the array, or even empty.
                if (json != null) {
                    AddressBean addressBean = new AddressBean();
                    // optString returns an empty string for a missing key, so absent fields become
                    // "" rather than null.
                    addressBean.setAddressID(json.optString("addressID"));
                    addressBean.setProvinceName(json.optString("provinceName"));
                    addressBean.setProvWCSCode(json.optString("provWCSCode"));
                    addressBean.setReciverProvince(json.optString("reciverProvince"));
                    addressBean.setCityName(json.optString("cityName"));
                    addressBean.setCityWCSCode(json.optString("cityWCSCode"));
                    addressBean.setReciverCity(json.optString("reciverCity"));
                    addressBean.setDistrictName(json.optString("districtName"));
                    addressBean.setDistWCSCode(json.optString("distWCSCode"));
                    addressBean.setReciverDistrict(json.optString("reciverDistrict"));
                    addressBean.setTownName(json.optString("townName"));
                    addressBean.setTownWCSCode(json.optString("townWCSCode"));
                    addressBean.setReciverTown(json.optString("reciverTown"));
                    addressBean.setReceiverName(json.optString("receiverName"));
                    addressBean.setReceiverMobile(json.optString("receiverMobile"));
                    addressBean.setReciverDetailAddress(json.optString("reciverDetailAddress"));
                    addressBean.setDeliveryRegionCode(json.optString("deliveryRegionCode"));
                    // The ship mode is set to "01" for every address and is not read from the
                    // JSON.
                    addressBean.setShipMode("01");
                    addressBean.setFailAddrFlag(json.optString("failAddrFlag"));
                    addressBean.setAddrTag(json.optString("addrTag"));
                    addrList.add(addressBean);
                }
            }

            // The payload is the List of AddressBean in array order.
            sendMessage(addrList, ZsHandleMessage.ADDRESS_LIST_SUC);
        } else {
            sendEmptyMessage(ZsHandleMessage.ADDRESS_LIST_FAILD);
        }
    }
}
