/*
 * Turns the invoice form held in a CorInvoiceDataBean into a flat parameter map for saving, asks
 * the model for the invoice input rules, and sends the model's results back to the view through a
 * private Handler. The view must call setInvoiceBean first, because saveInvoiceContent and
 * getBillingCompany both read the stored bean. Which keys the save map holds depends on the
 * invoice type, the send type and a flag on the bean. The handler keeps the view only weakly and
 * ignores replies once it is gone.
 */
package com.mivaro.proprietary.ui.corpurchase.order.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.cart.InvoiceRegExpBean;
import com.mivaro.proprietary.common.model.corpurchase.CorInvoiceDataBean;
import com.mivaro.proprietary.common.model.corpurchase.CorInvoiceInfoDto;
import com.mivaro.proprietary.common.model.corpurchase.CorSaveInvoiceBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.corpurchase.order.model.CorPurchaseInvoiceModel;
import com.mivaro.proprietary.ui.corpurchase.order.model.ICorPurchaseInvoiceModel;
import com.mivaro.proprietary.ui.corpurchase.order.view.ICorPurchaseInvoiceView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CorPurchaseInvoicePresenterImpl implements ICorPurchaseInvoicePresenter {
    private CorPurchaseInvoiceHandler mHandler;
    private ICorPurchaseInvoiceModel mModel;
    private Context mContext;
    private CorInvoiceDataBean mInvoiceDataBean;
    /**
     * Map key for the invoice type value written in saveInvoiceContent.
     */
    String INVOICETYPE = "invoiceType";

    /**
     * The handler is created first because the model is built with it and posts its replies there.
     */
    public CorPurchaseInvoicePresenterImpl(ICorPurchaseInvoiceView view) {
        mContext = view.getMyContext();
        mHandler = new CorPurchaseInvoiceHandler(view, this);
        mModel = new CorPurchaseInvoiceModel(mHandler, mContext);
    }

    /**
     * 查询发票规则
     */
    @Override
    public void queryInvoiceRegexp() {
        // The rules come back through QUERY_INVOICE_REGEXP_SUC or _FAIL in the handler below.
        mModel.queryInvoiceRegexp();
    }

    /**
     * 设置发票数据
     */
    @Override
    public void setInvoiceBean(CorInvoiceDataBean invoiceDataBean) {
        // The bean is kept as given and is read later by saveInvoiceContent and getBillingCompany.
        mInvoiceDataBean = invoiceDataBean;
    }

    /**
     * 保存票据类型
     */
    @Override
    public void saveInvoiceContent(String pageFrom) {
        // Keys added for every type are invoiceContent, hasSavedInvoice, hasCertifiedAddTax,
        // contractSubjectCode, invoiceType, invoiceSendType, invoiceTitleType, invoiceTitle and
        // batchNo. Other keys depend on the type: type "0" with send type "1" and flag "Y" also
        // adds normalTaxNo, three receiver fields and four registration fields, while type "1"
        // adds the nine VAT fields and none of the normal ones.
        HashMap<String, String> params = new HashMap<String, String>();
        // 发票内容
        CorInvoiceInfoDto invoiceDTO = mInvoiceDataBean.getInvoiceDTO();
        // 发票类型
        String invoiceType = invoiceDTO.getInvoiceType();
        // 发票寄送方式
        String invoiceSendType = invoiceDTO.getInvoiceSendType();
        // 发票内容
        params.put("invoiceContent",
                !TextUtils.isEmpty(invoiceDTO.getInvoiceContent()) ? invoiceDTO.getInvoiceContent()
                        : mContext.getString(R.string.invoice_default_content));
        // 票据是否是保存数据
        params.put("hasSavedInvoice", String.valueOf(invoiceDTO.isHasSavedInvoice()));
        //是否是增值税发票
        params.put("hasCertifiedAddTax", String.valueOf(invoiceDTO.isHasCertifiedAddTax()));
        //采购单位编码
        params.put("contractSubjectCode", !TextUtils.isEmpty(mInvoiceDataBean.getContractSubjectCode()) ? mInvoiceDataBean.getContractSubjectCode() : "");
        // 发票类型  0:普通发票1:增值税发票5:电子代替发票
        if (!TextUtils.isEmpty(invoiceType) && "0".equals(invoiceType)) {
            // Only "0", "1" and "5" are passed through; null, empty or any other value is sent as
            // "0".
            params.put(INVOICETYPE, "0");
        } else if (!TextUtils.isEmpty(invoiceType) && "1".equals(invoiceType)) {
            params.put(INVOICETYPE, "1");
        } else if (!TextUtils.isEmpty(invoiceType) && "5".equals(invoiceType)) {
            params.put(INVOICETYPE, "5");
        } else {
            params.put(INVOICETYPE, "0");
        }
        // 发票寄送方式
        params.put("invoiceSendType",
                !TextUtils.isEmpty(invoiceDTO.getInvoiceSendType()) ? invoiceDTO.getInvoiceSendType() : "");
        // 发票抬头类型
        params.put("invoiceTitleType", !TextUtils.isEmpty(invoiceDTO.getInvoiceTitleType()) ? invoiceDTO.getInvoiceTitleType() : "0");
        // 公司电子发票
        if ("0".equals(invoiceType)) {
            // 公司电子发票(普票) 纳税人识别码
            params.put("normalTaxNo", !TextUtils.isEmpty(invoiceDTO.getNormalTaxNo()) ? invoiceDTO.getNormalTaxNo() : "");
        }
        // These checks use the raw invoiceType rather than the normalized value. A null or unknown
        // type is sent as "0" but gets none of the type-specific fields below.
        if ("0".equals(invoiceType)
                && "1".equals(invoiceSendType)) {
            // 公司电子发票(普票) 收件人姓名
            params.put("normalReceiveName", !TextUtils.isEmpty(invoiceDTO.getNormalReceiveName()) ? invoiceDTO.getNormalReceiveName() : "");
            // 公司电子发票(普票) 收件人手机号
            params.put("normalReceiveMobile", !TextUtils.isEmpty(invoiceDTO.getNormalReceiveMobile()) ? invoiceDTO.getNormalReceiveMobile() : "");
            // 公司电子发票(普票) 收件人地址
            params.put("normalReceiveAddr", !TextUtils.isEmpty(invoiceDTO.getNormalReceiveAddr()) ? invoiceDTO.getNormalReceiveAddr() : "");
        }
        // 普通发票，增加以下字段
        if ("Y".equals(mInvoiceDataBean.getHasNormalSixFlag()) && "0".equals(invoiceType)) {
            // 公司电子发票(普票) 公司地址
            params.put("normalRegAddr", !TextUtils.isEmpty(invoiceDTO.getNormalRegAddr()) ? invoiceDTO.getNormalRegAddr() : "");
            // 公司电子发票(普票) 注册银行名称
            params.put("normalRegBank", !TextUtils.isEmpty(invoiceDTO.getNormalRegBank()) ? invoiceDTO.getNormalRegBank() : "");
            // 公司电子发票(普票) 注册座机号
            params.put("normalRegTel", !TextUtils.isEmpty(invoiceDTO.getNormalRegTel()) ? invoiceDTO.getNormalRegTel() : "");
            // 公司电子发票(普票) 注册账号
            params.put("normalRegAccount", !TextUtils.isEmpty(invoiceDTO.getNormalRegAccount()) ? invoiceDTO.getNormalRegAccount() : "");
        }
        // 增值税发票
        if (!TextUtils.isEmpty(invoiceType) && "1".equals(invoiceType)) {
            // 单位地址
            params.put("regAdd", !TextUtils.isEmpty(invoiceDTO.getRegAdd()) ? invoiceDTO.getRegAdd() : "");
            // 详细地址
            params.put("receiveAddr", !TextUtils.isEmpty(invoiceDTO.getReceiveAddr()) ? invoiceDTO.getReceiveAddr() : "");
            // 单位名称
            params.put("companyName", !TextUtils.isEmpty(invoiceDTO.getCompanyName()) ? invoiceDTO.getCompanyName() : "");
            // 收件人姓名
            params.put("receiveName", !TextUtils.isEmpty(invoiceDTO.getReceiveName()) ? invoiceDTO.getReceiveName() : "");
            // 收件人电话
            params.put("receiveTel", !TextUtils.isEmpty(invoiceDTO.getReceiveTel()) ? invoiceDTO.getReceiveTel() : "");
            // 注册电话
            params.put("regTel", !TextUtils.isEmpty(invoiceDTO.getRegTel()) ? invoiceDTO.getRegTel() : "");
            // 注册银行
            params.put("regBank", !TextUtils.isEmpty(invoiceDTO.getRegBank()) ? invoiceDTO.getRegBank() : "");
            // 注册账号
            params.put("regAccount", !TextUtils.isEmpty(invoiceDTO.getRegAccount()) ? invoiceDTO.getRegAccount() : "");
            // 纳税人识别码
            params.put("taxNo", !TextUtils.isEmpty(invoiceDTO.getTaxNo()) ? invoiceDTO.getTaxNo() : "");
        }

        // 公司抬头
        params.put("invoiceTitle", !TextUtils.isEmpty(invoiceDTO.getInvoiceTitle()) ? invoiceDTO.getInvoiceTitle() : "");
        //批次号
        params.put("batchNo", pageFrom);
        // pageFrom goes out unchanged as batchNo; the save result arrives in the handler as
        // COR_PURCHASE_CONFIRM_INVOICE_INFO_SUCCESS or _FAILURE.
        mModel.saveInvoiceTypeData(params);
    }

    /**
     * 是否是开票公司
     */
    @Override
    public boolean getBillingCompany() {
        // Only the exact string "Y" yields true; null, empty, "N" or a lowercase "y" all yield
        // false.
        String isBillGroupCompany = mInvoiceDataBean.getIsDesignatedCompany();
        if (TextUtils.isEmpty(isBillGroupCompany)) {
            return false;
        } else {
            return ("Y".equals(isBillGroupCompany));
        }
    }

    /**
     * Static with a weak view reference, so a reply that is still queued does not keep the screen
     * alive.
     */
    private static class CorPurchaseInvoiceHandler extends Handler {
        private WeakReference<ICorPurchaseInvoiceView> corPurchaseInvoiceViewWeakReference;
        private CorPurchaseInvoicePresenterImpl mPorPurchaseInvoicePresenter;
        private Context mContext;

        public CorPurchaseInvoiceHandler(ICorPurchaseInvoiceView view, CorPurchaseInvoicePresenterImpl presenter) {
            mPorPurchaseInvoicePresenter = presenter;
            mContext = view.getMyContext();
            corPurchaseInvoiceViewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops here when the view has been collected; the failure toast below is then skipped
            // as well.
            if (null == corPurchaseInvoiceViewWeakReference || null == corPurchaseInvoiceViewWeakReference.get()) {
                return;
            }
            switch (msg.what) {
                case ZsHandleMessage.QUERY_INVOICE_REGEXP_SUC: // 查询发票正则
                    if (msg.obj instanceof InvoiceRegExpBean) {
                        InvoiceRegExpBean invobj = (InvoiceRegExpBean) msg.obj;
                        // A success message whose payload is not an InvoiceRegExpBean leaves the
                        // view untouched.
                        corPurchaseInvoiceViewWeakReference.get().setInvoiceLimitSpecial(invobj);
                    }
                    break;
                case ZsHandleMessage.QUERY_INVOICE_REGEXP_FAIL: // 查询发票正则失败
                    // Failure sends null to the same callback, so the view has to treat null as
                    // "no rules".
                    corPurchaseInvoiceViewWeakReference.get().setInvoiceLimitSpecial(null);
                    break;
                // 保存票据类型结果
                case ZsHandleMessage.COR_PURCHASE_CONFIRM_INVOICE_INFO_SUCCESS:
                    if (msg.obj instanceof CorSaveInvoiceBean) {
                        CorSaveInvoiceBean invoiceBean = (CorSaveInvoiceBean) msg.obj;
                        // Only the inner data object is passed on, with true marking success; a
                        // payload of another type is ignored.
                        CorSaveInvoiceBean.DataBean data = invoiceBean.getData();
                        corPurchaseInvoiceViewWeakReference.get().showInvoiceSaveView(true, data);
                    }
                    break;
                // 保存票据类型失败
                case ZsHandleMessage.COR_PURCHASE_CONFIRM_INVOICE_INFO_FAILURE:
                    // A failed save never calls the view. It shows the server's String message as
                    // a toast, or a fixed fallback text when the payload is not a String.
                    if (msg.obj instanceof String) {
                        String errorString = (String) msg.obj;
                        ToastUtils.show(mContext, errorString);
                    } else {
                        ToastUtils.show(mContext, "\u4fdd\u5b58\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
