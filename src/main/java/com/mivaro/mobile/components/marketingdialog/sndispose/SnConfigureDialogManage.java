/*
 * Chooses, configures and shows one marketing popup handler from a configuration bean, and reports
 * each display. setConfigureData stores the bean and then tears down any handler still open. It
 * checks the data, picks a handler by show type and numeric type, passes it the stored listeners
 * and flag, shows it and sends a display statistic. Only one handler is held at a time. The
 * listener and stats setters only store values, so they must be called before setConfigureData to
 * reach the handler it creates.
 */
package com.mivaro.mobile.components.marketingdialog.sndispose;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.components.marketingdialog.bean.ConfigureInfoBean;
import com.mivaro.mobile.components.marketingdialog.dispose.IOnclickListener;
import com.mivaro.mobile.components.marketingdialog.dispose.IStatsConstantsListener;
import com.mivaro.mobile.components.marketingdialog.task.ReceiveDialogShowTask;
import com.mivaro.mobile.module.BaseModule;

/**
 * 营销活动弹出框窗口管理类
 */

public class SnConfigureDialogManage {
    /**
     * The handler currently shown; it is dismissed, released and replaced on every
     * setConfigureData call.
     */
    private SnDialogBaseDispose mDialogBaseDispose;
    private IOnclickListener mIOnclickListener;
    private ConfigureInfoBean mDialogBaseBean;
    private String defailErrormsg;
    private IStatsConstantsListener mStatsConstant;
    /**
     * Whether handlers show their own error toasts; defaults to true and is copied into each new
     * handler.
     */
    private boolean isNeadDispose = true;
    private Activity mActivity;

    public SnConfigureDialogManage(Activity activity) {
        mActivity = activity;
    }

    public void setConfigureData(ConfigureInfoBean dialogBaseBean, String defailErrormsg, String token, String systemCode) {
        mDialogBaseBean = dialogBaseBean;
        this.defailErrormsg = defailErrormsg;
        // Runs even for a null bean, so passing null closes the current popup without opening
        // another.
        matchingFitDialogDispose(token, systemCode);
    }

    private void matchingFitDialogDispose(String token, String systemCode) {
        // The old handler is cleared before any checks, so an invalid new bean still leaves no
        // popup open.
        if (null != mDialogBaseDispose) {
            mDialogBaseDispose.dismissDialog();
            mDialogBaseDispose.release();
            mDialogBaseDispose = null;
        }
        if (null == mDialogBaseBean) {
            return;
        }
        if (!mDialogBaseBean.isDataOk) {
            return;
        }
        if (null == mDialogBaseBean.mDialogBaseBean) {
            return;
        }
        // Token and system code are written into the inner bean before any handler receives it.
        mDialogBaseBean.mDialogBaseBean.setToken(token);
        mDialogBaseBean.mDialogBaseBean.setSystemCode(systemCode);
        int type = mDialogBaseBean.type;
        // An H5 show type wins over the numeric type. Otherwise types 0 to 3 pick
        // SnCouponListDispose, SnImgBasicDispose, SnApscoreDTODispose and SnCouponImgDTODispose;
        // only types 0 and 3 receive the default error message.
        if ("H5".equals(mDialogBaseBean.showType)) {
            mDialogBaseDispose = new SnH5DialogDispose(mActivity);
            mDialogBaseDispose.setDialogBaseBean(mDialogBaseBean.mDialogBaseBean);
        } else {
            switch (type) {
                case 0:
                    mDialogBaseDispose = new SnCouponListDispose(mActivity, defailErrormsg);
                    break;
                case 1:
                    mDialogBaseDispose = new SnImgBasicDispose(mActivity);
                    break;
                case 2:
                    mDialogBaseDispose = new SnApscoreDTODispose(mActivity);
                    break;
                case 3:
                    mDialogBaseDispose = new SnCouponImgDTODispose(mActivity, defailErrormsg);
                    break;
                default:
                    break;
            }
        }
        // Numeric types outside 0 to 3 end here, with nothing shown and no statistic sent.
        if (mDialogBaseDispose == null) {
            return;
        }
        // All wiring is done before showDialog, so the handler has its listeners and toast flag
        // when it appears.
        mDialogBaseDispose.setStatsConstant(mStatsConstant);
        mDialogBaseDispose.setIOnclickListener(mIOnclickListener);
        mDialogBaseDispose.setDialogBaseBean(mDialogBaseBean.mDialogBaseBean);
        mDialogBaseDispose.setIsNeadDispose(isNeadDispose);
        mDialogBaseDispose.showDialog();
        // The numeric type is reported as the show style even on the H5 path, and the task ID is
        // read from the handler after it is shown.
        dialogShowTask(mDialogBaseBean.activityId, String.valueOf(type), mDialogBaseDispose.getTaskId(), systemCode);
    }

    /**
     * 营销活动弹窗展示了的数据统计
     *
     * @param activityId 活动ID
     * @param showStyle  弹窗类型
     * @param taskId     任务ID
     * @param systemCode 系统编码
     */
    private void dialogShowTask(String activityId, String showStyle, String taskId, String systemCode) {
        // No statistic is sent without a system code. A missing user service gives an empty
        // customer number instead of skipping the report.
        if (TextUtils.isEmpty(systemCode)) {
            return;
        }
        String mCustomerNum = null != BaseModule.getUserService() ? BaseModule.getUserService().getCustNum() : "";
        ReceiveDialogShowTask showTask = new ReceiveDialogShowTask();
        showTask.setParam(activityId, mCustomerNum, showStyle, taskId, systemCode);
        showTask.setCouponListType(mStatsConstant);
        showTask.execute();
    }

    /**
     * 隐藏营销活动弹出窗口
     */
    public void dismissDialog() {
        if (null != mDialogBaseDispose) {
            mDialogBaseDispose.dismissDialog();
        }
    }

    /**
     * 设置是否处理外层Toast
     *
     * @param eNadDispose true代表处理,false代表不处理
     */
    public void setIsNeadDispose(boolean eNadDispose) {
        isNeadDispose = eNadDispose;
        // Unlike the other setters, this one also updates the handler already showing.
        if (null != mDialogBaseDispose) {
            mDialogBaseDispose.setIsNeadDispose(isNeadDispose);
        }
    }

    /**
     * 红包领取统计监听器
     */
    public void setStatsConstant(IStatsConstantsListener statsConstant) {
        mStatsConstant = statsConstant;
    }


    /**
     * 营销活动外层状态处理回调监听器
     */
    public void setIOnclickListener(IOnclickListener onclickListener) {
        mIOnclickListener = onclickListener;
    }
}
