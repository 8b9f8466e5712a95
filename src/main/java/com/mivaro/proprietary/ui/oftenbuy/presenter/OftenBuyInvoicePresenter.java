/*
 * Saves an invoice remark over the network and turns the outcome into a success or failure view
 * update. The presenter takes its Context from the view and builds a request map. It hands that
 * map to an OftenBuyInvoiceModel that was given mHandler. Result messages on that handler are
 * dispatched by their what code.
 */
package com.mivaro.proprietary.ui.oftenbuy.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.ui.oftenbuy.model.IOftenBuyInvoiceModel;
import com.mivaro.proprietary.ui.oftenbuy.model.OftenBuyInvoiceModel;
import com.mivaro.proprietary.ui.oftenbuy.view.IOftenBuyInvoiceView;

import java.util.HashMap;

public class OftenBuyInvoicePresenter implements IOftenBuyInvoicePresenter {

    private IOftenBuyInvoiceView mView;

    private Context mContext;

    private IOftenBuyInvoiceModel mModel;

    public OftenBuyInvoicePresenter(IOftenBuyInvoiceView view) {
        mView = view;
        mContext = view.getMyContext();
        // mHandler is already set here even though it is declared below, because field
        // initializers run before the constructor body.
        mModel = new OftenBuyInvoiceModel(mContext, mHandler);
    }

    /**
     * Built without an explicit Looper, so the presenter must be created on a thread that has one,
     * and the callbacks then run on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // save invoice succeeded
                case ZsHandleMessage.OFTEN_SAVE_INVOICE_SUCCESS:
                    mView.showSaveSuccessView();
                    break;
                // save invoice failed
                case ZsHandleMessage.OFTEN_SAVE_INVOICE_FAILURE:
                    mView.showSaveFailureView();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    public void saveInvoice(String receiptRemark) {
        HashMap<String, String> map = new HashMap<>();
        map.put("invoiceRemark", receiptRemark);
        // The callback entry carries the name of this method, matching the pattern used by the
        // other presenters.
        map.put("callback", "saveInvoice");
        mModel.saveInvoiceFromNet(map);
    }

}
