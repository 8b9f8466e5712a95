/*
 * Turns the invoice-repair form's data into flat string maps of request parameters and hands them
 * to InvoiceOrderModel, then reacts to result Messages by updating InvoiceRepairView, showing
 * toasts, or showing a one-button dialog. The three request builders (verify, modify, save) follow
 * one pattern. The invoice type picks which group of getters (Add*, Elec* or Normal*) fills the
 * title, tax and receiver keys, and missing values become empty strings. District and town codes
 * are cut to their last two characters when they have five or seven characters. The initial load
 * pairs an invoice query with a regexp query: two flags record which has finished, and the view is
 * updated only after both messages have arrived, in either order.
 */
package com.mivaro.proprietary.ui.supplement.presnter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.InvoiceRegExpBean;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceVeriedBean;
import com.mivaro.proprietary.common.model.invoicecenter.VertifyInvoiceInfoBean;
import com.mivaro.proprietary.common.model.more.ApplyInvoiceBean;
import com.mivaro.proprietary.common.model.more.InvoiceRepairBean;
import com.mivaro.proprietary.common.model.more.InvoiceVOBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.supplement.model.InvoiceOrderModel;
import com.mivaro.proprietary.ui.supplement.view.InvoiceRepairView;

import java.util.HashMap;

/**
 * 描述 补开发票页面的逻辑处理
 */
public class InvoiceRepairPresenter implements IInvoiceRepairPresenter {

    /**
     * Receives every outcome of this presenter: closing progress, invoice or empty state,
     * verification results, and the finish or jump calls made from the dialog.
     */
    private InvoiceRepairView invoiceRepairView;
    /**
     * Built in the constructor with the view's handler, so each network call below reports back as
     * a Message handled in handleMessage rather than as a return value.
     */
    private InvoiceOrderModel invoiceOrderModel;
    /**
     * Used for string resources, toasts and dialogs; the modify branches of handleMessage fetch
     * the application context from BaseApplication instead.
     */
    private Context context;
    /**
     * Set when an invoice-query message arrives, whether success or failure; together with
     * finishREG it gates afterRequest, which clears both flags once it has shown the result.
     */
    private boolean finishINV;
    /**
     * Set when a regexp-query message arrives, whether success or failure; it pairs with finishINV
     * in afterRequest.
     */
    private boolean finishREG;
    /**
     * Holds the last invoice-query result. A failure message sets it to null, which makes
     * afterRequest show the empty state, while a success whose obj has another type leaves the
     * previous value in place.
     */
    private InvoiceRepairBean invoiceRepairBean;
    /**
     * Holds the last regexp-query result, passed to setInvoiceLimitSpecial as is, including null
     * after a failure.
     */
    private InvoiceRegExpBean invoiceRegExpBean;

    /**
     * The view must already return a usable handler at construction time, because the model is
     * created with it here and keeps it for all later requests.
     */
    public InvoiceRepairPresenter(Context context, InvoiceRepairView invoiceRepairView) {
        this.context = context;
        this.invoiceRepairView = invoiceRepairView;
        this.invoiceOrderModel = new InvoiceOrderModel(context, this.invoiceRepairView.getHandler());
    }

    @Override
    public void getVeriedInfo(String companyName) {
        // Passes the company name straight to the model; handleMessage turns INVOICE_VERIED_SUC or
        // INVOICE_VERIED_FAIL into a boolean for the view.
        invoiceOrderModel.getVeriedInfoFromNet(companyName);
    }

    @Override
    public void fillTicketVertify(String userId, InvoiceVOBean invoiceVOBean, String voucherInfo,
            String receiverAddrId, String invoiceDetailApp, InvoiceVOBean normalVOBean) {
        // The invoice type is read from invoiceVOBean, but the title, tax and receiver fields come
        // from normalVOBean, and the region codes and names come from invoiceVOBean again, so both
        // beans must be non-null.
        HashMap<String, String> fillTicketVertifyMap = new HashMap<>();
        String invoiceType = invoiceVOBean.getInvoiceType();
        fillTicketVertifyMap.put("invoiceType", invoiceType);
        fillTicketVertifyMap.put("invoiceCenter", invoiceDetailApp);
        // Type "6" sends companyName instead of invoiceTitle and no invoiceTitleType, reading each
        // value from the Add* getters; TextUtils.isEmpty turns a null getter result into "", so
        // every key is always present.
        if (TextUtils.equals("6", invoiceType)) {
            fillTicketVertifyMap.put("companyName",
                    TextUtils.isEmpty(normalVOBean.getAddInvoiceTitle()) ? "" : normalVOBean.getAddInvoiceTitle());
            fillTicketVertifyMap.put("taxNo", TextUtils.isEmpty(normalVOBean.getAddTaxNo()) ? "" : normalVOBean.getAddTaxNo());
            fillTicketVertifyMap.put("regAdd", TextUtils.isEmpty(normalVOBean.getAddRegAddr()) ? "" : normalVOBean.getAddRegAddr());
            fillTicketVertifyMap.put("regTel", TextUtils.isEmpty(normalVOBean.getAddRegTel()) ? "" : normalVOBean.getAddRegTel());
            fillTicketVertifyMap.put("regBank", TextUtils.isEmpty(normalVOBean.getAddRegBank()) ? "" : normalVOBean.getAddRegBank());
            fillTicketVertifyMap.put("regAccount", TextUtils.isEmpty(normalVOBean.getAddRegAccount()) ? "" : normalVOBean.getAddRegAccount());
            fillTicketVertifyMap.put("receiveName", TextUtils.isEmpty(normalVOBean.getAddReceiverName()) ? "" : normalVOBean.getAddReceiverName());
            fillTicketVertifyMap.put("receiveTel", TextUtils.isEmpty(normalVOBean.getAddReceiverTel()) ? "" : normalVOBean.getAddReceiverTel());
            fillTicketVertifyMap.put("receiveAddr", TextUtils.isEmpty(normalVOBean.getAddReceiverAddr()) ? "" : normalVOBean.getAddReceiverAddr());
            fillTicketVertifyMap.put("invoiceRemark", TextUtils.isEmpty(normalVOBean.getAddInvoiceRemark()) ? "" : normalVOBean.getAddInvoiceRemark());
        } else if (TextUtils.equals("4", invoiceType)) {
            // 电子
            fillTicketVertifyMap.put("invoiceTitle",
                    TextUtils.isEmpty(normalVOBean.getElecInvoiceTitle()) ? "" : normalVOBean.getElecInvoiceTitle());
            // Type "4" reads the Elec* getters and sends no receiver name, phone or address keys.
            fillTicketVertifyMap.put("invoiceTitleType",
                    TextUtils.isEmpty(normalVOBean.getElecInvoiceTitleType()) ? "" : normalVOBean.getElecInvoiceTitleType());
            fillTicketVertifyMap.put("taxNo", TextUtils.isEmpty(normalVOBean.getElecTaxNo()) ? "" : normalVOBean.getElecTaxNo());
            fillTicketVertifyMap.put("regAdd", TextUtils.isEmpty(normalVOBean.getElecRegAddr()) ? "" : normalVOBean.getElecRegAddr());
            fillTicketVertifyMap.put("regTel", TextUtils.isEmpty(normalVOBean.getElecRegTel()) ? "" : normalVOBean.getElecRegTel());
            fillTicketVertifyMap.put("regBank", TextUtils.isEmpty(normalVOBean.getElecRegBank()) ? "" : normalVOBean.getElecRegBank());
            fillTicketVertifyMap.put("regAccount", TextUtils.isEmpty(normalVOBean.getElecRegAccount()) ? "" : normalVOBean.getElecRegAccount());
            fillTicketVertifyMap.put("invoiceRemark", TextUtils.isEmpty(normalVOBean.getElecInvoiceRemark()) ? "" : normalVOBean.getElecInvoiceRemark());
        } else {
            // Any other type, including a null one, falls through to here. It uses the Normal*
            // getters and the receiver keys, and invoiceContent is fixed to the R.string.detail
            // text.
            fillTicketVertifyMap.put("invoiceTitle",
                    TextUtils.isEmpty(normalVOBean.getNormalInvoiceTitle()) ? "" : normalVOBean.getNormalInvoiceTitle());
            fillTicketVertifyMap.put("invoiceTitleType",
                    TextUtils.isEmpty(normalVOBean.getNormalInvoiceTitleType()) ? "" : normalVOBean.getNormalInvoiceTitleType());
            fillTicketVertifyMap.put("taxNo", TextUtils.isEmpty(normalVOBean.getNormalTaxNo()) ? "" : normalVOBean.getNormalTaxNo());
            fillTicketVertifyMap.put("regAdd", TextUtils.isEmpty(normalVOBean.getNormalRegAddr()) ? "" : normalVOBean.getNormalRegAddr());
            fillTicketVertifyMap.put("regTel", TextUtils.isEmpty(normalVOBean.getNormalRegTel()) ? "" : normalVOBean.getNormalRegTel());
            fillTicketVertifyMap.put("regBank", TextUtils.isEmpty(normalVOBean.getNormalRegBank()) ? "" : normalVOBean.getNormalRegBank());
            fillTicketVertifyMap.put("regAccount", TextUtils.isEmpty(normalVOBean.getNormalRegAccount()) ? "" : normalVOBean.getNormalRegAccount());
            fillTicketVertifyMap.put("receiveName", TextUtils.isEmpty(normalVOBean.getNormalReceiverName()) ? "" : normalVOBean.getNormalReceiverName());
            fillTicketVertifyMap.put("receiveTel", TextUtils.isEmpty(normalVOBean.getNormalReceiverTel()) ? "" : normalVOBean.getNormalReceiverTel());
            fillTicketVertifyMap.put("receiveAddr", TextUtils.isEmpty(normalVOBean.getNormalReceiverAddr()) ? "" : normalVOBean.getNormalReceiverAddr());
            fillTicketVertifyMap.put("invoiceRemark", TextUtils.isEmpty(normalVOBean.getNormalInvoiceRemark()) ? "" : normalVOBean.getNormalInvoiceRemark());
            fillTicketVertifyMap.put("invoiceContent", context.getString(R.string.detail));
        }
        // The address id and the order list are put without the empty-string guard, so a null
        // argument becomes a null map value rather than "".
        fillTicketVertifyMap.put("receiveAddrId", receiverAddrId);
        fillTicketVertifyMap.put("orderIdList", voucherInfo);
        fillTicketVertifyMap.put("provinceCode",
                TextUtils.isEmpty(invoiceVOBean.getProvinceCode()) ? "" : invoiceVOBean.getProvinceCode());
        fillTicketVertifyMap.put("cityCode",
                TextUtils.isEmpty(invoiceVOBean.getCityCode()) ? "" : invoiceVOBean.getCityCode());
        // Region codes are trimmed. A five-character district code keeps only its last two
        // characters, so "12345" becomes "45", and a seven-character town code does the same, so
        // "1234567" becomes "67". Any other length, including "", is sent unchanged.
        String districtOld = TextUtils.isEmpty(invoiceVOBean.getDistrictCode()) ? "" : invoiceVOBean.getDistrictCode();
        String district = districtOld.length() == 5 ? districtOld.substring(3) : districtOld;
        String townOld = TextUtils.isEmpty(invoiceVOBean.getTownCode()) ? "" : invoiceVOBean.getTownCode();
        String town = townOld.length() == 7 ? townOld.substring(5) : townOld;
        fillTicketVertifyMap.put("districtCode", district);
        fillTicketVertifyMap.put("townCode", town);
        // Only the verify and save requests carry version "3" and invoiceCenter; modifyInvoice
        // sends neither of them.
        fillTicketVertifyMap.put("version", "3");
        // Region names are sent only by this request; saveInvoiceContent and modifyInvoice send
        // the codes alone.
        fillTicketVertifyMap.put("provinceName",
                TextUtils.isEmpty(invoiceVOBean.getProvinceName()) ? "" : invoiceVOBean.getProvinceName());
        fillTicketVertifyMap.put("cityName",
                TextUtils.isEmpty(invoiceVOBean.getCityName()) ? "" : invoiceVOBean.getCityName());
        fillTicketVertifyMap.put("districtName",
                TextUtils.isEmpty(invoiceVOBean.getDistrictName()) ? "" : invoiceVOBean.getDistrictName());
        fillTicketVertifyMap.put("townName",
                TextUtils.isEmpty(invoiceVOBean.getTownName()) ? "" : invoiceVOBean.getTownName());
        // Each request carries its own callback value; this one is vertifyInvoice, and the reply
        // reaches handleMessage as a FILL_INVOICE_VERTIFY code.
        fillTicketVertifyMap.put("callback", "vertifyInvoice");
        this.invoiceOrderModel.fillTicketVertifyFromNet(fillTicketVertifyMap);
    }

    @Override
    public void queryInvoice(String orderId) {
        HashMap<String, String> queryInvoiceMap = new HashMap<>();
        // orderId is sent unchanged under gcOrderNos, with no empty-string guard.
        queryInvoiceMap.put("gcOrderNos", orderId);
        queryInvoiceMap.put("callback", "queryInvoice");
        invoiceOrderModel.requestInvoiceFromNet(queryInvoiceMap);
    }

    @Override
    public void modifyInvoice(InvoiceVOBean normalVOBean, String gcOrderNumber, String addrId) {
        // Unlike the other builders, this one reads everything from normalVOBean, including the
        // invoice type and region codes. updateType is fixed to "2" and the order numbers go under
        // gcOrderNoListStr.
        HashMap<String, String> modifyInvoiceMap = new HashMap<>();
        String invoiceType = normalVOBean.getInvoiceType();
        modifyInvoiceMap.put("invoiceType", invoiceType);
        modifyInvoiceMap.put("updateType", "2");
        modifyInvoiceMap.put("gcOrderNoListStr", gcOrderNumber);
        // The same Add*, Elec* and Normal* selection as in fillTicketVertify, except that no
        // branch sends invoiceRemark.
        if (TextUtils.equals("6", invoiceType)) {
            modifyInvoiceMap.put("companyName",
                    TextUtils.isEmpty(normalVOBean.getAddInvoiceTitle())? "" : normalVOBean.getAddInvoiceTitle());
            modifyInvoiceMap.put("taxNo",
                    TextUtils.isEmpty(normalVOBean.getAddTaxNo()) ? "" : normalVOBean.getAddTaxNo());
            modifyInvoiceMap.put("regAdd",
                    TextUtils.isEmpty(normalVOBean.getAddRegAddr()) ? "" : normalVOBean.getAddRegAddr());
            modifyInvoiceMap.put("regTel",
                    TextUtils.isEmpty(normalVOBean.getAddRegTel()) ? "" : normalVOBean.getAddRegTel());
            modifyInvoiceMap.put("regBank",
                    TextUtils.isEmpty(normalVOBean.getAddRegBank()) ? "" : normalVOBean.getAddRegBank());
            modifyInvoiceMap.put("regAccount",
                    TextUtils.isEmpty(normalVOBean.getAddRegAccount()) ? "" : normalVOBean.getAddRegAccount());
            modifyInvoiceMap.put("receiveName",
                    TextUtils.isEmpty(normalVOBean.getAddReceiverName()) ? "" : normalVOBean.getAddReceiverName());
            modifyInvoiceMap.put("receiveTel",
                    TextUtils.isEmpty(normalVOBean.getAddReceiverTel()) ? "" : normalVOBean.getAddReceiverTel());
            modifyInvoiceMap.put("receiveAddr",
                    TextUtils.isEmpty(normalVOBean.getAddReceiverAddr()) ? "" : normalVOBean.getAddReceiverAddr());
        } else if (TextUtils.equals("4", invoiceType)) {
            // 电子
            modifyInvoiceMap.put("invoiceTitle",
                    TextUtils.isEmpty(normalVOBean.getElecInvoiceTitle()) ? "" : normalVOBean.getElecInvoiceTitle());
            modifyInvoiceMap.put("invoiceTitleType",
                    TextUtils.isEmpty(normalVOBean.getElecInvoiceTitleType()) ? "" : normalVOBean.getElecInvoiceTitleType());
            modifyInvoiceMap.put("taxNo",
                    TextUtils.isEmpty(normalVOBean.getElecTaxNo()) ? "" : normalVOBean.getElecTaxNo());
            modifyInvoiceMap.put("regAdd",
                    TextUtils.isEmpty(normalVOBean.getElecRegAddr()) ? "" : normalVOBean.getElecRegAddr());
            modifyInvoiceMap.put("regTel",
                    TextUtils.isEmpty(normalVOBean.getElecRegTel()) ? "" : normalVOBean.getElecRegTel());
            modifyInvoiceMap.put("regBank",
                    TextUtils.isEmpty(normalVOBean.getElecRegBank()) ? "" : normalVOBean.getElecRegBank());
            modifyInvoiceMap.put("regAccount",
                    TextUtils.isEmpty(normalVOBean.getElecRegAccount()) ? "" : normalVOBean.getElecRegAccount());
        } else {
            modifyInvoiceMap.put("invoiceTitle",
                    TextUtils.isEmpty(normalVOBean.getNormalInvoiceTitle()) ? "" : normalVOBean.getNormalInvoiceTitle());
            modifyInvoiceMap.put("invoiceTitleType",
                    TextUtils.isEmpty(normalVOBean.getNormalInvoiceTitleType()) ? "" : normalVOBean.getNormalInvoiceTitleType());
            modifyInvoiceMap.put("taxNo",
                    TextUtils.isEmpty(normalVOBean.getNormalTaxNo()) ? "" : normalVOBean.getNormalTaxNo());
            modifyInvoiceMap.put("regAdd",
                    TextUtils.isEmpty(normalVOBean.getNormalRegAddr()) ? "" : normalVOBean.getNormalRegAddr());
            modifyInvoiceMap.put("regTel",
                    TextUtils.isEmpty(normalVOBean.getNormalRegTel()) ? "" : normalVOBean.getNormalRegTel());
            modifyInvoiceMap.put("regBank",
                    TextUtils.isEmpty(normalVOBean.getNormalRegBank()) ? "" : normalVOBean.getNormalRegBank());
            modifyInvoiceMap.put("regAccount",
                    TextUtils.isEmpty(normalVOBean.getNormalRegAccount()) ? "" : normalVOBean.getNormalRegAccount());
            modifyInvoiceMap.put("receiveName",
                    TextUtils.isEmpty(normalVOBean.getNormalReceiverName()) ? "" : normalVOBean.getNormalReceiverName());
            modifyInvoiceMap.put("receiveTel",
                    TextUtils.isEmpty(normalVOBean.getNormalReceiverTel()) ? "" : normalVOBean.getNormalReceiverTel());
            modifyInvoiceMap.put("receiveAddr",
                    TextUtils.isEmpty(normalVOBean.getNormalReceiverAddr()) ? "" : normalVOBean.getNormalReceiverAddr());
            modifyInvoiceMap.put("invoiceContent", context.getString(R.string.detail));
        }
        // No orderIdList, invoiceCenter or version key is added after the branches, so this map is
        // smaller than the verify and save maps.
        modifyInvoiceMap.put("receiveAddrId", addrId);
        modifyInvoiceMap.put("provinceCode",
                TextUtils.isEmpty(normalVOBean.getProvinceCode()) ? "" : normalVOBean.getProvinceCode());
        modifyInvoiceMap.put("cityCode",
                TextUtils.isEmpty(normalVOBean.getCityCode()) ? "" : normalVOBean.getCityCode());
        // The same two-character trimming of district and town codes as in fillTicketVertify.
        String districtOld = TextUtils.isEmpty(normalVOBean.getDistrictCode()) ? "" : normalVOBean.getDistrictCode();
        String district = districtOld.length() == 5 ? districtOld.substring(3) : districtOld;
        String townOld = TextUtils.isEmpty(normalVOBean.getTownCode()) ? "" : normalVOBean.getTownCode();
        String town = townOld.length() == 7 ? townOld.substring(5) : townOld;
        modifyInvoiceMap.put("districtCode", district);
        modifyInvoiceMap.put("townCode", town);
        // Modify outcomes end in handleMessage either as a dialog that finishes the view or as a
        // network-error toast.
        modifyInvoiceMap.put("callback", "modifyInvoice");
        invoiceOrderModel.modifyInvoiceFromNet(modifyInvoiceMap);
    }

    @Override
    public void saveInvoiceContent(InvoiceVOBean normalVOBean, String voucherInfo, String addrId, String invoiceDetailApp) {

        // Sends the same keys as fillTicketVertify, but every value, including the region codes,
        // comes from normalVOBean, and region names are left out.
        HashMap<String, String> saveInvoiceMap = new HashMap<>();
        String invoiceType = normalVOBean.getInvoiceType();
        saveInvoiceMap.put("invoiceType", invoiceType);
        saveInvoiceMap.put("invoiceCenter", invoiceDetailApp);
        if (TextUtils.equals("6", invoiceType)) {
            saveInvoiceMap.put("companyName",
                    TextUtils.isEmpty(normalVOBean.getAddInvoiceTitle()) ? "" : normalVOBean.getAddInvoiceTitle());
            saveInvoiceMap.put("taxNo",
                    TextUtils.isEmpty(normalVOBean.getAddTaxNo()) ? "" : normalVOBean.getAddTaxNo());
            saveInvoiceMap.put("regAdd",
                    TextUtils.isEmpty(normalVOBean.getAddRegAddr()) ? "" : normalVOBean.getAddRegAddr());
            saveInvoiceMap.put("regTel",
                    TextUtils.isEmpty(normalVOBean.getAddRegTel()) ? "" : normalVOBean.getAddRegTel());
            saveInvoiceMap.put("regBank",
                    TextUtils.isEmpty(normalVOBean.getAddRegBank()) ? "" : normalVOBean.getAddRegBank());
            saveInvoiceMap.put("regAccount",
                    TextUtils.isEmpty(normalVOBean.getAddRegAccount()) ? "" : normalVOBean.getAddRegAccount());
            saveInvoiceMap.put("receiveName",
                    TextUtils.isEmpty(normalVOBean.getAddReceiverName()) ? "" : normalVOBean.getAddReceiverName());
            saveInvoiceMap.put("receiveTel",
                    TextUtils.isEmpty(normalVOBean.getAddReceiverTel()) ? "" : normalVOBean.getAddReceiverTel());
            saveInvoiceMap.put("receiveAddr",
                    TextUtils.isEmpty(normalVOBean.getAddReceiverAddr()) ? "" : normalVOBean.getAddReceiverAddr());
            saveInvoiceMap.put("invoiceRemark",
                    TextUtils.isEmpty(normalVOBean.getAddInvoiceRemark()) ? "" : normalVOBean.getAddInvoiceRemark());
        } else if (TextUtils.equals("4", invoiceType)) {
            // 电子
            saveInvoiceMap.put("invoiceTitle",
                    TextUtils.isEmpty(normalVOBean.getElecInvoiceTitle()) ? "" : normalVOBean.getElecInvoiceTitle());
            saveInvoiceMap.put("invoiceTitleType",
                    TextUtils.isEmpty(normalVOBean.getElecInvoiceTitleType()) ? "" : normalVOBean.getElecInvoiceTitleType());
            saveInvoiceMap.put("taxNo",
                    TextUtils.isEmpty(normalVOBean.getElecTaxNo()) ? "" : normalVOBean.getElecTaxNo());
            saveInvoiceMap.put("regAdd",
                    TextUtils.isEmpty(normalVOBean.getElecRegAddr()) ? "" : normalVOBean.getElecRegAddr());
            saveInvoiceMap.put("regTel",
                    TextUtils.isEmpty(normalVOBean.getElecRegTel()) ? "" : normalVOBean.getElecRegTel());
            saveInvoiceMap.put("regBank",
                    TextUtils.isEmpty(normalVOBean.getElecRegBank()) ? "" : normalVOBean.getElecRegBank());
            saveInvoiceMap.put("regAccount",
                    TextUtils.isEmpty(normalVOBean.getElecRegAccount()) ? "" : normalVOBean.getElecRegAccount());
            saveInvoiceMap.put("invoiceRemark",
                    TextUtils.isEmpty(normalVOBean.getElecInvoiceRemark()) ? "" : normalVOBean.getElecInvoiceRemark());
        } else {
            saveInvoiceMap.put("invoiceTitle",
                    TextUtils.isEmpty(normalVOBean.getNormalInvoiceTitle()) ? "" : normalVOBean.getNormalInvoiceTitle());
            saveInvoiceMap.put("invoiceTitleType",
                    TextUtils.isEmpty(normalVOBean.getNormalInvoiceTitleType()) ? "" : normalVOBean.getNormalInvoiceTitleType());
            saveInvoiceMap.put("taxNo",
                    TextUtils.isEmpty(normalVOBean.getNormalTaxNo()) ? "" : normalVOBean.getNormalTaxNo());
            saveInvoiceMap.put("regAdd",
                    TextUtils.isEmpty(normalVOBean.getNormalRegAddr()) ? "" : normalVOBean.getNormalRegAddr());
            saveInvoiceMap.put("regTel",
                    TextUtils.isEmpty(normalVOBean.getNormalRegTel()) ? "" : normalVOBean.getNormalRegTel());
            saveInvoiceMap.put("regBank",
                    TextUtils.isEmpty(normalVOBean.getNormalRegBank()) ? "" : normalVOBean.getNormalRegBank());
            saveInvoiceMap.put("regAccount",
                    TextUtils.isEmpty(normalVOBean.getNormalRegAccount()) ? "" : normalVOBean.getNormalRegAccount());
            saveInvoiceMap.put("receiveName",
                    TextUtils.isEmpty(normalVOBean.getNormalReceiverName()) ? "" : normalVOBean.getNormalReceiverName());
            saveInvoiceMap.put("receiveTel",
                    TextUtils.isEmpty(normalVOBean.getNormalReceiverTel()) ? "" : normalVOBean.getNormalReceiverTel());
            saveInvoiceMap.put("receiveAddr",
                    TextUtils.isEmpty(normalVOBean.getNormalReceiverAddr()) ? "" : normalVOBean.getNormalReceiverAddr());
            saveInvoiceMap.put("invoiceRemark",
                    TextUtils.isEmpty(normalVOBean.getNormalInvoiceRemark()) ? "" : normalVOBean.getNormalInvoiceRemark());
            saveInvoiceMap.put("invoiceContent", context.getString(R.string.detail));
        }
        saveInvoiceMap.put("receiveAddrId", addrId);
        saveInvoiceMap.put("orderIdList", voucherInfo);
        saveInvoiceMap.put("provinceCode",
                TextUtils.isEmpty(normalVOBean.getProvinceCode()) ? "" : normalVOBean.getProvinceCode());
        saveInvoiceMap.put("cityCode",
                TextUtils.isEmpty(normalVOBean.getCityCode()) ? "" : normalVOBean.getCityCode());
        // The same trimming as the other builders: five-character districts and seven-character
        // towns keep their last two characters.
        String districtOld = TextUtils.isEmpty(normalVOBean.getDistrictCode()) ? "" : normalVOBean.getDistrictCode();
        String district = districtOld.length() == 5 ? districtOld.substring(3) : districtOld;
        String townOld = TextUtils.isEmpty(normalVOBean.getTownCode()) ? "" : normalVOBean.getTownCode();
        String town = townOld.length() == 7 ? townOld.substring(5) : townOld;
        saveInvoiceMap.put("districtCode", district);
        saveInvoiceMap.put("townCode", town);
        saveInvoiceMap.put("version", "3");
        // This request is tagged with the same callback value that queryInvoice uses.
        saveInvoiceMap.put("callback", "queryInvoice");
        invoiceOrderModel.saveInvoiceContentFromNet(saveInvoiceMap);
    }

    @Override
    public void queryInvoiceRegexp() {
        // Paired with queryInvoice: afterRequest updates the view only once both an invoice-query
        // message and a regexp-query message have been handled.
        invoiceOrderModel.queryInvoiceRegexp();
    }


    @Override
    public void handleMessage(Message msg) {
        // Dispatches on msg.what. Load, verify, fill, save and modify outcomes each have their own
        // codes, and any other code is ignored.
        switch (msg.what) {
            // invoice query succeeded
            case ZsHandleMessage.MSG_ALL_INVOICE_SUC:
                // The flag is set even when obj has an unexpected type, so the pairing in
                // afterRequest still completes.
                finishINV = true;
                if (msg.obj instanceof InvoiceRepairBean) {
                    invoiceRepairBean = (InvoiceRepairBean) msg.obj;
                }
                afterRequest();
                break;
            // invoice query failed
            case ZsHandleMessage.MSG_ALL_INVOICE_FAIL:
                finishINV = true;
                // Clearing the bean on failure makes afterRequest show the empty state rather than
                // an invoice left over from an earlier load.
                invoiceRepairBean = null;
                afterRequest();
                break;
            // regexp query succeeded
            case ZsHandleMessage.QUERY_INVOICE_REGEXP_SUC:
                finishREG = true;
                if (msg.obj instanceof InvoiceRegExpBean) {
                    invoiceRegExpBean = (InvoiceRegExpBean) msg.obj;
                }
                afterRequest();
                break;
            // regexp query failed
            case ZsHandleMessage.QUERY_INVOICE_REGEXP_FAIL:
                finishREG = true;
                // The null regexp bean is still handed to setInvoiceLimitSpecial by afterRequest.
                invoiceRegExpBean = null;
                afterRequest();
                break;
            case ZsHandleMessage.INVOICE_VERIED_SUC:
                if (msg.obj instanceof InvoiceVeriedBean.DataBean) {
                    InvoiceVeriedBean.DataBean dataBean = (InvoiceVeriedBean.DataBean) msg.obj;
                    // Verification success depends on isHasCertifiedAddTax, not only on the
                    // message code; a success message carrying another obj type tells the view
                    // nothing.
                    boolean isSuc = dataBean.isHasCertifiedAddTax();
                    invoiceRepairView.isInvoiceVeritedSuc(isSuc);
                }
                break;
            case ZsHandleMessage.INVOICE_VERIED_FAIL:
                invoiceRepairView.isInvoiceVeritedSuc(false);
                break;
            case ZsHandleMessage.FILL_INVOICE_VERTIFY_SUC:
            // Success and failure are handled alike: the view receives the VertifyInvoiceInfoBean
            // either way and has to inspect it itself, and without such a bean nothing happens.
            case ZsHandleMessage.FILL_INVOICE_VERTIFY_FAIL:
                if (msg.obj instanceof VertifyInvoiceInfoBean) {
                    VertifyInvoiceInfoBean vertifyInvoiceInfoBean = (VertifyInvoiceInfoBean) msg.obj;
                    invoiceRepairView.fillInvoiceVertifySuc(vertifyInvoiceInfoBean);
                }
                break;
            case ZsHandleMessage.SAVE_INVOICE_INFO_EMPTY:
                // Shows a toast, not a dialog, so the page stays open; an empty or null message
                // falls back to save_invoice_error.
                String vertifyInvoiceError =
                        TextUtils.isEmpty((String) msg.obj) ? context.getString(R.string.save_invoice_error) : (String) msg.obj;
                ToastUtils.show(context, vertifyInvoiceError);
                break;
            case ZsHandleMessage.SAVE_INVOICE_FAILD:
                // An empty or null message falls back to save_invoice_error, and the dialog's
                // button then finishes the view.
                String error = (String) msg.obj;
                error = TextUtils.isEmpty(error) ? context.getString(R.string.save_invoice_error) : error;
                showDialog(error);
                break;
            case ZsHandleMessage.SAVE_INVOICE_SUCCESS:
                // A successful save is also reported through a closing dialog, whose text
                // showErrorInfo picks from the succeeded and failed order lists.
                if (msg.obj instanceof ApplyInvoiceBean.InvoiceRspDTOBean) {
                    ApplyInvoiceBean.InvoiceRspDTOBean bean = (ApplyInvoiceBean.InvoiceRspDTOBean) msg.obj;
                    String invoiceRepeatError = showErrorInfo(bean);
                    showDialog(invoiceRepeatError);
                }
                break;
            case ZsHandleMessage.MODIFY_INVOICE_SUCCESS:
                // The text comes from the application context while the dialog itself is built
                // with the presenter's context.
                showDialog(BaseApplication.getInstance().getApplicationContext().getString(R.string.modify_invoice_suc));
                break;
            case ZsHandleMessage.MODIFY_INVOICE_FAILED:
                // A String obj is shown in the closing dialog; anything else, including null, only
                // shows the network-error toast and leaves the page open.
                if (msg.obj instanceof String) {
                    showDialog((String) msg.obj);
                } else {
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), R.string.net_error_check_net);
                }
                break;
            default:
                break;
        }
    }

    // Shows the result once both the invoice and the regexp requests have finished
    private void afterRequest() {
        // Both flags are reset before the view is touched, so a later reload needs both messages
        // again; if only one of the two requests was made, the view is never updated.
        if (finishINV && finishREG) {
            finishINV = false;
            finishREG = false;
            invoiceRepairView.closePorgress();
            if (invoiceRepairBean != null) {
                invoiceRepairView.showInvoice(invoiceRepairBean);
            } else {
                invoiceRepairView.showEmpty();
            }
            // Runs after either showInvoice or showEmpty, with whatever regexp bean is currently
            // held.
            invoiceRepairView.setInvoiceLimitSpecial(invoiceRegExpBean);
        }
    }

    /**
     * Chooses the dialog text from the invoice type the view reports, not from the bean, and from
     * the succeeded and failed order lists. A type outside "0", "1", "2", "4" and "6" yields "",
     * which showDialog then displays as an empty message.
     */
    private String showErrorInfo(ApplyInvoiceBean.InvoiceRspDTOBean bean) {
        String error = "";
        String invoiceType = invoiceRepairView.getInvoiceType();
        if (TextUtils.equals("0", invoiceType) ||
                TextUtils.equals("2", invoiceType) ||
                TextUtils.equals("4", invoiceType)) {
            // error_one is chosen when resultCode is "N", or when the failed normal list has items
            // and the succeeded normal list is present but empty. Otherwise the text is error_two
            // if both lists have items, else error_three. For example, "Y" with failed [a] and
            // succeeded [b] gives two; "Y" with failed [a] and succeeded [] gives one; "Y" with an
            // empty failed list gives three.
            if (!TextUtils.equals(bean.getResultCode(), "N") && (bean.getFailNormalOrderItemList() == null || bean.getFailNormalOrderItemList().isEmpty() || bean.getSuccNormalOrderItemList() == null || !bean.getSuccNormalOrderItemList().isEmpty())) {
                if (bean.getFailNormalOrderItemList() != null && !bean.getFailNormalOrderItemList().isEmpty() && bean.getSuccNormalOrderItemList() != null && !bean.getSuccNormalOrderItemList().isEmpty()) {
                    error = context.getString(R.string.invoice_repair_error_two);
                } else {
                    error = context.getString(R.string.invoice_repair_error_three);
                }
            } else {
                error = context.getString(R.string.invoice_repair_error_one);
            }
        } else if (TextUtils.equals("1", invoiceType) ||
                TextUtils.equals("6", invoiceType)) {
            // Later checks override earlier ones. Unified successes give four; unified failures
            // replace it with five; normal successes replace either with six. For example, unified
            // succeeded [a], unified failed [b] and normal succeeded [c] give six.
            if (bean.getSuccUnifiedOrderItemList() != null && !bean.getSuccUnifiedOrderItemList().isEmpty()) {
                error = context.getString(R.string.invoice_repair_error_four);
                if ((bean.getFailUnifiedOrderItemList() != null && !bean.getFailUnifiedOrderItemList().isEmpty())) {
                    error = context.getString(R.string.invoice_repair_error_five);
                }
                if (bean.getSuccNormalOrderItemList() != null && !bean.getSuccNormalOrderItemList().isEmpty()) {
                    error = context.getString(R.string.invoice_repair_error_six);
                }
            } else {
                // With no unified successes, the text is seven if there are normal successes and
                // eight otherwise.
                if (bean.getSuccNormalOrderItemList() != null && !bean.getSuccNormalOrderItemList().isEmpty()) {
                    error = context.getString(R.string.invoice_repair_error_seven);
                } else {
                    error = context.getString(R.string.invoice_repair_error_eight);
                }
            }
        }
        return error;
    }

    private void showDialog(String message) {
        // Every dialog shown from handleMessage ends here, and pressing its single button closes
        // the page.
        DialogManager.showOneButtonAlertMessageDialog(context, message, R.string.know, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                // The jump happens only when the view reports invoiceCenter() as true; finishView
                // runs in either case.
                if (invoiceRepairView.invoiceCenter()) {
                    invoiceRepairView.jumpInvoiceCenter();
                }
                invoiceRepairView.finishView();
            }

            @Override
            public void selectNo() {
                // 不做处理
            }
        });
    }
}
