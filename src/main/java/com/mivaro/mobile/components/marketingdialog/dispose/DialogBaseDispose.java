/*
 * Holds the state shared by marketing dialog handlers: the payload bean, the listener a subclass
 * installs, the dialog built from them and the host activity. setDialogBaseBean must come after
 * the subclass sets listener and before showDialog, because it creates the manager and the dialog.
 * Until then, show, dismiss and refresh calls do nothing. getTaskId maps each supported payload
 * type to the identifier it carries, and release frees the manager.
 */
package com.mivaro.mobile.components.marketingdialog.dispose;

import android.text.TextUtils;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.marketingdialog.IMarketDialog;
import com.mivaro.mobile.components.marketingdialog.IMarketingListener;
import com.mivaro.mobile.components.marketingdialog.MarketingDialogManager;
import com.mivaro.mobile.components.marketingdialog.bean.ApscoreDTOBean;
import com.mivaro.mobile.components.marketingdialog.bean.ImgBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.bean.ImgTaskDTOBean;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBean;
import com.mivaro.mobile.components.marketingdialog.bean.TaskBasicInfoBean;
import com.mivaro.mobile.module.BaseModule;

public class DialogBaseDispose {
    // 弹窗类型
    public static final int COUPON_LIST_TYPE = 0;
    public static final int IMAGE_BASIC_TYPE = 1;
    public static final int APSCORE_DTOD_TYPE = 2;
    public static final int COUPON_IMG_DTOD_TYPE = 3;

    /**
     * Wrapper whose inner payload bean decides which click actions apply; it is null until
     * setDialogBaseBean runs.
     */
    public MarketingDialogBean mDialogBaseBean;

    /**
     * Set by a subclass constructor and passed to the dialog when setDialogBaseBean builds it.
     */
    public IMarketingListener listener;

    /**
     * Optional outside callback that is told about close, receive and go-use clicks; when it is
     * null, nobody is told.
     */
    public IOnclickListener mIOnclickListener;

    public IMarketDialog mDialog;

    public MarketingDialogManager mManager;

    public SuningBaseActivity mActivity;

    // 默认的错误信息
    public String defailErrormsg;

    public IStatsConstantsListener mStatsConstant;

    /**
     * When false, a failed coupon receive still refreshes the list but shows no toast.
     */
    public boolean isNeadDispose = true;

    public DialogBaseDispose(SuningBaseActivity mActivity, String defailErrormsg) {
        this.mActivity = mActivity;
        this.defailErrormsg = defailErrormsg;
    }

    public void setDialogBaseBean(MarketingDialogBean mDialogBaseBean) {
        this.mDialogBaseBean = mDialogBaseBean;
        // Each call replaces the manager and the dialog with new ones built from this bean and the
        // current listener.
        mManager = new MarketingDialogManager();
        mDialog = mManager.getDialog(mActivity, this.mDialogBaseBean, listener);
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.close();
        }
    }

    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Navigates only for a non-empty url but always dismisses the dialog, so a blank link just
     * closes it.
     */
    public void gotoAppointActivity(String url) {
        if (!TextUtils.isEmpty(url)) {
            BaseModule.homeBtnForward(mActivity, url);
        }
        dismissDialog();
    }

    /**
     * 刷新优惠卷列表
     */
    public void refreshCouponList(boolean isSucess) {
        if (mDialog != null) {
            mDialog.refreshCouponList(isSucess);
        }
    }

    /**
     * Returns an empty string when there is no bean or the payload is none of the four types. An
     * ApscoreDTOBean yields its pid and an ImgBasicInfoBean yields its image code; the two task
     * beans yield their task id.
     */
    public String getTaskId() {
        String taskId = "";

        if (mDialogBaseBean == null) {
            return taskId;
        }

        if (mDialogBaseBean.getMarketingDialogBaseBean() instanceof ApscoreDTOBean) {
            taskId = ((ApscoreDTOBean) mDialogBaseBean.getMarketingDialogBaseBean()).getPid();
        } else if (mDialogBaseBean.getMarketingDialogBaseBean() instanceof ImgBasicInfoBean) {
            taskId = ((ImgBasicInfoBean) mDialogBaseBean.getMarketingDialogBaseBean()).getImgCode();
        } else if (mDialogBaseBean.getMarketingDialogBaseBean() instanceof ImgTaskDTOBean) {
            taskId = ((ImgTaskDTOBean) mDialogBaseBean.getMarketingDialogBaseBean()).getTaskId();
        } else if (mDialogBaseBean.getMarketingDialogBaseBean() instanceof TaskBasicInfoBean) {
            taskId = ((TaskBasicInfoBean) mDialogBaseBean.getMarketingDialogBaseBean()).getTaskId();
        }
        return taskId;
    }

    public void setStatsConstant(IStatsConstantsListener mStatsConstant) {
        this.mStatsConstant = mStatsConstant;
    }

    public void setIOnclickListener(IOnclickListener onclickListener) {
        this.mIOnclickListener = onclickListener;
    }

    /**
     * mManager is null until setDialogBaseBean, so before it there is nothing to release.
     */
    public void release() {
        if (mManager != null) {
            mManager.release();
        }
    }

    public void setIsNeadDispose(boolean isNeadDispose) {
        this.isNeadDispose = isNeadDispose;
    }

}
