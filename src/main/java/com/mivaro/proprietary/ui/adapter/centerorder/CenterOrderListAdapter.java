/*
 * Binds a RecyclerView of orders, picking for each position a one-product row, a multi-product row
 * or a footer, and filling each row's status text, shop label, thumbnails, checkboxes and action
 * buttons from an OrderBean and the page type string. An ICenterPresenter given through
 * setiCenterPresenter sets the bean's button flags, supplies status texts and carries out every
 * network action; the adapter reads those flags and forwards clicks. Button taps go through the
 * inner ActionListener, which keeps the bound bean and opens dialogs, web pages or activities. The
 * order list, page type and presenter must be set before the first bind, and recycle() drops them
 * when the screen goes away.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavex.net.cn.common.SpConstants;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.holder.EmptyViewHolder;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.model.order.UploadFileDto;
import com.mivaro.proprietary.common.model.product.CharactorItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.LogisticsDetailActivity;
import com.mivaro.proprietary.ui.centerorder.OrderDetailAuditActivity;
import com.mivaro.proprietary.ui.centerorder.event.AuditMessageEvent;
import com.mivaro.proprietary.ui.centerorder.presenter.ICenterPresenter;
import com.mivaro.proprietary.ui.evaluatewait.EvaluateWaitActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单中心列表适配器
 */
public class CenterOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an Activity context: it starts activities, shows dialogs and popups, and is tested
     * against CenterOrderListActivity to tag image loads. recycle() sets it to null, so nothing
     * may bind or click after that.
     */
    private Context mContext;
    /**
     * The caller's own list reference, not a copy. setmOrderBeanList stores it, refreshOrderList
     * removes from it, the checkbox handlers count selections across it, and getItemViewType
     * writes item lists back into its beans.
     */
    private List<OrderBean> mOrderBeanList;
    private LayoutInflater mInflater;
    /**
     * Supplies button flags and status texts during bind and performs every network action started
     * from a row, so it must be set before the first bind.
     */
    private ICenterPresenter iCenterPresenter;
    /**
     * Written on every bind from the first product's type and read later in the same bind to label
     * the logistics button. Between binds it holds the value of whichever row was bound last.
     */
    private boolean service;
    /**
     * Only used on pages 3 and 6, where onBindViewHolder then switches on the bean's merge
     * checkbox flag.
     */
    private boolean selectCheckBoxShow;// 是否显示多选的checkbox
    /**
     * Holds the type last computed by getItemViewType. Each call overwrites it, and it is only
     * returned from there.
     */
    private int viewType;

    /**
     * When true, getItemCount adds one position past the orders, and getItemViewType maps that
     * position to the footer type 2.
     */
    private boolean addFooter;

    /**
     * 设置是否增加底部
     */
    public void setAddFooter(boolean addFooter) {
        // Call this before binding, or follow it with a data set change, because getItemCount and
        // the footer check in onBindViewHolder both read the flag.
        this.addFooter = addFooter;
    }

    /**
     * A numeric string that selects behaviour. "-1" is the page the code calls taken-buy, "1" is
     * the all-orders page, and any value above 4 is an audit page. The bind methods parse it with
     * Integer.valueOf, so it must hold an integer before any row is bound.
     */
    private String pageType;
    private String netErrorMsg;// 网络提示
    private String noOrderDataMsg;// 暂无订单提示语
    private String noAduitDataMsg;// 暂无待审核提示语

    /**
     * The three account values below are read from shared preferences once in the constructor. A
     * later change to those preferences is not seen until a new adapter is built.
     */
    private boolean isRailUser; // 留资客户
    private boolean isBgy;
    private String mUserType; // 工会多账户类型（1：工会总账户）

    /**
     * Click-tracking keys passed to setPitEvent. Each key maps to an event code that depends on
     * the page type, and a key with no mapping for the current page reports nothing.
     */
    private static final int PIT_GO_TO_DETAIL = 111;// 查看订单详情
    private static final int PIT_BUY_AGAIN = 112;// 再次购买
    private static final int PIT_GO_TO_PAY = 113;// 去付款
    private static final int PIT_DELIVER_DETAIL = 114;// 查看物流详情
    private static final int PIT_DELIVER_BACK = 115;// 退货
    private static final int PIT_CANCEL_ORDER = 116;// 撤销订单
    private static final int PIT_CONFIRM_CANCEL = 117;// 取消确认订单
    private static final int PIT_CANCEL_CANCEL = 118;// 取消撤单
    private static final int PIT_CONFIRM_DELIVER = 119;// 确认收货
    private static final int PIT_CONFIRM_CONFIRM = 120;// 确认收货确认
    private static final int PIT_CANCEL_CONFIRM = 121;// 撤消订单确认
    private static final int PIT_ADUIT_PROCESS = 122;// 审核进度
    private static final int PIT_ADUIT_PASS = 123;// 审核通过页面
    private static final int PIT_ADUIT_NOT_PASS = 124;// 审核驳回

    /**
     * Caches the inflater, the three prompt strings and the preference flags. The order list, page
     * type and presenter arrive afterwards through their setters.
     */
    public CenterOrderListAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        netErrorMsg = mContext.getString(R.string.network_message);
        noOrderDataMsg = mContext.getString(R.string.all_order_no_data);
        noAduitDataMsg = mContext.getString(R.string.wait_aduit_no_data);
        //判断是不是留资客户
        isRailUser = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);
        isBgy = ZSGlobleData.getInstance().mSharePref.getBoolean("is_bgy", false);
        mUserType = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_USER_TYPE, "");
    }

    /**
     * Type 0 inflates the single-product row, type 1 the multi-product row and type 2 the bottom
     * footer, matching the values getItemViewType returns.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new SingleOrderHolder(inflateView(viewGroup, R.layout.adapter_order_item));
                break;
            case 1:
                holder = new MoreOrderHolder(inflateView(viewGroup, R.layout.adapter_more_order_item));
                break;
            case 2:
                holder = new FooterOrderHolder(inflateView(viewGroup, R.layout.home_bottom_layout));
                break;
            default:
                holder = new EmptyViewHolder(inflateView(viewGroup, R.layout.layout_template_empty_view));
        }
        return holder;
    }

    /**
     * Inflates with attachToRoot false, so RecyclerView attaches the row itself while the parent's
     * layout params still apply.
     */
    private View inflateView(ViewGroup viewGroup, int reLayout) {
        return mInflater.inflate(reLayout, viewGroup, false);
    }

    /**
     * Binds real order positions only. The footer position, a null or empty list and null beans
     * leave the holder untouched. Each bound row's order number view opens a popup showing that
     * order's gc order number when tapped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        OrderBean finalOrderBean;
        // With a footer, the last position equals the list size, so it has to be excluded before
        // get(position) is called below.
        boolean isFooter = addFooter && position == mOrderBeanList.size();
        if (mOrderBeanList != null && !mOrderBeanList.isEmpty() && !isFooter && mOrderBeanList.get(position) != null) {
            // Pages 5 to 8 are audit pages, and their rows hand a countdown TextView to EventBus
            // subscribers. Keeping these holders out of the recycle pool stops a TextView posted
            // for one order from being rebound to another order.
            if ("6".equals(pageType) || "5".equals(pageType) || "7".equals(pageType) || "8".equals(pageType)) {
                viewHolder.setIsRecyclable(false);
            }
            finalOrderBean = mOrderBeanList.get(position);
            // Page 6 rows keep the flags already on the bean. Every other page lets the presenter
            // recompute the button flags from the pay way, and the bean it returns is the one
            // bound from here on.
            if (!"6".equals(pageType)) {
                finalOrderBean = iCenterPresenter.showOrderStateButton(finalOrderBean.getPayWay(), finalOrderBean, pageType);
            }
            final boolean isShow; // 显示多选
            // Merge checkboxes apply only on pages 3 and 6, and only while the owner has enabled
            // selection mode through setSelectCheckBoxShow.
            if (!TextUtils.isEmpty(pageType) && ("3".equals(pageType) || "6".equals(pageType)) && isSelectCheckBoxShow()) {
                isShow = true;
            } else {
                isShow = false;
            }

            if (viewHolder instanceof SingleOrderHolder && finalOrderBean != null) {
                SingleOrderHolder singleOrderHolder = ((SingleOrderHolder) viewHolder);
                // The flag is set on the bean, not the view, and nothing in this adapter clears
                // it. Once selection mode has marked a bean, that bean keeps its checkbox flag on
                // later binds.
                if (isShow) {// 多选的合并订单
                    finalOrderBean.setWaitWayCbShow(true);
                }
                setSingleProductData(singleOrderHolder.singleHolder, finalOrderBean, position);
                // Captured for each bind so the popup shows this row's own order number, since the
                // listener is replaced whenever the holder is rebound.
                final String orderNo = finalOrderBean.getGcOrderNo();
                singleOrderHolder.singleHolder.numberTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showOrderPopWindow(singleOrderHolder.singleHolder.numberTv, orderNo);
                    }
                });

            } else if (viewHolder instanceof MoreOrderHolder && finalOrderBean != null) {
                // The multi-product row follows the same path, with its own holder fields and its
                // own order number view for the popup.
                final MoreOrderHolder moreOrderHolder = ((MoreOrderHolder) viewHolder);
                if (isShow) {
                    finalOrderBean.setWaitWayCbShow(true);
                }
                setMoreProductsData(moreOrderHolder.moreProductHolder, finalOrderBean, position);
                final String orderNo = finalOrderBean.getGcOrderNo();
                moreOrderHolder.moreProductHolder.moreNumberTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showOrderPopWindow(moreOrderHolder.moreProductHolder.moreNumberTv, orderNo);
                    }
                });
            }
        }

    }


    // ---- 单个商品条目的布局 begin----
    private void setSingleProductData(final SingleOrderHolder.OrderHolder singleHolder, final OrderBean finalOrderBean, final int position) {
        // Fills a one-product row from the bean and its first item. It also writes the shop code
        // and Cshop flag back into the bean, because ActionListener later reads them for return
        // URLs and confirm paths. It returns without touching any view when the bean has no items.
        if (finalOrderBean == null || finalOrderBean.getOrderItemList() == null || finalOrderBean.getOrderItemList().isEmpty()) {
            return;
        }
        // A located order is drawn at 70% opacity. The else branch restores full opacity because
        // holders are reused across orders.
        if (finalOrderBean.isLocated()) {// 被定位到
            singleHolder.linearLayout.setAlpha(0.7f);
        } else {
            singleHolder.linearLayout.setAlpha(1f);
        }
        // The material code line shows only when the generate-buy flag is not "1" and the first
        // item has a code. The literal text "null" in any case counts as missing, so a code of
        // "NULL" hides the line.
        if (!"1".equals(finalOrderBean.getIsGenerateBuy())) {
            String materialCode = finalOrderBean.getOrderItemList().get(0).getMaterialCode();
            if ("null".equalsIgnoreCase(materialCode) || TextUtils.isEmpty(materialCode)) {
                singleHolder.wuliaoTv.setVisibility(View.GONE);
            } else {
                singleHolder.wuliaoTv.setVisibility(View.VISIBLE);
                singleHolder.wuliaoTv.setText(BaseApplication.getInstance().getString(R.string.material_code_title_2) + materialCode);
            }
        } else {
            singleHolder.wuliaoTv.setVisibility(View.GONE);
        }
        // Help-buy needs purchase method "2" and is forced off on the taken-buy page "-1". For
        // example, method "2" on page "3" shows the help-buy flag and later hides the confirm
        // button. On page "-1" it shows nothing and leaves confirm alone.
        boolean isTakenBuy = "-1".equals(pageType);
        boolean isHelpBuy = "2".equals(finalOrderBean.getPurchaseMethod());
        isHelpBuy = !isTakenBuy ? isHelpBuy : false;
        final boolean isShowFlag = isHelpBuy && !isTakenBuy;
        if (isShowFlag) {
            singleHolder.helpBuyFlagTv.setVisibility(View.VISIBLE);
        } else {
            singleHolder.helpBuyFlagTv.setVisibility(View.GONE);
        }
        List<OrderProductBean> itemList = finalOrderBean.getOrderItemList();
        final OrderProductBean orderProductBean = itemList.get(0);
        final String shopId = orderProductBean.getSupplierCode();

        String gcOrderNo = finalOrderBean.getGcOrderNo();
        finalOrderBean.setShopCode(shopId);

        // A supplier code that starts with "007" marks a Cshop order, and an empty code never
        // does. The flag is stored on the bean because ActionListener picks its return, confirm
        // and exchange paths from it.
        boolean isCshop = TextUtils.isEmpty(shopId) || !shopId.startsWith("007") ? false : true;
        finalOrderBean.setCshop(isCshop);

        String pageOrderStatus = finalOrderBean.getPageOrderStatus();
        String status = finalOrderBean.getStatus();
        // Only the first item's commodity type decides this; see isBooleanService.
        service = isBooleanService(itemList);

        String priceStr = orderProductBean.getUnitPrice();
        String amountStr = finalOrderBean.getTotalPrice();
        String itemTotal = finalOrderBean.getTotalMoney();
        int num = orderProductBean.getQuantiy();

        String productNameStr = orderProductBean.getCommdtyName();

        String productCode = orderProductBean.getCommdtyCode();

        // Despite its name, auditTime holds the audit remark text, which is shown further down in
        // the remark block.
        String auditTime = finalOrderBean.getAuditRemark();
        String aduitOutTime = finalOrderBean.getExpireTime();
        String payWay = finalOrderBean.getPayWay();
        List<CharactorItemDto> charactorList = orderProductBean.getCharactorList();
        // Joins each named characteristic as "name:value " with a trailing space. Entries whose
        // name is empty or the literal "null" are skipped. For example, color=red and size=L give
        // "color:red size:L ".
        if (charactorList != null && !charactorList.isEmpty()) {
            StringBuilder sbChar = new StringBuilder();
            int size = charactorList.size();
            for (int m = 0; m < size; m++) {
                String charactorName = charactorList.get(m).getCharactorName();
                String charactorValue = charactorList.get(m).getCharactorValue();
                if (TextUtils.isEmpty(charactorName) || "null".equalsIgnoreCase(charactorName)) {
                    continue;
                }
                sbChar.append(charactorName);
                sbChar.append(":");
                sbChar.append(charactorValue);
                sbChar.append(" ");
            }
            singleHolder.charTv.setVisibility(View.VISIBLE);
            singleHolder.charTv.setText(sbChar.toString());
        } else {
            singleHolder.charTv.setText("");
            singleHolder.charTv.setVisibility(View.GONE);
        }

        // 订单状态
        String orderState = "";
        // Integer.valueOf throws NumberFormatException unless pageType is an integer string, so
        // setPageType must be given a numeric value before rows are bound.
        int pageType_int = Integer.valueOf(pageType).intValue();
        // Audit pages take the state text from the review status, with status parsed as an
        // integer, so status must be numeric on those pages.
        if (pageType_int > 4) { // 审核类页面按审核状态显示
            orderState = iCenterPresenter.getReviewStatus(Integer.valueOf(status));
            long aduitRemnantTime = DateUtils.getBetweenTime(aduitOutTime);
            // The countdown shows only while the expiry time is still ahead, the status is "0" or
            // "1", the audit status is "1" and the order is not abandoned. Failing any one of
            // these falls through to the unlock text or hides the line.
            boolean isShowAduit = DateUtils.getBetweenTime(aduitOutTime) > 0 && ("0".equals(status) || "1".equals(status)) ? true : false;
            boolean isStatusAduit = !"1".equals(finalOrderBean.getAbandoned()) ? true : false;
            isShowAduit = isShowAduit && "1".equals(finalOrderBean.getAuditStatus()) && isStatusAduit ? true : false;
            if (isShowAduit) {
                singleHolder.aduitTimeTxt.setVisibility(View.VISIBLE);
                // The starting text is formatted from the remaining time. The TextView and the
                // bean then travel in the event, marked as an addition, to whichever EventBus
                // subscriber keeps the text current.
                singleHolder.aduitTimeTxt.setText(DateUtils.formateLastTime(aduitRemnantTime));
                AuditMessageEvent aduitMessageEvent = new AuditMessageEvent();
                aduitMessageEvent.setOrderBean(finalOrderBean);
                aduitMessageEvent.setTextView(singleHolder.aduitTimeTxt);
                aduitMessageEvent.setAdd(true);
                EventBus.getDefault().post(aduitMessageEvent);
            } else if (finalOrderBean.isCheckBtnIsShow()) {
                // Removes any compound drawable that a previous bind left on this reused TextView
                // before the unlock text is shown.
                singleHolder.aduitTimeTxt.setCompoundDrawables(null, null, null, null);
                singleHolder.aduitTimeTxt.setText(R.string.kucun_jiesuo);
                singleHolder.aduitTimeTxt.setVisibility(View.VISIBLE);
            } else {
                singleHolder.aduitTimeTxt.setVisibility(View.GONE);
            }
        } else {
            singleHolder.aduitTimeTxt.setVisibility(View.GONE);
            // Non-audit pages use the first rule that matches. Page status "5" with status "4"
            // gives audit-not-passed. Status and pay way both "12" give the remit prompt. Any
            // other non-empty page status goes to the presenter, and an empty page status gives
            // the waiting text.
            if (!TextUtils.isEmpty(pageOrderStatus) && pageOrderStatus.equals("5") && status.equals("4")) {
                orderState = mContext.getString(R.string.order_audit_not_through);// 订单审核不通过
            } else if ("12".equals(status) && "12".equals(payWay)) {
                orderState = mContext.getString(R.string.order_payment_need_remit); // 待汇款
            } else if (!TextUtils.isEmpty(pageOrderStatus)) {
                // The presenter receives the page status as an int together with the service flag
                // computed above. A page status that is not a number throws here.
                orderState = iCenterPresenter.getStatus(Integer.valueOf(pageOrderStatus), service);
            } else if (TextUtils.isEmpty(pageOrderStatus)) {
                orderState = mContext.getString(R.string.wait_for_deal);
            } else {
                orderState = mContext.getString(R.string.wait_for_aduit);
            }
        }
        // Three checkbox modes are tried in order. First, a live checkbox for orders that can be
        // paid together or audited in a batch. Second, a greyed checkbox that only shows a toast,
        // for pay ways that cannot be merged. Third, on page "1" for isBgy accounts, a live
        // checkbox capped at ten selections.
        final boolean payCheckboxShow = finalOrderBean.isWaitWayCbShow();
        // Compares against the localized waiting-for-audit string, so it matches only when
        // orderState came from that same resource in the branches above.
        final boolean aduitCheckboxShow = finalOrderBean.isCheckBtnIsShow() && orderState.equals(mContext.getString(R.string.wait_for_aduit));
        // Pay ways "01" and "12" are the only ones the live merge checkbox accepts on page status
        // "2"; any other pay way gets the greyed checkbox.
        final boolean serviceRemitPay = "01".equals(payWay) || "12".equals(payWay) ? true : false;
        if (payCheckboxShow
                && (("2".equals(pageOrderStatus) && serviceRemitPay) || aduitCheckboxShow)) {// 可合并支付或批量审核的订单显示勾选框
            singleHolder.singlePayCheckBox.setVisibility(View.VISIBLE);
            boolean isSelect = finalOrderBean.isSelect();
            singleHolder.singlePayCheckBox.setChecked(isSelect);
            singleHolder.singlePayCheckBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggles the bean first, so hasTotalPaySelect sees the new state when it
                    // scans the whole list to enable or disable the total pay button. The item
                    // listener then receives this row's position and the new selection.
                    finalOrderBean.setSelect(!finalOrderBean.isSelect());
                    singleHolder.singlePayCheckBox.setChecked(finalOrderBean.isSelect());
                    boolean isTotalPayShow = iCenterPresenter.hasTotalPaySelect(mOrderBeanList, pageType_int);
                    if (isTotalPayShow) {
                        iCenterPresenter.showTotalPayBtnEnabled(true);
                    } else {
                        iCenterPresenter.showTotalPayBtnEnabled(false);
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position, finalOrderBean.isSelect());
                    }
                }
            });
        } else if (!serviceRemitPay && payCheckboxShow && "2".equals(pageOrderStatus)) { // 不支持合并支付的支付方式
            singleHolder.singlePayCheckBox.setVisibility(View.VISIBLE);
            singleHolder.singlePayCheckBox.setBackgroundResource(R.drawable.check_grey);
            final String payMethodName = !TextUtils.isEmpty(finalOrderBean.getPayMethodName()) ? finalOrderBean.getPayMethodName() : "";
            singleHolder.singlePayCheckBox.setOnClickListener(new View.OnClickListener() {
                // The tip is formatted once, when the listener is created. It uses an empty name
                // when the bean has no pay method name.
                private String payMethodNameTip = String.format(mContext.getString(R.string.cb_paymethod_not_support_tip), payMethodName);

                @Override
                public void onClick(View v) {
                    ToastUtils.show(mContext, payMethodNameTip);
                }
            });

        } else if ("1".equals(pageType) && isBgy) { // 全部订单页批量勾选
            singleHolder.singlePayCheckBox.setVisibility(View.VISIBLE);
            boolean isSelect = finalOrderBean.isSelect();
            singleHolder.singlePayCheckBox.setChecked(isSelect);
            singleHolder.singlePayCheckBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Counts selections across the whole list after the toggle, so the cap covers
                    // every order, not only visible rows. With ten orders already ticked, ticking
                    // an eleventh gives a count of 11, which unticks it again and shows the limit
                    // toast.
                    if (mOrderBeanList == null || mOrderBeanList.isEmpty()) {
                        return;
                    }
                    finalOrderBean.setSelect(!finalOrderBean.isSelect());
                    int size = mOrderBeanList.size();
                    int selectNum = 0;
                    for (int i = 0; i < size; i++) {
                        if (mOrderBeanList.get(i).isSelect()) {
                            selectNum++;
                        }
                    }
                    if (selectNum > 10) {
                        singleHolder.singlePayCheckBox.setChecked(false);
                        finalOrderBean.setSelect(false);
                        ToastUtils.show(mContext, R.string.center_order_share_num_out);
                    } else {
                        singleHolder.singlePayCheckBox.setChecked(finalOrderBean.isSelect());
                    }
                }
            });

        } else {
            singleHolder.singlePayCheckBox.setVisibility(View.GONE);
        }

        // 商品类型：01、02：电子卡，03、04：实体卡
        String cmmdtyFlag = finalOrderBean.getOrderItemList().get(0).getCmmdtyFlag();
        boolean isElectronic;// 电子卡标识
        if (TextUtils.isEmpty(cmmdtyFlag) || (!"01".equals(cmmdtyFlag) && !"02".equals(cmmdtyFlag))) {
            isElectronic = false;
        } else {
            isElectronic = true;
        }
        boolean isPhysical;// 实体卡标识
        if (TextUtils.isEmpty(cmmdtyFlag) || (!"03".equals(cmmdtyFlag) && !"04".equals(cmmdtyFlag))) {
            isPhysical = false;
        } else {
            isPhysical = true;
        }

        // Shop label precedence: the Cshop name, which taps through to its shop page, then the
        // electronic card label, then the physical card label, then the self-support label. Every
        // branch sets both name views because holders are reused.
        if (isCshop) {
            singleHolder.shopNameTv.setVisibility(View.GONE);
            final String shopName = orderProductBean.getSupplierName();
            singleHolder.shopNameTv.setVisibility(View.GONE);
            singleHolder.cShopNameTv.setVisibility(View.VISIBLE);
            singleHolder.cShopNameTv.setText(!TextUtils.isEmpty(shopName) ? shopName : "");
            singleHolder.cShopNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToShop(shopName, shopId);
                }
            });

        } else if (isElectronic) {// 电子卡标识
            singleHolder.shopNameTv.setVisibility(View.VISIBLE);
            singleHolder.shopNameTv.setText(mContext.getText(R.string.suning_card_electronic));
            singleHolder.cShopNameTv.setVisibility(View.GONE);
        } else if (isPhysical) {// 实体卡标识
            singleHolder.shopNameTv.setVisibility(View.VISIBLE);
            singleHolder.shopNameTv.setText(mContext.getText(R.string.suning_card_physical));
            singleHolder.cShopNameTv.setVisibility(View.GONE);
        } else {
            singleHolder.shopNameTv.setVisibility(View.VISIBLE);
            singleHolder.shopNameTv.setText(mContext.getText(R.string.suning_self_support));
            singleHolder.cShopNameTv.setVisibility(View.GONE);
        }

        // The remark block shows only when the audit remark is non-empty.
        if (!TextUtils.isEmpty(auditTime)) {
            singleHolder.aduitRemarkLy.setVisibility(View.VISIBLE);
            singleHolder.aduitRemarkTxt.setText(auditTime);
        } else {
            singleHolder.aduitRemarkLy.setVisibility(View.GONE);
        }
        // Only the first uploaded file is considered for the name, path and icon below.
        String fileName = null;
        String filePath = null;
        List<UploadFileDto> uploadFiles = finalOrderBean.getUploadFiles();
        if (uploadFiles != null && !uploadFiles.isEmpty()) {
            fileName = uploadFiles.get(0).getFileName();
            filePath = uploadFiles.get(0).getFilePath();
        }
        String remark = finalOrderBean.getOrderRemark();
        // The block is hidden only when there is no remark and the first file lacks a name or a
        // path. It can therefore show just the file icon with an empty remark line, or just the
        // remark with no icon.
        if (TextUtils.isEmpty(remark) && (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName))) {
            singleHolder.uploadRemarkLy.setVisibility(View.GONE);
        } else {
            singleHolder.uploadRemarkLy.setVisibility(View.VISIBLE);
            singleHolder.uploadRemarkContentTv.setText(!TextUtils.isEmpty(remark) ? String.format(mContext.getString(R.string.uploadpic_remark_content), remark) : "");
            if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(filePath)) {
                singleHolder.uploadRemarkPicTv.setVisibility(View.VISIBLE);
                // The icon is chosen from the file name's extension; see showThumb.
                showThumb(uploadFiles.get(0), singleHolder.uploadRemarkPicTv);
            } else {
                singleHolder.uploadRemarkPicTv.setVisibility(View.GONE);
            }
        }

        // A partial return replaces whatever state was computed above, but the audit-invalid and
        // process-change checks below still win on screen.
        if ("1".equals(finalOrderBean.getPortionReturnStatus())) {//订单部分申请退货
            orderState = mContext.getString(R.string.order_part_finished);
        }
        // Audit-invalid and process-change orders show a fixed text with a question-mark drawable
        // on the right. Its bounds must be set by hand because setCompoundDrawables draws nothing
        // without them. The padding of 10 is in pixels.
        if (TextUtils.equals(finalOrderBean.getAuditInvalid(), "1")) {//订单审核失效
            singleHolder.stateTv.setText(R.string.order_status_audit_failure);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.blue_question_mark);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            singleHolder.stateTv.setCompoundDrawables(null, null, drawable, null);
            singleHolder.stateTv.setCompoundDrawablePadding(10);
        } else if (TextUtils.equals(finalOrderBean.getProcessChange(), "1")) {//订单流程走了变更
            singleHolder.stateTv.setText(R.string.order_status_audit_process_change);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.blue_question_mark);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            singleHolder.stateTv.setCompoundDrawables(null, null, drawable, null);
            singleHolder.stateTv.setCompoundDrawablePadding(10);
        } else {
            // Clears the drawable that a reused holder may still carry from an audit-invalid or
            // changed order.
            singleHolder.stateTv.setCompoundDrawables(null, null, null, null);
            singleHolder.stateTv.setText(orderState);
        }
        // A tap on the state text reaches the item listener only for audit-invalid orders, and the
        // flag is read from the bean when the tap happens.
        singleHolder.stateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(finalOrderBean.getAuditInvalid(), "1")) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position, finalOrderBean.isSelect());
                    }
                }
            }
        });
        singleHolder.goodsPriceTv.setText(!TextUtils.isEmpty(priceStr) ? StringUtils.getInputFormatePrice(priceStr) : "");
        // The total prefers the bean's total price, falls back to total money, and otherwise shows
        // empty text. Unit price and both totals go through the same price formatter.
        singleHolder.totalPriceTv.setText(!TextUtils.isEmpty(amountStr) ? StringUtils.getInputFormatePrice(amountStr) : (!TextUtils.isEmpty(itemTotal) ? StringUtils.getInputFormatePrice(itemTotal) : ""));
        // This is the quantity of the first item. getItemViewType gives orders with more than one
        // item line the multi-product row instead.
        singleHolder.quantityTv.setText("×" + num);
        singleHolder.singleProductName.setText(!TextUtils.isEmpty(productNameStr) ? productNameStr : "");

        // Uses the main image URL when one exists, otherwise builds one from supplier code and
        // product code. Size "100" is used here, against "200" for the multi-product thumbnails in
        // getImageUrl. Loads are tagged with the activity's class name when
        // CenterOrderListActivity hosts the list.
        String imageUrl = null;
        if (!TextUtils.isEmpty(orderProductBean.getMainImageUrl())) {
            imageUrl = ImageURIBuilder.buildProductImgURI(orderProductBean.getMainImageUrl(), "100");
        } else {
            imageUrl = ImageURIBuilder.buildProductImgURITimeStamp(mContext, shopId, productCode, 1, "100", null);
        }
        if (mContext instanceof CenterOrderListActivity) {
            ImageLoaderUtil.display(imageUrl, singleHolder.itemImage, false, ((CenterOrderListActivity) mContext).getClass().getSimpleName());
        } else {
            ImageLoaderUtil.display(imageUrl, singleHolder.itemImage, false);
        }

        // Virtual goods and hidden-all orders lose every action button. Virtual goods also show a
        // fixed notice in the audit time line and return early, before the row click handler at
        // the end of this method is set. Hidden-all orders carry on and still get that handler.
        if (finalOrderBean.isVirtualGoods() || finalOrderBean.isHiddenAll()) {
            singleHolder.aduitTxt.setVisibility(View.GONE);
            singleHolder.rejectTxt.setVisibility(View.GONE);
            singleHolder.cancelTxt.setVisibility(View.GONE);
            singleHolder.confirmTxt.setVisibility(View.GONE);
            singleHolder.payTxt.setVisibility(View.GONE);
            singleHolder.logisticTxt.setVisibility(View.GONE);
            singleHolder.aduitScheduleTxt.setVisibility(View.GONE);
            singleHolder.buyAgainTxt.setVisibility(View.GONE);
            singleHolder.exchangeTxt.setVisibility(View.GONE);
            singleHolder.evaluateTv.setVisibility(View.GONE);
            singleHolder.ordersAdapterActivationTv.setVisibility(View.GONE);
            if (finalOrderBean.isVirtualGoods()) {
                singleHolder.ordersAdapterActivatedTv.setVisibility(View.GONE);
                singleHolder.confirmOverTv.setVisibility(View.GONE);
                singleHolder.ordersAdapterActivationTv.setVisibility(View.GONE);
                singleHolder.aduitTimeTxt.setText("虚拟会员类订单仅支持在PC端操作及查看");
                singleHolder.aduitTimeTxt.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            // Each button's visibility comes from flags the presenter placed on the bean, combined
            // with the page and account rules below.
            singleHolder.actionLayout.setVisibility(View.VISIBLE);
            boolean aduit_isShow = finalOrderBean.isCheckBtnIsShow();
            boolean cancel_isShow = finalOrderBean.isCancelBtnIsShow();
            boolean confirm_isShow = finalOrderBean.isConfirmBtnIsShow();
            boolean pay_isShow = finalOrderBean.isPayBtnIsShow();
            boolean delivery_isShow = finalOrderBean.isDeleveryBtnIsShow();
            boolean buyAgain_isShow = finalOrderBean.isBuyAgainBtnIsShow();
            String mark = finalOrderBean.getOrderNeedReview();
            boolean orderReview = false;
            if (!TextUtils.isEmpty(mark) && mark.equals("Y")) {
                orderReview = true;
            } else {
                orderReview = false;
            }
            boolean isAduitSchdule = finalOrderBean.isAduitSchBtnIsShow();
            // Set here and set again by the union account check below, which decides the pay
            // button's final state.
            if (pay_isShow) {
                singleHolder.payTxt.setVisibility(View.VISIBLE);
                singleHolder.payTxt.setSelected(true);
            } else {
                singleHolder.payTxt.setVisibility(View.GONE);
            }
            boolean confirmOver_isShow = finalOrderBean.isConfirmOverIsShow();
            singleHolder.aduitScheduleTxt.setVisibility(isAduitSchdule ? View.VISIBLE : View.GONE);
            String exchangeType = finalOrderBean.getReturnBtnIsShow();
            singleHolder.aduitTxt.setVisibility(aduit_isShow ? View.VISIBLE : View.GONE);
            singleHolder.rejectTxt.setVisibility(aduit_isShow ? View.VISIBLE : View.GONE);

            // Cancel is suppressed on the taken-buy page, and confirm is suppressed for help-buy
            // orders, whatever the bean's flags say.
            if (!cancel_isShow || isTakenBuy) {
                singleHolder.cancelTxt.setVisibility(View.GONE);
            } else {
                singleHolder.cancelTxt.setVisibility(View.VISIBLE);
            }
            if (!confirm_isShow || isHelpBuy) {
                singleHolder.confirmTxt.setVisibility(View.GONE);
            } else {
                singleHolder.confirmTxt.setVisibility(View.VISIBLE);
                singleHolder.confirmTxt.setSelected(true);
            }
            singleHolder.confirmOverTv.setVisibility(confirmOver_isShow ? View.VISIBLE : View.GONE);
            // A union main account (type "1") sees a tip in place of the pay button whenever the
            // order could be paid.
            if (!TextUtils.isEmpty(mUserType) && "1".equals(mUserType) && pay_isShow) {//工会主账户不显示支付按钮
                singleHolder.supperAccountPayTipTv.setVisibility(View.VISIBLE);
                singleHolder.payTxt.setVisibility(View.GONE);
            } else {
                singleHolder.supperAccountPayTipTv.setVisibility(View.GONE);
                singleHolder.payTxt.setVisibility(pay_isShow ? View.VISIBLE : View.GONE);
                singleHolder.payTxt.setSelected(true);
            }

            // Electronic cards never show the logistics button. For other orders the label depends
            // on the service flag taken from the first item.
            if (isElectronic || !delivery_isShow) {// 电子卡标识
                singleHolder.logisticTxt.setVisibility(View.GONE);
            } else {
                singleHolder.logisticTxt.setVisibility(View.VISIBLE);
                singleHolder.logisticTxt.setSelected(true);
                if (service) {
                    singleHolder.logisticTxt.setText(R.string.order_item_query_service);
                } else {
                    singleHolder.logisticTxt.setText(R.string.order_item_query_logistic);
                }

            }
            // The review button shows only when the bean's review mark is exactly "Y".
            if (orderReview) {// 待评价
                singleHolder.evaluateTv.setVisibility(View.VISIBLE);
            } else {
                singleHolder.evaluateTv.setVisibility(View.GONE);
            }
            // Buy again shows when the bean allows it, or on pages up to 4 when the state text is
            // audit-not-passed, and never for virtual goods. For example, flag false on page 3
            // with that state still shows it, while the same order on page 6 hides it. When it is
            // hidden, the purchaser name takes its place if one exists.
            if (finalOrderBean.isVirtualGoods() || (!buyAgain_isShow && (pageType_int > 4 || !orderState.equals(mContext.getString(R.string.order_audit_not_through))))) {
                singleHolder.buyAgainTxt.setVisibility(View.GONE);
                String purChaseName = finalOrderBean.getCustName();
                if (!TextUtils.isEmpty(purChaseName)) {
                    singleHolder.purchaseNameTv.setVisibility(View.VISIBLE);
                    singleHolder.purchaseNameTv.setText(String.format(mContext.getString(R.string.order_purchase_name), purChaseName));
                } else {
                    singleHolder.purchaseNameTv.setVisibility(View.GONE);
                }
            } else {
                singleHolder.buyAgainTxt.setVisibility(View.VISIBLE);
            }

            // Return type "1" shows the refund text and "2" the after-sales text. Any other value,
            // or the taken-buy page, hides the button.
            if (TextUtils.isEmpty(exchangeType) || isTakenBuy) {
                singleHolder.exchangeTxt.setVisibility(View.GONE);
            } else {
                if ("1".equals(exchangeType)) {
                    singleHolder.exchangeTxt.setVisibility(View.VISIBLE);
                    singleHolder.exchangeTxt.setText(mContext.getString(R.string.order_refund));
                } else if ("2".equals(exchangeType)) {
                    singleHolder.exchangeTxt.setVisibility(View.VISIBLE);
                    singleHolder.exchangeTxt.setText(mContext.getString(R.string.order_custom_service));
                } else {
                    singleHolder.exchangeTxt.setVisibility(View.GONE);
                }
            }

            // Activation applies only to physical cards on page status "3" or "4" that are
            // allocated and not yet activated. Once a card is activated, the activated label shows
            // instead.
            if (finalOrderBean.isVirtualGoods() || !isPhysical || !("3".equals(pageOrderStatus) || "4".equals(pageOrderStatus)) || !finalOrderBean.isAllocated() || finalOrderBean.isActivatedSnCard()) {
                singleHolder.ordersAdapterActivationTv.setVisibility(View.GONE);
            } else {
                singleHolder.ordersAdapterActivationTv.setVisibility(View.VISIBLE);
                singleHolder.ordersAdapterActivationTv.setSelected(true);
            }
            if (finalOrderBean.isVirtualGoods() || !isPhysical || !finalOrderBean.isActivatedSnCard()) {
                singleHolder.ordersAdapterActivatedTv.setVisibility(View.GONE);
            } else {
                singleHolder.ordersAdapterActivatedTv.setVisibility(View.VISIBLE);
            }
            // 操作按钮点击事件
            singleHolder.aduitTxt.setOnClickListener(new ActionListener(finalOrderBean));
            // Each button gets its own ActionListener holding this bean. ActionListener.onClick
            // routes by view id, so these views' ids must match the cases in its switch.
            singleHolder.rejectTxt.setOnClickListener(new ActionListener(finalOrderBean));
            singleHolder.cancelTxt.setOnClickListener(new ActionListener(finalOrderBean));
            singleHolder.confirmTxt.setOnClickListener(new ActionListener(finalOrderBean));
            singleHolder.payTxt.setOnClickListener(new ActionListener(finalOrderBean));
            singleHolder.logisticTxt.setOnClickListener(new ActionListener(finalOrderBean));
            singleHolder.exchangeTxt.setOnClickListener(new ActionListener(finalOrderBean));
            singleHolder.aduitScheduleTxt.setOnClickListener(new ActionListener(finalOrderBean));
            singleHolder.uploadRemarkLy.setOnClickListener(new ActionListener(finalOrderBean));
            singleHolder.ordersAdapterActivationTv.setOnClickListener(new ActionListener(finalOrderBean));
            // Opens the evaluation page with the whole bean as the "evaluate_wait" extra, which
            // requires OrderBean to be Serializable or Parcelable.
            singleHolder.evaluateTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EvaluateWaitActivity.class);
                    intent.putExtra("evaluate_wait", finalOrderBean);
                    mContext.startActivity(intent);
                }
            });
            singleHolder.buyAgainTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isTakenBuy and the gc order number are captured from this bind, so a later
                    // page type change does not affect this listener.
                    iCenterPresenter.shopAgain(gcOrderNo, isTakenBuy);
                    setPitEvent(PIT_BUY_AGAIN);
                }
            });
        }

        singleHolder.singleProductLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored before the detail page opens. The single row
                // always passes false for buy-again visibility, unlike the multi-product row.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                iCenterPresenter.getOrderView().jumpToOrderDetail(finalOrderBean, pageType, false);

                setPitEvent(PIT_GO_TO_DETAIL);
            }
        });
    }

    /**
     * 显示上传的缩略图
     */
    private void showThumb(UploadFileDto dto, ImageView view) {
        // Matches by case-sensitive suffix. Image extensions are listed in lower and upper case,
        // while the other types match only in lower case, so "REPORT.PDF" gets the picture icon.
        // Unknown types also get the picture icon. Callers reach this only when the first file has
        // a non-empty name.
        if (dto.getFileName().endsWith(".jpg") || dto.getFileName().endsWith(".jpeg")
                || dto.getFileName().endsWith(".png") || dto.getFileName().endsWith(".bmp")
                || dto.getFileName().endsWith(".JPG") || dto.getFileName().endsWith(".JPEG")
                || dto.getFileName().endsWith(".PNG") || dto.getFileName().endsWith(".BMP")) { //图片文件
            view.setImageResource(R.drawable.upload_detail_pic);
        } else if (dto.getFileName().endsWith(".doc") || dto.getFileName().endsWith(".docx")) { // word文件
            view.setImageResource(R.drawable.upload_detail_word);
        } else if (dto.getFileName().endsWith(".xlsx") || dto.getFileName().endsWith(".xls")) { // excel文件
            view.setImageResource(R.drawable.upload_detail_xsl);
        } else if (dto.getFileName().endsWith(".pdf")) { // pdf文件
            view.setImageResource(R.drawable.upload_detail_pdf);
        } else if (dto.getFileName().endsWith(".zip") || dto.getFileName().endsWith(".rar")
                || dto.getFileName().endsWith(".7z")) { // 压缩文件
            view.setImageResource(R.drawable.upload_detail_zip);
        } else { // 默认文件
            view.setImageResource(R.drawable.upload_detail_pic);
        }
    }

    /**
     * 首个商品是否为服务类商品
     */
    private boolean isBooleanService(List<OrderProductBean> itemList) {
        // Looks only at the first item, since the loop breaks after one pass. Type "ZSRV" or
        // "ZSRW" counts as service. A null or empty list gives false.
        boolean serviceBoolean = false;
        if (itemList != null && !itemList.isEmpty()) {
            for (OrderProductBean item : itemList) {
                String cmdtyType = item.getCmmdtyTypeValue();
                if (!TextUtils.isEmpty(cmdtyType) && (cmdtyType.equals("ZSRV") || cmdtyType.equals("ZSRW"))) {
                    serviceBoolean = true;
                }
                break;
            }
        }
        return serviceBoolean;
    }

    // -----------多个商品条目的布局 begin---------------------------
    private void setMoreProductsData(MoreOrderHolder.OrderMoreProductHolder moreProductHolder, final OrderBean finalOrderBean, final int position) {

        // Fills a multi-product row by the same rules as setSingleProductData, adding the total
        // quantity, up to three thumbnails and per-item receipt tips. It writes the shop code and
        // Cshop flag into the bean the same way, and returns early with no view changes when the
        // bean has no items.
        if (finalOrderBean == null || finalOrderBean.getOrderItemList() == null || finalOrderBean.getOrderItemList().isEmpty()) {
            return;
        }
        if (finalOrderBean.isLocated()) {
            moreProductHolder.linearLayout.setAlpha(0.7f);
        } else {
            moreProductHolder.linearLayout.setAlpha(1f);
        }
        boolean isTakenBuy = "-1".equals(pageType);
        boolean isHelpBuy = "2".equals(finalOrderBean.getPurchaseMethod());
        isHelpBuy = !isTakenBuy ? isHelpBuy : false;
        boolean isShowFlag = isHelpBuy && !isTakenBuy;
        if (isShowFlag) {
            moreProductHolder.moreHelpBuyFlagTv.setVisibility(View.VISIBLE);
        } else {
            moreProductHolder.moreHelpBuyFlagTv.setVisibility(View.GONE);
        }
        List<OrderProductBean> orderItemList = finalOrderBean.getOrderItemList();
        // Sums quantities across all item lines: items of 2, 1 and 3 give 6 in the goods count
        // text. itemListSize counts the lines, here 3, and decides which thumbnails are shown.
        int productCount = getOrderProductCount(orderItemList);
        int itemListSize = orderItemList.size();
        final OrderProductBean orderProductBean = orderItemList.get(0);
        final String shopId = orderProductBean.getSupplierCode();

        String gcOrderNo = finalOrderBean.getGcOrderNo();
        finalOrderBean.setShopCode(shopId);
        service = isBooleanService(orderItemList);
        boolean isCshop = TextUtils.isEmpty(shopId) || !shopId.startsWith("007") ? false : true;
        finalOrderBean.setCshop(isCshop);

        String pageOrderStatus = finalOrderBean.getPageOrderStatus();
        String status = finalOrderBean.getStatus();
        String auditTime = finalOrderBean.getAuditRemark();
        String amountStr = finalOrderBean.getTotalPrice();
        String itemTotal = finalOrderBean.getTotalMoney();
        String aduitOutTime = finalOrderBean.getExpireTime();
        String orderState = "";
        int pageType_int = Integer.valueOf(pageType).intValue();
        String payWay = finalOrderBean.getPayWay(); // 12-汇款
        // 商品类型
        boolean isElectronic = false;// 电子卡标识
        // Same card-type rules as the single row, written with an explicit null check; an empty
        // flag simply fails the equals tests.
        if (finalOrderBean.getOrderItemList().get(0).getCmmdtyFlag() != null
                && ("01".equals(finalOrderBean.getOrderItemList().get(0).getCmmdtyFlag()) || "02".equals(finalOrderBean.getOrderItemList().get(0).getCmmdtyFlag()))) {
            isElectronic = true;
        } else {
            isElectronic = false;
        }

        boolean isPhysical = false;// 实体卡标识
        if (finalOrderBean.getOrderItemList().get(0).getCmmdtyFlag() != null
                && ("03".equals(finalOrderBean.getOrderItemList().get(0).getCmmdtyFlag()) || "04".equals(finalOrderBean.getOrderItemList().get(0).getCmmdtyFlag()))) {
            isPhysical = true;
        } else {
            isPhysical = false;
        }
        // Unlike the single row, activation is decided before the hidden-all check, which hides
        // the button again when needed.
        if (isPhysical && ("3".equals(pageOrderStatus) || "4".equals(pageOrderStatus)) && finalOrderBean.isAllocated() && !finalOrderBean.isActivatedSnCard()) {
            moreProductHolder.ordersAdapterMoreActivationTv.setVisibility(View.VISIBLE);
            moreProductHolder.ordersAdapterMoreActivationTv.setSelected(true);
        } else {
            moreProductHolder.ordersAdapterMoreActivationTv.setVisibility(View.GONE);
        }
        if (pageType_int > 4) { // 审核类页面按审核状态显示
            // Integer.parseInt works here as Integer.valueOf does in the single row. status must
            // be numeric on audit pages, and page status must be numeric wherever it reaches the
            // presenter.
            orderState = iCenterPresenter.getReviewStatus(Integer.parseInt(status));
            long aduitRemnantTime = DateUtils.getBetweenTime(aduitOutTime);
            boolean isShowAduit = aduitRemnantTime > 0 && ("0".equals(status) || "1".equals(status)) ? true : false;
            boolean isStatusAduit = !"1".equals(finalOrderBean.getAbandoned()) ? true : false;
            isShowAduit = isShowAduit && "1".equals(finalOrderBean.getAuditStatus()) && isStatusAduit ? true : false;
            if (isShowAduit) {
                moreProductHolder.moreAduitTimeTxt.setVisibility(View.VISIBLE);
                moreProductHolder.moreAduitTimeTxt.setText(DateUtils.formateLastTime(aduitRemnantTime));

                AuditMessageEvent aduitMessageEvent = new AuditMessageEvent();
                aduitMessageEvent.setOrderBean(finalOrderBean);
                aduitMessageEvent.setTextView(moreProductHolder.moreAduitTimeTxt);
                aduitMessageEvent.setAdd(true);
                EventBus.getDefault().post(aduitMessageEvent);
            } else if (finalOrderBean.isCheckBtnIsShow()) {
                moreProductHolder.moreAduitTimeTxt.setCompoundDrawables(null, null, null, null);
                moreProductHolder.moreAduitTimeTxt.setText(R.string.kucun_jiesuo);
                moreProductHolder.moreAduitTimeTxt.setVisibility(View.VISIBLE);
            } else {
                moreProductHolder.moreAduitTimeTxt.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(pageOrderStatus) && (pageOrderStatus.equals("5") && status.equals("4"))) {
                orderState = mContext.getString(R.string.order_audit_not_through);// 订单审核不通过
            } else if ("12".equals(status) && "12".equals(payWay)) {
                orderState = mContext.getString(R.string.order_payment_need_remit); // 汇款
            } else if (!TextUtils.isEmpty(pageOrderStatus)) {
                orderState = iCenterPresenter.getStatus(Integer.parseInt(pageOrderStatus), service);
            } else if (TextUtils.isEmpty(pageOrderStatus)) {
                orderState = mContext.getString(R.string.wait_for_deal);
            } else {
                orderState = mContext.getString(R.string.wait_for_aduit);
            }
        }

        // 是否显示勾选框
        boolean payCheckboxShow = finalOrderBean.isWaitWayCbShow();
        final boolean aduitCheckboxShow = finalOrderBean.isCheckBtnIsShow() && orderState.equals(mContext.getString(R.string.wait_for_aduit));
        boolean serviceRemitPay = "01".equals(payWay) || "12".equals(payWay) ? true : false; // 01、12 支持合并支付

        // Same three checkbox modes, in the same order, as the single row; only the holder fields
        // differ.
        if (payCheckboxShow && (("2".equals(pageOrderStatus) && serviceRemitPay) || aduitCheckboxShow)) {// 可合并支付或批量审核的订单显示勾选框
            moreProductHolder.morePayCheckBox.setVisibility(View.VISIBLE);
            moreProductHolder.morePayCheckBox.setChecked(finalOrderBean.isSelect());
            moreProductHolder.morePayCheckBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finalOrderBean.setSelect(!finalOrderBean.isSelect());
                    moreProductHolder.morePayCheckBox.setChecked(finalOrderBean.isSelect());
                    boolean isTotalPayShow = iCenterPresenter.hasTotalPaySelect(mOrderBeanList, pageType_int);
                    if (isTotalPayShow) {
                        iCenterPresenter.showTotalPayBtnEnabled(true);
                    } else {
                        iCenterPresenter.showTotalPayBtnEnabled(false);
                    }
                    // The item listener gets the position captured at bind time and the bean's new
                    // selection state.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position, finalOrderBean.isSelect());
                    }
                }
            });
        } else if (!serviceRemitPay && payCheckboxShow && "2".equals(pageOrderStatus)) { // 不支持合并支付的支付方式
            moreProductHolder.morePayCheckBox.setVisibility(View.VISIBLE);
            moreProductHolder.morePayCheckBox.setBackgroundResource(R.drawable.check_grey);
            final String payMethodName = !TextUtils.isEmpty(finalOrderBean.getPayMethodName()) ? finalOrderBean.getPayMethodName() : "";
            moreProductHolder.morePayCheckBox.setOnClickListener(new View.OnClickListener() {
                private String payMethodNameTip = String.format(mContext.getString(R.string.cb_paymethod_not_support_tip), payMethodName);

                @Override
                public void onClick(View v) {
                    ToastUtils.show(mContext, payMethodNameTip);
                }
            });
        } else if ("1".equals(pageType) && isBgy) { // 全部订单页批量勾选
            moreProductHolder.morePayCheckBox.setVisibility(View.VISIBLE);
            moreProductHolder.morePayCheckBox.setChecked(finalOrderBean.isSelect());
            moreProductHolder.morePayCheckBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOrderBeanList == null || mOrderBeanList.isEmpty()) {
                        return;
                    }
                    finalOrderBean.setSelect(!finalOrderBean.isSelect());

                    int size = mOrderBeanList.size();
                    int selectNum = 0;
                    for (int i = 0; i < size; i++) {
                        if (mOrderBeanList.get(i).isSelect()) {
                            selectNum++;
                        }
                    }
                    if (selectNum > 10) {
                        moreProductHolder.morePayCheckBox.setChecked(false);
                        finalOrderBean.setSelect(false);
                        ToastUtils.show(mContext, R.string.center_order_share_num_out);
                    } else {
                        moreProductHolder.morePayCheckBox.setChecked(finalOrderBean.isSelect());
                    }
                }
            });
        } else {
            moreProductHolder.morePayCheckBox.setVisibility(View.GONE);
        }

        // Same shop label precedence as the single row, with the Cshop name linking to its shop
        // page.
        if (isCshop) {
            final String shopName = orderProductBean.getSupplierName();
            moreProductHolder.moreShopNameTv.setVisibility(View.GONE);
            moreProductHolder.moreCShopNameTv.setVisibility(View.VISIBLE);
            moreProductHolder.moreCShopNameTv.setText(!TextUtils.isEmpty(shopName) ? shopName : "");
            moreProductHolder.moreCShopNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToShop(shopName, shopId);
                }
            });

        } else if (isElectronic) {// 电子卡标识
            moreProductHolder.moreShopNameTv.setVisibility(View.VISIBLE);
            moreProductHolder.moreShopNameTv.setText(mContext.getText(R.string.suning_card_electronic));
            moreProductHolder.moreCShopNameTv.setVisibility(View.GONE);
        } else if (isPhysical) {// 实体卡标识
            moreProductHolder.moreShopNameTv.setVisibility(View.VISIBLE);
            moreProductHolder.moreShopNameTv.setText(mContext.getText(R.string.suning_card_physical));
            moreProductHolder.moreCShopNameTv.setVisibility(View.GONE);
        } else {
            moreProductHolder.moreShopNameTv.setVisibility(View.VISIBLE);
            moreProductHolder.moreShopNameTv.setText(mContext.getText(R.string.suning_self_support));
            moreProductHolder.moreCShopNameTv.setVisibility(View.GONE);
        }

        if ("1".equals(finalOrderBean.getPortionReturnStatus())) {//订单部分申请退货
            orderState = mContext.getString(R.string.order_part_finished);
        }
        // Same audit-invalid and process-change override as the single row, using a pixel padding
        // of 10.
        if (TextUtils.equals(finalOrderBean.getAuditInvalid(), "1")) {
            moreProductHolder.moreStateTv.setText(R.string.order_status_audit_failure);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.blue_question_mark);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            moreProductHolder.moreStateTv.setCompoundDrawables(null, null, drawable, null);
            moreProductHolder.moreStateTv.setCompoundDrawablePadding(10);
        } else if (TextUtils.equals(finalOrderBean.getProcessChange(), "1")) {//订单流程走了变更
            moreProductHolder.moreStateTv.setText(R.string.order_status_audit_process_change);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.blue_question_mark);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            moreProductHolder.moreStateTv.setCompoundDrawables(null, null, drawable, null);
            moreProductHolder.moreStateTv.setCompoundDrawablePadding(10);
        } else {
            moreProductHolder.moreStateTv.setCompoundDrawables(null, null, null, null);
            moreProductHolder.moreStateTv.setText(orderState);
        }
        moreProductHolder.moreStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(finalOrderBean.getAuditInvalid(), "1")) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position, finalOrderBean.isSelect());
                    }
                }
            }
        });
        // Uses the summed quantity, not the number of item lines.
        moreProductHolder.moreGoodsNumTv.setText(String.format(mContext.getString(R.string.product_total_subpros_count), productCount));
        // Total price, then total money, then empty text, as in the single row.
        moreProductHolder.moreGoodsPriceTv.setText(!TextUtils.isEmpty(amountStr) ? StringUtils.getInputFormatePrice(amountStr) : (!TextUtils.isEmpty(itemTotal) ? StringUtils.getInputFormatePrice(itemTotal) : ""));

        if (!TextUtils.isEmpty(auditTime)) {
            moreProductHolder.moreAduitRemarkLy.setVisibility(View.VISIBLE);
            moreProductHolder.moreAduitRemarkTxt.setText(auditTime);
        } else {
            moreProductHolder.moreAduitRemarkLy.setVisibility(View.GONE);
        }

        String fileName = null;
        String filePath = null;
        List<UploadFileDto> uploadFiles = finalOrderBean.getUploadFiles();
        if (uploadFiles != null && !uploadFiles.isEmpty()) {
            fileName = uploadFiles.get(0).getFileName();
            filePath = uploadFiles.get(0).getFilePath();
        }
        String remark = finalOrderBean.getOrderRemark();
        // The remark block follows the single row's rule: it is hidden only when both the remark
        // and a complete first file are missing.
        if (TextUtils.isEmpty(remark) && (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName))) {
            moreProductHolder.moreUploadRemarkLy.setVisibility(View.GONE);
        } else {
            moreProductHolder.moreUploadRemarkLy.setVisibility(View.VISIBLE);
            moreProductHolder.moreUploadRemarkContentTv.setText(!TextUtils.isEmpty(remark) ? String.format(mContext.getString(R.string.uploadpic_remark_content), remark) : "");
            if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(filePath)) {
                moreProductHolder.moreUploadRemarkPicTv.setVisibility(View.VISIBLE);
                showThumb(uploadFiles.get(0), moreProductHolder.moreUploadRemarkPicTv);
            } else {
                moreProductHolder.moreUploadRemarkPicTv.setVisibility(View.GONE);
            }
        }

        String mark = finalOrderBean.getOrderNeedReview();
        boolean orderReview = false;
        if (!TextUtils.isEmpty(mark) && mark.equals("Y")) {
            orderReview = true;
        } else {
            orderReview = false;
        }
        boolean buyAgain_isShow = finalOrderBean.isBuyAgainBtnIsShow();
        String exchangeType = finalOrderBean.getReturnBtnIsShow();// 退换货按钮
        if (orderReview) {// 待评价
            moreProductHolder.moreEvaluateTv.setVisibility(View.VISIBLE);
        } else {
            moreProductHolder.moreEvaluateTv.setVisibility(View.GONE);
        }
        // Same buy-again rule as the single row, with the purchaser name shown in its place when
        // it is hidden.
        if (finalOrderBean.isVirtualGoods() || (!buyAgain_isShow && (pageType_int > 4 || !orderState.equals(mContext.getString(R.string.order_audit_not_through))))) {
            moreProductHolder.moreBuyAgainTxt.setVisibility(View.GONE);
            String purChaseName = finalOrderBean.getCustName();
            if (!TextUtils.isEmpty(purChaseName)) {
                moreProductHolder.morePurchaseNameTv.setVisibility(View.VISIBLE);
                moreProductHolder.morePurchaseNameTv.setText(String.format(mContext.getString(R.string.order_purchase_name), purChaseName));
            } else {
                moreProductHolder.morePurchaseNameTv.setVisibility(View.GONE);
            }
        } else {
            moreProductHolder.moreBuyAgainTxt.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(exchangeType) || isTakenBuy) {// 隐藏退货退款按钮
            moreProductHolder.moreExchangeTxt.setVisibility(View.GONE);
        } else {
            if ("1".equals(exchangeType)) {
                moreProductHolder.moreExchangeTxt.setVisibility(View.VISIBLE);
                moreProductHolder.moreExchangeTxt.setText(R.string.order_refund);
            } else if ("2".equals(exchangeType)) {
                moreProductHolder.moreExchangeTxt.setVisibility(View.VISIBLE);
                moreProductHolder.moreExchangeTxt.setText(R.string.order_custom_service);
            } else {
                moreProductHolder.moreExchangeTxt.setVisibility(View.GONE);
            }
        }
        // 显示商品缩略图
        if (itemListSize > 3) {
            // More than three lines show the first three thumbnails plus the more icon. Exactly
            // three show three thumbnails with the icon invisible. Two leave the third slot
            // invisible, and one shows only the first slot. INVISIBLE keeps each slot's space so
            // the row does not shift.
            if (mContext instanceof CenterOrderListActivity) {
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(0)), moreProductHolder.moreItemImageOne, false, ((CenterOrderListActivity) mContext).getClass().getSimpleName());
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(1)), moreProductHolder.moreItemImageTwo, false, ((CenterOrderListActivity) mContext).getClass().getSimpleName());
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(2)), moreProductHolder.moreItemImageThree, false, ((CenterOrderListActivity) mContext).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(0)), moreProductHolder.moreItemImageOne, false);
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(1)), moreProductHolder.moreItemImageTwo, false);
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(2)), moreProductHolder.moreItemImageThree, false);
            }
            moreProductHolder.moreIcon.setVisibility(View.VISIBLE);
            // A receipt tip appears under an item only for Cshop orders whose page status is not
            // "4" and whose item status is "06".
            if (isCshop && !"4".equals(finalOrderBean.getPageOrderStatus()) && "06".equals(orderItemList.get(0).getOrderItemStatus())) {
                showMoreOrderItemReceipt(moreProductHolder.moreItemOneTipTv, orderItemList.get(0).getOrderItemStatus());
            } else {
                moreProductHolder.moreItemOneTipTv.setVisibility(View.GONE);
            }
            if (isCshop && !"4".equals(finalOrderBean.getPageOrderStatus()) && "06".equals(orderItemList.get(1).getOrderItemStatus())) {
                showMoreOrderItemReceipt(moreProductHolder.moreItemTwoTipTv, orderItemList.get(1).getOrderItemStatus());
            } else {
                moreProductHolder.moreItemTwoTipTv.setVisibility(View.GONE);
            }
            if (isCshop && !"4".equals(finalOrderBean.getPageOrderStatus()) && "06".equals(orderItemList.get(2).getOrderItemStatus())) {
                showMoreOrderItemReceipt(moreProductHolder.moreItemThreeTipTv, orderItemList.get(2).getOrderItemStatus());
            } else {
                moreProductHolder.moreItemThreeTipTv.setVisibility(View.GONE);
            }
            moreProductHolder.moreItemOneFy.setVisibility(View.VISIBLE);
            moreProductHolder.moreItemTwoFy.setVisibility(View.VISIBLE);
            moreProductHolder.moreItemThreeFy.setVisibility(View.VISIBLE);
        } else if (itemListSize > 2) {
            if (mContext instanceof CenterOrderListActivity) {
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(0)), moreProductHolder.moreItemImageOne, false, ((CenterOrderListActivity) mContext).getClass().getSimpleName());
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(1)), moreProductHolder.moreItemImageTwo, false, ((CenterOrderListActivity) mContext).getClass().getSimpleName());
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(2)), moreProductHolder.moreItemImageThree, false, ((CenterOrderListActivity) mContext).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(0)), moreProductHolder.moreItemImageOne, false);
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(1)), moreProductHolder.moreItemImageTwo, false);
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(2)), moreProductHolder.moreItemImageThree, false);
            }
            if (isCshop && !"4".equals(finalOrderBean.getPageOrderStatus()) && "06".equals(orderItemList.get(0).getOrderItemStatus())) {
                showMoreOrderItemReceipt(moreProductHolder.moreItemOneTipTv, orderItemList.get(0).getOrderItemStatus());
            } else {
                moreProductHolder.moreItemOneTipTv.setVisibility(View.GONE);
            }
            if (isCshop && !"4".equals(finalOrderBean.getPageOrderStatus()) && "06".equals(orderItemList.get(1).getOrderItemStatus())) {
                showMoreOrderItemReceipt(moreProductHolder.moreItemTwoTipTv, orderItemList.get(1).getOrderItemStatus());
            } else {
                moreProductHolder.moreItemTwoTipTv.setVisibility(View.GONE);
            }
            if (isCshop && !"4".equals(finalOrderBean.getPageOrderStatus()) && "06".equals(orderItemList.get(2).getOrderItemStatus())) {
                showMoreOrderItemReceipt(moreProductHolder.moreItemThreeTipTv, orderItemList.get(2).getOrderItemStatus());
            } else {
                moreProductHolder.moreItemThreeTipTv.setVisibility(View.GONE);
            }
            moreProductHolder.moreItemOneFy.setVisibility(View.VISIBLE);
            moreProductHolder.moreItemTwoFy.setVisibility(View.VISIBLE);
            moreProductHolder.moreItemThreeFy.setVisibility(View.VISIBLE);
            moreProductHolder.moreIcon.setVisibility(View.INVISIBLE);
        } else if (itemListSize > 1) {
            if (mContext instanceof CenterOrderListActivity) {
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(0)), moreProductHolder.moreItemImageOne, false, ((CenterOrderListActivity) mContext).getClass().getSimpleName());
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(1)), moreProductHolder.moreItemImageTwo, false, ((CenterOrderListActivity) mContext).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(0)), moreProductHolder.moreItemImageOne, false);
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(1)), moreProductHolder.moreItemImageTwo, false);
            }
            if (isCshop && !"4".equals(finalOrderBean.getPageOrderStatus()) && "06".equals(orderItemList.get(0).getOrderItemStatus())) {
                showMoreOrderItemReceipt(moreProductHolder.moreItemOneTipTv, orderItemList.get(0).getOrderItemStatus());
            } else {
                moreProductHolder.moreItemOneTipTv.setVisibility(View.GONE);
            }
            if (isCshop && !"4".equals(finalOrderBean.getPageOrderStatus()) && "06".equals(orderItemList.get(1).getOrderItemStatus())) {
                showMoreOrderItemReceipt(moreProductHolder.moreItemTwoTipTv, orderItemList.get(1).getOrderItemStatus());
            } else {
                moreProductHolder.moreItemTwoTipTv.setVisibility(View.GONE);
            }
            moreProductHolder.moreItemOneFy.setVisibility(View.VISIBLE);
            moreProductHolder.moreItemTwoFy.setVisibility(View.VISIBLE);
            moreProductHolder.moreItemThreeFy.setVisibility(View.INVISIBLE);
            moreProductHolder.moreIcon.setVisibility(View.INVISIBLE);

        } else {
            if (mContext instanceof CenterOrderListActivity) {
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(0)), moreProductHolder.moreItemImageOne, false, ((CenterOrderListActivity) mContext).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(getImageUrl(orderItemList.get(0)), moreProductHolder.moreItemImageOne, false);
            }
            moreProductHolder.moreItemOneFy.setVisibility(View.VISIBLE);
            moreProductHolder.moreItemTwoFy.setVisibility(View.INVISIBLE);
            moreProductHolder.moreItemThreeFy.setVisibility(View.INVISIBLE);
            moreProductHolder.moreIcon.setVisibility(View.INVISIBLE);
        }

        // Hidden-all orders hide the action area and every button in it. The else branch shows the
        // area and sets each button itself.
        if (finalOrderBean.isHiddenAll()) {
            moreProductHolder.moreActionLayout.setVisibility(View.GONE);
            moreProductHolder.moreLogisticTxt.setVisibility(View.GONE);
            moreProductHolder.moreConfirmTxt.setVisibility(View.GONE);
            moreProductHolder.moreAduitTxt.setVisibility(View.GONE);
            moreProductHolder.moreRejectTxt.setVisibility(View.GONE);
            moreProductHolder.moreCancelTxt.setVisibility(View.GONE);
            moreProductHolder.morePayTxt.setVisibility(View.GONE);
            moreProductHolder.moreBuyAgainTxt.setVisibility(View.GONE);
            moreProductHolder.moreExchangeTxt.setVisibility(View.GONE);
            moreProductHolder.moreEvaluateTv.setVisibility(View.GONE);
            moreProductHolder.moreAduitScheduleTxt.setVisibility(View.GONE);
            moreProductHolder.ordersAdapterMoreActivationTv.setVisibility(View.GONE);
        } else {
            moreProductHolder.moreActionLayout.setVisibility(View.VISIBLE);
            boolean aduit_isShow = finalOrderBean.isCheckBtnIsShow();
            boolean cancel_isShow = finalOrderBean.isCancelBtnIsShow();
            boolean confirm_isShow = finalOrderBean.isConfirmBtnIsShow();
            boolean pay_isShow = finalOrderBean.isPayBtnIsShow();
            boolean delivery_isShow = finalOrderBean.isDeleveryBtnIsShow();
            boolean isAduitSchdule = finalOrderBean.isAduitSchBtnIsShow();
            boolean confirmOver_isShow = finalOrderBean.isConfirmOverIsShow();

            // Virtual goods return here with the action area visible, before any button visibility
            // or click listener is set, and before the row click handler below.
            if (finalOrderBean.isVirtualGoods()) {
                return;
            }

            moreProductHolder.moreAduitScheduleTxt.setVisibility(isAduitSchdule ? View.VISIBLE : View.GONE);
            moreProductHolder.moreAduitTxt.setVisibility(aduit_isShow ? View.VISIBLE : View.GONE);
            moreProductHolder.moreRejectTxt.setVisibility(aduit_isShow ? View.VISIBLE : View.GONE);
            if (!cancel_isShow || isTakenBuy) {
                moreProductHolder.moreCancelTxt.setVisibility(View.GONE);
            } else {
                moreProductHolder.moreCancelTxt.setVisibility(View.VISIBLE);
            }
            if (!confirm_isShow || isHelpBuy) {
                moreProductHolder.moreConfirmTxt.setVisibility(View.GONE);
            } else {
                moreProductHolder.moreConfirmTxt.setVisibility(View.VISIBLE);
                moreProductHolder.moreConfirmTxt.setSelected(true);
            }
            moreProductHolder.moreConfirmoverTv.setVisibility(confirmOver_isShow ? View.VISIBLE : View.GONE);
            // Same union main account rule as the single row. The block at the end of this branch
            // then sets the pay button's final state.
            if (!TextUtils.isEmpty(mUserType) && "1".equals(mUserType) && pay_isShow) {//工会主账户不显示支付按钮
                moreProductHolder.supperAccountPayTipTv.setVisibility(View.VISIBLE);
                moreProductHolder.morePayTxt.setVisibility(View.GONE);
            } else {
                moreProductHolder.supperAccountPayTipTv.setVisibility(View.GONE);
                moreProductHolder.morePayTxt.setVisibility(pay_isShow ? View.VISIBLE : View.GONE);
                moreProductHolder.morePayTxt.setSelected(true);
            }

            // Electronic cards hide logistics. Other orders label it by the service flag computed
            // from the first item.
            if (!isElectronic && delivery_isShow) {// 电子卡标识
                moreProductHolder.moreLogisticTxt.setVisibility(View.VISIBLE);
                moreProductHolder.moreLogisticTxt.setSelected(true);
                if (service) {
                    moreProductHolder.moreLogisticTxt.setText(R.string.order_item_query_service);
                } else {
                    moreProductHolder.moreLogisticTxt.setText(R.string.order_item_query_logistic);
                }
            } else {
                moreProductHolder.moreLogisticTxt.setVisibility(View.GONE);
            }
            // 操作按钮点击事件
            moreProductHolder.moreLogisticTxt.setOnClickListener(new ActionListener(finalOrderBean));
            // Every handler routes by view id, so these multi-row ids must match the more_ cases
            // in ActionListener.onClick.
            moreProductHolder.morePayTxt.setOnClickListener(new ActionListener(finalOrderBean));
            moreProductHolder.moreConfirmTxt.setOnClickListener(new ActionListener(finalOrderBean));
            moreProductHolder.moreAduitTxt.setOnClickListener(new ActionListener(finalOrderBean));
            moreProductHolder.moreRejectTxt.setOnClickListener(new ActionListener(finalOrderBean));
            moreProductHolder.moreCancelTxt.setOnClickListener(new ActionListener(finalOrderBean));
            moreProductHolder.moreExchangeTxt.setOnClickListener(new ActionListener(finalOrderBean));
            moreProductHolder.moreAduitScheduleTxt.setOnClickListener(new ActionListener(finalOrderBean));
            moreProductHolder.moreUploadRemarkLy.setOnClickListener(new ActionListener(finalOrderBean));
            moreProductHolder.ordersAdapterMoreActivationTv.setOnClickListener(new ActionListener(finalOrderBean));
            moreProductHolder.moreEvaluateTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same evaluation page launch as the single row, with the whole bean as the
                    // extra.
                    Intent intent = new Intent(mContext, EvaluateWaitActivity.class);
                    intent.putExtra("evaluate_wait", finalOrderBean);
                    mContext.startActivity(intent);
                }
            });
            moreProductHolder.moreBuyAgainTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iCenterPresenter.shopAgain(gcOrderNo, isTakenBuy);
                    setPitEvent(PIT_BUY_AGAIN);
                }
            });
            // This runs last in the block; a union main account keeps the tip in place of the pay button.
            if (pay_isShow && !"1".equals(mUserType)) {
                moreProductHolder.morePayTxt.setVisibility(View.VISIBLE);
                moreProductHolder.morePayTxt.setSelected(true);
            } else {
                moreProductHolder.morePayTxt.setVisibility(View.GONE);
            }
        }


        // Passes whether buy again is currently visible so the detail page can show the same. The
        // tracking event is sent even when a fast click is ignored.
        moreProductHolder.moreProductLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isBuyAgainShow = moreProductHolder.moreBuyAgainTxt.getVisibility() == View.VISIBLE;
                if (!CommonUtils.isFastClick()) {
                    iCenterPresenter.getOrderView().jumpToOrderDetail(finalOrderBean, pageType, isBuyAgainShow);
                }
                setPitEvent(PIT_GO_TO_DETAIL);
            }
        });
    }

    /**
     * Thumbnail URL for one product. Commodity type "1" gets a fixed resource URI. Other products
     * use the main image URL at size "200", or a URL built from supplier and product codes when
     * there is none.
     */
    private String getImageUrl(OrderProductBean product) {
        String imageUrl;
        if ("1".equals(product.getCommodityType())) {
            imageUrl = "res://com.mivaro.proprietary/2131230871";
        } else {
            String shopId = product.getSupplierCode();
            String productCodeString = product.getCommdtyCode();
            if (!TextUtils.isEmpty(product.getMainImageUrl())) {
                imageUrl = ImageURIBuilder.buildProductImgURI(product.getMainImageUrl(), "200");
            } else {
                imageUrl = ImageURIBuilder.buildProductImgURITimeStamp(mContext, shopId, productCodeString, 1, "200", null);
            }
        }
        return imageUrl;
    }

    /**
     * 获得商品数量
     */
    private int getOrderProductCount(List<OrderProductBean> orderItemList) {
        // Adds up each item's quantity; an empty list gives 0. Callers always pass the non-empty
        // item list.
        int count = 0;
        for (OrderProductBean item : orderItemList) {
            count += item.getQuantiy();
        }
        return count;
    }

    /**
     * 设置订单商品列表状态提示
     */
    private void showMoreOrderItemReceipt(TextView textView, String status) {
        // Visible only for status "12" or "06". The callers here pass it only when the item status
        // is "06", so the tip ends up visible.
        int visibility = View.GONE;
        visibility = !TextUtils.isEmpty(status) && ("12".equals(status) || "06".equals(status)) ? View.VISIBLE : View.GONE;
        textView.setVisibility(visibility);
    }

    /**
     * 刷新订单列表
     */
    public void refreshOrderList(String orderNo, String status) {
        // Finds the first order whose order number or gc order number equals orderNo, with null
        // numbers treated as empty. On page "1" it rewrites both status fields in place; on any
        // other page it removes the order. The loop stops right after, so only the first match
        // changes and iteration does not continue over the shortened list.
        if (mOrderBeanList == null || mOrderBeanList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mOrderBeanList.size(); i++) {
            OrderBean orderBean = mOrderBeanList.get(i);

            String orderNumber = TextUtils.isEmpty(orderBean.getOrderNo()) ? "" : orderBean.getOrderNo();
            String gcOrderNo = TextUtils.isEmpty(orderBean.getGcOrderNo()) ? "" : orderBean.getGcOrderNo();
            if (TextUtils.equals(orderNo, orderNumber) || TextUtils.equals(orderNo, gcOrderNo)) {
                if ("1".equals(getPageType())) {// 全部订单页只更新状态
                    orderBean.setPageOrderStatus(status);
                    orderBean.setStatus(status);
                } else {
                    mOrderBeanList.remove(orderBean);
                }
                break;
            }
        }
        // Redraws the whole list. An empty list then shows the audit empty text on page 6 or the
        // general one elsewhere. Pages 3 and 6 also hand the updated list back to the view.
        notifyDataSetChanged();
        if (mOrderBeanList.size() == 0) {
            if ("6".equals(getPageType())) {
                iCenterPresenter.getOrderView().showNoOrderDataLy(noAduitDataMsg, false);
            } else {
                iCenterPresenter.getOrderView().showNoOrderDataLy(noOrderDataMsg, false);
            }
        } else {
            if ("3".equals(getPageType()) || "6".equals(getPageType())) {
                iCenterPresenter.getOrderView().updateOrderAdapter(mOrderBeanList);
            }
        }
    }

    /**
     * Click handler for one order's buttons. The constructor keeps the gc order number, customer
     * number, abandoned flag and pay way as they are now. It also keeps the bean reference, so
     * fields read later in onClick reflect the bean's current values.
     */
    public class ActionListener implements View.OnClickListener {
        private OrderBean mOrderBean;
        private String mOrderNo;
        String abandonedStatus;
        String mSubCustNo;
        String payWay;
        /**
         * Filled by getProductCodes with one main image URL per item whose type is not "1", and
         * sent to the logistics page. It is cleared at the start of each fill.
         */
        ArrayList<String> valueList = new ArrayList<String>();

        public ActionListener(OrderBean orderBean) {
            this.mOrderBean = orderBean;
            // mOrderNo holds the gc order number, and the confirm and approve paths send it as the
            // order number.
            mOrderNo = mOrderBean.getGcOrderNo();
            mSubCustNo = mOrderBean.getCustNo();
            abandonedStatus = mOrderBean.getAbandoned();
            payWay = mOrderBean.getPayWay();
        }

        @Override
        public void onClick(View v) {
            // Routes by the clicked view's id. Approve, reject, schedule, upload and activation
            // share one case for both row types. Confirm, cancel, pay, logistics and exchange have
            // separate cases that differ in tracking and in how Cshop orders are handled.
            switch (v.getId()) {
                case R.id.orders_adapter_aduit_txt:// 审核通过
                case R.id.orders_adapter_more_aduit_txt:
                    if (!CommonUtils.isFastClick()) {
                        // Audit mode "0" approves directly after a yes/no dialog. Any other mode
                        // opens the review page through jumpToRejectPage.
                        if (TextUtils.equals(mOrderBean.getNewAuditMode(), "0")) {
                            DialogManager.showYesOrNoDialog(mContext, R.string.agree_aduit_order, R.string.app_dialog_cancel, R.string.app_dialog_confirm, new DialogManager.YesOrNoDialogListener() {
                                @Override
                                public void selectYes() {
                                    iCenterPresenter.agreeAduitOrder(mOrderNo, mSubCustNo);
                                }

                                @Override
                                public void selectNo() {
                                }
                            });
                        } else {
                            jumpToRejectPage();
                        }
                    }
                    break;
                case R.id.orders_adapter_more_reject_txt:
                case R.id.orders_adapter_reject_txt:
                    if (!CommonUtils.isFastClick()) {
                        // Reject flag "1" hands the whole bean to the view's product rejection
                        // flow. Otherwise the rejection page opens by order number.
                        if (TextUtils.equals(mOrderBean.getRejectFlag(), "1")) {
                            iCenterPresenter.getOrderView().rejectProductOrder(mOrderBean);
                        } else {
                            rejectAduitOrder();
                        }
                    }
                    break;
                case R.id.orders_adapter_cancel_txt:
                    if (iCenterPresenter.hasNetConnected()) {
                        // Cancel opens the return web page on page "4", or when the order's page
                        // status is "3". Otherwise a confirmation dialog cancels the order through
                        // the presenter.
                        if ((!TextUtils.isEmpty(pageType) && "4".equals(pageType)) || "3".equals(mOrderBean.getPageOrderStatus())) {
                            jumpToCancelOrderPage();
                        } else {// 撤单
                            showCancelOrderDialog();
                        }
                        setPitEvent(PIT_CANCEL_ORDER);
                    } else {
                        showPromotDialog(netErrorMsg);
                    }
                    break;
                case R.id.orders_adapter_confirm_txt:
                    if (iCenterPresenter.hasNetConnected()) {
                        // Passes whether this is the taken-buy page and the bean's factory delay
                        // status. The dialog's yes handler checks the network and order type
                        // again.
                        showConfirmOrderDialog("-1".equals(pageType), mOrderBean.isFactoryDelayStatus());
                    } else {
                        showPromotDialog(netErrorMsg);
                    }
                    setPitEvent(PIT_CONFIRM_DELIVER);
                    break;
                case R.id.orders_adapter_logistic_txt:// 查看物流
                    jumpToLogisticsPage();
                    break;
                case R.id.orders_adapter_paytxt:// 付款
                    // The pay flow receives both the plain and gc order numbers; the single-row
                    // pay case also records the pay tracking event.
                    showPayOrderDialog(mOrderBean.getOrderNo(), mOrderBean.getGcOrderNo());
                    setPitEvent(PIT_GO_TO_PAY);
                    break;
                case R.id.orders_adapter_more_confirm_txt:
                    if (iCenterPresenter.hasNetConnected()) {
                        // On the multi-product row, only Cshop orders with same-express code "0"
                        // confirm here, skipping the factory delay path. Every other order opens
                        // the audit detail page.
                        if (mOrderBean.isCshop() && "0".equals(mOrderBean.getSameExpressCode())) {
                            showConfirmOrderDialog("-1".equals(pageType), false);
                        } else {
                            jumpToOrderDetail(mOrderBean);
                        }
                        setPitEvent(PIT_CONFIRM_DELIVER);
                    } else {
                        showPromotDialog(netErrorMsg);
                    }
                    break;
                case R.id.orders_adapter_more_cancel_txt:
                    if (iCenterPresenter.hasNetConnected()) {
                        if ((!TextUtils.isEmpty(pageType) && "4".equals(pageType)) || "3".equals(mOrderBean.getPageOrderStatus())) {
                            jumpToCancelOrderPage();
                        } else {// 撤单
                            showCancelOrderDialog();
                        }
                    } else {
                        showPromotDialog(netErrorMsg);
                    }
                    setPitEvent(PIT_CANCEL_ORDER);
                    break;
                case R.id.orders_adapter_more_exchange:
                    // Cshop orders go to the audit detail page to start a return. Other orders
                    // open the return web page directly.
                    if (mOrderBean.isCshop()) {
                        jumpToOrderDetail(mOrderBean);
                    } else {
                        jumpToCancelOrderPage();
                    }
                    setPitEvent(PIT_DELIVER_BACK);
                    break;
                case R.id.orders_adapter_more_paytxt:
                    // Same pay flow as the single row, but this case records no tracking event.
                    showPayOrderDialog(mOrderBean.getOrderNo(), mOrderBean.getGcOrderNo());
                    break;
                case R.id.orders_adapter_more_logistic_txt:
                    jumpToLogisticsPage();
                    break;
                case R.id.orders_adapter_exchange:// 退款
                    jumpToCancelOrderPage();
                    setPitEvent(PIT_DELIVER_BACK);
                    break;
                case R.id.orders_adapter_more_schedule_txt:
                case R.id.orders_adapter_schedule_txt:// 审核进度
                    jumpToSchedulePage();
                    break;
                case R.id.orders_adapter_uploadremark_ly:// 上传凭据
                case R.id.orders_adapter_more_uploadremark_ly:// 上传凭据
                    // Passes "orderlist" as the source and the current page type to the upload
                    // detail flow.
                    iCenterPresenter.jumpToUploadDetail(mOrderBean, "orderlist", pageType);
                    break;
                case R.id.orders_adapter_activation_tv://激活sn卡
                case R.id.orders_adapter_more_activation_tv:
                    activateSnCard();
                    break;
                default:
                    break;

            }

        }

        /**
         * 激活sn卡
         */
        private void activateSnCard() {
            // Activation runs only after the user confirms; choosing cancel does nothing.
            DialogManager.showYesOrNoDialog(mContext, R.string.activie_sn_card_title, R.string.cancel, R.string.activited_sn_card, new DialogManager.YesOrNoDialogListener() {
                @Override
                public void selectYes() {
                    iCenterPresenter.activatedSnCard(mOrderBean);
                }

                @Override
                public void selectNo() {

                }
            });
        }

        /**
         * 跳转到审核进度页面
         */
        private void jumpToSchedulePage() {
            List<OrderProductBean> list = mOrderBean.getOrderItemList();
            StringBuilder stringBuilder = new StringBuilder();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    stringBuilder.append(list.get(i).getCommdtyCode());
                    stringBuilder.append(",");
                }
            }
            // Opens the presenter's audit schedule page for the gc order number and records the
            // schedule tracking event for the current page.
            iCenterPresenter.jumpToAduitSchedulePage(mOrderBean.getGcOrderNo());

            setPitEvent(PIT_ADUIT_PROCESS);
        }

        /**
         * 退货/取消订单页
         */
        private void jumpToCancelOrderPage() {
            // Builds the return URL from the bean. Cshop orders use the Cshop return URL with the
            // order id, the first item's item number, the shop code written during bind and the
            // source flag. Other orders use the self-support return URL with the getOmsOrderNo
            // value and the order id. Without network it shows the prompt and opens nothing.
            StringBuilder sb = new StringBuilder();
            if (iCenterPresenter.hasNetConnected() && mOrderBean.isCshop()) {
                // Only the first item's item number is sent, as empty text when it is missing.
                String b2cItemNo = mOrderBean.getOrderItemList().get(0).getB2cItemNo();
                sb.append(SuningUrl.getInstance().mCshopReturnUrl).append("?orderId=").append(mOrderBean.getOrderNo())
                        .append("&orderItemId=").append(TextUtils.isEmpty(b2cItemNo)? "" : b2cItemNo)
                        .append("&supplierCode=").append(mOrderBean.getShopCode())
                        .append("&srcFlag=").append("ZQDD");
            } else if (iCenterPresenter.hasNetConnected() && !mOrderBean.isCshop()) {
                sb.append(SuningUrl.getInstance().mSelfReturnUrl).append("?omsOrderId=").append(mOrderBean.getOmsOrderNo())
                        .append("&orderId=").append(mOrderBean.getOrderNo())
                        .append("&srcFlag=").append("ZQDD");
            } else {
                showPromotDialog(netErrorMsg);
                return;
            }
            // The finished URL travels to WebViewActivity in the "background" extra.
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("background", sb.toString());
            mContext.startActivity(intent);
        }

        /**
         * 确认收货
         */
        private void showConfirmOrderDialog(final boolean isTakenBuy, final boolean factoryDelayStatus) {
            // Trail users on non-Cshop orders get a plain cancel/confirm dialog; everyone else
            // gets the received/not-received wording. Yes takes the first path that matches: Cshop
            // confirm, then factory delay confirm for trail users when the preference switch and
            // the order both allow it, then self-support confirm, and a network prompt when
            // offline.
            final String message;
            int cancelString;
            int confirmString;
            if (isRailUser && !mOrderBean.isCshop()) {
                message = mContext.getString(R.string.dialog_trail_confirm_title);
                cancelString = R.string.app_dialog_cancel;
                confirmString = R.string.app_dialog_confirm;
            } else {
                message = mContext.getString(R.string.dialog_confirm_tip);
                cancelString = R.string.dialog_confirm_no_receipt;
                confirmString = R.string.dialog_confirm_has_receipt;
            }
            DialogManager.showYesOrNoDialog(mContext, message, cancelString, confirmString, new DialogManager.YesOrNoDialogListener() {

                @Override
                public void selectYes() {
                    // Both preferences are read at tap time, unlike isRailUser, which the
                    // adapter's constructor cached.
                    boolean factoryDelayFlag = ZSGlobleData.getInstance().mSharePref.getBoolean("factoryDelayFlag", false);// 工厂延保开关
                    boolean isTrail = ZSGlobleData.getInstance().mSharePref.getBoolean("is_user_trail", false);// 是否为留资会员
                    if (iCenterPresenter.hasNetConnected() && mOrderBean.isCshop()) {
                        iCenterPresenter.confirmCshopOrder(mOrderBean.getGcOrderNo(), mOrderNo, true);
                    } else if (iCenterPresenter.hasNetConnected() && isTrail && factoryDelayFlag && factoryDelayStatus) {
                        iCenterPresenter.confirmOrderFactoryDelay(mOrderNo, mOrderBean.getOrderPartNmber(), isTakenBuy);
                    } else if (iCenterPresenter.hasNetConnected() && !mOrderBean.isCshop()) {
                        // The value sent is the inverse of the first item's factory-send flag. "1"
                        // on that item sends "0"; anything else, or no items, sends "1".
                        String isFSend = "1";
                        if (mOrderBean.getItemList() != null && !mOrderBean.getItemList().isEmpty() && "1".equals(mOrderBean.getItemList().get(0).getFactorySend())) {
                            isFSend = "0";
                        } else {
                            isFSend = "1";
                        }
                        iCenterPresenter.selfConfirmReceipt(mOrderNo, mOrderBean.getOrderPartNmber(), isFSend, isTakenBuy);
                    } else {
                        showPromotDialog(netErrorMsg);
                    }
                    setPitEvent(PIT_CONFIRM_CONFIRM);
                }

                @Override
                public void selectNo() {
                    setPitEvent(PIT_CONFIRM_CANCEL);
                }
            });
        }

        /**
         * 撤单界面
         */
        private void showCancelOrderDialog() {
            // Yes cancels through the presenter using the gc order number. Both answers record
            // their own tracking event.
            DialogManager.showYesOrNoDialog(mContext, mContext.getString(R.string.cancel_order_dialog), R.string.app_dialog_cancel, R.string.app_dialog_confirm, new DialogManager.YesOrNoDialogListener() {

                @Override
                public void selectYes() {
                    iCenterPresenter.cancelSelfSupportOrder(mOrderBean.getGcOrderNo());
                    setPitEvent(PIT_CANCEL_CONFIRM);
                }

                @Override
                public void selectNo() {
                    setPitEvent(PIT_CANCEL_CANCEL);
                }
            });

        }

        /**
         * The pay way decides the flow. "01" and "20" request payment info when online, "12" goes
         * to remittance, and any other value shows an unsupported toast. Pay platform "00" shows
         * that same toast before the pay way is checked. An empty pay way does nothing.
         */
        private void showPayOrderDialog(String orderNo, String gcOrderNo) {

            String payWay = mOrderBean.getPayWay(); // 01、20 直接调起支付，12 汇款，其它提示不支持
            String orderPlatform = mOrderBean.getPayPlatform();

            if (!TextUtils.isEmpty(payWay)) {
                if ("00".equals(orderPlatform)) { // 该支付平台不支持此支付方式
                    ToastUtils.show(mContext, mContext.getString(R.string.btn_paymethod_not_support_tip));
                } else {
                    if ("01".equals(payWay) || "20".equals(payWay)) {
                        if (iCenterPresenter.hasNetConnected()) {
                            iCenterPresenter.requestPayInfoWay(orderNo, gcOrderNo, payWay, orderPlatform);
                        } else {
                            showPromotDialog(netErrorMsg);
                        }
                    } else if ("12".equals(payWay)) {   // 汇款
                        // A remittance up to and including 50000 opens the remit activity; above
                        // that, or with no total price, the remit dialog is shown. For example,
                        // "50000.00" compares equal and opens the activity, while "50000.01" shows
                        // the dialog. BigDecimal keeps the comparison exact for decimal strings.
                        if (!mOrderBean.getTotalPrice().isEmpty()) {
                            BigDecimal amount = new BigDecimal(mOrderBean.getTotalPrice());
                            BigDecimal controlValues = new BigDecimal(50000.0);
                            if (amount.compareTo(controlValues) < 0 || amount.compareTo(controlValues) == 0) { // 金额不超过 50000
                                iCenterPresenter.showRemitActivity(mContext, gcOrderNo, "order");
                            } else {
                                iCenterPresenter.showRemitDialog(mContext, gcOrderNo);
                            }
                        } else {
                            iCenterPresenter.showRemitDialog(mContext, gcOrderNo);
                        }
                    } else {

                        ToastUtils.show(mContext, mContext.getString(R.string.btn_paymethod_not_support_tip));
                    }

                }
            }
        }


        /**
         * 查看物流页面
         */
        private void jumpToLogisticsPage() {
            // Sends both order numbers, the shop code written during bind, the joined product
            // codes, the service flag and the image list. getProductCodes runs inside the earlier
            // putExtra call, which fills valueList before it is attached as "MainUrl". The
            // tracking event is recorded even when offline.
            if (iCenterPresenter.hasNetConnected()) {
                Intent intent = new Intent(mContext, LogisticsDetailActivity.class);
                intent.putExtra("extra_order_id", mOrderBean.getOrderNo());
                intent.putExtra("extra_gc_order_id", mOrderBean.getGcOrderNo());
                intent.putExtra("extra_shopcode", mOrderBean.getShopCode());
                intent.putExtra("extra_product_code", getProductCodes());
                intent.putExtra("is_service", isBooleanService(mOrderBean.getOrderItemList()));
                boolean isTakenBuy = "-1".equals(pageType);
                intent.putExtra("isTakenBuy", isTakenBuy);
                intent.putStringArrayListExtra("MainUrl", valueList);
                mContext.startActivity(intent);
            } else {
                showPromotDialog(netErrorMsg);
            }
            setPitEvent(PIT_DELIVER_DETAIL);
        }

        /**
         * 获取商品编码
         */
        private String getProductCodes() {
            // Joins the codes of items whose commodity type is not "1" with commas, and collects
            // their main image URLs, empty when missing, in the same order. The trailing comma is
            // removed only when the builder is longer than one character. For example, A, B (type
            // "1") and C give "A,C" and two image entries.
            valueList.clear();
            StringBuilder productCodes = new StringBuilder();
            List<OrderProductBean> list = mOrderBean.getOrderItemList();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    OrderProductBean product = list.get(i);
                    if (!"1".equals(product.getCommodityType())) {
                        productCodes.append(product.getCommdtyCode());
                        productCodes.append(",");
                        String mainImg = product.getMainImageUrl();
                        if (TextUtils.isEmpty(mainImg)) {
                            mainImg = "";
                        }
                        valueList.add(mainImg);
                    }
                }
                if (productCodes.length() > 1) {
                    productCodes.deleteCharAt(productCodes.length() - 1);
                }
            }

            return productCodes.toString();
        }

        /**
         * 跳转到审核页面
         */
        private void jumpToRejectPage() {
            // Opens the view's review page, keyed by the gc order number or, when that is empty,
            // the plain order number. It records the approve tracking event only when online.
            if (iCenterPresenter.hasNetConnected()) {
                String orderNo = !TextUtils.isEmpty(mOrderBean.getGcOrderNo()) ? mOrderBean.getGcOrderNo() : mOrderBean.getOrderNo();
                iCenterPresenter.getOrderView().jumpToReviewPage(orderNo, mSubCustNo);
                setPitEvent(PIT_ADUIT_PASS);
            } else {
                showPromotDialog(netErrorMsg);
            }
        }

        /**
         * 跳转到审核驳回页面
         */
        private void rejectAduitOrder() {
            // Does nothing when the view is gone. Otherwise it opens the rejection page with the
            // same order number fallback as jumpToRejectPage.
            if (iCenterPresenter.getOrderView() != null) {
                if (iCenterPresenter.hasNetConnected()) {
                    String orderNo = !TextUtils.isEmpty(mOrderBean.getGcOrderNo()) ? mOrderBean.getGcOrderNo() : mOrderBean.getOrderNo();
                    iCenterPresenter.getOrderView().jumpToRejectPage(orderNo, mSubCustNo);
                    setPitEvent(PIT_ADUIT_NOT_PASS);
                } else {
                    showPromotDialog(netErrorMsg);
                }
            }
        }

    }

    /**
     * 跳转到订单详情
     */
    private void jumpToOrderDetail(OrderBean orderBean) {
        // Opens the audit detail activity with the gc order number, reject flag, abandoned flag,
        // next audit status and page type. ActionListener uses it for Cshop confirm and return
        // actions on multi-product rows.
        Intent intent = new Intent(mContext, OrderDetailAuditActivity.class);
        intent.putExtra("extra_order_no", orderBean.getGcOrderNo());
        intent.putExtra("RejectFlag", orderBean.getRejectFlag());
        intent.putExtra("extra_order_abandoned", orderBean.getAbandoned());
        intent.putExtra("extra_order_next_audit_status", orderBean.getNextAuditStatus());
        intent.putExtra("pageType", pageType);
        mContext.startActivity(intent);
    }

    /**
     * 前往店铺页面
     */
    private void jumpToShop(String shopName, String shopId) {
        // Records a fixed custom event, then opens the shop page: the configured shop URL, plus
        // the supplier code, plus ".html". For example, supplier "007ABC" yields the base URL
        // followed by "007ABC.html".
        CommonUtils.setCustomEvent(mContext, "203001009");
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("background", SuningUrl.getInstance().mShopUrl + shopId + ".html");
        intent.putExtra("activityName", shopName);
        mContext.startActivity(intent);
    }

    /**
     * 弹出提示框
     */
    public void showPromotDialog(String promotMsg) {
        // A single-button alert with no callback, used for the no-network prompt across the action
        // handlers.
        DialogManager.showOneButtonAlertMessageDialog(mContext, promotMsg, R.string.dialog_btn_for_know, null);
    }

    /**
     * Zero when the list is null. The footer adds one position only when addFooter is set.
     */
    @Override
    public int getItemCount() {
        if (mOrderBeanList == null) {
            return 0;
        }
        if (addFooter) {
            return mOrderBeanList.size() + 1;
        } else {
            return mOrderBeanList.size();
        }
    }

    /**
     * Decides the row type and prepares the bean. When the order item list is empty but
     * getItemList has entries, those are set as the order item list, which both bind methods read.
     * RecyclerView asks for the type before binding, so binds see the prepared list. More than one
     * line gives type 1, otherwise type 0, and the position equal to the list size gives footer
     * type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mOrderBeanList.size()) {
            viewType = 2;
        } else if (position >= 0) {
            List<OrderProductBean> orderItemList1 = mOrderBeanList.get(position).getItemList();
            List<OrderProductBean> orderItemList = mOrderBeanList.get(position).getOrderItemList();
            int size = 0;
            if (orderItemList != null && !orderItemList.isEmpty()) {
                size = orderItemList.size();
            } else if (orderItemList1 != null && !orderItemList1.isEmpty()) {
                size = orderItemList1.size();
                mOrderBeanList.get(position).setOrderItemList(orderItemList1);
            }
            if (size > 1) {
                viewType = 1;
            } else {
                viewType = 0;
            }
        } else {
            viewType = 0;
        }
        return viewType;
    }

    public ICenterPresenter getiCenterPresenter() {
        return iCenterPresenter;
    }

    public void setiCenterPresenter(ICenterPresenter iCenterPresenter) {
        this.iCenterPresenter = iCenterPresenter;
    }

    /**
     * 设置订单列表
     */
    public void setmOrderBeanList(List<OrderBean> mBeanList) {
        // Stores the caller's list reference. The caller must notify the adapter after changing
        // it.
        this.mOrderBeanList = mBeanList;
    }

    public List<OrderBean> getmOrderBeanList() {
        return mOrderBeanList;
    }

    public boolean isSelectCheckBoxShow() {
        return selectCheckBoxShow;
    }

    public void setSelectCheckBoxShow(boolean selectCheckBoxShow) {
        // Takes effect on the next bind, and only pages 3 and 6 use it.
        this.selectCheckBoxShow = selectCheckBoxShow;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        // Must be a numeric string before binding, because the bind methods parse it and
        // setPitEvent switches on it.
        this.pageType = pageType;
    }

    /**
     * 销毁
     */
    public void recycle() {
        // Clears the list in place, which also empties the caller's list since the two share it.
        // It then drops the presenter, context and inflater. Call it only once the list will no
        // longer be bound or clicked.
        if (mOrderBeanList != null) {
            mOrderBeanList.clear();
            mOrderBeanList = null;
        }
        iCenterPresenter = null;
        mContext = null;
        mInflater = null;
    }

    /**
     * 按页面类型上报点击埋点
     */
    private void setPitEvent(int pitType) {
        // Maps a click key to an event code for each page type. Only the listed combinations are
        // reported: buy again, for instance, is tracked only on page "1". The switch reads
        // pageType directly, so it must be set first.
        switch (pageType) {
            case "1":
                if (pitType == PIT_BUY_AGAIN) {
                    CommonUtils.setCustomEvent(mContext, "212001014");
                } else if (pitType == PIT_GO_TO_PAY) {
                    CommonUtils.setCustomEvent(mContext, "212001005");
                } else if (pitType == PIT_DELIVER_DETAIL) {
                    CommonUtils.setCustomEvent(mContext, "212001013");
                } else if (pitType == PIT_DELIVER_BACK) {
                    CommonUtils.setCustomEvent(mContext, "212001015");
                } else if (pitType == PIT_CANCEL_ORDER) {
                    CommonUtils.setCustomEvent(mContext, "212001002");
                } else if (pitType == PIT_CONFIRM_CANCEL) {
                    CommonUtils.setCustomEvent(mContext, "212001003");
                } else if (pitType == PIT_CANCEL_CANCEL) {
                    CommonUtils.setCustomEvent(mContext, "212001004");
                } else if (pitType == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(mContext, "212001010");
                } else if (pitType == PIT_CONFIRM_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212001011");
                } else if (pitType == PIT_CANCEL_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212001012");
                } else if (pitType == PIT_GO_TO_DETAIL) {
                    CommonUtils.setCustomEvent(mContext, "212001006");
                }
                break;
            case "2":
                if (pitType == PIT_CANCEL_ORDER) {
                    CommonUtils.setCustomEvent(mContext, "212003007");
                } else if (pitType == PIT_GO_TO_DETAIL) {
                    CommonUtils.setCustomEvent(mContext, "212003005");
                }
                break;
            case "3":
                if (pitType == PIT_GO_TO_PAY) {
                    CommonUtils.setCustomEvent(mContext, "212005002");
                } else if (pitType == PIT_CANCEL_ORDER) {
                    CommonUtils.setCustomEvent(mContext, "212005003");
                } else if (pitType == PIT_GO_TO_DETAIL) {
                    CommonUtils.setCustomEvent(mContext, "212005004");
                }
                break;
            case "4":
                if (pitType == PIT_DELIVER_DETAIL) {
                    CommonUtils.setCustomEvent(mContext, "212007005");
                } else if (pitType == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(mContext, "212007002");
                } else if (pitType == PIT_CONFIRM_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212007003");
                } else if (pitType == PIT_CANCEL_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212007004");
                } else if (pitType == PIT_GO_TO_DETAIL) {
                    CommonUtils.setCustomEvent(mContext, "212007006");
                }
                break;
            case "5":
                if (pitType == PIT_ADUIT_PROCESS) {
                    CommonUtils.setCustomEvent(mContext, "212009003");
                } else if (pitType == PIT_ADUIT_PASS) {
                    CommonUtils.setCustomEvent(mContext, "212009001");
                } else if (pitType == PIT_ADUIT_NOT_PASS) {
                    CommonUtils.setCustomEvent(mContext, "212009002");
                } else if (pitType == PIT_GO_TO_DETAIL) {
                    CommonUtils.setCustomEvent(mContext, "212009004");
                }
                break;
            case "6":
                if (pitType == PIT_ADUIT_PROCESS) {
                    CommonUtils.setCustomEvent(mContext, "212010003");
                } else if (pitType == PIT_ADUIT_PASS) {
                    CommonUtils.setCustomEvent(mContext, "212010001");
                } else if (pitType == PIT_ADUIT_NOT_PASS) {
                    CommonUtils.setCustomEvent(mContext, "212010002");
                } else if (pitType == PIT_GO_TO_DETAIL) {
                    CommonUtils.setCustomEvent(mContext, "212010005");
                }
                break;
            case "7":
                if (pitType == PIT_ADUIT_PROCESS) {
                    CommonUtils.setCustomEvent(mContext, "212011001");
                } else if (pitType == PIT_GO_TO_DETAIL) {
                    CommonUtils.setCustomEvent(mContext, "212011002");
                }
                break;
            case "8":
                if (pitType == PIT_ADUIT_PROCESS) {
                    CommonUtils.setCustomEvent(mContext, "212012001");
                } else if (pitType == PIT_GO_TO_DETAIL) {
                    CommonUtils.setCustomEvent(mContext, "212012002");
                }
                break;
            case "-1":
                if (pitType == PIT_DELIVER_DETAIL) {
                    CommonUtils.setCustomEvent(mContext, "212014005");
                } else if (pitType == PIT_CONFIRM_DELIVER) {
                    CommonUtils.setCustomEvent(mContext, "212014002");
                } else if (pitType == PIT_CONFIRM_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212014003");
                } else if (pitType == PIT_CANCEL_CONFIRM) {
                    CommonUtils.setCustomEvent(mContext, "212014004");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 订单号悬浮窗
     */
    private void showOrderPopWindow(TextView text, String orderNo) {
        // Shows the gc order number in a focusable popup that closes on an outside touch. The
        // ColorDrawable background lets outside touches dismiss it. The computed x position is
        // moved 130 pixels to the left before the popup is shown.
        final PopupWindow popupWindow;

        // Inflated with a null parent because the popup window hosts the view.
        final View inflate = mInflater.inflate(R.layout.layout_pop_order_number, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        TextView popOrderNumberTv = (TextView) inflate.findViewById(R.id.pop_order_number_tv);
        popOrderNumberTv.setText(TextUtils.isEmpty(orderNo) ? "" : orderNo);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        int[] xy = DeviceUtil.calculatePopWindowPos(text, inflate);
        xy[0] = xy[0] - 130;

        popupWindow.showAtLocation(text, Gravity.TOP | Gravity.START, xy[0], xy[1]);

        popupWindow.showAsDropDown(text, 0, -text.getMeasuredHeight());
    }

    /**
     * Receives checkbox toggles and taps on the state text of audit-invalid orders, with the row
     * position and the bean's current selection.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * position is the adapter position captured when the row was bound, and isCheck is the bean's
     * selection after any toggle.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, boolean isCheck);
    }

}
