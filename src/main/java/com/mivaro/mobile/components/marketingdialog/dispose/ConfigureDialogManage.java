/*
 * Chooses and shows one marketing dialog per ConfigureInfoBean. setConfigureData stores the bean
 * and error text, closes and releases any dialog already held, and picks a DialogBaseDispose
 * subclass from showType and type. It hands that dispose the stats constant, click listener, bean
 * and flag, shows it, and reports the display through ReceiveDialogShowTask. setStatsConstant and
 * setIOnclickListener must be called before setConfigureData, because their values are copied into
 * the dispose only when it is built.
 */
package com.mivaro.mobile.components.marketingdialog.dispose;

import android.text.TextUtils;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.marketingdialog.bean.ConfigureInfoBean;
import com.mivaro.mobile.components.marketingdialog.task.ReceiveDialogShowTask;

/**
 * 营销配置弹窗管理类
 */

public class ConfigureDialogManage {

    private IOnclickListener mIOnclickListener;
    private IStatsConstantsListener mStatsConstant;
    /**
     * Defaults to true; setIsNeadDispose also forwards a change to the current dispose.
     */
    private boolean isNeadDispose = true;
    private DialogBaseDispose mDialogBaseDispose;
    private ConfigureInfoBean mDialogBaseBean;
    private String defailErrormsg;
    private SuningBaseActivity mActivity;

    public ConfigureDialogManage(SuningBaseActivity activity) {
        mActivity = activity;
    }

    public void setConfigureData(ConfigureInfoBean bean, String defailErrormsg, String token, String systemCode) {
        this.mDialogBaseBean = bean;
        this.defailErrormsg = defailErrormsg;
        matchingFitDialogDispose(token, systemCode);
    }

    private void matchingFitDialogDispose(String token, String systemCode) {
        // Closing and releasing first keeps at most one dialog held; a second setConfigureData
        // replaces the first.
        if (mDialogBaseDispose != null) {
            mDialogBaseDispose.dismissDialog();
            mDialogBaseDispose.release();
            mDialogBaseDispose = null;
        }
        // Returns with nothing shown when the bean is missing, flagged not ok, or has no inner
        // bean; by then the old dialog is already closed.
        if (mDialogBaseBean == null || !mDialogBaseBean.isDataOk || mDialogBaseBean.mDialogBaseBean == null) {
            return;
        }
        mDialogBaseBean.mDialogBaseBean.setToken(token);
        mDialogBaseBean.mDialogBaseBean.setSystemCode(systemCode);
        int type = mDialogBaseBean.type;
        // H5 takes precedence over type, yet type is still reported below, so an H5 dialog with
        // type 2 is logged as "2".
        if ("H5".equals(mDialogBaseBean.showType)) {
            mDialogBaseDispose = new H5DialogDispose(mActivity);
            mDialogBaseDispose.setDialogBaseBean(mDialogBaseBean.mDialogBaseBean);
        } else {
            switch (type) {
                case 0://优惠券
                    mDialogBaseDispose = new CouponListDispose(mActivity, defailErrormsg);
                    break;
                case 1:
                    mDialogBaseDispose = new ImgBasicDispose(mActivity);
                    break;
                case 2:
                    mDialogBaseDispose = new ApscoreDTODispose(mActivity);
                    break;
                case 3:
                    mDialogBaseDispose = new CouponImgDTODispose(mActivity, defailErrormsg);
                    break;
                // Any other type leaves the dispose null, and the check below returns without
                // showing or reporting.
                default:
                    break;
            }
        }
        if (mDialogBaseDispose == null) {
            return;
        }
        mDialogBaseDispose.setStatsConstant(mStatsConstant);
        mDialogBaseDispose.setIOnclickListener(mIOnclickListener);
        mDialogBaseDispose.setDialogBaseBean(mDialogBaseBean.mDialogBaseBean);
        mDialogBaseDispose.setIsNeadDispose(isNeadDispose);
        mDialogBaseDispose.showDialog();
        dialogShowTask(mDialogBaseBean.activityId, String.valueOf(type), mDialogBaseDispose.getTaskId(), systemCode);
    }

    private void dialogShowTask(String activityId, String dialogType, String taskCode, String systemCode) {
        // No report is sent when systemCode is null or empty.
        if (TextUtils.isEmpty(systemCode)) {
            return;
        }
        // When no user service is available, the report carries an empty user number.
        String userNum = mActivity.getUserService() != null ? mActivity.getUserService().getCustNum() : "";
        ReceiveDialogShowTask dialogShowTask = new ReceiveDialogShowTask();
        dialogShowTask.setParam(activityId, userNum, dialogType, taskCode, systemCode);
        dialogShowTask.setCouponListType(mStatsConstant);
        dialogShowTask.execute();
    }

    public void dismissDialog() {
        if (mDialogBaseDispose != null) {
            mDialogBaseDispose.dismissDialog();
        }
    }

    public void setIsNeadDispose(boolean isNeadDispose) {
        this.isNeadDispose = isNeadDispose;
        if (mDialogBaseDispose != null) {
            mDialogBaseDispose.setIsNeadDispose(this.isNeadDispose);
        }
    }

    public void setStatsConstant(IStatsConstantsListener listener) {
        this.mStatsConstant = listener;
    }

    public void setIOnclickListener(IOnclickListener listener) {
        this.mIOnclickListener = listener;
    }
}
