/*
 * Connects the repair-invoice record fragment to its model. A query goes through
 * queryRepairInvoiceList to the model with caller-chosen paging. The result returns later as a
 * Message, which handleModelResponse turns into a toast or a call to showRepairInvoiceRecord.
 */
package com.mivaro.proprietary.ui.invoicecenter.record.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.RepairInvoiceRecordBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BasePresenter;
import com.mivaro.proprietary.ui.invoicecenter.record.model.RepairInvoiceRecordModel;
import com.mivaro.proprietary.ui.invoicecenter.record.view.RepairInvoiceRecordFragment;

public class RepairInvoiceRecordPresenter extends BasePresenter<RepairInvoiceRecordModel, RepairInvoiceRecordFragment> implements IRepairInvoiceRecordPresenter {
    public RepairInvoiceRecordPresenter(RepairInvoiceRecordFragment view) {
        super(view);
    }

    @Override
    public RepairInvoiceRecordModel binModel(Handler handler, Context context) {
        return new RepairInvoiceRecordModel(handler, context);
    }

    @Override
    public void handleModelResponse(Message msg) {
        RepairInvoiceRecordBean.DataBean recordData;
        // Only the failed and success repair messages are handled; any other what value is
        // ignored.
        switch (msg.what) {
            // request failed
            case ZsHandleMessage.REPAIR_INVOICE_RECORD_FAILED:
                // Both outcomes close the progress indicator first, so it is closed even when no
                // usable payload came back.
                mView.closePorgress();
                // Toasts use the application instance's context rather than the view's. A String
                // payload is shown as it is; otherwise the network-error string resource id is
                // passed directly.
                if (msg.obj instanceof String) {
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), (String) msg.obj);
                } else {
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), R.string.net_error_check_net);
                }
                break;

            // record list loaded
            case ZsHandleMessage.REPAIR_INVOICE_RECORD_SUC:
                mView.closePorgress();
                // A success whose payload is not a DataBean leaves the list untouched after the
                // progress closes.
                if (msg.obj instanceof RepairInvoiceRecordBean.DataBean) {
                    recordData = (RepairInvoiceRecordBean.DataBean) msg.obj;
                    mView.showRepairInvoiceRecord(recordData);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void queryRepairInvoiceList(int nextIndex, int PageSize, String startTime, String endTime) {
        // Passes paging and dates through unchanged; the records arrive later as a message, not as
        // a return value.
        mModel.queryRepairInvoiceList(nextIndex, PageSize, startTime, endTime);
    }
}
