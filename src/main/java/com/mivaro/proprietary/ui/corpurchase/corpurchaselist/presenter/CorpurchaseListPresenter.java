/*
 * Connects the activity-list fragment to its model. Calls from the view are forwarded unchanged to
 * the model, and the model's replies come back as Handler messages that handleModelResponse turns
 * into view updates and toasts. The model is created through binModel with a Handler and Context
 * supplied by the base presenter, which also holds mView and mModel.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.corpurchase.CorpurchaseListBean;
import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BasePresenter;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.model.CorpurchaseListModel;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.view.CorpurchaseListFragment;

/**
 * 类的功能描述: 团购列表Presenter
 */
public class CorpurchaseListPresenter extends BasePresenter<CorpurchaseListModel, CorpurchaseListFragment>
        implements ICorpurchaseListPresenter {

    public CorpurchaseListPresenter(CorpurchaseListFragment view) {
        super(view);
    }

    @Override
    public CorpurchaseListModel binModel(Handler handler, Context context) {
        return new CorpurchaseListModel(handler, context);
    }

    @Override
    public void handleModelResponse(Message msg) {
        // Success messages whose obj has an unexpected type are dropped without touching the view,
        // while list and QR failures still call the view with null.
        switch (msg.what) {
            // 活动列表获取成功
            case ZsHandleMessage.CORPURCHASE_LIST_SUC:
                if (msg.obj instanceof CorpurchaseListBean) {
                    mView.showCorpurchaseList((CorpurchaseListBean) msg.obj);
                }
                break;
            // 活动列表获取失败
            case ZsHandleMessage.CORPURCHASE_LIST_FAIL:
                // The view gets null rather than no call, so a failed load reaches it through the
                // same method as a successful one.
                mView.showCorpurchaseList(null);
                break;
            // 二维码信息查询成功
            case ZsHandleMessage.QUERY_NEEDS_QRCODE_SUCCESS:
                if (msg.obj instanceof NeedsQrcodeDto) {
                    mView.showQrDialog((NeedsQrcodeDto) msg.obj);
                }
                break;
            // 二维码信息查询失败
            case ZsHandleMessage.QUERY_NEEDS_QRCODE_FAILURE:
                String qrcodeFailMsg = "";
                // A non-empty server message wins; null, a non-String or "" falls back to the
                // resource text. For example, obj "" makes isEmpty true, so the toast shows the
                // default failure string.
                if ((msg.obj instanceof String) && !TextUtils.isEmpty((String) msg.obj)) {
                    qrcodeFailMsg = (String) msg.obj;
                } else {
                    qrcodeFailMsg = BaseApplication.getInstance().getString(R.string.corpurchase_get_qrcode_failure);
                }
                ToastUtils.show(BaseApplication.getInstance(), qrcodeFailMsg);
                mView.showQrDialog(null);
                break;
            // 删除成功
            case ZsHandleMessage.DELETE_ACTIVITY_SUCCESS:
                ToastUtils.show(BaseApplication.getInstance(), R.string.corpurchase_delete_success);
                // The view is told to drop its data only on success; the delete failure case below
                // only shows a toast and leaves the view as it is.
                mView.removeData();
                break;
            // 删除失败
            case ZsHandleMessage.DELETE_ACTIVITY_FAILURE:
                String deleteNeeds = "";
                if ((msg.obj instanceof String) && !TextUtils.isEmpty((String) msg.obj)) {
                    deleteNeeds = (String) msg.obj;
                } else {
                    deleteNeeds = BaseApplication.getInstance().getString(R.string.corpurchase_delete_failure);
                }
                ToastUtils.show(BaseApplication.getInstance(), deleteNeeds);
                break;
            default:
                break;
        }
    }

    @Override
    public void getActivityList(String activityStatus, int pageNum) {
        mModel.getActivityListFromNet(activityStatus, pageNum);
    }

    @Override
    public void queryQrcodeInfo(String assistNo) {
        mModel.queryQrcodeInfo(assistNo);
    }

    @Override
    public void deleteActivity(String assistNo) {
        mModel.deleteActivity(assistNo);
    }
}
