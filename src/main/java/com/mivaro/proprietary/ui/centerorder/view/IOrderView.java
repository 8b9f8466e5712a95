/*
 * Contract between an order-list screen and the code driving it. The implementer exposes its
 * adapter and list widget and handles paging, refresh and load-more state. It also covers tab
 * updates, the empty state, and navigation to detail, upload, review, reject and
 * remittance-success pages. Prompt and share dialogs and the total-pay indicator belong to it too.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import android.content.Intent;

import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.view.BaseView;
import com.mivaro.proprietary.ui.adapter.centerorder.CenterOrderListAdapter;
import com.xrecycle.XRecyclerView;

import java.util.List;

public interface IOrderView extends BaseView {
    CenterOrderListAdapter getOrderAdapter();

    void jumpToOrderDetail(OrderBean orderInfoBean, String mType,boolean anniversary);

    void queryOrderDataByPage(int curPage);

    void sendCountValue(int orderAllSize);

    /**
     * Returns a page count derived from the total order count; the page size is decided by the
     * implementer.
     */
    int orderTotalPage(int orderAllSize);

    void stopRefresh();

    void rejectProductOrder(OrderBean data);

    XRecyclerView orderListView();

    void jumpToUploadDetail(Intent intent);

    void jumpToReviewPage(String orderId, String mType);

    void jumpToRejectPage(String orderId, String mType);

    void showNoOrderDataLy(String message, boolean isSelected);

    void updateTab(String mType, boolean isSelected);

    void updateOrderAdapter(List<OrderBean> orderDataList);

    void jumpToRemitSuccessPage(Intent intent);

    void scrollPosition(int position);

    /**
     * The flag tells the implementer whether the list has reached its last page when a refresh
     * ends.
     */
    void refreshFinished(Boolean arrivedBottom);

    void stopLoadMore();

    void showPromotDialog(String dayDate);

    void showShareDialog(String customerCode);

    void refreshGone();

    void showTotalPayStatus(boolean isShow);
}
