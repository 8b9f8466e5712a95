/*
 * Shows one product's detail page. It reads a part number and vendor code from the launching
 * intent, pads them to fixed widths, and asks IProductPresenter_New to load the product. Results
 * come back through the IProductView_New callbacks such as updateProductBaseInfoView and
 * loadProductFailure. The loaded mProductBaseAndSaleInfoBean is shared with
 * ProductGoodsFragment_New (the scrolling content), ClusterGoodsDialog_New (spec and quantity
 * choice) and the bottom bar, whose buttons depend on pool membership, sales status and price.
 * Scroll callbacks from the fragment drive the title-bar fade and the goods/comment/detail tab
 * cursor through currentState. Most methods first offer themselves to the Robust PatchProxy hook
 * and return early when a patch handles them.
 */
package com.mivaro.proprietary.ui.fourpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.db.db.bean.BarCodeScan;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.favor.FavorInfoBean;
import com.mivaro.proprietary.common.model.product.DetailAndProDto;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBeanNew;
import com.mivaro.proprietary.common.model.product.ProductItemClusterInfoBean;
import com.mivaro.proprietary.common.model.product.ProductSaleInfoBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.qbadge.QBadgeView;
import com.mivaro.proprietary.greendao.gen.BarCodeScanDao;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.cart.CartActivity;
import com.mivaro.proprietary.ui.fourpager.presenter.IClusterPresenter_New;
import com.mivaro.proprietary.ui.fourpager.presenter.IProductPresenter_New;
import com.mivaro.proprietary.ui.fourpager.presenter.ProductPresenterImpl_New;
import com.mivaro.proprietary.ui.fourpager.view.ClusterGoodsDialog_New;
import com.mivaro.proprietary.ui.fourpager.view.IProductView_New;
import com.mivaro.proprietary.ui.fourpager.view.ProductGoodsFragment_New;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.subscribe.SubscribeActivity_New;
import com.mivaro.proprietary.wxapi.WXEntryActivity_New;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProductDetailActivity_New extends BaseAppcompatActivity implements IProductView_New, ProductGoodsFragment_New.OnActivityScrollListener {
    /**
     * Robust hotfix hook shared by all instances. When a patch object is set here, each
     * PatchProxy.proxy call below may run the patched body instead. A true isSupported then makes
     * the method return at once, with the patch's result where the method returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**********************controlled values**********************/
    /**
     * tag
     **/
    private final String BOTTOM_TAG = "result";
    /**
     * 购物车返回
     **/
    private static final int REQUEST_CODE_ADDRESS = 200;
    /**********************view components**********************/
    /**
     * =====商品详情页头部==========
     **/
    private ImageView productBackRy;
    /**
     * 分享按钮
     **/
    private ImageView productShareTv;
    /**
     * 购物车
     **/
    private LinearLayout productGoodsCartRy;
    /**
     * 加入购物车
     **/
    private TextView productGoodsBaseAddShopcartTv;
    /**
     * 立即购买
     **/
    private TextView productGoodsBaseGotoBuyTv;
    /**
     * 收藏
     **/
    private ImageView addFavorIv;
    /**
     * 收藏
     **/
    private LinearLayout productGoodsCollectRy;
    /**
     * 购物车动画控件
     **/
    private ImageView animIv;
    /**
     * 到货提醒
     **/
    private TextView mSubScribeStatus;
    /**
     * Bottom action bar. findViewById hides it, and only showBottomBarInfo makes it visible, so
     * the buttons cannot appear before product data has been handled.
     */
    private LinearLayout goodsBtnLayout;
    /**
     * Title bar whose alpha follows the scroll position in onScroll: 0 at the top, rising to 1 at
     * 300 px. onTop sets it back to 0, and resetToolBarBg forces it to 1 once the cursor settles
     * on the comment or detail tab.
     */
    LinearLayout titleBarLayout;
    /**
     * 商品tab
     **/
    private TextView mGoodsTv;
    /**
     * 评论tab
     **/
    private TextView mCommentTv;
    /**
     * 详情tab
     **/
    private TextView mDetailTv;
    /**
     * 下划线
     **/
    private View mLine;
    /**
     * Parent of the three tab texts. Its getLeft is added to each tab's getLeft when the underline
     * is placed in initCursor and cursorAnim, because tab positions are measured relative to this
     * layout.
     */
    private LinearLayout mWrapLayout;
    /**
     * 购物车
     **/
    private QBadgeView cartNumBubleView;
    /**
     * 跳转到订货单
     */
    private TextView cgyxTv;
    /**
     * //客服
     */
    private LinearLayout kefuLayout;

    /**********************data exchanged among layers or components**********************/
    public IProductPresenter_New iProductPresenter;
    /**
     * 收藏实体
     **/
    public FavorInfoBean mFavorBean;
    /**
     * 商品信息
     **/
    public ProductBaseAndSaleInfoBean mProductBaseAndSaleInfoBean;
    /**
     * Underline slide animator. cursorAnim builds a new one on every run and replaces the old
     * reference.
     */
    private ObjectAnimator animator;
    /**
     * Created in processLogic, or lazily in setFavorState if that runs first. It receives
     * favor-refresh broadcasts and also sends favorStatus updates. onDestroy unregisters mReceiver
     * through it when it exists.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**********************private values used in local logic**********************/
    /**
     * 商品代码
     **/
    private String mPartNumber;
    /**
     * 商家编码
     **/
    private String mVendorCode;
    /**
     * 是否显示动画
     **/
    private boolean isStartAnim;
    /**
     * 标志位，商品页面0，评价页面1，详情页面2
     **/
    private int currentState = 0;
    /**
     * Values for currentState. They are plain instance fields, not constants, and are compared
     * with == in the click handler and in the scroll callbacks.
     */
    int STATE_GOODS = 0;
    int STATE_COMMENT = 1;
    int STATE_DETAIL = 2;
    /**
     * Set true only when the cluster dialog switches to a different part number, and set false
     * when it keeps the same one. While it is true, updateProductBaseInfoView copies
     * productQuantity, or the item's own quantity, into the reloaded bean and hands the bean back
     * to the presenter.
     */
    private boolean hasChange;//是否vendorcode或partnumber改变
    public static final int TYPE_ADD_CART = 1;//加入购物车
    public static final int TYPE_GO_TO_BUY = 2;//立即购买
    public static final int TYPE_NO = 3;//不是从集团弹窗中点击的
    public static final int TYPE_SUBSCRIBE = 4;//集团弹框到货通知
    /**
     * Static, so the last chosen action (add to cart, buy, subscribe or none) is shared by every
     * instance and outlives this activity. The add-cart and buy handlers set it before opening the
     * cluster dialog, and a part-number switch inside the dialog resets it to TYPE_NO.
     */
    public static int CURRENT_SELECT_TYPE = TYPE_NO;
    public static boolean IS_CURRENT_BUY = true;//标识集采跳进的详情页是立即下单还是订货
    /**
     * Source-page tag from the intent. "zsShare" turns on share mode and selects the share title,
     * and "fromPCFourthPage" selects a second title. The value is also passed to the presenter as
     * the page origin, with "" when it is absent.
     */
    private String fromPage;
    /**
     * Read from "extra_from_href". When true, leaving by the back key or the back icon starts
     * MainActivity as well.
     */
    private boolean isFromHref; //是否为分享链接而来
    /**
     * Passed to the presenter. It also switches to share-specific page titles in getIntentData and
     * showClusterDialog, and adds a click event when the hotline dialog opens.
     */
    private boolean isFromShare = false;
    /**
     * Latest detail-and-promotion result from updateDetailAndPro. Its promotion description
     * becomes the share text in jumpToWxSharePage.
     */
    private DetailAndProDto proDto;
    /**
     * Built lazily by showClusterDialog and reused afterwards. onNewIntent drops the reference so
     * the next open builds a dialog around the new product bean.
     */
    private ClusterGoodsDialog_New clusterGoodsDialog;
    /**
     * Created once by addProductTabInfo. The tab clicks and other callers check it for null
     * because they can run before any product data has arrived.
     */
    private ProductGoodsFragment_New baseFragment;
    /**
     * Taken lazily from baseFragment in addProductTabInfo, updateProductCharInfo and
     * updateClusterString. It stays null until one of these runs while a fragment exists, and the
     * quantity-sync paths skip their work while it is null.
     */
    private IClusterPresenter_New clusterPresenter;
    /**
     * Starts as "" in processLogic so that updateProductBaseInfoView falls back to the item's own
     * quantity. A part-number switch in the cluster dialog sets it to "1".
     */
    private String productQuantity;
    /**
     * From the "FromBarcode" extra. When true, addImgToBarSQL stores the product's main image on
     * the latest saved scan.
     */
    private boolean fromBarcode;

    // 刷新收藏的广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 7425,
                    new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                return;
            }
            // Only the favor-refresh action re-queries the collection state. setFavorState
            // broadcasts under the different action "favorStatus", so its own broadcast does not
            // loop back here.
            if (intent.getAction().equals("android.intent.action.proprietary.product.favor")) {
                // The presenter is null when processLogic stopped early for a missing part number,
                // so a broadcast in that state is ignored.
                if (iProductPresenter != null) {
                    iProductPresenter.queryCollectState(mPartNumber, mVendorCode);
                }
            }
        }
    };

    @Override
    public void processLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7373,
                new Class[0], void.class).isSupported) {
            return;
        }
        productQuantity = "";//初始是“”，不是零
        // Intent data must be parsed first, because every later step uses mPartNumber and
        // mVendorCode. Without a part number, the error dialog finishes the page before any
        // receiver or presenter exists.
        getIntentData(getIntent());
        if (TextUtils.isEmpty(mPartNumber)) {
            loadProductFailure(getString(R.string.product_exception), true, false);
            return;
        }
        // The lost-address cookie is reset before any product request is sent.
        AddressManager.resetLostAddressCookie();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.proprietary.product.favor");
        // The receiver is registered only after the part-number check passes, and onDestroy
        // unregisters it through the same manager.
        localBroadcastManager.registerReceiver(mReceiver, filter);
        // The progress dialog stays up until a callback closes it, for example loadProductFailure
        // or closePorgress.
        showProgress(getString(R.string.loading), false);
        iProductPresenter = new ProductPresenterImpl_New(this);
        iProductPresenter.setPageFrom(!TextUtils.isEmpty(fromPage) ? fromPage : "");
        iProductPresenter.setFromShare(isFromShare);
        // When offline, the no-network alert is shown with isFinish true, so the page closes once
        // the alert is dismissed. initCursor still runs below in both cases.
        if (NetworkUtil.isNetworkConnected(this)) {
            iProductPresenter.queryProductBaseInfoNew(mPartNumber, mVendorCode);
        } else {
            loadProductFailure(getString(R.string.network_withoutnet), true, false);
        }
        initCursor();
    }

    /**
     * 初始化游标
     */
    private void initCursor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7374,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Posted to the view queue so it runs after layout, when getWidth returns measured sizes.
        // A direct call from processLogic could read widths of 0.
        mLine.post(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7422,
                        new Class[0], void.class).isSupported) {
                    return;
                }
                // Centers the underline under the goods tab. For example, a 120 px tab and a 40 px
                // line give link = 40, so leftMargin becomes the wrap layout's left plus 40.
                int link = (mGoodsTv.getWidth() - mLine.getWidth()) / 2;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLine.getLayoutParams();
                layoutParams.leftMargin = mWrapLayout.getLeft() + link;
                mLine.setLayoutParams(layoutParams);
            }
        });
    }

    private void getIntentData(Intent intent) {
        // Shared by processLogic and onNewIntent, so every call overwrites the previous product's
        // codes, source page, share-link flag and title.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 7375,
                new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        String clicNo = intent.getStringExtra("clickNo");
        // An optional click code from the launcher is logged as a custom event straight away.
        if (!TextUtils.isEmpty(clicNo)) {
            CommonUtils.setCustomEvent(this, clicNo);
        }
        mPartNumber = intent.getStringExtra("extra_product_code");
        fromPage = intent.getStringExtra("extra_from_page");
        mVendorCode = intent.getStringExtra("extra_shopcode");
        isFromHref = intent.getBooleanExtra("extra_from_href", false);
        // The vendor code is normalised to 10 characters. A missing code becomes ten zeros. A
        // shorter code gets a prefix from resultCoverPartNumber for the missing length; a
        // 7-character code, for example, asks for 3 characters.
        if (TextUtils.isEmpty(mVendorCode)) {
            mVendorCode = "0000000000";
        } else if (mVendorCode.length() < 10) {
            mVendorCode = ImageURIBuilder.resultCoverPartNumber(10 - mVendorCode.length()) + mVendorCode;
        }

        // Titles are set here while mPartNumber is still unpadded, so they show the part number as
        // received, while the vendor code is already padded. isFromShare is only ever switched on
        // here, never back off.
        if ("zsShare".equals(fromPage)) {
            isFromShare = true;
            setNewPageTitle(getString(R.string.ssa_share_product_detail) + mPartNumber);
        } else if ("fromPCFourthPage".equals(fromPage)) {
            setNewPageTitle(getString(R.string.ssa_share_pc_product_detail) + mPartNumber);
        } else {
            setNewPageTitle(String.format(getString(R.string.ssa_common_product_detail), mPartNumber, mVendorCode));
        }
        fromBarcode = intent.getBooleanExtra("FromBarcode", false);
        // The part number is padded to 18 characters the same way. A 9-character code gets a
        // 9-character prefix, and an empty code is left empty for the caller to reject.
        if (!TextUtils.isEmpty(mPartNumber)) {
            if (mPartNumber.length() < 18) {
                mPartNumber = ImageURIBuilder.resultCoverPartNumber(18 - mPartNumber.length()) + mPartNumber;
            }
        }
    }

    public void addImgToBarSQL() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7376,
                new Class[0], void.class).isSupported) {
            return;
        }
        // After a barcode launch, the product's first image URL is copied onto the scan record and
        // saved. Nothing changes for other launches, for a product without images, or when the
        // scan table is empty.
        if (!mProductBaseAndSaleInfoBean.isEmpty()) {
            List<String> urls = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList();
            if (urls != null && !urls.isEmpty()) {
                String mainUrl = urls.get(0);
                if (fromBarcode && !TextUtils.isEmpty(mainUrl)) {
                    BarCodeScanDao barCodeScanDao = ZSGlobleData.getInstance().getDaoSession().getBarCodeScanDao();
                    List<BarCodeScan> barCodeScans = barCodeScanDao.loadAll();
                    if (barCodeScans != null && !barCodeScans.isEmpty()) {
                        // The last element returned by loadAll is taken as the scan that opened
                        // this page.
                        BarCodeScan barCodeScan = barCodeScans.get(barCodeScans.size() - 1);
                        barCodeScan.setImg(mainUrl);
                        barCodeScanDao.update(barCodeScan);
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 7377,
                new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        // Reuses this activity for a new product. The intent is re-parsed and the product
        // reloaded, and the old quantities are reset first so they do not carry over.
        super.onNewIntent(intent);
        if (intent != null) {
            getIntentData(intent);
            if (TextUtils.isEmpty(mPartNumber)) {
                loadProductFailure(getString(R.string.product_exception), true, false);
                return;
            }
            if (NetworkUtil.isNetworkConnected(this)) {
                // Quantity and last quantity go back to "1" on the old bean. The new bean arrives
                // later through updateProductBaseInfoView.
                if (mProductBaseAndSaleInfoBean != null) {
                    mProductBaseAndSaleInfoBean.setQuantity("1");
                    mProductBaseAndSaleInfoBean.setLastQuantity("1");
                }
                // Dropping the reference makes showClusterDialog build a fresh dialog bound to the
                // new bean. The old instance is not dismissed here.
                if (clusterGoodsDialog != null) {
                    clusterGoodsDialog = null;
                }
                // The reload runs only when processLogic already created the presenter.
                // updateProductCode runs before the query, in the same order as
                // requestAgainProductDetail.
                if (iProductPresenter != null) {
                    showProgress(getString(R.string.loading), false);
                    //还原状态
                    iProductPresenter.updateProductCode(mPartNumber, mVendorCode);
                    iProductPresenter.queryProductBaseInfoNew(mPartNumber, mVendorCode);
                }
            } else {
                loadProductFailure(getString(R.string.network_withoutnet), true, false);
            }
        }
    }

    @Override
    public void loadViewLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7378,
                new Class[0], void.class).isSupported) {
            return;
        }
        setContentView(R.layout.activity_product_detail_new);
    }

    @Override
    public void findViewById() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7379,
                new Class[0], void.class).isSupported) {
            return;
        }
        productBackRy = (ImageView) findViewById(R.id.product_back_ry);
        productShareTv = (ImageView) findViewById(R.id.product_share_icon);
        productGoodsCartRy = (LinearLayout) findViewById(R.id.product_goods_cart_layout);
        productGoodsBaseAddShopcartTv = (TextView) findViewById(R.id.product_goodsBase_addShopcart_tv);
        productGoodsBaseGotoBuyTv = (TextView) findViewById(R.id.product_goodsBase_gotoBuy_tv);
        addFavorIv = (ImageView) findViewById(R.id.product_goodsBase_addfavor);
        productGoodsCollectRy = (LinearLayout) findViewById(R.id.product_collect_layout);
        animIv = (ImageView) findViewById(R.id.iv_anim);
        mSubScribeStatus = (TextView) findViewById(R.id.product_goodsBase_subscribe_tv);
        goodsBtnLayout = (LinearLayout) findViewById(R.id.product_goodsLayout_bottom);
        // The bottom bar starts hidden, and showBottomBarInfo reveals it once data has been
        // handled.
        goodsBtnLayout.setVisibility(View.GONE);
        titleBarLayout = (LinearLayout) findViewById(R.id.goodsLayout_titleLayout);
        mLine = findViewById(R.id.line);
        mGoodsTv = (TextView) findViewById(R.id.product_goods_btn);
        mCommentTv = (TextView) findViewById(R.id.product_comment_btn);
        mDetailTv = (TextView) findViewById(R.id.product_detail_btn);
        mWrapLayout = (LinearLayout) findViewById(R.id.wrap_layout);
        // The cart badge is a QBadgeView bound onto the cart layout: red background, white text of
        // size 8, top-end gravity with a 10 by 5 offset and no shadow. showCartNum and onResume
        // set its number and visibility.
        cartNumBubleView = new QBadgeView(this);
        cartNumBubleView.setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.zsapp_color_EC1C1C))
                .setBadgeTextColor(ContextCompat.getColor(this, R.color.zsapp_color_FFFFFF))
                .setBadgeTextSize(8, true)
                .setBadgePadding(4, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setShowShadow(false)
                .setGravityOffset(10, 5, true).bindTarget(productGoodsCartRy);
        //处理是否显示云信客服
        boolean showYunxinKefu = ZSGlobleData.getInstance().getmSharePref().getBoolean("showYunxinKefu", false);
        kefuLayout = (LinearLayout) findViewById(R.id.product_goods_kefu_layout);
        // The customer-service entry is shown only when the shared preference "showYunxinKefu" is
        // true. The default of false hides it.
        if (showYunxinKefu) {
            kefuLayout.setVisibility(View.VISIBLE);
        } else {
            kefuLayout.setVisibility(View.GONE);
        }
        cgyxTv = (TextView) findViewById(R.id.product_goodsBase_cgyx_tv);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 7380,
                new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A back key pressed after arriving from a share link opens MainActivity, finishes this
        // page and consumes the key. Every other key, and back in other cases, falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromHref) {//由分享链接而来
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7381,
                new Class[0], void.class).isSupported) {
            return;
        }
        //add listener
        productBackRy.setOnClickListener(this);
        productGoodsBaseAddShopcartTv.setOnClickListener(this);
        productGoodsBaseGotoBuyTv.setOnClickListener(this);
        productGoodsCartRy.setOnClickListener(this);
        mSubScribeStatus.setOnClickListener(this);
        productShareTv.setOnClickListener(this);
        mGoodsTv.setOnClickListener(this);
        mCommentTv.setOnClickListener(this);
        mDetailTv.setOnClickListener(this);
        productGoodsCollectRy.setOnClickListener(this);
        kefuLayout.setOnClickListener(this);
        cgyxTv.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7382,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.product_back_ry:
                // Back icon: a page reached from a share link also starts MainActivity. The page
                // finishes in both cases.
                CommonUtils.setCustomEvent(this, "206001001");
                if (isFromHref) {//由分享链接而来
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.product_share_icon:
                CommonUtils.setCustomEvent(this, "206001011");
                jumpToWxSharePage();
                break;
            case R.id.product_goods_cart_layout://传播事件
                CommonUtils.setComClick("006", "004", "006004001");
                jumpToCart();
                break;
            case R.id.product_goodsBase_subscribe_tv:
                CommonUtils.setComClick("006", "004", "006004005");
                // Subscribing needs the network. With product data present, it shows progress and
                // asks the presenter for the subscription status, whose answer arrives in
                // jumpToSubscribePage and closes the progress there.
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(this, R.string.network_exception);
                    return;
                } else {
                    if (!mProductBaseAndSaleInfoBean.isEmpty()) {
                        showProgress(getString(R.string.loading), false);
                        getiProductPresenter().querySubscribeStatus(mPartNumber, mVendorCode);
                    }
                }
                break;
            case R.id.product_goodsBase_addShopcart_tv://传播事件
                CommonUtils.setComClick("006", "004", "006004004");
                // The checks run in order. A product needing a spec choice opens the cluster
                // dialog even when offline. Otherwise an offline device gets a toast. A minimum
                // order quantity above 1 also goes through the dialog. Only after all of these is
                // the product added to the cart directly.
                if (!mProductBaseAndSaleInfoBean.isEmpty()) {
                    if (mProductBaseAndSaleInfoBean.isNeedShowCluster()) {
                        CURRENT_SELECT_TYPE = TYPE_ADD_CART;
                        showClusterDialog();
                        return;
                    }
                }
                if (!NetworkUtil.isNetworkConnected(this)) {
                    ToastUtils.show(this, R.string.network_exception);
                    return;
                } else if (null != baseFragment && baseFragment.getMiniOrderQuantity() > 1) {
                    CURRENT_SELECT_TYPE = TYPE_ADD_CART;
                    showClusterDialog();
                } else {
                    getiProductPresenter().addProductToCart();
                }
                break;
            case R.id.product_goodsBase_gotoBuy_tv://传播事件
                CommonUtils.setComClick("006", "004", "006004003");
                // Same decision chain as add-to-cart, but tagged TYPE_GO_TO_BUY and ending in
                // goToBuyProduct.
                if (!mProductBaseAndSaleInfoBean.isEmpty()) {
                    if (mProductBaseAndSaleInfoBean.isNeedShowCluster()) {
                        CURRENT_SELECT_TYPE = TYPE_GO_TO_BUY;
                        showClusterDialog();
                        return;
                    }
                }
                if (!NetworkUtil.isNetworkConnected(this)) {
                    ToastUtils.show(this, R.string.network_exception);
                    return;
                } else if (null != baseFragment && baseFragment.getMiniOrderQuantity() > 1) {
                    CURRENT_SELECT_TYPE = TYPE_GO_TO_BUY;
                    showClusterDialog();
                } else {
                    getiProductPresenter().goToBuyProduct();
                }
                break;
            case R.id.product_collect_layout://传播事件
                CommonUtils.setComClick("006", "004", "006004002");
                // Without product data, the click is dropped before the favor bean is touched.
                if (mProductBaseAndSaleInfoBean.isEmpty()) {
                    return;
                }
                //通知服务器加入收藏或者从收藏中删除
                boolean isSelect = addFavorIv.isSelected();
                updateFavor();
                checkCollectBeanNotNull();
                // The selection state was read before the bean was refilled: unselected means add
                // to favorites, selected means remove.
                if (!isSelect) {
                    iProductPresenter.collectProduct(mFavorBean, true);
                    CommonUtils.setCustomEvent(this, "206004001");
                } else {
                    iProductPresenter.collectProduct(mFavorBean, false);
                }
                // The collect button stays unclickable until setFavorState re-enables it after the
                // presenter replies. This prevents a second toggle request while one is pending.
                productGoodsCollectRy.setClickable(false);
                break;
            case R.id.product_goods_kefu_layout:
                CommonUtils.setComClick(getString(R.string.ssa_online_product_pageid), getString(R.string.ssa_online_product_modid), getString(R.string.ssa_online_product_eleid));
                // Customer service needs the network and ignores rapid repeat taps. It also
                // requires loaded product data before opening chat with the sale part number, the
                // vendor code (ten zeros if empty), the name, the price and the first image URL,
                // or "" when there is none.
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // 调起云信
                if (mProductBaseAndSaleInfoBean == null || mProductBaseAndSaleInfoBean.isEmpty()) {
                    ToastUtils.show(getApplicationContext(), R.string.product_exception);
                    return;
                }
                String vendorCode = TextUtils.isEmpty(mVendorCode) ? "0000000000" : mVendorCode;
                String mainImageUrl = "";
                if (mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList() != null && !mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList().isEmpty()) {
                    mainImageUrl = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList().get(0);
                }
                YunXinUtils.launchChatActivityByProduct(this, mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getPartNumber(), vendorCode,
                        mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemName(),
                        mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice(), mainImageUrl, "");

                break;
            case R.id.product_goodsBase_cgyx_tv:
                // The wish entry works whether or not the product can be bought. goToCreateWish
                // itself checks for product data.
                goToCreateWish();
                break;
            case R.id.product_goods_btn://传播事件
                CommonUtils.setCustomEvent(this, "206001002");
                // Goods tab: from goods or comment, the fragment scrolls to the top; from detail,
                // state becomes goods and backToTop is called. This handler never moves the
                // cursor; cursorAnim runs only from the scroll callbacks below.
                if (currentState == STATE_GOODS) {//当前在商品详情页
                    if (baseFragment != null) {
                        baseFragment.scrollToTop();
                    }
                    currentState = STATE_GOODS;
                } else if (currentState == STATE_COMMENT) {//comment
                    if (baseFragment != null) {
                        baseFragment.scrollToTop();
                    }
                } else if (currentState == STATE_DETAIL) {//in detail page
                    currentState = STATE_GOODS;
                    if (baseFragment != null) {
                        baseFragment.backToTop();
                    }
                }
                break;
            case R.id.product_comment_btn:
                // Comment tab: ignored if comment is already active. From goods, the fragment
                // scrolls to its recommend section. From detail, state is set to comment before
                // smoothClose, so that onSlideClose takes its comment branch when it runs.
                if (currentState == STATE_COMMENT) {
                    return;
                } else if (currentState == STATE_GOODS) {
                    if (baseFragment != null) {
                        baseFragment.scrollToRecommend();
                    }
                } else if (currentState == STATE_DETAIL) {
                    currentState = STATE_COMMENT;
                    if (baseFragment != null) {
                        baseFragment.smoothClose();
                    }
                }
                break;
            case R.id.product_detail_btn://传播事件
                CommonUtils.setCustomEvent(this, "206002001");
                // Detail tab: ignored if detail is already active. From goods, the fragment
                // scrolls to the bottom and then opens the detail panel; from comment, it only
                // opens the panel. currentState ends at detail on both paths.
                if (currentState == STATE_DETAIL) {
                    return;
                } else if (currentState == STATE_GOODS) {
                    currentState = STATE_DETAIL;
                    if (baseFragment != null) {
                        baseFragment.scrollToBottom();
                    }
                    if (baseFragment != null) {
                        baseFragment.smoothOpen();
                    }
                } else if (currentState == STATE_COMMENT) {
                    if (baseFragment != null) {
                        baseFragment.smoothOpen();
                    }
                }
                currentState = STATE_DETAIL;
                break;
            default:
                break;
        }
    }
    //-----------------jump-----------------

    /**
     * 创建心愿
     */
    public void goToCreateWish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7383,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Opens the create-wish screen through ARouter with the shop code, sale part number, name,
        // main image, chosen attributes and a submitReason code derived from sales status and
        // price. Without product data, only a toast is shown.
        if (mProductBaseAndSaleInfoBean != null && !mProductBaseAndSaleInfoBean.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("shopCode", TextUtils.isEmpty(mVendorCode) ? "" : mVendorCode);
            bundle.putString("cmmdtyCode", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getPartNumber());
            bundle.putString("cmmdtyName", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemName());
            List<String> imageUrlLists = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList();
            if (imageUrlLists != null && !imageUrlLists.isEmpty()) {
                bundle.putString("mainImageUrl", imageUrlLists.get(0));
            } else {
                // With no gallery images, the main image falls back to a URL built by
                // ImageURIBuilder for this vendor and part number, with the values 1 and "160"
                // passed through.
                bundle.putString("mainImageUrl",
                        ImageURIBuilder.buildProductImgURITimeStamp(this, mVendorCode,
                                mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getPartNumber(),
                                1,
                                "160", null));
            }
            // When no attribute was chosen in the cluster dialog, "" is sent.
            String wishAttr = !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getWishAttr()) ? mProductBaseAndSaleInfoBean.getWishAttr() : "";
            bundle.putString("selectAttr", wishAttr);
            String invStatus = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus();
            String productPrice = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice();
            // A usable price means not empty, not the text "null", not "0" or "0.00", and not the
            // no-price label. Status "1" with a usable price gives submitReason "6", and only this
            // case logs the inquiry click.
            if ("1".equals(invStatus)
                    && !TextUtils.isEmpty(productPrice) && !"null".equalsIgnoreCase(productPrice) && !"0".equals(productPrice) && !"0.00".equals(productPrice) && !getString(R.string.bottom_no_price).equals(productPrice)) {
                bundle.putString("submitReason", "6");
                //商品页创建心愿询价过程埋点
                CommonUtils.setComClick(getString(R.string.ssa_online_product_pageid), getString(R.string.ssa_online_product_modid), getString(R.string.ssa_product_wish_xunjia_eleid));
            } else {
                //商品页创建心愿意向非询价过程埋点
                CommonUtils.setComClick(getString(R.string.ssa_online_product_pageid), getString(R.string.ssa_online_product_modid), getString(R.string.ssa_product_wish_yixiang_eleid));
                // Remaining mapping: status "1" without a usable price gives "11"; "0" gives "2";
                // "2" gives "5"; "3" gives "1"; "4" gives "4"; "5" gives "3"; any other status,
                // null included, gives "1".
                if ("1".equals(invStatus)
                        && (TextUtils.isEmpty(productPrice) || "null".equalsIgnoreCase(productPrice)
                        || "0".equals(productPrice) || "0.00".equals(productPrice)
                        || getString(R.string.bottom_no_price).equals(productPrice))) {
                    bundle.putString("submitReason", "11");
                } else if ("0".equals(invStatus)) {
                    bundle.putString("submitReason", "2");
                } else if ("2".equals(invStatus)) {
                    bundle.putString("submitReason", "5");
                } else if ("3".equals(invStatus)) {
                    bundle.putString("submitReason", "1");
                } else if ("4".equals(invStatus)) {
                    bundle.putString("submitReason", "4");
                } else if ("5".equals(invStatus)) {
                    bundle.putString("submitReason", "3");
                } else {
                    bundle.putString("submitReason", "1");
                }
            }
            ARouterUtils.navigation("/activity/createWishByProduct", bundle);
        } else {
            ToastUtils.show(getApplicationContext(), R.string.product_exception);
        }
    }

    /**
     * 微信分享
     */
    private void jumpToWxSharePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7384,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Sharing needs product data, a part number on the item and an attached fragment, which
        // supplies the price-label flag. Any missing piece leads only to the product-error toast.
        if (!mProductBaseAndSaleInfoBean.isEmpty()
                && !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber())
                && baseFragment != null) {
            Intent intent = new Intent(this, WXEntryActivity_New.class);
            intent.putExtra("shareType", 0);
            String productName = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemName();
            intent.putExtra("productName", TextUtils.isEmpty(productName) ? "" : productName);
            // A missing promotion result, or a description that is blank or the text "null", sends
            // an empty share description.
            if (proDto == null || TextUtils.isEmpty(proDto.getPromotionDesc()) || "null".equalsIgnoreCase(proDto.getPromotionDesc())) {
                intent.putExtra("extra_product_desc", "");
            } else {
                intent.putExtra("extra_product_desc", proDto.getPromotionDesc());
            }
            intent.putExtra("extra_product_code", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber());
            // An empty vendor code is sent as ten zeros, and the price and first image fall back
            // to "" when they are missing.
            intent.putExtra("extra_shopcode", TextUtils.isEmpty(mVendorCode) ? "0000000000" : mVendorCode);
            intent.putExtra("promotionPrice", !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice()) ? mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice() : "");
            intent.putExtra("PriceLabel", baseFragment.getZsLabelVisible());
            List<String> imageLists = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList();
            if (imageLists != null && !imageLists.isEmpty()) {
                intent.putExtra("MainUrl", imageLists.get(0));
            } else {
                intent.putExtra("MainUrl", "");
            }
            startActivity(intent);
            // The share screen slides in from the bottom.
            overridePendingTransition(R.anim.zsapp_translate_bottom_in,
                    R.anim.zsapp_translate_bottom_out);
        } else {
            ToastUtils.show(this, R.string.product_exception);
        }
    }

    private void updateFavor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7385,
                new Class[0], void.class).isSupported) {
            return;
        }
        //商品信息如果加载失败，点击收藏会出现NullPointerException
        if (mProductBaseAndSaleInfoBean.isEmpty()) {
            ToastUtils.show(this, getString(R.string.product_collection_fail));
            return;
        }
        // The bean is created once and refilled on each click, so its fields always reflect the
        // currently loaded product, even after a part-number switch.
        if (mFavorBean == null) {
            mFavorBean = new FavorInfoBean();
        }
        // 收藏中心新增加下面的字段设置传入
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(this);
        // The customer number comes from the "user" preference, with "" when it is absent.
        String custNo = sharePreferenceUtil.getString("user", "");
        mFavorBean.setCustNo(custNo);
        // isCShop is "true" exactly when the padded vendor code begins with "007".
        if (mVendorCode.startsWith("007")) {
            mFavorBean.setIsCShop("true");
        } else {
            mFavorBean.setIsCShop("false");
        }
        ProductBaseInfoBeanNew.PageInfoBean productPageInfoBean = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo();
        ProductSaleInfoBean.SalesInfoBean productSalesInfoBean = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo();
        mFavorBean.setProductName(productPageInfoBean.getItemInfo().getItemName());
        mFavorBean.setInvStatus(productSalesInfoBean.getSalesStatus());
        mFavorBean.setProductCode(productPageInfoBean.getItemInfo().getPartNumber());
        // The shop code is taken from the loaded page info, not from the intent's mVendorCode.
        mFavorBean.setShopCode(productPageInfoBean.getVendorCode());//商家编码
        if (productPageInfoBean.getImageUrlList() != null && !productPageInfoBean.getImageUrlList().isEmpty()) {
            mFavorBean.setMainImageUrl(productPageInfoBean.getImageUrlList().get(0));
        } else {
            mFavorBean.setMainImageUrl("");
        }
        mFavorBean.setOriginalPrice(productSalesInfoBean.getPrice());
        mFavorBean.setPromotionPrice(productSalesInfoBean.getSalesPrice());
    }

    private void checkCollectBeanNotNull() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7386,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Replaces each checked field that is empty with "", or with "false" for isCShop, so the
        // collect request carries no null for these fields.
        if (TextUtils.isEmpty(mFavorBean.getCustNo())) {
            mFavorBean.setCustNo("");
        }
        if (TextUtils.isEmpty(mFavorBean.getProductName())) {
            mFavorBean.setProductName("");
        }
        if (TextUtils.isEmpty(mFavorBean.getProductCode())) {
            mFavorBean.setProductCode("");
        }
        if (TextUtils.isEmpty(mFavorBean.getShopCode())) {
            mFavorBean.setShopCode("");
        }
        if (TextUtils.isEmpty(mFavorBean.getIsCShop())) {
            mFavorBean.setIsCShop("false");
        }
        if (TextUtils.isEmpty(mFavorBean.getInvStatus())) {
            mFavorBean.setInvStatus("");
        }
        // A price that StringUtils.isStrAllChinese accepts, such as a text label instead of a
        // number, is sent as "" just like a missing one.
        if (TextUtils.isEmpty(mFavorBean.getPromotionPrice())
                || StringUtils.isStrAllChinese(mFavorBean.getPromotionPrice())) {
            mFavorBean.setPromotionPrice("");
        }
        if (TextUtils.isEmpty(mFavorBean.getOriginalPrice())
                || StringUtils.isStrAllChinese(mFavorBean.getOriginalPrice())) {
            mFavorBean.setOriginalPrice("");
        }
        // Stamps the current local time in yyyy-MM-dd HH:mm:ss form as the update time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();// 获取当前时间
        String updateTime = formatter.format(curDate);
        if (TextUtils.isEmpty(updateTime)) {
            updateTime = "";
        }
        mFavorBean.setUpdateTime(updateTime);
    }

    @Override
    public void showCollectChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7387,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Flips according to the current icon state. A selected icon means the removal went
        // through, so the page toasts and clears the state; otherwise it toasts and selects.
        // setFavorState does the remaining updates.
        if (addFavorIv.isSelected()) {
            ToastUtils.show(this, getString(R.string.product_uncollection_success));
            setFavorState(false);
        } else {
            ToastUtils.show(this, getString(R.string.product_collection_success));
            setFavorState(true);
        }
    }

    @Override
    public void setFavorState(boolean bool) {
        if (PatchProxy.proxy(new Object[]{new Byte(bool ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7388,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        // Updates the icon and re-enables the collect button that the click disabled. It then
        // records the favor flag on the bean, which jumpToSubscribePage later forwards, and
        // broadcasts "favorStatus" with the new value.
        addFavorIv.setSelected(bool);
        productGoodsCollectRy.setClickable(true);
        mProductBaseAndSaleInfoBean.setFavor(bool);
        Intent intent = new Intent("favorStatus");
        intent.putExtra("favorStatus", bool);
        // The manager is created lazily here, because this can run when processLogic stopped
        // before creating it.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    private void jumpToCart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7389,
                new Class[0], void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(this, CartActivity.class);
        // The cart opens for a result under request code 200.
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    @Override
    public void loadProductFailure(String result, boolean isFinish, boolean isRequestAgain) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(isFinish ? (byte) 1 : (byte) 0),
                        new Byte(isRequestAgain ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 7390, new Class[]{String.class, boolean.class,
                        boolean.class}, void.class).isSupported) {
            return;
        }
        // Any progress dialog closes first, then a single alert is shown. Its cancel callback
        // reloads when isRequestAgain is set and finishes when isFinish is set. With both set, the
        // reload starts and the page then finishes.
        closeProgressDialog();
        DialogManager.showAlertMessageDialog(this, result, 0, new DialogManager.DialogCancelListener() {

            @Override
            public void cancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7423,
                        new Class[0], void.class).isSupported) {
                    return;
                }
                if (isRequestAgain) {
                    requestAgainProductDetail(mPartNumber, true);
                }
                if (isFinish) {
                    finish();
                }
            }
        });
    }

    @Override
    public void updateProductBaseInfoView(ProductBaseAndSaleInfoBean productBaseInfoBean) {
        if (PatchProxy.proxy(new Object[]{productBaseInfoBean}, this,
                changeQuickRedirect, false, 7391, new Class[]{ProductBaseAndSaleInfoBean.class},
                void.class).isSupported) {
            return;
        }
        // The new bean replaces the old one for every later handler. A cluster dialog that is
        // already built is pointed at the same bean.
        this.mProductBaseAndSaleInfoBean = productBaseInfoBean;
        // mPartNumber takes the server's part number, replacing the padded intent value used for
        // the request.
        mPartNumber = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber();
        if (clusterGoodsDialog != null) {
            clusterGoodsDialog.updateProductBaseBean(mProductBaseAndSaleInfoBean);
        }
        //此处分享按钮展示控制
        productShareTv.setVisibility(View.VISIBLE);
        // Only after a part switch in the cluster dialog. productQuantity is then "1", so the
        // reloaded bean gets quantity "1". It would take the item's own quantity only if
        // productQuantity were still "".
        if (hasChange) {
            //保存在加入购物车或立即购买中商品数量信息
            String quantity = TextUtils.isEmpty(productQuantity) ? productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getQuantity() : productQuantity;
            mProductBaseAndSaleInfoBean.setQuantity(quantity);
            iProductPresenter.setProductBaseInfoBean(mProductBaseAndSaleInfoBean);
        }
        // Fragment setup, the promotion query and the bottom bar come before the barcode image is
        // saved.
        addProductTabInfo();
        addImgToBarSQL();
    }

    /**
     * 初始化头部商品信息
     */
    public void addProductTabInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7392,
                new Class[0], void.class).isSupported) {
            return;
        }
        //保证返回后，FRAGEMNT正常显示
        try {
            // First load: a new fragment replaces the container content, takes over the cluster
            // presenter, starts on the current tab and reports scroll events back to this
            // activity.
            if (baseFragment == null) {
                baseFragment = new ProductGoodsFragment_New();
                // commitAllowingStateLoss lets the commit go through even after the activity saved
                // its state, for example when a reply arrives while the page is in the background.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.product_goodsViewPager, baseFragment)
                        .commitAllowingStateLoss();
                if (clusterPresenter == null) {
                    clusterPresenter = baseFragment.getClusterPresenter();
                }
                baseFragment.setCurrentTab(currentState);
                baseFragment.setOnScrollListener(this);
            } else {
                if (baseFragment == null) {
                    loadProductFailure(getString(R.string.product_exception), true, false);
                    return;
                }
                // Later loads re-initialise the existing fragment instead of replacing it, so
                // currentState and the scroll listener stay as they were.
                baseFragment.init();
            }
            if (!mProductBaseAndSaleInfoBean.isEmpty()) {
                // 初始化促销数据
                if ("g".equals(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType())) {
                    iProductPresenter.queryProductDetalAndPromotion(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber(), "0000000000");
                } else {
                    iProductPresenter.queryProductDetalAndPromotion(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdTypeVal(), "0000000000");
                }
            }
            // Runs even when the bean is empty, so the bottom bar becomes visible on every path
            // that reaches this point.
            showBottomBarInfo();
        } catch (Exception e) {
            // Any exception in this setup is logged through setExceptionData, and the page stays
            // as it is.
            CommonUtils.setExceptionData(e);
        }
    }

    @Override
    public void showCartNum(String num, boolean showAnim) {
        if (PatchProxy.proxy(new Object[]{num, new Byte(showAnim ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 7393, new Class[]{String.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        // Badge visibility follows the stored CART_NUMBER preference, but the shown number comes
        // from num. For example, a stored 3 with num "5" shows 5, while a stored 0 hides the badge
        // whatever num is.
        if (ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0) > 0) {
            cartNumBubleView.setVisibility(View.VISIBLE);
            cartNumBubleView.setBadgeNumber(getIntNum(num));
            if (showAnim) {
                showCartNumAnimation();
            }
        } else {
            cartNumBubleView.setVisibility(View.GONE);
        }
        // The quantity is written back to itself and copied to last quantity, or both become "1"
        // when it is empty. The result is then pushed to the cluster presenter so its count
        // matches the bean.
        if (clusterPresenter == null || mProductBaseAndSaleInfoBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getQuantity())) {
            mProductBaseAndSaleInfoBean.setQuantity(mProductBaseAndSaleInfoBean.getQuantity());
            mProductBaseAndSaleInfoBean.setLastQuantity(mProductBaseAndSaleInfoBean.getQuantity());
        } else {
            mProductBaseAndSaleInfoBean.setQuantity("1");
            mProductBaseAndSaleInfoBean.setLastQuantity("1");
        }
        clusterPresenter.updateProductClusterNum(mProductBaseAndSaleInfoBean.getQuantity());
    }

    private int getIntNum(String num) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 7394,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Null or non-numeric input logs the exception and yields 0; for example, "abc" returns 0
        // and "12" returns 12.
        int numInt = 0;
        try {
            numInt = Integer.parseInt(num);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        return numInt;
    }

    /**
     * 购物车数量变化动画
     */
    private void showCartNumAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7395,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Scales from 1.0 to 1.5 on both axes around the badge's own center, over 500 ms with an
        // accelerating curve.
        ScaleAnimation sa = new ScaleAnimation(
                1.0f, 1.5f, 1.0f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        sa.setDuration(500);
        sa.setInterpolator(new AccelerateInterpolator());
        // The animation is attached to the badge view, not started explicitly here.
        cartNumBubleView.setAnimation(sa);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7396,
                new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // Refreshes the badge from the stored cart count each time the page resumes, for example
        // on returning from the cart screen. The null check covers a resume before findViewById
        // built the badge.
        if (ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0) > 0) {
            if (cartNumBubleView != null) {
                cartNumBubleView.setVisibility(View.VISIBLE);
                int num = ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0);
                cartNumBubleView.setBadgeNumber(num);
            }
        } else {
            if (cartNumBubleView != null) {
                cartNumBubleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 拨打热线
     */
    @Override
    public void showCallCustManageTelDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7397,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Share-mode pages log an extra click event before the dialog opens.
        if (isFromShare) {
            CommonUtils.setComClick("GgJg", "zmIs", "217001003");
        }
        // An empty Constants.MANAGE_TEL falls back to a fixed hotline number. The number appears
        // in the prompt and is dialed only when the user confirms.
        String phone = TextUtils.isEmpty(Constants.MANAGE_TEL) ? "4000-123-123" : Constants.MANAGE_TEL;
        DialogManager.showYesOrNoDialog(this, getString(R.string.home_dialog_call_promot) + phone + "?", R.string.pub_cancel, R.string.home_dialog_call,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7424,
                                new Class[0], void.class).isSupported) {
                            return;
                        }
                        // The outer activity is passed explicitly, because plain this here is the
                        // listener object.
                        DeviceUtil.actionDialPhone(ProductDetailActivity_New.this, phone);
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }

    @Override
    public void setFavorBtnClickListener() {
    }

    @Override
    public void showBottomBarInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7398,
                new Class[0], void.class).isSupported) {
            return;
        }
        //如果加载失败，需要把底栏显示出来，并且要置为下架
        goodsBtnLayout.setVisibility(View.VISIBLE);
        // With data present, the buttons depend on pool membership, then on sales status, then on
        // price. Each failing state also reports a product-detail exception record with its own
        // code and message.
        if (!mProductBaseAndSaleInfoBean.isEmpty()) {
            LogUtils.i(BOTTOM_TAG, "canBuy = " + mProductBaseAndSaleInfoBean.isCanPurchase());
            LogUtils.i(BOTTOM_TAG, "inPool = " + mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isInPool());
            LogUtils.i(BOTTOM_TAG, "; product invStatus = " + mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus());
            String invStatus = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus();
            String productPrice = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice();
            // In-pool products are further split by sales status.
            if (mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isInPool()) {
                // Statuses "0", "3" and "5" show the enabled arrival-notice button plus the wish
                // button and hide both purchase buttons.
                if ("0".equals(invStatus) || "3".equals(invStatus) || "5".equals(invStatus)) {
                    mSubScribeStatus.setText(R.string.product_subscribe_notice);
                    mSubScribeStatus.setEnabled(true);
                    mSubScribeStatus.setBackgroundResource(R.drawable.shape_buy_now_bg_yellow_2);
                    mSubScribeStatus.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_FF7800));
                    mSubScribeStatus.setVisibility(View.VISIBLE);
                    cgyxTv.setVisibility(View.VISIBLE);
                    productGoodsBaseAddShopcartTv.setVisibility(View.GONE);
                    productGoodsBaseGotoBuyTv.setVisibility(View.GONE);
                    // Only statuses "0" and "3" report an exception record here; status "5"
                    // reports nothing.
                    if ("0".equals(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus())) {
                        //无货
                        ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                                SuningUrl.getInstance().getItemFourPageSale,
                                "ptdetail-enter-20006", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShortPartNumber(),
                                getString(R.string.corpurchase_product_status_wuhuo));
                    } else if ("3".equals(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus())) {
                        //下架
                        ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                                SuningUrl.getInstance().getItemFourPageSale,
                                "ptdetail-enter-20001", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShortPartNumber(),
                                getString(R.string.category_result_no_sale));
                    }
                } else if ("1".equals(invStatus)) {
                    // Status "1" with a usable price hides the wish and subscribe buttons and
                    // shows add-to-cart. Buy-now appears only when isCanPurchase is true. The
                    // price test matches the one in goToCreateWish.
                    if (!TextUtils.isEmpty(productPrice) && !"null".equalsIgnoreCase(productPrice) && !"0".equals(productPrice) && !"0.00".equals(productPrice) && !getString(R.string.bottom_no_price).equals(productPrice)) {
                        //并发布且可售
                        //此时按照立即购买+加入购物车来显示
                        cgyxTv.setVisibility(View.GONE);
                        mSubScribeStatus.setVisibility(View.GONE);
                        productGoodsBaseAddShopcartTv.setVisibility(View.VISIBLE);

                        if (mProductBaseAndSaleInfoBean.isCanPurchase()) {
                            //立即购买
                            productGoodsBaseGotoBuyTv.setVisibility(View.VISIBLE);
                        } else {//无立即购买资质
                            productGoodsBaseGotoBuyTv.setVisibility(View.GONE);
                        }
                    } else {
                        // Status "1" without a usable price leaves only the wish button and
                        // reports a price exception.
                        cgyxTv.setVisibility(View.VISIBLE);
                        mSubScribeStatus.setVisibility(View.GONE);
                        productGoodsBaseAddShopcartTv.setVisibility(View.GONE);
                        productGoodsBaseGotoBuyTv.setVisibility(View.GONE);
                        ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                                SuningUrl.getInstance().getItemFourPageSale,
                                "ptdetail-enter-20003", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShortPartNumber(),
                                getString(R.string.price_exception));
                    }
                } else if ("2".equals(invStatus)) {
                    //未发布状态
                    cgyxTv.setVisibility(View.VISIBLE);
                    mSubScribeStatus.setVisibility(View.GONE);
                    productGoodsBaseAddShopcartTv.setVisibility(View.GONE);
                    productGoodsBaseGotoBuyTv.setVisibility(View.GONE);
                    ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                            SuningUrl.getInstance().getItemFourPageSale,
                            "ptdetail-enter-20007", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShortPartNumber(),
                            getString(R.string.bottom_no_published_2));
                } else {
                    // Any other status, null included, is treated like the arrival-notice case and
                    // is reported as not on sale.
                    mSubScribeStatus.setText(R.string.product_subscribe_notice);
                    mSubScribeStatus.setEnabled(true);
                    mSubScribeStatus.setBackgroundResource(R.drawable.shape_buy_now_bg_yellow_2);
                    mSubScribeStatus.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_FF7800));
                    mSubScribeStatus.setVisibility(View.VISIBLE);
                    cgyxTv.setVisibility(View.VISIBLE);
                    productGoodsBaseAddShopcartTv.setVisibility(View.GONE);
                    productGoodsBaseGotoBuyTv.setVisibility(View.GONE);
                    ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                            SuningUrl.getInstance().getItemFourPageSale,
                            "ptdetail-enter-20001", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShortPartNumber(),
                            getString(R.string.category_result_no_sale));
                }
            } else {
                // A product outside the pool leaves only the wish button, whatever its status.
                cgyxTv.setVisibility(View.VISIBLE);
                productGoodsBaseAddShopcartTv.setVisibility(View.GONE);
                productGoodsBaseGotoBuyTv.setVisibility(View.GONE);
                mSubScribeStatus.setVisibility(View.GONE);
                ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                        SuningUrl.getInstance().getItemFourPageSale,
                        "ptdetail-enter-20002", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShortPartNumber(),
                        getString(R.string.uom_proruct_detail_not_in_pool));
            }
            // The collection state is queried only when product data is present.
            queryCollectState();
        } else {
            // Empty data shows the same wish-only bar as a product outside the pool.
            cgyxTv.setVisibility(View.VISIBLE);
            productGoodsBaseAddShopcartTv.setVisibility(View.GONE);
            productGoodsBaseGotoBuyTv.setVisibility(View.GONE);
            mSubScribeStatus.setVisibility(View.GONE);
            ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                    SuningUrl.getInstance().getItemFourPageSale,
                    "ptdetail-enter-20002", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShortPartNumber(),
                    getString(R.string.uom_proruct_detail_not_in_pool));
        }
    }

    /**
     * 查询收藏状态
     */
    @Override
    public void queryCollectState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7399,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Uses the current codes, so after a part switch it queries the new part.
        iProductPresenter.queryCollectState(mPartNumber, mVendorCode);
    }

    @Override
    public void jumpToSubscribePage(boolean isSubscribable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSubscribable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7400,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Progress closes whether or not the subscribe page opens.
        closeProgressDialog();
        // Not subscribable, or no product data yet, means nothing opens.
        if (!isSubscribable || mProductBaseAndSaleInfoBean.isEmpty()) {//不可订阅或者基本信息没有返回
            return;
        }
        Intent intent = new Intent(this, SubscribeActivity_New.class);
        intent.putExtra("productName", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemName());
        intent.putExtra("productCode", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber());
        intent.putExtra("shopCode", mVendorCode);
        intent.putExtra("promotionPrice", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice());
        intent.putExtra("originalPrice", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getPrice());
        intent.putExtra("invStatus", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus());
        intent.putExtra("favorStatus", mProductBaseAndSaleInfoBean.isFavor());
        List<String> mainUrls = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList();
        if (mainUrls != null && !mainUrls.isEmpty()) {
            intent.putExtra("MainUrl", mainUrls.get(0));
        } else {
            intent.putExtra("MainUrl", "");
        }
        startActivity(intent);
        // Subscribing can start from inside the cluster dialog, so the dialog is dismissed after
        // the subscribe page starts.
        if (clusterGoodsDialog != null) {
            clusterGoodsDialog.dialogDismiss();//有可能订阅放在多产品弹框中，所以在此处关闭
        }
    }

    @Override
    public void updateProductCharInfo(ProductItemClusterInfoBean itemClusterInfoBean) {
        if (PatchProxy.proxy(new Object[]{itemClusterInfoBean}, this,
                changeQuickRedirect, false, 7401,
                new Class[]{ProductItemClusterInfoBean.class}, void.class).isSupported) {
            return;
        }
        // Marks that characteristic inventory has loaded. The fragment then re-evaluates stock
        // through showClusterInfo with the same bean.
        if (mProductBaseAndSaleInfoBean != null) {
            mProductBaseAndSaleInfoBean.setHasLoadCharInventorySuccess(true);
        }
        if (clusterGoodsDialog != null) {
            clusterGoodsDialog.updateCharInfo(itemClusterInfoBean);
            // The cluster presenter is taken lazily only when a dialog exists and the presenter is
            // still missing.
            if (baseFragment != null && clusterPresenter == null) {
                clusterPresenter = baseFragment.getClusterPresenter();
            }
        }
        //当规格信息未加载成功时此处判断是非有库存
        if (baseFragment != null) {
            baseFragment.showClusterInfo(mProductBaseAndSaleInfoBean);
        }
    }

    public DetailAndProDto getProDto() {
        return proDto;
    }

    @Override
    public void updateDetailAndPro(DetailAndProDto detailAndProDto) {
        if (PatchProxy.proxy(new Object[]{detailAndProDto}, this,
                changeQuickRedirect, false, 7402,
                new Class[]{DetailAndProDto.class}, void.class).isSupported) {
            return;
        }

        // The result is stored even when the fragment is not attached, so sharing can still use
        // the promotion text. isAdded keeps updates away from a fragment that is not in the
        // activity.
        this.proDto = detailAndProDto;
        if (baseFragment != null && baseFragment.isAdded()) {
            baseFragment.updatePromotionInfo(detailAndProDto);
        }
    }

    @Override
    public void updateWarranty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7403,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Refreshes only a dialog that is built and currently showing.
        if (null != clusterGoodsDialog && clusterGoodsDialog.isShowing()) {
            clusterGoodsDialog.updateWarrantyLayout();
        }
    }

    /**
     * 当用户切换了多产品弹窗中的某个产品时，需要重新请求详情
     */
    @Override
    public void requestAgainProductDetail(String partNumber, boolean isFromCluster) {
        if (PatchProxy.proxy(new Object[]{partNumber, new Byte(isFromCluster ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 7404,
                new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }

        // Progress is shown only for cluster switches; the retry from loadProductFailure also
        // passes true.
        if (isFromCluster) {
            showProgress(getString(R.string.loading), false);
        }
        // The new part number replaces mPartNumber before the request, and the vendor code stays
        // as it is.
        mPartNumber = partNumber;
        if (NetworkUtil.isNetworkConnected(this)) {
            iProductPresenter.updateProductCode(mPartNumber, mVendorCode);
            iProductPresenter.queryProductBaseInfoNew(mPartNumber, mVendorCode);
        } else {
            // Offline: the load-error alert finishes the page when it is dismissed.
            loadProductFailure(getString(R.string.load_data_error), true, false);
        }
    }

    @Override
    public void updateProductClusterNum(int currentBuyNum) {
        if (PatchProxy.proxy(new Object[]{currentBuyNum}, this,
                changeQuickRedirect, false, 7405,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        // The count is pushed as a string to the cluster presenter and the fragment, then the
        // fragment refreshes its cluster text; for example, 3 is passed on as "3".
        if (clusterPresenter != null) {
            clusterPresenter.updateProductClusterNum(String.valueOf(currentBuyNum));
        }
        if (baseFragment != null) {
            baseFragment.updateProductClusterNum(String.valueOf(currentBuyNum));
            baseFragment.updateClusterShow();
        }
    }

    public void showClusterDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7406,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Share-mode pages switch to the dialog title each time the dialog is requested.
        if (isFromShare) {
            setNewPageTitle(getString(R.string.ssa_share_product_detail_dialog) + mPartNumber);
        }
        // The dialog and its listener are built once with the current bean; later opens reuse
        // them.
        if (clusterGoodsDialog == null) {
            clusterGoodsDialog = new ClusterGoodsDialog_New(this, mProductBaseAndSaleInfoBean,
                    new ClusterGoodsDialog_New.ClusterTabSelectListener() {
                        @Override
                        public void onTabSelected(String partNumber, String num) {
                            if (PatchProxy.proxy(new Object[]{partNumber, num}, this,
                                    changeQuickRedirect, false, 7426,
                                    new Class[]{String.class, String.class}, void.class).isSupported) {
                                return;
                            }

                            // An empty part number, or the same product according to
                            // comparePartNumber, only stores the new quantity. A different part
                            // logs its characteristics, resets state and reloads the product.
                            if (TextUtils.isEmpty(partNumber) || CommonUtils.comparePartNumber(mPartNumber, partNumber)) {
                                hasChange = false;
                                mProductBaseAndSaleInfoBean.setQuantity(num);
                                getiProductPresenter().setProductBaseInfoBean(mProductBaseAndSaleInfoBean);
                            } else {
                                if (!mProductBaseAndSaleInfoBean.isEmpty()
                                        && mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getCharacterList() != null
                                        && mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList() != null) {
                                    List<ProductSaleInfoBean.SubCodeListBean> subCodeListBean = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList();
                                    String characterId;
                                    String characterId2;
                                    // Finds the first sub-code contained in the new part number
                                    // (indexOf, so a substring match counts) and joins its
                                    // characteristics as "id_valueId". For example, with (C1,V1),
                                    // (C2,V2) and colorId C2, characterId is "C2_V2" and
                                    // characterId2 is "C1_V1". Lists of any other length leave
                                    // both "".
                                    for (int ii = 0; ii < subCodeListBean.size(); ii++) {
                                        int index = partNumber.indexOf(subCodeListBean.get(ii).getSubPartNumber());
                                        if (index > -1) {
                                            List<ProductSaleInfoBean.SubCodeListBean.SubCharacterListBean> characterListBeen = subCodeListBean.get(ii).getSubCharacterList();
                                            characterId = "";
                                            characterId2 = "";
                                            if (characterListBeen.size() == 1) {
                                                characterId = characterListBeen.get(0).getCharacterId() + "_" + characterListBeen.get(0).getCharacterValueId();
                                                characterId2 = "";
                                            } else if (characterListBeen.size() == 2) {
                                                if (mProductBaseAndSaleInfoBean.getItemClusterInfo() != null && !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getItemClusterInfo().getColorId())) {
                                                    // 颜色属性放在第一位
                                                    for (int i = 0; i < characterListBeen.size(); i++) {
                                                        if (mProductBaseAndSaleInfoBean.getItemClusterInfo().getColorId().equals(characterListBeen.get(i).getCharacterId())) {
                                                            characterId = characterListBeen.get(i).getCharacterId() + "_" + characterListBeen.get(i).getCharacterValueId();
                                                        } else {
                                                            characterId2 = characterListBeen.get(i).getCharacterId() + "_" + characterListBeen.get(i).getCharacterValueId();
                                                        }
                                                    }
                                                } else {
                                                    for (int i = 0; i < characterListBeen.size(); i++) {
                                                        if (i == 0) {
                                                            characterId = characterListBeen.get(i).getCharacterId() + "_" + characterListBeen.get(i).getCharacterValueId();
                                                        } else {
                                                            characterId2 = characterListBeen.get(i).getCharacterId() + "_" + characterListBeen.get(i).getCharacterValueId();
                                                        }
                                                    }
                                                }
                                            }
                                            CommonUtils.setCharactorCustomEvent(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getGeneralCode(), partNumber, characterId, characterId2);
                                            break;
                                        }
                                    }
                                }
                                // The switch sets hasChange and productQuantity "1", and clears
                                // the sale price on the old bean until the reload replaces it.
                                mPartNumber = partNumber;
                                hasChange = true;
                                productQuantity = "1";
                                if (mProductBaseAndSaleInfoBean != null) {
                                    mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(null);
                                }
                                // 重新请求
                                CURRENT_SELECT_TYPE = TYPE_NO;
                                //点击多产品弹窗重新刷新商品图片
                                requestAgainProductDetail(mPartNumber, true);
                            }
                        }

                        @Override
                        public void onTabClosed(String num) {
                            if (PatchProxy.proxy(new Object[]{num}, this,
                                    changeQuickRedirect, false, 7427, new Class[]{String.class},
                                    void.class).isSupported) {
                                return;
                            }

                            // Closing the dialog keeps the chosen quantity on the bean and passes
                            // the bean to the presenter.
                            mProductBaseAndSaleInfoBean.setQuantity(num);
                            getiProductPresenter().setProductBaseInfoBean(mProductBaseAndSaleInfoBean);
                        }

                        @Override
                        public void onTabAddToCart(String partNumber, String quantity) {
                            if (PatchProxy.proxy(new Object[]{partNumber, quantity}, this,
                                    changeQuickRedirect, false, 7428,
                                    new Class[]{String.class, String.class}, void.class).isSupported) {
                                return;
                            }

                            // Last quantity keeps the current quantity only when the given
                            // quantity is the text "null", and otherwise becomes "1". The new
                            // quantity is then stored, and the part is added to the cart through
                            // the cluster path.
                            if (!TextUtils.isEmpty(quantity) && "null".equalsIgnoreCase(quantity)) {
                                mProductBaseAndSaleInfoBean.setLastQuantity(mProductBaseAndSaleInfoBean.getQuantity());
                            } else {
                                mProductBaseAndSaleInfoBean.setLastQuantity("1");
                            }
                            mProductBaseAndSaleInfoBean.setQuantity(quantity);
                            iProductPresenter.setProductBaseInfoBean(mProductBaseAndSaleInfoBean);
                            getiProductPresenter().addProductToCartByCluster(partNumber, quantity);
                        }

                        @Override
                        public void onWarrantyChanged() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7429,
                                    new Class[0], void.class).isSupported) {
                                return;
                            }

                            // After a warranty change, the quantity is normalised in the same way
                            // as in showCartNum and pushed to the cluster presenter.
                            if (clusterPresenter != null && !mProductBaseAndSaleInfoBean.isEmpty()) {
                                if (!TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getQuantity())) {
                                    mProductBaseAndSaleInfoBean.setQuantity(mProductBaseAndSaleInfoBean.getQuantity());
                                    mProductBaseAndSaleInfoBean.setLastQuantity(mProductBaseAndSaleInfoBean.getQuantity());
                                } else {
                                    mProductBaseAndSaleInfoBean.setQuantity("1");
                                    mProductBaseAndSaleInfoBean.setLastQuantity("1");
                                }
                                clusterPresenter.updateProductClusterNum(mProductBaseAndSaleInfoBean.getQuantity());
                            }
                        }

                        @Override
                        public void onGoToBuy(String partNumber, String quantity) {
                            if (PatchProxy.proxy(new Object[]{partNumber, quantity}, this,
                                    changeQuickRedirect, false, 7430,
                                    new Class[]{String.class, String.class}, void.class).isSupported) {
                                return;
                            }

                            // Same quantity handling as onTabAddToCart, but progress is shown
                            // before buying the given part directly.
                            if (!TextUtils.isEmpty(quantity) && "null".equalsIgnoreCase(quantity)) {
                                mProductBaseAndSaleInfoBean.setLastQuantity(mProductBaseAndSaleInfoBean.getQuantity());
                            } else {
                                mProductBaseAndSaleInfoBean.setLastQuantity("1");
                            }
                            mProductBaseAndSaleInfoBean.setQuantity(quantity);
                            iProductPresenter.setProductBaseInfoBean(mProductBaseAndSaleInfoBean);
                            showProgress(getString(R.string.loading), false);
                            getiProductPresenter().goToBuyProduct(partNumber, quantity);
                        }

                        @Override
                        public void goToSubscribe(String partNumber) {
                            if (PatchProxy.proxy(new Object[]{partNumber}, this,
                                    changeQuickRedirect, false, 7431, new Class[]{String.class},
                                    void.class).isSupported) {
                                return;
                            }

                            // Uses the dialog's part number with the page's vendor code;
                            // jumpToSubscribePage later dismisses the dialog.
                            getiProductPresenter().querySubscribeStatus(partNumber, mVendorCode);
                        }

                        @Override
                        public String updateClusterString() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7432,
                                    new Class[0], String.class);
                            if (result.isSupported) {
                                return (String) result.result;
                            }

                            // Returns the cluster presenter's summary text, or "" when no
                            // presenter can be obtained yet.
                            if (baseFragment != null && clusterPresenter == null) {
                                clusterPresenter = baseFragment.getClusterPresenter();
                            }
                            if (clusterPresenter != null) {
                                return clusterPresenter.updateClusterShow();
                            }
                            return "";
                        }

                        @Override
                        public void createWish() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7433,
                                    new Class[0], void.class).isSupported) {
                                return;
                            }

                            // Logs the intent-type wish click here. goToCreateWish then logs its
                            // own click according to price and status.
                            CommonUtils.setComClick(getString(R.string.ssa_online_product_pageid),
                                    getString(R.string.ssa_online_product_modid), getString(R.string.ssa_product_wish_yixiang_eleid));
                            goToCreateWish();
                        }
                    });
        }
        // Rapid repeat taps are ignored. The dialog receives the current codes before each show
        // and is not shown while the page is finishing or when it is already visible.
        if (!CommonUtils.isFastClick()) {
            if (!clusterGoodsDialog.isShowing() && !isFinishing()) {
                clusterGoodsDialog.setProductCode(mPartNumber);
                clusterGoodsDialog.setVendorCode(mVendorCode);
                clusterGoodsDialog.showDialog();
                clusterGoodsDialog.refreshRecyclerView();
            }
        }
    }

    @Override
    public String getPartNumber() {
        return mPartNumber;
    }

    @Override
    public String getVendorCode() {
        return mVendorCode;
    }

    @Override
    public void showProgress(String message, boolean isNotice) {
        if (PatchProxy.proxy(new Object[]{message, new Byte(isNotice ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 7407,
                new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }

        // Every presenter progress request goes to the base class dialog.
        showProgressDialog(message, isNotice);
    }

    public ClusterGoodsDialog_New getClusterGoodsDialog() {
        return clusterGoodsDialog;
    }

    @Override
    public void closePorgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7408,
                new Class[0], void.class).isSupported) {
            return;
        }

        closeProgressDialog();
    }

    public IProductPresenter_New getiProductPresenter() {
        return iProductPresenter;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7409,
                new Class[0], void.class).isSupported) {
            return;
        }

        super.onPause();
        // Any running image animation stops when the page pauses.
        if (animIv != null) {
            animIv.clearAnimation();
        }
        // Requests tagged "ProductModelImpl" are cancelled only when the page is really finishing,
        // not on an ordinary pause.
        if (isFinishing()) {
            VolleyNetService.getInstance().cancelRequest("ProductModelImpl");
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7410,
                new Class[0], void.class).isSupported) {
            return;
        }

        // Clean-up runs before super.onDestroy: presenter messages, the favor receiver, then the
        // dialog, which is recycled and dismissed if still showing.
        if (iProductPresenter != null) {
            iProductPresenter.recycleMessage();
        }
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(mReceiver);
        }
        if (clusterGoodsDialog != null) {
            clusterGoodsDialog.recycle();
            if (clusterGoodsDialog.isShowing()) {
                clusterGoodsDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void onScroll(int scrollY) {
        if (PatchProxy.proxy(new Object[]{scrollY}, this, changeQuickRedirect, false, 7411,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        // Up to 300 px the title alpha is scrollY/300, and the icons fade out white and then fade
        // in black. For example, at 75 the title alpha is 0.25 with white icons at 0.5; at 225 the
        // title alpha is 0.75 with black icons at 0.5. Past 300, black icons show on an opaque
        // title.
        if (scrollY <= 300) {
            float percent = scrollY / 150f;
            float alpha = scrollY / 300f;
            titleBarLayout.setAlpha(alpha);
            if (scrollY > 150) {
                productBackRy.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_back_fourpager_black));
                productShareTv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_share_fourpager_black));
                productBackRy.setAlpha(percent - 1);
                productShareTv.setAlpha(percent - 1);
            } else {
                productBackRy.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_back_fourpager_white));
                productShareTv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_share_fourpager_white));
                productBackRy.setAlpha(1 - percent);
                productShareTv.setAlpha(1 - percent);
            }
        } else {
            productBackRy.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_back_fourpager_black));
            productShareTv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_share_fourpager_black));
            titleBarLayout.setAlpha(1);
        }
    }

    @Override
    public void onBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7412,
                new Class[0], void.class).isSupported) {
            return;
        }

        // Reaching the bottom of the goods part moves the cursor to comment, but only from goods
        // and only while the comment tab is visible.
        if (currentState == STATE_GOODS && mCommentTv.getVisibility() == View.VISIBLE) {
            currentState = STATE_COMMENT;
            cursorAnim(mGoodsTv, mCommentTv);
        }
    }

    @Override
    public void onBottomUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7413,
                new Class[0], void.class).isSupported) {
            return;
        }

        // Scrolling back up from comment returns the cursor to goods under the same visibility
        // condition.
        if (currentState == STATE_COMMENT && mCommentTv.getVisibility() == View.VISIBLE) {
            currentState = STATE_GOODS;
            cursorAnim(mCommentTv, mGoodsTv);
        }
    }

    @Override
    public void onTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7414,
                new Class[0], void.class).isSupported) {
            return;
        }

        // At the top, icons switch to white and the title becomes fully transparent, unless it
        // already is.
        if (titleBarLayout.getAlpha() != 0f) {
            productBackRy.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_back_fourpager_white));
            productShareTv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_share_fourpager_white));
            titleBarLayout.setAlpha(0);
        }
    }

    @Override
    public void onSlideOpen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7415,
                new Class[0], void.class).isSupported) {
            return;
        }

        // Opening the detail panel always sets detail. The cursor starts from comment when the
        // comment tab is visible, and from goods otherwise.
        if (mCommentTv.getVisibility() == View.VISIBLE) {
            currentState = STATE_DETAIL;
            cursorAnim(mCommentTv, mDetailTv);
        } else {
            currentState = STATE_DETAIL;
            cursorAnim(mGoodsTv, mDetailTv);
        }
    }

    @Override
    public void onSlideClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7416,
                new Class[0], void.class).isSupported) {
            return;
        }

        // The cursor returns from detail to whichever tab currentState names. If state is still
        // detail, the fragment is told to commandToTop and the cursor lands on comment. Without a
        // visible comment tab, it always lands on goods.
        if (mCommentTv.getVisibility() == View.VISIBLE && currentState == STATE_COMMENT) {
            currentState = STATE_COMMENT;
            cursorAnim(mDetailTv, mCommentTv);
        } else if (mCommentTv.getVisibility() == View.VISIBLE && currentState == STATE_GOODS) {
            currentState = STATE_GOODS;
            cursorAnim(mDetailTv, mGoodsTv);
        } else if (mCommentTv.getVisibility() == View.VISIBLE && currentState == STATE_DETAIL) {
            baseFragment.commandToTop();
            currentState = STATE_COMMENT;
            cursorAnim(mDetailTv, mCommentTv);
        } else {
            currentState = STATE_GOODS;
            cursorAnim(mDetailTv, mGoodsTv);
        }
    }

    /**
     * 光标动画
     *
     * @param fromView
     * @param toView
     */
    private void cursorAnim(final TextView fromView, final TextView toView) {
        if (PatchProxy.proxy(new Object[]{fromView, toView}, this, changeQuickRedirect, false, 7417,
                new Class[]{TextView.class, TextView.class}, void.class).isSupported) {
            return;
        }

        // Moves requested while a slide is running are dropped. The flag clears in onAnimationEnd,
        // so the cursor can lag behind currentState after rapid changes.
        if (isStartAnim) {
            return;
        }
        isStartAnim = true;
        mLine.post(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7434,
                        new Class[0], void.class).isSupported) {
                    return;
                }

                // Slides the line's X from the centre of one tab to the centre of the other. For
                // example, a wrap left of 20, a tab left of 0, a tab width of 100 and a line width
                // of 40 give a start of 20 + 0 + 30 = 50.
                animator = ObjectAnimator.ofFloat(mLine, "X", new float[]{
                        mWrapLayout.getLeft() + fromView.getLeft() + (fromView.getWidth() - mLine.getWidth()) / 2,
                        mWrapLayout.getLeft() + toView.getLeft() + (toView.getWidth() - mLine.getWidth()) / 2});
                animator.setDuration(100);
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this,
                                changeQuickRedirect, false, 7435,
                                new Class[]{Animator.class}, void.class).isSupported) {
                            return;
                        }

                        super.onAnimationEnd(animation);
                        // The tab colour changes after the slide. The title bar becomes fully
                        // opaque unless the cursor ends on goods.
                        setSelectorColor(toView);
                        isStartAnim = false;
                        if (currentState != STATE_GOODS) {
                            resetToolBarBg();
                        }
                    }

                });
                animator.start();
            }
        });
    }

    /**
     * 顶部状态栏去掉alpha属性
     */
    private void resetToolBarBg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7418, new Class[0],
                void.class).isSupported) {
            return;
        }

        // Black icons and full opacity for the title bar. Used when the cursor settles on comment
        // or detail.
        productBackRy.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_back_fourpager_black));
        productShareTv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_share_fourpager_black));
        productBackRy.setAlpha(1f);
        productShareTv.setAlpha(1f);
        titleBarLayout.setAlpha(1);
    }

    /**
     * 变换字体颜色
     *
     * @param colorView
     */
    private void setSelectorColor(TextView colorView) {
        if (PatchProxy.proxy(new Object[]{colorView}, this, changeQuickRedirect, false, 7419,
                new Class[]{TextView.class}, void.class).isSupported) {
            return;
        }

        // Every tab is greyed first, then only the given tab is darkened, so exactly one tab looks
        // selected.
        mGoodsTv.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_999999));
        mCommentTv.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_999999));
        mDetailTv.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_999999));
        colorView.setTextColor(ContextCompat.getColor(this, R.color.zsapp_color_333333));
    }
}
