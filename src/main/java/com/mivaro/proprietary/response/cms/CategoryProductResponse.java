/*
 * Converts a product recommendation reply into CmsTagDto rows. Each object in recommendList
 * becomes one tag with item type 11 and a 1-based index. Its image URL is normalised and passed
 * through ImageURIBuilder with size "400", and its name, part number, price, sale status, supplier
 * code, shop code and business flag are copied, after which changeVirtualFlag runs on the tag. A
 * non-empty list is sent in a hand-built Message through the handler kept in a field. Anything
 * else, including a network error, sends an empty failure message.
 */
package com.mivaro.proprietary.response.cms;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryProductResponse extends BaseDataResponse<JSONObject> {

    /**
     * Item type given to every tag built here. CmsFloorResponse gives its recommendation item tags
     * the same value.
     */
    private final int CMS_RECOM_FLOOR = 11;

    /**
     * Keeps its own reference to the constructor's handler because the success path builds and
     * sends its Message directly instead of calling the base class's sendMessage.
     */
    private Handler handler;

    public CategoryProductResponse(Handler handler, BaseCookieRequestData cookieRequestData) {
        super(handler, cookieRequestData);
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        List<CmsTagDto> tagDtoList = new ArrayList<>();
        JSONObject jsonObject;
        CmsTagDto cmsTagTo;
        // A null reply and a false or missing isSuccess flag both skip parsing, which leaves the
        // list empty and leads to the failure message.
        if (null != response
                && response.optBoolean("isSuccess")) {
            if (response.optJSONArray("recommendList") != null && response.optJSONArray("recommendList").length() > 0) {
                JSONArray cmsDataTos = response.optJSONArray("recommendList");
                int cmsTagSize = cmsDataTos.length();
                for (int j = 0; j < cmsTagSize; j++) {
                    jsonObject = cmsDataTos.optJSONObject(j);
                    if (null != jsonObject) {
                        cmsTagTo = new CmsTagDto();
                        // The index follows the element's position in recommendList, so skipped
                        // elements leave gaps. For example, if only elements 0 and 2 are objects,
                        // their tags get indexes 1 and 3.
                        cmsTagTo.setIndex(j + 1);
                        cmsTagTo.setItemType(CMS_RECOM_FLOOR);
                        String productPic = jsonObject.optString("mainImageUrl").startsWith("//") ?
                                "http:" + jsonObject.optString("mainImageUrl") : jsonObject.optString("mainImageUrl");
                        cmsTagTo.setProductPic(ImageURIBuilder.buildProductImgURI(productPic, "400"));
                        cmsTagTo.setElementName(jsonObject.optString("cmmdtyName"));
                        cmsTagTo.setPartnumber(jsonObject.optString("partNumber"));
                        cmsTagTo.setSalesPrice(jsonObject.optString("zsPrice"));
                        String salesStatus = jsonObject.optString("salesStatus");
                        // A missing or empty sales status is stored as an explicit "".
                        if (!TextUtils.isEmpty(salesStatus)) {
                            cmsTagTo.setSalesStatus(salesStatus);
                        } else {
                            cmsTagTo.setSalesStatus("");
                        }
                        //赋值商家编码
                        cmsTagTo.setVendorCode(jsonObject.optString("supplierCode"));
                        //赋值门店编码
                        cmsTagTo.setShopCode(jsonObject.optString("shopCode"));
                        cmsTagTo.setBusinessFlag(jsonObject.optString("businessFlag"));
                        //设置虚拟商品标记
                        cmsTagTo.changeVirtualFlag();
                        tagDtoList.add(cmsTagTo);
                    }
                }
            }
        }
        // Message.obtain takes a message from Android's shared pool. arg1 is set to 0, and obj
        // carries the tag list under the success code.
        Message message = Message.obtain();

        if (!tagDtoList.isEmpty()) {
            message.what = ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_SUCCESS;
            message.arg1 = 0;
            message.obj = tagDtoList;
            handler.sendMessage(message);
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_FAILURE);
        }
    }
}
