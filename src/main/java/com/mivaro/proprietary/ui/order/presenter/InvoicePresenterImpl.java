/*
 * Collects invoice details for an order, sends them to the server through SubOrderModel, and turns
 * the model's replies into view updates. The request methods flatten an InvoiceOrderBean into a
 * string map of request parameters and pass it to the model. The model was built with mHandler,
 * and each message code that reaches that handler becomes calls on NoramlInvoiceView plus toasts.
 * setInvoiceBean must run before saveInvoiceContent, showNormalWithGoodsState or
 * getBillingCompany, because all three read the stored bean. recycleMessage drops replies that are
 * still queued once the view is going away.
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
import com.mivaro.proprietary.common.model.order.SelectInvoiceBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.order.model.ISubOrderModel;
import com.mivaro.proprietary.ui.order.model.SubOrderModel;
import com.mivaro.proprietary.ui.order.view.NoramlInvoiceView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class InvoicePresenterImpl implements InvoiceOrderPresenter {

    private NoramlInvoiceView mInvoiceView;

    private Context mContext;

    private ISubOrderModel subOrderModel;

    /**
     * Bean shared by saveInvoiceContent and the two designated-company checks. It stays null until
     * setInvoiceBean is called, and those methods dereference it without a check.
     */
    private InvoiceOrderBean mInvoiceBean;
    /**
     * Map key written by the invoice type normalization in saveInvoiceContent.
     */
    String INVOICETYPE = "invoiceType";
    String FORMAT = "UTF-8";


    public InvoicePresenterImpl(NoramlInvoiceView invoiceView) {
        mInvoiceView = invoiceView;
        mContext = mInvoiceView.getMyContext();
        // mHandler is a field initializer, and Java runs those before the constructor body, so the
        // model receives a non-null handler here even though the field is declared further down.
        subOrderModel = new SubOrderModel(mContext, mHandler);
    }

    /**
     * Built with the callback-only constructor, so it binds to the Looper of the thread that
     * creates the presenter and runs every model reply on that thread. Each case maps one
     * ZsHandleMessage code to view calls.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // invoice saved
                case ZsHandleMessage.SAVE_ONLINE_INVOICE_SUCCESS:
                    mInvoiceView.saveSuccess();
                    break;
                // invoice saved, result carries the selected invoice
                case ZsHandleMessage.SAVE_INVOICE_SUCCESS:
                    // Only a SelectInvoiceBean payload counts as success: it records "saveinvoice"
                    // = "1" in shared preferences and sends the chosen type and send type back to
                    // the order screen. Any other payload, including null, is shown as a failure
                    // and returns with empty values.
                    if (msg.obj instanceof SelectInvoiceBean) {
                        ZSGlobleData.getInstance().mSharePref.setString("saveinvoice", "1");
                        mInvoiceView.returnOrderView(true, ((SelectInvoiceBean) msg.obj).getInvoiceType(), ((SelectInvoiceBean) msg.obj).getInvoiceSendType());
                    } else {
                        ToastUtils.show(mContext, mContext.getString(R.string.invoice_save_invoice_failed));
                        mInvoiceView.returnOrderView(false, "", "");
                    }
                    break;
                // saving the selected invoice failed
                case ZsHandleMessage.SAVE_INVOICE_FAILD:
                    // A String payload is treated as a server message: it is toasted and the user
                    // stays on this screen. Any other payload falls back to the generic failure
                    // text and leaves the screen through returnOrderView(false, "", "").
                    if (msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        ToastUtils.show(mContext, message);
                    } else {
                        ToastUtils.show(mContext, mContext.getString(R.string.invoice_save_invoice_failed));
                        mInvoiceView.returnOrderView(false, "", "");
                    }
                    break;
                // saving the invoice failed
                case ZsHandleMessage.SAVE_ONLINE_INVOICE_FAILURE:
                    // The progress indicator is closed before either toast below is chosen, so it
                    // goes away on every failure of this kind.
                    mInvoiceView.closePorgress();
                    // A non-empty String payload is shown as is; a null, empty or non-String
                    // payload shows the generic failure resource instead.
                    if (msg.obj instanceof String && !TextUtils.isEmpty((String)msg.obj)) {

                        ToastUtils.show(mContext, (String) msg.obj);
                    } else {

                        ToastUtils.show(mContext, R.string.invoice_save_invoice_failed);
                    }
                    break;
                // invoice regexp query succeeded
                case ZsHandleMessage.QUERY_INVOICE_REGEXP_SUC:
                    // A payload of any other type is ignored, so in that case the view is not told
                    // about the query at all.
                    if (msg.obj instanceof InvoiceRegExpBean) {
                        InvoiceRegExpBean bean = (InvoiceRegExpBean) msg.obj;
                        mInvoiceView.setInvoiceLimitSpecial(bean);
                    }
                    break;
                // invoice regexp query returned no data
                case ZsHandleMessage.QUERY_INVOICE_REGEXP_FAIL:
                    // Passes null to mark that no regexp data came back.
                    mInvoiceView.setInvoiceLimitSpecial(null);
                    break;
                default:
                    break;

            }

            // Returning true marks the message as handled, so the Handler does not go on to its
            // own handleMessage.
            return true;
        }
    });

    @Override
    public void setInvoiceBean(InvoiceOrderBean bean) {
        mInvoiceBean = bean;
    }


    @Override
    public void queryInvoiceRegexp() {
        subOrderModel.queryInvoiceRegexp();
    }

    @Override
    public void saveInvoiceContent() {
        // Passing an empty string means the companyNo parameter is left out of the request
        // entirely.
        saveInvoiceContent("");
    }


    @Override
    public void saveOnlineInvoice(InvoiceOrderBean dto) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("invoiceType", dto.getInvoiceType());
            map.put("invoiceTitleType", dto.getInvoiceTitleType());
            // Titles are URL-encoded as UTF-8 only when non-empty, so a null or empty title
            // becomes "". invoiceType, invoiceTitleType and taxNo go in unchanged and may be null.
            map.put("personalInvoiceTitle", !TextUtils.isEmpty(dto.getPersonalInvoiceTitle()) ? URLEncoder.encode(dto.getPersonalInvoiceTitle(), "utf-8") : "");
            map.put("companyInvoiceTitle", !TextUtils.isEmpty(dto.getCompanyInvoiceTitle()) ? URLEncoder.encode(dto.getCompanyInvoiceTitle(), "utf-8") : "");
            map.put("taxNo", dto.getNormalTaxNo());
            map.put("callback", "saveOnlineInvoice");

            subOrderModel.saveMixOnlineInvoice(map);
        } catch (Exception e) {
            // Any exception while building the map, for example from a null dto, skips the save
            // call and only shows the generic failure toast.
            ToastUtils.show(mContext, R.string.invoice_save_invoice_failed);
        }
    }


    @Override
    public void saveInvoiceContent(String companyNo) {

        HashMap<String, String> map = new HashMap<>();
        // A null or empty content is replaced by the app's default content string. Most string
        // fields below follow the same pattern with "" as the fallback, so those keys never carry
        // null. Unlike saveOnlineInvoice, these values are not URL-encoded.
        map.put("invoiceContent", !TextUtils.isEmpty(mInvoiceBean.getInvoiceContent()) ? mInvoiceBean.getInvoiceContent()
                : mContext.getString(R.string.invoice_default_content));
        // Booleans are sent as the strings "true" or "false".
        map.put("hasSavedInvoice", String.valueOf(mInvoiceBean.isHasSavedInvoice()));
        map.put("hasCertifiedAddTax", String.valueOf(mInvoiceBean.isHasCertifiedAddTax()));
        map.put("custNo", !TextUtils.isEmpty(mInvoiceBean.getCustNo()) ? mInvoiceBean.getCustNo() : "");
        map.put("regTel", !TextUtils.isEmpty(mInvoiceBean.getRegTel()) ? mInvoiceBean.getRegTel() : "");
        map.put("regBank", !TextUtils.isEmpty(mInvoiceBean.getRegBank()) ? mInvoiceBean.getRegBank() : "");
        map.put("regAccount", !TextUtils.isEmpty(mInvoiceBean.getRegAccount()) ? mInvoiceBean.getRegAccount() : "");
        map.put("contractSubjectCode", !TextUtils.isEmpty(mInvoiceBean.getContractSubjectCode()) ? mInvoiceBean.getContractSubjectCode() : "");

        String invoiceType = mInvoiceBean.getInvoiceType();
        // Only "0", "1" and "5" pass through unchanged; any other value, including null or empty,
        // is sent as "0". For example, a bean type of "3" is sent as invoiceType="0".
        if (!TextUtils.isEmpty(invoiceType) && "0".equals(invoiceType)) {
            map.put(INVOICETYPE, "0");
        } else if (!TextUtils.isEmpty(invoiceType) && "1".equals(invoiceType)) {
            map.put(INVOICETYPE, "1");
        } else if (!TextUtils.isEmpty(invoiceType) && "5".equals(invoiceType)) {
            map.put(INVOICETYPE, "5");
        } else {
            map.put(INVOICETYPE, "0");
        }
        map.put("invoiceSendType", !TextUtils.isEmpty(mInvoiceBean.getInvoiceSendType()) ? mInvoiceBean.getInvoiceSendType() : "");
        // An unset title type defaults to "0" rather than "".
        map.put("invoiceTitleType", !TextUtils.isEmpty(mInvoiceBean.getInvoiceTitleType()) ? mInvoiceBean.getInvoiceTitleType() : "0");
        map.put("normalReceiveName", !TextUtils.isEmpty(mInvoiceBean.getNormalReceiveName()) ? mInvoiceBean.getNormalReceiveName() : "");
        map.put("normalReceiveMobile", !TextUtils.isEmpty(mInvoiceBean.getNormalReceiveMobile()) ? mInvoiceBean.getNormalReceiveMobile() : "");
        map.put("normalTaxNo", !TextUtils.isEmpty(mInvoiceBean.getNormalTaxNo()) ? mInvoiceBean.getNormalTaxNo() : "");
        map.put("receiveName", !TextUtils.isEmpty(mInvoiceBean.getReceiveName()) ? mInvoiceBean.getReceiveName() : "");
        map.put("receiveTel", !TextUtils.isEmpty(mInvoiceBean.getReceiveTel()) ? mInvoiceBean.getReceiveTel() : "");
        map.put("normalRecProvCode", !TextUtils.isEmpty(mInvoiceBean.getNormalRecProvCode()) ? mInvoiceBean.getNormalRecProvCode() : "");
        map.put("normalRecProvName", !TextUtils.isEmpty(mInvoiceBean.getNormalRecProvName()) ? mInvoiceBean.getNormalRecProvName() : "");
        map.put("normalRecCityCode", !TextUtils.isEmpty(mInvoiceBean.getNormalRecCityCode()) ? mInvoiceBean.getNormalRecCityCode() : "");
        map.put("normalRecCityName", !TextUtils.isEmpty(mInvoiceBean.getNormalRecCityName()) ? mInvoiceBean.getNormalRecCityName() : "");
        map.put("normalRecDistCode", !TextUtils.isEmpty(mInvoiceBean.getNormalRecDistCode()) ? mInvoiceBean.getNormalRecDistCode() : "");
        map.put("normalRecDistName", !TextUtils.isEmpty(mInvoiceBean.getNormalRecDistName()) ? mInvoiceBean.getNormalRecDistName() : "");

        map.put("normalRecTownCode", !TextUtils.isEmpty(mInvoiceBean.getNormalRecTownCode()) ? mInvoiceBean.getNormalRecTownCode() : "");
        map.put("normalRecTownName", !TextUtils.isEmpty(mInvoiceBean.getNormalRecTownName()) ? mInvoiceBean.getNormalRecTownName() : "");

        map.put("addRecProvCode", !TextUtils.isEmpty(mInvoiceBean.getAddRecProvCode()) ? mInvoiceBean.getAddRecProvCode() : "");
        map.put("addRecProvName", !TextUtils.isEmpty(mInvoiceBean.getAddRecProvName()) ? mInvoiceBean.getAddRecProvName() : "");
        map.put("addRecCityCode", !TextUtils.isEmpty(mInvoiceBean.getAddRecCityCode()) ? mInvoiceBean.getAddRecCityCode() : "");
        map.put("addRecCityName", !TextUtils.isEmpty(mInvoiceBean.getAddRecCityName()) ? mInvoiceBean.getAddRecCityName() : "");
        map.put("addRecDistCode", !TextUtils.isEmpty(mInvoiceBean.getAddRecDistCode()) ? mInvoiceBean.getAddRecDistCode() : "");
        map.put("addRecDistName", !TextUtils.isEmpty(mInvoiceBean.getAddRecDistName()) ? mInvoiceBean.getAddRecDistName() : "");
        map.put("addRecTownCode", !TextUtils.isEmpty(mInvoiceBean.getAddRecTownCode()) ? mInvoiceBean.getAddRecTownCode() : "");
        map.put("addRecTownName", !TextUtils.isEmpty(mInvoiceBean.getAddRecTownName()) ? mInvoiceBean.getAddRecTownName() : "");


        map.put("invoiceRemark", TextUtils.isEmpty(mInvoiceBean.getInvoiceRemark()) ? "" : mInvoiceBean.getInvoiceRemark());
        // The four normalReg* keys are added only when the six-flag is set and the bean's raw type
        // is exactly "0"; otherwise they are absent. Because this tests the raw value, a type of
        // "3" adds none of them, even though it is sent as "0" above.
        if (mInvoiceBean.isHasNormalSixFlag() && "0".equals(mInvoiceBean.getInvoiceType())) {
            map.put("normalRegAddr", !TextUtils.isEmpty(mInvoiceBean.getNormalRegAddr()) ? mInvoiceBean.getNormalRegAddr() : "");
            map.put("normalRegBank", !TextUtils.isEmpty(mInvoiceBean.getNormalRegBank()) ? mInvoiceBean.getNormalRegBank() : "");
            map.put("normalRegTel", !TextUtils.isEmpty(mInvoiceBean.getNormalRegTel()) ? mInvoiceBean.getNormalRegTel() : "");
            map.put("normalRegAccount", !TextUtils.isEmpty(mInvoiceBean.getNormalRegAccount()) ? mInvoiceBean.getNormalRegAccount() : "");
        }
        map.put("regAdd", !TextUtils.isEmpty(mInvoiceBean.getRegAdd()) ? mInvoiceBean.getRegAdd() : "");
        map.put("receiveAddr", !TextUtils.isEmpty(mInvoiceBean.getReceiveAddr()) ? mInvoiceBean.getReceiveAddr() : "");
        //配送普通纸质
        map.put("normalReceiveAddr", !TextUtils.isEmpty(mInvoiceBean.getNormalReceiveAddr()) ? mInvoiceBean.getNormalReceiveAddr() : "");
        map.put("invoiceTitle", !TextUtils.isEmpty(mInvoiceBean.getInvoiceTitle()) ? mInvoiceBean.getInvoiceTitle() : "");
        map.put("companyName", !TextUtils.isEmpty(mInvoiceBean.getCompanyName()) ? mInvoiceBean.getCompanyName() : "");
        map.put("taxNo", !TextUtils.isEmpty(mInvoiceBean.getTaxNo()) ? mInvoiceBean.getTaxNo() : "");


        // The current time in milliseconds, so saves made at different moments carry a differing
        // value. It is sent along with the fixed callback name and version "3".
        map.put("_", String.valueOf(System.currentTimeMillis()));
        map.put("callback", "jsonp26");
        map.put("version", "3");
        // A null or empty companyNo leaves the key out rather than sending an empty value.
        if (!TextUtils.isEmpty(companyNo)) {
            map.put("companyNo", companyNo);
        }
        subOrderModel.saveInvoiceTypeData(map);
    }

    @Override
    public boolean showNormalWithGoodsState() {
        // Returns true only when the designated-company value is exactly "0"; null, empty or any
        // other value gives false. getBillingCompany below tests for "1" the same way, so at most
        // one of the two is true for a given bean.
        String isSnd = mInvoiceBean.getInvoiceDesignatedCompany();
        if (!TextUtils.isEmpty(isSnd)) {
            return "0".equals(isSnd);
        } else {
            return false;
        }
    }


    @Override
    public boolean getBillingCompany() {
        String isSnd = mInvoiceBean.getInvoiceDesignatedCompany();
        if (!TextUtils.isEmpty(isSnd)) {
            return "1".equals(isSnd);
        } else {
            return false;
        }
    }



    @Override
    public void recycleMessage() {
        if (mHandler != null) {
            // A null token removes every queued message and callback, so replies still waiting in
            // the queue never reach a view that is going away. Messages posted after this call are
            // still delivered.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public boolean checkReceiver(boolean allowNoCheck) {
        // Returns the inverse of allowNoCheck; the stored bean is not inspected.
        return !allowNoCheck;
    }

}
