/*
 * Parses a three-level category tree from raw JSON into NeedsFirstCategoryDto objects. Each
 * first-level object holds NeedsSecondCategoryDto children, built from "secondCategoryList", and
 * each of those holds NeedsThirdCategoryDto children, built from "downGroupList". On success the
 * first-level list is sent with QUERY_NEEDS_CATEGORY_LIST_SUCCESS. A null reply, a failed check or
 * a network error sends QUERY_NEEDS_CATEGORY_LIST_FAILUER without a payload.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.NeedsFirstCategoryDto;
import com.mivaro.proprietary.common.model.corpurchase.NeedsSecondCategoryDto;
import com.mivaro.proprietary.common.model.corpurchase.NeedsThirdCategoryDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NeedsCategoryListResponse extends BaseDataResponse<JSONObject> {
    public NeedsCategoryListResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The base class handles the error first, then the bare failure code follows.
        sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_CATEGORY_LIST_FAILUER);
    }

    @Override
    public void onResponse(JSONObject json) {
        if (json != null) {
            boolean success = json.optBoolean("success");
            String errorCode = json.optString("errorCode");
            JSONArray jsonArray = json.optJSONArray("data");
            // Four conditions lead to failure: success is false, errorCode is not "0", "data" is
            // missing or not an array, or the array is empty. optJSONArray returns null both for a
            // missing key and for a value that is not an array.
            if (!success || !"0".equals(errorCode) || jsonArray == null || jsonArray.length() <= 0) {
                sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_CATEGORY_LIST_FAILUER);
                return;
            }

            // This list can still end up empty if every array entry is something other than a JSON
            // object. It is sent as a success even then.
            List<NeedsFirstCategoryDto> firstCategoryDtoList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject firstCategoryJson = jsonArray.optJSONObject(i);
                // optJSONObject returns null for entries that are not objects, so such entries are
                // skipped without an error.
                if (firstCategoryJson != null) {
                    NeedsFirstCategoryDto firstCategoryDto = new NeedsFirstCategoryDto();
                    firstCategoryDto.setCategoryCode(firstCategoryJson.optString("categoryCode"));
                    firstCategoryDto.setFloorTitle(firstCategoryJson.optString("floorTitle"));

                    List<NeedsSecondCategoryDto> secondCategoryDtoList = new ArrayList<>();
                    JSONArray secondCategoryJsonArray = firstCategoryJson.optJSONArray("secondCategoryList");
                    // A first-level item with no sub-array, or an empty one, still gets an empty
                    // second-level list, not null.
                    if (secondCategoryJsonArray != null && secondCategoryJsonArray.length() > 0) {
                        for (int j = 0; j < secondCategoryJsonArray.length(); j++) {
                            JSONObject secondCategoryJson = secondCategoryJsonArray.optJSONObject(j);
                            if (secondCategoryJson != null) {
                                NeedsSecondCategoryDto secondDto = new NeedsSecondCategoryDto();
                                // The second and third levels use the key spelling "catagroup",
                                // while the first level uses "categoryCode". Each key has to match
                                // the server's JSON exactly.
                                secondDto.setCatagroupCode(secondCategoryJson.optString("catagroupCode"));
                                secondDto.setCatagroupName(secondCategoryJson.optString("catagroupName"));
                                secondDto.setUpCatagroupCode(secondCategoryJson.optString("upCatagroupCode"));
                                secondDto.setLevel(secondCategoryJson.optString("level"));

                                // A new list is made for every second-level item, so children are
                                // never shared between siblings.
                                List<NeedsThirdCategoryDto> downGroupDtoList = new ArrayList<>();
                                JSONArray downGroupJsonArray = secondCategoryJson.optJSONArray("downGroupList");
                                if (downGroupJsonArray != null && downGroupJsonArray.length() > 0) {
                                    for (int k = 0; k < downGroupJsonArray.length(); k++) {
                                        JSONObject thirdCategoryJson = downGroupJsonArray.optJSONObject(k);
                                        // Third-level entries that are not objects are skipped.
                                        // Every field is a string and is "" when its key is
                                        // absent.
                                        if (thirdCategoryJson != null) {
                                            NeedsThirdCategoryDto thirdDto = new NeedsThirdCategoryDto();
                                            thirdDto.setCatagroupCode(thirdCategoryJson.optString("catagroupCode"));
                                            thirdDto.setCatagroupName(thirdCategoryJson.optString("catagroupName"));
                                            thirdDto.setLevel(thirdCategoryJson.optString("level"));
                                            thirdDto.setPriority(thirdCategoryJson.optString("priority"));
                                            thirdDto.setUpCatagroupCode(thirdCategoryJson.optString("upCatagroupCode"));
                                            downGroupDtoList.add(thirdDto);
                                        }
                                    }
                                }
                                // The item is added before its children are set. This works
                                // because the list holds a reference to secondDto, and
                                // setDownGroupList runs on that same object.
                                secondCategoryDtoList.add(secondDto);
                                secondDto.setDownGroupList(downGroupDtoList);
                            }
                        }
                    }

                    // An empty list is set when there were no usable second-level entries, so the
                    // receiver can iterate without a null check.
                    firstCategoryDto.setSecondCategoryList(secondCategoryDtoList);
                    firstCategoryDtoList.add(firstCategoryDto);
                }
            }
            // Items keep the order of the JSON array, minus any skipped entries. For example, data
            // of [obj, 5, obj] gives a list of 2.
            sendMessage(firstCategoryDtoList, ZsHandleMessage.QUERY_NEEDS_CATEGORY_LIST_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_CATEGORY_LIST_FAILUER);
        }
    }
}
