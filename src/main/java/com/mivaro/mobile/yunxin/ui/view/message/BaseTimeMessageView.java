/*
 * Decides whether a message row shows a timestamp header, and which time it shows. After the
 * parent binds the row, a welcome message (type 214) borrows the time of the message after it.
 * When no next message exists, it uses a step time instead. The first row always shows its time.
 * Other rows show it only when DataUtils.msgTimeIsShow accepts this time paired with the previous
 * timed, non-216 message. getScrollTop adds the header's height while it is visible.
 */
package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

import java.util.List;

/**
 * 消息时间处理
 *
 */
public abstract class BaseTimeMessageView extends BaseMenuMessageView {
    protected TextView mTimeView;


    public BaseTimeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversationEntity, List<MsgEntity> messageList, int position) {

        super.showMessage(activity, message, conversationEntity, messageList, position);
        // Returns early without touching mTimeView, so its visibility stays as a previous bind
        // left it.
        if (message == null || mTimeView == null || mMessageList == null)
            return;

        //首次进入消息页面，需要展示欢迎语的发送时间
        if ("214".equals(message.getMsgType())) {
            welcomeTimeStr();
        } else {
            // An empty formatted time hides the header whatever the position.
            String strTime = DataUtils.getMsgShowDate(message.getMsgTime(), true);
            if (!TextUtils.isEmpty(strTime)) {
                //消息列表首条为消息时间
                if (mPosition == 0) {
                    ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
                    mTimeView.setText(strTime);
                } else if (mPosition == 1) {//列表第二位 上一位是系统消息直接显示时间（欢迎语后会走二位）
                    MsgEntity lastMsg = mMessageList.get(mPosition - 1);
                    if (lastMsg != null && "216".equals(lastMsg.getMsgType())) {
                        ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
                        mTimeView.setText(strTime);
                    } else {
                        // At position 1 the backward scan can only see index 0, which is not type
                        // 216 here. It returns 0 if that entry is null or its time is not
                        // positive.
                        long time = getLastMsgTime();
                        if (DataUtils.msgTimeIsShow(message.getMsgTime(), time)) {
                            ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
                            mTimeView.setText(strTime);
                        } else {
                            ViewUtils.setViewVisibility(mTimeView, View.GONE);
                        }
                    }
                } else {
                    long time = getLastMsgTime();
                    if (DataUtils.msgTimeIsShow(message.getMsgTime(), time)) {
                        ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
                        mTimeView.setText(strTime);
                    } else {
                        ViewUtils.setViewVisibility(mTimeView, View.GONE);
                    }
                }
            } else {
                ViewUtils.setViewVisibility(mTimeView, View.GONE);
            }
        }
    }

    /**
     * 处理欢迎语的发送时间
     */
    private void welcomeTimeStr() {
        String strTime = "";
        // If a next message exists, its time is used: a welcome at position 0 in a list of three
        // takes index 1's time. A welcome at position 0 in a list of one falls back to
        // getStepMessageTime.
        if (mMessageList.size() >= 2 && ((mPosition + 1) < mMessageList.size())) {
            strTime = DataUtils.getMsgShowDate(mMessageList.get(mPosition + 1).getMsgTime(), true);
        } else {
            strTime = DataUtils.getMsgShowDate(DataUtils.getStepMessageTime(), true);
        }
        if (!TextUtils.isEmpty(strTime)) {
            ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
            mTimeView.setText(strTime);
        } else {
            ViewUtils.setViewVisibility(mTimeView, View.GONE);
        }
    }

    @Override
    protected void findView() {
        super.findView();
        try {
            mTimeView = (TextView) findViewById(R.id.item_time);
        } catch (Exception e) {

        }
    }

    /**
     * Walks backward from the row above, skipping null entries, non-positive times and type 216.
     * For example, at position 3 with index 2 of type 216 and index 1 at time 1000, it returns
     * 1000. It returns 0 when nothing qualifies.
     */
    public long getLastMsgTime() {
        if (mMessageList != null) {
            for (int i = mPosition - 1; i >= 0; i--) {
                MsgEntity msgEntity = mMessageList.get(i);
                if (msgEntity != null && msgEntity.getMsgTime() > 0) {
                    String type = msgEntity.getMsgType();
                    if (!"216".equals(type)) {
                        return mMessageList.get(i).getMsgTime();
                    }

                }
            }
        }
        return 0;
    }

    @Override
    protected int getScrollTop() {
        if (mTimeView != null && mTimeView.getVisibility() != View.GONE) {
            // With the header visible, the scroll target is the row top plus 50dp plus the header
            // height, minus one pixel. Otherwise the parent's value is used.
            return getTop() + DimenUtils.dip2px(getContext(), 50.0F) + mTimeView.getHeight() - 1;
        }
        return super.getScrollTop();
    }
}
