/*
 * Connects the activity to the network model: requests pass straight through, and results come
 * back as messages on a Handler built here. The handler holds the view only weakly and drops
 * messages once the view or its context is gone. For each message that passes that check, it first
 * closes the progress dialog. It then routes by message code to show the list, show the empty
 * state, remove the pending row, or toast an error.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.goods;

import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.corpurchase.SearchResultItemDto;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProductListPresenterImpl implements IProductListPresenter {

    private MyHandler handler;

    private IProductListModel listModel;

    private IProductListView listView;

    public ProductListPresenterImpl(IProductListView listView) {
        handler = new MyHandler(listView);
        // The model receives this handler so its response objects can deliver results back here.
        listModel = new ProductLisModelImpl(handler, listView.getContext());
    }

    @Override
    public void requestProductListHasSelect(String assistNo, String cityCode, String distCode, String townCode) {
        listModel.queryProductListHasSelect(assistNo,cityCode,distCode,townCode);
    }

    @Override
    public void removeFromProductList(String assistNo, String commdtyCode) {
        listModel.removeProductFromList(assistNo,commdtyCode);
    }

    private static class MyHandler extends Handler {

        WeakReference<IProductListView> reference;

        public MyHandler(IProductListView listView) {
            reference = new WeakReference<>(listView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Because the reference is weak, the activity can be collected while requests are in
            // flight; this check then skips every UI call.
            if (reference == null || reference.get() == null || reference.get().getContext() == null) {
                return;
            }
            // Closed before the switch, so any message code, including ones not listed below,
            // dismisses the dialog.
            reference.get().getActivity().closeProgressDialog();
            switch (msg.what) {
                // 查询已选商品列表成功
                case ZsHandleMessage.QUERY_TIBAO_PRODUCT_LIST_SUCCESS:
                    // The cast expects the success message to carry an ArrayList of
                    // SearchResultItemDto in obj.
                    reference.get().showProductList((ArrayList<SearchResultItemDto>) msg.obj);
                    break;
                // 查询已选商品列表失败
                case ZsHandleMessage.QUERY_TIBAO_PRODUCT_LIST_FAILURE:
                    // A failed query is shown as an empty list rather than as an error message.
                    reference.get().showProductList(null);
                    break;
                // 移除商品成功
                case ZsHandleMessage.REMOVE_PRODUCT_SUCCESS:
                    // Removes the row whose code the activity stored when the delete was started.
                    reference.get().removeData();
                    ToastUtils.show(reference.get().getContext(),R.string.corpurchase_remove_product_success);
                    break;
                // 移除商品失败
                case ZsHandleMessage.REMOVE_PRODUCT_FAILURE:
                    // Uses a non-empty String from obj when there is one, otherwise the default
                    // failure text; for example, a null obj shows the stock message.
                    String errorMessage = msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj) ? (String) msg.obj : reference.get().getContext().getString(R.string.corpurchase_remove_product_failure);
                    ToastUtils.show(reference.get().getContext(),errorMessage);
                    break;

            }
        }
    }
}
