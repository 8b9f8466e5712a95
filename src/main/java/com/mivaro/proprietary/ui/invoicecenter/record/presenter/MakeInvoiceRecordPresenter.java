/*
 * Connects the invoice-record fragment to its model. A page request goes through
 * getInvoiceCenterApplyList to the model. The result comes back later as a Message, and
 * handleModelResponse turns it into either a toast or a call to showApplyInvoiceRecord on the
 * fragment.
 */
package com.mivaro.proprietary.ui.invoicecenter.record.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvoiceRecordBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BasePresenter;
import com.mivaro.proprietary.ui.invoicecenter.record.model.MakeInvoiceRecordModel;
import com.mivaro.proprietary.ui.invoicecenter.record.view.MakeInvoiceRecordFragment;

public class MakeInvoiceRecordPresenter extends BasePresenter<MakeInvoiceRecordModel, MakeInvoiceRecordFragment> implements IMakeInvoiceRecordPresenter {
    public MakeInvoiceRecordPresenter(MakeInvoiceRecordFragment view) {
        super(view);

    }

    @Override
    public MakeInvoiceRecordModel binModel(Handler handler, Context context) {
        return new MakeInvoiceRecordModel(handler, context);
    }

    @Override
    public void handleModelResponse(Message msg) {
        ApplyInvoiceRecordBean.DataBean recordData;
        // Only the failure and success record messages are handled; any other what value is
        // ignored.
        switch (msg.what) {
            // request failed
            case ZsHandleMessage.APPLY_INVOICE_RECORD_FAIL:
                // Both outcomes close the progress indicator first, so it is closed even when no
                // usable payload came back.
                mView.closePorgress();
                // A String payload is shown as it is; any other payload falls back to the generic
                // network-error text from the view's resources.
                if (msg.obj instanceof String) {
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), (String) msg.obj);
                } else {
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), mView.getString(R.string.net_error_check_net));
                }
                break;

            // record list loaded
            case ZsHandleMessage.APPLY_INVOICE_RECORD_SUC:
                mView.closePorgress();
                // A success whose payload is not a DataBean leaves the list untouched after the
                // progress closes.
                if (msg.obj instanceof ApplyInvoiceRecordBean.DataBean) {
                    recordData = (ApplyInvoiceRecordBean.DataBean) msg.obj;
                    mView.showApplyInvoiceRecord(recordData);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getInvoiceCenterApplyList(int pageNum, String startTime, String endTime) {
        // Only forwards; the records arrive later as a message, not as a return value.
        mModel.getInvoiceCenterApplyListFromNet(pageNum, startTime, endTime);
    }

}
