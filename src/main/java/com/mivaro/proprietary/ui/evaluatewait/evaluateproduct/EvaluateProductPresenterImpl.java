/*
 * Connects EvaluateProductActivity to the review-status model. queryEvaluateDetail sends the order
 * id as "omsOrderId" to EvaluateWaitModelImpl, which was built with this presenter's Handler. The
 * Handler turns success and failure messages into calls to the view's updateEvaluateWaitDates, and
 * the activity then asks updateList to keep only the source items whose OMS item number appears
 * among response entries flagged "0". recycleMessage empties the Handler queue.
 */
package com.mivaro.proprietary.ui.evaluatewait.evaluateproduct;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.ui.evaluatewait.model.EvaluateWaitModelImpl;
import com.mivaro.proprietary.ui.evaluatewait.model.IEvaluateWaitModel;
import com.mivaro.proprietary.ui.evaluatewait.model.OrderReviewWithAgainDto;
import com.mivaro.proprietary.ui.evaluatewait.presenter.IEvaluateWaitPresenter;
import com.mivaro.proprietary.ui.evaluatewait.view.IEvluateWaitView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluateProductPresenterImpl implements IEvaluateWaitPresenter<OrderItemDto> {

    private EvaluateProductActivity mAct;
    private IEvaluateWaitModel iEvaluateWaitModel;
    private IEvluateWaitView evluateWaitView;

    public EvaluateProductPresenterImpl(EvaluateProductActivity act, IEvluateWaitView evluateWaitView) {
        this.mAct = act;
        this.evluateWaitView = evluateWaitView;
        // Field initializers run before the constructor body, so mHandler is already set when
        // handed to the model.
        iEvaluateWaitModel = new EvaluateWaitModelImpl(act, mHandler);
    }

    @Override
    public void queryEvaluateDetail(String orderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("omsOrderId", orderNo);
        iEvaluateWaitModel.queryEvaluateDetailForNet(params);
    }

    @Override
    public List<OrderItemDto> updateList(List<OrderReviewWithAgainDto> list, List<OrderItemDto> sourceArray) {
        // These are the ids of the response entries flagged "0"; the source items are matched
        // against them below.
        List<String> itemNoList = new ArrayList<>();
        List<OrderItemDto> waitList = new ArrayList<>();
        // An empty response skips both loops and returns an empty list, which makes the activity
        // show its empty state.
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getReviewFlag()) && "0".equals(list.get(i).getReviewFlag())) {
                    itemNoList.add(list.get(i).getOmsOrderItemId());
                }
            }
            for (int i = 0; i < sourceArray.size(); i++) {
                // Source order is kept, and a repeated id in itemNoList does not duplicate an
                // item, because each source item is tested once.
                if (itemNoList.contains(sourceArray.get(i).getOmsItemNo())) {
                    waitList.add(sourceArray.get(i));
                }
            }
        }
        return waitList;
    }

    /**
     * Built without an explicit Looper, so it binds to the Looper of the thread that constructs
     * the presenter.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // No review data: show an empty list
                case ZsHandleMessage.QUERY_EVALUATE_AGAIN_FAILD:
                    // A failed query is reported to the view as an empty response, so the list
                    // empties as well.
                    List<OrderReviewWithAgainDto> list = new ArrayList<>();
                    evluateWaitView.updateEvaluateWaitDates(list);
                    break;
                // Review data received
                case ZsHandleMessage.QUERY_EVALUATE_AGAIN_SUCCESS:
                    // A non-List payload is ignored, and the view is not updated.
                    if (msg.obj instanceof List) {
                        List<OrderReviewWithAgainDto> updataList = (List<OrderReviewWithAgainDto>) msg.obj;
                        LogUtils.e("EvaluateWaitPresenterImpl", "updataList=" + updataList.size());
                        evluateWaitView.updateEvaluateWaitDates(updataList);
                    }
                    break;
                default:
                    break;
            }
            // Returning true marks every message as handled, including those with unknown codes.
            return true;
        }
    });

    @Override
    public void recycleMessage() {
        if (mHandler != null) {
            // A null token removes every pending callback and message on this Handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
