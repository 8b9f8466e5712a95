/*
 * Builds the account "more" screen: manager and company header, role chips, a credit quota panel,
 * a purchase report card, badge counts on the order and audit shortcuts, and a four-column grid of
 * function entries. loadViewLayout inflates the root into moreView, findViewById binds views from
 * it and creates the grid list, setListener routes clicks to onClickEvent, and processLogic
 * registers with EventBus, creates the presenter and sends the first queries. The presenter
 * answers through the IMoreView methods, which write into views, badges and the grid list that
 * MoreGridAdapter is bound to. Quota amounts and several visibility switches are kept in fields
 * and shared preferences so later toggles can redraw without a new query. Most methods begin with
 * a PatchProxy.proxy call and return early when its result reports isSupported.
 */
package com.mivaro.proprietary.ui.more;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.more.FunctionBean;
import com.mivaro.proprietary.common.model.more.OrderCountBean;
import com.mivaro.proprietary.common.model.more.OrderCountNewBean;
import com.mivaro.proprietary.common.model.more.ReviewDataBean;
import com.mivaro.proprietary.common.model.report.PurchaseReportBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.statusbar.StatusBarCompat;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.common.widget.qbadge.QBadgeView;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.batchaudit.event.RefreshStateEvent;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.centerorder.SettingActivity;
import com.mivaro.proprietary.ui.favor.FavoriteActivity;
import com.mivaro.proprietary.ui.more.bill.MyBillActivity;
import com.mivaro.proprietary.ui.more.presenter.IMorePresenter;
import com.mivaro.proprietary.ui.more.presenter.MorePresenterNewImpl;
import com.mivaro.proprietary.ui.more.privilege.HomeMemberPrivilegeActivity;
import com.mivaro.proprietary.ui.more.review.OrderReviewActivity;
import com.mivaro.proprietary.ui.more.role.RoleManageActivity;
import com.mivaro.proprietary.ui.more.view.IMoreView;
import com.mivaro.proprietary.ui.more.view.MoreItemBean;
import com.mivaro.proprietary.ui.quota.MyQuotaListActivity;
import com.mivaro.proprietary.ui.report.PurchaseReportActivity;
import com.mivaro.proprietary.ui.supplement.InvoiceCenterActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the presenter, as the pull-to-refresh listener and as the grid item
 * listener. Views are looked up once and kept in fields, so every presenter callback assumes
 * findViewById has already run.
 */
public class MoreFragmentNew extends BaseFragment implements IMoreView, OnRefreshListener, MoreGridAdapter.OnItemClickListener {
    /**
     * Handed to every PatchProxy.proxy call in this class; each guarded method skips its own body
     * when the proxy result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed as the last argument of getPurchaseView, both in processLogic and in onRefresh, so
     * the two requests match.
     */
    private static final String ORDER_CENTER_WEB_VALUE = "1";
    private IMorePresenter iMorePresenter;
    private ImageView moreCallPhoneIv;
    private TextView moreCompanyInfoTv;
    private TextView moreCompanyAccountTv;
    private TextView moreManagerNameTv;
    private ImageView settingIv;
    private LinearLayout auditLlyt, orderLlyt, moreLlyt;
    private ZsRecyclerView zsRecycleView;
    private SwipeToLoadLayout swipeRefreshLayout;
    /**
     * Quota strings after scaling in showQuotaDataView, e.g. "2.50" for 25000; showQuotaData
     * renders them and the "我的额度" grid item forwards them as extras. Empty until the first valid
     * quota response.
     */
    private String totalAmount = "";
    private String lastAmount = "";
    private TextView myTotalQuotaTv;
    private TextView myTotalQuotaTipTv;
    private CheckBox myLastQuotaTipCkb;
    private TextView myLastQuotaTv;
    private LinearLayout myFragmentQuotaViewLy;
    private TextView mPrivilegeImage;
    private TextView myNoQuotaTv;
    private TextView myQuotaErrorTv;
    private FlexboxLayout mFlexBoxLayout;
    private Typeface fontFace;
    private ConstraintLayout morePurchaseReport;
    private TextView mMoneyTv;
    private TextView mDiscountTv;
    private TextView mBuyTv;
    private TextView mOrderTv;
    private CheckBox myReportCheckBox;
    private TextView mReportMoreTv;
    /**
     * The last report handed to showDataView or reportDataShow; kept so toggling the report
     * checkbox can redraw or mask the numbers without a new request.
     */
    private PurchaseReportBean purchaseReportBean;
    /**
     * Holds the order and audit shortcut views and their badges; created in findViewById, which
     * setListener and the badge callbacks depend on.
     */
    MoreFunctionHolder functionHolder;
    /**
     * Root view from loadViewLayout; findViewById and MoreFunctionHolder.findViewByIds look most
     * views up here, so it must be set before either runs.
     */
    private View moreView;
    /**
     * Report date range, formatted yyyy-MM-dd in processLogic and reused unchanged by onRefresh.
     */
    private String beginTime;
    private String endTime;
    /**
     * Company account and name read from shared preferences in processLogic; onResume reuses them
     * and only queries the presenter when either is empty.
     */
    private String account;
    private String companyName;
    /**
     * Number offered by the phone button; refreshManageInfo sets it and falls back to the hot-line
     * string when the manager data is missing.
     */
    private String manageTel;
    /**
     * Backing list of the function grid. showRoleManageView rebuilds it and showMyQuotaView
     * inserts into it; both edit the list passed to moreGridAdapter and then call
     * notifyDataSetChanged.
     */
    private List<MoreItemBean> moreItemBeanList;
    private MoreGridAdapter moreGridAdapter;
    private TextView youhuieTv;
    /**
     * Set in onAttach; showRoleManageView uses it for item titles and initBadgeView for a badge
     * color.
     */
    private Context context;
    private FlexboxLayout mRoleFlexLayout;
    /**
     * Read once in processLogic from "order_search_switch"; decides which order list activity
     * jumpToOrderActivity opens.
     */
    private boolean isNewOrderSearchOpen;

    /**
     * Sets up the presenter and first data: manager and company info come from cached values when
     * both parts are present, otherwise from a presenter query. Needs zsRecycleView and
     * moreItemBeanList from findViewById. The EventBus registration here is undone in onDestroy.
     */
    @Override
    public void processLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventBus.getDefault().register(this);
        iMorePresenter = new MorePresenterNewImpl(this);
        isNewOrderSearchOpen =  ZSGlobleData.getInstance().getmSharePref().getBoolean("order_search_switch", false);
        if (!TextUtils.isEmpty(Constants.MANAGE_NAME) && !TextUtils.isEmpty(Constants.MANAGE_TEL)) {
            refreshManageInfo(Constants.MANAGE_NAME, Constants.MANAGE_TEL);
        } else {
            iMorePresenter.queryManageInfo();
        }
        account = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_COMPANY_ACCOUNT, "");
        companyName = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_COMPANY_NAME, "");
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(companyName)) {
            refreshCompanyManageInfo(companyName, account);
        } else {
            iMorePresenter.queryManageCompanyInfo();
        }
        showAduitView(Constants.PURCHASEPOWER, Constants.HASADUITPOWER);
        // The two dates come from DateUtils.getOldDate(-30) and getOldDate(-1); the formatted
        // strings are kept so onRefresh asks for the same range.
        Date startDate = new Date(DateUtils.getOldDate(-30));
        Date endDate = new Date(DateUtils.getOldDate(-1));
        beginTime = DateUtils.dateToString(startDate, "yyyy-MM-dd");
        endTime = DateUtils.dateToString(endDate, "yyyy-MM-dd");
        iMorePresenter.getPurchaseView(beginTime, endTime, "", ORDER_CENTER_WEB_VALUE);
        // The adapter is built around moreItemBeanList, which is still empty here; items appear
        // once showRoleManageView fills the list and notifies.
        moreGridAdapter=new MoreGridAdapter(this.moreItemBeanList,this.getMyContext());
        moreGridAdapter.setOnItemClickListener(this);
        zsRecycleView.setAdapter(moreGridAdapter);
    }

    /**
     * Keeps the attaching context, which showRoleManageView and initBadgeView read later.
     */
    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8572, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Fills the report card from the bean's detail info without checking the visibility switch;
     * reportDataShow is the caller that applies the mask. The bean is also stored for later
     * checkbox toggles.
     */
    @Override
    public void showDataView(PurchaseReportBean purchaseReportBean) {
        if (PatchProxy.proxy(new Object[]{purchaseReportBean}, this, changeQuickRedirect, false, 8573, new Class[]{PurchaseReportBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.purchaseReportBean = purchaseReportBean;
        BigDecimal bigDecimal = new BigDecimal(10000);// 1万
        // 采购金额
        if (StringUtils.isDoubleOrFloat(purchaseReportBean.getDetailPurchaseInfo().getPurchaseMoney())) {
            BigDecimal decimal = new BigDecimal(purchaseReportBean.getDetailPurchaseInfo().getPurchaseMoney());
            if (decimal.subtract(bigDecimal).longValue() > 0) {
                mMoneyTv.setText(decimal.divide(bigDecimal).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                myReportCheckBox.setText(R.string.report_total_max);
            } else {
                mMoneyTv.setText(purchaseReportBean.getDetailPurchaseInfo().getPurchaseMoney());
                myReportCheckBox.setText(R.string.report_total);
            }
        } else {
            mMoneyTv.setText("--");
            myReportCheckBox.setText(R.string.report_total_max);
        }
        // 采购笔数
        mOrderTv.setText(!TextUtils.isEmpty(purchaseReportBean.getDetailPurchaseInfo().getOrderNum()) ? purchaseReportBean.getDetailPurchaseInfo().getOrderNum() : "---");

        //采购件数
        mBuyTv.setText(!TextUtils.isEmpty(purchaseReportBean.getDetailPurchaseInfo().getPurchaseNum()) ? purchaseReportBean.getDetailPurchaseInfo().getPurchaseNum() : "---");

        //优惠金额
        if (StringUtils.isDoubleOrFloat(purchaseReportBean.getDetailPurchaseInfo().getSaveMoney())) {
            BigDecimal decimal = new BigDecimal(purchaseReportBean.getDetailPurchaseInfo().getSaveMoney());
            if (decimal.subtract(bigDecimal).longValue() > 0) {
                // 优惠金额  保留2位小数，四舍五入
                mDiscountTv.setText(decimal.divide(bigDecimal).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                youhuieTv.setText(R.string.report_discount_max);
            } else {
                mDiscountTv.setText(purchaseReportBean.getDetailPurchaseInfo().getSaveMoney());
                youhuieTv.setText(R.string.report_discount);
            }
        } else {
            youhuieTv.setText(R.string.report_discount_max);
            mDiscountTv.setText("--");
        }

    }

    /**
     * Sets the three order status badges and puts their sum on the orders shortcut, e.g. 2 waiting
     * audit, 1 waiting pay and 3 waiting receipt give 6. A null bean resets all four to 0.
     */
    @Override
    public void refreshOrderCountNewInfo(OrderCountNewBean orderCountBean) {
        if (PatchProxy.proxy(new Object[]{orderCountBean}, this, changeQuickRedirect, false, 8574, new Class[]{OrderCountNewBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orderCountBean != null) {
            int needCheckGenerateNum = orderCountBean.getWaitAuditNum();
            int needPayGenerateNum = orderCountBean.getWaitPayNum();
            int needReceiveGenerateNum = orderCountBean.getWaitReceiveNum();
            functionHolder.badgeView1.setBadgeNumber(needCheckGenerateNum);
            functionHolder.badgeView2.setBadgeNumber(needPayGenerateNum);
            functionHolder.badgeView3.setBadgeNumber(needReceiveGenerateNum);
            functionHolder.badgeView10.setBadgeNumber(needCheckGenerateNum + needPayGenerateNum + needReceiveGenerateNum);
        } else {
            functionHolder.badgeView1.setBadgeNumber(0);
            functionHolder.badgeView2.setBadgeNumber(0);
            functionHolder.badgeView3.setBadgeNumber(0);
            functionHolder.badgeView10.setBadgeNumber(0);
        }
    }

    /**
     * Hides the whole quota panel; showQuotaDataView or showNoExtraQuotaView make it visible
     * again.
     */
    @Override
    public void hideQuotaView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        myFragmentQuotaViewLy.setVisibility(View.GONE);
    }

    /**
     * Passes the count reached through refreshMarkerNum into the grid adapter and redraws the
     * grid.
     */
    @Override
    public void showMarkerNum(int markerNum) {
        if (PatchProxy.proxy(new Object[]{markerNum}, this, changeQuickRedirect, false, 8576, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        moreGridAdapter.setBatchAuditNumNum(markerNum);
        moreGridAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates the layout without a parent and keeps it in moreView, which the view lookups need.
     */
    @Override
    public View loadViewLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8577, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        moreView = mInflater.inflate(R.layout.fragment_my_new, null);
        return moreView;
    }

    /**
     * Binds every view this class uses. Lookups mix mParentView, rootView and moreView; the grid
     * uses four columns and moreItemBeanList is created empty here.
     */
    @Override
    public void findViewById(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 8578, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(getMyContext(), R.color.zsapp_color_F2F2F7));
        // The same typeface is applied to the quota and report number views below.
        fontFace = StringUtils.getDinTypeface();
        settingIv = (ImageView) mParentView.findViewById(R.id.iv_my_set);
        zsRecycleView=(ZsRecyclerView) moreView.findViewById(R.id.zs_recycle_view);
        GridLayoutManager layoutManager=new GridLayoutManager(this.getMyContext(),4);
        zsRecycleView.setLayoutManager(layoutManager);
        moreItemBeanList=new ArrayList<>();
        swipeRefreshLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        moreCompanyInfoTv = (TextView) moreView.findViewById(R.id.more_company_info_tv);
        moreCompanyAccountTv = (TextView) moreView.findViewById(R.id.more_company_account_tv);
        moreManagerNameTv = (TextView) moreView.findViewById(R.id.more_manager_name_tv);
        moreCallPhoneIv = (ImageView) moreView.findViewById(R.id.more_call_phone_iv);
        functionHolder = new MoreFunctionHolder();
        functionHolder.findViewByIds();
        mPrivilegeImage = (TextView) moreView.findViewById(R.id.privilege_tv);
        orderLlyt = (LinearLayout) moreView.findViewById(R.id.order_llyt);
        auditLlyt = (LinearLayout) moreView.findViewById(R.id.audit_llyt);
        moreLlyt = (LinearLayout) moreView.findViewById(R.id.more_llyt);
        myFragmentQuotaViewLy = (LinearLayout) moreView.findViewById(R.id.myFragment_quota_view_ly);
        myTotalQuotaTipTv = (TextView) moreView.findViewById(R.id.my_total_quotatip_tv);
        myLastQuotaTipCkb = (CheckBox) moreView.findViewById(R.id.my_last_quotatip);
        myTotalQuotaTv = (TextView) moreView.findViewById(R.id.my_total_quota_tv);
        myTotalQuotaTv.setTypeface(fontFace);
        myLastQuotaTv = (TextView) moreView.findViewById(R.id.my_last_quota_tv);
        myLastQuotaTv.setTypeface(fontFace);
        myQuotaErrorTv = (TextView) moreView.findViewById(R.id.my_quota_error_tv);
        myNoQuotaTv = (TextView) moreView.findViewById(R.id.my_no_extra_quota_tv);
        mFlexBoxLayout = (FlexboxLayout) moreView.findViewById(R.id.role_list_layout);
        mRoleFlexLayout = (FlexboxLayout) moreView.findViewById(R.id.role_flex_layout);
        //采购报表
        morePurchaseReport = (ConstraintLayout) moreView.findViewById(R.id.more_purchase_report);
        //左右两边每边 距离10
        ViewGroup.LayoutParams layoutParams = morePurchaseReport.getLayoutParams();
        //屏幕宽度减去 2*左右padding
        layoutParams.width = Constants.screenWidth - ((int) (2 * Constants.screenDensity * 10));
        morePurchaseReport.setLayoutParams(layoutParams);
        // The purchase report card is shown only when IS_PURCHASE_REPORT_FLAG is true; the same
        // flag gates the data report grid item in showRoleManageView.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean(SpConstants.IS_PURCHASE_REPORT_FLAG, false)) {
            morePurchaseReport.setVisibility(View.VISIBLE);
        } else {
            morePurchaseReport.setVisibility(View.GONE);
        }
        //采购金额
        mMoneyTv = (TextView) moreView.findViewById(R.id.tv_money);
        mMoneyTv.setTypeface(fontFace);
        //优惠金额 ，最大为两位小数
        youhuieTv = (TextView) moreView.findViewById(R.id.discount_num_title_tv);
        youhuieTv.setTypeface(fontFace);
        mDiscountTv = (TextView) moreView.findViewById(R.id.discount_num_tv);
        mDiscountTv.setTypeface(fontFace);
        //采购件数
        mBuyTv = (TextView) moreView.findViewById(R.id.buy_num_tv);
        mBuyTv.setTypeface(fontFace);
        //采购笔数
        mOrderTv = (TextView) moreView.findViewById(R.id.order_num_tv);
        mOrderTv.setTypeface(fontFace);
        mReportMoreTv = (TextView) moreView.findViewById(R.id.account_tv);
        //采购金额checkBox
        myReportCheckBox = (CheckBox) moreView.findViewById(R.id.report_ck);
    }

    /**
     * Registers the fragment as click listener on each tappable view; onClickEvent then dispatches
     * on the view id. oftenBuyTv is bound to R.id.report_tv, so its taps land in the report_tv
     * case.
     */
    @Override
    public void setListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        myReportCheckBox.setOnClickListener(this);
        myLastQuotaTipCkb.setOnClickListener(this);
        mReportMoreTv.setOnClickListener(this);
        functionHolder.waitReviewIcon.setOnClickListener(this);
        functionHolder.waitPayIcon.setOnClickListener(this);
        functionHolder.waitGetIcon.setOnClickListener(this);
        functionHolder.waitRepairIcon.setOnClickListener(this);
        functionHolder.myFragmentAllOrdersRy.setOnClickListener(this);
        settingIv.setOnClickListener(this);
        moreCallPhoneIv.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        mPrivilegeImage.setOnClickListener(this);
        functionHolder.moreWaitReviewTv.setOnClickListener(this);
        functionHolder.moreHasPassedTv.setOnClickListener(this);
        functionHolder.moreHasRejectTv.setOnClickListener(this);
        functionHolder.moreAllOrdersTv.setOnClickListener(this);
        functionHolder.aduitTv.setOnClickListener(this);
        functionHolder.ordersTv.setOnClickListener(this);
        functionHolder.favorTv.setOnClickListener(this);
        functionHolder.oftenBuyTv.setOnClickListener(this);
        myFragmentQuotaViewLy.setOnClickListener(this);
    }

    /**
     * Each case logs a click through CommonUtils.setComClick and then navigates or toggles; ids
     * not listed fall through and do nothing.
     */
    @Override
    public void onClickEvent(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8580, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_my_set:
                CommonUtils.setComClick("Aph8NGaAAa", "0487hjq", "1");
                jumpToSetting();
                break;
            case R.id.waitReview:
                CommonUtils.setComClick("Aph8NGaAAa", "4z44jcj", "1");
                // Order list states passed on: 0 opens all orders, 1 to 3 the waiting review, pay
                // and receive tabs.
                jumpToOrderActivity(1);
                break;
            case R.id.waitPay:
                CommonUtils.setComClick("Aph8NGaAAa", "4z44jcj", "2");
                jumpToOrderActivity(2);
                break;
            case R.id.waitGet:
                CommonUtils.setComClick("Aph8NGaAAa", "4z44jcj", "3");
                jumpToOrderActivity(3);
                break;
            case R.id.waitRepair:
                CommonUtils.setComClick("Aph8NGaAAa", "4z44jcj", "4");
                // After-sales page opens in the web view through jumpToOrder with a srcFlag query
                // added to the configured URL.
                jumpToOrder(SuningUrl.getInstance().mPersonalWaitRepairUrl + "?srcFlag=ZQDD");
                break;
            case R.id.myFragment_allOrders:
                CommonUtils.setComClick("Aph8NGaAAa", "4z44jcj", "5");
                jumpToOrderActivity(0);
                break;
            case R.id.aduit_tv:
                CommonUtils.setComClick("Aph8NGaAAa", "0487hjq", "2");
                jumpToAduitOrder(0);
                break;
            case R.id.order_tv:
                CommonUtils.setComClick("Aph8NGaAAa", "0487hjq", "3");
                jumpToOrderActivity(0);
                break;
            case R.id.favor_tv:
                CommonUtils.setComClick("Aph8NGaAAa", "0487hjq", "4");
                startActivity(new Intent(getMyContext(), FavoriteActivity.class));
                break;
            case R.id.report_tv:
                CommonUtils.setComClick("Aph8NGaAAa", "0487hjq", "5");
                startActivity(new Intent(mActivity, PurchaseReportActivity.class));
                break;
            case R.id.more_call_phone_iv:
                // Uses the manager number from refreshManageInfo, or the literal number when none
                // has been set yet.
                if (!TextUtils.isEmpty(manageTel)) {
                    showCallPhoneDialog(manageTel);
                } else {
                    showCallPhoneDialog("4000-000-000");
                }
                CommonUtils.setComClick("Aph8NGaAAa", "12a6rpq", "4");
                break;
            case R.id.privilege_tv:
                CommonUtils.setComClick("Aph8NGaAAa", "12a6rpq", "3");
                jumpToPrivilege();
                break;
            case R.id.more_waitReview_tv:
                CommonUtils.setComClick("Aph8NGaAAa", "3eetnwx", "1");
                jumpToAduitOrder(1);
                break;
            case R.id.more_has_passed_tv:
                CommonUtils.setComClick("Aph8NGaAAa", "3eetnwx", "2");
                jumpToAduitOrder(2);
                break;
            case R.id.more_has_reject_tv:
                CommonUtils.setComClick("Aph8NGaAAa", "3eetnwx", "3");
                jumpToAduitOrder(3);
                break;
            case R.id.more_all_orders_tv:
                CommonUtils.setComClick("Aph8NGaAAa", "3eetnwx", "4");
                jumpToAduitOrder(0);
                break;

            case R.id.account_tv:
                CommonUtils.setComClick("Aph8NGaAAa", "12a6rpq", "1");
                startActivity(new Intent(mActivity, PurchaseReportActivity.class));
                break;
            case R.id.myFragment_quota_view_ly:
                // Starts MyBillActivity directly from mActivity, the same target as the "我的账单"
                // grid item.
                Intent intent = new Intent(mActivity, MyBillActivity.class);
                mActivity.startActivity(intent);
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "6");
                break;
            // A CheckBox toggles before its click listener runs, so isChecked here is already the
            // new state. The preference is written first because showQuotaData reads it back to
            // decide between numbers and asterisks.
            case R.id.my_last_quotatip:
                ZSGlobleData.getInstance().getmSharePref().setString("periodVisibleSwitch", myLastQuotaTipCkb.isChecked() ? "1" : "0");
                CommonUtils.setComClick("Aph8NGaAAa", "12a6rpq", "2");
                showQuotaData();
                break;
            // Stores the new report visibility, then reportDataShow re-reads it and redraws from
            // the last saved bean.
            case R.id.report_ck:
                ZSGlobleData.getInstance().getmSharePref().setString("dataVisbileSwitch", myReportCheckBox.isChecked() ? "1" : "0");
                CommonUtils.setComClick("Aph8NGaAAa", "12a6rpq", "2");
                reportDataShow(purchaseReportBean);
                break;
        }
    }

    /**
     * Shows the stored quota amounts when "periodVisibleSwitch" is "1" or unset, and "***"
     * otherwise; the checkbox is synced to the same value so state survives recreation.
     */
    private void showQuotaData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String visibleSettingvalue = ZSGlobleData.getInstance().getmSharePref().getString("periodVisibleSwitch", "1");
        myLastQuotaTipCkb.setChecked(TextUtils.equals("1", visibleSettingvalue));
        if (TextUtils.equals("1", visibleSettingvalue)) {
            myTotalQuotaTv.setText(StringUtils.getDecimalPrice(totalAmount));
            myLastQuotaTv.setText(StringUtils.getDecimalPrice(lastAmount));
        } else {
            myTotalQuotaTv.setText("***");
            myLastQuotaTv.setText("***");
        }
    }

    /**
     * Applies the "dataVisbileSwitch" preference, which defaults to "1": visible with a null bean
     * shows "--" in all four fields, visible with data delegates to showDataView, and hidden masks
     * money and discount with "***" and the counts with "*".
     */
    @Override
    public void reportDataShow(PurchaseReportBean purchaseReportBean) {
        if (PatchProxy.proxy(new Object[]{purchaseReportBean}, this, changeQuickRedirect, false, 8582, new Class[]{PurchaseReportBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.purchaseReportBean = purchaseReportBean;
        String visibleSettingvalue = ZSGlobleData.getInstance().getmSharePref().getString("dataVisbileSwitch", "1");
        myReportCheckBox.setChecked(TextUtils.equals("1", visibleSettingvalue));
        if (TextUtils.equals("1", visibleSettingvalue)) {
            if (purchaseReportBean == null) {
                mMoneyTv.setText("--");
                mOrderTv.setText("--");
                mBuyTv.setText("--");
                mDiscountTv.setText("--");
            } else {
                showDataView(purchaseReportBean);
            }
        } else {
            mMoneyTv.setText("***");
            mOrderTv.setText("*");
            mBuyTv.setText("*");
            mDiscountTv.setText("***");
        }
    }

    private void jumpToSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mActivity, SettingActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Opens the feedback route through ARouter, passing "feedbackPage" in the bundle under
     * "router".
     */
    private void jumpToFeedBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("router", "feedbackPage");
        ARouterUtils.navigation("/activity/feedbackFlutter",bundle);
    }

    private void jumpToPrivilege() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mActivity, HomeMemberPrivilegeActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Opens CenterOrderListActivity in audit mode: the "extra_from_page" value marks the source
     * and orderState picks the tab (0 all, 1 waiting, 2 passed, 3 rejected, per the callers).
     */
    private void jumpToAduitOrder(int orderState) {
        if (PatchProxy.proxy(new Object[]{orderState}, this, changeQuickRedirect, false, 8586, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mActivity, CenterOrderListActivity.class);
        intent.putExtra("extra_from_page", "aduit");
        intent.putExtra("extra_order_state", orderState);
        mActivity.startActivity(intent);
    }

    /**
     * Same state codes as the audit screen, but the target activity depends on
     * isNewOrderSearchOpen as read in processLogic.
     */
    private void jumpToOrderActivity(int orderState) {
        if (PatchProxy.proxy(new Object[]{orderState}, this, changeQuickRedirect, false, 8587, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent;
        if(isNewOrderSearchOpen){
            intent=new Intent(mActivity, OrderListActivity.class);
        }else{
            intent = new Intent(mActivity, CenterOrderListActivity.class);
        }
        intent.putExtra("extra_order_state", orderState);
        mActivity.startActivity(intent);
    }

    private void jumpToRoleManage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mActivity, RoleManageActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Does nothing unless the fragment is attached, since building the extras calls
     * mActivity.getString. The URL goes into the "background" extra of WebViewActivity.
     */
    public void jumpToOrder(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8589, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isAdded()) {
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("background", url);
            intent.putExtra("extra_back", true);
            intent.putExtra("activityName", mActivity.getString(R.string.more_title));
            intent.putExtra("needNarrow", true);
            startActivity(intent);
        }
    }

    /**
     * Not guarded by PatchProxy; returns the host activity field from the base class.
     */
    @Override
    public Context getMyContext() {
        return mActivity;
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        if (PatchProxy.proxy(new Object[]{msg, cancelable}, this, changeQuickRedirect, false, 8590, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showProgressDialog(msg, cancelable);
    }

    @Override
    public void closePorgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeProgressDialog();
    }

    /**
     * Refreshes admin data on every resume and redraws company info from the fields cached in
     * processLogic, querying again only when one of them is empty.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        onResumeStatistics(isHidden());
        iMorePresenter.queryAdminAccount();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(companyName)) {
            refreshCompanyManageInfo(companyName, account);
        } else {
            iMorePresenter.queryManageCompanyInfo();
        }
    }

    /**
     * Stops a pull-to-refresh spinner still running when the fragment pauses.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        onPauseStatistics(isHidden());
    }

    /**
     * The presenter null check covers a destroy that happens before processLogic created it. The
     * unregister balances the register in processLogic.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (iMorePresenter != null) {
            iMorePresenter.recycleMessage();
        }
        EventBus.getDefault().unregister(MoreFragmentNew.this);
        super.onDestroy();
    }

    /**
     * With a network, re-queries admin data and the report for the range fixed in processLogic.
     * Without one, no request is sent, so the spinner is stopped here directly.
     */
    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtil.isNetworkConnected(mActivity)) {
            iMorePresenter.queryAdminAccount();
            iMorePresenter.getPurchaseView(beginTime, endTime, "", ORDER_CENTER_WEB_VALUE);
        } else {
            ToastUtils.show(mActivity, R.string.network_exception);
            stopRefresh();
        }
    }

    /**
     * Sends a local broadcast whose action string receivers must match exactly.
     */
    @Override
    public void logoutSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mLocalBroadcaseManager.sendBroadcast(new Intent("android.intent.action.proprietary.logou"));
    }

    /**
     * Rebuilds the grid from scratch, and onItemClick matches titles by text, so each string
     * resource must equal its case literal. Items are added in a fixed order guarded by permission
     * flags from Constants and switches in shared preferences. Example: with both purchase and
     * audit power, the data report and favorite items are left out and the after-sales item is
     * added.
     */
    @Override
    public void showRoleManageView(boolean isDeviceVisible) {
        if (PatchProxy.proxy(new Object[]{isDeviceVisible}, this, changeQuickRedirect, false, 8597, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first means repeated calls never stack duplicates; this also drops the quota
        // item that showMyQuotaView may have inserted at position 0.
        if (!moreItemBeanList.isEmpty()) {
            moreItemBeanList.clear();
            moreGridAdapter.notifyDataSetChanged();
        }
        if (isDeviceVisible) {
            moreItemBeanList.add(new MoreItemBean(context.getString(R.string.order_audit), R.drawable.icon_order_audit));
        }
        // The data report item needs the report flag and is skipped only when the user has both
        // purchase and audit power.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean(SpConstants.IS_PURCHASE_REPORT_FLAG, false)) {
            if (!Constants.PURCHASEPOWER || !Constants.HASADUITPOWER) {
                moreItemBeanList.add(new MoreItemBean(context.getString(R.string.data_report),R.drawable.icon_data_report));
            }
        }
        if (Constants.PURCHASEPOWER) {
            moreItemBeanList.add(new MoreItemBean(context.getString(R.string.invoice_redraw),R.drawable.icon_invoice_redraw));
        }
        if (!TextUtils.isEmpty(ZSGlobleData.getInstance().getmSharePref().getString("supplier_code",""))) {
            moreItemBeanList.add(new MoreItemBean(context.getString(R.string.order_bill),R.drawable.icon_order_bill));
        }
        if (!Constants.PURCHASEPOWER || !Constants.HASADUITPOWER) {
            moreItemBeanList.add(new MoreItemBean(context.getString(R.string.product_favorite),R.drawable.icon_product_favorite));
        }
        moreItemBeanList.add(new MoreItemBean(context.getString(R.string.batch_audit),R.drawable.icon_batch_audit));
        final boolean investmentUser = ZSGlobleData.getInstance().getmSharePref().getBoolean(SpConstants.SP_INVESTMENT_USER, false);
        final boolean oftenBuySwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("oftenBuySwitch", false);
        // Often-buy appears only with purchase power, the "oftenBuySwitch" preference on, and a
        // non-investment user.
        if (Constants.PURCHASEPOWER && oftenBuySwitch && !investmentUser) {
            moreItemBeanList.add(new MoreItemBean(context.getString(R.string.often_buy),R.drawable.icon_often_buy));
        }
        if (Constants.ROLEPOWER) {
            moreItemBeanList.add(new MoreItemBean(context.getString(R.string.role_manage),R.drawable.icon_role_config));
        }
        // Address management needs "address_flag" true and "sp_permanent_address_flag" false.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("address_flag", false)) {
            if (!ZSGlobleData.getInstance().getmSharePref().getBoolean("sp_permanent_address_flag", false)) {
                moreItemBeanList.add(new MoreItemBean(context.getString(R.string.address_manager),R.drawable.icon_address_manager));
            }
        }
        moreItemBeanList.add(new MoreItemBean(context.getString(R.string.phone_manager),R.drawable.icon_phone_manager));
        //退换售后
        if (Constants.PURCHASEPOWER && Constants.HASADUITPOWER) {
            moreItemBeanList.add(new MoreItemBean(context.getString(R.string.more_after_sales),R.drawable.icon_return));
        }
        moreItemBeanList.add(new MoreItemBean(context.getString(R.string.feed_back),R.drawable.icon_feedback));
        //客服热线
        moreItemBeanList.add(new MoreItemBean(context.getString(R.string.office_phone_num),R.drawable.icon_customer_service));
       //账号管理
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("accountManager", false)) {
            moreItemBeanList.add(new MoreItemBean(context.getString(R.string.account_manager_title),R.drawable.icon_account_manager));
        }
        //账号审批
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("newAddAccount", false)) {
            moreItemBeanList.add(new MoreItemBean(context.getString(R.string.account_audit),R.drawable.icon_add_account_audit));
        }
        //审核流程
        if ("1".equals(ZSGlobleData.getInstance().getmSharePref().getString("auditProcess", "0"))) {
            moreItemBeanList.add(new MoreItemBean(context.getString(R.string.audit_process),R.drawable.icon_audit_process));
        }
        //采购意向
        moreItemBeanList.add(new MoreItemBean("采购意向",R.drawable.create_wish));
        moreGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void showReportView(boolean show) {

    }
    @Override
    public void showOrderReview(boolean showOrderReview) {

    }
    @Override
    public void showOftenBuyView(boolean isPurchasePower) {

    }
    /**
     * The favorite count goes both to the favorites shortcut badge and to the grid adapter.
     */
    @Override
    public void setCollectNum(int collectNum) {
        if (PatchProxy.proxy(new Object[]{collectNum}, this, changeQuickRedirect, false, 8598, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        functionHolder.badgeView11.setBadgeNumber(collectNum);
        moreGridAdapter.setFavoriteNum(collectNum);
        moreGridAdapter.notifyDataSetChanged();
    }

    /**
     * Shows one of three shortcut rows by power: both powers show moreLlyt, purchase only shows
     * orderLlyt, audit only shows auditLlyt, and neither hides all three.
     */
    @Override
    public void showAduitView(boolean hasPurchasePower, boolean hasAduitPower) {
        if (PatchProxy.proxy(new Object[]{hasPurchasePower, hasAduitPower}, this, changeQuickRedirect, false, 8599, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hasPurchasePower && hasAduitPower) {
            moreLlyt.setVisibility(View.VISIBLE);
            auditLlyt.setVisibility(View.GONE);
            orderLlyt.setVisibility(View.GONE);
        } else {
            if (hasPurchasePower) {
                moreLlyt.setVisibility(View.GONE);
                auditLlyt.setVisibility(View.GONE);
                orderLlyt.setVisibility(View.VISIBLE);
            } else {
                if (hasAduitPower) {
                    auditLlyt.setVisibility(View.VISIBLE);
                    orderLlyt.setVisibility(View.GONE);
                    moreLlyt.setVisibility(View.GONE);
                } else {
                    auditLlyt.setVisibility(View.GONE);
                    orderLlyt.setVisibility(View.GONE);
                    moreLlyt.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void refreshHeadView(String avatarUrl){}

    @Override
    public void showAduitView(boolean show){}

    @Override
    public void showCollectionView(boolean show) {}

    @Override
    public void refreshOrderCountInfo(OrderCountBean orderCountBean){}

    /**
     * Shows a one-button dialog; confirming asks the presenter again for waiting audit orders with
     * "1", while dismissing via selectNo does nothing.
     */
    @Override
    public void showPromotDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 8600, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogManager.showOneButtonAlertMessageDialog(mActivity, msg, R.string.dialog_btn_for_know, new DialogManager.YesOrNoDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void selectYes() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8615, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                iMorePresenter.queryWaitAduitOrder("1");
            }

            @Override
            public void selectNo() {


            }
        });
    }

    @Override
    public void stopRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Treats the manager as absent when the name contains the hot-line title text (checked only
     * while attached) or when the name or phone is empty; then the hot-line number is stored and
     * the name view is cleared.
     */
    @Override
    public void refreshManageInfo(String name, String phone) {
        if (PatchProxy.proxy(new Object[]{name, phone}, this, changeQuickRedirect, false, 8602, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean hasError = isAdded() && name.contains(mActivity.getString(R.string.hot_title));
        if (hasError || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            this.manageTel = mActivity.getString(R.string.hot_phone_num);
            moreManagerNameTv.setText("");
        } else {
            this.manageTel = phone;
            moreManagerNameTv.setText(TextUtils.isEmpty(name) ? "" : name);
        }
    }

    /**
     * Null names become ""; names longer than 9 characters are cut to 9 plus "...", so a
     * 12-character name shows as 9 characters and "...". Names of 9 or fewer stay whole.
     */
    @Override
    public void refreshCompanyManageInfo(String name, String account) {
        if (PatchProxy.proxy(new Object[]{name, account}, this, changeQuickRedirect, false, 8603, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        name = TextUtils.isEmpty(name) ? "" : name;
        name = name.length() > 9 ? name.substring(0, 9) + "..." : name;
        moreCompanyInfoTv.setText(name);
        moreCompanyAccountTv.setText(TextUtils.isEmpty(account) ? "" : account);
    }

    /**
     * Both strings must parse as numbers, otherwise the panel is hidden and showMyQuotaView(false)
     * adds nothing. The label pair is chosen by account type: a client-number account without
     * admin power gets total/last labels and the grid quota item, every other case gets period
     * labels.
     */
    @Override
    public void showQuotaDataView(boolean isAsClientNumber, String totalStr, String lastStr) {
        if (PatchProxy.proxy(new Object[]{isAsClientNumber, totalStr, lastStr}, this, changeQuickRedirect, false, 8604, new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils.isDoubleOrFloat(totalStr) || !StringUtils.isDoubleOrFloat(lastStr)) {
            myFragmentQuotaViewLy.setVisibility(View.GONE);
            showMyQuotaView(false);
            return;
        }
        BigDecimal totalAmount = new BigDecimal(totalStr);
        BigDecimal lastAmount = new BigDecimal(lastStr);
        BigDecimal tenThousand = new BigDecimal("10000");
        // Values above 10000 are marked for ten-thousand display, with the same truncating
        // longValue check as the report card.
        boolean isTotalMax = totalAmount.subtract(tenThousand).longValue() > 0;
        boolean isLastMax = lastAmount.subtract(tenThousand).longValue() > 0;
        myFragmentQuotaViewLy.setVisibility(View.VISIBLE);
        myLastQuotaTipCkb.setEnabled(true);
        // Restores the eye icon and enables the toggle, undoing what showNoExtraQuotaView
        // disables.
        Drawable visableDrawable = ContextCompat.getDrawable(mActivity, R.drawable.data_view_visible);
        visableDrawable.setBounds(0, 0, visableDrawable.getIntrinsicWidth(), visableDrawable.getIntrinsicHeight());
        myLastQuotaTipCkb.setCompoundDrawables(null, null, visableDrawable, null);
        myTotalQuotaTv.setVisibility(View.VISIBLE);
        myLastQuotaTv.setVisibility(View.VISIBLE);
        myNoQuotaTv.setVisibility(View.GONE);
        myQuotaErrorTv.setVisibility(View.GONE);
        if (isAsClientNumber) {
            if (Constants.ADMINPOWER) {
                if (isAdded()) {
                    periosQuotaView(isTotalMax, isLastMax, R.string.more_period_quota_max, R.string.more_period_quota, R.string.more_last_period_quota_max, R.string.more_last_period_quota);
                }
                showMyQuotaView(false);
            } else {
                if (isAdded()) {
                    periosQuotaView(isTotalMax, isLastMax, R.string.more_total_quota_max, R.string.more_total_quota, R.string.more_last_quota_max, R.string.more_last_quota);
                }
                showMyQuotaView(true);
            }
        } else {
            if (isAdded()) {
                periosQuotaView(isTotalMax, isLastMax, R.string.more_period_quota_max, R.string.more_period_quota, R.string.more_last_period_quota_max, R.string.more_last_period_quota);
            }
            showMyQuotaView(false);
        }
        // Example: total "25000" becomes "2.50" and last "8000.5" stays as is; the resulting
        // strings are stored and showQuotaData applies the visibility switch.
        if (isTotalMax) {
            totalStr = totalAmount.divide(tenThousand).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        if (isLastMax) {
            lastStr = lastAmount.divide(tenThousand).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        this.totalAmount = totalStr;
        this.lastAmount = lastStr;
        showQuotaData();
    }

    /**
     * Picks the "_max" or plain label for each amount independently, using the resource ids the
     * caller passes; needs an attached activity for getString.
     */
    private void periosQuotaView(boolean isTotalMax, boolean isLastMax, int totalQuotaMaxId, int totalQuotaId, int lastQuotaMaxId, int lastQuotaId) {
        if (PatchProxy.proxy(new Object[]{new Byte(isTotalMax ? (byte) 1 : (byte) 0), new Byte(isLastMax ? (byte) 1 : (byte) 0), Integer.valueOf(totalQuotaMaxId), Integer.valueOf(totalQuotaId), Integer.valueOf(lastQuotaMaxId), Integer.valueOf(lastQuotaId)}, this, changeQuickRedirect, false, 8605, new Class[]{Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isTotalMax) {
            myTotalQuotaTipTv.setText(mActivity.getString(totalQuotaMaxId));
        } else {
            myTotalQuotaTipTv.setText(mActivity.getString(totalQuotaId));
        }
        if (isLastMax) {
            myLastQuotaTipCkb.setText(mActivity.getString(lastQuotaMaxId));
        } else {
            myLastQuotaTipCkb.setText(mActivity.getString(lastQuotaId));
        }
    }

    /**
     * A false argument changes nothing. Each true call inserts a new quota item at position 0
     * without checking for an earlier one.
     */
    @Override
    public void showMyQuotaView(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8606, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isVisible) {
            moreItemBeanList.add(0, new MoreItemBean(mActivity.getString(R.string.my_quta_amount),R.drawable.icon_my_amount));
            moreGridAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void showNoExtraQuotaView(String noExtraMsg) {}
    /**
     * When error is non-empty, myQuotaErrorTv shows error and myNoQuotaTv shows zsQuota. When error is empty,
     * myQuotaErrorTv keeps its current visibility.
     */
    @Override
    public void showNoExtraQuotaView(String zsQuota, String error) {
        if (PatchProxy.proxy(new Object[]{zsQuota, error}, this, changeQuickRedirect, false, 8607, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The amount numbers are hidden and the visibility toggle is disabled with its icon
        // removed, since there is nothing to mask.
        myFragmentQuotaViewLy.setVisibility(View.VISIBLE);
        myTotalQuotaTv.setVisibility(View.GONE);
        myLastQuotaTv.setVisibility(View.GONE);
        myLastQuotaTipCkb.setEnabled(false);
        myLastQuotaTipCkb.setCompoundDrawables(null, null, null, null);
        if (!TextUtils.isEmpty(error)) {
            myQuotaErrorTv.setText(error);
            myNoQuotaTv.setText(zsQuota);
            myQuotaErrorTv.setVisibility(View.VISIBLE);
            myNoQuotaTv.setVisibility(View.VISIBLE);
        } else {
            myNoQuotaTv.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one chip per function: more than four go into mRoleFlexLayout, four or fewer into
     * mFlexBoxLayout, and the chosen layout is cleared first. Chips are added to whichever layout
     * is currently visible. A null list leaves both layouts as they are before the fallback check.
     */
    @Override
    public void showRoleListView(List<FunctionBean> functionBeanList) {
        if (PatchProxy.proxy(new Object[]{functionBeanList}, this, changeQuickRedirect, false, 8608, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        String roleManagerEmployee = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_ACCOUNT_TYPE, "");
        if (functionBeanList != null) {
            if (functionBeanList.size() > 4) {
                mRoleFlexLayout.setVisibility(View.VISIBLE);
                mFlexBoxLayout.setVisibility(View.GONE);
                mRoleFlexLayout.removeAllViews();
            } else {
                mRoleFlexLayout.setVisibility(View.GONE);
                mFlexBoxLayout.setVisibility(View.VISIBLE);
                mFlexBoxLayout.removeAllViews();
            }
            for (int i = 0; i < functionBeanList.size(); i++) {
                TextView tvFlex = createNewFlexItemTextView(functionBeanList.get(i), i);
                if (tvFlex != null) {
                    if (mFlexBoxLayout.getVisibility()== View.VISIBLE) {
                        mFlexBoxLayout.addView(tvFlex);
                    }
                    if (mRoleFlexLayout.getVisibility()==View.VISIBLE) {
                        mRoleFlexLayout.addView(tvFlex);
                    }
                }
            }
        }
        // The fallback checks that mFlexBoxLayout is visible and has no chips. For account type
        // "1" it then shows a single role-manager chip, built from a copy of the list.
        if (mFlexBoxLayout != null) {
            if (mFlexBoxLayout.getVisibility() == View.VISIBLE && mFlexBoxLayout.getChildCount() == 0 && "1".equals(roleManagerEmployee)) {
                FunctionBean roleManageBean = new FunctionBean();
                roleManageBean.setFunctionName(BaseApplication.getInstance().getString(R.string.role_manager));
                // The list is copied before appending, so the caller's list is not changed.
                functionBeanList = functionBeanList == null ? new ArrayList<FunctionBean>() : new ArrayList<FunctionBean>(functionBeanList);
                functionBeanList.add(roleManageBean);
                TextView tvFlex = createNewFlexItemTextView(roleManageBean, 0);
                mFlexBoxLayout.addView(tvFlex);
            }
        }
    }

    /**
     * Returns null when the fragment is not attached. Only chips after the first get a 14 left
     * margin, so the first sits flush; sizes and padding are given in raw numbers.
     */
    private TextView createNewFlexItemTextView(FunctionBean functionBean, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{functionBean, Integer.valueOf(index)}, this, changeQuickRedirect, false, 8609, new Class[]{FunctionBean.class, Integer.TYPE}, TextView.class);
        if (proxyResult.isSupported) {
            return (TextView) proxyResult.result;
        } else if (mActivity == null || !isAdded()) {
            return null;
        } else {
            TextView flexItem = new TextView(this.mActivity);
            flexItem.setText(functionBean.getFunctionName());
            flexItem.setTextSize(9);
            flexItem.setPadding(11, 6, 11, 6);
            if (index > 0) {
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(14, 0, 0, 0);
                flexItem.setLayoutParams(params);
            }
            flexItem.setTextColor(ContextCompat.getColor(getMyContext(), R.color.zsapp_color_FFFFFF));
            flexItem.setBackgroundResource(R.drawable.flex_corner_bg);
            flexItem.setGravity(Gravity.CENTER);
            return flexItem;
        }
    }
    /**
     * Writes failPayNum to the same audit badges that refreshAduitCountInfo sets, so whichever
     * callback runs last decides what those two badges show.
     */
    @Override
    public void updateWaitAduitProductView(OrderBean waitOrderBean, int failPayNum) {
        if (PatchProxy.proxy(new Object[]{waitOrderBean, failPayNum}, this, changeQuickRedirect, false, 8610, new Class[]{OrderBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        functionHolder.badgeView5.setBadgeNumber(failPayNum);
        functionHolder.badgeView9.setBadgeNumber(failPayNum);
    }
    /**
     * Rejected count is derived as total audited minus successful, e.g. 10 audited with 7
     * successful gives 3. A missing bean or data resets all five audit badges to 0.
     */
    @Override
    public void refreshAduitCountInfo(ReviewDataBean reviewDataBean) {
        if (PatchProxy.proxy(new Object[]{reviewDataBean}, this, changeQuickRedirect, false, 8611, new Class[]{ReviewDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (reviewDataBean != null && reviewDataBean.getData() != null) {
            int waitAuditNum = reviewDataBean.getData().getTotalCount();
            int waitAuditCounts = reviewDataBean.getWaitAuditCounts(); //待审批
            int hasAuditCounts = reviewDataBean.getTotalAuditCounts(); //我已审批
            int failedNUm = hasAuditCounts-reviewDataBean.getSuccessAuditCounts(); //拒绝
            functionHolder.badgeView5.setBadgeNumber(waitAuditCounts);
            functionHolder.badgeView6.setBadgeNumber(hasAuditCounts);
            functionHolder.badgeView7.setBadgeNumber(failedNUm);
            functionHolder.badgeView8.setBadgeNumber(waitAuditNum);
            functionHolder.badgeView9.setBadgeNumber(waitAuditCounts);
        } else {
            functionHolder.badgeView5.setBadgeNumber(0);
            functionHolder.badgeView6.setBadgeNumber(0);
            functionHolder.badgeView7.setBadgeNumber(0);
            functionHolder.badgeView8.setBadgeNumber(0);
            functionHolder.badgeView9.setBadgeNumber(0);
        }
    }

    /**
     * Returns 0 for text StringUtils.isNumber rejects; when Integer.valueOf throws, for example on
     * a value beyond int range, the exception is recorded and 0 is returned. Example: "12" gives
     * 12, "abc" gives 0.
     */
    private int getIntNum(String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 8612, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            int number = 0;
            try {
                if (StringUtils.isNumber(text)) {
                    number = Integer.valueOf(text);
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
            return number;
        }
    }

    /**
     * Dispatches by the displayed title text, so a title built from a resource whose text differs
     * from the case literal does nothing. Some cases skip the click logging.
     */
    @Override
    public void onItemClick(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 8613, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (title) {
            case "代客下单":
                ARouterUtils.navigation("/activity/batchAudit");
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "1");
                break;
            case "我的账单":
                Intent bill = new Intent(mActivity, MyBillActivity.class);
                mActivity.startActivity(bill);
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "6");
                break;
            case "数据报表":
                startActivity(new Intent(mActivity, PurchaseReportActivity.class));
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "2");
                break;
            case "发票补开":
                Intent invoice = new Intent(mActivity, InvoiceCenterActivity.class);
                mActivity.startActivity(invoice);
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "3");
                break;
            case "角色管理":
                jumpToRoleManage();
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "4");
                break;
            case "我的额度":
                Intent intentQuota = new Intent(mActivity, MyQuotaListActivity.class);
                // Passes the scaled display strings from showQuotaDataView, not the raw amounts.
                intentQuota.putExtra("totalAmount", totalAmount);
                intentQuota.putExtra("lastAmount", lastAmount);
                startActivity(intentQuota);
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "5");
                break;
            case "常购订单":
                ARouterUtils.navigation("/activity/oftenBuy");
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "9");
                break;
            case "商品收藏":
                startActivity(new Intent(getMyContext(), FavoriteActivity.class));
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "8");
                break;
            case "账号管理":
                ARouterUtils.navigation("/activity/accountManager");
                break;
            case "新增账号审批":
                ARouterUtils.navigation("/activity/accountAudit");
                break;
            case "手机管理":
                ARouterUtils.navigation("/activity/auditLinkPhoneManage");
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "11");
                break;
            case "审核流程":
                ARouterUtils.navigation("/activity/auditProcessConfirm");
                break;
            case "地址管理":
                Intent address = new Intent(mActivity, AddressActivity.class);
                mActivity.startActivity(address);
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "10");
                break;
            case "意见反馈":
                jumpToFeedBack();
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "12");
                break;
            case "客户服务":
                if (isAdded()) {
                    // Only runs while attached because the hot-line number is read from mActivity.
                    showCallPhoneDialog(mActivity.getString(R.string.hot_phone_num));
                }
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "13");
                break;
            case "退换售后":
                final String returnUrl = SuningUrl.getInstance().mPersonalWaitRepairUrl + "?srcFlag=ZQDD";
                jumpToOrder(returnUrl);
                break;
            case "订单审查":
                Intent orderReview = new Intent(mActivity, OrderReviewActivity.class);
                mActivity.startActivity(orderReview);
                CommonUtils.setComClick("Aph8NGaAAa", "2tiwxg4", "14");
                break;
            case "采购意向":
                ARouterUtils.navigation("/activity/wishList");
                break;
        }
    }

    /**
     * Delivered on the main thread by EventBus while registered (processLogic through onDestroy);
     * any non-null event triggers a fresh marker count query that returns through showMarkerNum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMarkerNum(RefreshStateEvent refreshStateEvent) {
        if (PatchProxy.proxy(new Object[]{refreshStateEvent}, this, changeQuickRedirect, false, 8614, new Class[]{RefreshStateEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (refreshStateEvent != null) {
            iMorePresenter.queryMarkerNum();
        }
    }

    /**
     * Groups the order and audit shortcut views with their badges. Badges 1 to 3 sit on the order
     * status tabs, 5 to 8 on the audit status tabs, 9 on the audit shortcut, 10 on the orders
     * shortcut and 11 on favorites.
     */
    class MoreFunctionHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView myFragmentAllOrdersRy;
        private TextView waitReviewIcon;
        private TextView waitPayIcon;
        private TextView waitGetIcon;
        private TextView waitRepairIcon;
        private TextView aduitTv, ordersTv, favorTv, oftenBuyTv;
        private TextView moreWaitReviewTv;
        private TextView moreHasPassedTv;
        private TextView moreHasRejectTv;
        private TextView moreAllOrdersTv;
        private QBadgeView badgeView1;
        private QBadgeView badgeView2;
        private QBadgeView badgeView3;
        private QBadgeView badgeView5;
        private QBadgeView badgeView6;
        private QBadgeView badgeView7;
        private QBadgeView badgeView8;
        private QBadgeView badgeView9;
        private QBadgeView badgeView10;
        private QBadgeView badgeView11;

        /**
         * Reads views from the outer moreView, so it must be called after loadViewLayout. Each
         * badge is created with mActivity and bound to its target view.
         */
        public void findViewByIds() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8616, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            waitReviewIcon = (TextView) moreView.findViewById(R.id.waitReview);
            waitPayIcon = (TextView) moreView.findViewById(R.id.waitPay);
            waitGetIcon = (TextView) moreView.findViewById(R.id.waitGet);
            waitRepairIcon = (TextView) moreView.findViewById(R.id.waitRepair);
            myFragmentAllOrdersRy = (TextView) moreView.findViewById(R.id.myFragment_allOrders);
            moreWaitReviewTv = (TextView) moreView.findViewById(R.id.more_waitReview_tv);
            moreHasPassedTv = (TextView) moreView.findViewById(R.id.more_has_passed_tv);
            moreHasRejectTv = (TextView) moreView.findViewById(R.id.more_has_reject_tv);
            moreAllOrdersTv = (TextView) moreView.findViewById(R.id.more_all_orders_tv);
            aduitTv = (TextView) moreView.findViewById(R.id.aduit_tv);
            ordersTv = (TextView) moreView.findViewById(R.id.order_tv);
            favorTv = (TextView) moreView.findViewById(R.id.favor_tv);
            oftenBuyTv = (TextView) moreView.findViewById(R.id.report_tv);
            badgeView1 = new QBadgeView(mActivity);
            badgeView2 = new QBadgeView(mActivity);
            badgeView3 = new QBadgeView(mActivity);
            badgeView5 = new QBadgeView(mActivity);
            badgeView6 = new QBadgeView(mActivity);
            badgeView7 = new QBadgeView(mActivity);
            badgeView8 = new QBadgeView(mActivity);
            badgeView9 = new QBadgeView(mActivity);
            badgeView10 = new QBadgeView(mActivity);
            badgeView11 = new QBadgeView(mActivity);
            initBadgeView(badgeView1, waitReviewIcon);
            initBadgeView(badgeView2, waitPayIcon);
            initBadgeView(badgeView3, waitGetIcon);
            initBadgeView(badgeView5, moreWaitReviewTv);
            initBadgeView(badgeView6, moreHasPassedTv);
            initBadgeView(badgeView7, moreHasRejectTv);
            initBadgeView(badgeView8, moreAllOrdersTv);
            initBadgeView(badgeView9, aduitTv);
            initBadgeView(badgeView10, ordersTv);
            initBadgeView(badgeView11, favorTv);
        }

        /**
         * Applies the shared badge style and binds the badge to its target. The text color reads
         * the outer context field set in onAttach, so the fragment must be attached first.
         */
        private void initBadgeView(QBadgeView badgeView, View targetView) {
            if (PatchProxy.proxy(new Object[]{badgeView, targetView}, this, changeQuickRedirect, false, 8617, new Class[]{QBadgeView.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            badgeView.setBadgeBackgroundColor(ContextCompat.getColor(mActivity, R.color.zsapp_color_EC1C1C))
                    .setBadgeTextColor(ContextCompat.getColor(context, R.color.zsapp_color_FFFFFF))
                    .setBadgeTextSize(8, true)
                    .setBadgePadding(4, true)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setShowShadow(false)
                    .setGravityOffset(2.5f, 2.5f, true)
                    .bindTarget(targetView);
        }
    }

}
