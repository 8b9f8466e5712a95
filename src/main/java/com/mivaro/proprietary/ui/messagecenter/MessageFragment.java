/*
 * Shows one page of the message center as a pull-to-refresh list whose contents the hosting
 * MessageCenterActivity pushes in. The fragment never loads data itself. A refresh gesture asks
 * the activity to fetch again, and the activity's reply calls refreshOrderMessageData or
 * showEmptyView, both of which stop the refresh indicator.
 */
package com.mivaro.proprietary.ui.messagecenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.MessageCenterBean;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.messagecenter.MessageCenterAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;

import java.util.List;

/**
 * @description 消息列表
 */
public class MessageFragment extends BaseFragment implements OnRefreshListener {
    private MessageCenterActivity mActivity;
    private MessageCenterAdapter mAdapter;
    private View mOrderMsgView;
    private SwipeToLoadLayout mSwipeLayout;
    private ZsRecyclerView mRecyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast the fragment can only be attached to a MessageCenterActivity. Any
        // other host throws a ClassCastException here.
        mActivity = (MessageCenterActivity) context;
    }

    @Override
    protected void processLogic() {
        // This needs findViewById to have run first, because mRecyclerView is used right away.
        mAdapter = new MessageCenterAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected View loadViewLayout() {
        mOrderMsgView = mInflater.inflate(R.layout.fragment_message_center, null);
        return mOrderMsgView;
    }

    @Override
    protected void findViewById(View v) {
        mSwipeLayout = mOrderMsgView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = mOrderMsgView.findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSwipeLayout.setRefreshEnabled(true);
    }

    @Override
    protected void setListener() {
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onClickEvent(View v) {

    }


    @Override
    public void onRefresh() {
        // The activity reference is set in onAttach, so a refresh before attachment does nothing.
        if (null != mActivity) {
            mActivity.getMessageCenter();
        }
    }

    /**
     * Used for the order, account and repayment pages alike.
     */
    public void refreshOrderMessageData(List<MessageCenterBean.DataBean.MsgListBean> msgList) {
        // Until the views and the adapter exist, the call is dropped, so data that arrives before
        // the page is built is not shown.
        if (null != mSwipeLayout && null != mAdapter) {
            mSwipeLayout.setRefreshing(false);
            mAdapter.addList(msgList);
        }
    }

    /**
     * Also stops the refresh indicator, so a pull that returns no messages still ends its spinner.
     */
    public void showEmptyView() {
        if (null != mSwipeLayout && null != mAdapter) {
            mSwipeLayout.setRefreshing(false);
            mAdapter.setEmptyView();
        }
    }
}
