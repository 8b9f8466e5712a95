/*
 * Base for Flutter-hosted fragments that runs subclass hooks while the Flutter view is created and
 * reports page show and hide to StatisticsProcessor. onCreateView stores the host activity and an
 * inflater, passes the loadViewLayout result to findViewById, runs processLogic, and then returns
 * the Flutter container's own view. onHiddenChanged routes visibility changes into the resume and
 * pause statistics methods, which share newPageTitle. The dialog helpers read mActivity, so they
 * depend on onCreateView having run.
 */
package com.mivaro.proprietary.common.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * Flutter页面基类
 */
public abstract class ZSFlutterBaseFragment extends FlutterBoostFragment {

    /** 页面视图 */
    protected View mParentView;
    /** 上下文参数 */
    protected Activity mActivity;
    /** 视图加载器 */
    protected LayoutInflater mInflater;
    /** 页面统计 名称 */
    public String newPageTitle;
    /**
     * handler操作代码
     */
    public BaseFragment.BaseHandler baseHandler;
    private String uniqueId;

    /**
     * Set this before the fragment is shown so resume and pause reports carry the title instead of
     * the default form.
     */
    @SuppressWarnings("unused")
    public void setNewPageTitle(String newPageTitle) {
        this.newPageTitle = newPageTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mActivity is assigned before the hooks run because subclasses and the dialog helpers
        // read it; the view from loadViewLayout is kept in mParentView but is not what this method
        // returns.
        mInflater = LayoutInflater.from(mActivity = getActivity());
        findViewById(mParentView = loadViewLayout());
        processLogic();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 查找页面控件，并且实例化
     */
    protected abstract void findViewById(View v);

    /**
     * 设置界面 布局设置
     */
    protected abstract View loadViewLayout();

    /**
     * 各种逻辑处理
     */
    protected abstract void processLogic();

    /**
     * 控件设置监听
     */
    protected abstract void setListener();

    /**
     * 按钮事件响应统一管理
     *
     * @param v
     */
    protected abstract void onClickEvent(View v);

    /**
     * 根据资源ID查找页面控件
     *
     * @param resId 资源ID of UI
     * @param <T>   控件类型
     * @return T 资源View
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T getId(View v, int resId) {
        return (T) v.findViewById(resId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isHidden() already reflects the new state here, so hiding calls onPauseStatistics(true,
        // true) and showing calls onResumeStatistics(false, true); both reach a report.
        if (hidden) {
            onPauseStatistics(isHidden(), true);
        } else {
            onResumeStatistics(isHidden(), true);
        }
    }

    /**
     * 统计sdk onresumesdk
     */
    public void onResumeStatistics(boolean currentHidden, boolean isHiddenChange) {
        // Reports a resume unless the fragment is hidden and the call did not come from a
        // visibility change: (true, false) does nothing, while (true, true) and (false, either)
        // report. An empty title uses the single-argument onResume; otherwise the title is passed.
        if (currentHidden == false) {
            if (TextUtils.isEmpty(newPageTitle)) {
                StatisticsProcessor.onResume(this);
            } else {
                StatisticsProcessor.onResume(this, "", newPageTitle, null);
            }
        } else {
            if (isHiddenChange) {
                if (TextUtils.isEmpty(newPageTitle)) {
                    StatisticsProcessor.onResume(this);
                } else {
                    StatisticsProcessor.onResume(this, "", newPageTitle, null);
                }
            }
        }
    }

    /**
     * 统计sdk onresumesdk
     */
    public void onResumeStatistics(boolean currentHidden) {
        // With isHiddenChange false, a hidden fragment reports nothing.
        onResumeStatistics(currentHidden, false);
    }

    /**
     * 统计sdk onPause
     */
    public void onPauseStatistics(boolean currentHidden, boolean isHiddenChange) {
        // Uses the same gate as onResumeStatistics; the title is passed as is, even when null or
        // empty.
        if (currentHidden == false) {
            StatisticsProcessor.onPause(this, null, null, newPageTitle, null);
        } else {
            if (isHiddenChange) {
                StatisticsProcessor.onPause(this, null, null, newPageTitle, null);
            }
        }
    }

    /**
     * 统计sdk onPause
     */
    public void onPauseStatistics(boolean currentHidden) {
        onPauseStatistics(currentHidden, false);
    }

    /**
     * 拨号
     */
    public void showCallPhoneDialog(final String phoneNumber) {

        // An empty or null number shows nothing.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        StringBuilder content = new StringBuilder();

        // The prompt and dialog are built only while the fragment is attached to its activity.
        if (!isAdded()) {
            return;
        }

        content.append(mActivity.getString(R.string.home_dialog_call_promot)).append(phoneNumber)
                .append("?");

        DialogManager.showYesOrNoDialog(mActivity, content.toString(), R.string.pub_cancel, R.string.home_dialog_call, new DialogManager.YesOrNoDialogListener() {

            @Override
            public void selectYes() {
                // Dialing happens only on the confirm button; cancel closes the dialog with no
                // action.
                DeviceUtil.actionDialPhone(mActivity, phoneNumber);
            }

            @Override
            public void selectNo() {
            }
        });

    }

    /**
     * 提示信息
     *
     * @param msg
     */
    public void showMessageTip(String msg) {
        // Empty or null text shows no dialog; otherwise a message dialog appears with only a
        // cancel-labelled button.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        DialogManager.showMessageDialog(mActivity, msg, R.string.pub_cancel);
    }


}
