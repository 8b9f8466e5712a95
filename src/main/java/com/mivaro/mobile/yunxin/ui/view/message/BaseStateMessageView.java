/*
 * Adds send-state decoration to a message row after the header view has rendered it. It shows a
 * crown icon for super-VIP users, a read or unread label, and either a spinner or an error icon,
 * chosen by the message status. findView must run before showMessage so that the four state views
 * are bound. For server messages neither method touches these views, so they stay null. Tapping
 * the error icon on a failed message passes the bound position and message to the shared presenter
 * for resending.
 */
package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

public abstract class BaseStateMessageView extends BaseHeaderMessageView {

    protected TextView mReadStateView;
    protected ImageView mErrorView;
    protected ProgressBar mSendState;
    protected ImageView mSuperCrownIV;


    public BaseStateMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        // Any exception during lookup is swallowed, so a layout lacking one of these ids can leave
        // later fields null rather than crash.
        try {
            // Server messages have no send state, so their rows never bind these views.
            if (!isServerMsg()) {

                mReadStateView = (TextView) findViewById(R.id.item_readState);
                mErrorView = (ImageView) findViewById(R.id.item_error);
                mSendState = (ProgressBar) findViewById(R.id.item_progress);
                mSuperCrownIV = (ImageView) findViewById(R.id.super_crown_iv);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void showMessage(SuningBaseActivity activity, final MsgEntity message, ConversationEntity conversationEntity, List<MsgEntity> messageList, final int position) {

        super.showMessage(activity, message, conversationEntity, messageList, position);

        if (!isServerMsg() && message != null) {
            // The crown shows only when the service, its user info and isSupperVIP all hold; a
            // null service or null user info counts as non-VIP.
            if (mSuperCrownIV != null && mActivity != null) {
                YXUserService yxUserService = mActivity.getYXUserService();
                if (yxUserService == null || yxUserService.getUserInfo() == null || !yxUserService.isSupperVIP()) {
                    mSuperCrownIV.setVisibility(View.GONE);
                } else {
                    mSuperCrownIV.setVisibility(View.VISIBLE);
                }
            }
            //forOtherStyle 该布局展示的宽高是约束性的，所以值为4，代表着视图不可见 但占位
            if (isShowReadState() && message.getMsgStatus() == 3) {
                // A readFlag of 1 shows the read label in gray; any other flag is treated as
                // unread and depends on the switch below.
                if (1 == message.getReadFlag()) {
                    ViewUtils.setViewVisibility(mReadStateView, View.VISIBLE);
                    mReadStateView.setText("\u5df2\u8bfb");
                    mReadStateView.setTextColor(ContextCompat.getColor(context, R.color.yx_good_detail_divider_gray));
                } else {
                    // 未读状态是否展示由开关决定
                    if (YxSwitchManager.getInstance().getNeedShowUnReadSwitch(context)) {
                        ViewUtils.setViewVisibility(mReadStateView, View.VISIBLE);
                        mReadStateView.setText("\u672a\u8bfb");
                        mReadStateView.setTextColor(ContextCompat.getColor(context, R.color.yx_commodity_price));
                    } else {
                        ViewUtils.setViewVisibility(mReadStateView, View.GONE);
                    }
                }
            } else {
                // Reached when read state is disabled, including when mActivity is null, or when
                // the status is not 3 (sent).
                ViewUtils.setViewVisibility(mReadStateView, View.INVISIBLE);
            }
            // Statuses other than 1, 2, 3 and 5 leave the error and progress views with whatever
            // visibility they already had.
            int strStatus = message.getMsgStatus();
            if (strStatus == 1) {
                // 正在发送
                ViewUtils.setViewVisibility(mErrorView, View.INVISIBLE);
                ViewUtils.setViewVisibility(mSendState, View.VISIBLE);

            } else if (strStatus == 3) {
                // 发送成功
                ViewUtils.setViewVisibility(mErrorView, View.INVISIBLE);
                ViewUtils.setViewVisibility(mSendState, View.INVISIBLE);
            } else if (strStatus == 2) {
                // 发送失败
                mErrorView.setEnabled(true);
                mErrorView.setBackgroundResource(R.drawable.chat_send_error);
                ViewUtils.setViewVisibility(mErrorView, View.VISIBLE);
                ViewUtils.setViewVisibility(mSendState, View.INVISIBLE);
                // The listener captures this bind's final position and message, and each bind with
                // status 2 replaces it.
                mErrorView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            mPresenter.onResendMessage(position, message);
                        }
                    }
                });
            } else if (strStatus == 5) {// 敏感词拦截
                mErrorView.setBackgroundResource(R.drawable.yx_chat_send_sensitive);
                // A disabled view delivers no clicks, so a resend listener left by an earlier
                // status 2 bind cannot fire here.
                mErrorView.setEnabled(false);
                ViewUtils.setViewVisibility(mErrorView, View.VISIBLE);
                ViewUtils.setViewVisibility(mSendState, View.INVISIBLE);
            }
        }
    }

    /**
     * Returns false without an activity, so the read label falls back to INVISIBLE.
     */
    private boolean isShowReadState() {
        if (mActivity != null) {
            return mActivity.isShowReadState();
        }
        return false;
    }
}
