/*
 * Shows the page that follows a submitted order or a remittance. The launching Intent supplies the
 * order number, the entry source and the remit type. The presenter is started, and the page is
 * filled when it calls back updateOrderDetail with the order result and a phone-binding flag. The
 * source string mPageFrom ("cart", "order", "detail", "wait") picks the title, which button rows
 * appear and whether leaving returns result 200. updateOrderDetail chooses the tip text from audit
 * flag, goods size, ship mode and pay way, and hands pay way "12" to showRemitView, which writes
 * the shared title field before the tip view is set.
 */
package com.mivaro.proprietary.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.model.centerorder.CorporateRemittanceDto;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.centerorder.OrgInfoBean;
import com.mivaro.proprietary.common.model.order.MixOnlineElecOuterDTO;
import com.mivaro.proprietary.common.model.order.OrderResultInfo;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.oftenbuy.AddToListDialogFragment;
import com.mivaro.proprietary.ui.order.presenter.ISubOrderPresenter;
import com.mivaro.proprietary.ui.order.presenter.SubOrderPresenterImpl;
import com.mivaro.proprietary.ui.order.view.IOrderDetailView;

/**
 * 提交订单成功页面
 */
public class OrderSuccessActivity extends BaseAppcompatActivity implements IOrderDetailView, AddToListDialogFragment.DialogSubmitListener {

    private LinearLayout orderDetailLy;
    private TextView mOrderNumberTv;
    private TextView mOrderShouldPayTv;
    private TextView mOrderReceiverNameTv;
    private TextView mOrderReceiverTelTv;
    private LinearLayout orderRemitMergeMethodLlyt;
    private TextView mOrderMergeRemitTv;
    private TextView mOrderReceiverAddressTv;
    private TextView mOrderShowBtn;
    private TextView mOrderBackBtn;
    private TextView orderSuccessTipTv;
    private LinearLayout orderRemitLy;
    private TextView orderRemitIdentCodeTv;
    private TextView orderRemitAccountNameTv;
    private TextView orderRemitBankNameTv;
    private TextView orderRemitAccountNumbeTv;
    private TextView orderRemitLineNumTv;
    private TextView orderMergeRemitMoneyTv;
    private LinearLayout orderRemitMoneyLlyt;
    private TextView orderRemitTypeTv;
    private LinearLayout orderRemitTypeLlyt;
    private TextView orderRemitNumTv;
    private LinearLayout orderRemitNumLlyt;
    private LinearLayout orderRemitNoticeLy;
    private LinearLayout orderShowBtnLy;
    private LinearLayout orderShowBelowBtnLy;
    /**
     * Order number from the "extra_order_no" extra, handed to the presenter through getOrderNo.
     */
    String mOrderNo;
    /**
     * Entry source; processLogic stores "" instead of null when the extra is missing.
     */
    String mPageFrom;
    /**
     * Order count from the "orderNum" extra, defaulting to 1; shown only in the merged-remit
     * branch and only when above 1.
     */
    int mOrderNum;
    /**
     * Remit type from the Intent ("1" single, "2" merged), used when the remittance data has no
     * type of its own or is null.
     */
    String mRemitType;
    /**
     * Tip text built by updateOrderDetail or showRemitView; only updateOrderDetail writes it to
     * orderSuccessTipTv, after its branch has run.
     */
    String orderSuccessTitle;
    /**
     * Order number from the order result; null until updateOrderDetail runs, and read by the
     * pickup button and the often-buy save.
     */
    String mGcOrderNo ;
    ISubOrderPresenter iSubOrderPresenter;
    private RelativeLayout orderReceiverNameRlyt;
    private LinearLayout orderReceiverAddressllyt;
    private TextView mSupperAccountPayTipsTv;
    /**
     * Read once in processLogic from shared preferences, default false; gates both the pickup tip
     * texts and the pickup button.
     */
    boolean bigSelfTakeSwitch;//大家电自提开关
    private TextView mAddToOftenBuyTv;
    private TextView mSelfPickBtn;
    private TextView bindPhoneBtn;
    private TextView bindPhoneTipTv;


    @Override
    protected void processLogic() {
        // Relies on findViewById having already run, because the receiver rows and button rows
        // below are touched directly.
        setNewPageTitle(getString(R.string.ssa_cart4_page));
        Intent intent = getIntent();
        iSubOrderPresenter = new SubOrderPresenterImpl(this);
        // Missing preference reads as false, so the large-appliance pickup branches stay off by
        // default.
        bigSelfTakeSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("bigSelfTakeSwitch", false);//大家电自提标识
        if (intent != null) {
            // Non-cancelable progress dialog; it is dismissed through closePorgress.
            showProgress(getString(R.string.loading), false);
            mOrderNo = intent.getStringExtra("extra_order_no");
            // Normalizing to "" lets every later source comparison treat a missing extra as an
            // unknown source.
            mPageFrom = TextUtils.isEmpty(intent.getStringExtra("extra_from_page")) ? "" : intent.getStringExtra("extra_from_page");
            mOrderNum = intent.getIntExtra("orderNum", 1);
            mRemitType = intent.getStringExtra("extra_order_state");
            // Card-type orders have no receiver, so the name and address rows are hidden.
            if(intent.getBooleanExtra("e_sn_card", false)){
                orderReceiverNameRlyt.setVisibility(View.GONE);
                orderReceiverAddressllyt.setVisibility(View.GONE);
            }
            // Starts the presenter request; the result arrives later through the view callbacks,
            // not as a return value.
            iSubOrderPresenter.queryAuditPhone();
            // Only "cart" shows both button rows; "order" and any other source get the same title
            // and hidden rows, though showRemitView may show them again.
            if ("cart".equals(mPageFrom)) {
                mHeadTitleTextV.setText(getString(R.string.order_success_title));
                orderShowBtnLy.setVisibility(View.VISIBLE);
                orderShowBelowBtnLy.setVisibility(View.VISIBLE);
            } else if ("order".equals(mPageFrom)) {
                mHeadTitleTextV.setText(getString(R.string.remit_success_from_order_title));
                orderShowBtnLy.setVisibility(View.GONE);
                orderShowBelowBtnLy.setVisibility(View.GONE);
            } else {
                mHeadTitleTextV.setText(getString(R.string.remit_success_from_order_title));
                orderShowBtnLy.setVisibility(View.GONE);
                orderShowBelowBtnLy.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public String getOrderNo() {
        return mOrderNo;
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter release pending work before the activity is torn down.
        if(iSubOrderPresenter != null){
            iSubOrderPresenter.recycleMessage();
        }
        super.onDestroy();
    }

    @Override
    protected void loadViewLayout() {
        // Theme preference picks the red layout; both layouts must contain every id looked up in
        // findViewById.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            setContentView(R.layout.activity_submit_order_success_red);
        } else {
            setContentView(R.layout.activity_submit_order_success);
        }
    }

    @Override
    protected void findViewById() {
        // Phone-binding button and tip start in their layout state and are toggled by
        // updateOrderDetail.
        bindPhoneBtn = (TextView) findViewById(R.id.bind_phone_btn);
        bindPhoneTipTv = (TextView) findViewById(R.id.bind_phone_tip_tv);
        orderDetailLy = (LinearLayout) findViewById(R.id.order_detail_ly);
        mOrderNumberTv = (TextView) findViewById(R.id.order_number_tv);
        mOrderShouldPayTv = (TextView) findViewById(R.id.order_should_pay_tv);
        mOrderReceiverNameTv = (TextView) findViewById(R.id.order_receiver_name_tv);
        mOrderReceiverTelTv = (TextView) findViewById(R.id.order_receiver_mobile_tv);
        orderRemitMergeMethodLlyt = (LinearLayout) findViewById(R.id.order_remit_merge_method_ly);
        mOrderMergeRemitTv = (TextView) findViewById(R.id.order_remit_merge_method_tv);
        mOrderReceiverAddressTv = (TextView) findViewById(R.id.order_receiver_address_tv);
        mOrderShowBtn = (TextView) findViewById(R.id.order_show_btn);
        mOrderBackBtn = (TextView) findViewById(R.id.order_back_btn);
        orderSuccessTipTv = (TextView) findViewById(R.id.order_success_tip_tv);
        orderRemitLy = (LinearLayout) findViewById(R.id.order_remit_ly);
        orderRemitIdentCodeTv = (TextView) findViewById(R.id.order_remit_paycode_tv);
        orderRemitAccountNameTv = (TextView) findViewById(R.id.order_remit_account_name_tv);
        orderRemitBankNameTv = (TextView) findViewById(R.id.order_remit_bank_name_tv);
        orderRemitAccountNumbeTv = (TextView) findViewById(R.id.order_remit_account_number_tv);
        orderRemitLineNumTv = (TextView) findViewById(R.id.order_remit_line_num_tv);
        orderMergeRemitMoneyTv = (TextView) findViewById(R.id.order_remit_money_tv);
        orderRemitMoneyLlyt = (LinearLayout) findViewById(R.id.order_remit_money_llyt);
        orderRemitTypeTv = (TextView) findViewById(R.id.order_remit_type_tv);
        orderRemitTypeLlyt = (LinearLayout) findViewById(R.id.order_remit_type_llyt);
        orderRemitNumTv = (TextView) findViewById(R.id.order_remit_num_tv);
        orderRemitNumLlyt = (LinearLayout) findViewById(R.id.order_remit_num_llyt);
        orderRemitNoticeLy = (LinearLayout) findViewById(R.id.order_remit_notice_ly);
        orderShowBtnLy = (LinearLayout) findViewById(R.id.order_show_btn_ly);
        orderShowBelowBtnLy = (LinearLayout) findViewById(R.id.show_btn_layout);
        // Header views belong to the base activity; the back control is cast to TextView, so the
        // layout must declare it as one.
        mBackImgBtn = (TextView) findViewById(R.id.backImageButton);
        mRightTextV = (TextView) findViewById(R.id.headRightTv);
        mHeadTitleTextV = (TextView) findViewById(R.id.headTitleTv);
        mBackImgBtn.setVisibility(View.VISIBLE);
        mHeadTitleTextV.setVisibility(View.VISIBLE);
        orderReceiverNameRlyt = (RelativeLayout) findViewById(R.id.order_receiver_name_ly);
        orderReceiverAddressllyt = (LinearLayout) findViewById(R.id.order_receiver_address_ly);
        mSupperAccountPayTipsTv = (TextView) findViewById(R.id.supper_account_pay_tips_tv);
        mAddToOftenBuyTv = (TextView) findViewById(R.id.add_often_buy_btn);
        mSelfPickBtn = (TextView) findViewById(R.id.self_pick_btn);
    }

    @Override
    protected void setListener() {
        // The activity itself is the listener for every button, and onClickEvent tells them apart
        // by view id.
        mOrderShowBtn.setOnClickListener(this);
        mOrderBackBtn.setOnClickListener(this);
        mBackImgBtn.setOnClickListener(this);
        mAddToOftenBuyTv.setOnClickListener(this);
        bindPhoneBtn.setOnClickListener(this);
        mSelfPickBtn.setOnClickListener(this);

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // Each button first logs its tracking event and then navigates.
            case R.id.order_show_btn:
                CommonUtils.setCustomEvent(this, "205001001");
                CommonUtils.setComClick("cart4", "cz", "003");
                jumpToOrder();
                break; 
            case R.id.order_back_btn:
                CommonUtils.setCustomEvent(this, "205001002");
                CommonUtils.setComClick("cart4", "cz", "004");
                jumpToMainPage();
                break;
            case R.id.backImageButton:
                // Entries from an order page return result 200 through closePage; a cart entry
                // just finishes with no result.
                if ("detail".equals(mPageFrom) || "order".equals(mPageFrom)|| "wait".equals(mPageFrom)) {
                    closePage();
                } else {
                    finish();
                }
                break;
            case R.id.add_often_buy_btn:
                CommonUtils.setComClick("cart4", "cz", "005");
                showAddToOftenBuyDialog();
                break;
            case R.id.bind_phone_btn:
                ARouterUtils.navigation("/activity/auditLinkPhoneManage");
                CommonUtils.setComClick("cart4", "cz", "001");
                break;
            // Passes mGcOrderNo to the pickup form; it is null if tapped before updateOrderDetail
            // has run.
            case R.id.self_pick_btn://去自提
                Bundle b = new Bundle();
                b.putString("gcOrderNo", mGcOrderNo);
                CommonUtils.setComClick("cart4", "cz", "006");
                ARouterUtils.navigation("/activity/submitPickupInfo", b);

                break;
            default:
                break;
        }
    }

    /**
     * Dialog reports the entered list name back through submitName because this activity is set as
     * its listener.
     */
    private void showAddToOftenBuyDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        AddToListDialogFragment addToListDialogFragment = new AddToListDialogFragment();
        addToListDialogFragment.setDialogSubmitListener(this);
        ft.add(addToListDialogFragment, "addToListDialogFragment");
        // commitAllowingStateLoss lets the commit go through even after the activity state is
        // saved, where commit would throw.
        ft.commitAllowingStateLoss();
    }

    private void jumpToOrder() {
        Intent intent ;
        // Preference picks which order list opens; both get state extra 0, and this page finishes
        // so back does not return to it.
        if (ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false)) {
            intent = new Intent(this, OrderListActivity.class);
        }else {
            intent = new Intent(this, CenterOrderListActivity.class);
        }
        intent.putExtra("extra_order_state", 0);
        startActivity(intent);
        finish();
    }

    public void jumpToMainPage() {
        // The home fragment is selected by a local broadcast, every activity but MainActivity is
        // closed, and then this page finishes.
        Intent intent = new Intent("android.intent.action.proprietary.homefragment");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        ActManager.getInstance().closeAllOtherActivity(MainActivity.class);
        finish();
    }

    /**
     * Order state updates have no effect on this page.
     */
    @Override
    public void updateOrderState(int type) {

    }

    @Override
    public void updateOrderDetail(OrderResultInfo orderBean, boolean isAuditPhone) {
        // A false flag means no linked phone, so the bind button and its tip are shown.
        if(!isAuditPhone){//未绑定，显示按钮
            bindPhoneBtn.setVisibility(View.VISIBLE);
            bindPhoneTipTv.setVisibility(View.VISIBLE);
        }else{
            bindPhoneBtn.setVisibility(View.GONE);
            bindPhoneTipTv.setVisibility(View.GONE);
        }

        // Assumes the callback always carries a non-null order result; every field below is read
        // from it.
        OrderBean bean = orderBean.getOrderResult();
        // Null ship mode and order number are passed as "" to the presenter's often-buy check.
        iSubOrderPresenter.checkIsShowCG(!TextUtils.isEmpty(bean.getShipMode()) ? bean.getShipMode() : "", !TextUtils.isEmpty(bean.getGcOrderNo())? bean.getGcOrderNo(): "");
        String needAudit = orderBean.getNoNeedAudit();
        String goodSize = "";
        // Goods size is taken only from the first item; an empty or null list leaves it "".
        if (bean.getOrderItemList() != null && !bean.getOrderItemList().isEmpty()) {
            goodSize = bean.getOrderItemList().get(0).getGoodSize();
        }
        String shipModel = bean.getShipMode();
        String payMethod = bean.getPayWay();
        String pageOrderStatus = bean.getPageOrderStatus();//订单状态

        // Branches are tested in order and the first match wins. Example: needAudit "N", source
        // "cart", switch on, size "01", ship mode "2" gives the self-pickup-audit text and pay way
        // is never checked.
        if("Y".equals(needAudit) && TextUtils.equals("1", orderBean.getProcessStatus())){

            orderSuccessTitle = getString(R.string.order_process_missing);

        }else if("N".equals(needAudit) && "cart".equals(mPageFrom)){
            // All three conditions must hold; with the switch off, a cart order without audit
            // always gets the order_zq_success text.
            if(bigSelfTakeSwitch && "01".equals(goodSize) && "2".equals(shipModel)){//1)大家电自提开启 2）超优惠 3）自提
                orderSuccessTitle = getString(R.string.order_self_need_audit_success);
            }else{
                orderSuccessTitle = getString(R.string.order_zq_success);
            }

        }else if(bigSelfTakeSwitch && "Y".equals(needAudit) && "01".equals(goodSize) && "2".equals(shipModel)){//大家电自提提示文字
            orderSuccessTitle = getString(R.string.order_self_success);
        } else if ("01".equals(payMethod)) {
            orderSuccessTitle = getString(R.string.order_success_title);

        } else if ("04".equals(payMethod)) {//"单一银联刷卡"
            orderSuccessTitle = getString(R.string.order_pos_success);

        } else if ("03".equals(payMethod)) {//"货到付现 "
            orderSuccessTitle = getString(R.string.order_cash_success);

        } else if("08".equals(payMethod)){
            orderSuccessTitle = getString(R.string.order_success_title);

        } else if ("12".equals(payMethod)) {
            // 汇款
            showRemitView(orderBean.getRemittanceDto(), orderBean.getOrderTime());
        } else {
            orderSuccessTitle = getString(R.string.order_success_title);
        }
        orderSuccessTipTv.setText(orderSuccessTitle);

        // Stored in a field because the pickup and often-buy actions need it after this method
        // returns.
        mGcOrderNo = bean.getGcOrderNo();
        String totalPrice = bean.getTotalPrice();
        String reciverName = bean.getLinkerName();
        String reciverTelNum = !TextUtils.isEmpty(bean.getLinkerMobile()) ? bean.getLinkerMobile() : "";
        String reciverAddress = bean.getAddrDetail();

        mOrderNumberTv.setText(!TextUtils.isEmpty(mGcOrderNo) ? mGcOrderNo : "");
        // Price text is formatted by StringUtils only when present, otherwise left blank.
        mOrderShouldPayTv.setText(!TextUtils.isEmpty(totalPrice) ? StringUtils.getInputFormatePrice(totalPrice) : "");
        if (!TextUtils.isEmpty(reciverName)) {
         // With a receiver name, name and phone are formatted together into the name view.
         // Without one, only the formatted phone goes into the phone view.
         mOrderReceiverNameTv.setText(String.format(getString(R.string.order_receive), reciverName, StringUtils.phoneFormat(reciverTelNum)));
        } else {
         // Only the phone view is filled in this branch, and an empty phone is still passed
         // through phoneFormat.
         mOrderReceiverTelTv.setText(StringUtils.phoneFormat(reciverTelNum));
        }
        mOrderReceiverAddressTv.setText(!TextUtils.isEmpty(reciverAddress) ? reciverAddress : "");
        //是否显示超级账号付款的文案提示
        showSupperAccountPayTip(payMethod, orderBean.getOrgInfo());

        //1)大家电自提开启 2）自提 3）商品 4）9 12 支付方式 5）签收方式 需要审核通过 才显示
        if (bigSelfTakeSwitch && "01".equals(goodSize) && "2".equals(shipModel) && "Y".equals(needAudit) && "3".equals(pageOrderStatus)
                && ("09".equals(payMethod)||"12".equals(payMethod))){
            mSelfPickBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRemitView(CorporateRemittanceDto bean, int orderTime) {
        // A null remittance falls to the else branch, which uses only the Intent remit type.
        if (bean != null) {
            // Type comes from the data, falling back to mRemitType and then "". Example: data type
            // "" with Intent type "2" gives "2".
            String removeType = TextUtils.isEmpty(bean.getRemitMoneyType()) ? (TextUtils.isEmpty(mRemitType) ? "" : mRemitType) : bean.getRemitMoneyType(); //1单笔  2 合笔
            // Single remit from the cart shows detail, account and notice, with orderTime inserted
            // into the tip.
            if ("1".equals(removeType) && "cart".equals(mPageFrom)) {
                showRemitDetailAndNoticeView(View.VISIBLE, View.VISIBLE,View.VISIBLE);//提交成功页面
                orderSuccessTitle = String.format(getString(R.string.remit_one_order_success_tip),orderTime);
            } else if("2".equals(removeType) && "cart".equals(mPageFrom)) {
                showRemitDetailAndNoticeView(View.VISIBLE, View.GONE,View.GONE);//提交成功页面
                orderSuccessTitle = getString(R.string.remit_merge_success_tips);
                orderRemitMergeMethodLlyt.setVisibility(View.VISIBLE);
                mOrderMergeRemitTv.setText(getString(R.string.remit_last_merge));
                orderShowBtnLy.setVisibility(View.VISIBLE);
                orderShowBelowBtnLy.setVisibility(View.VISIBLE);
            } else if("1".equals(removeType) && ("order".equals(mPageFrom)|| "detail".equals(mPageFrom)|| "wait".equals(mPageFrom))) {
                showRemitDetailAndNoticeView(View.VISIBLE, View.VISIBLE,View.VISIBLE);//提交成功页面
                orderSuccessTitle = String.format(getString(R.string.remit_success_tip_from_order),orderTime);
                orderShowBtnLy.setVisibility(View.GONE);
                orderShowBelowBtnLy.setVisibility(View.VISIBLE);
            }else if("2".equals(removeType) && ("order".equals(mPageFrom)|| "wait".equals(mPageFrom))){
                showRemitDetailAndNoticeView(View.GONE, View.VISIBLE,View.VISIBLE);//提交成功页面
                orderSuccessTitle = String.format(getString(R.string.remit_success_tip_from_order),orderTime);
                orderRemitMoneyLlyt.setVisibility(View.VISIBLE);
                orderMergeRemitMoneyTv.setText(!TextUtils.isEmpty(bean.getMoneyAmount()) ? bean.getMoneyAmount() : "");
                orderRemitTypeLlyt.setVisibility(View.VISIBLE);
                orderRemitTypeTv.setText(!TextUtils.isEmpty(bean.getRemitMoneyType()) ? getString(R.string.remit_merge) : "");
                // Example: mOrderNum 3 shows the count row with "3"; the default 1 keeps it
                // hidden.
                if (mOrderNum > 1) {
                    orderRemitNumLlyt.setVisibility(View.VISIBLE);
                    orderRemitNumTv.setText(String.valueOf(mOrderNum));
                }
                orderShowBtnLy.setVisibility(View.GONE);
                orderShowBelowBtnLy.setVisibility(View.VISIBLE);

            } else {
                showRemitDetailAndNoticeView(View.VISIBLE, View.GONE,View.GONE);
            }
            // Account fields are filled only when a branch above made the account block visible,
            // reading the visibility just set.
            if (orderRemitLy.getVisibility() == View.VISIBLE){
                orderRemitIdentCodeTv.setText(!TextUtils.isEmpty(bean.getRemitCode())? bean.getRemitCode(): "");
                orderRemitAccountNameTv.setText(!TextUtils.isEmpty(bean.getAccountName()) ? bean.getAccountName() : "");
                orderRemitBankNameTv.setText(!TextUtils.isEmpty(bean.getBankName()) ? bean.getBankName() : "");
                orderRemitAccountNumbeTv.setText(!TextUtils.isEmpty(bean.getAccount()) ? bean.getAccount() : "");
                orderRemitLineNumTv.setText(!TextUtils.isEmpty(bean.getUnitCode()) ? bean.getUnitCode() : "");
            }

        } else {
            // Without remittance data, a merged remit from the cart still shows the merge row;
            // every other case gets the generic title.
            if ("2".equals(mRemitType) && "cart".equals(mPageFrom)) {
                orderSuccessTitle = getString(R.string.remit_merge_success_tips);
                orderRemitMergeMethodLlyt.setVisibility(View.VISIBLE);
                mOrderMergeRemitTv.setText(getString(R.string.remit_last_merge));
                orderShowBtnLy.setVisibility(View.VISIBLE);
                orderShowBelowBtnLy.setVisibility(View.VISIBLE);

            } else {
                orderSuccessTitle = getString(R.string.order_success_title);
            }
            showRemitDetailAndNoticeView(View.VISIBLE, View.GONE, View.GONE);

        }
    }

    /**
     * Arguments map in order to the order-detail block, the remittance account block and the
     * notice block.
     */
    private void showRemitDetailAndNoticeView(int detail, int remit, int notice) {

        orderDetailLy.setVisibility(detail);
        orderRemitLy.setVisibility(remit);
        orderRemitNoticeLy.setVisibility(notice);
    }

    @Override
    public void showProgress(String message, boolean canCancel) {
        showProgressDialog(message, canCancel);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void finishPage() {

    }

    public void closePage() {
        // Result code 200 is delivered to the activity that started this page for a result.
        setResult(200);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截系统返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && ("detail".equals(mPageFrom) || "order".equals(mPageFrom)|| "wait".equals(mPageFrom))) {
            closePage();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These interface methods return null or have empty bodies here, since this page has no
     * editable fields or order-detail actions.
     */
    @Override
    public EditText getPoEditText() {
        return null;
    }

    @Override
    public TextView getSavePoTv() {
        return null;
    }

    @Override
    public TextView getSaveInvoiceDetailRemarkTv() {
        return null;
    }

    @Override
    public EditText getInvoiceDetailRemarkEdtv() {
        return null;
    }

    @Override
    public void queryFailure() {

    }

    @Override
    public OrderBean getOrderBean() {
        return null;
    }

    @Override
    public void showPoNoOrRemark(OrderBean orderBean) {

    }

    @Override
    public Context getMyContext() {
        // Gives the presenter this activity as its Context.
        return this;
    }

    @Override
    public void showElecList(MixOnlineElecOuterDTO mixOnlineElecOuterDTO) {

    }

    @Override
    public void deleteOrderSuccess() {

    }

    @Override
    public void showYfbPayDialog(String mgOrderAmt) {

    }

    @Override
    public void showPromotDialog(String message, boolean isRefresh) {

    }

    @Override
    public void isShowCGBtn(boolean isShow) {
        // Only acts when the "oftenBuySwitch" preference is true; otherwise the button keeps its
        // layout visibility.
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("oftenBuySwitch", false)) {
            mAddToOftenBuyTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void saveOftenBuySuccess() {
        // After the presenter saves the list, the often-buy page is opened; this page stays open.
        ARouterUtils.navigation("/activity/oftenBuy");
    }

    /**
     * 显示超级账户付款提示语
     */
    private void showSupperAccountPayTip(String payWay, OrgInfoBean orgInfoBean) {
        // The tip shows only for userType "1" with pay way "01", filled with the org name or "".
        if(orgInfoBean != null){
            if(!TextUtils.isEmpty(orgInfoBean.getUserType()) && "1".equals(orgInfoBean.getUserType()) && "01".equals(payWay)){
                mSupperAccountPayTipsTv.setText(String.format(getString(R.string.supper_account_pay_tips_2),
                        !TextUtils.isEmpty(orgInfoBean.getOrgName())? orgInfoBean.getOrgName():""));
                mSupperAccountPayTipsTv.setVisibility(View.VISIBLE);
            }else{
                mSupperAccountPayTipsTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void submitName(String nameStr) {
        // Logs the same tracking id as the often-buy button.
        CommonUtils.setComClick("cart4", "cz", "005");
        // An empty name is rejected with a toast and nothing is saved; otherwise mGcOrderNo, or ""
        // if unset, goes to the presenter.
        if(!TextUtils.isEmpty(nameStr)){

            iSubOrderPresenter.saveAsOftenBuyList(nameStr, !TextUtils.isEmpty(mGcOrderNo) ? mGcOrderNo : "");
        }else{
            ToastUtils.show(this, getString(R.string.save_often_tips));
        }

    }
}
