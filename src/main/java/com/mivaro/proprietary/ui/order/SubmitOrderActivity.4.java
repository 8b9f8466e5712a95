package com.mivaro.proprietary.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.model.order.InvoiceOrderBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.model.order.OrderDeliveryBean;
import com.mivaro.proprietary.common.model.order.OrderErrorDto;
import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.ProErrorItemDTO;
import com.mivaro.proprietary.common.model.order.RemarksItemBean;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.order.RemarksRecycleAdapter;
import com.mivaro.proprietary.ui.address.AddressListActivity;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.order.presenter.ISubOrderPresenter;
import com.mivaro.proprietary.ui.order.view.ISubOrderView;
import java.util.List;

import org.json.JSONObject;

public class SubmitOrderActivity extends BaseAppcompatActivity implements ISubOrderView {
    private Button mOrderSubmitOrderBtn;
    private RemarksRecycleAdapter remarksRecycleAdapter;
    private TextView mOrderTitileTv;
    private TextView deliveryTv;
    private TextView defaultTagTv;
    private TextView pickupTipTv;
    private RelativeLayout helpbuyLayout, sonCompanyLayout, mCostCenterLayout, mApproverLayout, remitArrowRlyt,
            mOrderAddressLL, olInvoiceRlayout;
    private LinearLayout mOutSideOrderNumberLl, mOderPicUpDescriptionloadLy, mOrderNoAddressHintLL;
    private FrameLayout addressFlyt;
    private String helpBuyMethod,sonCompanyName,sonCompanyNo;
    private LinearLayout mTwcodeLayout;
    private TextView mOrderInvoiceContentTv,mOrderPayMethodTV,mOrderPeriodTV;
    private TextView selectCompanyTv;//子公司名称
    private String selectPaymethodNo, addressNo = "", savedInvoiceType;
    private String selectPayPlatform; //选择的支付通道
    private String generalRemarkFlag;
    private List<RemarksItemBean> remarks;//备注内容
    private ZsRecyclerView remarkRecycleview;
    private List<SelectPaymethodBean> mPaymethodList;
    private ShowOrderBean mOrderBean;
    private ISubOrderPresenter subOrderPresenter;
    private boolean isCshop, rSnCard, eSnCard, isVitural;
    private boolean isSaveInvoice;
    private boolean showApprover;//是否显示审批人

    private boolean currentSelectHelpPurchase;
    //领料卡需要的数据
    private boolean isShowWuliao;
    private boolean isAddressDelete = false; //地址是否删除
    private boolean hasSelectPickup;//是否选择自提
    private String remark; //商服备注信息

    private boolean isShowAccountFreezeDialog;//是否有弹出风险提示
    private boolean saveRemark;//是否有保存备注


    @Override
    public void showProgress(String content, boolean cancelable) {
        showProgressDialog(content, cancelable);
    }
    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    private void jumpToProductList(){
        CommonUtils.setComClick(getString(R.string.ssa_cart2_pageid), getString(R.string.ssa_cart2_goodlist_modid), getString(R.string.ssa_cart2_goodlist_eleid_qingdan));

        Intent startIntent = new Intent(this, CommodityListActivity.class);
        // The list page opens only when commodity data exists. Its result returns with request
        // code 8.
        if (mOrderBean != null && mOrderBean.getCommodityVO() != null) {
            startIntent.putExtra("orderCommodity", mOrderBean.getCommodityVO());
            startIntent.putExtra("hasSelectPickup", hasSelectPickup);
            startIntent.putExtra("material_code", isShowWuliao);
            startIntent.putExtra("delivery_flag", mOrderBean.isDeliveryRemarkFlag());
            startIntent.putExtra("supplier_remark",remark);
            startIntent.putExtra("saveRemark", saveRemark);
            startActivityForResult(startIntent, 8);
        }
    }

    /**
     * 提交订单时候的提示
     */
    protected void showPromotDialog(String title, int buttonText) {
        DialogManager.showOneButtonAlertMessageDialog(this, title, buttonText, null);
    }

    /**
     * 跳入到已选中的收货地址
     */
    private void jumpToAddress() {

        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("address_no", addressNo);
        intent.putExtra("isHelpBuyMethod", helpBuyMethod);
        intent.putExtra("companyNo", sonCompanyNo);
        // The chosen address returns with request code 1. The current address number and
        // subsidiary are passed so the list can preselect them.
        startActivityForResult(intent, 1);

    }
    /**
     * 跳转到空的收货地址
     */
    private void jumpToEmptyAddress() {
        Intent intent = new Intent(SubmitOrderActivity.this, AddressListActivity.class);
        // Opened without a result, unlike jumpToAddress.
        intent.putExtra("extra_address_empty", true);
        startActivity(intent);
    }


    /**
     * Requires mOrderBean to be set. For purchase method "2" the subsidiary row is shown, but its
     * name is filled only after both a subsidiary name and number are chosen.
     */
    private void displayOrderView() {
        if (mOrderBean.isHasHelpPurchase()) {
            helpbuyLayout.setVisibility(View.VISIBLE);
        } else {
            helpbuyLayout.setVisibility(View.GONE);
        }
        if("2".equals(mOrderBean.getPurchaseMethod())){
            sonCompanyLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(sonCompanyName) && !TextUtils.isEmpty(sonCompanyNo)) {
                selectCompanyTv.setText(sonCompanyName);
            }
        }else{
            sonCompanyLayout.setVisibility(View.GONE);
        }
        // Approver and cost center rows are shown together, and only when the flag is "Y".
        if (mOrderBean.getDesignAudiUserFlag() != null && "Y".equals(mOrderBean.getDesignAudiUserFlag())) {
            showApprover = true;
        } else {
            showApprover = false;
        }
        if (showApprover) {
            mApproverLayout.setVisibility(View.VISIBLE);
            mCostCenterLayout.setVisibility(View.VISIBLE);
        } else {
            mApproverLayout.setVisibility(View.GONE);
            mCostCenterLayout.setVisibility(View.GONE);
        }

        //显示上传附件说明
        if(mOrderBean.getReviewFileTips().length()>0){
            mOderPicUpDescriptionloadLy.setVisibility(View.VISIBLE);
            TextView view = (TextView) mOderPicUpDescriptionloadLy.findViewById(R.id.annex_descrption_tv);
            view.setText(mOrderBean.getReviewFileTips());
        }else{
            mOderPicUpDescriptionloadLy.setVisibility(View.GONE);
        }
    }




    @Override
    public void showOrderView(ShowOrderBean showOrderBean, boolean isShowRemarks) {
        mTwcodeLayout.setVisibility(View.GONE);
        if (showOrderBean != null) {
            mOrderBean = showOrderBean;
            displayOrderView();
            showCart2Data(mOrderBean.getCommodityVO(), mOrderBean.getDeliveryVO(), mOrderBean.getPayModeVO(), mOrderBean.getInvoiceVO());
            //外部订单号
            mOutSideOrderNumberLl.setVisibility(TextUtils.equals("1", showOrderBean.getExternalOrderFlag()) ? View.VISIBLE : View.GONE);

            //显示备注
            if (isShowRemarks) {
                showRemarkList(showOrderBean);
            }
        }
    }


    @Override
    public void lastCheck(boolean getOrderSuc, boolean hasDataInService, boolean isCalSucc, boolean isShopModeChanged, ShowOrderBean showOrderBean, JSONObject saveInvoice) {
        if (getOrderSuc && hasDataInService) {
            if (!isCalSucc) {
                ToastUtils.show(getApplicationContext(), "校验数据失败");
                closePorgress();
                return;
            }
            // All four sections must be present, because the steps below read commodity and
            // delivery data without further null checks.
            if (showOrderBean == null || showOrderBean.getCommodityVO() == null
                    || showOrderBean.getDeliveryVO() == null || showOrderBean.getInvoiceVO() == null
                    || showOrderBean.getPayModeVO() == null) {
                ToastUtils.show(getApplicationContext(), "信息异常");
                closePorgress();
                return;
            }

            // 赋值
            mOrderBean = showOrderBean;

            displayOrderView();
            OrderDeliveryBean orderDeliveryBean = showOrderBean.getDeliveryVO();
            OrderCommodityBean commodityBean = showOrderBean.getCommodityVO();
            InvoiceOrderBean invoiceOrderBean = showOrderBean.getInvoiceVO();
            OrderPayMethodBean payMethodBeans = showOrderBean.getPayModeVO();
            OrderErrorDto orderErrorDto = commodityBean.getOrderErrorDto();
            // Error handling applies only when isShowMsg is "1". The delivery region is copied
            // into an AddressBean so the exception report carries the current address.
            if (orderErrorDto != null &&
                    "1".equals(orderErrorDto.getIsShowMsg())) {

                AddressBean bean = new AddressBean();
                bean.setProvinceName(orderDeliveryBean.getProvinceName());
                bean.setProvWCSCode(orderDeliveryBean.getProvinceCode());
                bean.setCityName(orderDeliveryBean.getCityName());
                bean.setCityWCSCode(orderDeliveryBean.getCityCode());
                bean.setDistrictName(orderDeliveryBean.getDistrictName());
                bean.setDistWCSCode(orderDeliveryBean.getDistrictCode());
                bean.setTownName(orderDeliveryBean.getTownName());
                bean.setTownWCSCode(orderDeliveryBean.getTownCode());
                bean.setReciverDetailAddress(orderDeliveryBean.getDetailAddress());

                if (commodityBean != null) {
                    ExceptionUtils.setAddressBusiExceptionData(this, getString(R.string.submit_order_module), getString(R.string.cart2_page), SuningUrl.getInstance().mShowOrderUrl, commodityBean.getProductInfoList(), orderErrorDto, bean, "SubmitOrderActivity", 2);
                }
                // Product-level errors with a non-empty list get a list dialog whose first button
                // opens MainActivity on tab 3 and finishes this page. Otherwise a non-empty
                // general message blocks submission, and an empty one lets the checks continue.
                if ("1".equals(orderErrorDto.getIsShowProductInfoMsg()) && orderErrorDto.getProductInfoErrorList() != null && !orderErrorDto.getProductInfoErrorList().isEmpty()) {
                    DialogManager.showListDialog(this, orderErrorDto.getErrorMessage(), getString(R.string.return_shop_cart), getString(R.string.close), orderErrorDto.getProductInfoErrorList(), new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            Intent intent = new Intent(getMyContext(), MainActivity.class);
                            intent.putExtra("tabPosition", 3);
                            startActivity(intent);
                            finishPage();
                        }

                        @Override
                        public void selectNo() {
                        }
                    });
                    closePorgress();
                    return;
                } else {
                    String err = orderErrorDto.getErrorMessage();
                    if (!err.isEmpty()) {
                        DialogManager.showOneButtonAlertMessageDialog(this, err, R.string.pub_confirm, null);
                        closePorgress();
                        return;
                    }

                }
            }


            //发票信息校验
            boolean validInvoice = isInvoiceInfoAvalid(showOrderBean, invoiceOrderBean, commodityBean);
            // Invoice validity is not enforced when isCshop is set. On failure the saved invoice
            // state is reset, so the invoice row falls back to its placeholder title.
            if (!isCshop && !validInvoice) {
                showPromotDialog(getString(R.string.select_invoicetype_error), R.string.pub_confirm);
                isSaveInvoice = false;
                savedInvoiceType = null;
                mOrderTitileTv.setText(R.string.shoppingcart_order_invoice_txt);
                mOrderTitileTv.setVisibility(View.VISIBLE);
                mOrderInvoiceContentTv.setVisibility(View.GONE);
                closePorgress();
                return;
            }


            //支付校验
            if (payMethodBeans != null) {
                // A previously chosen pay method that no longer matches the server's saved pay
                // model is cleared, which triggers the pay method prompt below. An empty or
                // matching selection is re-resolved through getCheckPaymethod.
                mPaymethodList = subOrderPresenter.getPayMethodList(isCshop, payMethodBeans, commodityBean);
                if (!TextUtils.isEmpty(selectPaymethodNo) && !selectPaymethodNo.equals(payMethodBeans.getSavedPayModel())) {
                    selectPaymethodNo = "";
                }else {
                    getCheckPaymethod(selectPaymethodNo, selectPayPlatform);
                }
            } else {
                selectPaymethodNo = "";
            }
            if (TextUtils.isEmpty(selectPaymethodNo)) {
                remitArrowRlyt.setVisibility(View.GONE);
                showPromotDialog(getString(R.string.select_paymethod_error), R.string.pub_confirm);
                mOrderPayMethodTV.setText(R.string.shoppingorder_paymethod_hint_info);
                mOrderPeriodTV.setVisibility(View.GONE);
                olInvoiceRlayout.setVisibility(View.GONE);
                closePorgress();
                return;
            }

            // Pay method "09" is rejected when the pay mode data says deposit is not supported.
            if (payMethodBeans != null && "09".equals(selectPaymethodNo) && !payMethodBeans.isSupportDeposit()) {
                showPromotDialog(getString(R.string.pop_deposit_extra), R.string.pub_confirm);
                closePorgress();
                return;
            }

            // Submission continues only when the shop mode changed and a save-invoice response
            // exists; otherwise a network exception dialog is shown. optString returns "" for a
            // missing code, so a response without responseCode proceeds like NO_VAT_INVOICE or
            // VT01. VT02 and VT03 show a list dialog and stop; any other code does nothing further
            // here.
            if (isShopModeChanged && saveInvoice != null) {
                JSONObject responseJson = saveInvoice.optJSONObject("response");
                boolean success = responseJson != null && responseJson.optBoolean("success");
                if (responseJson != null && success) {
                    String respCode = responseJson.optString("responseCode");
                    String respMsg = responseJson.optString("responseMsg");
                    String productInfoList = responseJson.optString("productInfoList");
                    List<ProErrorItemDTO> productInfoListSave = null;
                    if (!TextUtils.isEmpty(productInfoList)) {
                        // productInfoListSave stays null when the response has no productInfoList,
                        // and the dialog receives that null.
                        productInfoListSave = GsonUtil.jsonToList(productInfoList, ProErrorItemDTO.class);
                    }
                    if ("VT02".equals(respCode)) {
                        DialogManager.showListDialog(this, respMsg, getString(R.string.change_invoice_type), getString(R.string.submit_order_module), productInfoListSave, new DialogManager.YesOrNoDialogListener() {
                            @Override
                            public void selectYes() {
                                //no thing
                            }

                            @Override
                            public void selectNo() {
                            }
                        });
                        closePorgress();
                    } else if ("VT03".equals(respCode)) {
                        DialogManager.showListDialog(this, respMsg, getString(R.string.change_invoice_type), getString(R.string.return_shop_cart), productInfoListSave, new DialogManager.YesOrNoDialogListener() {
                            @Override
                            public void selectYes() {
                                //no thing
                            }

                            // Only the VT03 dialog's second button leaves the page; VT02's buttons
                            // just dismiss it.
                            @Override
                            public void selectNo() {
                                finishActivity();
                            }
                        });
                        closePorgress();
                    } else {
                        if (respCode.isEmpty() || TextUtils.equals(respCode, "NO_VAT_INVOICE") || TextUtils.equals(respCode, "VT01")) {
                            //继续正常流程
                            subOrderPresenter.verifyInfoBeforeSubmit(selectPaymethodNo);
                        }
                    }
                } else {
                    DialogManager.showOneButtonAlertMessageDialog(this, getString(R.string.network_exception), R.string.pub_confirm, null);
                    closePorgress();
                }

            } else {
                DialogManager.showOneButtonAlertMessageDialog(this, getString(R.string.network_exception), R.string.pub_confirm, null);
                closePorgress();
            }
        }
    }


    /**
     * 备注赋值
     */
    private void showRemarkList(ShowOrderBean showOrderBean) {
        generalRemarkFlag = showOrderBean.getGeneralRemarkFlag();
        remarks = showOrderBean.getRemarks();
        // Remarks are listed only when the general remark flag is "1" and the list is non-empty.
        if ("1".equals(generalRemarkFlag) && remarks != null && !remarks.isEmpty()) {
            remarkRecycleview.setVisibility(View.VISIBLE);
            remarksRecycleAdapter.setRemarksItemBeanList(remarks);
            remarksRecycleAdapter.notifyDataSetChanged();
        } else {
            remarkRecycleview.setVisibility(View.GONE);
        }
    }


    private void showCart2Data(OrderCommodityBean orderCommodityBean, OrderDeliveryBean orderDeliveryBean, OrderPayMethodBean orderPayMethodBean, InvoiceOrderBean invoiceOrderBean) {
        if (orderCommodityBean != null) {

            List<CartProductBean> cartProductBeans = orderCommodityBean.getProductInfoList();
            // Card and virtual flags come from the first product only. Flags "01"/"02" mark an
            // electronic card, "03"/"04" set rSnCard, and types ZSRV/ZSRW mark a virtual product.
            String typeflag = cartProductBeans.get(0).getCmmdtyFlag(); //商品标示
            String cmmdtyType = orderCommodityBean.getProductInfoList().get(0).getCmmdtyType(); //商品类型
            eSnCard = !TextUtils.isEmpty(typeflag) && ("01".equals(typeflag) || "02".equals(typeflag)); //判断电子卡券
            rSnCard = !TextUtils.isEmpty(typeflag) && ("03".equals(typeflag) || "04".equals(typeflag));
            isVitural = !TextUtils.isEmpty(cmmdtyType) && ("ZSRV".equals(cmmdtyType) || "ZSRW".equals(cmmdtyType));  //虚拟商品

            //电子卡券不显示收货地址
            if (eSnCard) {
                String isFrozen = orderCommodityBean.getSuccessFlag();
                if (!TextUtils.isEmpty(isFrozen) && "N".equals(isFrozen)) {
                    subOrderPresenter.showPromotDialog(getString(R.string.car2_return), 2, R.string.pay_return_opt);
                }
                addressFlyt.setVisibility(View.GONE);
            } else {
                showAddressView(orderDeliveryBean);
            }
            //商品（更新）
            showCommView(orderCommodityBean, orderDeliveryBean);

            //发票（更新）
            showInvoiceView(invoiceOrderBean, orderCommodityBean);

            //支付方式
            showPayMethodView(orderPayMethodBean, orderCommodityBean);

            // Submit is enabled for electronic cards, or when showAddressView has left a non-empty
            // address number.
            if (eSnCard || !TextUtils.isEmpty(addressNo)) {
                mOrderSubmitOrderBtn.setEnabled(true);
            } else {
                mOrderSubmitOrderBtn.setEnabled(false);
            }
            // The freeze flag is fetched on every refresh until isShowAccountFreezeDialog is set.
            if (!isShowAccountFreezeDialog) {
                subOrderPresenter.getFreezeFlag();
            }

            // This is the only place the two-code layout can become visible; showOrderView hides
            // it first.
            mTwcodeLayout.setVisibility(
                    TextUtils.equals("1", orderCommodityBean.getShowTwcode()) ? View.VISIBLE : View.GONE
            );
        }
    }

    /**
     * 配送方式及收货地址展示
     */
    private void showAddressView(OrderDeliveryBean orderDeliveryBean) {
        // Reset on every refresh. Only setPickupTip sets it again, and setDefaultShipText reads
        // the final value at the end.
        hasSelectPickup = false;

        if (orderDeliveryBean != null) {
            String province = "";
            String area = "";
            String city = "";
            String street = "";
            String detailAddress = "";
            // 存在地址信息
            boolean isHasSavedInfo = orderDeliveryBean.isHasSavedInfo();
            boolean isHasDefaultAddress = orderDeliveryBean.isHasDefaultAddress();
            addressNo = orderDeliveryBean.getAddressNo();//地址编号
            if ("02".equals(orderDeliveryBean.getShipMode())) {
                //自提
                deliveryTv.setText(R.string.cart2_ziti);
            } else {
                //配送
                deliveryTv.setText(R.string.cart2_peisong);
            }
            defaultTagTv.setVisibility(View.GONE);
            deliveryTv.setBackgroundResource(R.drawable.cart2_peisong_tag);
            // The default address lookup is skipped for help-buy method "2".
            if (orderDeliveryBean.isHasDefaultAddress() && !"2".equals(helpBuyMethod)) {
                //有默认地址的话就查找这个地址
                List<AddressBean> addressList = orderDeliveryBean.getAddressList();
                if (addressList != null && !addressList.isEmpty()) {
                    for (int i = 0; i < addressList.size(); i++) {
                        // The tag is shown when the matching address has prefer flag "1". Inside
                        // this branch isHasDefaultAddress is always true, so the tag ends up
                        // visible whenever the list is non-empty.
                        if (!TextUtils.isEmpty(addressNo) && addressNo.equals(addressList.get(i).getAddressID())) {
                            if ("1".equals(addressList.get(i).getPreferFlag())) {
                                defaultTagTv.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                    // 已保存的默认地址
                    if (isHasDefaultAddress) {
                        defaultTagTv.setVisibility(View.VISIBLE);
                    }
                }
            } else if ("2".equals(helpBuyMethod) && TextUtils.isEmpty(sonCompanyNo)){
                isHasSavedInfo = false;
            }
            // 收货地址信息
            if (isHasSavedInfo || isHasDefaultAddress) {
                mOrderAddressLL.setVisibility(View.VISIBLE);
                mOrderNoAddressHintLL.setVisibility(View.GONE);

                // Missing parts fall back to "" before the address is joined.
                province = (!TextUtils.isEmpty(orderDeliveryBean.getProvinceName()) ? orderDeliveryBean.getProvinceName() : province);

                area = (!TextUtils.isEmpty(orderDeliveryBean.getDistrictName()) ? orderDeliveryBean.getDistrictName() : area);
                city = (!TextUtils.isEmpty(orderDeliveryBean.getCityName()) ? orderDeliveryBean.getCityName() : city);
                street = (!TextUtils.isEmpty(orderDeliveryBean.getTownName()) ? orderDeliveryBean.getTownName() : street);
                detailAddress = (!TextUtils.isEmpty(orderDeliveryBean.getDetailAddress()) ? orderDeliveryBean.getDetailAddress() : detailAddress);

                setAddressInfo(orderDeliveryBean.getReceiverName(), orderDeliveryBean.getReceiverMobile(), getReceiverAddress(province, city, area, street, detailAddress));

                setPickupTip(orderDeliveryBean);
            } else {
                showEmptyAddressView();
            }


            //地址已删除时显示空地址
            if (isAddressDelete) {
                showEmptyAddressView();
            }
        } else {
            showEmptyAddressView();
            // Without delivery data the address number is cleared, which keeps submit disabled for
            // non-card orders.
            addressNo = "";
        }

        setDefaultShipText(hasSelectPickup);
    }

    private void showEmptyAddressView() {
        mOrderAddressLL.setVisibility(View.GONE);
        mOrderNoAddressHintLL.setVisibility(View.VISIBLE);
        pickupTipTv.setVisibility(View.GONE);
    }

    /**
     * The tip appears only when self-take is "Y", help purchase is not currently selected, and the
     * self-take response exists with code "00". Ship mode "02" then marks pickup as selected and
     * restyles the delivery tag.
     */
    private void setPickupTip(OrderDeliveryBean orderDeliveryBean) {
        if (mOrderBean != null) {
            // selfTakeFlag 不为Y代表不支持
            if (!"Y".equals(mOrderBean.getSelfTakeFlag())) {
                pickupTipTv.setVisibility(View.GONE);
                return;
            }
            //选中代客下单只要支持自提都不提示
            if (mOrderBean.isHasHelpPurchase() && currentSelectHelpPurchase) {
                pickupTipTv.setVisibility(View.GONE);
                return;
            }
            if (mOrderBean.getSelfTakeRespDto() == null) {
                pickupTipTv.setVisibility(View.GONE);
                return;
            }
            if (mOrderBean.getSelfTakeRespDto() != null && !"00".equals(mOrderBean.getSelfTakeRespDto().getCode())) {
                pickupTipTv.setVisibility(View.GONE);
                return;
            }
            pickupTipTv.setVisibility(View.VISIBLE);
            if ("02".equals(orderDeliveryBean.getShipMode())) {
                hasSelectPickup = true;
                pickupTipTv.setText(R.string.cart2_pickupservice_tip_pickup);
                deliveryTv.setText(R.string.cart2_ziti);
                deliveryTv.setBackgroundResource(R.drawable.ziti_corner_select);
            } else {
                pickupTipTv.setText(R.string.cart2_pickupservice_tip_delivery);
            }
        } else {
            pickupTipTv.setVisibility(View.GONE);
        }
    }

}
