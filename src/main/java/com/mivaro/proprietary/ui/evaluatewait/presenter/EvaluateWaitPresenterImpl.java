/*
 * Drives the pending-evaluation screen: it builds the query for one OMS order, relays the
 * asynchronous result to the view, and narrows a product list to the items still awaiting
 * evaluation. The model is built with this class's own Handler, so network outcomes come back as
 * messages, which the handler turns into view calls. A success message carrying a list passes that
 * list on. A failure message passes an empty list, so the view gets a list in both cases.
 * recycleMessage drops anything still queued on that handler.
 */
package com.mivaro.proprietary.ui.evaluatewait.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.ui.evaluatewait.EvaluateWaitActivity;
import com.mivaro.proprietary.ui.evaluatewait.model.EvaluateWaitModelImpl;
import com.mivaro.proprietary.ui.evaluatewait.model.IEvaluateWaitModel;
import com.mivaro.proprietary.ui.evaluatewait.model.OrderReviewWithAgainDto;
import com.mivaro.proprietary.ui.evaluatewait.view.IEvluateWaitView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描          述： 评论中心订单数据显示
 */
public class EvaluateWaitPresenterImpl implements IEvaluateWaitPresenter<OrderProductBean> {

    private IEvluateWaitView evluateWaitView;
    private IEvaluateWaitModel iEvaluateWaitModel;
    private EvaluateWaitActivity mAct;

    public EvaluateWaitPresenterImpl(EvaluateWaitActivity mAct, IEvluateWaitView evluateWaitView) {
        this.mAct = mAct;
        this.evluateWaitView = evluateWaitView;
        // Field initializers run before the constructor body, so mHandler is already created when
        // it is passed to the model here.
        iEvaluateWaitModel = new EvaluateWaitModelImpl(mAct, this.mHandler);
    }

    /**
     * 描述：查询评论中心数据
     *
     * @param orderId OMS 订单号
     */
    @Override
    public void queryEvaluateDetail(String orderId) {
        HashMap<String, String> requestParams = new HashMap<>();
        // The model receives exactly one parameter, the OMS order number under the key
        // "omsOrderId", which it sends as a GET query.
        requestParams.put("omsOrderId", orderId);
        iEvaluateWaitModel.queryEvaluateDetailForNet(requestParams);
    }


    /**
     * Returns a new list and leaves both inputs unchanged. First it collects the OMS item ids of
     * reviews whose flag is "0", then it keeps the source products whose OMS item number is among
     * them, in source order. Example: reviews (A,"0"), (B,"1"), (C,"0") and products A, B, D give
     * just A. An empty review list gives an empty result without reading the source list.
     */
    @Override
    public List<OrderProductBean> updateList(List<OrderReviewWithAgainDto> mReviewList, List<OrderProductBean> mSourceList) {
        List<String> mOrderIds = new ArrayList<>();
        List<OrderProductBean> mList = new ArrayList<>();
        if (!mReviewList.isEmpty()) {
            for (int i = 0; i < mReviewList.size(); i++) {
                if (!TextUtils.isEmpty(mReviewList.get(i).getReviewFlag()) && "0".equals(mReviewList.get(i).getReviewFlag())) {
                    mOrderIds.add(mReviewList.get(i).getOmsOrderItemId());
                }
            }
            for (int i = 0; i < mSourceList.size(); i++) {
                // contains scans the id list, so the work grows with the number of products times
                // the number of pending ids.
                if (mOrderIds.contains(mSourceList.get(i).getOmsItemNo())) {
                    mList.add(mSourceList.get(i));
                }
            }

        }
        return mList;
    }

    @Override
    public void recycleMessage() {
        if (mHandler != null) {
            // A null token makes Android remove every pending callback and message on this
            // handler, so no late result reaches a view that is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 描述：Handler回调
     */
    Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case ZsHandleMessage.QUERY_EVALUATE_AGAIN_SUCCESS://得到数据成功
                    // A payload that is not a List is ignored and the view is not updated; the
                    // elements are cast unchecked, not verified.
                    if (msg.obj instanceof List) {
                        List<OrderReviewWithAgainDto> updataList = (List<OrderReviewWithAgainDto>) msg.obj;
                        LogUtils.e("EvaluateWaitPresenterImpl", "updataList=" + updataList.size());
                        evluateWaitView.updateEvaluateWaitDates(updataList);
                    }
                    break;
                case ZsHandleMessage.QUERY_EVALUATE_AGAIN_FAILD://得到数据失败
                    // A failed query reaches the view as an empty list, the same as a successful
                    // query with no items.
                    List<OrderReviewWithAgainDto> mList=new ArrayList<>();
                    evluateWaitView.updateEvaluateWaitDates(mList);
                    break;
                default:
                    break;
            }
            // Returning true marks the message as handled for every what value, including ones
            // this switch ignores.
            return true;
        }
    });

}
