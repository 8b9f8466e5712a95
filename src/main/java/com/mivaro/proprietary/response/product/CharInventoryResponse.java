/*
 * Updates the inventory flag of SubCodeItemDto entries supplied by the caller from a JSON array of
 * inventory records, then sends GET_CHAR_INVENTORY_SUCCESS with no payload. setList must be called
 * before the response arrives, because the list is changed in place and is the only way the result
 * reaches the caller. A null array, a missing list, a transport error or an exception sends
 * GET_CHAR_INVENTORY_FAILURE.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.product.SubCodeItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CharInventoryResponse extends BaseDataResponse<JSONArray> {

    /**
     * Held by reference from setList; its entries are changed here, but nothing is added to or
     * removed from the list.
     */
    private List<SubCodeItemDto> allDtos;

    public void setList(List<SubCodeItemDto> allDtos) {
        this.allDtos = allDtos;
    }

    public CharInventoryResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_CHAR_INVENTORY_FAILURE);
    }

    @Override
    public void onResponse(JSONArray jsonObject) {

        try {

            if (jsonObject != null && allDtos != null) {
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONObject obj = jsonObject.optJSONObject(i);

                    if (obj != null) {

                        String cmmdtyCode = obj.optString("cmmdtyCode");// 子码
                        for (int j = 0; j < allDtos.size(); j++) {
                            // Matching is by substring. A record whose cmmdtyCode is
                            // "000000000123456" updates every entry with partNumber "123456", so
                            // one record can update several entries, and a later record overwrites
                            // an earlier one for the same entry. A null part number makes indexOf
                            // throw, which ends in the failure path.
                            if (cmmdtyCode.indexOf(allDtos.get(j).getPartNumber()) > -1) {
                                String invStatus = obj.optString("invStatus");
                                // 库存状态为 "1" 或 "4" 时视为有货
                                if ("1".equals(invStatus) || "4".equals(invStatus)) {
                                    allDtos.get(j).setHasInventory(true);
                                } else {
                                    allDtos.get(j).setHasInventory(false);
                                }
                            }
                        }
                    }
                }

                // Success is sent even when no record matched any entry; in that case the flags
                // keep their prior values.
                sendEmptyMessage(ZsHandleMessage.GET_CHAR_INVENTORY_SUCCESS);

            } else {
                sendEmptyMessage(ZsHandleMessage.GET_CHAR_INVENTORY_FAILURE);
            }

        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_CHAR_INVENTORY_FAILURE);
        }

    }
}
