/*
 * Backs the often-buy list screen: it loads pages of saved purchase lists, deletes a list, and
 * checks one out for ordering. Each public method packs its arguments into a string map, including
 * a callback entry set to the method's own name. It passes that map to an OftenBuyModel built with
 * mHandler. Results come back as messages on that handler, whose switch maps each what code to a
 * view call or a toast. Because mHandler is a field initializer, it exists before the constructor
 * hands it to the model.
 */
package com.mivaro.proprietary.ui.oftenbuy.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyListBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.oftenbuy.model.IOftenBuyModel;
import com.mivaro.proprietary.ui.oftenbuy.model.OftenBuyModel;
import com.mivaro.proprietary.ui.oftenbuy.view.IOftenBuyView;

import java.util.HashMap;

import org.json.JSONObject;

public class OftenBuyPresenterImpl implements IOftenBuyPresenter {

    private IOftenBuyView mOftenBuyView;
    private IOftenBuyModel mOftenBuyModel;
    private Context mContext;

    public OftenBuyPresenterImpl(IOftenBuyView view) {
        mOftenBuyView = view;
        mContext = view.getMyContext();
        mOftenBuyModel = new OftenBuyModel(mContext, mHandler);
    }

    /**
     * Uses the current thread's Looper, so construction must happen on a thread with one;
     * returning true marks every message, unknown codes included, as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // query often-buy list succeeded
                case ZsHandleMessage.QUERY_OFTEN_BUY_LIST_SUCCESS:
                    // Only an OftenBuyListBean payload is acted on; any other or null obj leaves
                    // the view unchanged, while a bean with null data counts as a failure.
                    if (msg.obj instanceof OftenBuyListBean) {
                        OftenBuyListBean oftenBuyList = (OftenBuyListBean) msg.obj;
                        if (oftenBuyList.getData() != null) {
                            mOftenBuyView.showOftenBuyList(oftenBuyList);
                        } else {
                            mOftenBuyView.showFailureMsg();
                        }
                    }
                    break;
                // query often-buy list failed
                case ZsHandleMessage.QUERY_OFTEN_BUY_LIST_FAILURE:
                    mOftenBuyView.showFailureMsg();
                    break;
                // delete item succeeded
                case ZsHandleMessage.DELETE_OFTEN_BUY_ITEM_SUCCESS:
                    mOftenBuyView.deleteItem();
                    break;
                // delete item failed
                case ZsHandleMessage.DELETE_OFTEN_BUY_ITEM_FAILURE:
                    // Prefers a String message carried in obj and falls back to the local
                    // delete-failure text when obj is anything else or null.
                    if (msg.obj instanceof String) {
                        String msgInfo = (String) msg.obj;
                        ToastUtils.show(mContext.getApplicationContext(), msgInfo);
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.role_delete_fail));
                    }
                    break;
                // checkout order succeeded
                case ZsHandleMessage.CHECKOUT_OFTEN_BUY_ITEM_SUCCESS:
                    mOftenBuyView.goSubmitOrderActivity();
                    break;
                // checkout order failed
                case ZsHandleMessage.CHECKOUT_OFTEN_BUY_ITEM_FAILURE:
                    // Same fallback rule as delete failure, with the checkout-failure text as the
                    // default.
                    if (msg.obj instanceof String) {
                        String msgInfo = (String) msg.obj;
                        ToastUtils.show(mContext.getApplicationContext(), msgInfo);
                    } else {
                        ToastUtils.show(mContext.getApplicationContext(), mContext.getString(R.string.checkout_order_failure));
                    }
                    break;
                // audit check result
                case ZsHandleMessage.CHECKOUT_AUDIT_PRODUCT:
                    // optString yields an empty string when the key is absent, so for a JSONObject
                    // payload the view always receives a non-null string.
                    if (msg.obj instanceof JSONObject) {
                        JSONObject json = (JSONObject) msg.obj;
                        String auditProductInfoList = json.optString("auditProductInfoList");
                        mOftenBuyView.showSubmitDialog(auditProductInfoList);
                    }
                    break;

                default:
                    break;
            }
            return true;
        }
    });

    @Override
    public void queryPurchaseList(int size, int pageNumber, String orderName) {
        HashMap<String, String> map = new HashMap<>();
        // Paging numbers are sent as decimal strings, e.g. size 20 and page 1 become "20" and "1";
        // a null orderName is stored as is, since HashMap accepts null values.
        map.put("pageSize", String.valueOf(size));
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("orderName", orderName);
        map.put("callback", "queryPurchaseList");
        mOftenBuyModel.queryOftenBuyListFromNet(map);
    }

    @Override
    public void deleteItem(String id) {
        HashMap<String, String> map = new HashMap<>();
        // The item id is sent under the headerId key, the same key checkoutOrder uses.
        map.put("headerId", id);
        map.put("callback", "deleteItem");
        mOftenBuyModel.deleteItemFromNet(map);
    }

    @Override
    public void checkoutOrder(String headerId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("headerId", headerId);
        map.put("callback", "checkoutOrder");
        mOftenBuyModel.checkoutOrderFromNet(map);
    }
}
