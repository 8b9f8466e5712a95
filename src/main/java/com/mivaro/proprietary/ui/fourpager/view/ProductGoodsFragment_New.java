/*
 * Renders the goods tab of the product detail screen and keeps it in step with the host activity.
 * init takes the shared ProductBaseAndSaleInfoBean from the host's product presenter and renders
 * price, title, banner and sale status. It then fires GoodsPresenterImpl_New queries whose results
 * come back through the view callbacks here, such as showPrice, showClusterInfo, updateServiceTab,
 * showFreightRule and updateBigpoly. showPrice rewrites the bean's sales price and hands the bean
 * back to the host presenter. Views must be bound by findViewById before init runs, processLogic's
 * EventBus registration is undone in onDestroy, and a Handler drives the presale countdown.
 */
package com.mivaro.proprietary.ui.fourpager.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.address.AddressDialogFragment;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.model.invest.InvestServiceItemDto;
import com.mivaro.proprietary.common.model.order.MatterDto;
import com.mivaro.proprietary.common.model.product.DetailAndProDto;
import com.mivaro.proprietary.common.model.product.EvaluateProductInfoBean;
import com.mivaro.proprietary.common.model.product.FreightRuleBean;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBeanNew;
import com.mivaro.proprietary.common.model.product.ProductFreightBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.AutoScrollViewPager;
import com.mivaro.proprietary.common.widget.LinearLineWrapLayout;
import com.mivaro.proprietary.common.widget.MTextView;
import com.mivaro.proprietary.common.widget.MyImageSpan;
import com.mivaro.proprietary.common.widget.MyScrollView;
import com.mivaro.proprietary.common.widget.SlideDetailsLayout_New;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.evaluate_new.EvaluateRecyclerAdapter_New;
import com.mivaro.proprietary.ui.adapter.viewpager.CooperationViewPagerAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.bigpicture.view.ImageBrowseActivity;
import com.mivaro.proprietary.ui.cms.event.CmsMessageEvent;
import com.mivaro.proprietary.ui.fourpager.ProductDetailActivity_New;
import com.mivaro.proprietary.ui.fourpager.presenter.Clickable_New;
import com.mivaro.proprietary.ui.fourpager.presenter.GoodsPresenterImpl_New;
import com.mivaro.proprietary.ui.fourpager.presenter.IClusterPresenter_New;
import com.mivaro.proprietary.ui.fourpager.presenter.IGoodsPresenter_New;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the goods view for GoodsPresenterImpl_New, as the cluster presenter that
 * getClusterPresenter hands out (it returns this), and as the click target for evaluation items,
 * so one instance serves all three roles.
 */
public class ProductGoodsFragment_New extends BaseFragment implements IGoodsDetailView_New, IClusterPresenter_New,
        EvaluateRecyclerAdapter_New.OnItemClickListener {
    /**
     * Request code for the evaluation web page opened by intentToWeb; onActivityResult scrolls
     * back to the top only when this code comes back with result code 5.
     */
    public static final int REQUEST_WEB = 123;
    /**
     * Static hot-patch hook read by every PatchProxy.proxy call below; when a loaded patch reports
     * isSupported for a method, that method returns the patch's result and its own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private AutoScrollViewPager mGoodsProductBannerViewpager;// 自动轮播viewpager
    private MTextView mGoodsProductNameTv;// 标题
    private TextView mSequenceTv, mGoodsIntroduceTv, mGoodsShipOffsetTv;// mSequenceTv 图片张号
    private TextView mGoodsPromotionPriceTv;// 促销价
    private TextView mGoodsPromotionPriceSymbolIv;// 促销价的标记，左上角￥
    private LinearLayout goodsSnPriceLayout;
    private TextView goodsSnPriceTv;// 非促销价
    private TextView goodsSnzsDownPriceTv;// 降价的文案和金额组合
    private LinearLayout mGoodsBundleLayout, mGoodsShipOffsetLayout;// 捆绑商品的布局
    private TextView mGoodsBundleProductNumTv;// 捆绑商品数量
    private LinearLayout mGoodsBundleChildLayout, goodsFreightLayout, mNotInpoolLayout;// 捆绑商品集合
    private RelativeLayout mGoodsSelectLocationRy;// 地址选择的layout
    private TextView mGoodsLocationTv;// 当前配送地址
    private RelativeLayout mGoodsClusterLayout;// 产品选择的layout
    private TextView mNotInpoolText;
    private TextView mGoodsShopnameTv;// 店铺名
    private TextView goodsFreightTv;

    private RelativeLayout mDetailTipsLayout;// 推荐区域的位置
    private ZsRecyclerView evaluateRcylv;// 商品评价的recyclerView
    private EvaluateRecyclerAdapter_New evaluateRecyclerAdapter;

    private IGoodsPresenter_New iGoodsPresenter;
    private ProductDetailActivity_New productActivity;
    /**
     * Shared product state. init takes it from the host presenter, showClusterInfo may replace it,
     * and showPrice rewrites its sales price and writes it back to the host presenter, so most
     * methods assume it is non-null after init.
     */
    private ProductBaseAndSaleInfoBean mProductBaseInfoBean;// 基础数据
    /**
     * Set by updatePromotionInfo. Its value is copied into the child detail fragment's arguments
     * only when that fragment is first created in init; later values reach the child only through
     * updatePromitionInfo.
     */
    private DetailAndProDto andProDto;// 包含了promotionDesc属性
    private String shopCode, productCode;
    private boolean isCanBuy;

    private ImageView backTopIv;
    private boolean isDestory;
    private ProductParamDetailFragment_New detailFragment;
    private FragmentManager fragmentManager;
    private TextView xunjiaTv;
    private MyScrollView scrollView;
    private SlideDetailsLayout_New slideDetailsLayout;

    private BundleDialog_New bundleDialog;// 选择捆绑商品
    private LayoutInflater layoutInflater;
    private LinearLineWrapLayout mProductTabInfoLy;// 商品服务标签栏
    private Drawable unselectDraw;
    private TextView taxRateTv;// 税率
    private TextView mPartNumberTv;
    private TextView mClioToBoardTv;// 点击复制
    private TextView materialCodeTv;// 经营码

    private RelativeLayout bigpolyLayout;// 活动倒计时布局
    private TextView countTimeTv;// 活动倒计时
    /**
     * Milliseconds left in the presale activity. updateBigpoly sets it and each countdown tick in
     * mHandler subtracts 100.
     */
    private long extraTime;// 活动剩余时间
    private FlexboxLayout mFlexboxLayout;// 已选提示的layout
    /**
     * Zero-based index of the banner page currently shown; the sequence label prints it plus one.
     */
    private int curIndex = 0;

    /**
     * Set by showZsLabel. showGoodsBaseInfoView reads it to decide whether the title gets a tab
     * prefix and the icon span, so it only affects the title if showZsLabel ran before the title
     * was rendered.
     */
    private boolean zsLabelShowFlag = false;
    private SlideDetailsLayout_New.OnSlideDetailsListener slideDetailsListener = new SlideDetailsLayout_New.OnSlideDetailsListener() {
        @Override
        public void onStatucChanged(SlideDetailsLayout_New.Status status) {
            if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 7716, new Class[]{SlideDetailsLayout_New.Status.class}, Void.TYPE).isSupported) {
                return;
            }
            // OPEN means the picture-and-text details are slid into view. The back-to-top button
            // appears and the not-in-pool bar is hidden so it does not cover the details.
            if (status == SlideDetailsLayout_New.Status.OPEN) {
                if (productActivity != null) {
                    backTopIv.setVisibility(View.VISIBLE);
                    mNotInpoolLayout.setVisibility(View.GONE);
                }
                if (onActivityScrollListener != null) {
                    onActivityScrollListener.onSlideOpen();
                }
            } else {
                // 关闭图文详情时，不在池的商品重新显示底部提示条
                if (mProductBaseInfoBean != null && !mProductBaseInfoBean.isEmpty() && !mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().isInPool()) {
                    mNotInpoolLayout.setVisibility(View.VISIBLE);
                }
                if (productActivity != null) {
                    backTopIv.setVisibility(View.GONE);
                }
                if (onActivityScrollListener != null) {
                    onActivityScrollListener.onSlideClose();
                }
            }
        }
    };
    /**
     * Rebuilt on every showAutoScroolBannerView call; onDestroy only notifies it, which works on
     * whatever adapter was created last.
     */
    private CooperationViewPagerAdapter cooperationViewPagerAdapter;

    private boolean isCshop;
    private String shopName;
    private MatterDto matterDto;

    private OnActivityScrollListener onActivityScrollListener;
    private final int BIG_POLY_COUNT_TASK = 201;
    /**
     * Body text for the freight dialog opened from goods_freight_tv. Only some branches of the two
     * showFreightRule overloads assign it, so a branch that leaves it alone keeps the previous
     * text, or null if none was ever set.
     */
    private String freightDialogTip;

    /**
     * Presale countdown loop. Each BIG_POLY_COUNT_TASK message subtracts 100 ms, schedules the
     * next tick 100 ms later and redraws the label. Once extraTime is no longer positive, the host
     * is told the activity is over. Example: 250 shows 00:00:00:01, then 00:00:00:00 twice (at 50
     * and at -50), and the fourth tick reports the end.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7710, new Class[]{Message.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (msg.what == BIG_POLY_COUNT_TASK) {
                if (extraTime > 0) {
                    extraTime -= 100;
                    mHandler.sendEmptyMessageDelayed(BIG_POLY_COUNT_TASK, 100);
                    countTimeTv.setText(getTime());
                } else {
                    // isAdded guards getString, which needs a live context; if the fragment is
                    // gone the loop simply stops without reporting.
                    if (productActivity != null && isAdded()) {
                        productActivity.loadProductFailure(getMyContext().getString(R.string.product_act_over), false, true);
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for this Handler, so the callback alone decides the behaviour.
            return false;
        }
    });

    public ProductGoodsFragment_New() {
    }


    /**
     * Forwards the tab choice to the slide layout; before findViewById binds that layout the call
     * does nothing.
     */
    public void setCurrentTab(int item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 7649, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (slideDetailsLayout != null) {
            slideDetailsLayout.setCurrentSelect(item);
        }
    }

    /**
     * Opens the details panel with animation; like smoothClose, it is ignored until the slide
     * layout is bound.
     */
    public void smoothOpen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7650, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (slideDetailsLayout != null) {
            slideDetailsLayout.smoothOpen(true);
        }
    }

    public void smoothClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (slideDetailsLayout != null) {
            slideDetailsLayout.smoothClose(true);
        }
    }

    /**
     * productActivity is only set when the host is ProductDetailActivity_New. With any other host
     * it stays null, init returns early and getMyContext returns null.
     */
    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7652, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        if (context instanceof ProductDetailActivity_New) {
            productActivity = (ProductDetailActivity_New) context;
        }
    }

    /**
     * Registers with EventBus so updateProductData receives address-change events. Registering the
     * same subscriber twice makes EventBus throw, so this must run once per instance, paired with
     * the unregister in onDestroy.
     */
    @Override
    public void processLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventBus.getDefault().register(this);
        // The drawable is later passed to setCompoundDrawables, which draws using the drawable's
        // own bounds, so the bounds are set here to its intrinsic size or it would draw with empty
        // bounds.
        unselectDraw = ContextCompat.getDrawable(BaseApplication.getInstance(), R.drawable.zs_prod_tag_gray);
        if (unselectDraw != null) {
            unselectDraw.setBounds(0, 0, unselectDraw.getIntrinsicWidth(), unselectDraw.getIntrinsicHeight());
        }

        isDestory = false;
        init();
    }

    /**
     * 当frag显示时，刷新数据
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs before the productActivity check, so the scroll view must already be bound even
        // when the host is not a product detail activity.
        scrollToTop();
        if (productActivity == null) {
            return;
        }
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        // The host presenter may still be null on first use, so it is fetched through the getter
        // and stored on the activity before it is read.
        if (productActivity.iProductPresenter == null) {
            productActivity.iProductPresenter = productActivity.getiProductPresenter();
        }
        mProductBaseInfoBean = productActivity.iProductPresenter.getProductBaseAndSaleInfoBean();

        // An empty bean means there is nothing to show yet, so no query is started; a later init
        // call re-reads the bean.
        if (mProductBaseInfoBean.isEmpty()) {
            return;
        }
        isCshop = productActivity.iProductPresenter.isCshop();
        shopCode = productActivity.iProductPresenter.getVendorCode();
        productCode = productActivity.iProductPresenter.getProductCode();
        isCanBuy = mProductBaseInfoBean.isCanPurchase();
        // Copies the presenter's vendor code into the page info because the product parameters
        // lack it, and the child fragment and queries read it from there.
        mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().setVendorCode(shopCode);// 商品参数中没有供应商编码，这边补进去

        // An empty sales price is replaced with the no-price text, which showPrice then treats as
        // an all-Chinese label instead of a number. isAdded guards the resource lookup.
        if (isAdded() && TextUtils.isEmpty(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice())) {
            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(productActivity.getString(R.string.category_result_no_price));
        }

        // The presenter is created once and reused; updateProductData and onItemClick create it
        // too, in case they run before init.
        if (iGoodsPresenter == null) {
            iGoodsPresenter = new GoodsPresenterImpl_New(this);
        }
        iGoodsPresenter.updateAddressInfo();
        iGoodsPresenter.updateProductInfo();
        iGoodsPresenter.updateProductPrice();

        // Material codes are only queried when the page config asks for them; the answer arrives
        // in showMatterInfo.
        if (mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().isMaterialConfigFlag()) {
            iGoodsPresenter.queryMaterialCode();
        }
        dealWithNotInPool();
        // Created once and added to the child container; later init calls reuse it and only reset
        // its bottom area.
        if (detailFragment == null) {
            detailFragment = new ProductParamDetailFragment_New();
            Bundle args = new Bundle();
            args.putBoolean("fromGoods", true);
            args.putParcelable("andProDto", andProDto);
            detailFragment.setArguments(args);
            fragmentManager.beginTransaction().add(R.id.detail_fragment_child_paramsContainer, detailFragment).commit();
        }
        detailFragment.resetBottom();
        queryThirdInfo();
    }

    /**
     * Third wave of queries. Delivery and service tabs are always requested. For non-direct items,
     * an empty activity id asks for the minimum order quantity, while a non-empty one asks for
     * presale info. Direct items, and non-direct items without an activity id, hide the countdown
     * and reset the cluster dialog's maximum.
     */
    private void queryThirdInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iGoodsPresenter.queryDeliverableNew();
        iGoodsPresenter.queryServiceTogether();
        if (!mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().isIsZhaoShang() && TextUtils.isEmpty(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId())) {//非直采非预售
            iGoodsPresenter.queryMiniOrderQuantity(productCode);
        }
        if (!mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().isIsZhaoShang() && !TextUtils.isEmpty(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId())) {// 非直采是预售
            iGoodsPresenter.queryBigPolyInfo();
        } else {
            bigpolyLayout.setVisibility(View.GONE);
            if (productActivity.getClusterGoodsDialog() != null) {
                productActivity.getClusterGoodsDialog().resetMaxNum();// 重置最大可购买数量
            }
        }
    }

    // 查询评价与推荐商品
    public void queryFourthInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iGoodsPresenter.queryGoodEvaluateInfo(mProductBaseInfoBean);
        iGoodsPresenter.requestRecommendationsGoodsFromNet(mProductBaseInfoBean);
    }

    /**
     * Draws price, title area and sale-status colours from the current bean; showPrice runs first
     * because it normalises the sales price the later steps read.
     */
    private void dealWithNotInPool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showPrice(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getPrice(), mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice());
        showGoodsBaseInfoView(mProductBaseInfoBean);
        updateSaleStatusTv(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus());
    }

    /**
     * Only status "1" gets the normal colours; any other value, null included, greys out price,
     * title, part number and slogan. productActivity must be non-null as it is the colour context.
     */
    private void updateSaleStatusTv(String status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 7658, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if ("1".equals(status)) {// 在售
            mGoodsPromotionPriceTv.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_EC1C1C));
            mGoodsProductNameTv.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_333333));
            mPartNumberTv.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_777777));
            mGoodsIntroduceTv.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_777777));
        } else {// 不在售
            mGoodsPromotionPriceTv.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_999999));
            mGoodsProductNameTv.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_999999));
            mPartNumberTv.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_999999));
            mGoodsIntroduceTv.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_999999));
        }
    }

    /**
     * 显示税率与优惠
     */
    @Override
    public void showTaxRate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isAdded() && mProductBaseInfoBean != null && (!TextUtils.isEmpty(mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getTaxVal()) && !StringUtils.isStrAllChinese(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice()) && "0".equals(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getIsPackage())) && getActivity() != null) {
            String taxRateShow = String.format(productActivity.getString(R.string.tax_rate_with_money), mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getTaxVal());
            taxRateTv.setText(taxRateShow);
        } else {
            // Clearing here matters because the discount step below appends to whatever text the
            // view already holds.
            taxRateTv.setText("");
        }

        // 获取专用价展示
        String originPrice = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getPrice();
        String specialPrice = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice();

        if (mProductBaseInfoBean.getProductBaseInfoBeanNew().isDiscountFlag() && !StringUtils.isZeroPrice(specialPrice) && "1".equals(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus())) {
            String discountRateShow = String.format(productActivity.getString(R.string.tax_discount_rate_with_money), StringUtils.getDiscountRateStr(originPrice, specialPrice));
            String text = taxRateTv.getText().toString();
            if (TextUtils.isEmpty(text)) {
                taxRateTv.setText(discountRateShow);
            } else {
                taxRateTv.setText(text + "/" + discountRateShow);
            }
        }
    }

    /**
     * Drops all pending countdown ticks so the Handler no longer touches views or the host after
     * detach.
     */
    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetach();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Unregisters from EventBus before super.onDestroy, matching processLogic, and lets the
     * presenter release its pending messages.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventBus.getDefault().unregister(this);
        if (unselectDraw != null) {
            unselectDraw.setCallback(null);
            unselectDraw = null;
        }
        if (cooperationViewPagerAdapter != null) {
            cooperationViewPagerAdapter.notifyDataSetChanged();
        }
        if (iGoodsPresenter != null) {
            iGoodsPresenter.recycleDetailMessage();
        }
        super.onDestroy();
    }


    /**
     * Builds banner and title from item info, toggles the bundle section, lets the presenter parse
     * cluster attributes, prints the short part number and refreshes the address label.
     */
    private void showGoodsBaseInfoView(ProductBaseAndSaleInfoBean productBaseInfoBean) {
        if (PatchProxy.proxy(new Object[]{productBaseInfoBean}, this, changeQuickRedirect, false, 7662, new Class[]{ProductBaseAndSaleInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductBaseInfoBeanNew.PageInfoBean.ItemInfoBean itemInfoBean = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo();

        if (itemInfoBean != null) {
            showAutoScroolBannerView(itemInfoBean.getPartNumber(), productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImgUrlCount(), productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList());
            String itemName = itemInfoBean.getItemName();
            // An empty name is also written back as "" into the bean, so the title click handler
            // later finds an empty name and copies nothing.
            if (TextUtils.isEmpty(itemName)) {// 判空处理
                itemName = "";
                itemInfoBean.setItemName("");
            }
            // The page prefix goes in front of the name, e.g. prefix "[A]" and name "Drill" give
            // "[A]Drill".
            String prefix = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrefix();
            if (!TextUtils.isEmpty(prefix)) {
                itemName = prefix + itemName;
            }
            if (zsLabelShowFlag) {
                setProductTitle("\t" + itemName);
            } else {
                mGoodsProductNameTv.setMText(itemName);
            }
        }

        // Item type 30 is treated as a combination product: its combination list fills the bundle
        // strip, and the same check appears in the bundle click and material-code code.
        if (mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemType() == 30) {
            mGoodsBundleLayout.setVisibility(View.VISIBLE);
            mGoodsBundleChildLayout.setVisibility(View.VISIBLE);
            showBundleView(mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList());
        } else {
            mGoodsBundleLayout.setVisibility(View.GONE);
        }

        iGoodsPresenter.parseClusterProduct(productBaseInfoBean, productCode);

        String shortPartNumber = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShortPartNumber();
        if (isAdded()) {
            mPartNumberTv.setText(String.format(productActivity.getString(R.string.product_code), TextUtils.isEmpty(shortPartNumber) ? "" : shortPartNumber));
        }

        updateAddress();
    }

    /**
     * Builds prefix + quote + shop name + quote + label code, then colours and makes clickable the
     * range from the first quote to just past the last. Example: prefix "Shop:" and name "ABC"
     * give Shop:"ABC", start 5 and end 10, so the span covers "ABC" with both quotes. A click
     * opens the shop page only for C-shop products.
     */
    private SpannableString getClickableSpan(final String shopName, String labelCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopName, labelCode}, this, changeQuickRedirect, false, 7663, new Class[]{String.class, String.class}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7709, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isCshop) {
                    jumpToWebview(shopName, shopCode);
                }
            }
        };
        StringBuilder sb = new StringBuilder();
        sb.append(productActivity.getString(R.string.product_shop_detail_info));
        sb.append("\"");
        sb.append(shopName);
        sb.append("\"");
        sb.append("");
        sb.append(labelCode);

        String infoText = sb.toString();
        SpannableString spanableInfo = new SpannableString(infoText);
        int start = sb.indexOf("\"");
        int end = sb.lastIndexOf("\"") + 1;
        if (isAdded()) {
            spanableInfo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(productActivity, R.color.zsapp_color_2E8EFE)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spanableInfo.setSpan(new Clickable_New(listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * The shop page URL is the configured shop base URL followed by the vendor code and ".html",
     * opened in the in-app web view titled with the shop name.
     */
    private void jumpToWebview(String shopName, String vendorCode) {
        if (PatchProxy.proxy(new Object[]{shopName, vendorCode}, this, changeQuickRedirect, false, 7664, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(productActivity, WebViewActivity.class);
        intent.putExtra("background", SuningUrl.getInstance().mShopUrl + vendorCode + ".html");
        intent.putExtra("activityName", shopName);
        productActivity.startActivity(intent);
    }

    /**
     * Joins province, city, district and town from AddressManager's static fields with single
     * spaces. StringBuilder writes a null field as the text null, and an empty one leaves a double
     * space.
     */
    private void updateAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringBuilder addressSb = new StringBuilder();
        addressSb.append(AddressManager.CURRENT_PROVINCE_NAME);
        addressSb.append(" ");
        addressSb.append(AddressManager.CURRENT_CITY_NAME);
        addressSb.append(" ");
        addressSb.append(AddressManager.CURRENT_DISTRICT_NAME);
        addressSb.append(" ");
        addressSb.append(AddressManager.CURRENT_TOWN_NAME);
        if (mGoodsLocationTv != null) {
            mGoodsLocationTv.setText(addressSb.toString());
        }
    }

    /**
     * Shows the sales price and, when it is lower than the original price, the struck-through
     * original and the saving. It then stores the normalised price in the bean and, if the cluster
     * dialog is open, refreshes it.
     */
    @Override
    public void showPrice(String originPrice, String specialPrice) {
        if (PatchProxy.proxy(new Object[]{originPrice, specialPrice}, this, changeQuickRedirect, false, 7666, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        /**专享价*/
        if (!TextUtils.isEmpty(specialPrice) && specialPrice.startsWith("\u00a5")) {
            specialPrice = specialPrice.substring(1);
        }
        //专享文案的展示
        if (StringUtils.isStrAllChinese(specialPrice)) {
            mGoodsPromotionPriceTv.setSelected(false);
            mGoodsPromotionPriceTv.setText(specialPrice);
            mGoodsPromotionPriceSymbolIv.setVisibility(View.GONE);
            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(specialPrice);
        } else {
            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(specialPrice);
            String formateSpecialPriceNoSymbol = StringUtils.getInputFormatePriceNoSymbol(specialPrice);
            mGoodsPromotionPriceTv.setText(formateSpecialPriceNoSymbol);
            mGoodsPromotionPriceSymbolIv.setVisibility(View.VISIBLE);
            mGoodsPromotionPriceTv.setSelected(true);
        }
        showTaxRate();
        /**非促销价*/
        if (!TextUtils.isEmpty(originPrice) && !"0".equals(originPrice) && !StringUtils.isStrAllChinese(specialPrice)) {
            boolean isOriginDouble = StringUtils.isDoubleOrFloat(originPrice);
            boolean isSpecialDouble = StringUtils.isDoubleOrFloat(specialPrice);
            if (isOriginDouble && isSpecialDouble) {
                // The saving is computed in float, e.g. "120" and "100" give 20.0. The block only
                // runs for a positive saving on a non-discount item; otherwise the original-price
                // row is hidden.
                float value = Float.parseFloat(originPrice) - Float.parseFloat(specialPrice);
                if (value > 0 && !mProductBaseInfoBean.getProductBaseInfoBeanNew().isDiscountFlag()) {
                    // 原价显示逻辑
                    goodsSnPriceLayout.setVisibility(View.VISIBLE);
                    String originPriceFormat = StringUtils.getInputFormatePrice(originPrice);
                    goodsSnPriceTv.setText(originPriceFormat);
                    goodsSnPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    // 降价文案的展示
                    String downPriceFormat = StringUtils.getInputFormatePrice(String.valueOf(value));
                    // Drops the formatted string's first character before it fills the
                    // product_down_price template.
                    String downPriceNumber = downPriceFormat.substring(1, downPriceFormat.length());
                    if (isAdded()) {
                        String downPrice = String.format(productActivity.getString(R.string.product_down_price), downPriceNumber);
                        goodsSnzsDownPriceTv.setText(downPrice);
                    }
                } else {
                    goodsSnPriceLayout.setVisibility(View.GONE);
                }
            } else {
                goodsSnPriceLayout.setVisibility(View.GONE);
            }
        } else {
            goodsSnPriceLayout.setVisibility(View.GONE);
        }
        // Hands the updated bean back to the host presenter so other screens read the normalised
        // sales price.
        productActivity.iProductPresenter.setProductBaseInfoBean(mProductBaseInfoBean);   //更新一下最新的专享价的值
        if (productActivity.getClusterGoodsDialog() != null && productActivity.getClusterGoodsDialog().isShowing()) {
            String salesStatus = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus();
            // Status "2" selects dialog type 4 and every other status type 3 before the open
            // cluster dialog is refreshed with this product code.
            if ("2".equals(salesStatus)) {
                ProductDetailActivity_New.CURRENT_SELECT_TYPE = 4;
            } else {
                ProductDetailActivity_New.CURRENT_SELECT_TYPE = 3;
            }
            productActivity.getClusterGoodsDialog().setProductCode(productCode);
            productActivity.getClusterGoodsDialog().refreshRecyclerView();
        }
    }

    /**
     * Records whether the label applies and, when it does, selects the price view; false never
     * deselects it here.
     */
    @Override
    public void showZsLabel(boolean isZs) {
        if (PatchProxy.proxy(new Object[]{new Byte(isZs ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7667, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        zsLabelShowFlag = isZs;
        if (isZs) {
            mGoodsPromotionPriceTv.setSelected(isZs);
        }
    }

    public boolean getZsLabelVisible() {
        return zsLabelShowFlag;
    }

    /**
     * Picks banner URLs in three ways. An explicit list has each entry sized to 600. With no list
     * and a count of 0, one image with index 1 is built. A count of n builds indices 1 to n, e.g.
     * 3 gives 1, 2 and 3. A negative count yields no pages, and setOvalLayout(0) hides the
     * sequence label.
     */
    private void showAutoScroolBannerView(final String partNumber, int imgUrlCount,
                                          final List<String> mImgUrlList) {
        if (PatchProxy.proxy(new Object[]{partNumber, new Integer(imgUrlCount), mImgUrlList}, this, changeQuickRedirect, false, 7668, new Class[]{String.class, int.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        final ArrayList<String> picUrlList = new ArrayList<String>();
        if (mImgUrlList != null && !mImgUrlList.isEmpty()) {
            for (String url : mImgUrlList) {
                picUrlList.add(ImageURIBuilder.buildProductImgURI(url, "600"));
            }
        } else if (imgUrlCount == 0) {
            picUrlList.add(ImageURIBuilder.buildProductImgURITimeStamp(productActivity,
                    shopCode, partNumber, 1, "600",
                    null));// 第一张图
        } else {
            for (int i = 1; i <= imgUrlCount; i++) {
                picUrlList.add(ImageURIBuilder.buildProductImgURITimeStamp(productActivity,
                        shopCode, partNumber, i, "600",
                        null));
            }
        }

        // One inflated page per URL; the fixed 1.0 aspect ratio keeps each page square while its
        // image loads.
        List<View> imageViewList = new ArrayList<View>();
        for (int i = 0, len = picUrlList.size(); i < len; i++) {
            View view = mInflater.inflate(R.layout.floor_advertise_banner, null);
            SimpleDraweeView iv = (SimpleDraweeView) view.findViewById(R.id.home_banner_iv);
            //为了防止跳屏情况 这里设置一个比例
            iv.setAspectRatio(1.0f);
            ImageLoaderUtil.display(picUrlList.get(i), iv, false, "ProductDetailActivity");

            imageViewList.add(view);
        }
        cooperationViewPagerAdapter = new CooperationViewPagerAdapter(imageViewList);
        mGoodsProductBannerViewpager.setAdapter(cooperationViewPagerAdapter);
        setOvalLayout(picUrlList.size());
        // Tapping a page opens the full-screen browser with the whole URL list and the tapped
        // position.
        cooperationViewPagerAdapter.setOnItemClickListener(new CooperationViewPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PagerAdapter adapter, View view, int position, int status) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position), new Integer(status)}, this, changeQuickRedirect, false, 7711, new Class[]{PagerAdapter.class, View.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                jumpToBigPicturePage(position);
            }

            private void jumpToBigPicturePage(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7712, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                CommonUtils.setCustomEvent(productActivity, "206001004");
                Intent intent = new Intent(productActivity,
                        ImageBrowseActivity.class);
                intent.putStringArrayListExtra("images", picUrlList);
                intent.putExtra("position", position);
                productActivity.startActivity(intent);
            }
        });
    }

    /**
     * 显示在viewPage的右下角
     */
    public void setOvalLayout(final int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 7669, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        if (size < 1) {
            mSequenceTv.setVisibility(View.INVISIBLE);
            return;
        }
        mSequenceTv.setText("1" + "/" + size);
        mGoodsProductBannerViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7713, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                //把当前的position对pointSize取余，已达到无限轮播
                //得到当前被选中的点的位置
                int newIndex = position % size;
                curIndex = newIndex;
                mSequenceTv.setText(curIndex + 1 + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
    }

    /**
     * Sums the cbCount values, parsed as floats, into an int. The compound += truncates after each
     * addition: "2" then "1.5" gives 2, then (int)(2 + 1.5) = 3. A count that fails to parse, or a
     * null list, throws and lands in the catch, which reports the exception and stops building the
     * strip.
     */
    private void showBundleView(List<ProductBaseInfoBeanNew.CombinationListBean> combinations) {
        if (PatchProxy.proxy(new Object[]{combinations}, this, changeQuickRedirect, false, 7670, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // 获取总的数量
            int total = 0;
            for (int i = 0; i < combinations.size(); i++) {
                total += Float.parseFloat(combinations.get(i).getCbCount());
            }
            if (isAdded()) {
                String product = String.format(productActivity.getString(R.string.product_total_subpros_count), total);
                mGoodsBundleProductNumTv.setText(product);
            }

            // Only the first three combination items get thumbnails. A "+" follows each shown
            // image unless it is the list's last item, so with five items the third image is still
            // followed by a "+". Items without an image URL are skipped along with their "+".
            mGoodsBundleChildLayout.removeAllViews();
            if (combinations != null && !combinations.isEmpty()) {
                for (int i = 0; i < combinations.size(); i++) {
                    if (i < 3) {
                        if (!TextUtils.isEmpty(combinations.get(i).getCbImageUrl())) {
                            String url = ImageURIBuilder.buildProductImgURI(combinations.get(i).getCbImageUrl(), "100");

                            mGoodsBundleChildLayout.addView(subProductView(url));
                            if (i < combinations.size() - 1) {
                                TextView tv = new TextView(productActivity);
                                tv.setText("+");
                                tv.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_999999));
                                tv.setTextSize(CommonUtils.dip2px(productActivity, 8.0f));

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(10, 0, 10, 0);
                                tv.setLayoutParams(layoutParams);
                                mGoodsBundleChildLayout.addView(tv);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
            e.printStackTrace();
        }
    }

    /**
     * Inflates one gallery cell and loads the bundle thumbnail into it; the host activity is the
     * inflation context, so it must be attached.
     */
    private View subProductView(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7671, new Class[]{String.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View v = LayoutInflater.from(productActivity).inflate(R.layout.adapter_product_gallery,
                null);
        SimpleDraweeView iv = (SimpleDraweeView) v.findViewById(R.id.galleryAdapter_photo);
        ImageLoaderUtil.display(url, iv, false, "ProductDetailActivity");
        return v;
    }


    /**
     * A non-empty info text is shown in the highlight colour when showFlag is true and in grey
     * otherwise. The colour is only changed while attached, so a detached call keeps the old
     * colour. Empty info hides both the text and its row.
     */
    @Override
    public void updateLogisticsPrescription(String info, boolean showFlag) {
        if (PatchProxy.proxy(new Object[]{info, new Byte(showFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7672, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(info)) {
            if (isAdded()) {
                if (showFlag) {
                    mGoodsShipOffsetTv.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_FFFF0033));
                } else {
                    mGoodsShipOffsetTv.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_909090));
                }
            }
            mGoodsShipOffsetTv.setVisibility(View.VISIBLE);
            mGoodsShipOffsetTv.setText(info);
            mGoodsShipOffsetLayout.setVisibility(View.VISIBLE);
        } else {
            mGoodsShipOffsetTv.setVisibility(View.GONE);
            mGoodsShipOffsetLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void updateClusterAttr() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only refreshes the cluster dialog if the host has already created it; nothing is cached
        // here for a later dialog.
        if (productActivity.getClusterGoodsDialog() != null) {
            // 当在组合dialog上切换主商品的集群属性时，刷新界面
            productActivity.getClusterGoodsDialog().refreshRecyclerView();
        }
    }

    /**
     * Replaces the shared bean and rebuilds the "selected" strip. The first chip is the selected
     * attribute text followed by the formatted quantity, which defaults to "1". A minimum-purchase
     * chip appears when the start count exceeds 1. An add-service chip appears when warranty items
     * exist but none of the non-title ones is selected.
     */
    @Override
    public void showClusterInfo(ProductBaseAndSaleInfoBean productBaseInfoBean) {
        if (PatchProxy.proxy(new Object[]{productBaseInfoBean}, this, changeQuickRedirect, false, 7674, new Class[]{ProductBaseAndSaleInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mFlexboxLayout == null) {
            return;
        }
        mProductBaseInfoBean = productBaseInfoBean;
        mFlexboxLayout.removeAllViews();
        // One LayoutParams object is passed to every chip in the strip, so each setMargins call
        // below changes the same shared object.
        FlexboxLayout.LayoutParams freeParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        StringBuilder stringBuilder = new StringBuilder();
        String quantity = (!TextUtils.isEmpty(mProductBaseInfoBean.getQuantity())) ? mProductBaseInfoBean.getQuantity() : "1";
        if (isAdded()) {
            quantity = String.format(productActivity.getString(R.string.product_quantity), quantity);
        }
        if (!TextUtils.isEmpty(mProductBaseInfoBean.getSelectProductAttr())) {
            quantity = mProductBaseInfoBean.getSelectProductAttr() + quantity;
        }
        stringBuilder.append(quantity);
        TextView quantityTxt = new TextView(productActivity);
        quantityTxt.setText(stringBuilder.toString());
        quantityTxt.setTextSize(13.0f);
        quantityTxt.setMaxLines(1);
        quantityTxt.setEllipsize(TextUtils.TruncateAt.END);
        quantityTxt.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_333333));
        freeParams.setMargins(0, 0, 10, 0);
        quantityTxt.setLayoutParams(freeParams);
        mFlexboxLayout.addView(quantityTxt);

        if (mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getCommonStartCount() > 1) {
            String minNumText = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getCommonStartCount() + productActivity.getString(R.string.mini_buy_quantity);
            TextView minNum = new TextView(productActivity);
            minNum.setText(minNumText);
            minNum.setTextSize(11f);
            minNum.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_EC1C1C));
            minNum.setBackgroundResource(R.drawable.least_amount_bg);
            minNum.setPadding(8, 0, 8, 0);
            minNum.setGravity(Gravity.CENTER);
            freeParams.setMargins(0, 0, 10, 0);
            minNum.setLayoutParams(freeParams);
            mFlexboxLayout.addView(minNum);
        }

        // Stays false for a null or empty warranty list, so no add-service chip is shown when no
        // services exist at all.
        Boolean isSelectedService = false;
        if (mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList() == null || mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().isEmpty()) {// 服务为空
            isSelectedService = false;
        } else {
            for (int i = 0; i < mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().size(); i++) {
                if (!mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).isTitle() && mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getIsSelect() == 1) {
                    isSelectedService = true;
                }
            }
            if (!isSelectedService) {
                TextView service = new TextView(productActivity);
                service.setText(productActivity.getString(R.string.selectable_values_add_service));
                service.setTextSize(11);
                service.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_FF7800));
                service.setPadding(8, 0, 8, 0);
                service.setGravity(Gravity.CENTER);
                freeParams.setMargins(0, 0, 20, 0);
                service.setLayoutParams(freeParams);
                service.setBackgroundResource(R.drawable.select_service_bg);
                mFlexboxLayout.addView(service);
            }
        }
    }

    /**
     * Hides the list when there are no reviews. Otherwise one header row is set, plus a "more"
     * footer once the review count exceeds 2, before the adapter is refreshed and shown.
     */
    @Override
    public void showProductEvaluate(EvaluateProductInfoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 7675, new Class[]{EvaluateProductInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean.getReviewInfo() == null || bean.getReviewInfo().getReviewList() == null || bean.getReviewInfo().getReviewList().isEmpty()) {
            evaluateRcylv.setVisibility(View.GONE);
        } else {
            evaluateRecyclerAdapter.setHeadCount(1); //设置头部数量
            if (bean.getReviewInfo().getReviewCount() > 2) {
                //显示更多评价
                evaluateRecyclerAdapter.setFootCount(1);
            }
            evaluateRecyclerAdapter.setEvaluateBean(bean);
            evaluateRecyclerAdapter.notifyDataSetChanged();
            evaluateRcylv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the goods tab layout without a parent; the fragment base class decides where it is
     * attached.
     */
    @Override
    public View loadViewLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7676, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return mInflater.inflate(R.layout.fragment_detail_new, null);
    }

    /**
     * Binds every view used elsewhere, so all other methods assume it has already run. It also
     * prepares the evaluation grid, sizes the banner to a square and hooks up the slide details
     * layout.
     */
    @Override
    public void findViewById(View main) {
        if (PatchProxy.proxy(new Object[]{main}, this, changeQuickRedirect, false, 7677, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mGoodsProductBannerViewpager = (AutoScrollViewPager) main.findViewById(R.id.goods_product_banner_viewpager);
        mSequenceTv = (TextView) main.findViewById(R.id.tv_sequence);

        mGoodsProductNameTv = (MTextView) main.findViewById(R.id.goods_product_name_tv);//商品名称
        mGoodsIntroduceTv = (TextView) main.findViewById(R.id.goods_introduce_tv);// 商品名称下方的宣传语
        materialCodeTv = (TextView) main.findViewById(R.id.productDetail_materialCodeTv);
        mGoodsPromotionPriceTv = (TextView) main.findViewById(R.id.goods_promotion_price_tv);//促销价
        mGoodsPromotionPriceSymbolIv = (TextView) main.findViewById(R.id.goods_promotion_price_symbol);
        Typeface dinTypeface = StringUtils.getDinTypeface();
        if (dinTypeface != null) {
            mGoodsPromotionPriceTv.setTypeface(dinTypeface);
            mGoodsPromotionPriceSymbolIv.setTypeface(dinTypeface);
        }
        goodsSnPriceLayout = (LinearLayout) main.findViewById(R.id.goods_sn_price_layout);
        goodsSnPriceTv = (TextView) main.findViewById(R.id.goods_sn_price_tv);//非促销价
        goodsSnzsDownPriceTv = (TextView) main.findViewById(R.id.goods_snzs_down_price_tv);

        mGoodsBundleLayout = (LinearLayout) main.findViewById(R.id.goods_bundle_layout);
        mGoodsBundleProductNumTv = (TextView) main.findViewById(R.id.goods_bundle_product_num_tv);
        mGoodsBundleChildLayout = (LinearLayout) main.findViewById(R.id.goods_bundle_child_layout);

        mGoodsSelectLocationRy = (RelativeLayout) main.findViewById(R.id.goods_select_location_ry);
        mGoodsLocationTv = (TextView) main.findViewById(R.id.goods_location_tv);

        mGoodsShipOffsetTv = (TextView) main.findViewById(R.id.goods_ship_offset_tv);
        mGoodsShipOffsetLayout = (LinearLayout) main.findViewById(R.id.goods_ship_offset_layout);

        mGoodsClusterLayout = (RelativeLayout) main.findViewById(R.id.goods_cluster_attr_ry);

        mGoodsShopnameTv = (TextView) main.findViewById(R.id.goods_shopname_tv);
        mDetailTipsLayout = (RelativeLayout) main.findViewById(R.id.detail_bottom_layout);
        mProductTabInfoLy = (LinearLineWrapLayout) main.findViewById(R.id.product_freight_info_ly);
        mNotInpoolLayout = (LinearLayout) main.findViewById(R.id.not_inpool_layout);
        mNotInpoolText = (TextView) main.findViewById(R.id.not_inpool_text);

        scrollView = (MyScrollView) main.findViewById(R.id.scrollView);
        goodsFreightLayout = (LinearLayout) main.findViewById(R.id.goods_freight_layout);
        goodsFreightTv = (TextView) main.findViewById(R.id.goods_freight_tv);
        evaluateRcylv = (ZsRecyclerView) main.findViewById(R.id.evaluate_rylv);
        evaluateRcylv.setNestedScrollingEnabled(false);
        evaluateRcylv.setHasFixedSize(true);
        evaluateRcylv.setFocusable(false);
        // Three columns with vertical scrolling turned off, so the outer scroll view scrolls the
        // evaluation grid and nested scrolling is disabled above.
        GridLayoutManager evaluateLayoutManager = new GridLayoutManager(getMyContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        evaluateLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7714, new Class[]{int.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Rows up to content + head + foot span all 3 columns; later rows, the recommended
                // goods, take one column each. Example: head 1, content 2, foot 1 gives 4, so
                // positions 0 to 4 are full width and 5 onward sit three per row.
                if (position > evaluateRecyclerAdapter.getContentSize() + evaluateRecyclerAdapter.getHeadCount() + evaluateRecyclerAdapter.getFootCount()) {
                    return 1;
                }

                return 3;
            }
        });
        evaluateRcylv.setLayoutManager(evaluateLayoutManager);
        // Starts with an empty bean and a hidden list; showProductEvaluate and notifyRecycleView
        // fill and show it later.
        EvaluateProductInfoBean bean = new EvaluateProductInfoBean();
        evaluateRecyclerAdapter = new EvaluateRecyclerAdapter_New(bean, getContext());
        evaluateRecyclerAdapter.setOnItemClickListener(this);
        evaluateRcylv.setAdapter(evaluateRecyclerAdapter);
        evaluateRcylv.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGoodsProductBannerViewpager.getLayoutParams();
        // The banner's height is set to the screen width, so with the square pages it fills a
        // full-width square.
        layoutParams.height = DeviceUtil.getScreenWidth(productActivity);
        mGoodsProductBannerViewpager.setLayoutParams(layoutParams);

        slideDetailsLayout = (SlideDetailsLayout_New) main.findViewById(R.id.detail_fragment_slideLayout);
        slideDetailsLayout.setPercent(0.15f);
        slideDetailsLayout.setOnSlideDetailsListener(slideDetailsListener);
        backTopIv = (ImageView) main.findViewById(R.id.detail_back_top);
        backTopIv.setVisibility(View.GONE);

        taxRateTv = (TextView) main.findViewById(R.id.goods_taxRate_tv);
        mPartNumberTv = (TextView) main.findViewById(R.id.goods_cluster_product_number);
        mClioToBoardTv = (TextView) main.findViewById(R.id.tv_clip_to_board);

        bigpolyLayout = (RelativeLayout) main.findViewById(R.id.goods_bigpoly_layout);
        countTimeTv = (TextView) main.findViewById(R.id.goods_bigpoly_timeCount);
        mFlexboxLayout = (FlexboxLayout) main.findViewById(R.id.goods_cluster_layout);
        xunjiaTv = (TextView) main.findViewById(R.id.goods_quxunjia_tv);
    }


    /**
     * Scrolls to the top of the recommendation area; it needs the layout measured, or getTop is
     * still 0.
     */
    public void scrollToRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollView.smoothScrollTo(0, mDetailTipsLayout.getTop());
    }

    public void scrollToBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posted so the full scroll runs after pending layout passes, when the content height is
        // final.
        scrollView.post(new Runnable() {
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7715, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    public void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * 监听地址被改变时事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProductData(CmsMessageEvent messageEvent) {
        if (PatchProxy.proxy(new Object[]{messageEvent}, this, changeQuickRedirect, false, 7681, new Class[]{CmsMessageEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (messageEvent == null || mActivity == null) {
            return;
        }
        if (messageEvent.getMsgType() == 0) {
            //重置数据  地址改变  需改变请求
            if (iGoodsPresenter == null) {
                iGoodsPresenter = new GoodsPresenterImpl_New(this);
            }
            updateAddress();
            iGoodsPresenter.updateAddressInfo();
            if (productActivity != null && productActivity.iProductPresenter != null) {
                productActivity.iProductPresenter.querySecond();
            }
        }
    }


    /**
     * Dispatches clicks by view id. Each case logs its own statistics event before acting and
     * reads the shared bean, so the bean must be set for the title, bundle and cluster cases.
     */
    @Override
    public void onClickEvent(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7682, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.goods_quxunjia_tv: {//去询价
                if (productActivity != null) {
                    productActivity.goToCreateWish();
                }
                break;
            }
            case R.id.goods_product_name_tv:
                CommonUtils.setComClick("006", "002", "006002001");
                if (mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemName() != null) {
                    String itemName = mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo()
                            .getItemName();
                    if (!TextUtils.isEmpty(itemName)) {
                        CommonUtils.clipToBoard(productActivity, itemName);
                        ToastUtils.show(productActivity, productActivity.getString(R.string.product_title_copy));
                    }
                }
                break;
            case R.id.goods_cluster_product_number:
            case R.id.tv_clip_to_board: // 商品编码
                CommonUtils.setComClick("006", "002", "006002002");
                if (!TextUtils.isEmpty(productCode)) {
                    // Leading zeros are stripped before copying: "000000012345" becomes "12345".
                    // An all-zero code becomes empty and nothing is copied or toasted.
                    String partNumber = productCode.replaceAll("^(0+)", "");
                    if (!TextUtils.isEmpty(partNumber)) {
                        CommonUtils.clipToBoard(productActivity, partNumber);
                        ToastUtils.show(productActivity, productActivity.getString(R.string.product_code_copy));
                    }
                }
                break;
            case R.id.goods_bundle_product_num_tv: // 点击显示组合商品
            case R.id.goods_bundle_child_layout:
                CommonUtils.setCustomEvent(productActivity, "206001007");
                if (mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemType() == 30) {
                    List<ProductBaseInfoBeanNew.CombinationListBean> combination = mProductBaseInfoBean
                            .getProductBaseInfoBeanNew().getPageInfo().getCombinationList();
                    // The dialog is built once, with the combination list, shop code and material
                    // data current at that moment; later clicks reuse it, showing only the
                    // tax-rate setting refreshed.
                    if (bundleDialog == null) {
                        bundleDialog = new BundleDialog_New(productActivity, combination, shopCode, matterDto, mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().isMaterialConfigFlag());
                        bundleDialog.setOnBundleAdapterClick(new BundleDialog_New.onBundleAdapterClick() {
                            @Override
                            public void onClickItem(String partNumber, String vendorCode) {
                                if (PatchProxy.proxy(new Object[]{partNumber, vendorCode}, this, changeQuickRedirect, false, 7717, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setClass(productActivity, ProductDetailActivity_New.class);
                                intent.putExtra("extra_product_code", partNumber);
                                intent.putExtra("extra_shopcode", shopCode);
                                productActivity.startActivity(intent);
                            }
                        });
                    }
                    // Tax is shown in the bundle dialog only when the displayed price is numeric,
                    // which mirrors the all-Chinese test in showPrice.
                    bundleDialog.setShowTaxRate(!StringUtils.isStrAllChinese(mGoodsPromotionPriceTv.getText().toString()));
                    // The fast-click check and the isShowing and isFinishing checks keep double
                    // taps or a closing host from opening it twice or on a dead window.
                    if (!CommonUtils.isFastClick()) {
                        if (!bundleDialog.isShowing() && !productActivity.isFinishing()) {
                            bundleDialog.showDialog();
                        }
                    }
                }
                break;
            case R.id.goods_cluster_attr_ry:
                if (isDestory) {
                    return;
                }
                CommonUtils.setCustomEvent(productActivity, "206001006");
                // A non-empty bean with status "0", out of stock, selects dialog type 4; every
                // other case, the empty bean included, selects type 3.
                if (!mProductBaseInfoBean.isEmpty() && "0".equals(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus())) { // 无货商品
                    ProductDetailActivity_New.CURRENT_SELECT_TYPE = 4;
                } else {
                    ProductDetailActivity_New.CURRENT_SELECT_TYPE = 3;
                }
                productActivity.showClusterDialog();
                break;
            case R.id.goods_select_location_ry:
                try {
                    CommonUtils.setCustomEvent(productActivity, "206001005");

                    // The address picker is a child dialog fragment. commitAllowingStateLoss
                    // avoids the exception a normal commit throws after state has been saved, and
                    // any other failure is only reported.
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    AddressDialogFragment dialogFragment = new AddressDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("showTownTab", true);
                    bundle.putBoolean("needUpdateCookie", true);
                    dialogFragment.setArguments(bundle);
                    ft.add(dialogFragment, "tag");
                    ft.commitAllowingStateLoss();
                } catch (Exception e) {
                    CommonUtils.setExceptionData(e);
                }
                break;

            case R.id.goods_freight_tv:
                // Shows whatever freightDialogTip the last showFreightRule call left, which may be
                // null.
                DialogManager.showFreightTipDialog(getMyContext(), getString(R.string.freight_detail), freightDialogTip);
                break;

            case R.id.detail_back_top:
                backToTop();
                break;
        }
    }

    /**
     * Only acts when the child detail fragment provides a back-top listener; then both the slide
     * layout and the child's own list go back to the top.
     */
    public void backToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (detailFragment != null && detailFragment.getBackTopListener() != null) {
            slideDetailsLayout.backToTop();
            detailFragment.getBackTopListener().backTop();
        }
    }

    /**
     * Like backToTop but leaves the slide layout alone and only scrolls the child detail fragment
     * to its top.
     */
    public void commandToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (detailFragment != null && detailFragment.getBackTopListener() != null) {
            detailFragment.getBackTopListener().backTop();
        }
    }

    /**
     * The fragment itself is registered as the click listener for these views, and onClickEvent
     * dispatches by id. The scroll callbacks are forwarded to the host's listener when one is set.
     */
    @Override
    public void setListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        goodsFreightTv.setOnClickListener(this);
        mGoodsShopnameTv.setOnClickListener(this);
        mGoodsClusterLayout.setOnClickListener(this);
        mGoodsSelectLocationRy.setOnClickListener(this);
        mGoodsBundleChildLayout.setOnClickListener(this);
        mGoodsBundleProductNumTv.setOnClickListener(this);
        backTopIv.setOnClickListener(this);
        mPartNumberTv.setOnClickListener(this);
        mClioToBoardTv.setOnClickListener(this);
        mGoodsProductNameTv.setOnClickListener(this);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (PatchProxy.proxy(new Object[]{new Integer(scrollY)}, this, changeQuickRedirect, false, 7718, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onActivityScrollListener != null) {
                    onActivityScrollListener.onScroll(scrollY);
                }
            }

            @Override
            public void onBottom() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7719, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (onActivityScrollListener != null) {
                    onActivityScrollListener.onBottom();
                }
            }

            @Override
            public void onBottomUp() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7720, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (onActivityScrollListener != null) {
                    onActivityScrollListener.onBottomUp();
                }
            }

            @Override
            public void onTop() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7721, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (onActivityScrollListener != null) {
                    onActivityScrollListener.onTop();
                }
            }
        });
        xunjiaTv.setOnClickListener(this);
    }

    public void setOnScrollListener(OnActivityScrollListener onScrollListener) {
        onActivityScrollListener = onScrollListener;
    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void showProgress(String msg, boolean isCancelable) {

    }

    @Override
    public void onPauseStatistics(boolean isExposure, boolean p1) {

    }

    @Override
    public void onResumeStatistics(boolean isExposure, boolean p1) {

    }

    /**
     * Stores the chosen quantity as text; showClusterInfo and updateClusterShow read it the next
     * time they rebuild the strip.
     */
    @Override
    public void updateProductClusterNum(String quantity) {
        if (PatchProxy.proxy(new Object[]{quantity}, this, changeQuickRedirect, false, 7686, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mProductBaseInfoBean != null) {
            mProductBaseInfoBean.setQuantity(quantity);
        }
    }

    /**
     * Rebuilds the same strip as showClusterInfo, with slightly different chip styling, and
     * returns the summary text. returnedText is taken before the service loop, so it holds only
     * the attribute and quantity even when selected services are appended to the builder
     * afterwards.
     */
    @Override
    public String updateClusterShow()//已选提示的处理
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7687, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty bean while attached short-circuits to the formatted default quantity "1"
        // without touching the strip.
        if (isAdded() && mProductBaseInfoBean.isEmpty()) {
            return String.format(productActivity.getString(R.string.product_quantity), "1");
        }
        mFlexboxLayout.removeAllViews();
        FlexboxLayout.LayoutParams freeParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        StringBuilder stringBuilder = new StringBuilder();
        String quantity = (!TextUtils.isEmpty(mProductBaseInfoBean.getQuantity())) ? mProductBaseInfoBean.getQuantity() : "1";
        if (isAdded()) {
            quantity = String.format(productActivity.getString(R.string.product_quantity), quantity);
        }
        if (!TextUtils.isEmpty(mProductBaseInfoBean.getSelectProductAttr())) {
            quantity = mProductBaseInfoBean.getSelectProductAttr() + quantity;
        }
        stringBuilder.append(quantity);
        String returnedText = stringBuilder.toString();

        TextView quantityTxt = new TextView(productActivity);
        quantityTxt.setText(stringBuilder.toString());
        quantityTxt.setTextSize(13.0f);
        quantityTxt.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_333333));
        freeParams.setMargins(0, 0, 10, 0);
        quantityTxt.setLayoutParams(freeParams);
        mFlexboxLayout.addView(quantityTxt);

        if (mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getCommonStartCount() > 1) {
            String minNumText = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getCommonStartCount() + productActivity.getString(R.string.mini_buy_quantity);
            TextView minNum = new TextView(productActivity);
            minNum.setText(minNumText);
            minNum.setTextSize(11f);
            minNum.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_EC1C1C));
            minNum.setBackgroundResource(R.drawable.least_amount_bg);
            minNum.setPadding(8, 0, 8, 0);
            minNum.setGravity(Gravity.CENTER);
            freeParams.setMargins(0, 0, 10, 0);
            minNum.setLayoutParams(freeParams);
            mFlexboxLayout.addView(minNum);
        }

        Boolean isSelectedService = false;
        if (mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList() == null || mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().isEmpty()) {// 服务为空
            isSelectedService = false;
        } else {
            for (int i = 0; i < mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().size(); i++) {
                if (!mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).isTitle() && mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getIsSelect() == 1) {
                    // A selected service adds a tab, its type name, its time limit and its unit to
                    // the builder.
                    stringBuilder.append("\t").append(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getTypeName())
                            .append(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getTimeLimit())
                            .append(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getLimitUnit());
                    isSelectedService = true;
                }
            }
            if (!isSelectedService) {
                TextView service = new TextView(productActivity);
                service.setText(productActivity.getString(R.string.selectable_values_add_service));
                service.setTextSize(12);
                service.setTextColor(ContextCompat.getColor(productActivity, R.color.zsapp_color_FF7800));
                service.setPadding(8, 0, 8, 0);
                service.setGravity(Gravity.CENTER);
                freeParams.setMargins(0, 0, 20, 0);
                service.setLayoutParams(freeParams);
                service.setBackgroundResource(R.drawable.select_service_bg);
                mFlexboxLayout.addView(service);
            }
        }
        return returnedText;
    }

    @Override
    public ProductBaseAndSaleInfoBean getBaseProductInfo() {
        return mProductBaseInfoBean;
    }

    /**
     * Kicks off the evaluation and recommendation queries first, whatever the result. It then
     * shows one tab per service item and gives the two listed label codes the grey icon prepared
     * in processLogic.
     */
    @Override
    public void updateServiceTab(List<InvestServiceItemDto> investServiceItemDtos) {
        if (PatchProxy.proxy(new Object[]{investServiceItemDtos}, this, changeQuickRedirect, false, 7688, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        queryFourthInfo();
        if (investServiceItemDtos == null || investServiceItemDtos.isEmpty()) {
            mProductTabInfoLy.setVisibility(View.GONE);
        } else {
            mProductTabInfoLy.setVisibility(View.VISIBLE);
            if (mProductTabInfoLy != null) {
                mProductTabInfoLy.removeAllViews();
            }
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(productActivity);
            }
            for (int i = 0; i < investServiceItemDtos.size(); i++) {
                View item = layoutInflater.inflate(R.layout.product_service_tab, null);
                TextView productServiceTv = (TextView) item.findViewById(R.id.goods_product_tab_service_tv);
                productServiceTv.setText(investServiceItemDtos.get(i).getLabelName());
                if ("SL00000083".equals(investServiceItemDtos.get(i).getLabelCode()) || "SL00000084".equals(investServiceItemDtos.get(i).getLabelCode())) {
                    productServiceTv.setCompoundDrawables(unselectDraw, null, null, null);
                }
                mProductTabInfoLy.addView(item);
            }
        }
    }

    /**
     * Returns the host product activity, null before onAttach or when the host is another activity
     * type.
     */
    @Override
    public Context getMyContext() {
        return productActivity;
    }

    /**
     * Chooses the bottom tip by sales status: "0" and "2" to "5" each show their own message, and
     * "1" with a missing, "null", "0", "0.00" or no-price value shows the no-price tip. Anything
     * else shows the no-sale tip. Only status "1" with a usable price shows the inquiry button.
     * The price checks are exact string matches, so "0.0" counts as a price.
     */
    @Override
    public void updateBottomBarInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7689, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        xunjiaTv.setVisibility(View.GONE);
        if (!mProductBaseInfoBean.isEmpty()) {
            String salesStatus = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus();
            String salesPrice = mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice();
            if ("0".equals(salesStatus)) {// 无货
                mNotInpoolLayout.setVisibility(View.VISIBLE);
                mNotInpoolText.setText(BaseApplication.getInstance().getString(R.string.wish_tips_no_inventory));
            } else if ("2".equals(salesStatus)) {
                mNotInpoolLayout.setVisibility(View.VISIBLE);
                mNotInpoolText.setText(BaseApplication.getInstance().getString(R.string.wish_tips_no_published));
            } else if ("3".equals(salesStatus)) {
                mNotInpoolLayout.setVisibility(View.VISIBLE);
                mNotInpoolText.setText(BaseApplication.getInstance().getString(R.string.wish_tips_no_sale));
            } else if ("4".equals(salesStatus)) {
                mNotInpoolLayout.setVisibility(View.VISIBLE);
                mNotInpoolText.setText(BaseApplication.getInstance().getString(R.string.wish_tips_no_inpool));
            } else if ("5".equals(salesStatus)) {
                mNotInpoolLayout.setVisibility(View.VISIBLE);
                mNotInpoolText.setText(BaseApplication.getInstance().getString(R.string.wish_tips_no_kucun));
            } else if ("1".equals(salesStatus)) {// 在售
                if (TextUtils.isEmpty(salesPrice) || "null".equalsIgnoreCase(salesPrice) || "0".equals(salesPrice) || "0.00".equals(salesPrice) || BaseApplication.getInstance().getString(R.string.bottom_no_price).equals(salesPrice)) {
                    mNotInpoolLayout.setVisibility(View.VISIBLE);
                    mNotInpoolText.setText(BaseApplication.getInstance().getString(R.string.wish_tips_no_price));
                } else {
                    xunjiaTv.setVisibility(View.VISIBLE);
                    mNotInpoolLayout.setVisibility(View.GONE);
                }
            } else {
                mNotInpoolLayout.setVisibility(View.VISIBLE);
                mNotInpoolText.setText(BaseApplication.getInstance().getString(R.string.wish_tips_no_sale));
            }
        } else {
            mNotInpoolLayout.setVisibility(View.GONE);
        }
        // The host redraws its own bottom bar after this tip is decided, in every case including
        // an empty bean.
        productActivity.showBottomBarInfo();
    }

    @Override
    public String getProductCode() {
        return productCode;
    }

    @Override
    public String getShopCode() {
        return shopCode;
    }

    public IClusterPresenter_New getClusterPresenter() {
        return this;
    }

    /**
     * Reports page resume to statistics when the tab becomes visible and page pause when it is
     * hidden; nothing is sent before attach.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7690, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (productActivity != null) {
                StatisticsProcessor.onResume(productActivity);
            }
        } else {
            if (productActivity != null) {
                StatisticsProcessor.onPause(productActivity, null, null, null, null);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onItemClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7691, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks can arrive before init creates the presenter, so it is created here on demand.
        if (iGoodsPresenter == null) {
            iGoodsPresenter = new GoodsPresenterImpl_New(this);
        }
        iGoodsPresenter.jumpToEvaluateDetail(mProductBaseInfoBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 7692, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WEB && resultCode == 5) {// 从评价页返回后滚动到顶部
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void intentToWeb(String globalUrl) {
        if (PatchProxy.proxy(new Object[]{globalUrl}, this, changeQuickRedirect, false, 7693, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the evaluation web page for a result, so that returning with result code 5 scrolls
        // the tab back to the top.
        Intent evaluateIntent = new Intent(getMyContext(), WebViewActivity.class);
        evaluateIntent.putExtra("activityName", BaseApplication.getInstance().getString(R.string.web_title_product_evaluate));
        evaluateIntent.putExtra("isShowTitle", true);
        evaluateIntent.putExtra("background", globalUrl);
        startActivityForResult(evaluateIntent, REQUEST_WEB);
    }

    /**
     * Shows the presale countdown only for on-sale products with an ongoing activity and an id.
     * Missing dates, or a current time outside the start and end, mark the activity as not running
     * and hide the bar. Example: end 10:00:00 and now 09:58:30.250 give 89750 ms, shown as
     * 00:01:29:07.
     */
    @Override
    public void updateBigpoly() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!"1".equals(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus())) {
            bigpolyLayout.setVisibility(View.GONE);
            return;
        }
        if (!mProductBaseInfoBean.isEmpty() && mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().isActivityDoing() && !TextUtils.isEmpty(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId())) {
            Date gbBeginDate = DateUtils.parseDate(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getGbBeginDate(), "yyyy-MM-dd HH:mm:ss");
            Date gbEndDate = DateUtils.parseDate(mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getGbEndDate(), "yyyy-MM-dd HH:mm:ss");
            if (gbBeginDate == null || gbEndDate == null) {

                mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setActivityDoing(false);// 处理空数据异常
                bigpolyLayout.setVisibility(View.GONE);
                return;
            }
            long nowTime = System.currentTimeMillis();
            if (nowTime < gbBeginDate.getTime() || nowTime > gbEndDate.getTime()) {// 不在活动时间内
                mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setActivityDoing(false);
                bigpolyLayout.setVisibility(View.GONE);
                return;
            } else {

                extraTime = gbEndDate.getTime() - nowTime;
                countTimeTv.setText(getTime());
                // Clears pending ticks before starting a new loop, so repeated calls never run two
                // countdowns at once.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(BIG_POLY_COUNT_TASK, 100);
                bigpolyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            bigpolyLayout.setVisibility(View.GONE);
        }
        // Reached only when no early return happened; an open cluster dialog then redraws its own
        // presale state.
        if (productActivity.getClusterGoodsDialog() != null && productActivity.getClusterGoodsDialog().isShowing()) {
            productActivity.getClusterGoodsDialog().updateBigpoly();
        }
    }

    /**
     * Three or more recommended goods are shown; fewer clear the goods list but leave the list's
     * visibility unchanged.
     */
    @Override
    public void notifyRecycleView(List<CommonlyGoods.GoodsBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 7695, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list.size() >= 3) {
            evaluateRcylv.setVisibility(View.VISIBLE);
            evaluateRecyclerAdapter.setGoodsList(list);
            evaluateRecyclerAdapter.notifyDataSetChanged();
        } else {
            evaluateRecyclerAdapter.clearGoodsList();
            evaluateRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the promotion data, shows its description under the title when present, and always
     * forwards it, null included, to the child detail fragment if that exists.
     */
    @Override
    public void updatePromotionInfo(DetailAndProDto andProDto) {
        if (PatchProxy.proxy(new Object[]{andProDto}, this, changeQuickRedirect, false, 7696, new Class[]{DetailAndProDto.class}, Void.TYPE).isSupported) {
            return;
        }
        this.andProDto = andProDto;
        if (andProDto == null) {
            mGoodsIntroduceTv.setVisibility(View.GONE);
            if (detailFragment != null) {
                detailFragment.updatePromitionInfo(andProDto);
            }
        } else {
            if (TextUtils.isEmpty(andProDto.getPromotionDesc())) {
                mGoodsIntroduceTv.setVisibility(View.GONE);
            } else {
                mGoodsIntroduceTv.setVisibility(View.VISIBLE);
                mGoodsIntroduceTv.setText(andProDto.getPromotionDesc());
            }
            if (detailFragment != null) {
                detailFragment.updatePromitionInfo(andProDto);
            }
        }
    }

    /**
     * Writes the minimum order quantity into the bean, rebuilds the "selected" strip so the
     * minimum chip appears when the value exceeds 1, and updates the cluster dialog's start amount
     * if the dialog exists.
     */
    @Override
    public void updateMiniOrderQuantity(int commonStartCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(commonStartCount)}, this, changeQuickRedirect, false, 7697, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!mProductBaseInfoBean.isEmpty() && mProductBaseInfoBean.getProductSaleInfoBean() != null) {
            mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().setCommonStartCount(commonStartCount);
            showClusterInfo(mProductBaseInfoBean);
            if (productActivity.getClusterGoodsDialog() != null) {
                productActivity.getClusterGoodsDialog().updateStartAmountText(commonStartCount);
            }
        }
    }

    /**
     * Combines basic freight (fareRuleBean.getBasicFreight) and continued fare (getContinuedFare)
     * flags with the product's own continued-fare flag. The pairs 1/1, 0/1 and 1/0 each have their
     * own text, and any other pair, 0/0 included, leaves the text empty so the freight row is
     * hidden. A missing product rule hides the row immediately.
     */
    @Override
    public void showFreightRule(ProductFreightBean productFreightBean, FreightRuleBean.DataBean fareRuleBean) {
        if (PatchProxy.proxy(new Object[]{productFreightBean, fareRuleBean}, this, changeQuickRedirect, false, 7698, new Class[]{ProductFreightBean.class, FreightRuleBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean value = TextUtils.equals(productFreightBean.getIsContinuedFare(), "1");
        ProductFreightBean.FreightRuleBean freightRuleBean = productFreightBean.getFreightRule();
        if (freightRuleBean == null) {
            goodsFreightLayout.setVisibility(View.GONE);
            return;
        }
        String postageTemplateType, postageOrAreaTemplateType, lowerLimit, basicFare, weightPrice, weightLimit;
        postageOrAreaTemplateType = "";
        postageTemplateType = "";
        lowerLimit = "";
        basicFare = "";
        weightPrice = "";
        weightLimit = "";
        String freightValue = "";
        if (!TextUtils.isEmpty(fareRuleBean.getContinuedFare())) {
            postageTemplateType = fareRuleBean.getContinuedFare();
        }
        if (!TextUtils.isEmpty(fareRuleBean.getBasicFreight())) {
            postageOrAreaTemplateType = fareRuleBean.getBasicFreight();
        }
        if (!TextUtils.isEmpty(freightRuleBean.getLowerLimit())) {
            lowerLimit = freightRuleBean.getLowerLimit();
        }
        if (!TextUtils.isEmpty(freightRuleBean.getBasicFare())) {
            basicFare = freightRuleBean.getBasicFare();
        }
        if (!TextUtils.isEmpty(freightRuleBean.getWeightPrice())) {
            weightPrice = freightRuleBean.getWeightPrice();
        }
        if (!TextUtils.isEmpty(freightRuleBean.getWeightLimit())) {
            weightLimit = freightRuleBean.getWeightLimit();
        }
        // Basic 1 and continued 1: the row shows the lower limit. The dialog text depends on
        // whether continued fare applies and whether both weight limit and weight price are
        // present.
        if (TextUtils.equals(postageOrAreaTemplateType, "1") && TextUtils.equals(postageTemplateType, "1")) {
            if (value) {//超出县级地区配送固定运费和该地区超重后的运费标准
                if (!TextUtils.isEmpty(weightLimit) && !TextUtils.isEmpty(weightPrice)) {//第一种
                    freightValue = String.format(BaseApplication.getInstance().getString(R.string.three_freight), lowerLimit);
                    freightDialogTip = String.format(BaseApplication.getInstance().getString(R.string.one_freight_tip), lowerLimit, weightLimit, weightPrice);
                } else {//第四种
                    freightValue = String.format(BaseApplication.getInstance().getString(R.string.three_freight), lowerLimit);
                    freightDialogTip = String.format(BaseApplication.getInstance().getString(R.string.four_freight_tip), lowerLimit);
                }
            } else {
                //超出县级地区配送固定运费和该地区超重后无运费标准
                freightValue = String.format(BaseApplication.getInstance().getString(R.string.three_freight), lowerLimit);
                freightDialogTip = String.format(BaseApplication.getInstance().getString(R.string.three_freight_tip), lowerLimit);
            }
        }
        // Basic 0 and continued 1: overweight pricing shows the weight limit only when continued
        // fare applies and both weight values exist. Otherwise the row says free shipping, the
        // compound drawable is removed and freightDialogTip keeps its old value.
        if (TextUtils.equals(postageOrAreaTemplateType, "0") && TextUtils.equals(postageTemplateType, "1")) {
            if (value) {//超出县级地区配送固定运费和该地区超重后的运费标准
                if (!TextUtils.isEmpty(weightLimit) && !TextUtils.isEmpty(weightPrice)) {
                    //超出县级地区配送固定运费和该地区超重后的运费标准第二种
                    freightValue = String.format(BaseApplication.getInstance().getString(R.string.two_freight), weightLimit);
                    freightDialogTip = String.format(BaseApplication.getInstance().getString(R.string.two_freight_tip), weightLimit, weightPrice);
                } else {
                    //免运费
                    freightValue = BaseApplication.getInstance().getString(R.string.pay_free_portage_prompt);
                    goodsFreightTv.setCompoundDrawables(null, null, null, null);
                }
            } else {
                //免运费
                freightValue = BaseApplication.getInstance().getString(R.string.pay_free_portage_prompt);
                goodsFreightTv.setCompoundDrawables(null, null, null, null);
            }
        }
        if (TextUtils.equals(postageOrAreaTemplateType, "1") && TextUtils.equals(postageTemplateType, "0")) {
            freightValue = String.format(BaseApplication.getInstance().getString(R.string.three_freight), lowerLimit);
            freightDialogTip = String.format(BaseApplication.getInstance().getString(R.string.three_freight_tip), lowerLimit);
        }
        if (!TextUtils.isEmpty(freightValue)) {
            goodsFreightLayout.setVisibility(View.VISIBLE);
            goodsFreightTv.setText(freightValue);
        } else {
            goodsFreightLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideFreightRule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        goodsFreightLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMatterInfo(MatterDto data) {//经营码返回处理
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7700, new Class[]{MatterDto.class}, Void.TYPE).isSupported) {
            return;
        }
        matterDto = data;
        if (mProductBaseInfoBean.isEmpty() || TextUtils.isEmpty(productCode)) {
            materialCodeTv.setVisibility(View.GONE);
            return;
        }
        if (data == null || data.getMaterialCode() == null || mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemType() == 30) {
            //不展示组合商品的经营码
            materialCodeTv.setVisibility(View.GONE);
        } else {
            String materialCodeValue = data.getMaterialCode().optString(mProductBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber());
            materialCodeTv.setVisibility(View.VISIBLE);
            materialCodeTv.setText(BaseApplication.getInstance().getString(R.string.material_code_title_1) + materialCodeValue);
        }
    }

    @Override
    public void changeSelectPartNumber(String partNumber) {
        if (PatchProxy.proxy(new Object[]{partNumber}, this, changeQuickRedirect, false, 7701, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (productActivity != null && productActivity.iProductPresenter != null) {
            productActivity.iProductPresenter.queryProductBaseInfoNew(partNumber, shopCode);
        }
    }

    /**
     * "0" shows free shipping without the drawable, and "2" shows the over-86 free text with its
     * dialog tip. Any other non-empty value makes the row visible with empty text, and null or
     * empty hides the row.
     */
    @Override
    public void showFreightRule(String freightRule) {
        if (PatchProxy.proxy(new Object[]{freightRule}, this, changeQuickRedirect, false, 7702, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String value = "";
        if (TextUtils.equals(freightRule, "0")) { //包邮
            value = BaseApplication.getInstance().getString(R.string.pay_free_portage_prompt);
            goodsFreightTv.setCompoundDrawables(null, null, null, null);
        } else if (TextUtils.equals(freightRule, "2")) {//金额满86免运费
            value = BaseApplication.getInstance().getString(R.string.product_over_money_free, "86");
            freightDialogTip = BaseApplication.getInstance().getString(R.string.freight_free_tip);
        }
        if (!TextUtils.isEmpty(freightRule)) {
            goodsFreightLayout.setVisibility(View.VISIBLE);
            goodsFreightTv.setText(value);
        } else {
            goodsFreightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to 1 when the bean is empty or has no sales info.
     */
    public int getMiniOrderQuantity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7703, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (!mProductBaseInfoBean.isEmpty() && mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo() != null) {
            return mProductBaseInfoBean.getProductSaleInfoBean().getSalesInfo().getCommonStartCount();
        }
        return 1;
    }

    /**
     * Formats extraTime as hours:minutes:seconds:tenths. Hours are not wrapped, so 100 hours shows
     * as "100"; e.g. 3723450 ms gives 01:02:03:04.
     */
    private String getTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7704, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        long hour = extraTime / 1000 / 60 / 60;
        long min = (extraTime / 1000 / 60) % 60;
        long sec = (extraTime / 1000) % 60;
        long ms = (extraTime % 1000) / 100;// 百毫秒

        return appenZero(hour) + ":" + appenZero(min) + ":" + appenZero(sec) + ":" + appenZero(ms);
    }

    /**
     * Pads single-digit values with one leading zero, e.g. 7 becomes "07" and 12 stays "12".
     */
    private String appenZero(long number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(number)}, this, changeQuickRedirect, false, 7705, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (number < 10) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    /**
     * A non-empty shop code not starting with "007" puts the icon as an image span over a leading
     * space before the title. If the icon cannot be loaded the title is left unchanged, and other
     * shop codes get the plain title.
     */
    private void setProductTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 7706, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(shopCode) && !shopCode.startsWith("007")) {// 带品牌认证图标
            Drawable icon = ContextCompat.getDrawable(productActivity, R.drawable.icon_zs);
            if (icon != null) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                MyImageSpan span = new MyImageSpan(icon);
                SpannableString spanString = new SpannableString(" " + title);
                spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mGoodsProductNameTv.setMText(spanString);
            }
        } else {
            mGoodsProductNameTv.setMText(title);
        }
    }

    /**
     * Callbacks the host sets through setOnScrollListener. The scroll view's listener forwards
     * top, bottom, bottom-up and scroll events, and slideDetailsListener forwards slide open and
     * close.
     */
    public interface OnActivityScrollListener {

        void onTop();

        void onBottom();

        void onBottomUp();

        void onScroll(int scrollY);

        void onSlideOpen();

        void onSlideClose();
    }
}
