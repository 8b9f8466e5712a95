/*
 * Builds the lower part of a product detail page, with three tabs: picture detail shown in an HTML
 * web view, a parameter list in an expandable list that can be topped by a row of combination
 * thumbnails, and after-sale guarantee text. The product bean comes from the hosting detail
 * activity's presenter. Requests go through a GoodsPresenterImpl_New that this fragment creates,
 * and results come back through loadPackageInfo, loadProductParamsData, loadProductParamsDataError
 * and updatePromitionInfo. Loading starts in one of two ways: from resetBottom when the arguments
 * carry fromGoods, or the first time the fragment becomes visible. Both paths recreate the web
 * view and then call downloadData. The static scroll offsets are shared by every instance and are
 * zeroed whenever the views are sent back to the top.
 */
package com.mivaro.proprietary.ui.fourpager.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.listener.JumpDetailCallBack;
import com.mivaro.proprietary.common.model.invest.InvestCbSelectParamDto;
import com.mivaro.proprietary.common.model.invest.InvestParamDto;
import com.mivaro.proprietary.common.model.invest.InvestParamItemDto;
import com.mivaro.proprietary.common.model.product.DetailAndProDto;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBeanNew;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.view.YScrollView;
import com.mivaro.proprietary.common.widget.LinearLineWrapLayout;
import com.mivaro.proprietary.ui.adapter.invest.InvestParamsAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.fourpager.ProductDetailActivity_New;
import com.mivaro.proprietary.ui.fourpager.presenter.GoodsPresenterImpl_New;
import com.mivaro.proprietary.ui.fourpager.presenter.IGoodsPresenter_New;
import com.mivaro.proprietary.ui.webview.ShopWebView;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品 参数  详情 售后
 */

public class ProductParamDetailFragment_New extends BaseFragment implements IParamView_New {


    /**
     * Static redirect passed to every PatchProxy.proxy guard in this class. When the returned
     * result reports isSupported, the method returns at once, or returns that result, and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds one of the TAB_ constants. It is written only by the three show methods, and only
     * after resetBottom has set fromGoods.
     */
    public static int mGoodsCurrentTab;
    /**
     * The after-sale tab uses TAB_PACKAGE_PAGE and the parameter/packaging list uses
     * TAB_PARAM_PAGE, so the constant names do not match the tabs they stand for.
     */
    public static final int TAB_DETAIL_PAGE = 0;
    public static final int TAB_PARAM_PAGE = 1;
    public static final int TAB_PACKAGE_PAGE = 2;
    /**
     * Single-method callback that lets the host send every scrollable part of this page back to
     * the top.
     */
    @FunctionalInterface
    public interface BackTopListener {
        void backTop();
    }
    /**
     * Scrolls the web view, the list and the outer scroll view to the top and zeroes all three
     * static offsets. It dereferences those views without checks, so it must run only after
     * findViewById and initWebView.
     */
    private BackTopListener backTopListener = new BackTopListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void backTop() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7748, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            mPicParamsDetailWebView.scrollTo(0, 0);
            mParamParamsExpandLv.smoothScrollToPosition(0, 0);
            yScrollView.scrollTo(0, 0);
            mScrollLinearY = 0;
            mScrollListY = 0;
            mScrollWebY = 0;
        }
    };
    /**
     * Exposes the listener so the hosting screen can trigger the return to top.
     */
    public BackTopListener getBackTopListener(){
        return backTopListener;
    }
    private TextView mParamsDetailTv;//图文
    private TextView mParamsParamTv;//参数
    private TextView mParamsProctionTv;//售后
    private LinearLayout mParamsShouhouLayout;//售后保障布局
    private TextView mParamsShouhouTv;//售后保障
    /**
     * Fetched once in init from the activity's presenter and only filled while still null, so
     * later inits keep the first bean.
     */
    private ProductBaseAndSaleInfoBean mProductBaseInfoBean;
    private ShopWebView mPicParamsDetailWebView;
    private LinearLayout mParamsPicLy;
    private LinearLayout mParamsPackageLy;
    private LinearLayout mParamsProtectionLy;
    private ExpandableListView mParamParamsExpandLv;
    /**
     * Makes the first visible setUserVisibleHint do the one-time web view setup and download. init
     * clears it only when the fragment has no arguments.
     */
    private boolean hasLoadData;
    /**
     * Set to TAB_DETAIL_PAGE by init. The show methods compare against it so that tapping the
     * active tab changes nothing.
     */
    private int currentTab; //记录当亲选中的页面
    private DetailAndProDto andProDto;
    /**
     * Filled by loadPackageInfo. When non-empty, it becomes the first group of the parameter list.
     */
    private String packagingInfo;
    /**
     * Lets updateProductPackageAdapter call notifyDataSetChanged only on its first run.
     */
    private boolean hasNotify;
    private ProductDetailActivity_New productActivity;

    private IGoodsPresenter_New iGoodsPresenter;
    private YScrollView yScrollView;
    /**
     * Set by resetBottom and never cleared here. While true, tab switches are copied into
     * mGoodsCurrentTab.
     */
    private boolean fromGoods;
    /**
     * Set by the error callback and cleared by a successful load. showPackageParams reads it to
     * decide whether the list is shown.
     */
    private boolean loadParamPackageError;
    private LinearLineWrapLayout wrapLayout;
    private InvestParamsAdapter paramsAdapter;
    /**
     * One entry per combination-list item, in the same order. Each index also matches the child at
     * that index in wrapLayout.
     */
    private List<InvestCbSelectParamDto> cbParamDtos;
    /**
     * Static offsets shared by all instances. They are reset to 0 by backTop, resetBottom and
     * initWebView, and mScrollListY is refreshed by the list scroll listener.
     */
    public static int mScrollLinearY;
    public static int mScrollListY;
    public static int mScrollWebY;
    /**
     * Attached to the web view client in initWebView. It finishes the current activity and starts
     * a new ProductDetailActivity_New with the product and shop codes under extra_product_code and
     * extra_shopcode. It does nothing when mActivity is null.
     */
    private JumpDetailCallBack detailCallBack = new JumpDetailCallBack() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void jumpToDetail(String productCode, String shopCode) {
            if (PatchProxy.proxy(new Object[]{productCode, shopCode}, this, changeQuickRedirect, false, 7751, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mActivity != null) {
                mActivity.finish();
                Intent intent = new Intent();
                intent.setClass(mActivity, ProductDetailActivity_New.class);
                intent.putExtra("extra_product_code", productCode);
                intent.putExtra("extra_shopcode", shopCode);
                startActivity(intent);

            }


        }

    };
    /**
     * Delegates all setup to init.
     */
    @Override
    public void processLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        init();
    }


    /**
     * Resolves the host activity, its presenter and the product bean, creates the goods presenter,
     * selects the detail tab, and then acts on the arguments.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // The cast happens only for a ProductDetailActivity_New host. The next lines use
        // productActivity without a check, so this fragment expects that host.
        if (productActivity == null && mActivity instanceof ProductDetailActivity_New) {
            productActivity = (ProductDetailActivity_New) mActivity;
        }
        // Fills the activity presenter lazily so the bean can be read from it on the next line.
        if (productActivity.iProductPresenter == null) {
            productActivity.iProductPresenter = productActivity.getiProductPresenter();
        }
        if (mProductBaseInfoBean == null) {
            mProductBaseInfoBean = productActivity.iProductPresenter.getProductBaseAndSaleInfoBean();
        }
        if (iGoodsPresenter == null) {
            iGoodsPresenter = new GoodsPresenterImpl_New(this);
        }
        // Each init resets the selection to the picture-detail tab, whatever tab was active
        // before.
        currentTab = TAB_DETAIL_PAGE;
        if (mParamsDetailTv != null) {
            mParamsDetailTv.setSelected(true);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With fromGoods in the arguments, loading starts at once through resetBottom instead
            // of waiting for visibility.
            if (bundle.getBoolean("fromGoods", false)) {
                resetBottom();
            }
            // A parcelled DetailAndProDto lets the detail HTML and guarantee text show without
            // waiting for the activity.
            andProDto = bundle.getParcelable("andProDto");
            if (andProDto != null) {
                updatePromitionInfo(andProDto);
            }
        } else {
            // Without arguments, the load is left to setUserVisibleHint.
            hasLoadData = false;
        }

    }

    /**
     * Recreates the web view, then, only when the web view, list and scroll view all exist,
     * scrolls them to the top, zeroes the offsets, starts the download and installs a list scroll
     * listener.
     */
    public void resetBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initWebView();

        if (mPicParamsDetailWebView != null && mParamParamsExpandLv != null && yScrollView != null) {
            mPicParamsDetailWebView.scrollTo(0, 0);
            mParamParamsExpandLv.smoothScrollToPosition(0, 0);
            yScrollView.scrollTo(0, 0);
            fromGoods = true;
            // The chained assignment sets all three static offsets to 0 in one statement.
            mScrollWebY = mScrollLinearY = mScrollListY = 0;

            downloadData();

            yScrollView.setNeedScrollY(true);
            mPicParamsDetailWebView.setNeedYScroll(true);
            // Keeps mScrollListY equal to the estimated pixel offset from getScrollY on every
            // scroll of the parameter list.
            mParamParamsExpandLv.setOnScrollListener(new AbsListView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 7749, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    mScrollListY = getScrollY();
                }
            });

        }

    }

    /**
     * Picks the loading path. For item type 30 it first asks for packaging info with the item's
     * part number and the page's vendor code, and the loadPackageInfo callback then calls
     * downloadParamData. Every other type goes straight to downloadParamData.
     */
    private void downloadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skips loading when the host activity or its presenter is missing, or the bean reports
        // itself empty.
        if (productActivity == null || productActivity.iProductPresenter == null || mProductBaseInfoBean.isEmpty()) {
            return;
        }
        if (mProductBaseInfoBean.getProductBaseInfoBeanNew()!=null&&mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo() != null && mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo() != null && mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemType() == 30) {
            iGoodsPresenter.queryPackageInfo(mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber(), mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getVendorCode());
        } else {
            downloadParamData();
        }
    }

    /**
     * For item type 30 with a non-empty combination list, builds the thumbnail row, and building
     * its first thumbnail requests that entry's parameters. Otherwise it requests parameters for
     * the item's own part number and category code and hides the row.
     */
    private void downloadParamData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mProductBaseInfoBean == null || mProductBaseInfoBean.getProductBaseInfoBeanNew() == null) {
            return;
        }
        if (mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo()!=null&&
                mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo() != null &&
                mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemType() == 30 &&
                mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList() != null &&
                !mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList().isEmpty()) {
            ProductBaseInfoBeanNew.CombinationListBean tempBean;
            cbParamDtos = new ArrayList<>(mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList().size());
            // When the item's category code contains commas, it is read as alternating part-number
            // and category-code pairs. Example: "A,c1,B,c2" splits into four values, and the
            // combination entry whose cbPartNumber is "B" matches values[2] and gets
            // setCategoryCode("c2").
            String value = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo()
                    .getItemInfo().getCategoryCode();
            String[] values = null;
            if (!TextUtils.isEmpty(value) && value.contains(",")) {
                values = value.split(",");
            }
            for (int i = 0; i < mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList().size(); i++) {
                InvestCbSelectParamDto cbSelectParamDto = new InvestCbSelectParamDto();
                // Pairing is applied only when the split gives a positive, even number of values.
                if (values != null && values.length > 0 && values.length % 2 == 0) {
                    for (int j = 0; j < values.length; j++) {
                        if (mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList().get(i).getCbPartNumber().equals(values[j])) {
                            mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList().get(i).setCategoryCode(values[j + 1]);
                        }
                    }
                }

                tempBean = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList()
                        .get(i);
                cbSelectParamDto.setImageUrl(tempBean.getCbImageUrl());
                // The first combination starts as selected, matching the request getParamItemView
                // fires for position 0.
                if (i == 0) {
                    cbSelectParamDto.setSelect(true);
                }
                cbParamDtos.add(cbSelectParamDto);
            }
            // Clears the row before refilling it so that repeated loads do not add thumbnails
            // twice.
            wrapLayout.setVisibility(View.VISIBLE);
            wrapLayout.removeAllViews();
            for (int i = 0; i < cbParamDtos.size(); i++) {
                wrapLayout.addView(getParamItemView(cbParamDtos.get(i), i));
            }
        } else {
            // The row is hidden only in the case where a request is actually sent.
            if (mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo()!=null&&mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo() != null) {
                iGoodsPresenter.getProductParams(mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber(), mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo()
                        .getCategoryCode()
                );
                wrapLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates one thumbnail, shows the DTO's selection state on its frame, loads its image and
     * wires a click handler. The click clears every selection flag and frame, marks the tapped
     * index, and requests that combination's parameters. It relies on wrapLayout's children
     * matching cbParamDtos index for index, which holds because downloadParamData adds them in
     * order after removeAllViews.
     */
    private View getParamItemView(InvestCbSelectParamDto paramDto, final int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paramDto, new Integer(position)}, this, changeQuickRedirect, false, 7727, new Class[]{InvestCbSelectParamDto.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Building position 0 also fires the parameter request, so every rebuild of the row loads
        // the first combination's parameters.
        if (position == 0) {
            iGoodsPresenter.getProductParams(mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList().get(position).getCbPartNumber(), mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList().get(position).getCbCategoryCode()
            );
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_invest_cb_params, null);
        RelativeLayout photoRl = (RelativeLayout) view
                .findViewById(R.id.galleryAdapter_photoLayout);
        SimpleDraweeView photoView = (SimpleDraweeView) view
                .findViewById(R.id.galleryAdapter_photo);

        if (paramDto.isSelect()) {
            photoRl.setSelected(true);
        } else {
            photoRl.setSelected(false);
        }
        ImageLoaderUtil.display(paramDto.getImageUrl(), photoView, false);
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7750, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Deselects both the DTO and the child view for every entry before marking the
                // tapped one, so only one thumbnail stays selected.
                for (int i = 0; i < cbParamDtos.size(); i++) {
                    cbParamDtos.get(i).setSelect(false);
                    RelativeLayout relativeLayout = wrapLayout.getChildAt(i)
                            .findViewById(R.id.galleryAdapter_photoLayout);
                    relativeLayout.setSelected(false);
                }
                cbParamDtos.get(position).setSelect(true);
                RelativeLayout photoRl = wrapLayout.getChildAt(position)
                        .findViewById(R.id.galleryAdapter_photoLayout);
                photoRl.setSelected(true);
                // Loads the parameters for the tapped combination using its own part number and
                // category code.
                iGoodsPresenter.getProductParams(mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList().get(position).getCbPartNumber(), mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList().get(position).getCbCategoryCode()
                );
            }
        });
        return view;
    }

    /**
     * Replaces the detail web view: it removes the old children, destroys the old instance, and
     * adds a fresh ShopWebView that fills mParamsPicLy. The new view is blank, so content must be
     * loaded again afterwards through updatePromitionInfo or loadPicDetailView. Nothing happens
     * while the container is unbound.
     */
    private void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mParamsPicLy != null) {
            if (mParamsPicLy.getChildCount() > 0) {
                mParamsPicLy.removeAllViews();
            }
            if (mPicParamsDetailWebView != null) {
                mPicParamsDetailWebView.destroy();
            }
            mPicParamsDetailWebView = new ShopWebView(mActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mParamsPicLy.addView(mPicParamsDetailWebView, layoutParams);
            mPicParamsDetailWebView.scrollTo(0, 0);
            mScrollWebY = 0;
            // Routes detail jumps raised by the web view client to detailCallBack.
            mPicParamsDetailWebView.getmWebViewClient()
                    .setmJumpDetailCallBack(detailCallBack);
        }
    }

    /**
     * Estimates the list's pixel offset as the first visible row's hidden height plus the rows
     * above it, assuming every row has the first child's height. Example: firstVisiblePosition 3,
     * child height 100 and top -40 give 40 + 300 = 340. Returns 0 when the list is unbound or has
     * no children.
     */
    private int getScrollY() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7729, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (mParamParamsExpandLv == null) {
            return 0;
        }
        View firstChild = mParamParamsExpandLv.getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        int firstVisiblePosition = mParamParamsExpandLv.getFirstVisiblePosition();
        int top = firstChild.getTop();
        return -top + firstVisiblePosition * firstChild.getHeight();

    }

    /**
     * Releases the presenter's pending messages and the web view before the base class teardown.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7730, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (iGoodsPresenter != null) {
            iGoodsPresenter.recycleParamMessage();
        }
        if (mPicParamsDetailWebView != null) {
            mPicParamsDetailWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Progress display is not shown in this fragment.
     */
    @Override
    public void closePorgress() {

    }

    @Override
    public void showProgress(String msg, boolean canClear) {

    }

    /**
     * Root view for BaseFragment, inflated without a parent.
     */
    @Override
    public View loadViewLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7731, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return mInflater.inflate(R.layout.fragment_goods_params_new, null);
    }

    /**
     * On becoming visible with the presenter ready, it reports resume to statistics, does the
     * one-time web view and data load, and refreshes the detail and guarantee from the activity's
     * getProDto each time. Any other case, including visible with a null presenter, reports pause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7732, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && iGoodsPresenter != null) {
            if (mActivity != null) {
                StatisticsProcessor.onResume(mActivity);
            }
            if (!hasLoadData) {
                hasLoadData = true;
                // The web view is created before downloadData and before updatePromitionInfo, so
                // the HTML goes into the new instance.
                initWebView();
                downloadData();
            }
            if (productActivity != null) {
                updatePromitionInfo(productActivity.getProDto());
            }
        } else {
            if (mActivity != null) {
                StatisticsProcessor.onPause(mActivity, null, null, null, null);
            }
        }
    }

    /**
     * Statistics hooks and onHiddenChanged are intentionally left empty here.
     */
    @Override
    public void onResumeStatistics(boolean isForward, boolean fromGoods) {

    }

    @Override
    public void onPauseStatistics(boolean isForward, boolean fromGoods) {
    }

    @Override
    public void onHiddenChanged(boolean isForward) {

    }

    /**
     * Binds every view field. It must run before setListener, which dereferences the tab labels
     * and the list.
     */
    @Override
    public void findViewById(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7733, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mParamsDetailTv = (TextView) view
                .findViewById(R.id.params_detail_tv);
        mParamsPicLy = view
                .findViewById(R.id.params_pic_ly);
        mParamsParamTv = view
                .findViewById(R.id.params_param_tv);
        mParamsPackageLy = view
                .findViewById(R.id.params_package_ly);
        mParamParamsExpandLv = view
                .findViewById(R.id.param_params_expand_lv);
        mParamsProctionTv = view
                .findViewById(R.id.params_protaction_tv);
        mParamsProtectionLy = view
                .findViewById(R.id.params_protection_ly);
        mParamsShouhouTv = view
                .findViewById(R.id.detail_params_shouhoubaozhang);
        mParamsShouhouLayout = view.findViewById(R.id.detail_params_shouhoubaozhangLayout);
        yScrollView = view
                .findViewById(R.id.protection_scrollView);
        wrapLayout = view
                .findViewById(R.id.param_params_cbWrapLayout);
    }

    /**
     * Dispatches taps from the three tab labels, which setListener registers with this fragment.
     * The parameter label opens showPackageParams, and the after-sale label opens
     * showProtoctionParams.
     */
    @Override
    public void onClickEvent(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7734, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.params_detail_tv:
                showPicParams();
                break;
            case R.id.params_param_tv:
                showPackageParams();
                break;
            case R.id.params_protaction_tv:
                showProtoctionParams();
                break;
            default:
                break;
        }

    }

    /**
     * 选中 图片参数
     */
    private void showPicParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The event is logged on every tap, even when the detail tab is already active; the view
        // switch happens only on a change.
        CommonUtils.setCustomEvent(mActivity, "206002002");
        if (currentTab != TAB_DETAIL_PAGE) {
            currentTab = TAB_DETAIL_PAGE;
            mParamsPicLy.setVisibility(View.VISIBLE);
            mParamsDetailTv.setSelected(true);
            mParamsParamTv.setSelected(false);
            mParamsProctionTv.setSelected(false);
            hiddenOtherView(mParamsPackageLy, mParamsProtectionLy);
            if (fromGoods) {
                mGoodsCurrentTab = currentTab;
            }
        }

    }

    /**
     * 选中  参数
     */
    private void showPackageParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CommonUtils.setCustomEvent(mActivity, "206002003");
        // Shows the parameter/packaging list when switching from another tab.
        if (currentTab != TAB_PARAM_PAGE) {
            mParamsParamTv.setSelected(true);
            mParamsDetailTv.setSelected(false);
            mParamsProctionTv.setSelected(false);
            currentTab = TAB_PARAM_PAGE;
            mParamsPackageLy.setVisibility(View.VISIBLE);

            // After a failed parameter load the list stays hidden. Otherwise the adapter is
            // created or reused.
            if (!loadParamPackageError) {
                updateProductPackageAdapter();
            } else {
                mParamParamsExpandLv.setVisibility(View.GONE);
            }
            hiddenOtherView(mParamsPicLy, mParamsProtectionLy);

            if (fromGoods) {
                mGoodsCurrentTab = currentTab;
            }
        }
    }

    /**
     * 选中  售后
     */
    private void showProtoctionParams() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CommonUtils.setCustomEvent(mActivity, "206002004");
        // Switches to the after-sale section and hides the picture and parameter containers.
        if (currentTab != TAB_PACKAGE_PAGE) {
            currentTab = TAB_PACKAGE_PAGE;
            mParamsProctionTv.setSelected(true);
            mParamsParamTv.setSelected(false);
            mParamsDetailTv.setSelected(false);
            mParamsProtectionLy.setVisibility(View.VISIBLE);
            hiddenOtherView(mParamsPicLy, mParamsPackageLy);
            if (fromGoods) {
                mGoodsCurrentTab = currentTab;
            }
        }

    }

    /**
     * 隐藏其他View
     */
    private void hiddenOtherView(ViewGroup viewA, ViewGroup viewB) {
        if (PatchProxy.proxy(new Object[]{viewA, viewB}, this, changeQuickRedirect, false, 7738, new Class[]{ViewGroup.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        viewA.setVisibility(View.GONE);
        viewB.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The fragment itself handles the three tab clicks through onClickEvent.
        mParamsDetailTv.setOnClickListener(this);
        mParamsParamTv.setOnClickListener(this);
        mParamsProctionTv.setOnClickListener(this);
        mParamParamsExpandLv.setOnGroupClickListener(this.onGroupListener);
    }

    /**
     * Returning true marks each group click as handled, so ExpandableListView skips its default
     * expand/collapse when a group header is tapped.
     */
    private ExpandableListView.OnGroupClickListener onGroupListener = new
            ExpandableListView.OnGroupClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onGroupClick(ExpandableListView parent, View
                        v, int groupPosition, long id) {
                    return true;
                }
            };

    /**
     * The argument is appended as HTML after a fixed head that sets a 751-pixel viewport and CSS
     * that makes tables and images fit the width and normalizes paragraph text. The page is loaded
     * with loadData as UTF-8 markup, not fetched as a URL.
     */
    @Override
    public void loadPicDetailView(String picDetailUrl) {

        if (PatchProxy.proxy(new Object[]{picDetailUrl}, this, changeQuickRedirect, false, 7740, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mPicParamsDetailWebView != null) {
            mPicParamsDetailWebView.setVisibility(View.VISIBLE);
            mPicParamsDetailWebView.loadData("<meta charset='UTF-8'><meta name='viewport' content='width=751, initial-scale=1.0, maximum-scale=1.0, user-scalable=0'><meta \nname='format-detection' content='telephone=no'><style>*{ margin:0; padding:0;}table{ width:100%!important;}img{ border:0; max-width:100%; \nheight:auto!important;}p{margin: 0;position: static!important;width: 100%!important;line-height: 20px!important;font-size: 14px!\nimportant;color: #333!important;text-align: left!important;height: auto!important;}</style>"
                    + picDetailUrl, "text/html;charset=UTF-8", "UTF-8");

        }

    }

    /**
     * Hides the detail web view when no detail content is available.
     */
    @Override
    public void loadPicDetailError() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPicParamsDetailWebView != null) {
            mPicParamsDetailWebView.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the picture tab and the after-sale text from one DTO. When the DTO is null, or its
     * guarantee text is empty, the guarantee layout is hidden and the placeholder string is shown.
     * A detail that is present goes to loadPicDetailView, and an absent one hides the web view.
     */
    @Override
    public void updatePromitionInfo(DetailAndProDto detailAndProDto) {

        if (PatchProxy.proxy(new Object[]{detailAndProDto}, this, changeQuickRedirect, false, 7742, new Class[]{DetailAndProDto.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detailAndProDto != null) {
            if (mPicParamsDetailWebView != null && !TextUtils.isEmpty(detailAndProDto.getDetailUrl())) {
                loadPicDetailView(detailAndProDto.getDetailUrl());
            } else {
                loadPicDetailError();
            }
            if (mParamsShouhouTv != null && !TextUtils.isEmpty(detailAndProDto.
                    getSaleGuarantee())) {
                String sale = detailAndProDto.getSaleGuarantee();
                // Html.fromHtml does not read "</br>", so it is rewritten; for example "a</br>b"
                // becomes "a<br>b". The pattern has no regex metacharacters, so replaceAll matches
                // it literally.
                if (sale.contains("</br>")) {
                    sale = sale.replaceAll("</br>", "<br>");
                }
                // FROM_HTML_MODE_LEGACY exists from API 24; older devices use the single-argument
                // fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mParamsShouhouTv.setText(Html.fromHtml(sale,
                            Html.FROM_HTML_MODE_LEGACY));
                } else {
                    mParamsShouhouTv.setText(Html
                            .fromHtml(sale));
                }
                mParamsShouhouLayout.setVisibility(View.VISIBLE);
            } else {
                mParamsShouhouLayout.setVisibility(View.GONE);
                mParamsShouhouTv.setText(R.string.detail_zanwushouhou);
            }
        } else {
            loadPicDetailError();
            if (mParamsShouhouTv != null) {
                mParamsShouhouLayout.setVisibility(View.GONE);
                mParamsShouhouTv.setText(R.string.detail_zanwushouhou);
            }
        }
    }

    /**
     * Reply to queryPackageInfo. It stores the text before calling downloadParamData, so the
     * packaging group is available when the parameter reply arrives.
     */
    @Override
    public void loadPackageInfo(String packagingInfo) {

        if (PatchProxy.proxy(new Object[]{packagingInfo}, this, changeQuickRedirect, false, 7743, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.packagingInfo = packagingInfo;
        downloadParamData();

    }

    /**
     * Rebuilds the parameter list in place: it clears the list and notifies, adds the packaging
     * group when its text is non-empty, appends the received groups, and then makes sure the
     * adapter exists. A null result leaves only the packaging group, if any.
     */
    @Override
    public void loadProductParamsData(List<InvestParamDto> eleParameterList) {
        if (PatchProxy.proxy(new Object[]{eleParameterList}, this, changeQuickRedirect, false, 7744, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        loadParamPackageError = false;
        mParamParamsExpandLv.setVisibility(View.VISIBLE);
        // The list may not exist yet when parameters arrive before the parameter tab was ever
        // opened.
        if (mEleParameterList == null) {
            mEleParameterList = new ArrayList<>();
        }
        mEleParameterList.clear();
        // Notifying right after the clear keeps the adapter from showing removed groups.
        if (paramsAdapter != null) {
            paramsAdapter.notifyDataSetChanged();
        }
        /**
         * 拼装商品包装
         */
        if (!TextUtils.isEmpty(packagingInfo)) {
            // The packaging text becomes a single group keyed by param_package_title, holding one
            // item with the same title as its description.
            InvestParamDto packDto = new InvestParamDto();

            packDto.setKey(mActivity.getString(R.string.param_package_title));
            InvestParamItemDto itemDto = new InvestParamItemDto();
            itemDto.setSnparameterdesc(mActivity.getString(R.string.param_package_title));
            itemDto.setSnparameterVal(packagingInfo);
            List<InvestParamItemDto> items = new ArrayList<>();
            items.add(itemDto);
            packDto.setItemDtos(items);
            mEleParameterList.add(packDto);
        }
        if (eleParameterList != null) {
            mEleParameterList.addAll(eleParameterList);
            if (paramsAdapter != null) {
                paramsAdapter.notifyDataSetChanged();
            }
            updateProductPackageAdapter();
        } else {
            if (paramsAdapter != null) {
                paramsAdapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * Backing data for paramsAdapter, with the packaging group first when present. It is cleared
     * and refilled rather than replaced once it exists.
     */
    List<InvestParamDto> mEleParameterList;

    /**
     * When no list exists yet, for example when the tab is opened before data arrives, it seeds
     * one with a packaging group holding the current packagingInfo, which may still be null. It
     * creates the adapter once over that list and notifies only on its first run; later refreshes
     * come from loadProductParamsData.
     */
    private void updateProductPackageAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mEleParameterList == null) {
            mEleParameterList = new ArrayList<>();
            InvestParamDto packDto = new InvestParamDto();
            packDto.setKey(mActivity.getString(R.string.param_package_title));
            InvestParamItemDto itemDto = new InvestParamItemDto();
            itemDto.setSnparameterdesc(mActivity.getString(R.string.param_package_title));
            itemDto.setSnparameterVal(packagingInfo);
            List<InvestParamItemDto> items = new ArrayList<>();
            items.add(itemDto);
            packDto.setItemDtos(items);
            mEleParameterList.add(packDto);
        }
        if (paramsAdapter == null) {
            paramsAdapter = new InvestParamsAdapter(mParamParamsExpandLv,getMyContext(), mEleParameterList);
            mParamParamsExpandLv.setAdapter(paramsAdapter);
        }
        if (!hasNotify) {
            hasNotify = true;
            paramsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the bean set in init, or null before init has filled it.
     */
    @Override
    public ProductBaseAndSaleInfoBean getBaseProductInfo() {
        return mProductBaseInfoBean;
    }

    /**
     * Records the failure so later switches to the parameter tab keep the list hidden, and hides
     * it now.
     */
    @Override
    public void loadProductParamsDataError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadParamPackageError = true;
        mParamParamsExpandLv.setVisibility(View.GONE);
    }

    /**
     * The hosting activity, also used as the context of the parameter adapter.
     */
    @Override
    public Context getMyContext() {
        return mActivity;
    }

}
