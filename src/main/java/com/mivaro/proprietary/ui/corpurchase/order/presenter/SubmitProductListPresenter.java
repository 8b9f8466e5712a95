/*
 * Loads paged lists for a submitted purchase batch. submissionInfoPage requests the submitters and
 * submissionItemsInfoPage the items, each sending batch, assist number and page values as strings
 * to a model built with this presenter's handler. The handler acts on two success codes only and
 * passes the inner DataBean to showPersonList or showProductList. Any other code, including
 * failures, calls nothing on the view. The view is held weakly, so replies that arrive after it is
 * gone are dropped.
 */
package com.mivaro.proprietary.ui.corpurchase.order.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.corpurchase.PersonListBean;
import com.mivaro.proprietary.common.model.corpurchase.ProductListBean;
import com.mivaro.proprietary.ui.corpurchase.order.model.ISubmitProductListModel;
import com.mivaro.proprietary.ui.corpurchase.order.model.SubmitProductListModel;
import com.mivaro.proprietary.ui.corpurchase.order.view.ISubmitProductListView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SubmitProductListPresenter implements ISubmitProductListPresenter {
    private ISubmitProductListModel mModel;
    private Context mContext;
    private SubmitProductListHandler mHandler;

    public SubmitProductListPresenter(ISubmitProductListView mView) {
        mContext = mView.getMyContext();
        mHandler = new SubmitProductListHandler(mView, this);
        mModel = new SubmitProductListModel(mHandler, mContext);
    }

    /**
     * Static nested handler, so it holds no hidden outer reference; it uses the Looper of the
     * constructing thread and keeps the view only weakly.
     */
    private static class SubmitProductListHandler extends Handler {
        private Context mContext;
        private SubmitProductListPresenter mPresenter;
        private WeakReference<ISubmitProductListView> iSubmitProductListViewWeakReference;

        public SubmitProductListHandler(ISubmitProductListView iSubmitProductListView, SubmitProductListPresenter presenter) {
            this.mPresenter = presenter;
            mContext = iSubmitProductListView.getMyContext();
            this.iSubmitProductListViewWeakReference = new WeakReference<>(iSubmitProductListView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops every message once the view is gone, so a slow page reply never reaches a
            // closed screen.
            if (this.iSubmitProductListViewWeakReference == null ||
                    this.iSubmitProductListViewWeakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case ZsHandleMessage.COR_PURCHASE_SUBMISSION_INFO_PAGE_SUCCESS:
                    if (msg.obj instanceof PersonListBean) {
                        PersonListBean personListBean = (PersonListBean) msg.obj;
                        // Only the inner DataBean is forwarded, so the view receives the paged
                        // data without the outer response wrapper.
                        PersonListBean.DataBean dataBean = personListBean.getData();
                        this.iSubmitProductListViewWeakReference.get().showPersonList(dataBean);
                    }
                    break;
                case ZsHandleMessage.COR_PURCHASE_SUBMISSION_ITEM_INFO_PAGE_SUCCESS:
                    if (msg.obj instanceof ProductListBean) {
                        ProductListBean productListBean = (ProductListBean) msg.obj;
                        ProductListBean.DataBean dataBean = productListBean.getData();
                        iSubmitProductListViewWeakReference.get().showProductList(dataBean);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void submissionInfoPage(String batchNo, String assistNo, int pageNo, int pageSize) {
        Map<String, String> param = new HashMap<>();
        param.put("batchNo", batchNo);
        param.put("assistNo", assistNo);
        param.put("pageNo", String.valueOf(pageNo));
        param.put("pageSize", String.valueOf(pageSize));
        mModel.submissionInfoPageFromNet(param);
    }

    @Override
    public void submissionItemsInfoPage(String approvalId, String batchNo, String assistNo, int pageNo, int pageSize) {
        Map<String, String> param = new HashMap<>();
        // The approval id is sent under the key submissionId, alongside the batch and paging
        // values.
        param.put("submissionId", approvalId);
        param.put("batchNo", batchNo);
        param.put("assistNo", assistNo);
        param.put("pageNo", String.valueOf(pageNo));
        param.put("pageSize", String.valueOf(pageSize));
        mModel.submissionItemsInfoPageFromNet(param);
    }
}
