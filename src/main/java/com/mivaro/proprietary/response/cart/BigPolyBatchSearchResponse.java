/*
 * Refreshes group-buy activity details on cart products from an activity list reply. It works in
 * place on the shop list and failure list handed in through setCartShopBean. Each product whose
 * activity id matches an entry takes that entry's dates and quantities. A product whose activity
 * is running but sold out is deselected and moved to the failure list, and its shop is dropped
 * once it is empty. A message goes out only when some product matched.
 */
package com.mivaro.proprietary.response.cart;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.CartShopBean;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BigPolyBatchSearchResponse extends BaseDataResponse<JSONObject> {

    /**
     * Shared with the caller: the loop below removes shops from this list and products from their
     * lists, and adds to failList. The objects passed in are the ones changed.
     */
    private List<CartShopBean> cartShopBeans;
    private List<CartProductBean> failList;

    public BigPolyBatchSearchResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);

    }

    /**
     * Must be called before the response arrives; if either list is still null, onResponse does
     * nothing.
     */
    public void setCartShopBean(List<CartShopBean> cartShopBeans, List<CartProductBean> failList) {
        this.cartShopBeans = cartShopBeans;
        this.failList = failList;
    }

    @Override
    public void onResponse(JSONObject response) {
        // All four conditions must hold; otherwise no message is sent at all, not even a failure.
        if (response != null && response.optBoolean("isSuccess") && cartShopBeans != null && failList != null) {
            JSONArray activitys = response.optJSONArray("activityList");
            boolean isActivofInvalide = false;
            StringBuilder sb = new StringBuilder();
            if (activitys != null && activitys.length() > 0) {
                for (int index = 0; index < activitys.length(); index++) {
                    JSONObject json = activitys.optJSONObject(index);
                    if (json == null)
                        continue;
                    String queryNmpsActivityId = json.optString("activityId");
                    //更新活动对应商品的信息，并移除已无商品的店铺
                    for (Iterator<CartShopBean> clIterator = cartShopBeans.iterator(); clIterator.hasNext(); ) {
                        CartShopBean shopBean = clIterator.next();
                        List<CartProductBean> productBeens = shopBean.getProductList();
                        if (productBeens != null && productBeens.size() > 0) {
                            for (Iterator<CartProductBean> prIterator = productBeens.iterator(); prIterator.hasNext(); ) {
                                CartProductBean product = prIterator.next();
                                if (!TextUtils.isEmpty(queryNmpsActivityId) && queryNmpsActivityId.equals(product.getNmpsActivityId())) {
                                    isActivofInvalide = true;
                                    product.setActivityDoing(json.optBoolean("isActivityDoing"));
                                    product.setGbBeginDate(json.optString("gbBeginDate"));
                                    product.setGbEndDate(json.optString("gbEndDate"));
                                    product.setAvailableQty(json.optString("availableQty"));
                                    product.setRemanentQty(json.optString("remanentQty"));
                                    product.setStartCuont(json.optString("startCount"));
                                    //活动进行中但已售罄,不能购买
                                    if (product.isActivityDoing() && ("0".equals(product.getAvailableQty()) || "0".equals(product.getRemanentQty()))) {
                                        // Only products that were selected are noted in sb, each
                                        // as its item number plus a comma, so items A and B give
                                        // "A,B,".
                                        if (product.getIsSelected() == 1) {
                                            product.setIsSelected(0);
                                            sb.append(product.getItemNo()).append(",");
                                        }
                                        // Removing through the iterator avoids
                                        // ConcurrentModificationException while the list is being
                                        // walked.
                                        prIterator.remove();
                                        failList.add(product);
                                    }
                                }
                            }
                        }
                        // Runs for every shop on every pass, so a shop whose product list was
                        // already null or empty is removed even when nothing matched.
                        if (productBeens == null || productBeens.isEmpty()) {
                            clIterator.remove();
                        }
                    }
                }
            }

            // Sent when any product matched, even if none was sold out; in that case sb is empty.
            if (isActivofInvalide) {
                sendMessage(sb, ZsHandleMessage.GET_ACTIVITY_LIST_OVER);
            }
        }

    }

}
