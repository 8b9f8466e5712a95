/*
 * View contract for a review list screen: it receives order data, empty-state text, and refresh or
 * load-more completion, and it supplies the current page, batch and a Handler.
 */
package com.mivaro.proprietary.ui.more.review;

import android.os.Handler;

import com.mivaro.proprietary.common.model.more.ReviewBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

public interface IReviewView extends BaseView {

    void showNoOrderDataLy(String noDataTips,boolean refresh);

    void showOrderList(List<ReviewBean> mReviewList);

    void notifyList();

    void stopRefresh();

    void stopLoadMore();

    void loadMoreFinished();

    int getCurrentPage();

    int getCurrentBatch();

    void swipeToRefresh();

    Handler getHandler();
}
