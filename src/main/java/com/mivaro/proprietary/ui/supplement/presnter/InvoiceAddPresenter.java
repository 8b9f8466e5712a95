/*
 * Turns the invoice-address screen's actions into network requests, and turns the replies into
 * view updates. The constructor builds an InvoiceOrderModel with the view's Handler, so results
 * come back on that Handler rather than as return values. handleMessage maps their ZsHandleMessage
 * codes to closing the progress indicator, showing the list, finishing the screen or showing an
 * error toast. The add, modify and delete actions each send the model a map of string parameters.
 */
package com.mivaro.proprietary.ui.supplement.presnter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.more.MultInvoiceAddressDTOListBean;
import com.mivaro.proprietary.common.model.more.MultiAddBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.supplement.model.InvoiceOrderModel;
import com.mivaro.proprietary.ui.supplement.view.InvoiceAddView;

import java.util.HashMap;

/**
 * @desc 发票收件地址
 */
public class InvoiceAddPresenter implements IInvoiceAddPresenter {
    private InvoiceAddView invoiceAddView;
    private Context context;
    private InvoiceOrderModel invoiceOrderModel;

    public InvoiceAddPresenter(InvoiceAddView invoiceAddView, Context context) {
        this.invoiceAddView = invoiceAddView;
        this.context = context;
        // getHandler() is called during construction, so the view must be able to supply its
        // Handler before it creates this presenter.
        this.invoiceOrderModel = new InvoiceOrderModel(context, invoiceAddView.getHandler());
    }

    @Override
    public void queryMultInvoiceAddress() {
        invoiceOrderModel.requestMultInvoiceAddFromNet();
    }

    @Override
    public void handleMessage(Message msg) {
        // Each handled case closes the progress indicator first; codes not listed here are
        // ignored.
        switch (msg.what) {
            // address list loaded
            case ZsHandleMessage.MULTI_ADDRESS_SUC:
                invoiceAddView.closePorgress();
                if (msg.obj instanceof MultiAddBean) {
                    invoiceAddView.showAddressList((MultiAddBean) msg.obj);
                }
                break;
            // network error
            case ZsHandleMessage.MULTI_ADDRESS_FAIL:
                invoiceAddView.closePorgress();
                // A non-String payload leaves the failure silent, apart from closing the progress
                // indicator.
                if (msg.obj instanceof String) {
                    String msg1 = (String) msg.obj;
                    ToastUtils.show(context.getApplicationContext(), msg1);
                }
                break;
            // delete succeeded / add or modify succeeded
            case ZsHandleMessage.DELETE_ADDRESS_SUCCESS:
            // A successful delete and a successful add or modify both end the screen the same way.
            case ZsHandleMessage.ADD_ADDRESS_SUCCESS:
                invoiceAddView.closePorgress();
                invoiceAddView.finishView();
                break;
            // add or modify failed
            case ZsHandleMessage.ADD_ADDRESS_FAILURE:
                invoiceAddView.closePorgress();
                if (msg.obj instanceof String) {
                    String error = (String) msg.obj;
                    ToastUtils.show(context, error);
                } else {
                    ToastUtils.show(context, context.getString(R.string.network_message));
                }
                break;
            // delete failed
            case ZsHandleMessage.DELETE_ADDRESS_FAILURE:
                invoiceAddView.closePorgress();
                if (msg.obj instanceof String) {
                    String error = (String) msg.obj;
                    ToastUtils.show(context, error);
                } else {
                    ToastUtils.show(context, context.getString(R.string.delete_address_error));
                }
                break;
        }
    }

    @Override
    public void addOrModifyInvoiceAddress(String addressID, String optType, MultInvoiceAddressDTOListBean bean) {
        // Each optional field of bean is sent as an empty string when it is null or empty, so
        // every key is always present. bean itself must not be null, while addressID and optType
        // go in as given.
        HashMap<String, String> param = new HashMap<>();
        param.put("addressID", addressID);
        param.put("optType", optType);
        param.put("receiverName", TextUtils.isEmpty(bean.getLinkerName()) ? "" : bean.getLinkerName());
        param.put("receiverMobile", TextUtils.isEmpty(bean.getLinkerTel()) ? "" : bean.getLinkerTel());
        param.put("detialAddress", TextUtils.isEmpty(bean.getAddrDetail()) ? "" : bean.getAddrDetail());
        param.put("recProvName", TextUtils.isEmpty(bean.getRecProvName()) ? "" : bean.getRecProvName());
        param.put("recProvCode", TextUtils.isEmpty(bean.getRecProvCode()) ? "" : bean.getRecProvCode());
        param.put("recCityName", TextUtils.isEmpty(bean.getRecCityName()) ? "" : bean.getRecCityName());
        param.put("recCityCode", TextUtils.isEmpty(bean.getRecCityCode()) ? "" : bean.getRecCityCode());
        param.put("recDistName", TextUtils.isEmpty(bean.getRecDistName()) ? "" : bean.getRecDistName());
        String recDistCode = TextUtils.isEmpty(bean.getRecDistCode()) ? "" : bean.getRecDistCode();
        // A five-character district code is cut to its last two characters, e.g. "12345" becomes
        // "45"; codes of any other length, including empty ones, pass through unchanged.
        param.put("recDistCode", recDistCode.length() == 5 ? recDistCode.substring(3) : recDistCode);
        param.put("recTownName", TextUtils.isEmpty(bean.getRecTownName()) ? "" : bean.getRecTownName());
        String recTownCode = TextUtils.isEmpty(bean.getRecTownCode()) ? "" : bean.getRecTownCode();
        // Likewise, a seven-character town code keeps only its last two characters, e.g. "1234567"
        // becomes "67"; codes of other lengths are sent unchanged.
        param.put("recTownCode", recTownCode.length() == 7 ? recTownCode.substring(5) : recTownCode);
        invoiceOrderModel.requestAddOrModifyInvoiceAddFromNet(param);
    }

    @Override
    public void deleteInvoiceAddress(String id) {
        HashMap<String, String> param = new HashMap<>();
        // The id goes in unchecked, so a null id is sent as a null value in the map.
        param.put("addressID", id);
        invoiceOrderModel.requestDeleteInvoiceAddFromNet(param);
    }
}
