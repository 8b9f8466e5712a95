package com.mivaro.proprietary.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.PrivacyGrantManager;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.model.order.AuditProcessListBean;
import com.mivaro.proprietary.common.model.order.InvoiceOrderBean;
import com.mivaro.proprietary.common.model.order.OrderDeliveryBean;
import com.mivaro.proprietary.common.model.order.RemarksItemBean;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.model.order.UploadBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.FixedCursorEditText;
import com.mivaro.proprietary.ui.address.EditAddressActivity;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.oftenbuy.ConfirmDialogFragment;
import com.mivaro.proprietary.ui.order.invoice.InvoiceActivity;
import com.mivaro.proprietary.ui.order.presenter.ISubOrderPresenter;
import com.mivaro.proprietary.ui.order.view.CorporateRemitDialog;
import com.mivaro.proprietary.ui.order.view.ISubOrderView;
import com.mivaro.proprietary.ui.order.view.PaymethodPopupWindow;
import com.mivaro.proprietary.ui.order.view.UploadPicDialog;
import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

public class SubmitOrderActivity extends BaseAppcompatActivity implements ISubOrderView {
    private ShowOrderBean mOrderBean;
    private TextView mOrderPayMethodTV;
    private TextView putPhoneNumTv;
    private FixedCursorEditText mOutSideOrderNumberEt;
    private TextView mApproverNameTv;
    private TextView mCostCenterNameTv;
    private LinearLayout mOutSideOrderNumberLl;
    private LinearLayout mTwcodeLayout;
    private FixedCursorEditText mTvcodeEdit;
    private String selectPaymethodNo;
    private String selectPayPlatform;
    private boolean showRemittanceChannel;
    private int checked;
    private boolean isCshop;
    private boolean abcbankSwitch;
    private List<SelectPaymethodBean> mPaymethodList;
    List<AuditProcessListBean> mAuditProcessListBeanList;
    private String helpBuyMethod;
    private String sonCompanyName;
    private String sonCompanyNo;
    private boolean eSnCard;
    private boolean hasSavedOlInvoice;
    private String generalRemarkFlag;
    private List<RemarksItemBean> remarks;
    private boolean isSaveInvoice;
    private String savedInvoiceType; // 保存的发票类型
    private boolean showApprover;
    private String phoneNumber;
    private InvoiceOrderBean currentInvoiceDto;
    private String approver;
    private String center;
    private String mProcessId;
    private TextView mOrderPicNumTv;
    private PrivacyGrantManager mManager;
    private String permissionName;
    PaymethodPopupWindow paymethondPopwindowNew;
    private String permissionArray[];
    private PrivacyGrantManager.NotifyListenterImpl notifyListenter;
    private boolean selectTakePhone;
    private String mCameraArray[], mGalleryArray[];
    boolean isShowUpFile;
    UploadBean mUploadFlieBean;
    private int picCount;
    private ISubOrderPresenter subOrderPresenter;
    private PaymethodPopupWindow.PaymentMethodListener paymethodListener;
    private DialogManager.YesOrNoDialogListener addressListener;

    private void showSelectPicDialog() {
        UploadPicDialog uploadPicDialog = new UploadPicDialog(this, new UploadPicDialog.UploadTypeSelectListener() {
            @Override
            public void selectPicType(int type) {
                // Type 1 (camera) requests the whole permissionArray, using its first entry as the
                // permission name. Type 2 (gallery) requests only read storage, and other types do
                // nothing. selectTakePhone records which source was chosen.
                if (type == 1) {
                    selectTakePhone = true;
                    //拍照
                    permissionName = permissionArray[0];
                    // The four dialog texts come from the first four entries of the camera array,
                    // so that array needs at least four elements.
                    notifyListenter.updateDialogContent(mCameraArray[0], mCameraArray[1], mCameraArray[2],
                            mCameraArray[3]);
                    grantPermission(mManager, SubmitOrderActivity.this.getClass().getSimpleName(), "cart2",
                            permissionArray,
                            notifyListenter);
                } else if (type == 2) {
                    selectTakePhone = false;
                    //从相册选取
                    permissionName = "android.permission.READ_EXTERNAL_STORAGE";
                    notifyListenter.updateDialogContent(mGalleryArray[0], mGalleryArray[1], mGalleryArray[2],
                            mGalleryArray[3]);
                    grantPermission(mManager, SubmitOrderActivity.this.getClass().getSimpleName(), "cart2",
                            permissionName,
                            notifyListenter);
                }
            }
        });
        uploadPicDialog.showDialog();
    }

    @Override
    public void updateUpFilePath(UploadBean filePath) {
        if (filePath != null) {
            // A null upload resets the flag and restores the default prompt on the label.
            mUploadFlieBean = filePath;
            isShowUpFile = true;
            mOrderPicNumTv.setText(getString(R.string.order_has_select_pic_num));
        } else {
            isShowUpFile = false;
            mOrderPicNumTv.setText("选择附件");
        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a dialog or toast. Only when
     * every check passes does it show progress and call beforeSubmitRequest, so any new check must
     * return before that point.
     */
    private void checkSubmitOrder() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            showPromotDialog(getString(R.string.network_exception), false);
            return;
        }
        if (mOrderBean.getCheckReviewFileFlag().equals("1") && picCount < 1) {
            ToastUtils.show(getMyContext(), "请上传附件");
            return;
        }
        if (abcbankSwitch) {
            // The balance check runs only while no pay method is chosen. It is skipped when no
            // period is configured or when period payment is supported. A missing credit flag or a
            // non-numeric balance or total is treated as insufficient.
            if (TextUtils.isEmpty(selectPaymethodNo)) {
                if (mOrderBean == null || mOrderBean.getPayModeVO() == null || !mOrderBean.getPayModeVO().isConfigPeriod()) {
                    //未配置账期
                } else if (mOrderBean.getPayModeVO().isSupportPeriodPay()) {
                    //支持账期支付，无需检查余额
                } else {
                    if (!mOrderBean.getPayModeVO().isSupportCredit()
                            || !StringUtils.isDoubleOrFloat(mOrderBean.getPayModeVO().getLeftPeriodAccount())
                            || !StringUtils.isDoubleOrFloat(mOrderBean.getPayModeVO().getOrderTotalAmount())) {
                        showPromotDialog(getString(R.string.cart2_period_money_not_enough), false);
                        return;
                    }
                    // The BigDecimal values are built only after isDoubleOrFloat has accepted both
                    // strings, because the constructor throws NumberFormatException on text it
                    // cannot parse.
                    BigDecimal leftPeriodAccount = new BigDecimal(mOrderBean.getPayModeVO().getLeftPeriodAccount());
                    BigDecimal orderTotalAmount = new BigDecimal(mOrderBean.getPayModeVO().getOrderTotalAmount());
                    // compareTo ignores scale, so a balance of "100.0" against a total of "100.00"
                    // counts as enough. A balance of "99.50" against "100.00" is lower and blocks
                    // submission.
                    if (leftPeriodAccount.compareTo(orderTotalAmount) < 0) {
                        showPromotDialog("您的可用余额：" + StringUtils.getInputFormatePrice(mOrderBean.getPayModeVO().getLeftPeriodAccount()) + "，不足支付当前订单", false);
                        return;
                    }
                }
            }
        }
        //代买
        if ("2".equals(helpBuyMethod) && TextUtils.isEmpty(sonCompanyName)) {
            Toast.makeText(this, getString(R.string.select_takenbuy_company_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        //E卡通
        if(eSnCard && !StringUtils.checkingPhone(putPhoneNumTv.getText().toString())){
            Toast.makeText(this, getString(R.string.please_set_phone), Toast.LENGTH_LONG).show();
            return;
        }

        if(showApprover) {
            // The approver and the cost center count as missing when the stored value is empty or
            // the label still reads the placeholder text.
            if (TextUtils.isEmpty(approver)
                    || getString(R.string.act_goods_detail_pleace_choice).equals(mApproverNameTv.getText().toString())) {
                ToastUtils.show(getMyContext(), R.string.choose_approver_error);
                closePorgress();
                return;
            } else if (TextUtils.isEmpty(center)
                    || getString((R.string.act_goods_detail_pleace_choice)).equals(mCostCenterNameTv.getText().toString())) {
                ToastUtils.show(getMyContext(), R.string.choose_center_error);
                closePorgress();
                return;
            }
        }
        //通用备注
        if ("1".equals(generalRemarkFlag)) {
            //必填项检查
            if (remarks != null && !remarks.isEmpty()) {
                for (RemarksItemBean bean : remarks) {
                    // A mandatory remark (mustFill 1) with no chosen content blocks submission,
                    // and the toast names the first such remark.
                    if (bean.getMustFill() == 1 && TextUtils.isEmpty(bean.getChoosedContent())) {
                        ToastUtils.show(getMyContext(), String.format(getString(R.string.remark_tip), bean.getRemarkName()));
                        return;
                    }
                }
            }
        }


        // 如果isCshop 是false，则继续判断如果没有保存发票信息，或者发票类型没有选择，则提示
        if (!isCshop && (!isSaveInvoice || TextUtils.isEmpty(savedInvoiceType))) {
            showPromotDialog(getString(R.string.shopping_order_invoice_error), false);
            return;
        }
        
        if (mPaymethodList == null || mPaymethodList.isEmpty()) {
            showPromotDialog(getString(R.string.cart2_need_pay_method), false);
            return;
        }
        // The pay method counts as unselected when the code is empty or the label still shows the
        // hint text.
        if (TextUtils.isEmpty(selectPaymethodNo) || getString(R.string.shoppingorder_paymethod_hint_info).equals(mOrderPayMethodTV
                .getText().toString().trim())) {
            showPromotDialog(getString(R.string.shoppingorder_paymethod_hint_info), false);
            return;
        }
        // Pay method "20" on goods that support a personal electronic invoice also needs a saved
        // online invoice.
        if ("20".equals(selectPaymethodNo) && mOrderBean != null && mOrderBean.getCommodityVO() != null && mOrderBean.getCommodityVO()
                .isSupportPersonEleInvoice() && !hasSavedOlInvoice) {
            showPromotDialog(getString(R.string.shopping_order_invoice_error), false);
            return;
        }

        //电汇付款
        if ("12".equals(selectPaymethodNo) && showRemittanceChannel && checked == -1) {
            showPromotDialog(getString(R.string.remit_channel_error), false);
            return;
        }
        //多级审批检查
        if (mOrderBean != null && "1".equals(mOrderBean.getMuchAuditFlow())
                && mAuditProcessListBeanList != null && !mAuditProcessListBeanList.isEmpty()
                && TextUtils.isEmpty(mProcessId)) {
            showPromotDialog(getString(R.string.select_audit_process_name), false);
            return;
        }

        // An expired contract stops submission with its own dialog. It comes after the field
        // checks, so those errors are reported first.
        if(mOrderBean!=null && "1".equals(mOrderBean.getContractOutOfDate())){
            showCmsTimeOfDateDialog();
            return;
        }
        
        //外部单号
        String outsideNumber = mOutSideOrderNumberEt.getText().toString().trim();
        // Checked only while the field is visible, and an empty value passes. Otherwise the value
        // must be 1 to 50 letters, digits or underscores, so "PO_123" passes and "PO-123" fails on
        // the hyphen.
        if ((mOutSideOrderNumberLl.getVisibility() == View.VISIBLE) && !TextUtils.isEmpty(outsideNumber)
                && (outsideNumber.length() >= 51 || !Pattern.matches
                ("^[0-9a-zA-Z_]{1,50}$", outsideNumber))) {
            showPromotDialog(getString(R.string.outside_order_number_wrong), false);
            return;
        }
        //码长度须为5位
        if (mTwcodeLayout.getVisibility() == View.VISIBLE) {
            String tplusnCode = mTvcodeEdit.getText().toString().trim();
            // An empty code passes, and any other value must be exactly 5 characters after
            // trimming.
            if(!TextUtils.isEmpty(tplusnCode) && tplusnCode.length() != 5) {
                showPromotDialog(getString(R.string.twcode_error_tip), false);
                return;
            }
        }
        //账期提交弹窗
        if (mOrderBean != null && TextUtils.equals("1", mOrderBean.getRfFlag()) &&
                "08".equals(selectPaymethodNo) && mOrderBean.getPayModeVO().isSupportPeriodPay()) {
            String rfResponsible;
            rfResponsible = !TextUtils.isEmpty(mOrderBean.getRfResponsible()) ? mOrderBean.getRfResponsible() : "暂无";
            String rfPhoneNum;
            rfPhoneNum = !TextUtils.isEmpty(mOrderBean.getRfPhoneNum()) ? mOrderBean.getRfPhoneNum() : "暂无";
            String toastStr;
            toastStr = "您正在使用账期支付，需在收到货后45日内及时还款，此账号责任人为：" + rfResponsible + "，手机号码是：" + rfPhoneNum + "，请确认为本人操作。";
            DialogManager.showYesOrNoDialog(this, toastStr, R.string.dialog_log_out_cancel,
                    R.string.dialog_log_out_confirm, new DialogManager.YesOrNoDialogListener() {
                @Override
                public void selectYes() {
                    showProgressDialog("", false);
                    subOrderPresenter.beforeSubmitRequest();
                }

                @Override
                public void selectNo() {

                }
            });
        } else {
            //提交订单
            showProgressDialog("", false);
            subOrderPresenter.beforeSubmitRequest();
        }
    }

    /**
     * 账户冻结提示
     */
    private void showAccountFreezeDialog(String tvMsg) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        confirmDialog.setCloseIvVisibility(false);
        confirmDialog.setContentText(tvMsg);
        confirmDialog.setDialogSubmitListener(new ConfirmDialogFragment.DialogSubmitListener() {

            @Override
            public void submit() {

            }
        });
        // commitAllowingStateLoss avoids the IllegalStateException a normal commit throws after
        // onSaveInstanceState. The dialog may then be dropped if the activity is recreated.
        ft.add(confirmDialog, "confirmDialogFragment");
        //允许在状态保存后提交
        ft.commitAllowingStateLoss();
    }

    //企业汇款弹窗
    @Override
    public void showCompanyRemitDialog() {
        // Skipping while finishing avoids attaching a dialog window to an activity that is being
        // torn down.
        if (!isFinishing()) {
            CorporateRemitDialog remitDialog = new CorporateRemitDialog(SubmitOrderActivity.this);
            remitDialog.setRemitMethodInterface(new CorporateRemitDialog.RemitMethodInterface() {
                @Override
                public void setPhoneNumber(String phoneNumber) {
                    // The number is stored on the activity before submitOrder runs.
                    SubmitOrderActivity.this.phoneNumber = phoneNumber;
                    submitOrder();
                }
            });
            remitDialog.showDialog();
        }
    }
    
    private void showPayMethodDialog() {
        if (mOrderBean != null && mOrderBean.getCommodityVO() != null) {
            // Stays empty when the commodity has no total amount.
            String totalAmount = "";
            if (!TextUtils.isEmpty(mOrderBean.getCommodityVO().getTotalOrderAmt())) {
                totalAmount = mOrderBean.getCommodityVO().getTotalOrderAmt();
            }
            mPaymethodList = subOrderPresenter.getPayMethodList(isCshop, mOrderBean.getPayModeVO(), mOrderBean.getCommodityVO());
            // The popup is built once and reused. The list is recomputed on every open and passed
            // in again below, so later changes reach the reused instance.
            if (paymethondPopwindowNew == null) {
                paymethondPopwindowNew = new PaymethodPopupWindow(SubmitOrderActivity.this, mPaymethodList, paymethodListener,
                        mOrderBean.getDeliveryVO());
            }
            // isFastClick and isShowing keep rapid taps from opening the popup twice.
            if (!CommonUtils.isFastClick() && !paymethondPopwindowNew.isShowing() && !isFinishing()) {
                paymethondPopwindowNew.setOrderPayMethodBean(mOrderBean.getPayModeVO());
                paymethondPopwindowNew.setmTotalAmout(totalAmount);
                paymethondPopwindowNew.setmPaymethodList(mPaymethodList);
                paymethondPopwindowNew.setPayParams(selectPaymethodNo, selectPayPlatform, mOrderBean.getPayModeVO()
                        .getCashPosDeliveryDTO(),mOrderBean.getDeliveryVO().isHasSavedInfo());
                paymethondPopwindowNew.showDialog();
            }
        }
    }

    /**
     * 重新选择收货地址
     */
    private void reSelectAddress() {
        if (mOrderBean != null) {
            OrderDeliveryBean orderDelivery = mOrderBean.getDeliveryVO();
            // Unlike showAddressHintLy, this does nothing when there is no delivery info.
            if (orderDelivery != null) {
                List<AddressBean> addressList = orderDelivery.getAddressList();
                if (addressList != null && !addressList.isEmpty()) {
                    jumpToAddress();
                } else {
                    showNoAddress();
                }
            }
        }
    }

    /**
     * 新增订单处的选择地址
     */
    private void showAddressHintLy() {
        if (mOrderBean != null) {
            OrderDeliveryBean orderDelivery = mOrderBean.getDeliveryVO();
            if (orderDelivery != null) {
                List<AddressBean> addressList = orderDelivery.getAddressList();
                if (addressList != null && !addressList.isEmpty()) {
                    jumpToAddress();
                } else {
                    showNoAddress();
                }
            } else {
                showNoAddress();
            }
        } else {
            showNoAddress();
        }
    }

    /**
     * 没有配置收货地址时的处理
     */
    private void showNoAddress() {
        // With the permanent-address flag set, the user goes straight to the empty-address page;
        // otherwise they are asked whether to add an address.
        if (mOrderBean != null && mOrderBean.isPermanentAddressFlag()) {
            jumpToEmptyAddress();
        } else {
            showNoAddressPromotDialog();
        }
    }

    /**
     * 地址缺省时，用户选择是否需要进行新增操作
     */
    private void showNoAddressPromotDialog() {
        DialogManager.showYesOrNoDialog(this, getString(R.string.shoppingcart_add_deliver_address),
                R.string.pub_cancel, R.string.shoppingcart_add_address, addressListener);
    }

    /**
     * 地址缺省时跳转到新增收货地址页
     */
    private void jumpToNewAddress() {
        if (mOrderBean != null && mOrderBean.getCommodityVO() != null) {
            Intent intent = new Intent(this, EditAddressActivity.class);
            // Help-buy orders also pass the subsidiary company number.
            if ("2".equals(helpBuyMethod)) {
                intent.putExtra("isHelpBuy", true);
                intent.putExtra("companyNo", sonCompanyNo);
            }
            intent.putExtra("commodityVO", mOrderBean.getCommodityVO());
            // Request code 1 is shared with the invoice pages opened by jumpToInvoice and
            // jumpToElectronicInvoice.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 跳转新增发票页面
     */
    private void jumpToInvoice() {
        Intent intent = new Intent(this, InvoiceActivity.class);
        intent.putExtra("invoiceModel", mOrderBean.getInvoiceVO());
        intent.putExtra("isSupportElectronicInvoice", mOrderBean.getCommodityVO().isSupportElectronicInvoice());
        intent.putExtra("isSaveInvoice", isSaveInvoice);
        // True only when the flag is exactly "1"; an empty or any other value gives false.
        intent.putExtra("isSupportNoNeed", TextUtils.isEmpty(mOrderBean.getShowNoInvoiceFlag()) ? false : "1"
                .equals(mOrderBean.getShowNoInvoiceFlag()) ? true : false);
        intent.putExtra("isHelpBuyMethod", helpBuyMethod);
        intent.putExtra("helpBuyCompanyNo", sonCompanyNo);
        //支付方式
        intent.putExtra("payway", selectPaymethodNo);
        intent.putExtra("poConfigFlag", mOrderBean.getPoConfigFlag());
        intent.putExtra("zsForegroundInvoice", mOrderBean.getZsForegroundInvoice());
        startActivityForResult(intent, 1);
    }

    private void jumpToElectronicInvoice() {
        Intent intent = new Intent(this, InvoiceActivity.class);
        intent.putExtra("invoiceModel", mOrderBean.getInvoiceVO());
        intent.putExtra("isSupportElectronicInvoice", true);
        intent.putExtra("poConfigFlag", mOrderBean.getPoConfigFlag());
        intent.putExtra("invoice", 2);
        startActivityForResult(intent, 1);
    }

    private void jumpToOnlineInvoice() {
        Intent intent = new Intent(this, InvoiceActivity.class);
        // Created once when missing, so the invoice page always receives a bean and later opens
        // reuse the same instance.
        if(currentInvoiceDto == null){
            currentInvoiceDto  = new InvoiceOrderBean();
        }
        intent.putExtra("poConfigFlag", "1");
        intent.putExtra("isSupportElectronicInvoice", true);
        intent.putExtra("invoiceModel", currentInvoiceDto);
        intent.putExtra("invoice", 1);
        // The online invoice page uses request code 6, unlike the other invoice and address pages,
        // which use 1.
        startActivityForResult(intent, 6);
    }
}
