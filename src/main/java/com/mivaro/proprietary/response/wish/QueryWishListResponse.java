/*
 * Parses a paged wish list reply into a WishResultDto and posts it with QUERY_WISH_LIST_SUCCESS; a
 * network error, a null reply, a false success flag, an errorCode other than "0" or a missing data
 * object posts the empty QUERY_WISH_LIST_FAILURE. The result carries totalCount and
 * totalPageCount, and its resultObject holds one WishItemDto per JSON object item, each optionally
 * holding WishRecomItemDto entries built from its productWishItemList. An empty page is still
 * posted as success, with a null resultObject, so receivers see success with a null list rather
 * than a failure.
 */
package com.mivaro.proprietary.response.wish;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.wish.WishItemDto;
import com.mivaro.proprietary.common.model.wish.WishRecomItemDto;
import com.mivaro.proprietary.common.model.wish.WishResultDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询预购列表信息
 */
public class QueryWishListResponse extends BaseDataResponse<JSONObject> {
    public QueryWishListResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_WISH_LIST_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            // Missing keys give false and an empty string, both of which fail the check below.
            boolean success = response.optBoolean("success");
            String errorCode = response.optString("errorCode");
            String errorMsg = response.optString("errorMsg");
            JSONObject object = response.optJSONObject("data");
            if (success && "0".equals(errorCode) && object != null) {
                WishResultDto wishResultDto = new WishResultDto();
                // optInt returns 0 for a missing or non-numeric count, which sends the reply down
                // the empty-result branch.
                wishResultDto.setTotalCount(object.optInt("totalCount"));
                wishResultDto.setTotalPageCount(object.optInt("totalPageCount"));
                JSONArray array = object.optJSONArray("resultObject");
                // The array is parsed only when totalCount is positive: totalCount 0 with a
                // non-empty resultObject still yields a null list, and totalCount 5 with no
                // resultObject array also yields a null list.
                if (wishResultDto.getTotalCount() > 0 && array != null) {
                    List<WishItemDto> wishItemDtoList = new ArrayList<>();
                    // Entries that are not JSON objects are skipped, so the list can be shorter
                    // than array.length(); every field is copied with optString, giving empty
                    // strings for absent keys.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item != null){
                            WishItemDto wishItemDto = new WishItemDto();
                            wishItemDto.setId(item.optString("id"));
                            wishItemDto.setCustNo(item.optString("custNo"));
                            wishItemDto.setTopOrgId(item.optString("topOrgId"));
                            wishItemDto.setCommdtyCode(item.optString("commdtyCode"));
                            wishItemDto.setCommdtyName(item.optString("commdtyName"));
                            wishItemDto.setQuantity(item.optString("quantity"));
                            wishItemDto.setPhoneNumber(item.optString("phoneNumber"));
                            wishItemDto.setState(item.optString("state"));
                            wishItemDto.setEmpId(item.optString("empId"));
                            wishItemDto.setEmpName(item.optString("empName"));
                            wishItemDto.setRemark(item.optString("remark"));
                            wishItemDto.setProvCode(item.optString("provCode"));
                            wishItemDto.setProvName(item.optString("provName"));
                            wishItemDto.setCityCode(item.optString("cityCode"));
                            wishItemDto.setCityName(item.optString("cityName"));
                            wishItemDto.setDistCode(item.optString("distCode"));
                            wishItemDto.setDistName(item.optString("distName"));
                            wishItemDto.setTownCode(item.optString("townCode"));
                            wishItemDto.setTownName(item.optString("townName"));
                            wishItemDto.setProductImg(item.optString("productImg"));
                            wishItemDto.setExpectTime(item.optString("expectTime"));
                            wishItemDto.setExpectPrice(item.optString("expectPrice"));
                            wishItemDto.setSubmitReasonType(item.optString("submitReasonType"));
                            wishItemDto.setReplyContent(item.optString("replyContent"));
                            wishItemDto.setCustName(item.optString("custName"));
                            wishItemDto.setTopOrgName(item.optString("topOrgName"));
                            wishItemDto.setSubmitReasonDesc(item.optString("submitReasonDesc"));
                            wishItemDto.setManagerRegion(item.optString("managerRegion"));
                            wishItemDto.setPurchaseFlag(item.optString("purchaseFlag"));
                            wishItemDto.setExpectDate(item.optString("expectDate"));
                            // Recommendation items are attached only when the array is present and
                            // non-empty; otherwise setRecomItemDtos is never called for this item.
                            JSONArray productWishItems = item.optJSONArray("productWishItemList");
                            if (productWishItems != null && productWishItems.length() > 0){
                                List<WishRecomItemDto> wishRecomItemDtoList = new ArrayList<>();
                                for (int j = 0; j < productWishItems.length();j ++){
                                    JSONObject productWishItem = productWishItems.optJSONObject(j);
                                    // Non-object entries are skipped, as in the outer loop.
                                    if (productWishItem != null){
                                        WishRecomItemDto wishRecomItemDto = new WishRecomItemDto();
                                        wishRecomItemDto.setCommdtyCode(productWishItem.optString("commdtyCode"));
                                        wishRecomItemDto.setCommdtyName(productWishItem.optString("commdtyName"));
                                        wishRecomItemDto.setProductImg(productWishItem.optString("productImg"));
                                        wishRecomItemDto.setSalesPrice(productWishItem.optString("salesPrice"));
                                        wishRecomItemDto.setSalesStatus(productWishItem.optString("salesStatus"));
                                        wishRecomItemDtoList.add(wishRecomItemDto);
                                    }
                                }
                                wishItemDto.setRecomItemDtos(wishRecomItemDtoList);
                            }

                            wishItemDtoList.add(wishItemDto);
                        }
                    }
                    // A positive count whose entries are all non-objects still posts success, with
                    // an empty but non-null list.
                    wishResultDto.setResultObject(wishItemDtoList);
                    sendMessage(wishResultDto, ZsHandleMessage.QUERY_WISH_LIST_SUCCESS);
                } else {
                    // An explicit null marks an empty page; the success message still carries
                    // totalCount and totalPageCount.
                    wishResultDto.setResultObject(null);
                    sendMessage(wishResultDto, ZsHandleMessage.QUERY_WISH_LIST_SUCCESS);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_WISH_LIST_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_WISH_LIST_FAILURE);
        }
    }
}
