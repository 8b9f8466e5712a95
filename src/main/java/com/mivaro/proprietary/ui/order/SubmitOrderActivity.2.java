package com.mivaro.proprietary.ui.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.order.ApproverListBean;
import com.mivaro.proprietary.common.model.order.AudiUserDtosBean;
import com.mivaro.proprietary.common.model.order.AuditProcessListBean;
import com.mivaro.proprietary.common.model.order.CostCenterUsersBean;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.SelectAuditProcessDialogFragment;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.presenter.ISubOrderPresenter;
import com.mivaro.proprietary.ui.order.view.ISubOrderView;
import java.util.List;
import java.util.Map;

/**
 * Order submission screen: handles the click events of the order page and the
 * dialogs it opens for approvers, audit processes, cost centers and delivery or install times.
 */
public class SubmitOrderActivity extends BaseAppcompatActivity implements ISubOrderView {

    private String selectPaymethodNo;

    /**
     * Audit process id. It is only replaced by a selection with a non-empty name.
     */
    private String mProcessId;

    /**
     * Empty means no delivery address. Without an e-card this keeps submit disabled.
     */
    private String addressNo = "";
    private String approver;
    private AudiUserDtosBean audiUserDtosBean;
    private CostCenterUsersBean costCenterUsersBean;
    private String center;
    /**
     * Index of the picked approver within the presenter's approver list.
     */
    private int selectedPosition;
    private boolean eSnCard;
    private boolean rSnCard;
    private boolean isCshop;
    private boolean freightRuleSwitch;
    /**
     * 是否为代采,1-自采；2-代采
     */
    private String helpBuyMethod;
    /**
     * 代采的时候子公司编号
     */
    private String sonCompanyNo;
    /**
     * 代采的时候，代采子公司的名称
     */
    private String sonCompanyName;
    private boolean currentSelectHelpPurchase;    //是否选择的是代采
    private ISubOrderPresenter subOrderPresenter;

    private ShowOrderBean mOrderBean;

    private FrameLayout addressFlyt;
    private LinearLayout orderLogisiicsLy;
    private TextView daicaiTv;
    private TextView zicaiTv;
    private Button mOrderSubmitOrderBtn;
    private RelativeLayout sonCompanyLayout;
    private TextView selectCompanyTv;
    private TextView mApproverNameTv;
    private TextView mCostCenterNameTv;

    /**
     * Remittance choice handed to the remittance channel screen.
     */
    private int checked;
    /**
     * Fallback arrival date used when a product has none of its own.
     */
    String deliveryTime;

    private boolean installNotNow = false;
    private int installType = 1;

    private TextView mAuditProcessTitleTv;

    List<AuditProcessListBean> mAuditProcessListBeanList;

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.order_product_wuliao_layout: // 修改物料码
                // Only the first product in the list is used. An empty or missing list makes the
                // tap a no-op.
                if (mOrderBean == null || mOrderBean.getCommodityVO() == null || mOrderBean.getCommodityVO().getProductInfoList() == null || mOrderBean.getCommodityVO().getProductInfoList().isEmpty()) {
                    return;
                }
                // The fast-click check runs after the data guard, so taps with no data never reach
                // it.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                String partNumber;
                String materialCode;
                // For a package, the first sub-item's part number and material code are edited
                // rather than the package's own.
                if (mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems() != null &&
                        !mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems().isEmpty()) { // 套餐
                    partNumber = mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems().get(0).getPartNumber();
                    materialCode = mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems().get(0).getMaterialCode();
                } else {
                    partNumber = mOrderBean.getCommodityVO().getProductInfoList().get(0).getPartNumber();
                    materialCode = mOrderBean.getCommodityVO().getProductInfoList().get(0).getMaterialCode();
                }
                DialogManager.showInputMaterialCodeDialog(SubmitOrderActivity.this, materialCode, new DialogManager.SelectOverListener() {

                    @Override
                    public void selectOver(Bundle result) {
                        // partNumber is captured from the moment the dialog opened. The new code
                        // is read from the "materialCode" key.
                        subOrderPresenter.modifyMaterialCode(partNumber, result.getString("materialCode"));
                    }

                });
                break;
            case R.id.order_audit_process_ly: //选择审批流方式
                showSelectAuditProcessDialog();
                break;
            case R.id.submitOrder_sonCompanyLayout: // 代采子公司选择
                gotoSelectCompany();
                break;
            // 运费
            case R.id.freight_tv:
                // The freight dialog is shown only when the freight rule switch is on.
                if (!freightRuleSwitch) {
                    return;
                }

                if (mOrderBean != null && mOrderBean.getCommodityVO() != null) {
                    DialogManager.showFreightDialog(this, mOrderBean.getCommodityVO(), null);

                }
                break;
            case R.id.order_address_ly://收货地址
                // 收货地址占位布局不会响应此方法
                CommonUtils.setComClick("012", "001", "012001001");
                reSelectAddress();
                break;
            case R.id.order_no_address_hint_ly://底部收货地址占位布局
                // In on-behalf mode ("2") a subsidiary must be chosen before address, pay method
                // or invoice can be set.
                if ("2".equals(helpBuyMethod) && TextUtils.isEmpty(sonCompanyName)) {
                    Toast.makeText(this, getString(R.string.select_takenbuy_company_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                CommonUtils.setComClick("012", "001", "012001001");
                showAddressHintLy();
                break;
            case R.id.order_pay_titleLayout://支付方式标题布局
            case R.id.order_pay_method_ly://支付方式
                if ("2".equals(helpBuyMethod) && TextUtils.isEmpty(sonCompanyName)) {
                    Toast.makeText(this, getString(R.string.select_takenbuy_company_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                showPayMethodDialog();
                break;
            case R.id.remit_arrow_rlyt: // 搜索汇款
                Intent intent = new Intent(this, RemittanceChannelActivity.class);
                intent.putExtra("checked", checked);
                intent.putExtra("pageFrom", "submit");
                // Request code 10 identifies the remittance result when this screen resumes. The
                // current checked value is passed in.
                startActivityForResult(intent, 10);
                break;
            case R.id.order_invoice_type_ly:// 发票类型
                // This click is recorded before the purchase-mode check, so blocked taps are
                // counted too.
                CommonUtils.setComClick("012", "008", "012008001");
                if ("2".equals(helpBuyMethod) && TextUtils.isEmpty(sonCompanyName)) {
                    Toast.makeText(this, getString(R.string.select_takenbuy_company_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                // An invoice can only be chosen after a delivery address exists.
                if (mOrderBean == null || mOrderBean.getDeliveryVO() == null) {
                    //请选择收货地址信息
                    showPromotDialog(getString(R.string.select_address_info), R.string.pub_confirm);
                    return;
                }
                //发票异常
                if (mOrderBean.getInvoiceVO() == null) {
                    showPromotDialog(getString(R.string.invoice_exception), R.string.pub_confirm);
                    return;
                }
                // Nothing happens for isCshop. Without either card the normal invoice page opens.
                // With an e-card and no electronic invoice support, a notice is shown instead.
                if (!isCshop) {
                    if (!eSnCard && !rSnCard) {
                        jumpToInvoice();
                    } else {
                        if (eSnCard && !mOrderBean.getCommodityVO().isSupportElectronicInvoice()) {
                            showUnSupportPop();
                        } else {
                            jumpToElectronicInvoice();
                        }
                    }
                }
                break;

            case R.id.order_mix_invoice_type_ly:
                if (mOrderBean != null && mOrderBean.getDeliveryVO() != null && mOrderBean.getCommodityVO() != null) {
                    // The online invoice page opens only for pay method "20" on a non-Cshop order
                    // that supports personal electronic invoices. Otherwise the tap is silently
                    // ignored.
                    if (!isCshop && "20".equals(selectPaymethodNo) && mOrderBean.getCommodityVO().isSupportPersonEleInvoice()) {
                        jumpToOnlineInvoice();
                    }
                } else {
                    showPromotDialog(getString(R.string.select_address_info), R.string.pub_confirm);
                }
                break;

            case R.id.order_single_product_list_ly://单品
            case R.id.order_product_list_ly://多品
                jumpToProductList();
                break;
            case R.id.setting_phone_num_rlyt://设置通知手机号
                intent = new Intent(this, SettingPhoneNumActivity.class);
                // Request code 7 identifies the notification phone number result.
                startActivityForResult(intent, 7);
                break;
            case R.id.commodity_arrival_time_ly://配送时间
                if (mOrderBean == null || mOrderBean.getCommodityVO() == null || mOrderBean.getCommodityVO().getProductInfoList() == null) {
                    return;
                }
                // A single plain product opens the date dialog directly. Factory-shipped items,
                // packages and multi-product orders go to the product list instead.
                if (mOrderBean.getCommodityVO().getProductInfoList().size() == 1) {
                    CartProductBean cartProductBean = mOrderBean.getCommodityVO().getProductInfoList().get(0);
                    if (cartProductBean != null) {
                        boolean isPackage = cartProductBean.getSubItems() != null && !cartProductBean.getSubItems().isEmpty();
                        if (cartProductBean.isFactorySend() || isPackage) {
                            jumpToProductList();
                        } else {
                            String deliveryTime = cartProductBean.getEarlestArrivalDate();
                            // Falls back to the activity-level deliveryTime field when the product
                            // has no earliest arrival date. The local variable shadows that field.
                            if (TextUtils.isEmpty(deliveryTime)) {
                                deliveryTime = this.deliveryTime;
                            }
                            selectTimeDialog(cartProductBean, deliveryTime, 1);
                        }
                    }
                } else {
                    jumpToProductList();
                }
                break;
            case R.id.commodity_install_time_ly://安装时间
                if (mOrderBean == null || mOrderBean.getCommodityVO() == null || mOrderBean.getCommodityVO().getProductInfoList() == null) {
                    return;
                }
                if (mOrderBean.getCommodityVO().getProductInfoList().size() == 1) {
                    CartProductBean cartProductBean = mOrderBean.getCommodityVO().getProductInfoList().get(0);
                    String deliveryInstall;
                    // Install date source, in priority order: the first package sub-item's
                    // earliest install date, then the product's earliest install date, then its
                    // install time.
                    if (cartProductBean.getSubItems() != null && !cartProductBean.getSubItems().isEmpty()) {
                        deliveryInstall = cartProductBean.getSubItems().get(0).getEarlestInstallDate();
                    } else if (!TextUtils.isEmpty(cartProductBean.getEarlestInstallDate())) {
                        deliveryInstall = cartProductBean.getEarlestInstallDate();
                    } else {
                        deliveryInstall = cartProductBean.getInstallTime();
                    }
                    selectTimeDialog(cartProductBean, deliveryInstall, 2);
                } else {
                    jumpToProductList();
                }
                break;
            case R.id.order_pic_upload_ly://上传附件
                CommonUtils.setCustomEvent(SubmitOrderActivity.this, "204005002");
                jumpToUploadDetail();
                break;
            // 选择审批人
            case R.id.order_approver_ly:
                ApproverListBean approverListBean = subOrderPresenter.getApproverListBean();
                if (approverListBean == null || approverListBean.getAudiUserDtos() == null || approverListBean.getAudiUserDtos().isEmpty()) {
                    ToastUtils.show(getMyContext(), R.string.approver_error);
                    return;
                }
                approverWheelDialogShow(approverListBean.getAudiUserDtos(), null, 1);
                break;
            // 选择成本中心
            case R.id.order_cost_center_ly:
                // A cost center needs an approver first. Both the stored account and the label
                // must show a real choice rather than the "please choose" text.
                if (TextUtils.isEmpty(approver) || this.getString(R.string.act_goods_detail_pleace_choice).equals(mApproverNameTv.getText().toString())) {
                    ToastUtils.show(getMyContext(), R.string.choose_approver_error);
                    return;
                }
                approverListBean = subOrderPresenter.getApproverListBean();
                // selectedPosition is the index saved by the approver picker. It selects which
                // approver's cost centers are offered.
                if (approverListBean == null || approverListBean.getAudiUserDtos().isEmpty() ||
                        approverListBean.getAudiUserDtos().get(selectedPosition) == null ||
                        approverListBean.getAudiUserDtos().get(selectedPosition).getCostCenterUsers().isEmpty()) {
                    ToastUtils.show(getMyContext(), R.string.center_error);
                    return;
                }
                approverWheelDialogShow(null, approverListBean.getAudiUserDtos().get(selectedPosition).getCostCenterUsers(), 2);
                break;
            case R.id.order_submit_btn://提交订单
                CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_submit_modid), getString(R.string.ssa_cart2_submit_eleid));
                // The network check comes before the fast-click check, so an offline tap returns
                // early without being measured by it.
                if (!JudgeNetwork.isNetWorkAvailable(SubmitOrderActivity.this)) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);// 网络异常
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                checkSubmitOrder();
                break;
            case R.id.cart2HelpBuy_zicai://自采
                // Only acts when switching away from on-behalf purchase, so a repeated tap on the
                // selected tab does nothing. setOnlineRequest(true) is set before the reload
                // request.
                if (currentSelectHelpPurchase) {
                    currentSelectHelpPurchase = false;
                    slideAnimation();
                    helpBuyMethod = "1";
                    zicaiTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
                    daicaiTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
                    sonCompanyLayout.setVisibility(View.GONE);
                    //切换刷新
                    subOrderPresenter.setOnlineRequest(true);
                    subOrderPresenter.requestOrderData();
                    // Submit stays disabled only when there is no e-card and no address number.
                    if (!eSnCard && TextUtils.isEmpty(addressNo)) {
                        mOrderSubmitOrderBtn.setEnabled(false);
                    } else {
                        mOrderSubmitOrderBtn.setEnabled(true);
                    }

                }
                break;
            case R.id.cart2HelpBuy_daicai://代采
                // Switching to on-behalf purchase only acts when it is not already selected. With
                // no subsidiary chosen yet, delivery, invoice and pay-mode data are cleared and
                // submit is disabled. Order data is not reloaded until a subsidiary is picked.
                if (!currentSelectHelpPurchase) {
                    currentSelectHelpPurchase = true;
                    slideAnimation();
                    helpBuyMethod = "2";
                    zicaiTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_999999));
                    daicaiTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.zsapp_color_333333));
                    sonCompanyLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(sonCompanyName)) {//清除 订单信息
                        //点击的时候 修改选取公司
                        selectCompanyTv.setText(getString(R.string.select_helpbuy_company));
                        sonCompanyNo = "";
                        if (mOrderBean != null) {
                            mOrderBean.setDeliveryVO(null);
                            mOrderBean.setInvoiceVO(null);
                            mOrderBean.setPayModeVO(null);
                        }
                        if (eSnCard) {
                            addressFlyt.setVisibility(View.GONE);
                        } else {
                            showAddressView(null);
                        }
                        mOrderSubmitOrderBtn.setEnabled(false);
                        showInvoiceView(null, null);
                        showPayMethodView(null, null);
                        orderLogisiicsLy.setVisibility(View.GONE);
                        return;
                    }
                    if (eSnCard || !TextUtils.isEmpty(addressNo)) {
                        mOrderSubmitOrderBtn.setEnabled(true);
                    } else {
                        mOrderSubmitOrderBtn.setEnabled(false);
                    }
                    //换过来的时候也要重新获取订单数据,只是底部的也要刷新
                    subOrderPresenter.setOnlineRequest(false);
                    selectCompanyTv.setText(sonCompanyName);
                    subOrderPresenter.requestOrderData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 代采子公司选择
     */
    private void gotoSelectCompany() {
        SharedPreferences sp = ZSGlobleData.getInstance().getmSharePref();
        Intent intent = new Intent(this, SelectCompanyActivity.class);
        // The logged-in "user" value from shared preferences is passed as MotherCode, or "" when
        // none is stored.
        intent.putExtra("MotherCode", sp.getString("user", ""));
        // Request code 5 identifies the subsidiary selection result.
        startActivityForResult(intent, 5);
    }



    /**
     * 审核流选择dialog
     */
    private void showSelectAuditProcessDialog() {
        // No dialog is shown until the audit process list has been loaded.
        if (mAuditProcessListBeanList == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SelectAuditProcessDialogFragment fragment = new SelectAuditProcessDialogFragment();
        fragment.setProcessData(mAuditProcessListBeanList);
        fragment.setOnDialogSelectProcessListener(new SelectAuditProcessDialogFragment.onDialogSelectProcessListener() {
            @Override
            public void onSelectProcess(String auditProcessName, String processId) {
                // A selection with an empty name is ignored, leaving both the title and mProcessId
                // unchanged.
                if (!TextUtils.isEmpty(auditProcessName)) {
                    mAuditProcessTitleTv.setText(auditProcessName);
                    mProcessId = processId;
                }
            }
        });
        transaction.add(fragment, "selectAuditProcessDialogFragment");
        // Allowing state loss lets the dialog be added even after the activity's state was saved.
        // The dialog may then not survive recreation.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 审批人、成本中心滚轮dialog // 审批人传1，成本中心传2
     */
    private void approverWheelDialogShow(final List<AudiUserDtosBean> audiUserDtosBeans, final List<CostCenterUsersBean> costCenterUsersBeans, final int type) {
        DialogManager.SelectOverListener selectOverListener = new DialogManager.SelectOverListener() {
            @Override
            public void selectOver(Bundle result) {
                if (result != null) {

                    // If the picked approver's account differs from the current one, the chosen
                    // cost center is reset. Cost centers are listed per approver, through
                    // selectedPosition.
                    if (type == 1) {
                        audiUserDtosBean = result.getParcelable("picked");
                        selectedPosition = result.getInt("selectedPosition");
                        if (!TextUtils.isEmpty(approver) && !approver.equals(audiUserDtosBean.getUserAccount())) {
                            center = null;
                            mCostCenterNameTv.setText(getString(R.string.act_goods_detail_pleace_choice));
                        }
                        // approver keeps its old value when the picker returns no bean.
                        if (audiUserDtosBean != null) {
                            approver = audiUserDtosBean.getUserAccount();
                        }
                        if (!TextUtils.isEmpty(approver)) {
                            mApproverNameTv.setText(approver);
                        }
                    } else if (type == 2) {
                        costCenterUsersBean = result.getParcelable("picked");
                        if (costCenterUsersBean != null) {
                            center = costCenterUsersBean.getUserAccount();
                        }
                        if (!TextUtils.isEmpty(center)) {
                            mCostCenterNameTv.setText(center);
                        }
                    }
                }

            }
        };
        // The type selects the list: 1 for approvers, 2 for cost centers. Any other value shows
        // nothing.
        if (type == 1) {
            new DialogManager<AudiUserDtosBean>(this).createPickerDialog(selectOverListener, audiUserDtosBeans, type);
        } else if (type == 2) {
            new DialogManager<CostCenterUsersBean>(this).createPickerDialog(selectOverListener, costCenterUsersBeans, type);
        }
    }


    /**
     * 选择安装或者配送时间dialog
     */
    private void selectTimeDialog(final CartProductBean cartProductBean, final String deliveryOrInstallTime, final int timeType) {
        // Only delivery-time selection is recorded as a click event.
        if (timeType == 1) {//配送
            CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_goodlist_modid), getString(R.string.ssa_cart2_goodlist_eleid_peisongshijian));
        }//套餐
        final List<PackageSubItemBean> subItems = cartProductBean.getSubItems();
        final boolean isPackage = subItems != null && !subItems.isEmpty();
        final String deliveryOrInstallTime1;
        final String pointMode;
        final String productCode;
        // For a package, the first sub-item stands for the whole package: its unavailable-service
        // time, install flag and item number are used.
        if (isPackage) {
            // 套餐取主件数据
            pointMode = subItems.get(0).getUnableServerTime();
            deliveryOrInstallTime1 = subItems.get(0).getNeedInstall();
            productCode = String.valueOf(subItems.get(0).getItemNo());
        } else {//单品
            pointMode = cartProductBean.getUnableServerTime();
            deliveryOrInstallTime1 = cartProductBean.getNeedInstall();
            productCode = String.valueOf(cartProductBean.getItemNo());
        }
        Map<String, List<String>> availableTime;
        // Install times depend on the service restriction and the install flag. Arrival times use
        // the cart product's own unavailable ship time, even for a package.
        if (timeType == 2) {
            availableTime = subOrderPresenter.getAvailableInstallTime(deliveryOrInstallTime, pointMode, deliveryOrInstallTime1);
        } else {
            availableTime = subOrderPresenter.getAvailableArrivalTime(deliveryOrInstallTime, cartProductBean.getUnableShipTime());
        }

        DialogManager.SelectOverListener selectOverListener = new DialogManager.SelectOverListener() {
            @Override
            public void selectOver(Bundle result) {
                if (result != null) {
                    // The dialog result is enriched before saving. timeType travels as a string
                    // ("1" delivery, "2" install), and the item number is passed separately as
                    // productCode.
                    result.putBoolean("isPackage", isPackage);
                    result.putString("commdityCode", cartProductBean.getPartNumber());
                    result.putString("timeType", String.valueOf(timeType));
                    subOrderPresenter.saveDeliveryTime(result, productCode);
                }
            }
        };
        if (timeType == 2) {
            // The install dialog also gets installType and an option value: 2 when installation is
            // not immediate, otherwise 1.
            new DialogManager<String>(this).createDateDialogWithOption(deliveryOrInstallTime, String.valueOf(timeType), installType, installNotNow ? 2 : 1, availableTime, cartProductBean.getFacTel(), selectOverListener);
        } else {
            new DialogManager<String>(this).createDateDialog(deliveryOrInstallTime, String.valueOf(timeType), availableTime, selectOverListener, "");
        }
    }

    /**
     * 上传附件
     */
    private void jumpToUploadDetail() {
        Intent intent = new Intent(this, Cart2UploadDetailActivity.class);
        // Request code 4 identifies the attachment upload result.
        startActivityForResult(intent, 4);
    }

}
