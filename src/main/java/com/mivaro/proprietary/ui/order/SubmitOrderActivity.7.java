package com.mivaro.proprietary.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.order.AuditProcessListBean;
import com.mivaro.proprietary.common.model.order.OrderProductShowItem;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.CmsDialogFragment;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.order.OrderProductRecycleAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.order.presenter.ISubOrderPresenter;
import com.mivaro.proprietary.ui.order.view.ISubOrderView;
import com.mivaro.proprietary.ui.protection.mibao.SetMibaoActivity;
import com.mivaro.proprietary.ui.protection.mibao.VerifyMibaoActivity;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SubmitOrderActivity extends BaseAppcompatActivity implements ISubOrderView {

    private Dialog mPayDialog;
    private TextView dialogTipTv;//支付密码错误提示控件
    private DialogManager.InputPswdRecyclerAdapter dialogAdapter;
    private String mOrderResultInfo;
    private String mOrderNo;
    private TextView materialStatusTv;//查看 编辑
    private TextView materialCodeTv;//物料号码显示
    private TextView commodityInstallShipTv;
    private TextView commodityInstallTimeTv;
    private LinearLayout commdityInstallLy;
    private LinearLayout orderLogisiicsLy;
    private LinearLayout materialLayout;//物料号码布局
    private ZsRecyclerView mOrderProductRecycler;
    private TextView mOrderNameTV;
    private TextView mOrderPhoneTV;
    private TextView mOrderAddressTV;
    private RelativeLayout mOrderAddressLL;
    private LinearLayout mOrderNoAddressHintLL;
    private ShowOrderBean mOrderBean;
    private ISubOrderPresenter subOrderPresenter;
    private String phoneNumber;
    private boolean eSnCard;
    private boolean rSnCard;
    // 审核流程
    private RelativeLayout mAuditProcessLayout;
    List<AuditProcessListBean> mAuditProcessListBeanList;
    //账户冻结标记
    private boolean isShowAccountFreezeDialog;
    private boolean isShowWuliao;//展示物料号码标记
    private List<OrderProductShowItem> showItems;

    private boolean installNotNow = false;//暂不安装标记

    /**
     * 展示产品安装时间视图
     */
    private void showInstallTimeView(CartProductBean itemBean, String serviceInstallDate, String serviceInstallRegion) {
        // When the product has sub-items, the install flags come from the first sub-item only and
        // the parent's own flags are ignored. An empty sub-item list counts as having none.
        boolean isSubItems = itemBean.getSubItems() != null && !itemBean.getSubItems().isEmpty();
        String needInstall = isSubItems ? itemBean.getSubItems().get(0).getNeedInstall() : itemBean.getNeedInstall();
        boolean isFactorySend = isSubItems ? itemBean.getSubItems().get(0).isFactorySend() : itemBean.isFactorySend();
        String serviceFlag = isSubItems ? itemBean.getSubItems().get(0).getProviderFlag() : itemBean.getProviderFlag();

        // When installNotNow is set it overrides every other rule: the label switches to not
        // installing and the time is cleared, but the visibility of commdityInstallLy and
        // orderLogisiicsLy is left as it was.
        if (installNotNow) {
            commodityInstallShipTv.setText(R.string.has_select_install_not);
            commodityInstallTimeTv.setText("");
        } else {
            commodityInstallShipTv.setText(R.string.commodity_sn_install);
            // Without both a date and a region the install row is hidden, whatever needInstall
            // says.
            if (TextUtils.isEmpty(serviceInstallDate) || TextUtils.isEmpty(serviceInstallRegion)) {
                commdityInstallLy.setVisibility(View.GONE);
            } else if ("1".equals(needInstall) && !isFactorySend) {
                commdityInstallLy.setVisibility(View.VISIBLE);
                commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(serviceInstallDate, 2));
                orderLogisiicsLy.setVisibility(View.VISIBLE);
            } else if ("2".equals(needInstall) && "Y".equals(serviceFlag) && !isFactorySend) {
                commdityInstallLy.setVisibility(View.VISIBLE);
                commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(serviceInstallDate, 2));
                orderLogisiicsLy.setVisibility(View.VISIBLE);
            } else if ("3".equals(needInstall)) {
                commdityInstallLy.setVisibility(View.VISIBLE);
                commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(serviceInstallDate, 2));
                orderLogisiicsLy.setVisibility(View.VISIBLE);
            } else {
                commdityInstallLy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获得收货地址
     *
     * @param province
     * @param city
     * @param area
     * @param address
     */
    private String getReceiverAddress(String province, String city, String area, String address, String remark) {

        // Province, city and area are joined with no separator, then address and remark each
        // follow a single space. For example "A","B","C","D","E" gives "ABC D E". A null part
        // becomes "null" through string concatenation.
        return province + city + area + " " + address + " " + remark;
    }

    /**
     * 设置地址信息
     *
     * @param name
     * @param phone
     * @param address
     */
    private void setAddressInfo(String name, String phone, String address) {
        mOrderNameTV.setText(name);
        mOrderPhoneTV.setText(StringUtils.phoneFormat(phone));
        mOrderAddressTV.setText(address);
        // The address block and the no-address hint are kept mutually exclusive.
        mOrderAddressLL.setVisibility(View.VISIBLE);
        mOrderNoAddressHintLL.setVisibility(View.GONE);
    }

    @Override
    public void jumpToOrderSuccessPage(String orderNo, boolean payStatus) {
        Intent intent = new Intent(this, OrderSuccessActivity.class);
        intent.putExtra("extra_order_no", orderNo);
        intent.putExtra("payStatus", payStatus);
        intent.putExtra("e_sn_card", eSnCard);
        intent.putExtra("extra_from_page", "cart");
        // "1" when a phone number is set, otherwise "2".
        intent.putExtra("extra_order_state", !TextUtils.isEmpty(phoneNumber) ? "1" : "2");
        startActivity(intent);
        // finish removes the submit page from the back stack.
        finish();
    }

    @Override
    public void showYfbPayDialog(String data, String orderNo) {
        mOrderResultInfo = data;
        mOrderNo = orderNo;
        // The fingerprint token is passed to the pay kernel only when fpInter exists.
        if (ZSGlobleData.getInstance().fpInter != null)
            PayKernelApplication.setDfpToken(ZSGlobleData.getInstance().fpInter.getToken());
        // The cashier listener is replaced on every call, so reopening from showAbortPayDialog
        // registers a fresh one for the same order.
        SNPay.getInstance().setCashierInterface(new CashierInterface() {
            @Override
            public void onCashierUpdate(SNPay.SDKResult sdkResult, Map<String, Object> map) {
                // A null map gives empty strings. A missing key gives null, which
                // TextUtils.isEmpty also treats as empty. The casts expect String values.
                String mSdkError = map == null ? "" : (String) map.get("payErrorMsg");
                String mSdkErrorCode = map == null ? "" : (String) map.get("payErrorCode");
                switch (sdkResult) {
                    case ABORT:
                        showAbortPayDialog();
                        break;
                    case SUCCESS:
                        jumpToOrderList(0);
                        break;
                    case ERROR:
                    case FAILURE:
                        // ERROR and FAILURE are handled alike. With a message, the error is
                        // recorded and a dialog shown that goes to the order list on confirm.
                        // Without one, it goes straight to the list and records an empty message.
                        if (!TextUtils.isEmpty(mSdkError)) { //非空则展示SDK回调信息
                            CommonUtils.setOrderError(mOrderNo, mSdkErrorCode, mSdkError);
                            showPromotDialog(mSdkError, true);
                        } else { //空则无提示
                            jumpToOrderList(0);
                            CommonUtils.setOrderError(mOrderNo, mSdkErrorCode, "");
                        }
                        break;
                    default:
                        break;
                }
            }

            private void showAbortPayDialog() {
                DialogManager.showYesOrNoDialog(SubmitOrderActivity.this, R.string.dialog_abort_order, R.string.dialog_abort_order_confirm, R.string.dialog_abort_order_cancel, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        // Reopens the cashier with the saved order info and number. Declining goes
                        // to the order list.
                        showYfbPayDialog(mOrderResultInfo, mOrderNo);
                    }

                    @Override
                    public void selectNo() {
                        jumpToOrderList(0);
                    }
                });
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", mOrderResultInfo);
        bundle.putString("appId", SuningUrl.getInstance().APPID);
        // Payment starts only after the listener is set, so its callbacks reach this listener.
        SNPay.getInstance().pay(bundle, this);
    }

    @Override
    public void finishOrderPage() {
        // The broadcast goes out first, then every activity except MainActivity is closed, then
        // this one.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("android.intent.action.proprietary.myfragment"));
        ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
        finish();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void jumpToOrderList(int type) {
        Intent intent;
        // The order_search_switch preference picks the list screen. Its default, false, opens
        // CenterOrderListActivity.
        if (ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false))
            intent = new Intent(this, OrderListActivity.class);
        else
            intent = new Intent(this, CenterOrderListActivity.class);
        // type is sent as an int under extra_order_state, the same key that jumpToOrderSuccessPage
        // fills with a String.
        intent.putExtra("extra_order_state", type);
        startActivity(intent);
        finish();
    }

    @Override
    public void updatePayPswdLayout(boolean success, String errorString, PayPswdConfigDto dto) {
        // Returns early until the password dialog exists and inputWords has captured its tip view
        // and adapter.
        if (mPayDialog == null || dialogTipTv == null || dialogAdapter == null)
            return;
        if (!success) {
            if (dto != null) {
                // Error status 0 keeps input enabled. Any other status locks it, and status 2 also
                // queries the protection question. canInputNumber is a static flag on
                // DialogManager.
                if (dto.getPayPasswordErrorStatus() == 0) { //未输错
                    DialogManager.canInputNumber = true;
                } else { //输错
                    DialogManager.canInputNumber = false;
                    if (dto.getPayPasswordErrorStatus() == 2)
                        subOrderPresenter.queryProtectionQuestion();
                }
            }
            // The tip is blanked when there is no error text. The entered digits are cleared on
            // every failure.
            dialogTipTv.setText(TextUtils.isEmpty(errorString) ? "" : errorString);
            //清空字符
            dialogAdapter.clearInputWords();
        } else {
            // On success the dialog reference is dropped, so later calls return early at the guard
            // above.
            dialogAdapter.notifyDataSetChanged();
            mPayDialog.dismiss();
            mPayDialog = null;
        }
    }

    @Override
    public void jumpToForgetPage(JSONObject data) {
        if (mPayDialog != null && !isFinishing() && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
            mPayDialog = null;
        }

        // With null data the dialog is only closed and nothing opens. Request code 1011 is also
        // used for the change-password route.
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putString("questNum", data.optString("questNum"));
            bundle.putString("questDesc", data.optString("questDesc"));
            ARouterUtils.navigation("/activity/forgetPayPswdConfig", bundle, this, 1011);
        }
    }

    @Override
    public void isAccountFreezeFlag(String freezeFlagValue) {
        // The flag is set only here. showAccountFreezeView shows the same dialog without setting
        // it.
        isShowAccountFreezeDialog = true;
        // 账户冻结弹窗提醒
        showAccountFreezeDialog(freezeFlagValue);
    }

    @Override
    public void updateMaterialCode(JSONObject data) {
        //物料号码设置
        if (mOrderBean == null || mOrderBean.getCommodityVO() == null || mOrderBean.getCommodityVO().getProductInfoList() == null || mOrderBean.getCommodityVO().getProductInfoList().isEmpty() || data == null) {
            return;
        }
        // The branch is chosen by getItemsSize, not by the product list size. Only the single-item
        // branch updates the text views.
        if (mOrderBean.getCommodityVO().getItemsSize() == 1) {//单个订单产品list里面只有一个产品
            String materialCode;
            //订单第一个产品子产品不为空则设置第一个子产品的物料号码
            if (mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems() != null && !mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems().isEmpty()) {
                // data is keyed by part number. optString gives "" for a missing key, so a product
                // with no code falls into the add state below.
                materialCode = data.optString(mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems().get(0).getPartNumber());
                mOrderBean.getCommodityVO().getProductInfoList().get(0).getSubItems().get(0).setMaterialCode(materialCode);
            } else {
                materialCode = data.optString(mOrderBean.getCommodityVO().getProductInfoList().get(0).getPartNumber());
                mOrderBean.getCommodityVO().getProductInfoList().get(0).setMaterialCode(materialCode);
            }
            if (TextUtils.isEmpty(materialCode)) {
                // 空 - 添加 添加    设置空标题
                materialStatusTv.setText(BaseApplication.getInstance().getString(R.string.material_code_add));
                materialCodeTv.setText(BaseApplication.getInstance().getString(R.string.material_code_title_2));
            } else {
                materialCodeTv.setText(BaseApplication.getInstance().getString(R.string.material_code_title_2) + materialCode);
                materialStatusTv.setText(BaseApplication.getInstance().getString(R.string.material_code_edit));
            }
        } else {//订单产品list里面多个产品
            // With several products a code is stored on every sub-item, or on the product when it
            // has none. The material text views are not touched.
            for (int j = 0; j < mOrderBean.getCommodityVO().getProductInfoList().size(); j++) {
                if (mOrderBean.getCommodityVO().getProductInfoList().get(j).getSubItems() != null && !mOrderBean.getCommodityVO().getProductInfoList().get(j).getSubItems().isEmpty()) {
                    for (int k = 0; k < mOrderBean.getCommodityVO().getProductInfoList().get(j).getSubItems().size(); k++) {
                        mOrderBean.getCommodityVO().getProductInfoList().get(j).getSubItems().get(k).setMaterialCode(data.optString(mOrderBean.getCommodityVO().getProductInfoList().get(j).getSubItems().get(k).getPartNumber()));
                    }
                } else {
                    mOrderBean.getCommodityVO().getProductInfoList().get(j).setMaterialCode(data.optString(mOrderBean.getCommodityVO().getProductInfoList().get(j).getPartNumber()));
                }
            }
        }
    }

    @Override
    public void showCmsTimeOfDateDialog() {
        // 获取cms管家信息
        subOrderPresenter.queryManageInfo();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CmsDialogFragment cmsDialogFragment = new CmsDialogFragment();
        cmsDialogFragment.setContentText(getString(R.string.cms_dialog_expire));
        cmsDialogFragment.setDialogSubmitListener(new CmsDialogFragment.DialogSubmitListener() {
            @Override
            public void submit() {
                showCallCustomerManageTelDialog();
            }

            @Override
            public void dismiss() {
            }
        });
        transaction.add(cmsDialogFragment, "cmsDialogFragment");
        // commitAllowingStateLoss lets the dialog be added even after the state has been saved.
        // Such a dialog can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showProcessNameView(List<AuditProcessListBean> auditProcessListBeans) {
        // A null or empty list hides the layout and keeps any previous list in the field.
        if (auditProcessListBeans == null || auditProcessListBeans.isEmpty()) {
            mAuditProcessLayout.setVisibility(View.GONE);
        } else {
            mAuditProcessLayout.setVisibility(View.VISIBLE);
            this.mAuditProcessListBeanList = auditProcessListBeans;
        }
    }

    @Override
    public void updateMaterialLayout(boolean isShow) {
        if (isShow) {
            isShowWuliao = true;
            materialLayout.setVisibility(View.VISIBLE);
        } else {
            isShowWuliao = false;
            materialLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAccountFreezeView(String freezeFlagValue) {
        showAccountFreezeDialog(freezeFlagValue);
    }

    // 拨打客户管家电话弹框
    public void showCallCustomerManageTelDialog() {
        // Falls back to a fixed number when MANAGE_TEL is empty. It is final so the listener can
        // dial it.
        final String phone = TextUtils.isEmpty(Constants.MANAGE_TEL) ? "4000-000-000" : Constants.MANAGE_TEL;
        DialogManager.showYesOrNoDialog(this, getString(R.string.home_dialog_call_promot) + phone + "?", R.string.pub_cancel, R.string.home_dialog_call
                , new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {
                        DeviceUtil.actionDialPhone(SubmitOrderActivity.this, phone);
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }

    /**
     * 单按钮提示弹窗，确认后可跳转订单列表
     */
    public void showPromotDialog(String string, final boolean isJump) {
        DialogManager.showOneButtonAlertMessageDialog(this, string, R.string.dialog_btn_for_know, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                if (isJump) {
                    jumpToOrderList(0);
                }
            }

            @Override
            public void selectNo() {
            }
        });
    }

    @Override
    public void showJumpToChangeDialog() {
        DialogManager.showYesOrNoDialog(this, R.string.cart2_pay_change_password_title, R.string.cart2_pay_cancel
                , R.string.cart2_pay_go_to_change, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        ARouterUtils.navigation("/activity/changePayPswdConfig", null, SubmitOrderActivity.this, 1011);
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }

    @Override
    public void showPaypswdInputDialog() {
        mPayDialog = DialogManager.showPayPswdDialog(isFinishing(), SubmitOrderActivity.this, new DialogManager.PayPswdOverListener() {
            @Override
            public void inputWords(String input, TextView dialogTipTv, DialogManager.InputPswdRecyclerAdapter dialogAdapter) {
                // The tip view and adapter are captured on each input so updatePayPswdLayout can
                // reach them once checkPswd answers.
                SubmitOrderActivity.this.dialogTipTv = dialogTipTv;
                SubmitOrderActivity.this.dialogAdapter = dialogAdapter;
                //判断支付密码
                subOrderPresenter.checkPswd(input);
            }

            @Override
            public void checkProtection() {
                //查询是否已经有密保信息
                subOrderPresenter.queryUserbindingInfo();
            }
        });
    }

    @Override
    public void showPayTenTimesDialog(final boolean isVerify) {
        // The password dialog is closed before the protection dialog opens.
        if (mPayDialog != null && !isFinishing() && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
            mPayDialog = null;
        }
        DialogManager.showPayTenTimesProtectionMessageDialog(this, isVerify, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                // isVerify chooses between verifying existing protection questions and setting new
                // ones.
                if (isVerify) {
                    Intent it = new Intent(SubmitOrderActivity.this, VerifyMibaoActivity.class);
                    startActivity(it);
                } else {
                    Intent it = new Intent(SubmitOrderActivity.this, SetMibaoActivity.class);
                    startActivity(it);
                }
            }

            @Override
            public void selectNo() {
            }
        });
    }

    /**
     * 初始化商品adapter的Item信息
     *
     * @param list
     */
    private void initOrderProductAdapter(List<CartProductBean> list) {
        // The adapter is built only once. Later calls ignore the new list.
        if (showItems == null) {
            // Card handling is on when either eSnCard or rSnCard is set.
            showItems = subOrderPresenter.getOrderProductShowItems(list, eSnCard || rSnCard);
            LinearLayoutManager layoutManager = new LinearLayoutManager(SubmitOrderActivity.this);
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            mOrderProductRecycler.setLayoutManager(layoutManager);
            mOrderProductRecycler.setAdapter(new OrderProductRecycleAdapter(showItems, this, new OrderProductRecycleAdapter.OrderClickListener() {
                @Override
                public void onClick() {
                    jumpToProductList();
                }
            }));
        }
    }
}
