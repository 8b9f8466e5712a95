/*
 * Callbacks for a paged list of products awaiting audit, with an empty state, a page count from
 * the total, and load-more stop.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import com.mivaro.proprietary.common.model.more.ReviewProductBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface IWaitAduitView extends BaseView {
    void showNoOrderDataLy();

    void updateWaitAduitProductView(ReviewProductBean pageBean, int totalCount);

    int orderTotalPage(int totalCount);

    void stopLoadMore();
}
