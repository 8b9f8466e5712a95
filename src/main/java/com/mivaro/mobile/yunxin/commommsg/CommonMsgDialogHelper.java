/*
 * Dialog that lists saved phrases for picking one, with buttons to close it, add a phrase, or open
 * the management screen. BaseDialogHelper obtains the view through setContentView, and showDialog
 * then loads the list from the database through CommonMsgAdapter. The adapter is wrapped in
 * YXEmptyViewAdapter, so an empty list shows a placeholder. Picking a row hands the entity to the
 * registered OnItemClickListener and closes the dialog. The add and manage buttons start
 * activities without closing it, and loadCommonMsg can be called again to refresh the list while
 * the dialog is showing.
 */
package com.mivaro.mobile.yunxin.commommsg;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.view.adapter.YXBaseAdapter;
import com.mivaro.mobile.yunxin.common.view.adapter.YXEmptyViewAdapter;
import com.mivaro.mobile.yunxin.ui.helper.BaseDialogHelper;
import com.mivaro.plugin.EbuyResManager;

/**
 * 用途：常用语弹窗帮助类
 */
public class CommonMsgDialogHelper extends BaseDialogHelper implements View.OnClickListener {
    protected static final String TAG = "CommonMsgDialogHelper";

    private View mContentView;

    private RecyclerView mRvCommonWords;

    private CommonMsgAdapter mCommonMsgAdapter;

    private OnItemClickListener mOnItemClickListener;

    public CommonMsgDialogHelper(Activity context) {
        super(context);
    }

    /**
     * Builds fresh views on each call and returns the new root; mCommonMsgAdapter is created here,
     * so loadCommonMsg depends on this having run first.
     */
    @Override
    public View setContentView() {
        initView();
        return mContentView;
    }

    private void initView() {
        mContentView = LayoutInflater.from(mThat).inflate(R.layout.yx_common_msg_dialog, null);

        // 关闭按钮
        mContentView.findViewById(R.id.view_close).setOnClickListener(this);
        // 添加常用语
        mContentView.findViewById(R.id.view_add_common_msg).setOnClickListener(this);
        // 管理常用语
        mContentView.findViewById(R.id.view_manager_common_msg).setOnClickListener(this);

        // 列表
        mRvCommonWords = (RecyclerView) mContentView.findViewById(R.id.rv_common_words);
        mRvCommonWords.setLayoutManager(new LinearLayoutManager(mContentView.getContext(), LinearLayoutManager.VERTICAL, false));

        // Adapter
        View emptyView = LayoutInflater.from(mContentView.getContext()).
                inflate(R.layout.yx_common_msg_item_empty, mRvCommonWords, false);
        // The icon lookup is wrapped so that any exception leaves the empty view without its icon
        // instead of breaking dialog setup.
        try {
            // 空数据图标
            emptyView.findViewById(R.id.iv_empty).setBackgroundResource(EbuyResManager.getResId(100006));
        } catch (Exception e) {
        }

        mCommonMsgAdapter = new CommonMsgAdapter();
        mCommonMsgAdapter.setOnItemClickListener(new YXBaseAdapter.OnItemClickListener<CommonMsgEntity>() {
            @Override
            public void onItemClick(CommonMsgEntity entity) {
                // The listener is optional; the dialog closes after a pick whether or not one is
                // set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(entity);
                }

                closeDialog();
            }
        });

        mRvCommonWords.setAdapter(new YXEmptyViewAdapter(mCommonMsgAdapter, emptyView));
    }

    @Override
    public void showDialog() {
        // The parent must show the dialog first, because loadCommonMsg does nothing unless
        // isShowing already returns true.
        super.showDialog();
        loadCommonMsg();
    }

    /**
     * Skips the database query while the dialog is hidden; showDialog triggers a fresh load on
     * each opening.
     */
    public void loadCommonMsg() {
        if (isShowing()) {
            // 加载常用语数据
            mCommonMsgAdapter.loadCommonMsg(mThat.getApplicationContext());
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.view_close == viewId) {
            closeDialog();
        } else if (R.id.view_add_common_msg == viewId) {
            // The dialog stays open behind the started screen, and its list changes only when
            // loadCommonMsg is called again.
            Intent intent = new Intent(mThat, AddOrEditCommonMsgActivity.class);
            mThat.startActivity(intent);
        } else if (R.id.view_manager_common_msg == viewId) {
            Intent intent = new Intent(mThat, ManagerCommonMsgActivity.class);
            mThat.startActivity(intent);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CommonMsgEntity entity);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
