/*
 * Builds invoice save requests and forwards them to MixOnlineInvoiceModelImpl, whose replies
 * arrive on the handler and become updates to IMixOnlineInvoiceView. saveOnlineInvoice sends
 * URL-encoded titles from an OnlineInvoiceDTO. saveCardOnlineInvoice builds a fuller parameter map
 * from an InvoiceOrderBean, with the invoice type, send type and content fixed. The handler's
 * failure branches close the progress indicator, and the save-failure toasts go through a
 * WeakReference to the context, so they are skipped once that reference has been cleared.
 */
package com.mivaro.proprietary.ui.order.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.cart.InvoiceRegExpBean;
import com.mivaro.proprietary.common.model.order.InvoiceOrderBean;
import com.mivaro.proprietary.common.model.order.OnlineInvoiceDTO;
import com.mivaro.proprietary.common.model.order.SelectInvoiceBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.order.invoice.IMixOnlineInvoiceView;
import com.mivaro.proprietary.ui.order.model.IMixOnlineInvoiceModel;
import com.mivaro.proprietary.ui.order.model.MixOnlineInvoiceModelImpl;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MixOnlineInvoicePresenter implements IMixOnlineInvoicePresenter {

    private IMixOnlineInvoiceView invoiceView;
    private Context context;
    private IMixOnlineInvoiceModel invoiceModel;
    private WeakReference<Context> reference;

    public MixOnlineInvoicePresenter(IMixOnlineInvoiceView invoiceView) {
        this.invoiceView = invoiceView;
        this.context = invoiceView.getMyContext();
        // handler is a field initializer and is already set when the constructor body runs, so the
        // model gets a non-null handler.
        invoiceModel = new MixOnlineInvoiceModelImpl(handler, context);
        // Wraps the same context that the context field holds strongly. The failure paths read it
        // and skip their toast when get() returns null.
        reference = new WeakReference<>(context);
    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // invoice saved
                case ZsHandleMessage.SAVE_ONLINE_INVOICE_SUCCESS:
                    invoiceView.saveSuccess();
                    break;
                // invoice saved, result carries the selected invoice
                case ZsHandleMessage.SAVE_INVOICE_SUCCESS:
                    // Success needs a SelectInvoiceBean payload. Anything else closes the progress
                    // indicator, shows the generic failure text and returns to the order screen
                    // with empty type values.
                    if (msg.obj instanceof SelectInvoiceBean) {
                        ZSGlobleData.getInstance().mSharePref.setString("saveinvoice", "1");
                        invoiceView.returnOrderView(true, ((SelectInvoiceBean) msg.obj).getInvoiceType(), ((SelectInvoiceBean) msg.obj).getInvoiceSendType());
                    } else {
                        invoiceView.closePorgress();
                        ToastUtils.show(context, context.getString(R.string.invoice_save_invoice_failed));
                        invoiceView.returnOrderView(false, "", "");
                    }
                    break;
                // saving the selected invoice failed
                case ZsHandleMessage.SAVE_INVOICE_FAILD:
                    invoiceView.closePorgress();
                    // A String payload is a server message, shown while the user stays on this
                    // screen. Other payloads fall back to the generic text and leave the screen.
                    if (msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        ToastUtils.show(context, message);
                    } else {
                        ToastUtils.show(context, context.getString(R.string.invoice_save_invoice_failed));
                        invoiceView.returnOrderView(false, "", "");
                    }
                    break;
                // saving the invoice failed
                case ZsHandleMessage.SAVE_ONLINE_INVOICE_FAILURE:
                    invoiceView.closePorgress();
                    // Progress is closed in every case, but the toast is shown only while the
                    // weakly held context is still reachable. A non-empty String payload is
                    // preferred over the generic resource.
                    if (reference != null && reference.get() != null) {
                        if (msg.obj instanceof String && !TextUtils.isEmpty((String)msg.obj)) {
                            ToastUtils.show(reference.get(), (String) msg.obj);
                        } else {
                            ToastUtils.show(reference.get(), R.string.invoice_save_invoice_failed);
                        }
                    }
                    break;
                // invoice regexp query succeeded
                case ZsHandleMessage.QUERY_INVOICE_REGEXP_SUC:
                    // Other payload types are dropped without notifying the view, while the FAIL
                    // case below passes null instead.
                    if (msg.obj instanceof InvoiceRegExpBean) {
                        InvoiceRegExpBean bean = (InvoiceRegExpBean) msg.obj;
                        invoiceView.setInvoiceLimitSpecial(bean);
                    }
                    break;
                // invoice regexp query returned no data
                case ZsHandleMessage.QUERY_INVOICE_REGEXP_FAIL:
                    invoiceView.setInvoiceLimitSpecial(null);
                    break;
                default:
                    break;

            }

            return true;
        }
    });

    @Override
    public void queryInvoiceRegexp() {
        invoiceModel.queryInvoiceRegexp();

    }

    @Override
    public void saveOnlineInvoice(OnlineInvoiceDTO dto) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("invoiceType", dto.getInvoiceType());
            map.put("invoiceTitleType", dto.getInvoiceTitleType());
            // Both titles are encoded without an emptiness check. Empty strings stay empty, but a
            // null title makes URLEncoder.encode throw; the catch below then shows a toast and no
            // request is sent.
            map.put("personalInvoiceTitle", URLEncoder.encode(dto.getPersonalInvoiceTitle(), "utf-8"));
            map.put("companyInvoiceTitle", URLEncoder.encode(dto.getCompanyInvoiceTitle(), "utf-8"));
            map.put("taxNo", dto.getTaxNo());
            map.put("callback", "saveOnlineInvoice");
            invoiceModel.saveMixOnlineInvoice(map);
        } catch (Exception e) {
            // Shows only the generic failure toast, and only while the weakly held context is
            // still available.
            if (reference != null && reference.get() != null) {
                ToastUtils.show(reference.get(), R.string.invoice_save_invoice_failed);
            }
        }
    }

    @Override
    public void saveCardOnlineInvoice(InvoiceOrderBean order, String companyNo) {
        Map<String, String> map = new HashMap<>();
        // The invoice content, type "0" and send type "2" are fixed for this request. Only the
        // title type comes from the order, falling back to "0" when it is empty.
        map.put("invoiceContent", context.getString(R.string.ele_invoice_title));
        map.put("invoiceType", "0");
        map.put("invoiceSendType", "2");
        map.put("invoiceTitleType", !TextUtils.isEmpty(order.getInvoiceTitleType()) ? order.getInvoiceTitleType() : "0");
        //发票抬头
        try {
            // Free-text fields are URL-encoded as UTF-8, but normalRegTel and normalRegAccount are
            // sent unencoded. The normalReg* keys depend only on the six-flag, since the type here
            // is always "0". If encoding throws, the exception is recorded, keys put before the
            // failure stay in the map, and the request is still sent.
            map.put("invoiceRemark", TextUtils.isEmpty(order.getInvoiceRemark()) ? ""
                    : URLEncoder.encode(order.getInvoiceRemark(), "utf-8"));
            map.put("invoiceTitle", !TextUtils.isEmpty(order.getInvoiceTitle()) ? URLEncoder.encode(order.getInvoiceTitle(), "utf-8") : "");
            //单位
            map.put("companyName", !TextUtils.isEmpty(order.getCompanyName()) ? URLEncoder.encode(order.getCompanyName(), "utf-8") : "");
            //开了六证
            if (order.isHasNormalSixFlag()) {
                map.put("normalRegAddr", !TextUtils.isEmpty(order.getNormalRegAddr()) ? URLEncoder.encode(order.getNormalRegAddr(), "utf-8") : "");
                map.put("normalRegBank", !TextUtils.isEmpty(order.getNormalRegBank()) ? URLEncoder.encode(order.getNormalRegBank(), "utf-8") : "");
                map.put("normalRegTel", !TextUtils.isEmpty(order.getNormalRegTel()) ? order.getNormalRegTel() : "");
                map.put("normalRegAccount", !TextUtils.isEmpty(order.getNormalRegAccount()) ? order.getNormalRegAccount() : "");
            }
        } catch (UnsupportedEncodingException e) {
            CommonUtils.setExceptionData(e);
        }

        map.put("normalTaxNo", !TextUtils.isEmpty(order.getNormalTaxNo()) ? order.getNormalTaxNo() : "");

        // The timestamp, callback and version "2" go with every card request; companyNo is added
        // only when it is non-empty.
        map.put("_", String.valueOf(System.currentTimeMillis()));
        map.put("callback", "jsonp26");
        map.put("version", "2");
        if (!TextUtils.isEmpty(companyNo)) {
            map.put("companyNo", companyNo);
        }
        // Unlike the fields above, these are copied without a fallback, so a null getter result is
        // stored as a null value in the HashMap.
        map.put("custNo", order.getCustNo());
        map.put("regTel", order.getRegTel());
        map.put("regBank", order.getRegBank());
        map.put("regAccount", order.getRegAccount());
        map.put("contractSubjectCode", order.getContractSubjectCode());
        invoiceModel.saveCardInvoiceData(map);
    }

}
