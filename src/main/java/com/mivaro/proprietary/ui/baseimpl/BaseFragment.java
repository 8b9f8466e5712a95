/*
 * Base for the app's fragments. onCreateView first caches the activity, inflater, broadcast
 * manager and screen height, then runs the subclass hooks loadViewLayout, findViewById,
 * setListener and processLogic in that order. It also creates a handler that passes messages
 * through a weak reference to handleMessage. onClick drops any click that arrives within 500 ms of
 * the last accepted one before calling onClickEvent. Shared helpers cover the header bar, one
 * reused progress dialog guarded by a destroyed flag, refresh result labels, call and message
 * dialogs, and statistics reporting on resume, pause and hide. A scroll listener shows and hides a
 * back-to-top button.
 */
package com.mivaro.proprietary.ui.baseimpl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.widget.CustomDialog;
import com.mivaro.proprietary.ui.centerorder.presenter.ICenterPresenter;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.xrecycle.XRecyclerView;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * 当前fragment所在的activity
     */
    protected Activity mActivity;
    /**
     * 头部返回键按钮
     */
    protected TextView mBackImgBtn;
    /**
     * 头部其它按钮
     */
    protected ImageButton mRightImgBtn;
    /**
     * 头部左边文本
     */
    protected TextView mLeftTextV;
    /**
     * 头部右边文本
     */
    protected TextView mRightTextV;
    /**
     * 头部标题
     */
    protected TextView mHeadTitleTextV;

    /***
     * 当前布局
     */
    protected View mParentView;

    /***
     * 重新加载按钮
     */
    protected Button reloadBtn;
    /***
     * 加载错误信息提示布局
     */
    protected LinearLayout loadErrorLy;
    /***
     * 加载错误信息提示
     */
    protected TextView loadErrorTv;
    /**
     * 加载错误图标
     */
    protected ImageView loadErrorIcon;
    /***
     * 加载进度条ProgressDialog
     */
    protected ProgressDialog progressDialog;

    /**
     * Created in onCreateView, so it is null before the view exists.
     */
    public BaseHandler baseHandler;// handler对象
    public LocalBroadcastManager mLocalBroadcaseManager;
    /**
     * 缓冲器
     */
    protected LayoutInflater mInflater;

    /**
     * 回顶部
     */
    protected ImageView mOrderBacktop;

    /**
     * 最后加载的页码（从0开始）
     */
    protected int mCurrentPage = 0;
    /**
     * 屏幕的高
     */
    protected int mPHeight = 0;

    /***
     * 总的page
     */
    protected int totalPage = 0;
    /**
     * 上次点击事件 --- 用户全局去避免用户多次点击
     */
    protected Long mLastClickTime = 0L;

    /**
     * 网络数据交互Presenter
     */
    protected ICenterPresenter iOrderPresenter;

    /**
     * 刷新成功TextView
     */
    private TextView refreshSuvTv;

    /**
     * 刷新失败TextView
     */
    private TextView refreshFailTv;

    /**
     * 埋点新的页面标题
     */
    public String newPageTitle;

    /**
     * 页面是否已经被销毁
     */
    private boolean onDestroy = false;

    /**
     * 初始化界面
     */
    protected abstract void findViewById(View view);

    /**
     * 加载布局
     */
    protected abstract View loadViewLayout();

    /**
     * 设置监听
     */
    protected abstract void setListener();

    /**
     * 逻辑处理
     */
    protected abstract void processLogic();

    /**
     * 点击事件处理
     */
    protected abstract void onClickEvent(View v);

    /**
     * Once this is non-empty, the statistics calls below use the overload that carries the title.
     */
    public void setNewPageTitle(String newPageTitle) {
        this.newPageTitle = newPageTitle;
    }

    /****
     * 头部刷新完成图标显示
     */
    protected void refreshStatus(boolean status) {
        // Both labels are looked up again on every call. Nothing changes while either one is
        // visible, so a result stays shown until refreshViewGone hides both. For example, a
        // failure call after a shown success is ignored.
        refreshSuvTv = (TextView) mParentView.findViewById(R.id.refresh_suc_tv);
        refreshFailTv = (TextView) mParentView.findViewById(R.id.refresh_fail_tv);
        if (refreshSuvTv.getVisibility() != View.VISIBLE
                && refreshFailTv.getVisibility() != View.VISIBLE) {
            if (status) {
                if (refreshSuvTv != null)
                    refreshSuvTv.setVisibility(View.VISIBLE);
                if (refreshFailTv != null)
                    refreshFailTv.setVisibility(View.GONE);
            } else {
                if (refreshSuvTv != null)
                    refreshSuvTv.setVisibility(View.GONE);
                if (refreshFailTv != null)
                    refreshFailTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /****
     * 头部刷新完成图标不显示
     */
    protected void refreshViewGone() {
        // Reuses labels cached by refreshStatus and looks them up only if they are not yet found.
        if (refreshFailTv == null) {
            refreshFailTv = (TextView) mParentView.findViewById(R.id.refresh_fail_tv);
        }
        if (refreshSuvTv == null) {
            refreshSuvTv = (TextView) mParentView.findViewById(R.id.refresh_suc_tv);
        }
        if (refreshSuvTv != null)
            refreshSuvTv.setVisibility(View.GONE);
        if (refreshFailTv != null)
            refreshFailTv.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Read once per view creation; OrderLvScrollListener uses it as the one-screen scroll
        // threshold.
        mPHeight = Constants.screenHeight;
        mActivity = getActivity();
        mLocalBroadcaseManager = LocalBroadcastManager.getInstance(mActivity);
        mInflater = LayoutInflater.from(mActivity);
        // 加载布局
        mParentView = loadViewLayout();
        findViewById(mParentView);
        // Created before setListener and processLogic, so both may post to it.
        baseHandler = new BaseHandler(this);
        setListener();
        processLogic();
        return mParentView;
    }

    public BaseHandler getBaseHandler() {
        return baseHandler;
    }

    /**
     * 初始化Fragment 头部
     *
     * @param headTitle
     * @param left_btn
     * @param right_btn
     * @param showLeft
     * @param showRight
     */
    protected void initFragmentHead(String headTitle, String left_btn, String right_btn, boolean showLeft, boolean showRight) {
        // Requires mParentView to contain all five header ids. An empty title becomes INVISIBLE
        // and keeps its space, while empty side texts become GONE and collapse.
        mBackImgBtn = (TextView) mParentView.findViewById(R.id.backImageButton);
        mRightImgBtn = (ImageButton) mParentView.findViewById(R.id.headOtherImageButton);
        mLeftTextV = (TextView) mParentView.findViewById(R.id.headLeftTv);
        mRightTextV = (TextView) mParentView.findViewById(R.id.headRightTv);
        mHeadTitleTextV = (TextView) mParentView.findViewById(R.id.headTitleTv);
        if (!TextUtils.isEmpty(headTitle)) {
            mHeadTitleTextV.setVisibility(View.VISIBLE);
            mHeadTitleTextV.setText(headTitle);
        } else {
            mHeadTitleTextV.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(left_btn)) {
            mLeftTextV.setVisibility(View.VISIBLE);
            mLeftTextV.setText(left_btn);
        } else {
            mLeftTextV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(right_btn)) {
            mRightTextV.setVisibility(View.VISIBLE);
            mRightTextV.setText(right_btn);
        } else {
            mRightTextV.setVisibility(View.GONE);
        }
        if (showLeft) {
            mBackImgBtn.setVisibility(View.VISIBLE);
        } else {
            mBackImgBtn.setVisibility(View.INVISIBLE);
        }
        if (showRight) {
            mRightImgBtn.setVisibility(View.VISIBLE);
        } else {
            mRightImgBtn.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 关闭progress dialog
     */
    protected void closeProgressDialog() {
        // Once onDestroy has set the flag, the dialog is no longer dismissed here. onDestroy calls
        // this before setting the flag, so its own dismiss still runs.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (!onDestroy) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 系统加载框
     *
     * @param isCanceledOnTouchOutside 调用方的页面是否会触摸
     */
    public void showProgressDialog(boolean isCanceledOnTouchOutside) {
        // isAdded guards the string lookup through mActivity while the fragment is detached.
        if (isAdded()) {
            String showText = mActivity.getString(R.string.loading_text);
            showProgressDialog(showText, isCanceledOnTouchOutside);

        }
    }

    /**
     * 系统加载框
     *
     * @param text                     显示文字
     * @param isCanceledOnTouchOutside 调用方的页面是否会触摸
     */
    public void showProgressDialog(String text, boolean isCanceledOnTouchOutside) {
        // The dialog is created once and reused. A call made while it is already showing only
        // updates the outside-touch setting and the text.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new CustomDialog(mActivity);
            }
            progressDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            // CustomDialog shows its own layout, so the text goes to its content view.
            TextView content = progressDialog.findViewById(R.id.dialog_content);
            if (content != null) {
                content.setText(text);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The dismiss must run before the flag is set, or closeProgressDialog would skip it.
        closeProgressDialog();
        onDestroy = true;
        super.onDestroy();
    }

    /**
     * 根据id获取需要使用的控件,主控件作为入参
     *
     * @param containerV 载控件
     * @param id         需要查找的子控件的id
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T getId(View containerV, int id) {
        // The cast is unchecked, so asking for the wrong T fails with ClassCastException at the
        // caller's assignment.
        return (T) containerV.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks never reach onClickEvent.
        if (isWindowLocked()) {
            return;
        }
        onClickEvent(v);

    }

    /***
     * 点击、监听事件锁定，当在一定时间内被锁定重复点击或者监听事件
     */
    public Boolean isWindowLocked() {
        // elapsedRealtime is monotonic, so clock changes do not affect the gap. Example: accepted
        // at 1000, a check at 1400 gives 400, which is not over 500, so it is locked and the time
        // is kept; a check at 1600 gives 600, so it is accepted and 1600 is stored.
        Long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - mLastClickTime > 500) {
            // Only accepted calls update the stamp, so any caller of this method also starts a new
            // 500 ms window.
            mLastClickTime = currentTime;
            return false;
        }
        return true;
    }

    /**
     * BaseHandler
     */
    public static class BaseHandler extends Handler {
        /**
         * The weak reference keeps queued messages from holding the fragment alive; once the
         * fragment is collected, messages are dropped.
         */
        private WeakReference<BaseFragment> weakReference;

        BaseHandler(BaseFragment baseFragment) {
            weakReference = new WeakReference<BaseFragment>(baseFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() != null) {
                weakReference.get().handleMessage(msg);
            }
        }
    }

    /**
     * 子类处理handler
     */
    public void handleMessage(Message msg) {
    }

    /**
     * Reports a resume when the page is visible, or when it is hidden but isFormReStore is true.
     * With no title the plain overload is used; otherwise an empty string and the title are
     * passed.
     */
    public void onResumeStatistics(boolean hidden, boolean isFormReStore) {
        if (!hidden) {
            if (TextUtils.isEmpty(newPageTitle)) {
                StatisticsProcessor.onResume(this);
            } else {
                StatisticsProcessor.onResume(this, "", newPageTitle, null);
            }
        } else {
            //当前页不可见时，针对从重启的activity中显示出来的fragment遮盖当前页时，此处需要重启
            if (isFormReStore) {
                if (TextUtils.isEmpty(newPageTitle)) {
                    StatisticsProcessor.onResume(this);
                } else {
                    StatisticsProcessor.onResume(this, "", newPageTitle, null);
                }
            }
        }
    }

    public void onResumeStatistics(boolean hidden) {
        onResumeStatistics(hidden, false);
    }

    /**
     * Same visibility rule as onResumeStatistics; the title, possibly null, is always passed.
     */
    public void onPauseStatistics(boolean hidden, boolean isFormReStore) {
        if (!hidden) {
            StatisticsProcessor.onPause(this, null, null, newPageTitle, null);
        } else {
            //当前页不可见时，针对从重启的activity中显示出来的fragment遮盖当前页时，此处需要重启
            if (isFormReStore) {
                StatisticsProcessor.onPause(this, null, null, newPageTitle, null);
            }
        }
    }

    public void onPauseStatistics(boolean hidden) {
        onPauseStatistics(hidden, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both branches pass isFormReStore as true, so each hide reports a pause and each show
        // reports a resume whatever isHidden returns. For example, hidden true calls
        // onPauseStatistics(true, true), which reports.
        if (hidden) {
            //已经被隐藏
            onPauseStatistics(isHidden(), true);
        } else {
            //需要显示
            onResumeStatistics(isHidden(), true);
        }
    }

    /**
     * 拨打电话对话框
     */
    public void showCallPhoneDialog(final String telephone) {
        // Nothing is shown for an empty number or a detached fragment. The prompt is the resource
        // text, then the number, then "?", and choosing yes dials through DeviceUtil.
        if (!TextUtils.isEmpty(telephone)) {
            StringBuilder sb = new StringBuilder();
            if (isAdded()) {
                sb.append(mActivity.getString(
                        R.string.home_dialog_call_promot)).append(
                        telephone).append("?");
                DialogManager.showYesOrNoDialog(mActivity, sb.toString(),
                        R.string.pub_cancel, R.string.home_dialog_call,
                        new DialogManager.YesOrNoDialogListener() {

                            public void selectYes() {
                                DeviceUtil.actionDialPhone(mActivity, telephone);
                            }

                            @Override
                            public void selectNo() {

                            }
                        });
            }
        }
    }

    /**
     * 弹框显示文字
     *
     * @param tipMessage
     */
    public void showMessageTip(String tipMessage) {
        // Empty messages are skipped, and the dialog has only the cancel button.
        if (!TextUtils.isEmpty(tipMessage)) {
            DialogManager.showMessageDialog(mActivity, tipMessage,
                    R.string.pub_cancel);
        }
    }

    /**
     * An inner class, so it can read the fragment's mPHeight for its threshold.
     */
    public class OrderLvScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Set true on idle or drag and false while settling, so onScrolled does not show the
         * button during a fling.
         */
        boolean scrollFlag = false;
        int lastVisibleItemPosition = 0;
        XRecyclerView mOrderLv;
        ImageView mOrderBacktop;
        LinearLayoutManager manager;

        public OrderLvScrollListener(XRecyclerView mOrderLv, ImageView mOrderBacktop) {
            this.mOrderLv = mOrderLv;
            this.mOrderBacktop = mOrderBacktop;
            // The list must use a LinearLayoutManager, or this cast throws.
            manager = (LinearLayoutManager) mOrderLv.getLayoutManager();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                // 当前滚动停止
                case RecyclerView.SCROLL_STATE_IDLE:
                    scrollFlag = true;
                    // 滚动到最后一个item按钮可用
                    if (manager.findLastCompletelyVisibleItemPosition() == (manager.getItemCount() - 1)) {
                        mOrderBacktop.setVisibility(View.VISIBLE);
                    }
                    // 滚动到第一个不显示回顶部按钮
                    if (manager.findFirstCompletelyVisibleItemPosition() == 0) {
                        mOrderBacktop.setVisibility(View.GONE);
                    }
                    break;
                // 正在拖动滚动
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    scrollFlag = true;
                    break;
                // 惯性滚动
                case RecyclerView.SCROLL_STATE_SETTLING:
                    scrollFlag = false;
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Shown only after dragging or idle and at least one screen height down. dy must
            // exceed the stored lastVisibleItemPosition, which then takes dy.
            if (scrollFlag && getScrollY() >= mPHeight && dy > lastVisibleItemPosition) {
                // 回顶部可用并能显示
                mOrderBacktop.setVisibility(View.VISIBLE);
                lastVisibleItemPosition = dy;
            }
        }

        /**
         * 得到recycleview在y方向滚动的距离
         */
        public int getScrollY() {
            // Estimates the offset by assuming every row is as tall as the first visible child.
            // For example, position 3, height 200 and top -50 give 50 + 600 = 650.
            View c = mOrderLv.getChildAt(0);
            if (c == null) {
                return 0;
            }
            int firstVisiblePosition = manager.findFirstVisibleItemPosition();
            int top = c.getTop();
            return -top + firstVisiblePosition * c.getHeight();
        }
    }
}
