/*
 * Loads a paged cart product list and sends a checkout request, each by building a string
 * parameter map and passing it to the model. Results come back as Messages to a private Handler,
 * whose `what` code picks the matching view callback. The constructor creates that handler before
 * the model because the model is built with it, so every model reply flows model → handler → view.
 * The handler holds the view only weakly and drops any message that arrives after the view is
 * gone.
 */
package com.mivaro.proprietary.ui.corpurchase.order.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.corpurchase.CartProductsListBean;
import com.mivaro.proprietary.ui.corpurchase.order.model.CorPurchaseCartModel;
import com.mivaro.proprietary.ui.corpurchase.order.model.ICorPurchaseCartModel;
import com.mivaro.proprietary.ui.corpurchase.order.view.ICorPurchaseCartView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CorPurchaseCartPresenterImpl implements ICorPurchaseCartPresenter {

    private CorPurchaseCartHandler mHandler;
    private ICorPurchaseCartModel mModel;
    private Context mContext;

    /**
     * The handler has to exist before the model, because the model is built with it and uses it to
     * post its results.
     */
    public CorPurchaseCartPresenterImpl(ICorPurchaseCartView view) {
        mContext = view.getMyContext();
        mHandler = new CorPurchaseCartHandler(view, this);
        mModel = new CorPurchaseCartModel(mHandler, mContext);
    }

    @Override
    public void getProducts(String assistNo, String submissionOrderStatus, int pageNumber, int pageSize) {
        // The map is String to String, so the page values are turned into text, e.g. pageNumber 2
        // and pageSize 20 become "2" and "20"; assistNo and the status are put in exactly as
        // given.
        HashMap<String, String> params = new HashMap<>();
        params.put("assistNo", assistNo);
        params.put("submissionOrderStatus", submissionOrderStatus);
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("pageSize", String.valueOf(pageSize));
        mModel.getProductsFromNet(params);
    }

    @Override
    public void goToBuy(String itemIds, String assistNo) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Null or empty arguments become "", so both keys are always in the map even when nothing
        // was passed.
        params.put("itemIds", TextUtils.isEmpty(itemIds) ? "" : itemIds);
        params.put("assistNo", TextUtils.isEmpty(assistNo) ? "" : assistNo);
        mModel.goToBuyFromNet(params);
    }


    /**
     * Static and holding the view through a WeakReference, so a queued message does not keep a
     * closed screen alive.
     */
    private static class CorPurchaseCartHandler extends Handler {
        private WeakReference<ICorPurchaseCartView> corPurchaseCartViewWeakReference;
        private CorPurchaseCartPresenterImpl mPorPurchaseCartPresenter;
        private Context mContext;

        public CorPurchaseCartHandler(ICorPurchaseCartView view, CorPurchaseCartPresenterImpl presenter) {
            mPorPurchaseCartPresenter = presenter;
            mContext = view.getMyContext();
            corPurchaseCartViewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every case below calls the view through get(), so nothing is dispatched once the
            // view has been collected.
            if (null == corPurchaseCartViewWeakReference || null == corPurchaseCartViewWeakReference.get()) {
                return;
            }
            switch (msg.what) {
                case ZsHandleMessage.COR_PURCHASE_CART_PRODUCTS_SUCCESS:
                    // 购物车商品列表
                    if (msg.obj instanceof CartProductsListBean.DataBean) {
                        CartProductsListBean.DataBean dataBean = (CartProductsListBean.DataBean) msg.obj;
                        corPurchaseCartViewWeakReference.get().showProductsListView(dataBean);
                    }
                    break;

                case ZsHandleMessage.COR_PURCHASE_CART_PRODUCTS_FAILURE: // 获取购物车商品列表失败

                    corPurchaseCartViewWeakReference.get().showEmptyView();
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    return;

                case ZsHandleMessage.COR_PURCHASE_CART_GO_TO_BUY_SUCCESS:
                    // Success calls goToBuyView(true, ...) only when the payload is a String;
                    // otherwise the view is not called.
                    if (msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        corPurchaseCartViewWeakReference.get().goToBuyView(true, message);
                    }
                    break;

                case ZsHandleMessage.COR_PURCHASE_CART_GO_TO_BUY_FAILURE: // 去结算获取票据错误

                    // Unlike success, failure always reaches the view, with "" as the message when
                    // the payload is not a String.
                    if (msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        corPurchaseCartViewWeakReference.get().goToBuyView(false, message);
                    } else {
                        corPurchaseCartViewWeakReference.get().goToBuyView(false, "");
                    }
                    break;
            }
        }
    }
}
