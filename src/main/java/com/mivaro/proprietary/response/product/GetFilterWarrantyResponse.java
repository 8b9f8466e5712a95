/*
 * Builds the extended-warranty list from a JSON object in which each key maps to an array of
 * warranty entries. Each non-empty array becomes one group: a header WarrantyAllBean marked as a
 * title, followed by one Gson-parsed bean per entry. All groups go into a single list, which is
 * sorted by the beans' natural ordering and sent with GET_GOODS_WARRANTY_SUCCESS. A null reply, an
 * empty result, a parse error or a request error sends GET_GOODS_WARRANTY_FAILURE.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取延保服务
 */

public class GetFilterWarrantyResponse extends BaseDataResponse<JSONObject> {

    /**
     * 构造方法
     *
     * @param mHandler
     * @param requestData
     */
    public GetFilterWarrantyResponse(Handler mHandler, BaseCookieRequestData requestData) {
        super(mHandler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.GET_GOODS_WARRANTY_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                Iterator<String> iterable = response.keys();
                if (iterable != null) {
                    List<WarrantyAllBean> dataList = new ArrayList<>();
                    // One Gson instance is reused for every entry in every group.
                    Gson gson = new Gson();
                    while (iterable.hasNext()) {
                        String key = iterable.next();
                        JSONArray jsonArray = response.optJSONArray(key);
                        // A key whose value is not an array, or is an empty array, adds nothing,
                        // not even a header. For example, {"a":[x,y],"b":[]} yields three entries:
                        // the header for "a", then x, then y.
                        if (jsonArray != null && jsonArray.length() != 0) {
                            // 每组前插入一个标题项，类型信息取自该组第一项
                            WarrantyAllBean info = new WarrantyAllBean();
                            info.setTitle(true);
                            dataList.add(info);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // An element that is not a JSON object gives null here. The
                                // toString call that follows then throws, and the catch sends the
                                // whole reply to the failure path.
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                WarrantyAllBean warrantyAllBean = gson.fromJson(jsonObject.toString(), WarrantyAllBean.class);
                                // The header is added before its items but is filled in only from
                                // the first item. It copies the type name, goods type and display
                                // order, so it carries the same type fields as its group when the
                                // list is sorted.
                                if (i == 0) {
                                    info.setTypeName(warrantyAllBean.getTypeName());
                                    info.setGoodsType(warrantyAllBean.getGoodsType());
                                    info.setDisplayOrder(warrantyAllBean.getDisplayOrder());
                                }
                                dataList.add(warrantyAllBean);
                            }
                        }
                    }

                    // Sorting happens only after every group has been collected, so the final
                    // order comes from WarrantyAllBean's comparison, not from the order of the
                    // keys.
                    if (!dataList.isEmpty()) {
                        Collections.sort(dataList);
                        sendMessage(dataList, ZsHandleMessage.GET_GOODS_WARRANTY_SUCCESS);
                    } else {
                        sendEmptyMessage(ZsHandleMessage.GET_GOODS_WARRANTY_FAILURE);
                    }
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.GET_GOODS_WARRANTY_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.GET_GOODS_WARRANTY_FAILURE);
        }
    }
}
