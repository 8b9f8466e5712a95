/*
 * Parses a category menu reply into CmsCategoryDto objects and hands the list to the handler. Each
 * element of fpCategoryList that is a JSON object becomes one DTO, with its code, name and level
 * copied as strings. The success message carries the list. A null body, an isSuccess flag that is
 * false or missing, a missing or empty array, or an array with no usable objects all end in the
 * same empty failure message, and so do network errors.
 */
package com.mivaro.proprietary.response.cms;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cms.CmsCategoryDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryMenuResponse extends BaseDataResponse<JSONObject> {

    public CategoryMenuResponse(Handler handler, BaseCookieRequestData cookieRequestData) {
        super(handler, cookieRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_CATEGORY_LIST_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        // The list stays empty unless at least one array element parses, and that emptiness alone
        // decides the outcome at the end.
        List<CmsCategoryDto> categoryDtoList = new ArrayList<>();
        CmsCategoryDto dto;
        JSONObject jsonObject;
        // The null check comes first and returns, so the optBoolean call below never runs on a
        // null reply.
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.QUERY_CATEGORY_LIST_FAILURE);
            return;
        }
        if (response.optBoolean("isSuccess")) {
            if (response.optJSONArray("fpCategoryList") != null && response.optJSONArray("fpCategoryList").length() > 0) {
                JSONArray jsonArray = response.optJSONArray("fpCategoryList");
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    // optJSONObject returns null for elements that are not objects, such as a bare
                    // string or number. Those elements are skipped and the rest are still read in
                    // order.
                    jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        dto = new CmsCategoryDto();
                        // optString turns a missing field into "", so a DTO can hold empty strings
                        // instead of null. level is read as text even when the server sends a
                        // number.
                        String categoryCode = jsonObject.optString("categoryCode");
                        String categoryName = jsonObject.optString("categoryName");
                        String level = jsonObject.optString("level");
                        dto.setCategoryCode(categoryCode);
                        dto.setCategoryName(categoryName);
                        dto.setLevel(level);
                        categoryDtoList.add(dto);
                    }
                }
            }
        }
        // A successful reply that yields no categories is reported as a failure, the same as a
        // failed request.
        if (!categoryDtoList.isEmpty()) {
            sendMessage(categoryDtoList, ZsHandleMessage.QUERY_CATEGORY_LIST_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_CATEGORY_LIST_FAILURE);
        }
    }

}
