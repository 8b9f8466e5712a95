/*
 * Parses the address list network response into AddressListItemDto objects and posts the outcome
 * to the Handler given at construction. A success message carries the list. Every other outcome
 * sends the failure code with no data: a network error, a null body, a missing or empty data
 * array, or an array with no usable entries.
 */
package com.mivaro.proprietary.common.manager.address;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListResponse extends BaseDataResponse<JSONObject> {


    public AddressListResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_LIST_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {

            // optJSONArray gives null when data is absent or not an array.
            JSONArray array = response.optJSONArray("data");
            if (array != null && array.length() > 0) {

                List<AddressListItemDto> listItemDtos = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonDto = array.optJSONObject(i);
                    // Entries that are not objects or lack a non-empty code are skipped; missing
                    // text fields become empty strings, and a missing ishot becomes false.
                    if (jsonDto != null && !TextUtils.isEmpty(jsonDto.optString("code"))) {
                        AddressListItemDto item = new AddressListItemDto();
                        item.setCode(jsonDto.optString("code"));
                        item.setCtCode(jsonDto.optString("ctCode"));
                        item.setIshot(jsonDto.optBoolean("ishot"));
                        item.setId(jsonDto.optString("id"));
                        item.setIsmunicipality(jsonDto.optString("ismunicipality"));
                        item.setName(jsonDto.optString("name"));
                        listItemDtos.add(item);
                    }
                }
                // For example, three entries with one missing its code give a two-item success
                // list; if all entries are skipped, failure is sent.
                if (!listItemDtos.isEmpty()) {
                    sendMessage(listItemDtos, ZsHandleMessage.QUERY_ADDRESS_LIST_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_LIST_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_LIST_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_LIST_FAILURE);
        }
    }
}
