/*
 * Runs the shopping cart screen: a pull-to-refresh list of cart goods grouped by shop, a bottom
 * bar with select-all, the total price with freight added, and one action button, plus a warranty
 * bottom sheet, an address popup under the title, and a dialog for switching between cluster
 * variants of a product. CartProductPresenter does the requests and reports back through the
 * ICartProductView callbacks. The setters only store the lists and freight, and
 * notifyAdapterChange later pushes all of them into CartAdapter and sets the button's text and
 * enabled state. The button and bottom bar depend on two modes: isEdit, which is kept here, and
 * the presenter's invalid-goods edit state. EventBus events for an address change or a cart change
 * lead to onRefresh, which queries the account and purchase permission again.
 */
package com.mivaro.proprietary.ui.cart;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.address.AddressDialogFragment;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.CartShopBean;
import com.mivaro.proprietary.common.model.cart.CartWarrantyBean;
import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.model.cart.TransFeeBean;
import com.mivaro.proprietary.common.model.cart.TransfeeZYBean;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;
import com.mivaro.proprietary.common.model.cart.WarrantyRequestBean;
import com.mivaro.proprietary.common.model.more.CustomManageInfoBean;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.model.product.ProductSaleInfoBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.cart.CartAdapter;
import com.mivaro.proprietary.ui.adapter.cart.SelectWarrantyAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.cart.event.Cart1MessageEvent;
import com.mivaro.proprietary.ui.cart.presenter.CartProductPresenter;
import com.mivaro.proprietary.ui.cart.view.ICartProductView;
import com.mivaro.proprietary.ui.cms.event.CmsMessageEvent;
import com.mivaro.proprietary.ui.fourpager.FlutterProductDetailActivity;
import com.mivaro.proprietary.ui.fourpager.view.FlutterClusterGoodsDialog;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.order.SubmitAuditDialog;
import com.mivaro.proprietary.ui.wishpurchase.PurchaseOrderActivity;
import com.mivaro.proprietary.ui.wishpurchase.event.WishProductBean;
import com.xrecycle.XRecyclerView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 *
 */
public class CartFragment extends BaseFragment implements ICartProductView, XRecyclerView.LoadingListener,
        CartAdapter.TongZiMaSelectListener, FlutterClusterGoodsDialog.TongZiMaSelectConfirmListener {
    /**
     * The bottom action button. notifyAdapterChange sets its label and enabled state for the
     * current mode: delete while isEdit is on, submit a purchase intention in invalid-goods edit
     * mode, and otherwise checkout with the cart quantity. onClickEvent then chooses the action
     * from the same two flags.
     */
    private TextView mCartGotoBuyTv;
    private CheckedImageView mCartCheckAllCb;
    private LinearLayout mCartCheckAllLayout, cartBottomLy;
    private ImageView mCartBacktop;
    private LinearLayout mCartTotalMoneyLayout;
    private TextView mCartTotalMoney, mCartSelectNumTxt, mCartTotalTransfee;
    private RelativeLayout mHeadLayout;
    private XRecyclerView mCartXRecyclerview;
    private CartAdapter mCartAdapter;

    /**
     * isEdit is true while the normal cart is in delete mode. The header right button switches it,
     * and it is cleared when the list becomes empty or when the invalid-goods bottom bar takes
     * over. refresh marks a pull-to-refresh that is still pending, so refreshFinished can end the
     * animation only for refreshes the user started. isFromActivity comes from the fragment
     * arguments and decides where the empty-cart button leads.
     */
    private boolean isEdit = false, refresh, isFromActivity;
    private CartProductPresenter mCartPresenter;

    // 收货地址
    private String tempAddress;
    /**
     * Popup under the header title that shows the delivery city and district. showLocationPop
     * builds it on first use and keeps it afterwards. popOrderNumberTv is only assigned at that
     * point, so code that sets its text must run showLocationPop first.
     */
    private PopupWindow mPopupWindow;
    private LinearLayout popLayout;
    private TextView popOrderNumberTv;

    // 无数据错误
    private LinearLayout loadDataErrorLy;
    /**
     * Views of the error/empty header that findViewById adds on top of the list. showNoData fills
     * them and sets pageType to match.
     */
    private Button loadDataErrorBtn;
    private ImageView loadDataErrorIcon;
    private TextView loadingTxt;
    /**
     * Selects what the reload button does: 1 leaves the cart to go shopping, 2 offers to call the
     * manager's phone, and 3 queries the account again. showNoData sets 1 when it gets no error
     * text and 3 when it gets some.
     */
    private int pageType;
    /**
     * Read from shared preferences in processLogic and passed unchanged to the cluster dialog's
     * updateQtyText.
     */
    boolean abcbankSwitch;
    /**
     * Read by the reload button when pageType is 2; its manager mobile number must be non-empty
     * before the call dialog opens.
     */
    private CustomManageInfoBean customManageInfoBean;

    // 保修布局
    Dialog bottomDialog = null;
    /**
     * Views of the warranty bottom sheet held in bottomDialog. processLogic inflates that sheet
     * once, and each opening reuses it with a fresh adapter from initWarrantyData.
     */
    private ZsRecyclerView selectWarrantyRecView;
    private TextView selectWarrantyTitle, selectWarrantyConfirm;
    private SelectWarrantyAdapter warrantyAdapter;
    private ImageView selectWarrantyCancel;

    /**
     * Shows the back-to-top button once the first visible row is at position 10 or beyond. For
     * example, first visible 12 gives VISIBLE and 9 gives GONE. The list uses a GridLayoutManager,
     * which extends LinearLayoutManager, so the instanceof test passes. Positions count the header
     * rows that XRecyclerView adds.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {
                int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // 显示返回顶部按钮
                if (firstPosition >= 10) {
                    mCartBacktop.setVisibility(View.VISIBLE);
                } else {
                    mCartBacktop.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * normalList holds shop groups and invalidList holds goods that cannot be bought. Both keep
     * the exact list objects the presenter passes in, so the clear() calls in showNoData empty
     * those same objects.
     */
    private List<CartShopBean> normalList;
    private List<CartProductBean> invalidList;
    /**
     * Latest freight result. It starts as an empty bean so totalMoneyWithTransfee can read it
     * before any freight reply arrives. It is replaced with an empty bean on deselect-all, on a
     * null reply and on the error path of showNoData, and that removes freight from the next
     * total.
     */
    private TransFeeBean mTransfeeBean = new TransFeeBean();
    private List<CommonlyGoods.GoodsBean> recommendList;

    /**
     * Last cart total passed to updateBottomInfo. setTransfee recomputes the displayed total from
     * it when a freight reply arrives later.
     */
    private String allCartPrice;
    private LinearLayout mPowerApplyLl;
    private TextView mPowerApplyBtn;
    private TextView mPowerTipTv;
    private TextView mSelectedInvalidNum;

    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.fragment_cart, null);
    }

    /**
     * Handles CMS events on the main thread. Type 0 means the address changed. The new city and
     * district are read before the popup is shown so it shows the new text. The list jumps to the
     * top, and setSceneFlag is set before onRefresh so the query that follows sees it. Type 1 only
     * reloads the commonly bought goods, and other types are ignored. Events that arrive once
     * mActivity is gone are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartData(CmsMessageEvent event) {
        if (event == null || mActivity == null) {
            return;
        }

        if (event.getMsgType() == 0) {// 地址切换
            updateAddress();
            mCartXRecyclerview.scrollToPosition(0);
            // the popup's text view exists once showLocationPop has built the popup
            showLocationPop();
            popOrderNumberTv.setText(String.format(mActivity.getString(R.string.send_location), tempAddress));
            mCartPresenter.setSceneFlag("1");
            onRefresh();
        } else if (event.getMsgType() == 1) {
            if (mCartPresenter != null) {
                mCartPresenter.requestCommonlyGoodsFromNet();
            }
        }
    }

    /**
     * EventBus Receiver
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartData(Cart1MessageEvent event) {
        // Only type 1 triggers a refresh. showCartNum posts type 0 events, and those fall through
        // here, so the fragment's own posts do not start another refresh of itself.
        if (null == event || mActivity == null) {
            return;
        }

        if (event.getMsgType() == 1) {
            onRefresh();
        }
    }

    /**
     * Finds the header, bottom bar and list views. The error/empty view is inflated separately and
     * added as a list header, so the message scrolls with the list and sits above the goods. It
     * starts GONE, and showNoData makes it visible only for request code 0.
     */
    @Override
    protected void findViewById(View view) {
        mRightTextV = (TextView) view.findViewById(R.id.headRightTv);
        mBackImgBtn = (TextView) view.findViewById(R.id.backImageButton);

        cartBottomLy = (LinearLayout) view.findViewById(R.id.cart_bottomLayout);
        mCartBacktop = (ImageView) view.findViewById(R.id.cart_backtop);

        mCartXRecyclerview = (XRecyclerView) view.findViewById(R.id.recview_cart);
        mCartCheckAllCb = (CheckedImageView) view.findViewById(R.id.cart_check_all_cb);
        mCartCheckAllCb.setFocusable(false);
        mCartCheckAllLayout = (LinearLayout) view.findViewById(R.id.cart_check_all_cbLayout);
        mCartSelectNumTxt = (TextView) view.findViewById(R.id.cart_select_numTxt);
        mCartTotalMoneyLayout = (LinearLayout) view.findViewById(R.id.ll_cart_totalMoney);
        mCartTotalMoney = (TextView) view.findViewById(R.id.cart_totalMoney);
        mCartTotalTransfee = (TextView) view.findViewById(R.id.tv_all_transfee);
        mCartGotoBuyTv = (TextView) view.findViewById(R.id.cart_goto_buy);
        mHeadLayout = (RelativeLayout) view.findViewById(R.id.headLayout);

        // 设置无数据提示
        View errorDataView = LayoutInflater.from(mActivity).inflate(R.layout.layout_load_error, null);

        // The header layout is inflated without a parent, so these lookups go through
        // errorDataView and not through the fragment root.
        loadDataErrorLy = (LinearLayout) errorDataView.findViewById(R.id.error_data_ly);
        loadingTxt = (TextView) errorDataView.findViewById(R.id.load_error_tv);
        loadDataErrorBtn = (Button) errorDataView.findViewById(R.id.reload_btn);
        loadDataErrorIcon = (ImageView) errorDataView.findViewById(R.id.no_data_icon);
        loadDataErrorLy.setVisibility(View.GONE);
        mCartXRecyclerview.addHeaderView(errorDataView);

        // Two-column grid; how many columns each row takes is decided inside CartAdapter.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getMyContext(), 2);
        mCartXRecyclerview.setLayoutManager(mLayoutManager);

        mSelectedInvalidNum = (TextView) view.findViewById(R.id.selected_invalid_num_tv);

        mPowerApplyLl = (LinearLayout) view.findViewById(R.id.power_apply_tip_ll);
        mPowerApplyBtn = (TextView) view.findViewById(R.id.submit_power_apply_btn);
        // Draws the apply link underlined by setting the paint flag directly, without any span.
        mPowerApplyBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPowerTipTv = (TextView) view.findViewById(R.id.power_tip);
        // When the "zsThemType" preference is true, the checkout button and select-all box use
        // their red drawable variants. processLogic applies the same check to the warranty confirm
        // button.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mCartGotoBuyTv.setBackgroundResource(R.drawable.blue_grey_4_cornor_btn_red);
            mCartCheckAllCb.setImageResource(R.drawable.check_box_company_red);
        }
    }

    /**
     * Applies select-all or deselect-all after onClickEvent has already flipped the check box, so
     * isChecked is the state the user asked for. In invalid-goods edit mode it works on the
     * invalid items' ids, and otherwise on the normal items' ids. With no items in the current
     * mode it returns without calling the presenter, and the box stays flipped.
     */
    private void selectCheckBox() {
        CommonUtils.setCustomEvent(mActivity, "203001002");
        if (mCartPresenter.isCurrentInvalidEdit()) {
            if (mCartPresenter.getFailProductList() == null || mCartPresenter.getFailProductList().isEmpty()) {
                return;
            }
            if (mCartCheckAllCb.isChecked()) {
                mCartPresenter.selectAllInvalid(mCartPresenter.getInvalidProductItemIds());
            } else {
                mCartPresenter.cancelSelectAllInvalid(mCartPresenter.getInvalidProductItemIds());
            }
        } else {
            if (mCartPresenter.getHasProductsList() == null || mCartPresenter.getHasProductsList().isEmpty()) {
                return;
            }
            if (mCartCheckAllCb.isChecked()) {
                mCartPresenter.selectAll(mCartPresenter.getProductItemIds());
            } else {
                // On deselect-all the stored freight is reset before the presenter is told. Any
                // total worked out afterwards then holds no freight, as nothing is selected.
                mTransfeeBean = new TransFeeBean();
                mCartPresenter.cancelSelectAll(mCartPresenter.getProductItemIds());
            }
        }
    }

    /**
     * setListener
     */
    @Override
    protected void setListener() {
        // Every view registered here uses the fragment as its click listener, and onClickEvent
        // tells them apart by id. The header title and the warranty sheet buttons are wired in
        // processLogic, because those views are set up there.
        mCartGotoBuyTv.setOnClickListener(this);
        mCartCheckAllLayout.setOnClickListener(this);
        mRightTextV.setOnClickListener(this);
        loadDataErrorBtn.setOnClickListener(this);
        mBackImgBtn.setOnClickListener(this);
        mCartBacktop.setOnClickListener(this);// 返回顶部
        mCartXRecyclerview.setLoadingListener(this);
        mCartXRecyclerview.addOnScrollListener(scrollListener);   // 设置滚动监听

        mCartCheckAllCb.setOnClickListener(this);
        mPowerApplyBtn.setOnClickListener(this);
    }

    /**
     * Init Data
     */
    @Override
    protected void processLogic() {
        // Sets up the page. EventBus is registered before anything can post to it, and the header
        // differs depending on whether arguments were passed. A non-cancelable progress dialog is
        // shown until stopRefresh closes it. The presenter and adapter are created, the warranty
        // sheet is built, and the address is read. The popup is deferred until the title has been
        // laid out, and finally purchase permission is queried.
        if (isAdded()) {
            setNewPageTitle(mActivity.getString(R.string.ssa_cart1_page));
        }
        // Registration is matched by unregister in onDestroy. Both updateCartData overloads
        // receive events from this point on.
        EventBus.getDefault().register(this);
        AddressManager.resetLostAddressCookie();

        Bundle bundle = getArguments();
        if (null != bundle) {
            isFromActivity = bundle.getBoolean("fromActivity");
            if (isAdded()) {
                initFragmentHead(mActivity.getString(R.string.act_shopcart), "",
                        mActivity.getString(R.string.edit_prompt), true, false);
            }
            // Shown in both branches and closed in stopRefresh. onPause also calls stopRefresh, so
            // the dialog does not stay up after the page is left.
            showProgress(mActivity.getString(R.string.loading), false);
        } else {
            if (isAdded()) {
                initFragmentHead(mActivity.getString(R.string.act_shopcart), null,
                        mActivity.getString(R.string.edit_prompt), false, false);
            }
            showProgress(mActivity.getString(R.string.loading), false);
        }

        // Puts a location icon at the right of the title to mark it as the address picker. The
        // bounds start 4 px down to move the icon slightly lower against the text. The title's
        // click opens the address dialog in onClickEvent.
        Drawable nav_up = getResources().getDrawable(R.drawable.icon_cart_location);
        nav_up.setBounds(0, 4, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        mHeadTitleTextV.setCompoundDrawables(null, null, nav_up, null);
        mHeadTitleTextV.setCompoundDrawablePadding(8);// 设置右边图片与文字之间的间隔
        mHeadTitleTextV.setOnClickListener(this);

        // 初始化购物车presenter与adapter
        mCartPresenter = new CartProductPresenter(this);
        // The adapter gets the presenter so row actions reach it directly. It reports
        // cluster-variant taps back through onSelectClick, because this fragment is its select
        // listener.
        mCartAdapter = new CartAdapter(mActivity, mCartPresenter);
        mCartAdapter.setSelectListener(this);
        mCartXRecyclerview.setAdapter(mCartAdapter);

        // The warranty sheet is built once and reused. Its content width is forced to the full
        // screen width in pixels, and its window sits at the bottom with its own animation. A
        // touch outside the sheet cancels it.
        bottomDialog = new Dialog(mActivity, R.style.ZsApp_BottomDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_select_warranty, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = bottomDialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ZsApp_BottomDialog_Animation);
        }
        bottomDialog.setCanceledOnTouchOutside(true);
        selectWarrantyTitle = (TextView) contentView.findViewById(R.id.layout_warranty_title);
        selectWarrantyTitle.setTypeface(Typeface.DEFAULT_BOLD);
        selectWarrantyCancel = (ImageView) contentView.findViewById(R.id.dialog_warranty_closeDialog);
        selectWarrantyConfirm = (TextView) contentView.findViewById(R.id.tv_select_warranty_confirm);
        selectWarrantyRecView = (ZsRecyclerView) contentView.findViewById(R.id.recview_select_warranty);
        selectWarrantyRecView.setLayoutManager(new LinearLayoutManager(mActivity));
        selectWarrantyCancel.setOnClickListener(this);
        selectWarrantyConfirm.setOnClickListener(this);

        // Runs before the layout listener is added so tempAddress is filled when showLocationPop
        // first runs.
        updateAddress();

        // showAtLocation needs the anchor view laid out inside its window, so the popup is first
        // shown from onGlobalLayout, not straight away. The listener removes itself after the
        // first pass.
        ViewTreeObserver vto = mHeadTitleTextV.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showLocationPop();
                // 需要移除观察者，否则 onGlobalLayout 会一直调用
                mHeadTitleTextV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // abc 开关配置从 sharePref 读取
        abcbankSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("abcBankSwitch", false);

        //权限查询
        mCartPresenter.checkPowerStatus(false, false);
        // Same theme switch as in findViewById, applied to the warranty confirm button, which only
        // exists once the sheet is inflated above.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            selectWarrantyConfirm.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    /**
     * onClickEvent
     */
    @Override
    protected void onClickEvent(View v) {
        // Dispatches clicks by view id; each case below is one control.
        switch (v.getId()) {
            // The header right button has three paths. If edit mode is on, it is left and freight
            // is shown again. If invalid-goods edit is active, the presenter leaves that mode and
            // isEdit stays false. Otherwise edit mode is entered and the freight line is hidden.
            // In each path the presenter is then told the resulting isEdit value.
            case R.id.headRightTv:
                // 普通购物车编辑
                if (isEdit) {
                    isEdit = false;
                    if (isAdded()) {
                        mRightTextV.setText(getString(R.string.edit_prompt));
                    }
                    mCartAdapter.notifyDataSetChanged();
                    mCartTotalTransfee.setVisibility(View.VISIBLE);
                } else {
                    //无货商品编辑
                    if (mCartPresenter.isCurrentInvalidEdit()) {
                        mCartPresenter.updateInvalidData(false);

                    } else {
                        // 编辑
                        CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                                BaseApplication.getInstance().getString(R.string.ssa_cart1_top_modid),
                                BaseApplication.getInstance().getString(R.string.ssa_cart1_top_eleid_edit));
                        isEdit = true;
                        if (isAdded()) {
                            mRightTextV.setText(getString(R.string.done));
                            mCartAdapter.notifyDataSetChanged();
                        }
                        mCartTotalTransfee.setVisibility(View.GONE);
                    }
                }

                // 编辑视图改变
                mCartPresenter.updateEditView(isEdit);
                break;
            // 返回
            case R.id.backImageButton:
                mActivity.finish();
                break;
            // 更改地址
            case R.id.headTitleTv:
                // The address dialog is added through the child fragment manager with
                // commitAllowingStateLoss, which avoids the IllegalStateException a normal commit
                // throws once state has been saved. The arguments ask it to show the town tab and
                // to update the address cookie.
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_top_modid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_top_eleid_area));
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                AddressDialogFragment addressDialogFragment = new AddressDialogFragment();
                Bundle bundle = new Bundle();
                // 显示乡镇选项卡
                bundle.putBoolean("showTownTab", true);
                // 购物车收货地址收货地址更新cookie传值改为true
                bundle.putBoolean("needUpdateCookie", true);
                addressDialogFragment.setArguments(bundle);
                fragmentTransaction.add(addressDialogFragment, "cart");
                fragmentTransaction.commitAllowingStateLoss();
                break;
            // 购物车去结算
            case R.id.cart_goto_buy:
                // 编辑状态下按钮为删除
                if (isEdit) {
                    // In edit mode the button deletes the checked goods; deleteCartProduct
                    // receives false here.
                    CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                            BaseApplication.getInstance().getString(R.string.ssa_cart1_bottom_modid),
                            BaseApplication.getInstance().getString(R.string.ssa_cart1_bottom_eleid_shancu));
                    mCartPresenter.deleteCartProduct(false);
                } else {
                    // In invalid-goods edit mode the button opens PurchaseOrderActivity. It passes
                    // the selected invalid goods as WishProductBean entries and the presenter's
                    // invalid-goods quantity converted to a string.
                    if (mCartPresenter.isCurrentInvalidEdit()) {
                        Intent intent = new Intent();
                        intent.putExtra("selectedProducts", (Serializable) combineData());
                        intent.putExtra("totalProductNum", "" + mCartPresenter.getInvalidCartQuantity());
                        intent.setClass(getActivity(), PurchaseOrderActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                                BaseApplication.getInstance().getString(R.string.ssa_cart1_bottom_modid),
                                BaseApplication.getInstance().getString(R.string.ssa_cart1_bottom_eleid_qujiesuan));
                        // 是否可以下单
                        if (mCartPresenter.canGoToBuy()) {
                            // Checkout needs the presenter's approval, a non-repeated tap, and at
                            // most one shop. Zero or one shop calls gotoBuyProduct. Two or more
                            // shops only show the mixed-shop message, so an order never spans
                            // shops from this screen.
                            if (!CommonUtils.isFastClick()) {
                                // 本地购物车去结算必须单门店
                                if (mCartAdapter.getShopsSize() == 1 || mCartAdapter.getShopsSize() == 0) {
                                    mCartPresenter.gotoBuyProduct();
                                } else if (mCartAdapter.getShopsSize() > 1) {
                                    if (isAdded()) {
                                        DialogManager.showMessageDialog(mActivity, mActivity.getString(R.string.settle_without_mix_shop),
                                                0);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // 购物车全选
            case R.id.cart_check_all_cbLayout:
            // The box and its surrounding layout share one handler. The fast-click guard returns
            // before the box is flipped, so a double tap cannot flip it twice. After the flip,
            // selectCheckBox reads the new state: an unchecked box becomes checked and leads to
            // selectAll.
            case R.id.cart_check_all_cb:
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_bottom_modid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_bottom_eleid_allselect));
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (mCartCheckAllCb.isChecked()) {
                    mCartCheckAllCb.setChecked(false);
                } else {
                    mCartCheckAllCb.setChecked(true);
                }
                selectCheckBox();
                break;

            // 返回顶部
            case R.id.cart_backtop:
                CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_product_modid),
                        BaseApplication.getInstance().getString(R.string.ssa_cart1_product_eleid_backtop));
                mCartXRecyclerview.scrollToPosition(0);
                mCartBacktop.setVisibility(View.GONE);
                break;

            // Acts according to pageType from showNoData. Type 1 opens MainActivity when the
            // fragment was started with arguments and otherwise broadcasts to the home screen.
            // Type 2 offers a call to the manager, and type 3 queries the account again.
            case R.id.reload_btn:
                if (pageType == 1 && isFromActivity) {
                    // 从 activity 进入的直接跳转首页
                    jumpToMainPage();
                } else if (pageType == 1 && !isFromActivity) {
                    // 发送广播到首页
                    sendBrocastToHome();
                } else if (pageType == 2) {
                    if (customManageInfoBean != null && (!TextUtils.isEmpty(customManageInfoBean.getManagerMobile()))) {
                        showCallPhoneDialog(customManageInfoBean.getManagerMobile());
                    }
                } else if (pageType == 3) {
                    mCartPresenter.queryAdminAccount();
                }
                break;

            case R.id.dialog_warranty_closeDialog:
                if (null != bottomDialog) {
                    bottomDialog.dismiss();
                }
                break;

            case R.id.tv_select_warranty_confirm:
                // The warranty adapter decides the request. Non-empty deleteItemNos sends a delete
                // request, and otherwise the selected warranties are added for the adapter's item
                // number. initWarrantyData creates the adapter before the sheet can be shown, so
                // it exists by the time this button is tapped.
                String deleteItemNos = warrantyAdapter.getDeleteItemNos();
                if (TextUtils.isEmpty(deleteItemNos)) {
                    List<WarrantyRequestBean> itemNosStrings = warrantyAdapter.getSelectItemInfo();
                    String itemNo = warrantyAdapter.getItemNo();
                    mCartPresenter.requestAddWarranty(itemNosStrings, itemNo);
                } else {
                    mCartPresenter.requestDeleteWarranty(deleteItemNos);
                }

                break;

            case R.id.submit_power_apply_btn:
                // Asks the presenter for the permission status with both flags true. The answer
                // comes back through showApplyDialog and setBottomApplyView.
                mCartPresenter.checkPowerStatus(true, true);
                break;


            default:
                break;
        }
    }


    /**
     * onResume
     */
    @Override
    public void onResume() {
        // Reloads the cart on every resume. With no network it calls showNoData(0, net_error,
        // true). That shows the error header, clears the lists, hides the bar and sets pageType to
        // 3 because the text is not empty, so the reload button queries again.
        super.onResume();
        setNewPageTitle(getString(R.string.ssa_pageid_330));
        onResumeStatistics(isHidden());
        // Cleared so a reply to the resume query is not treated as a user pull-to-refresh in
        // refreshFinished.
        refresh = false;
        if (isAdded()) {
            if (NetworkUtil.isNetworkConnected(mActivity)) {
                // 请求真实数据
                mCartPresenter.queryAdminAccount();
            } else {
                showNoData(0, mActivity.getString(R.string.net_error), true);
            }
        }
    }

    /**
     * When Visibility be Changed，the onHiddenChanged() will invoke
     *
     * @param hidden Hidden or not
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The popup is its own window and would stay on screen over other content while this
        // fragment is hidden, so it is dismissed on hide and shown again on show.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 显示定位
            showLocationPop();
        } else {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 如果上次的数据请求失败，当跳入该页面时，取消显示mloadingview
        stopRefresh();
        // Ends any refresh animation and progress dialog left from a request that has not
        // finished, then reports the page pause.
        onPauseStatistics(isHidden());
    }

    @Override
    public void onDestroy() {
        // Unregistered before the views and presenter are torn down, so no event reaches a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (mCartXRecyclerview != null) {
            mCartXRecyclerview.removeOnScrollListener(scrollListener);
            // Stops the timeout check that onRefresh starts with timeoutChecktor.
            mCartXRecyclerview.cancelTimeoutChecktor();
        }
        if (mCartPresenter != null) {
            mCartPresenter.recycleMessage();
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            // Dismisses the popup so its window does not outlive the fragment's activity.
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Only stores the list. Nothing is drawn until notifyAdapterChange runs.
     */
    @Override
    public void setProductList(List<CartShopBean> cartProductBeanList) {
        normalList = cartProductBeanList;
    }

    @Override
    public void setInvalidList(List<CartProductBean> cartInvalidBeanList) {
        invalidList = cartInvalidBeanList;
    }

    /**
     * Sets clickable and selected together, so the warranty confirm button's look and its click
     * handling match.
     */
    @Override
    public void warrantyConfirmClickable(boolean isClickable) {
        selectWarrantyConfirm.setClickable(isClickable);
        selectWarrantyConfirm.setSelected(isClickable);
    }

    /**
     * 隐藏弹框
     */
    @Override
    public void bottomDialogDismiss() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    /**
     * 更新adapter
     */
    @Override
    public void notifyAdapterChange() {
        // Builds the adapter again if it is missing, and shows the bottom bar and edit button that
        // showNoData may have hidden.
        if (mCartAdapter == null) {
            mCartAdapter = new CartAdapter(mActivity, mCartPresenter);
            mCartAdapter.setSelectListener(this);
            mCartXRecyclerview.setAdapter(mCartAdapter);
        }
        cartBottomLy.setVisibility(View.VISIBLE);
        mRightTextV.setVisibility(View.VISIBLE);

        //编辑无数据显示完成
        if (isEdit) {
            // If edit mode is on but the cart has no goods left, edit mode ends and the freight
            // line and recommendations come back. While goods are being edited, null is passed for
            // the recommendations, so only cart goods are listed.
            if (normalList == null || normalList.isEmpty()) {
                isEdit = false;
                if (isAdded()) {
                    mRightTextV.setText(BaseApplication.getInstance().getString(R.string.edit_prompt));
                }
                mCartTotalTransfee.setVisibility(View.VISIBLE);
                mCartAdapter.setLists(normalList, invalidList, mTransfeeBean, recommendList);
            } else {
                mCartAdapter.setLists(normalList, invalidList, mTransfeeBean, null);
            }
        } else {
            mCartAdapter.setLists(normalList, invalidList, mTransfeeBean, recommendList);
        }


        mCartAdapter.notifyDataSetChanged();

        //没有可编辑的删除商品
        if (isEdit) {
            // In edit mode the delete button is enabled only when at least one normal item is
            // checked.
            if (mCartPresenter.isAllNotChecked(normalList)) {
                mCartGotoBuyTv.setEnabled(false);
            } else {
                mCartGotoBuyTv.setEnabled(true);
            }
            mCartGotoBuyTv.setText(BaseApplication.getInstance().getString(R.string.enter_delete_address));
        } else if (mCartPresenter.isCurrentInvalidEdit()) {
            // In invalid-goods edit mode the submit button needs at least one selected invalid
            // item.
            if (mCartPresenter.isAllInvalidNotSelected()){
                mCartGotoBuyTv.setEnabled(false);
            }else {
                mCartGotoBuyTv.setEnabled(true);
            }

            mCartGotoBuyTv.setText("提交采购意向");
        } else {
            // 按钮显示去结算+商品数量
            int cartQuantity = mCartPresenter.getCartQuantity();
            // Counts above 99 show the count_more_99 string in place of the number; for example
            // 120 shows that string and 42 shows "42".
            if (cartQuantity > 99) {
                mCartGotoBuyTv.setText(String.format(BaseApplication.getInstance().getString(R.string.shoppingcart_go_to_buy),
                        mActivity.getString(R.string.count_more_99)));
            } else if (cartQuantity <= 99) {
                mCartGotoBuyTv.setText(String.format(BaseApplication.getInstance().getString(R.string.shoppingcart_go_to_buy)
                        , "" + cartQuantity));
            }
            //去结算按钮可点击状态修改
            if (Constants.PURCHASEPOWER) {
                // Constants.PURCHASEPOWER gates checkout. When it is true, at least one checked
                // item enables the button; when it is false, the button stays disabled whatever is
                // checked.
                if (mCartPresenter.isAllNotChecked(normalList)) {
                    mCartGotoBuyTv.setEnabled(false);
                } else {
                    mCartGotoBuyTv.setEnabled(true);
                }
            } else {
                mCartGotoBuyTv.setEnabled(false);
                if (TextUtils.isEmpty(mCartGotoBuyTv.getText().toString())) {
                    return;
                }
            }

        }
        // The whole cart arrives in one reply, and onLoadMore does nothing, so the footer is set
        // to no-more after each update.
        mCartXRecyclerview.setNoMore(true);
        mCartXRecyclerview.loadMoreComplete();
    }

    @Override
    public void setTransfee(TransFeeBean transFeeBean) {
        // A null freight reply resets the stored cart total to "￥0.0" and the freight to empty.
        // Either way the displayed total is recomputed from allCartPrice and the current freight.
        if (transFeeBean == null) {
            allCartPrice = "￥0.0";
            mTransfeeBean = new TransFeeBean();
        } else {
            mTransfeeBean = transFeeBean;
        }
        // 总金额需要加上邮费
        String dealPrice = totalMoneyWithTransfee(allCartPrice);
        mCartTotalMoney.setText(dealPrice);
    }

    @Override
    public void setCommonlyGoodsList(List<CommonlyGoods.GoodsBean> commonlyGoodsBeanList) {
        recommendList = commonlyGoodsBeanList;
    }

    /**
     * Scrolls to the row position that the adapter finds for the given part number.
     */
    @Override
    public void getErrorItemPartNumber(String itemPartNumber) {
        int position = mCartAdapter.getFirstErrorLeastAmountPosition(itemPartNumber);
        mCartXRecyclerview.scrollToPosition(position);
    }

    /**
     * Opens SubmitAuditDialog through the child fragment manager with the audit text as its
     * argument, using commitAllowingStateLoss for the same reason as the address dialog.
     */
    @Override
    public void showSubmitDialog(String auditProductInfo) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        SubmitAuditDialog submitAuditDialog = new SubmitAuditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("auditProductInfoList", auditProductInfo);
        submitAuditDialog.setArguments(bundle);
        fragmentTransaction.add(submitAuditDialog, "submitAuditDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void refreshGone() {
        refreshViewGone();
    }

    /**
     * 发送广播通知首页
     */
    public void sendBrocastToHome() {
        // Sends an intent with this custom action through the inherited mLocalBroadcaseManager.
        Intent updateIntent = new Intent("android.intent.action.proprietary.homefragment");
        mLocalBroadcaseManager.sendBroadcast(updateIntent);
    }

    /**
     * Opens MainActivity with the "cart" extra set to true and finishes the host activity, so Back
     * does not return to the empty cart.
     */
    public void jumpToMainPage() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        // 标识为从购物车进入首页
        intent.putExtra("cart", true);
        startActivity(intent);
        getActivity().finish();
    }


    @Override
    public void setCheckAllCbEnabled(boolean isEnabled) {
        mCartCheckAllCb.setEnabled(isEnabled);
    }

    /**
     * Shows the error/empty state. Request code 0 shows the error header, and any other code hides
     * it. Code 8 only restores the edit button and bottom bar and keeps the data. Every other code
     * clears the lists and adapter, hides the edit button and bar, and writes 0 to the CART_NUMBER
     * preference.
     */
    @Override
    public void showNoData(int requestCode, String erroStr, boolean hasData) {
        if (requestCode == 0) {
            //重新加载
            loadDataErrorLy.setVisibility(View.VISIBLE);
        } else {
            loadDataErrorLy.setVisibility(View.GONE);
        }
        if (requestCode == 8) {
            mRightTextV.setVisibility(View.VISIBLE);
            cartBottomLy.setVisibility(View.VISIBLE);
        } else {
            if(mCartAdapter != null){
                mTransfeeBean = new TransFeeBean();
                if (normalList != null) {
                    normalList.clear();
                }
                if (invalidList != null) {
                    invalidList.clear();
                }
                if (recommendList != null) {
                    recommendList.clear();
                }
                mCartAdapter.setLists(null, null, mTransfeeBean, null);
            }
            // 隐藏编辑按钮和底栏
            mRightTextV.setVisibility(View.INVISIBLE);
            cartBottomLy.setVisibility(View.GONE);
            // 清空购物车订单
            ZSGlobleData.getInstance().mSharePref.setInt("CART_NUMBER", 0);
            // Error text gives pageType 3. hasData chooses between the reload button with the
            // no-data icon and no button with the no-purchase icon. No error text gives the
            // empty-cart message with a go-shopping button and pageType 1.
            if (!TextUtils.isEmpty(erroStr)) {
                pageType = 3;
                loadingTxt.setText(erroStr);
                if (hasData) {
                    loadDataErrorBtn.setVisibility(View.VISIBLE);
                    loadDataErrorIcon.setBackgroundResource(R.drawable.no_data_list);
                } else {
                    loadDataErrorBtn.setVisibility(View.GONE);
                    loadDataErrorIcon.setBackgroundResource(R.drawable.no_purchase_icon);
                }
            } else {
                pageType = 1;
                if (isAdded()) {
                    loadDataErrorBtn.setText(getString(R.string.go_to_buy));
                    loadingTxt.setText(getString(R.string.shopping_cart_no_data));
                    loadDataErrorIcon.setBackgroundResource(R.drawable.cart_nodata_icon);
                }
            }
        }
    }

    /**
     * 购物车总价与购物车选中总额展示（包含数量）
     *
     * @param isEditView   是否是编辑的界面 true 是编辑不显示价格  false 不是编辑显示价格
     * @param allCartPrice 购物车的总金额
     * @param checked      购物车全选按钮选中状态
     * @param selectNum    已选中的商品数量
     */
    @Override
    public void updateBottomInfo(boolean isEditView, String allCartPrice, boolean checked, int selectNum) {
        // The total is stored so that setTransfee, which runs when the freight reply arrives, can
        // rebuild the display from it.
        this.allCartPrice = allCartPrice;
        // In edit mode prices are hidden and only the selected count is shown. Otherwise the total
        // is shown at once with the current freight, and queryTransFee asks for fresh freight. The
        // total is then shown a second time when that reply reaches setTransfee.
        if (isEditView) {
            mCartTotalMoneyLayout.setVisibility(View.GONE);
            mCartSelectNumTxt.setVisibility(View.VISIBLE);
            if (isAdded()) {
                mCartSelectNumTxt.setText(String.format(getString(R.string.shoppingcart_has_selected), selectNum));
            }
        } else {
            mCartTotalMoneyLayout.setVisibility(View.VISIBLE);
            mCartSelectNumTxt.setVisibility(View.GONE);
            // 总金额需要加上邮费
            String dealPrice = totalMoneyWithTransfee(allCartPrice);
            mCartTotalMoney.setText(dealPrice);
            mCartPresenter.queryTransFee();
        }
        mCartCheckAllCb.setChecked(checked);
    }

    /**
     * Adds freight to a price string and returns it formatted again. The price is formatted, its
     * first character is dropped, and the rest is parsed as a number. Every freightFare in both
     * getResult and getcResult is added up, with empty values counted as 0 and unparsable ones
     * logged and skipped. The freight label is updated and the sum is rounded to two places. For
     * example, a formatted "￥100.00" with fares "8.5" and "" gives 108.5, which is output as
     * "108.50" before the final formatting.
     */
    private String totalMoneyWithTransfee(String totalMoney) {
        String allCartPrice = StringUtils.getInputFormatePrice(totalMoney);
        String realAllCartPrice = allCartPrice.substring(1, allCartPrice.length());

        // Starts at 0, so a missing freight bean or empty result lists add nothing to the goods
        // price.
        double transfee = 0.0;
        if (mTransfeeBean != null) {
            List<TransfeeZYBean> zResult = mTransfeeBean.getResult();
            if (null != zResult && !zResult.isEmpty()) {
                for (TransfeeZYBean transfeeZYBean : zResult) {
                    String freightFare = transfeeZYBean.getFreightFare();
                    if (TextUtils.isEmpty(freightFare)) {
                        freightFare = "0";
                    }
                    try {
                        transfee += Double.parseDouble(freightFare);
                    } catch (Exception e) {
                        CommonUtils.setExceptionData(e);
                    }
                }
            }
            if (null != mTransfeeBean.getcResult() && !mTransfeeBean.getcResult().isEmpty()) {
                for (int i = 0; i < mTransfeeBean.getcResult().size(); i++) {
                    String freightFare = mTransfeeBean.getcResult().get(i).getFreightFare();
                    if (TextUtils.isEmpty(freightFare)) {
                        freightFare = "0";
                    }
                    try {
                        transfee += Double.parseDouble(freightFare);
                    } catch (Exception e) {
                        CommonUtils.setExceptionData(e);
                    }
                }
            }
        }
        setTotalTransfee(transfee);
        double realTransfee = Double.parseDouble(realAllCartPrice) + transfee;
        // The double is turned into a BigDecimal and rounded half-up to two decimals, so 108.5
        // gives "108.50" and 12.345 gives "12.35".
        String transfeeString = new BigDecimal(realTransfee).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        return StringUtils.getInputFormatePrice(transfeeString);
    }

    private void setTotalTransfee(double transfee) {
        // A positive sum shows the contains-freight prefix followed by the formatted amount. Only
        // the amount part, from the end of the prefix to the end of the text, is coloured with the
        // red span. String.valueOf gives for example "8.5" for 8.5, which is formatted before
        // display.
        if (transfee > 0) {
            String ts = String.valueOf(transfee);
            if (isAdded()) {
                String preString = mActivity.getString(R.string.contain_transfee);
                String sufString = StringUtils.getInputFormatePrice(ts);
                try {
                    SpannableStringBuilder ssbContent = new SpannableStringBuilder();
                    ssbContent.append(preString).append(sufString);
                    ssbContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.zsapp_color_EC1C1C)),
                            preString.length(), preString.length() + sufString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mCartTotalTransfee.setText(ssbContent);
                } catch (Exception e) {
                    // If building the span throws, the same text is shown without colour and the
                    // exception is logged.
                    mCartTotalTransfee.setText(preString + sufString);
                    CommonUtils.setExceptionData(e);
                }
            }
            mCartTotalTransfee.setVisibility(View.VISIBLE);
        } else {
            // 在不获取邮费的情况将，默认显示订单满足免邮费
            mCartTotalTransfee.setVisibility(View.VISIBLE);
            // A sum of zero or less shows the free-shipping prompt, and the line stays visible.
            if (isAdded()) {
                mCartTotalTransfee.setText(mActivity.getString(R.string.pay_free_portage_prompt));
            }
        }
    }

    /**
     * 购物车提示框
     */
    @Override
    public void showPromotDialog(String message, boolean isTags) {
        // One-button alert with no listener; the isTags argument does not change the dialog.
        DialogManager.showOneButtonAlertMessageDialog(mActivity, message, R.string.app_dialog_confirm, null);
    }

    @Override
    public void showCshopPromotDialog(String cshopmessage, boolean canToCart) {
        DialogManager.showOneButtonAlertMessageDialog(mActivity, cshopmessage, R.string.app_dialog_confirm,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        // Confirming proceeds to checkout through gotoBuyProduct, with a
                        // fast-click guard so one message cannot start two checkouts.
                        if (!CommonUtils.isFastClick()) {
                            CommonUtils.setCustomEvent(mActivity, "203001003");
                            mCartPresenter.gotoBuyProduct();
                        }
                    }

                    @Override
                    public void selectNo() {
                    }
                });

    }

    @Override
    public boolean isEditView() {
        return isEdit;
    }

    /**
     * 列表刷新
     */
    @Override
    public void onRefresh() {
        // Marks the refresh as user-started, clears the presenter's temporary mini-list records
        // before the new query, and starts the list's timeout check that onDestroy cancels. The
        // permission status is also queried again.
        refresh = true;
        CommonUtils.setComClick(BaseApplication.getInstance().getString(R.string.ssa_cart1_pageid),
                BaseApplication.getInstance().getString(R.string.ssa_cart1_product_modid),
                BaseApplication.getInstance().getString(R.string.ssa_cart1_product_eleid_refresh));

        // 清除minilist update记录的临时列表
        mCartPresenter.clearMiniListTemp();
        mCartPresenter.queryAdminAccount();
        mCartXRecyclerview.timeoutChecktor(false);
        //权限查询
        mCartPresenter.checkPowerStatus(false, false);
    }

    /**
     * 列表加载更多
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * 刷新结束
     */
    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh animation and closes the progress dialog shown by showProgress.
        mCartXRecyclerview.refreshComplete();

        // 刷新完成，关闭进度条
        closePorgress();
    }

    @Override
    public void refreshFinished(boolean success) {
        // Acts only after onRefresh; the flag is cleared so a later reply does not repeat it.
        if (refresh) {
            refreshStatus(true);
            refresh = false;
        }
    }

    /**
     * 展示购物车总数
     *
     * @param num 购物车总数
     */
    @Override
    public void showCartNum(int num) {
        // Posts a type 0 Cart1MessageEvent. This fragment's own Cart1MessageEvent handler acts
        // only on type 1, so the post does not come back as a refresh.
        Cart1MessageEvent event = new Cart1MessageEvent();
        event.setMsgType(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    /**
     * 显示进度条
     *
     * @param title
     * @param cancelable
     */
    @Override
    public void showProgress(String title, boolean cancelable) {
        // The progress dialog shown here is always non-cancelable.
        showProgressDialog(title, false);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void startWarrantyDialog(Map<String, List<WarrantyAllBean>> warrantyMap,
                                    List<CartWarrantyBean> cartWarrantyList, String itemNo) {
        // Fills the sheet's adapter before showing it. The sheet is shown only while the activity
        // is neither finishing nor destroyed, since showing a dialog over a dead activity fails.
        // isDestroyed only exists from API 17, hence the version check.
        initWarrantyData(warrantyMap, cartWarrantyList, itemNo);
        if (mActivity != null && bottomDialog != null && !mActivity.isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                    mActivity.isDestroyed()) {
                return;
            }
            bottomDialog.show();
        }
    }

    /**
     * Turns the warranty map into one flat list. Each non-empty group adds a title row followed by
     * its warranties. Warranties whose goods code matches a part number in cartWarrantyList are
     * marked selected, and that cart warranty's item number is recorded. A new adapter is made on
     * each call, so selections from an earlier opening do not carry over.
     */
    public void initWarrantyData(Map<String, List<WarrantyAllBean>> warrantyMap,
                                 List<CartWarrantyBean> cartWarrantyList, String itemNo) {
        List<WarrantyAllBean> allBeanList = new ArrayList<>();
        StringBuilder itemNos = new StringBuilder();
        String itemNoStrings;
        if (warrantyMap != null) {
            for (Map.Entry<String, List<WarrantyAllBean>> listEntry : warrantyMap.entrySet()) {
                List<WarrantyAllBean> warrantyListBeen = listEntry.getValue();
                // Groups with a null or empty list are skipped entirely, so no title row appears
                // for them.
                if (warrantyListBeen == null || warrantyListBeen.isEmpty()) {
                    continue;
                }
                WarrantyAllBean allBean = new WarrantyAllBean();
                allBean.setTitle(true);
                // The group title uses the first warranty's type name, or the default service
                // string when that element or its name is missing.
                if (warrantyListBeen.get(0) != null) {
                    if (TextUtils.isEmpty((warrantyListBeen.get(0).getTypeName()))) {
                        allBean.setTypeName(mActivity.getString(R.string.service_value));
                    } else {
                        allBean.setTypeName(warrantyListBeen.get(0).getTypeName());
                    }
                } else {
                    allBean.setTypeName(mActivity.getString(R.string.service_value));
                }

                //保修查询出来的编号与获取的编号一致则记录
                for (int i = 0; i < cartWarrantyList.size(); i++) {
                    for (int j = 0; j < warrantyListBeen.size(); j++) {
                        // Expects cartWarrantyList to be non-null and each goods code to be
                        // non-null once the map has a non-empty group. Several matches in one
                        // group add several item numbers.
                        if (warrantyListBeen.get(j).getGoodsCode().equals(cartWarrantyList.get(i).getPartNumber())) {
                            itemNos.append(cartWarrantyList.get(i).getItemNo());
                            itemNos.append(",");
                            //设置为选中状态
                            warrantyListBeen.get(j).setIsSelect(1);
                        }
                    }
                }
                allBeanList.add(allBean);
                allBeanList.addAll(warrantyListBeen);

            }
        }

        // Removes the trailing comma; for example, matches "A1" and "B2" build "A1,B2," and give
        // "A1,B2". A builder holding only a single character counts as no match and gives "".
        if (itemNos.length() > 1) {
            itemNoStrings = itemNos.substring(0, itemNos.length() - 1);
        } else {
            itemNoStrings = "";
        }
        warrantyAdapter = new SelectWarrantyAdapter(mActivity, this);

        warrantyAdapter.setWarrantyList(allBeanList);
        warrantyAdapter.setWarrantyItems(itemNo, itemNoStrings);
        selectWarrantyRecView.setAdapter(warrantyAdapter);
    }

    /**
     * 回到购物车首页，显示默认收货地址弹框
     */
    @SuppressWarnings("deprecation")
    private void showLocationPop() {
        // Shows the address popup below the header when it can. The popup is built once, and then
        // shown only when tempAddress is non-empty, the popup is not already showing, the fragment
        // is added and visible, and the activity is not finishing. Exceptions are logged, not
        // thrown.
        try {
            if (mActivity == null) {
                return;
            }
            if (mPopupWindow == null) {
                View mEditButtonLayout = LayoutInflater.from(mActivity).inflate(R.layout.layout_pop_order_number, null);
                mPopupWindow = new PopupWindow(mEditButtonLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popOrderNumberTv = (TextView) mEditButtonLayout.findViewById(R.id.pop_order_number_tv);
                popLayout = (LinearLayout) mEditButtonLayout.findViewById(R.id.ll_layout);
                // Not focusable, so the page keeps input. It is dismissed by outside touches,
                // which needs the background drawable set below.
                mPopupWindow.setFocusable(false);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable());

                if (!TextUtils.isEmpty(tempAddress) && !mPopupWindow.isShowing() && isAdded() && !mActivity
                        .isFinishing()) {
                    popOrderNumberTv.setText(String.format(mActivity.getString(R.string.send_location), tempAddress));
                    if (isVisible()) {
                        // Placed at the top centre, moved left by 13 dp and down by the header's
                        // minimum height plus the status bar height, which puts it just under the
                        // header.
                        mPopupWindow.showAtLocation(mHeadTitleTextV, Gravity.CENTER | Gravity.TOP,
                                -CommonUtils.dip2px(mActivity, 13.0F), mHeadLayout.getMinimumHeight() + CommonUtils
                                        .getStatusBarHeight(mActivity));
                    }
                }
            } else {
                if (!TextUtils.isEmpty(tempAddress) && !mPopupWindow.isShowing() && !mActivity.isFinishing() &&
                        isAdded()) {
                    popOrderNumberTv.setText(String.format(mActivity.getString(R.string.send_location), tempAddress));
                    if (isVisible()) {
                        mPopupWindow.showAtLocation(mHeadTitleTextV, Gravity.CENTER | Gravity.TOP,
                                -CommonUtils.dip2px(mActivity, 13.0F), mHeadLayout.getMinimumHeight() + CommonUtils
                                        .getStatusBarHeight(mActivity));
                    }
                }
            }

        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }

    }


    /**
     * 记录当前定位的城市与区县
     */
    private void updateAddress() {
        // Joins the current city and district from AddressManager's static fields with no
        // separator. The result is what the popup text shows.
        tempAddress = (AddressManager.CURRENT_CITY_NAME + AddressManager.CURRENT_DISTRICT_NAME);
    }

    // ----------------通子码融合

    private int mItemId;
    /**
     * State for the cluster-variant dialog. The part number and vendor code start from the tapped
     * cart row and are then replaced by the loaded product info. The two quantities are stored in
     * beginGetProductInfo and written into each loaded product bean. mItemId identifies the cart
     * row for confirmTongZiMaSave.
     */
    private String mPartNumber;
    private String mVendorCode;
    private int mMiniQuantity;
    private int mCurrSelectNum;
    private FlutterClusterGoodsDialog mFlutterClusterGoodsDialog;
    public ProductBaseAndSaleInfoBean mProductBaseAndSaleInfoBean;

    /**
     * The quantities are stored before the request so updateProductBaseInfoView can put them into
     * its result. Without a network only a toast is shown and nothing is requested.
     */
    private void beginGetProductInfo(String partNumber, String vendorCode, int miniQuantity, int currSelectNum) {
        mMiniQuantity = miniQuantity;
        mCurrSelectNum = currSelectNum;
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            showProgress(getString(R.string.loading), false);
            mCartPresenter.queryProductBaseInfoNew(partNumber, vendorCode);
        } else {
            ToastUtils.show(getActivity(), R.string.network_withoutnet);
        }
    }

    @Override
    public void updateProductBaseInfoView(ProductBaseAndSaleInfoBean productBaseAndSaleInfoBean) {
        mProductBaseAndSaleInfoBean = productBaseAndSaleInfoBean;
        // Takes the part number and vendor code from the loaded page info, replacing the values
        // from the tap. Every getter on these chains must return non-null here.
        mPartNumber = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber();
        mVendorCode = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getVendorCode();
        mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getQuantity();
        // 修改当前的 qty
        mProductBaseAndSaleInfoBean.setQuantity("" + mCurrSelectNum);
        // 修改当前的 mMiniQuantity
        mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setCommonStartCount(mMiniQuantity);

        // The bean the presenter gets already carries the cart's quantity and minimum start count
        // set just above.
        mCartPresenter.setProductBaseInfoBean(mProductBaseAndSaleInfoBean);

        // 弹窗已创建时更新数据
        if (null != mFlutterClusterGoodsDialog) {
            mFlutterClusterGoodsDialog.setPathWay("cart1");
            mFlutterClusterGoodsDialog.updateStartAmountText(mMiniQuantity);
            mFlutterClusterGoodsDialog.updateProductBaseBean(mProductBaseAndSaleInfoBean);
        }
        // Called after every product load, so choosing a tab, which reloads the product, shows the
        // dialog again if it was closed.
        showClusterDialog();
    }

    /**
     * 弹出通子码弹窗
     */
    private void showClusterDialog() {
        // Does nothing while no usable product info is loaded.
        if (mProductBaseAndSaleInfoBean == null || mProductBaseAndSaleInfoBean.isEmpty()) {
            return;
        }
        // The dialog is created once with a listener that only acts on tab selection and on
        // creating a wish. The other callbacks do nothing.
        if (null == mFlutterClusterGoodsDialog) {
            mFlutterClusterGoodsDialog = new FlutterClusterGoodsDialog(getActivity(), mProductBaseAndSaleInfoBean, new FlutterClusterGoodsDialog.ClusterTabSelectListener() {
                @Override
                public void onTabClosed(String partNumber) {

                }

                @Override
                public void goToSubscribe(String partNumber) {

                }

                @Override
                public void onDialogDismiss() {
                }

                @Override
                public void onWarrantyChanged() {

                }

                @Override
                public void onTabAddToCart(String partNumber, String vendorCode) {

                }

                @Override
                public void onGoToBuy(String partNumber, String vendorCode) {

                }

                @Override
                public void onTabSelected(String partNumber, String vendorCode) {
                    // Choosing the part that is already shown does nothing. Any other part first
                    // sends an analytics event and then reloads the product for the new part.
                    if (!mPartNumber.equals(partNumber)) {
                        try {
                            if (!mProductBaseAndSaleInfoBean.isEmpty()
                                    && mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getCharacterList() != null
                                    && mProductBaseAndSaleInfoBean
                                    .getProductSaleInfoBean().getSubCodeList() != null) {
                                List<ProductSaleInfoBean.SubCodeListBean>
                                        list = mProductBaseAndSaleInfoBean.getProductSaleInfoBean()
                                        .getSubCodeList();
                                String characterClick = "";
                                String characterExposure = "";
                                for (int i = 0; i < list.size(); i++) {
                                    // A sub-code matches when its sub part number occurs anywhere
                                    // inside the chosen part number. Only the first match is used.
                                    int index = partNumber.indexOf(list.get(i).getSubPartNumber());
                                    if (index > -1) {
                                        List<ProductSaleInfoBean.SubCodeListBean.SubCharacterListBean>
                                                subCharacterList = list.get(i).getSubCharacterList();
                                        // One characteristic gives only a click value of the form
                                        // "characterId_valueId". Two characteristics split into
                                        // click and exposure: the one whose id equals the cluster
                                        // colour id is the click. For example, (c1,v1),(c2,v2)
                                        // with colour id "c2" gives click "c2_v2" and exposure
                                        // "c1_v1". With three or more, both values stay "".
                                        if (subCharacterList.size() == 1) {
                                            characterClick = subCharacterList.get(0).getCharacterId() + "_" +
                                                    subCharacterList.get(0).getCharacterValueId();
                                        } else if (subCharacterList.size() == 2) {
                                            if (mProductBaseAndSaleInfoBean.getItemClusterInfo() != null &&
                                                    !TextUtils.isEmpty
                                                            (mProductBaseAndSaleInfoBean.getItemClusterInfo().getColorId())) {
                                                for (int j = 0; j < subCharacterList.size(); j++) {
                                                    if (mProductBaseAndSaleInfoBean.getItemClusterInfo().getColorId().equals
                                                            (subCharacterList.get(j).getCharacterId())) {
                                                        characterClick = subCharacterList.get(j).getCharacterId() + "_" +
                                                                subCharacterList.get(j).getCharacterValueId();
                                                    } else {
                                                        characterExposure = subCharacterList.get(j).getCharacterId() + "_" +
                                                                subCharacterList.get(j).getCharacterValueId();
                                                    }
                                                }
                                            } else {
                                                // Without a colour id, the first characteristic is
                                                // the click and the second is the exposure.
                                                for (int j = 0; j < subCharacterList.size(); j++) {
                                                    if (j == 0) {
                                                        characterClick = subCharacterList.get(j).getCharacterId() + "_" +
                                                                subCharacterList.get(j).getCharacterValueId();
                                                    } else {
                                                        characterExposure = subCharacterList.get(j).getCharacterId() + "_" +
                                                                subCharacterList.get(j).getCharacterValueId();
                                                    }
                                                }
                                            }
                                        }

                                        CommonUtils.setCharactorCustomEvent(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew()
                                                .getPageInfo().getItemInfo().getGeneralCode(), partNumber, characterClick, characterExposure);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            CommonUtils.setExceptionData(e);
                        }
                        try {
                            // The reload keeps the stored vendor code and quantities; only the
                            // part number changes.
                            mPartNumber = partNumber;
                            // 更新组合商品
                            beginGetProductInfo(partNumber, mVendorCode, mMiniQuantity, mCurrSelectNum);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public String updateClusterString() {
                    return null;
                }

                @Override
                public void createWish() {
                    goToCreateWish();
                }
            });
            mFlutterClusterGoodsDialog.setPathWay("cart1");
            mFlutterClusterGoodsDialog.setTongZiMaListener(this);
        }
        // Shown only when it is not already showing, the tap is not repeated, and the activity is
        // alive. The part number and vendor code are passed first so the dialog opens on the right
        // variant.
        if (null != mFlutterClusterGoodsDialog && !CommonUtils.isFastClick() && !mFlutterClusterGoodsDialog.isShowing()
                && !getActivity().isFinishing()) {
            mFlutterClusterGoodsDialog.setPathWay("cart1");
            mFlutterClusterGoodsDialog.setTongZiMaListener(this);
            // 显示弹窗先传递一下数据
            mFlutterClusterGoodsDialog.setProductCode(mPartNumber);
            mFlutterClusterGoodsDialog.setVendorCode(mVendorCode);
            // 展示弹窗
            mFlutterClusterGoodsDialog.showDialog();
            // 需要更新并展示融合后的数据
            mFlutterClusterGoodsDialog.refreshRecyclerView();
        }
        // Runs even when the dialog was not shown by the block above, so its quantity text follows
        // the latest sales status.
        mFlutterClusterGoodsDialog.updateQtyText(0, abcbankSwitch,
                mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus());
    }

    /**
     * Opens the create-wish screen for the product in the cluster dialog. It passes shop and
     * product codes, the name, the first image URL or a built 160-size image URL when the list is
     * empty, the chosen attribute, and a submitReason taken from the sales status and price.
     */
    private void goToCreateWish() {
        if (mProductBaseAndSaleInfoBean == null || mProductBaseAndSaleInfoBean.isEmpty()) {
            ToastUtils.show(getActivity(), R.string.product_exception);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("shopCode", TextUtils.isEmpty(mVendorCode) ? "" : mVendorCode);
        bundle.putString("cmmdtyCode", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getPartNumber());

        String itemName = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemName();
        bundle.putString("cmmdtyName", itemName);

        List<String> imageUrlList = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList();
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            String imgUrl = ImageURIBuilder.buildProductImgURITimeStamp(getActivity(),
                    mVendorCode, mProductBaseAndSaleInfoBean.
                            getProductSaleInfoBean().getSalesInfo().getPartNumber(),
                    1, "160", null);
            bundle.putString("mainImageUrl", imgUrl);
        } else {
            bundle.putString("mainImageUrl", imageUrlList.get(0));
        }

        bundle.putString("selectAttr", TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getWishAttr()) ? "" : mProductBaseAndSaleInfoBean.getWishAttr());
        // 销售价与销售状态
        String salesPrice = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice();
        String salesStatus = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus();

        // A price counts as missing when it is empty, "null" in any case, "0", "0.00" or the
        // no-price string. Status "1" with a real price gives reason "6".
        if ("1".equals(salesStatus) && !(TextUtils.isEmpty(salesPrice) || "null".equalsIgnoreCase(salesPrice) || "0".equals(salesPrice) || "0.00".equals(salesPrice)
                || getString(R.string.bottom_no_price).equals(salesPrice))) {
            bundle.putString("submitReason", "6");

            CommonUtils.setComClick(getString(R.string.ssa_online_product_pageid),
                    getString(R.string.ssa_online_product_modid), getString(R.string.ssa_product_wish_xunjia_eleid));
        } else {
            CommonUtils.setComClick(getString(R.string.ssa_online_product_pageid),
                    getString(R.string.ssa_online_product_modid), getString(R.string.ssa_product_wish_yixiang_eleid));
            // Status "1" without a price gives "11". Otherwise "0" gives "2", "2" gives "5", "3"
            // gives "1", "4" gives "4" and "5" gives "3", and any other status falls back to "1".
            // For example, status "1" with price "0.00" yields "11".
            if ("1".equals(salesStatus) && (TextUtils.isEmpty(salesPrice) || "null".equalsIgnoreCase(salesPrice) || "0".equals(salesPrice) || "0.00"
                    .equals(salesPrice) || getString(R.string.bottom_no_price).equals(salesPrice))) {// 无报价
                bundle.putString("submitReason", "11");
            } else if ("0".equals(salesStatus)) {
                bundle.putString("submitReason", "2");
            } else if ("2".equals(salesStatus)) {
                bundle.putString("submitReason", "5");
            } else if ("3".equals(salesStatus)) {
                bundle.putString("submitReason", "1");
            } else if ("4".equals(salesStatus)) {
                bundle.putString("submitReason", "4");
            } else if ("5".equals(salesStatus)) {
                bundle.putString("submitReason", "3");
            } else {
                bundle.putString("submitReason", "1");
            }
        }
        ARouterUtils.navigation("/activity/createWishByProduct", bundle);
    }

    /**
     * Called by CartAdapter when a cluster-variant row is tapped. It remembers the row and starts
     * loading the product, which ends in updateProductBaseInfoView and the dialog.
     */
    @Override
    public void onSelectClick(String partNumber, String vendorCode, int miniQuantity, int currSelectNum, int itemId) {
        mPartNumber = partNumber;
        mVendorCode = vendorCode;
        mItemId = itemId;
        beginGetProductInfo(partNumber, vendorCode, miniQuantity, currSelectNum);
    }

    @Override
    public void updateProductBaseInfoPop(ProductBaseAndSaleInfoBean productBaseAndSaleInfoBean) {
        // Results without cluster info are ignored.
        if (productBaseAndSaleInfoBean == null || productBaseAndSaleInfoBean.getItemClusterInfo() == null) {
            return;
        }
        if (null != mFlutterClusterGoodsDialog) {
            mFlutterClusterGoodsDialog.setPathWay("cart1");
            mFlutterClusterGoodsDialog.updateProductBaseBean(productBaseAndSaleInfoBean);
            mFlutterClusterGoodsDialog.updateCharInfo(productBaseAndSaleInfoBean.getItemClusterInfo());
        }
        if (null != mFlutterClusterGoodsDialog && mFlutterClusterGoodsDialog.isShowing()) {
            // Sets the static CURRENT_SELECT_TYPE on FlutterProductDetailActivity, which is shared
            // across the process: 4 for sales status "2" and 3 otherwise. This happens only while
            // the dialog is showing.
            if ("2".equals(productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus())) {
                FlutterProductDetailActivity.CURRENT_SELECT_TYPE = 4;
            } else {
                FlutterProductDetailActivity.CURRENT_SELECT_TYPE = 3;
            }
            mFlutterClusterGoodsDialog.setPathWay("cart1");
            mFlutterClusterGoodsDialog.setProductCode(mPartNumber);
            mFlutterClusterGoodsDialog.refreshRecyclerView();
        }
    }

    /**
     * Saves the chosen cluster code for the cart row remembered in onSelectClick, with the row id
     * turned into a string.
     */
    @Override
    public void selectConfirm(String partNumber, String tongZiMaCode) {
        mCartPresenter.confirmTongZiMaSave(partNumber, mItemId + "", tongZiMaCode);
    }

    /**
     * submitWill and the dialog's createWish callback lead to the same create-wish screen.
     */
    @Override
    public void submitWill() {
        goToCreateWish();
    }

    /**
     * Lets the cluster dialog reload the cart through the same path as pull-to-refresh.
     */
    @Override
    public void refreshCart1Data() {
        onRefresh();
    }

    /**
     * 无货商品的数量
     *
     * @param isEditView       是否可编辑
     * @param selectNum        选中的商品数量
     * @param selectedAllPrice 选中商品总价
     * @param checked          是否选中
     */
    @Override
    public void updateInvalidBottomInfo(boolean isEditView, String selectedAllPrice, boolean checked, int selectNum) {
        // In invalid-goods edit mode, normal edit mode is left first if it is on. Then price,
        // freight and the normal selected count are hidden, and only the invalid selected count is
        // shown. Outside that mode, the selected total is shown with freight and freight is
        // requested again, as in updateBottomInfo.
        if (isEditView) {
            //编辑状态
            if (isEdit) {
                isEdit = false;
                if (isAdded()) {
                    mRightTextV.setText(getString(R.string.edit_prompt));
                }
                mCartAdapter.notifyDataSetChanged();
                mCartTotalTransfee.setVisibility(View.VISIBLE);
            }

            //只需显示选中的个数
            mCartTotalMoneyLayout.setVisibility(View.GONE);
            mCartSelectNumTxt.setVisibility(View.GONE);
            mCartTotalTransfee.setVisibility(View.GONE);
            mSelectedInvalidNum.setVisibility(View.VISIBLE);
            mSelectedInvalidNum.setText("已选 " + selectNum + " 件");

        } else {
            mCartTotalMoneyLayout.setVisibility(View.VISIBLE);
            mCartSelectNumTxt.setVisibility(View.GONE);
            mSelectedInvalidNum.setVisibility(View.GONE);
            // 总金额需要加上邮费
            String dealPrice = totalMoneyWithTransfee(selectedAllPrice);
            mCartTotalMoney.setText(dealPrice);
            mCartPresenter.queryTransFee();
        }
        mCartCheckAllCb.setChecked(checked);
    }

    /**
     * 拼接商品数据
     *
     * @return
     */
    private List<WishProductBean> combineData() {
        // Builds one WishProductBean per selected invalid item, with an empty remark and a reason
        // taken from the fail code. With nothing selected it returns an empty list, never null.
        List<WishProductBean> productBeanList = new ArrayList<>();
        List<CartProductBean> dataList = getSelectedData();
        if (dataList == null || dataList.isEmpty()) {
            return productBeanList;
        }
        for (int i = 0; i < dataList.size(); i++) {
            WishProductBean productBean = new WishProductBean();
            CartProductBean cartProductBean = dataList.get(i);
            productBean.setCommdtyCode(cartProductBean.getPartNumber());
            productBean.setCommdtyName(cartProductBean.getCmmdtyName());
            productBean.setProductImg(cartProductBean.getMainImageUrl());
            productBean.setQty(cartProductBean.getQuantity());
            productBean.setRemark("");
            // 失败码转换为提交原因：01要货 02下柜 03/06缺货 05已下柜，其余为无报价
            if (cartProductBean.getItemStatus() != null) {
                String checkResult = cartProductBean.getItemStatus().getFailCode();
                if (TextUtils.equals("01", checkResult)) {
                    productBean.setSubmitReasonInt(1);
                } else if (TextUtils.equals("02", checkResult)) {
                    productBean.setSubmitReasonInt(2);
                } else if ((TextUtils.equals("03", checkResult)) || (TextUtils.equals("06", checkResult))) {
                    productBean.setSubmitReasonInt(3);
                } else if (TextUtils.equals("05", checkResult)) {
                    productBean.setSubmitReasonInt(5);
                } else {
                    productBean.setSubmitReasonInt(11);
                }
            } else {
                //无状态时按无报价提交
                productBean.setSubmitReasonInt(11);
            }
            productBean.setSupplierCode(cartProductBean.getSupplierCode());
            productBeanList.add(productBean);
        }
        return productBeanList;
    }

    /**
     * 获取选中的商品信息
     *
     * @return
     */
    private List<CartProductBean> getSelectedData() {
        // Reads the presenter's invalid list directly; an item counts as selected only when
        // isSelected is exactly 1.
        List<CartProductBean> selectedList = new ArrayList<>();
        List<CartProductBean> invalidList = mCartPresenter.getFailProductList();
        for (int i = 0; i < invalidList.size(); i++) {
            //获取选中的无货商品
            if (invalidList.get(i).getIsSelected() == 1) {
                selectedList.add(invalidList.get(i));
            }
        }
        return selectedList;

    }

    @Override
    public void showApplyDialog(String status, String leaderName, String leaderPhone, boolean isCanbuy) {
        //还未有购买权限
        if (!isCanbuy) {
            // Without buying permission, the tip bar with the apply link is shown and no dialog
            // opens.
            mPowerApplyLl.setVisibility(View.VISIBLE);
            mPowerApplyBtn.setVisibility(View.VISIBLE);
            mPowerTipTv.setText("非采购角色无法下单，您可");
            return;
        }

        // Status "1" asks for confirmation before applying. Status "2" names the leader and phone
        // and offers to apply again. Status "3" only tells the user the request is pending. Any
        // other status shows nothing.
        if (TextUtils.equals("1", status)) {
            DialogManager.showCommonYesOrNoDialog(getActivity(), "确认提交下单权限申请？", R.string.app_dialog_cancel,
                    R.string.app_dialog_confirm, new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            mCartPresenter.applySubmitPower();
                        }

                        @Override
                        public void selectNo() {

                        }
                    });
        } else if (TextUtils.equals("2", status)) {
            //被驳回
            String message = "您的下单权限申请被驳回，可联系管理员" + leaderName + "(" + leaderPhone + ")了解详情";
            DialogManager.showCommonYesOrNoDialog(getActivity(), message, R.string.app_dialog_cancel,
                    R.string.submit_again_tip, new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            mCartPresenter.applySubmitPower();
                        }

                        @Override
                        public void selectNo() {

                        }


                    });
        } else if (TextUtils.equals("3", status)) {
            //待审核
            String message = "您已提交下单权限申请，可联系管理员" + leaderName + "(" + leaderPhone + ")确认状态";
            DialogManager.showCommonOneButtonDialog(getActivity(), message, R.string.i_know,
                    new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {

                        }

                        @Override
                        public void selectNo() {

                        }
                    });
        }
    }

    @Override
    public void setBottomApplyView(boolean isCanApply) {
        // When an application is possible, the tip bar is shown without the apply link. Otherwise
        // the bar is hidden and checkout is enabled. The granted toast appears only if the bar was
        // visible before, so it is not shown again on later checks.
        if (isCanApply) {
            mPowerApplyLl.setVisibility(View.VISIBLE);
            mPowerApplyBtn.setVisibility(View.GONE);
            mPowerTipTv.setText("非采购角色无法下单");
        } else {
            if (mPowerApplyLl.getVisibility() == View.VISIBLE) {
                ToastUtils.show(getActivity(), "下单权限已开通");
            }
            mPowerApplyLl.setVisibility(View.GONE);
            mCartGotoBuyTv.setEnabled(true);
        }


    }
}
