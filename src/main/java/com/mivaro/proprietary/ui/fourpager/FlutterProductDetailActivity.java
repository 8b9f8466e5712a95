/*
 * Hosts a product-detail screen drawn by a Flutter page on the FlutterBoost engine and answers
 * that page's calls over one method channel. processLogic registers the channel and adds the
 * Flutter fragment. When Flutter reports it is ready, initContent sends the product code, shop
 * code, location and feature switches, and Flutter replies with product data that parseDataToBean
 * merges into mProductBaseAndSaleInfoBean. Attribute lists are then built on a worker thread and
 * passed back through mHandler, which works out the selected spec and refreshes the spec dialog.
 * Dialog actions go back to Flutter, and most other calls open native screens or record tracking
 * events.
 */
package com.mivaro.proprietary.ui.fourpager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.valvavex.net.cn.utils.upload.ThreadPoolManager;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.db.db.bean.BarCodeScan;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.ZSFlutterBaseFragment;
import com.mivaro.proprietary.common.manager.ZSFlutterMoreBusinessFragment;
import com.mivaro.proprietary.common.manager.address.AddressDialogFragment;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;
import com.mivaro.proprietary.common.model.product.ClusterVersionItemBean;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBeanNew;
import com.mivaro.proprietary.common.model.product.ProductBigPolyBean;
import com.mivaro.proprietary.common.model.product.ProductItemClusterInfoBean;
import com.mivaro.proprietary.common.model.product.ProductSaleInfoBean;
import com.mivaro.proprietary.common.model.product.PurchaseUserBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.greendao.gen.BarCodeScanDao;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.bigpicture.view.ImageBrowseActivity;
import com.mivaro.proprietary.ui.cart.CartActivity;
import com.mivaro.proprietary.ui.fourpager.event.UpdateCookie;
import com.mivaro.proprietary.ui.fourpager.view.FlutterClusterGoodsDialog;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.order.SubmitOrderActivity;
import com.mivaro.proprietary.ui.subscribe.SubscribeActivity_New;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;
import com.mivaro.proprietary.wxapi.WXEntryActivity_New;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlutterProductDetailActivity extends BaseAppcompatActivity implements MethodChannel.MethodCallHandler {

    /**
     * Method names used on the product-detail channel. The ones matched in onMethodCall arrive
     * from Flutter. RELOAD_PAGE, UPDATE_ADDRESS, PURCHASE_INFO_CHANGED, ADD_TO_SHOP_CART_N2F,
     * BUY_RIGHT_NOW and SUBSCRIBE_PRODUCT_TO_FLUTTER are sent by native code through invokeMethod.
     * These are final fields with literal initializers, which makes them constant expressions, and
     * that is what lets onMethodCall use them as case labels. Dropping final or computing a value
     * would stop the switch from compiling. Each string must match the name the Flutter side uses,
     * character for character.
     */
    private final String PAGE_IS_READY = "flutter.io/productDetail/pageIsReady";
    private final String FINISH_ACTIVITY = "flutter.io/productDetail/finishActivity";
    private final String SHARE_PRODUCT = "flutter.io/productDetail/shareProduct";
    private final String SWITCH_LOCATION = "flutter.io/productDetail/switchLocation";
    private final String UPDATE_ADDRESS = "flutter.io/productDetail/updateAddress";
    private final String JUMP_TO_CART = "flutter.io/productDetail/jumpToCart";
    private final String JUMP_TO_ONLINE = "flutter.io/productDetail/jumpToOnlinePage";
    private final String JUMP_TO_CART_TWO = "flutter.io/productDetail/jumpToCartTwo";
    private final String CLUSTER_POP_LAYER = "flutter.io/productDetail/showClusterView";
    private final String SYNC_PRODUCT_INFO = "flutter.io/productDetail/syncProductInfo";
    /**
     * Incoming from Flutter. It only reports exception data for the current mPartNumber and shows
     * nothing to the user.
     */
    private final String PRODUCT_LOGISTICS_INVALID = "flutter.io/productDetail/logisticsInvalid";

    // 颜色版本多属性数据刷新
    /**
     * 商品切换，已知商品编码(type,colorcode,versioncode)
     */
    private final String RELOAD_PAGE = "flutter.io/productDetail/updateWholePage";

    /**
     * Outgoing: sent from the spec dialog's onDialogDismiss callback, with getCartAndBuyInfo's
     * JSON (quantity and selected warranties) as the payload.
     */
    private final String PURCHASE_INFO_CHANGED = "flutter.io/productDetail/purchaseInfoChanged";
    /**
     * Incoming: Flutter's add-to-cart button. Like POP_CLUSTER_AND_BUY and CLUSTER_POP_LAYER, it
     * opens the native spec dialog rather than adding anything itself.
     */
    private final String ADD_TO_SHOP_CART_F2N = "flutter.io/productDetail/addToShopCartF2N";
    /**
     * Outgoing: sent when add-to-cart is tapped inside the native spec dialog, carrying the same
     * getCartAndBuyInfo payload as BUY_RIGHT_NOW.
     */
    private final String ADD_TO_SHOP_CART_N2F = "flutter.io/productDetail/addToShopCartN2F";
    private final String BUY_RIGHT_NOW = "flutter.io/productDetail/buyRightNow";
    private final String POP_CLUSTER_AND_BUY = "flutter.io/productDetail/popClusterAndBuy";
    private final String BROWSE_ALL_REVIEWS = "flutter.io/productDetail/browseAllReviews";
    private final String FREIGHT_DIALOG_TIP = "flutter.io/productDetail/freightDialogTip";
    /**
     * Incoming with a boolean argument. Only false opens the native subscribe screen, and either
     * value closes the spec dialog.
     */
    private final String SUBSCRIBE_PRODUCT_TO_NATIVE = "flutter.io/productDetail/subscribeProductToNative";
    /**
     * Outgoing: sent from the spec dialog's goToSubscribe callback, with the part number as a bare
     * string.
     */
    private final String SUBSCRIBE_PRODUCT_TO_FLUTTER = "flutter.io/productDetail/subscribeProductToFlutter";
    private final String SHOW_CUSTOMER_MANAGER_DIALOG = "flutter.io/productDetail/showCustomerManagerDialog";
    /**
     * Incoming: closes the progress dialog and shows the error dialog, which finishes the screen
     * when dismissed.
     */
    private final String FATAL_ERROR = "flutter.io/productDetail/fatalError";
    private final String CLICK_RECOMMEND_EVENT = "flutter.io/productDetail/clickRecommendEvent";
    /**
     * TRACKING_EVENT carries a map with pageId, modId and eleId, while CHANNEL_TRACKING_EVENT
     * carries a single event id as a bare string. Both are dropped if any required value is empty.
     */
    private final String TRACKING_EVENT = "flutter.io/productDetail/trackingEvent";
    private final String CHANNEL_TRACKING_EVENT = "flutter.io/productDetail/channelTrackingEvent";
    private final String CLICK_PICTURE_EVENT = "flutter.io/productDetail/clickPictureEvent";
    private final String CLICK_COMMENT_PICTURE_EVENT = "flutter.io/productDetail/clickCommentPictureEvent";
    private final String CLICK_PACKAGE_ITEM_EVENT = "flutter.io/productDetail/clickPackageItemEvent";
    /**
     * 想要跳转采购意向单页面回调
     */
    private final String CLICK_WISH_EVENT = "flutter.io/productDetail/jumpToPurchaseIntentionPage";
    /**
     * Incoming with a cmmdtyCode argument; it opens a web page whose route is appended to
     * SuningUrl's kH5URL.
     */
    private final String TO_NATIVE_COMPARSION_PRICE_WEB = "flutter.io/productDetail/goComparsionPriceWeb";

    /**
     * Read once in processLogic from shared preferences, defaulting to false. It is forwarded to
     * Flutter in initContent and to the spec dialog's quantity text.
     */
    boolean abcbankSwitch;
    /**
     * Created in initFlutterView during processLogic. Every caller except updateAddress uses it
     * without a null check, so it must be set before any dialog callback or initContent runs.
     */
    private MethodChannel mMethodChannel;
    /**
     * The most recent instance that installed itself as the channel handler. Each instance builds
     * a channel with the same name on the engine from FlutterBoost.instance().getEngine(), so a
     * newer page replaces an older page's handler. onDestroy clears the handler only while this
     * instance is still the owner, so closing an older page does not cut off a newer one.
     */
    private static FlutterProductDetailActivity sChannelOwner;
    /**
     * Outgoing: the initial request that tells Flutter which product to load, built by
     * initContent.
     */
    private static final String METHOD_INIT_CONTENT = "flutter.io/productDetail/initContent";
    private static final String PRODUCT_DETAIL_METHOD_CHANNEL_STR = "flutter.io/productDetail/methodChannel";
    /**
     * flutter商品详情页参数相关
     */
    private String mPartNumber;
    /**
     * Normalized in getIntentData to at least ten characters. It is replaced when a recommended or
     * package item is opened in place.
     */
    private String mVendorCode;
    /**
     * 商品详情规则
     */
    private ProductBaseAndSaleInfoBean mProductBaseAndSaleInfoBean;
    /**
     * The engine returned by FlutterBoost; its binary messenger carries mMethodChannel.
     */
    private FlutterEngine flutterEngine;
    private FrameLayout mFlutterLayout;


    private FragmentManager fragmentManager;

    /**
     * Added into R.id.flutter_container by initFlutterView with the route "productDetail".
     */
    private ZSFlutterBaseFragment fragment;


    /**
     * From the "extra_from_href" extra. When true, leaving through FINISH_ACTIVITY or the back key
     * also starts MainActivity.
     */
    private boolean isFromHref;
    /**
     * From "extra_from_page". The value "zsShare" sets isFromShare and the submit-order fromShare
     * flag, and "fromPCFourthPage" chooses a different page title.
     */
    private String fromPage;
    /**
     * From the "FromBarcode" extra. Only when it is true does addImgToBarSQL write the product
     * image into the scan history table.
     */
    private boolean fromBarcode;
    /**
     * abcbank 参数
     */
    private String twCode;
    /**
     * twCode and sign come from "extra_twcode" and "extra_sign" and are forwarded unchanged in
     * initContent.
     */
    private String sign;
    /**
     * 单品或者集团遍历分类之后的结果
     */
    List<ClusterVersionItemBean> colorModelList;
    /**
     * Filled by parseClusterData from the item cluster info. colorModelList holds values of the
     * first attribute and versionModelList values of the second.
     */
    List<ClusterVersionItemBean> versionModelList;
    /**
     * Maps a first-attribute value id to a map from second-attribute value id to part number. It
     * is null when the product has only one attribute.
     */
    Map<String, Map<String, String>> clusterMap;
    /**
     * Set from Flutter's "arrivalQty" argument in parseDataToBean and shown by the spec dialog
     * through updateQtyText.
     */
    int arrivalQty;

    /**
     * 商品集群选择弹窗dialog
     */
    private FlutterClusterGoodsDialog mFlutterClusterGoodsDialog;

    /**
     * Tab-joined names from the last address picked in the address dialog. updateAddress pushes it
     * to Flutter when an UpdateCookie event arrives, and it is skipped while empty.
     */
    private String updateAddressStr;

    /**
     * Set when fromPage is "zsShare"; it adds an extra click record in
     * showCallCustomerManageTelDialog.
     */
    private boolean isFromShare = false;

    /**
     * 当前选择的模式
     */
    public static int CURRENT_SELECT_TYPE = FlutterProductDetailActivity.TYPE_NO;
    /**
     * The CURRENT_SELECT_TYPE field above is public static, so it is shared by the whole process,
     * not kept per screen. mHandler switches it between TYPE_SUBSCRIBE and TYPE_NO when it
     * refreshes an open spec dialog.
     */
    public static final int TYPE_ADD_CART = 1;
    public static final int TYPE_GO_TO_BUY = 2;
    public static final int TYPE_NO = 3;
    public static final int TYPE_SUBSCRIBE = 4;
    public static boolean IS_CURRENT_BUY = true;


    /**
     * Receives the address dialog's four levels. It only stores them; nothing is sent to Flutter
     * until updateAddress runs.
     */
    private AddressDialogFragment.SelectAddressListener addListener = new AddressDialogFragment.SelectAddressListener() {
        @Override
        public void selectOver(AddressListItemDto addressProvinceDto, AddressListItemDto addressCityDto, AddressListItemDto addressCountryDto, AddressListItemDto streetDto) {
            // Example: names P, C, D and S produce "P\tC\tD\tS". Any null level dto would throw
            // here.
            updateAddressStr = addressProvinceDto.getName() + "\t" + addressCityDto.getName() + "\t" + addressCountryDto.getName() + "\t" + streetDto.getName();
        }
    };

    /**
     * Unregisters from EventBus so updateAddress stops receiving events after destruction. It
     * releases the shared channel handler only if this instance still owns it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (sChannelOwner == this) {
            mMethodChannel.setMethodCallHandler(null);
            sChannelOwner = null;
        }
    }

    /**
     * Built on the main thread without an explicit Looper, so it binds to the main looper and
     * handleMessage runs there. CharacterRunnable and ClusterRunnable write the cluster info on a
     * worker thread and then post PARCHASE_CHAR_SUCCESS here, which moves every dialog update back
     * to the UI thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case ZsHandleMessage.PARCHASE_CHAR_SUCCESS:
                    // Closes the spinner opened by a tab switch or an in-place product change now
                    // that the attribute parse has finished.
                    closeProgressDialog();
                    if (mProductBaseAndSaleInfoBean != null && mProductBaseAndSaleInfoBean.getItemClusterInfo() != null) {
                        // Marks the inventory or attribute parse as done. getProductSelectAttr
                        // then rebuilds the selected attribute text, wish text and
                        // selectPartNumber for the current mPartNumber.
                        mProductBaseAndSaleInfoBean.setHasLoadCharInventorySuccess(true);
                        getProductSelectAttr(mProductBaseAndSaleInfoBean, mPartNumber);
                        if (mFlutterClusterGoodsDialog != null) {
                            mFlutterClusterGoodsDialog.updateProductBaseBean(mProductBaseAndSaleInfoBean);
                            mFlutterClusterGoodsDialog.updateCharInfo(mProductBaseAndSaleInfoBean.getItemClusterInfo());
                        }

                        // The select type is reset only while the dialog is visible. Sales status
                        // "2" (marked as not yet released in updateProductPrice) puts the dialog
                        // in subscribe mode, and any other status clears the mode.
                        if (mFlutterClusterGoodsDialog != null && mFlutterClusterGoodsDialog.isShowing()) {
                            if ("2".equals(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus())) {
                                CURRENT_SELECT_TYPE = TYPE_SUBSCRIBE;
                            } else {
                                CURRENT_SELECT_TYPE = TYPE_NO;
                            }

                            mFlutterClusterGoodsDialog.setProductCode(mPartNumber);
                            mFlutterClusterGoodsDialog.refreshRecyclerView();
                        }

                        // itemType 20 的单品存在选中的子商品编码时，更新编码并重新初始化内容
                        int itemType = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemType();
                        String prdType = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType();
                        // Example: mPartNumber is A, and the parse chose sub-product B because A
                        // matched no attribute pair. mPartNumber becomes B and initContent asks
                        // Flutter to load B. When B is parsed and B is selected again, the
                        // inequality check stops a further reload.
                        if (itemType == 20 && "s".equals(prdType) && !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getSelectPartNumber())
                                && !mProductBaseAndSaleInfoBean.getSelectPartNumber().equals(mPartNumber)) {
                            mPartNumber = mProductBaseAndSaleInfoBean.getSelectPartNumber();
                            initContent();
                        }
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Reuses this screen for a new product. It re-reads the extras and shows the error dialog when
     * the product code is empty or there is no network. Otherwise it resets both quantities to "1"
     * and drops the spec dialog so showClusterDialog builds a fresh one bound to the new data.
     * Then it asks Flutter to load the new product.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            getIntentData(intent);
            if (TextUtils.isEmpty(mPartNumber)) {
                loadProductFailure();
                return;
            }
            if (NetworkUtil.isNetworkConnected(this)) {
                showProgressDialog("", false);
                if (mProductBaseAndSaleInfoBean != null) {
                    mProductBaseAndSaleInfoBean.setQuantity("1");
                    mProductBaseAndSaleInfoBean.setLastQuantity("1");
                }
                mFlutterClusterGoodsDialog = null;
                initContent();
            } else {
                loadProductFailure();
            }
        }
    }

    /**
     * The bean is created before initFlutterView because Flutter's SYNC_PRODUCT_INFO writes into
     * it. getIntentData runs first so that mPartNumber and mVendorCode are ready when
     * PAGE_IS_READY triggers initContent.
     */
    @Override
    protected void processLogic() {
        abcbankSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("abcBankSwitch", false);
        EventBus.getDefault().register(this);
        mProductBaseAndSaleInfoBean = new ProductBaseAndSaleInfoBean();
        getIntentData(getIntent());
        initFlutterView();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void loadViewLayout() {
        // On API 19 and above the status bar is made translucent so the Flutter content can draw
        // under it. The layout must provide R.id.flutter_container for initFlutterView.
        isChangeColor(false);
        //透明状态栏，需要Android 4.4及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_flutter_product_detail);
    }

    @Override
    protected void findViewById() {
        mFlutterLayout = findViewById(R.id.flutter_container);
    }

    /**
     * Runs on the platform thread for each call Flutter makes on the channel. Names that match no
     * case are ignored, and none of the cases replies through result.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case PAGE_IS_READY: // 发送商品信息
                // Flutter signals that its page is ready, and only then is the product request
                // sent. Sending it earlier could reach Flutter before its handler exists.
                initContent();
                break;
            case FINISH_ACTIVITY: // 结束当前页面
                CommonUtils.setCustomEvent(this, "206001001");
                // Opened from an external link, the screen starts MainActivity before finishing so
                // the user does not land outside the app.
                if (isFromHref) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
            case SHARE_PRODUCT: // sharePage
                CommonUtils.setCustomEvent(this, "206001011");
                jumpToWxSharePage(call);
                break;
            case SWITCH_LOCATION: // 切换地区
                changeAddress();
                break;
            case JUMP_TO_CART: // 跳转购物车
                CommonUtils.setComClick("006", "004", "006004001");
                Intent cartIntent = new Intent(this, CartActivity.class);
                startActivity(cartIntent);
                break;
            case JUMP_TO_ONLINE: // 在线营业厅
                CommonUtils.setComClick(getString(R.string.ssa_online_product_pageid), getString(R.string.ssa_online_product_modid), getString(R.string.ssa_online_product_eleid));
                // partNumber, shopCode and itemName must be non-empty to open the chat screen.
                // salesPrice and the two URLs are passed even when null.
                String partNumber = (String) call.argument("partNumber");
                String shopCode = (String) call.argument("shopCode");
                String salesPrice = (String) call.argument("salesPrice");
                String itemName = (String) call.argument("itemName");
                String productImgUrl = (String) call.argument("productImgUrl");
                String productUrl = (String) call.argument("productUrl");
                if (!TextUtils.isEmpty(partNumber) && !TextUtils.isEmpty(shopCode) && !TextUtils.isEmpty(itemName)) {
                    YunXinUtils.launchChatActivityByProduct(this, partNumber, shopCode, itemName, salesPrice, productImgUrl, productUrl);
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.product_exception);
                }
                break;
            case JUMP_TO_CART_TWO: // 购物车
                // The Boolean argument is unboxed. Only true opens the submit-order screen.
                boolean isSuccess = (boolean) call.argument("isSuccess");
                if (isSuccess) {
                    Intent submitOrderIntent = new Intent(FlutterProductDetailActivity.this, SubmitOrderActivity.class);
                    // Example: vendor code "0070000001" sets isContainCshop to true. fromShare is
                    // true only when the page was opened with fromPage "zsShare".
                    submitOrderIntent.putExtra("isContainCshop", mVendorCode.startsWith("007"));
                    submitOrderIntent.putExtra("fromShare", "zsShare".equals(fromPage));
                    startActivity(submitOrderIntent);
                }
                break;
            case PRODUCT_LOGISTICS_INVALID:
                ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                        SuningUrl.getInstance().mQueryB2cDeliverableUrl, "ptdetail-enter-20004",
                        mPartNumber, getString(R.string.price_exception));
                break;
            case SYNC_PRODUCT_INFO:
                ///更新商品详情信息
                closeProgressDialog();
                parseDataToBean(call);
                break;
            // Three method names lead to the same dialog and differ only in the tracking call made
            // before it.
            case ADD_TO_SHOP_CART_F2N: // 这是flutter调起底部弹层
                CommonUtils.setComClick("006", "004", "006004004");
                showClusterDialog();
                break;
            case POP_CLUSTER_AND_BUY:
                CommonUtils.setComClick("006", "004", "006004003");
                showClusterDialog();
                break;
            case BROWSE_ALL_REVIEWS: // 评价
                // The bare string argument is forwarded as the "background" extra, with a
                // localized page title and a visible title bar.
                String salesStatus = (String) call.arguments;
                Intent evaluateIntent = new Intent(FlutterProductDetailActivity.this, WebViewActivity.class);
                evaluateIntent.putExtra("activityName", BaseApplication.getInstance()
                        .getString(R.string.web_title_product_evaluate));
                evaluateIntent.putExtra("isShowTitle", true);
                evaluateIntent.putExtra("background", salesStatus);
                startActivity(evaluateIntent);
                break;
            case FREIGHT_DIALOG_TIP: // 物流提示信息
                String tipMsg = (String) call.arguments;
                // An empty tip string shows no dialog.
                if (!TextUtils.isEmpty(tipMsg)) {
                    DialogManager.showFreightTipDialog(FlutterProductDetailActivity.this, getString(R.string.freight_detail), tipMsg);
                }
                break;
            case CLUSTER_POP_LAYER: // 显示弹层
                CommonUtils.setCustomEvent(this, "206001006");
                showClusterDialog();
                break;
            case SHOW_CUSTOMER_MANAGER_DIALOG: // 客户经理电话显示
                CommonUtils.setComClick("006", "004", "006004007");
                CommonUtils.setCustomEvent(this, "206001010");
                showCallCustomerManageTelDialog();
                break;
            case SUBSCRIBE_PRODUCT_TO_NATIVE: // 订阅商品
                // The argument is cast to boolean. true only dismisses the spec dialog, and false
                // also opens the subscribe screen.
                if (call != null && call.arguments != null) {
                    CommonUtils.setComClick("006", "004", "006004005");
                    jumpToSubscribePage((boolean) call.arguments);
                }
                break;
            case FATAL_ERROR: // 错误exception
                // Flutter failed to load the product. The spinner is closed and the error dialog
                // finishes the screen on dismiss.
                closeProgressDialog();
                loadProductFailure();
                break;
            // The braces give this case its own scope. Without them, the curIndex, imageList and
            // intent declared in the next case would clash with these, because every case of a
            // switch shares one block.
            case CLICK_PICTURE_EVENT: {
                int curIndex = (int) call.argument("curIndex");
                ArrayList<String> imageList = (ArrayList<String>) call.argument("imageList");
                CommonUtils.setCustomEvent(this, "206001004");
                Intent intent = new Intent(FlutterProductDetailActivity.this, ImageBrowseActivity.class);
                intent.putStringArrayListExtra("images", imageList);
                intent.putExtra("position", (int) curIndex);
                startActivity(intent);
                break;

            }
            case CLICK_COMMENT_PICTURE_EVENT:
                int curIndex = (int) call.argument("curIndex");
                String nickName = (String) call.argument("nickName");
                String qualityStar = (String) call.argument("qualityStar");
                String content = (String) call.argument("content");
                ArrayList<String> imageList = (ArrayList<String>) call.argument("imageList");
                Intent intent = new Intent(FlutterProductDetailActivity.this, ImageBrowseActivity.class);
                intent.putExtra("position", curIndex);
                intent.putStringArrayListExtra("images", imageList);
                intent.putExtra("image_browse_type", 1);
                intent.putExtra("image_nick_name", nickName);
                // A missing star value defaults to 5. Otherwise the string is parsed as an int, so
                // "4" gives 4.
                intent.putExtra("image_star_num", TextUtils.isEmpty(qualityStar) ? 5 : Integer.parseInt(qualityStar));
                intent.putExtra("image_content", content);
                startActivity(intent);
                break;
            // Switches the product in place rather than opening a new screen. The braces scope
            // pcode and vendorcode so CLICK_PACKAGE_ITEM_EVENT can declare them again.
            case CLICK_RECOMMEND_EVENT: { // 跳转推荐商品
                String pcode = (String) call.argument("partNumber");
                String vendorcode = (String) call.argument("shopCode");
                int position = (int) call.argument("index");
                if (!TextUtils.isEmpty(pcode) && !TextUtils.isEmpty(vendorcode)) {
                    showProgressDialog("", true);
                    mPartNumber = pcode;
                    mVendorCode = vendorcode;
                    initContent();
                    // The index is zero-based and the tracking label is one-based. Index 0 for
                    // part P produces the click_position format filled with "1", followed by P.
                    String clickPartNumber = String.format(getString(R.string.click_position), String.valueOf(position + 1)) + pcode;
                    CommonUtils.setComClick("006", "003", clickPartNumber);
                }
                break;
            }
            case CLICK_PACKAGE_ITEM_EVENT: // 跳转套装内商品
                String pcode = (String) call.argument("partNumber");
                String vendorcode = (String) call.argument("shopCode");
                // Same in-place switch as a recommended item, but with no spinner and no tracking
                // call. Nothing happens if either code is empty.
                if (!TextUtils.isEmpty(pcode) && !TextUtils.isEmpty(vendorcode)) {
                    mPartNumber = pcode;
                    mVendorCode = vendorcode;
                    initContent();
                }
                break;
            /**
             * 跳转采购意向单
             */
            case CLICK_WISH_EVENT:
                // Uses the no-argument overload, which builds the wish form entirely from native
                // state rather than from call arguments.
                goToCreateWish();
                break;
            case CHANNEL_TRACKING_EVENT: // 商详埋点
                String eventId = (String) call.arguments;
                // The bare string is the event id itself; empty ids are dropped.
                if (!TextUtils.isEmpty(eventId)) {
                    CommonUtils.setCustomEvent(this, eventId);
                }
                break;
            case TRACKING_EVENT: // 商详埋点
                String pageId = (String) call.argument("pageId");
                String modId = (String) call.argument("modId");
                String eleId = (String) call.argument("eleId");
                if (!TextUtils.isEmpty(pageId) && !TextUtils.isEmpty(modId) && !TextUtils.isEmpty(eleId)) {
                    CommonUtils.setComClick(pageId, modId, eleId);
                }
                break;
            case TO_NATIVE_COMPARSION_PRICE_WEB:
                // Example: cmmdtyCode X opens kH5URL followed by
                // "#/pages/comparison/index?commdtyCode=X". X is appended as-is.
                String commdtyCode = (String) call.argument("cmmdtyCode");
                String url = SuningUrl.getInstance().kH5URL;
                Intent comparisonIntent = new Intent(FlutterProductDetailActivity.this, WebViewActivity.class);
                comparisonIntent.putExtra("isShowTitle", true);
                comparisonIntent.putExtra("background", url + "#/pages/comparison/index?commdtyCode=" + commdtyCode);
                startActivity(comparisonIntent);
                break;
        }
    }

    /**
     * 跳转采购意向单
     */
    private void goToCreateWish(MethodCall call) {
        if (mProductBaseAndSaleInfoBean != null && !mProductBaseAndSaleInfoBean.isEmpty() && call != null) {
            Bundle bundle = new Bundle();
            String shopCode = (String) call.argument("shopCode");
            String cmmdtyCode = (String) call.argument("cmmdtyCode");
            String mainImageUrl = (String) call.argument("mainImageUrl");
            String selectAttr = (String) call.argument("selectAttr");
            String salesPrice = (String) call.argument("salesPrice");
            String salesStatus = (String) call.argument("salesStatus");
            String cmmdtyName = (String) call.argument("cmmdtyName");
            String submitReason = (String) call.argument("submitReason");

            bundle.putString("shopCode", shopCode);
            bundle.putString("cmmdtyCode", cmmdtyCode);
            bundle.putString("mainImageUrl", mainImageUrl);
            bundle.putString("selectAttr", selectAttr);
            bundle.putString("salesPrice", salesPrice);
            bundle.putString("salesStatus", salesStatus);
            bundle.putString("cmmdtyName", cmmdtyName);
            bundle.putString("submitReason", submitReason);
            ARouterUtils.navigation("/activity/createWishByProduct", bundle);
        } else {
            ToastUtils.show(getApplicationContext(), R.string.product_exception);
        }
    }

    /**
     * 跳转采购意向单
     */
    private void goToCreateWish() {
        // Builds the purchase-intention form from the current product and routes to
        // "/activity/createWishByProduct". It shows the product-exception toast when no product
        // data is loaded.
        if (mProductBaseAndSaleInfoBean != null && !mProductBaseAndSaleInfoBean.isEmpty()) {
            Bundle bundle = new Bundle();

            // A null or empty vendor code becomes an empty string in the bundle.
            bundle.putString("shopCode", TextUtils.isEmpty(mVendorCode) ? "" : mVendorCode);
            bundle.putString("cmmdtyCode", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getPartNumber());
            bundle.putString("cmmdtyName", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemName());
            List<String> imageUrlList = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList();
            // The first gallery image is used. Without one, an image URI is built from vendor code
            // and part number through ImageURIBuilder with size "160".
            if (imageUrlList != null && !imageUrlList.isEmpty()) {
                bundle.putString("mainImageUrl", imageUrlList.get(0));
            } else {
                bundle.putString("mainImageUrl", ImageURIBuilder.buildProductImgURITimeStamp(this, mVendorCode, mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getPartNumber(), 1, "160", null));
            }
            bundle.putString("selectAttr", TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getWishAttr()) ? "" : mProductBaseAndSaleInfoBean.getWishAttr());
            String salesPrice = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice();
            String salesStatus = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus();
            // The branch runs when the product is not on sale (status other than "1"), or when it
            // is on sale but has no usable price. No usable price means empty, "null", "0", "0.00"
            // or the localized no-price text. Example: status "1" with price "0.00" enters here,
            // and status "1" with price "99.00" goes to the else branch.
            if (!"1".equals(salesStatus) || TextUtils.isEmpty(salesPrice) || "null".equalsIgnoreCase(salesPrice) || "0".equals(salesPrice) || "0.00".equals(salesPrice) || getString(R.string.bottom_no_price).equals(salesPrice)) {

                CommonUtils.setComClick(getString(R.string.ssa_online_product_pageid), getString(R.string.ssa_online_product_modid), getString(R.string.ssa_product_wish_yixiang_eleid));
                // submitReason mapping: status "1" without a price gives "11", status "0" gives
                // "2", "2" gives "5", "3" gives "1", "4" gives "4", "5" gives "3", and anything
                // else gives "1". Because the outer test already holds, a status "1" reaching here
                // always takes the first branch.
                if ("1".equals(salesStatus) && (TextUtils.isEmpty(salesPrice) || "null".equalsIgnoreCase(salesPrice) || "0".equals(salesPrice) || "0.00".equals(salesPrice) || getString(R.string.bottom_no_price).equals(salesPrice))) {
                    // 询价提交type 11 无价格
                    bundle.putString("submitReason", "11");
                } else if ("0".equals(salesStatus)) {// 暂无库存
                    bundle.putString("submitReason", "2");
                } else if ("2".equals(salesStatus)) {// 暂未发布
                    bundle.putString("submitReason", "5");
                } else if ("3".equals(salesStatus)) {// 停售
                    bundle.putString("submitReason", "1");
                } else if ("4".equals(salesStatus)) {//独享不在采购池
                    bundle.putString("submitReason", "4");
                } else if ("5".equals(salesStatus)) {
                    bundle.putString("submitReason", "3");
                } else {
                    bundle.putString("submitReason", "1");
                }
            } else {
                // 询价提交type  6有价格
                bundle.putString("submitReason", "6");
                // Reason "6" is reached only for an on-sale product with a real price, and it
                // records a different click element than the branch above.
                CommonUtils.setComClick(getString(R.string.ssa_online_product_pageid), getString(R.string.ssa_online_product_modid), getString(R.string.ssa_product_wish_xunjia_eleid));
            }
            ARouterUtils.navigation("/activity/createWishByProduct", bundle);
        } else {
            ToastUtils.show(getApplicationContext(), R.string.product_exception);
        }
    }

    /**
     * Shows an alert whose cancel callback finishes this screen. It is used for a missing product
     * code, no network and Flutter's FATAL_ERROR.
     */
    public void loadProductFailure() {
        DialogManager.showAlertMessageDialog(FlutterProductDetailActivity.this, getString(R.string.product_exception)
                , 0, new DialogManager.DialogCancelListener() {
                    @Override
                    public void cancel() {
                        FlutterProductDetailActivity.this.finish();
                    }
                });
    }

    /**
     * 显示拨打客户经理电话dialog
     */
    public void showCallCustomerManageTelDialog() {
        if (isFromShare) {
            CommonUtils.setComClick("GgJg", "zmIs", "217001003");
        }
        StringBuilder builder = new StringBuilder();
        // Constants.MANAGE_TEL is used when set; otherwise a built-in number is used. The prompt
        // is the localized text, the number and a question mark.
        String manageTel = TextUtils.isEmpty(Constants.MANAGE_TEL) ? "4001-234-567" : Constants.MANAGE_TEL;
        builder.append(getString(R.string.home_dialog_call_promot))
                .append(manageTel).append("?");
        DialogManager.showYesOrNoDialog(this, builder.toString(), R.string.pub_cancel, R.string.home_dialog_call, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                // The "tel:" prefix makes the number a dial URI for DeviceUtil.
                DeviceUtil.actionDialPhone(FlutterProductDetailActivity.this, "tel:" + manageTel);
            }

            @Override
            public void selectNo() {
            }
        });
    }

    /**
     * 商品订阅
     */
    public void jumpToSubscribePage(boolean isSubscribe) {

        // Only false opens the subscribe screen, filled with name, part number, shop code, sales
        // and original price, sales status, favourite flag and the first image (or "").
        if (!isSubscribe) {
            if (mProductBaseAndSaleInfoBean != null && mProductBaseAndSaleInfoBean.isEmpty()) {
                return;
            }
            Intent intent = new Intent(FlutterProductDetailActivity.this, SubscribeActivity_New.class);
            intent.putExtra("productName", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemName());
            intent.putExtra("productCode", mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber());
            intent.putExtra("shopCode", mVendorCode);
            intent.putExtra("promotionPrice", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice());
            intent.putExtra("originalPrice", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getPrice());
            intent.putExtra("invStatus", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus());
            intent.putExtra("favorStatus", mProductBaseAndSaleInfoBean.isFavor());
            List<String> imageUrlList = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList();
            if (imageUrlList != null && !imageUrlList.isEmpty()) {
                intent.putExtra("MainUrl", imageUrlList.get(0));
            } else {
                intent.putExtra("MainUrl", "");
            }
            startActivity(intent);
        }
        // The dialog is dismissed whether or not the subscribe screen opened.
        if (mFlutterClusterGoodsDialog != null) {
            mFlutterClusterGoodsDialog.dialogDismiss();
        }
    }

    /**
     * 显示商品集群选择弹窗
     */
    private void showClusterDialog() {
        // Without loaded product data the dialog cannot be built, so the triggers do nothing until
        // SYNC_PRODUCT_INFO has arrived.
        if (mProductBaseAndSaleInfoBean == null || mProductBaseAndSaleInfoBean.isEmpty()) {
            return;
        }

        // Built once and then reused. mHandler and parseDataToBean update the existing instance,
        // and onNewIntent sets it to null so the next call rebuilds it for the new product.
        if (mFlutterClusterGoodsDialog == null) {
            mFlutterClusterGoodsDialog = new FlutterClusterGoodsDialog(this, mProductBaseAndSaleInfoBean, new FlutterClusterGoodsDialog.ClusterTabSelectListener() {

                @Override
                public void createWish() {
                    goToCreateWish();
                }

                @Override
                public void onTabSelected(String partNumber, String vendorCode) {
                    // Selecting the spec that is already current does nothing, which avoids a
                    // reload of the same product.
                    if (mPartNumber.equals(partNumber)) {
                        return;
                    }
                    // 切换规格产品数据埋点
                    try {
                        // Builds "characterId_valueId" tracking ids for the newly selected
                        // sub-product. Any exception here is reported and does not stop the reload
                        // below.
                        if (!mProductBaseAndSaleInfoBean.isEmpty() && mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getCharacterList() != null
                                && mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList() != null) {
                            String colorVersionId = "";
                            String versionVersionId = "";
                            String partNumbers = partNumber;
                            List<ProductSaleInfoBean.SubCodeListBean> subCodeList = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList();//子商品列表
                            for (int i = 0; i < subCodeList.size(); i++) {
                                //子商品编号
                                String partNum = subCodeList.get(i).getSubPartNumber();
                                // A sub-product matches when its code appears inside the selected
                                // part number, so a shorter sub code still matches a longer padded
                                // one. The first match ends the loop.
                                if (partNumbers.indexOf(partNum) > -1) {
                                    List<ProductSaleInfoBean.SubCodeListBean.SubCharacterListBean> subCharacterList = subCodeList.get(i).getSubCharacterList();
                                    //集群
                                    if (subCharacterList.size() == 1) {
                                        // One attribute: only the color id is set. Example:
                                        // character "c1" with value "v9" gives "c1_v9" and an
                                        // empty version id.
                                        colorVersionId = subCharacterList.get(0).getCharacterId() + "_" + subCharacterList.get(0).getCharacterValueId();
                                        versionVersionId = "";
                                    } else if (subCharacterList.size() == 2) {
                                        // Two attributes with a known color character id: the
                                        // entry whose character id equals colorId becomes the
                                        // color id, and the other becomes the version id.
                                        if (mProductBaseAndSaleInfoBean.getItemClusterInfo() != null && !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getItemClusterInfo().getColorId())) {
                                            for (int j = 0; j < subCharacterList.size(); j++) {
                                                if (mProductBaseAndSaleInfoBean.getItemClusterInfo().getColorId().equals(subCharacterList.get(j).getCharacterId())) {
                                                    colorVersionId = subCharacterList.get(j).getCharacterId() + "_" + subCharacterList.get(j).getCharacterValueId();
                                                } else {
                                                    versionVersionId = subCharacterList.get(j).getCharacterId() + "_" + subCharacterList.get(j).getCharacterValueId();
                                                }
                                            }
                                        } else {
                                            // Without a color id, position decides: the first
                                            // entry is treated as color and the second as version.
                                            for (int j = 0; j < subCharacterList.size(); j++) {
                                                if (j == 0) {
                                                    colorVersionId = subCharacterList.get(j).getCharacterId() + "_" + subCharacterList.get(j).getCharacterValueId();
                                                } else {
                                                    versionVersionId = subCharacterList.get(j).getCharacterId() + "_" + subCharacterList.get(j).getCharacterValueId();

                                                }

                                            }
                                        }
                                    }
                                    CommonUtils.setCharactorCustomEvent(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getGeneralCode(), partNumber, colorVersionId, versionVersionId);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.setExceptionData(e);
                    }

                    try {
                        showProgressDialog("", true);
                        // mPartNumber is updated before the request so that mHandler's later
                        // comparison and the dialog use the new code. Flutter receives
                        // {"partNumber": new code, "shopCode": mVendorCode}.
                        mPartNumber = partNumber;
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("partNumber", partNumber);
                        jsonObject.put("shopCode", mVendorCode);
                        mMethodChannel.invokeMethod(FlutterProductDetailActivity.this.RELOAD_PAGE, jsonObject.toString());
                        showProgressDialog("", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabAddToCart(String partNumber, String vendorCode) {
                    // Cart and buy actions hand the decision back to Flutter with the dialog's
                    // quantity and selected warranties.
                    FlutterProductDetailActivity.this.mMethodChannel.invokeMethod(FlutterProductDetailActivity.this.ADD_TO_SHOP_CART_N2F, getCartAndBuyInfo());
                }

                @Override
                public void onGoToBuy(String partNumber, String vendorCode) {
                    FlutterProductDetailActivity.this.mMethodChannel.invokeMethod(FlutterProductDetailActivity.this.BUY_RIGHT_NOW, getCartAndBuyInfo());
                }

                @Override
                public void onTabClosed(String partNumber) {

                }

                @Override
                public void goToSubscribe(String partNumber) {
                    FlutterProductDetailActivity.this.mMethodChannel.invokeMethod(FlutterProductDetailActivity.this.SUBSCRIBE_PRODUCT_TO_FLUTTER, partNumber);
                }

                @Override
                public void onWarrantyChanged() {//更新保障信息，改数量等
                }

                @Override
                public void onDialogDismiss() {
                    // Closing the dialog always syncs quantity and warranty choices back to
                    // Flutter, even when nothing changed.
                    FlutterProductDetailActivity.this.mMethodChannel.invokeMethod(FlutterProductDetailActivity.this.PURCHASE_INFO_CHANGED, getCartAndBuyInfo());
                }

                @Override
                public String updateClusterString() {
                    return null;
                }
            });
        }

        // The dialog is shown only if it is not already showing, the tap is not a fast repeat and
        // the screen is not finishing. The codes are set before showDialog so the refresh lists
        // the current product.
        if (mFlutterClusterGoodsDialog != null && !CommonUtils.isFastClick() && !mFlutterClusterGoodsDialog.isShowing()) {
            if (!isFinishing()) {
                mFlutterClusterGoodsDialog.setProductCode(mPartNumber);
                mFlutterClusterGoodsDialog.setVendorCode(mVendorCode);
                mFlutterClusterGoodsDialog.showDialog();
                mFlutterClusterGoodsDialog.refreshRecyclerView();
            }
        }
        // Runs even when showing was skipped, so an already open dialog still picks up the latest
        // arrival quantity and sales status.
        mFlutterClusterGoodsDialog.updateQtyText(arrivalQty, abcbankSwitch, mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus());
    }

    /**
     * 给flutter 的数据
     *
     * @return
     */
    public String getCartAndBuyInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!mProductBaseAndSaleInfoBean.isEmpty() && !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getQuantity())) {
                jsonObject.put("purchaseNum", mProductBaseAndSaleInfoBean.getQuantity());
            }

            JSONArray warrantyArray = getWarrantyArray();
            if (warrantyArray != null && warrantyArray.length() > 0) {
                jsonObject.put("warrantyList", warrantyArray);
            }
            return StringEscapeUtils.unescapeJava(jsonObject.toString());
        } catch (Exception e) {

            e.printStackTrace();

        }
        return "";
    }

    /**
     * 数据值转化成bean类
     *
     * @param arguments
     */
    private void parseDataToBean(MethodCall arguments) {
        if (arguments != null) {
            try {
                Map<String, Object> productBasicInfo = (Map<String, Object>) arguments.argument("productBasicInfo");
                Map<String, Object> productSaleInfo = (Map<String, Object>) arguments.argument(("productSaleInfo"));
                Map<String, Object> miniQuantity = (Map<String, Object>) arguments.argument(("miniQuantity"));
                Map<String, Object> purchaseAuthority = (Map<String, Object>) arguments.argument(("purchaseAuthority"));
                Map<String, Object> activityInfo = (Map<String, Object>) arguments.argument(("activityInfo"));
                // The Integer is unboxed into arrivalQty. A missing value throws here, before any
                // bean is merged.
                arrivalQty = (Integer) arguments.argument(("arrivalQty"));

                ProductBaseInfoBeanNew beanNew = GsonUtil.mapToBean(productBasicInfo, ProductBaseInfoBeanNew.class);
                ProductSaleInfoBean saleInfoBean = GsonUtil.mapToBean(productSaleInfo, ProductSaleInfoBean.class);
                PurchaseUserBean purchaseUserBean = GsonUtil.mapToBean(purchaseAuthority, PurchaseUserBean.class);
                ProductBigPolyBean bigPolyBean = GsonUtil.mapToBean(activityInfo, ProductBigPolyBean.class);

                if (beanNew != null) {
                    mProductBaseAndSaleInfoBean.setProductBaseInfoBeanNew(beanNew);
                }


                if (saleInfoBean != null) {
                    mProductBaseAndSaleInfoBean.setProductSaleInfoBean(saleInfoBean);
                }
                // Reads miniOrderQuantityResp and, when it reports success, takes minQuantity from
                // the first item (1 if the key is absent). It stores that as the common start
                // count and shows it in an existing dialog.
                if (miniQuantity != null) {
                    JSONObject jsonObject = new JSONObject(miniQuantity);
                    JSONObject quantityResp = jsonObject.optJSONObject("miniOrderQuantityResp");
                    if (quantityResp != null && quantityResp.optBoolean("success")) {
                        JSONArray items = quantityResp.optJSONArray("miniOrderQuantityRespItems");
                        if (items != null && items.length() > 0) {
                            JSONObject itemJson = (JSONObject) items.get(0);
                            int minQuantity = itemJson.optInt("minQuantity", 1);
                            mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setCommonStartCount(minQuantity);
                            if (mFlutterClusterGoodsDialog != null) {
                                mFlutterClusterGoodsDialog.updateStartAmountText(minQuantity);
                            }
                        }
                    }
                }
                if (mFlutterClusterGoodsDialog != null) {
                    mFlutterClusterGoodsDialog.updateQtyText(arrivalQty, abcbankSwitch, mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus());
                }
                // The purchase-authority result decides whether the user can buy.
                if (purchaseUserBean != null) {
                    mProductBaseAndSaleInfoBean.setCanPurchase(purchaseUserBean.isSuccess());
                }
                // The first activity's flags, dates and quantities are copied onto sales info. An
                // empty activity list clears activityDoing so a stale activity from the previous
                // product is not kept.
                if (bigPolyBean != null && !mProductBaseAndSaleInfoBean.isEmpty()) {
                    if (bigPolyBean.getActivityList() != null && bigPolyBean.getActivityList().size() > 0) {
                        ProductBigPolyBean.ActivityListBean activityListBean = bigPolyBean.getActivityList().get(0);
                        mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setActivityDoing(activityListBean.isIsActivityDoing());
                        mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setActivityId(activityListBean.getActivityId());
                        mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setGbBeginDate(activityListBean.getGbBeginDate());
                        mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setGbEndDate(activityListBean.getGbEndDate());
                        mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setAvailableQty(activityListBean.getAvailableQty());
                        mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setRemanentQty(activityListBean.getRemanentQty());
                        mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setStartCount(activityListBean.getStartCount());
                    } else {
                        mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setActivityDoing(false);
                    }
                }
                // The order matters. The price text is rewritten from the merged status,
                // dealProduct starts the attribute parse and the warranty list, and the scan
                // history gets the first image.
                updateProductPrice();
                dealProduct();
                addImgToBarSQL();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 根据条码扫描而进入商品详情页面，将商品的图片添加入数据库
     */
    public void addImgToBarSQL() {
        // Nothing is written unless product data is loaded, the page was opened from a barcode
        // scan and a first image exists.
        if (!mProductBaseAndSaleInfoBean.isEmpty()) {
            //to check that the current page is by scanning
            List<String> imgList = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList();
            String imgUrl = "";
            if (imgList != null && !imgList.isEmpty()) {
                imgUrl = imgList.get(0);
            }
            //add extra processes to those whose info comes from barcode scanning,Aims to show pic in MyScan page
            if (fromBarcode && !TextUtils.isEmpty(imgUrl)) {
                BarCodeScanDao barCodeScanDao = ZSGlobleData.getInstance().getDaoSession().getBarCodeScanDao();
                List<BarCodeScan> barCodeScanList = barCodeScanDao.loadAll();
                if (barCodeScanList != null && !barCodeScanList.isEmpty()) {
                    // The image goes onto the last row returned by loadAll, taken to be the scan
                    // that opened this page. An empty table is left untouched.
                    BarCodeScan barCodeScan = barCodeScanList.get(barCodeScanList.size() - 1);
                    barCodeScan.setImg(imgUrl);
                    barCodeScanDao.update(barCodeScan);
                }
            }
        }
    }

    /**
     * 选区改变
     */
    private void changeAddress() {
        // Opens the address picker as a dialog fragment with the town tab enabled and cookie
        // updating requested. Its choice reaches addListener, and Flutter is told later through
        // updateAddress.
        try {
            CommonUtils.setCustomEvent(FlutterProductDetailActivity.this, "206001005");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            AddressDialogFragment addressDialogFragment = new AddressDialogFragment();
            addressDialogFragment.setSelectAddressListener(addListener);
            Bundle bundle = new Bundle();
            bundle.putBoolean("showTownTab", true);
            bundle.putBoolean("needUpdateCookie", true);
            addressDialogFragment.setArguments(bundle);
            ft.add(addressDialogFragment, "tag");
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
            // the activity has saved its state.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }


    /**
     * Sends the load request for mPartNumber and mVendorCode. The payload also carries entry page,
     * space-joined location, customer number from the "user" preference and feature switches. A
     * JSONException is only printed, and Flutter receives nothing.
     */
    private void initContent() {
        JSONObject jsonObject = new JSONObject();
        try {
            boolean adbannerSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("recommendSwitch", true);
            boolean freightRuleSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("freightRuleSwitch", false);
            boolean factorySendSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitch", false);
            boolean factorySendSwitchV2 = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitchV2", false);
            boolean onlineOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("showYunxinKefu", false);
            jsonObject.put("partNumber", mPartNumber);
            jsonObject.put("shopCode", mVendorCode);
            jsonObject.put("fromPage", TextUtils.isEmpty(fromPage) ? "" : fromPage);
            jsonObject.put("location", getAddressInfo());
            jsonObject.put("custNo", ZSGlobleData.getInstance().mSharePref.getString("user", ""));
            jsonObject.put("isSwitchOpen", adbannerSwitch);
            jsonObject.put("freightRuleSwitch", freightRuleSwitch);
            jsonObject.put("factorySendSwitch", factorySendSwitch);
            // The V2 switch is sent as a string: "2" when on and "1" when off, unlike the boolean
            // switches around it.
            jsonObject.put("factorySendSwitchV2", factorySendSwitchV2 ? "2" : "1");
            jsonObject.put("isOnlineOpen", onlineOpen);// 云信客服开关
            jsonObject.put("abcbankSwitch", abcbankSwitch);
            // org.json's put removes the key when the value is null, so a missing twCode or sign
            // is simply absent from the payload.
            jsonObject.put("twCode", twCode);
            jsonObject.put("sign", sign);
            // Forwarded as a string preference, "0" when unset.
            jsonObject.put("showCycleAndSimilar", ZSGlobleData.getInstance().getmSharePref().getString("showCycleAndSimilar", "0"));
            mMethodChannel.invokeMethod(METHOD_INIT_CONTENT, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: province P, city C, district D and town T give "P C D T". Null static fields appear
     * as the text "null".
     */
    private String getAddressInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append(AddressManager.CURRENT_PROVINCE_NAME)
                .append(" ")
                .append(AddressManager.CURRENT_CITY_NAME)
                .append(" ")
                .append(AddressManager.CURRENT_DISTRICT_NAME)
                .append(" ")
                .append(AddressManager.CURRENT_TOWN_NAME);
        return builder.toString();
    }

    /**
     * 初始化数据
     *
     * @param data
     */
    private void getIntentData(Intent data) {
        // Any "clickNo" extra is recorded as an event before the product fields are read.
        String addEventId = data.getStringExtra("clickNo");
        if (!TextUtils.isEmpty(addEventId)) {
            CommonUtils.setCustomEvent(this, addEventId);
        }
        //flutter商品集群数据
        mPartNumber = data.getStringExtra("extra_product_code");
        fromPage = data.getStringExtra("extra_from_page");
        mVendorCode = data.getStringExtra("extra_shopcode");
        isFromHref = data.getBooleanExtra("extra_from_href", false);

        // An empty vendor code becomes a fixed ten-character default. A shorter one gets
        // ImageURIBuilder.resultCoverPartNumber(10 - length) prepended; a 7-character code gets
        // resultCoverPartNumber(3).
        if (TextUtils.isEmpty(mVendorCode)) {
            mVendorCode = "0000000000";
        } else if (mVendorCode.length() < 10) {
            mVendorCode = ImageURIBuilder.resultCoverPartNumber(10 - mVendorCode.length()) + mVendorCode;
        }

        // The page title is set before the padding below, so it shows the part number as it
        // arrived, not the padded 18-character form.
        if ("zsShare".equals(fromPage)) {
            isFromShare = true;
            setNewPageTitle(getString(R.string.ssa_pageid_345) + mPartNumber);
        } else if ("fromPCFourthPage".equals(fromPage)) {
            setNewPageTitle(getString(R.string.ssa_pageid_346) + mPartNumber);
        } else {
            setNewPageTitle(String.format(getString(R.string.ssa_pageid_347), mPartNumber, mVendorCode));
        }
        fromBarcode = data.getBooleanExtra("FromBarcode", false);

        // A part number shorter than 18 gets resultCoverPartNumber(18 - length) prepended; "12345"
        // gets resultCoverPartNumber(13). Empty codes are left empty so onNewIntent can reject
        // them.
        if (!TextUtils.isEmpty(mPartNumber) && mPartNumber.length() < 18) {
            mPartNumber = ImageURIBuilder.resultCoverPartNumber(18 - mPartNumber.length()) + mPartNumber;
        }

        //abcbank
        twCode = data.getStringExtra("extra_twcode");
        sign = data.getStringExtra("extra_sign");

    }

    /**
     * Opens the share screen from Flutter's arguments. The price label is shown only when the
     * vendor code is non-empty, does not start with "007" and the sales status is "1". Example:
     * vendor "0010000001" with status "0" hides the label.
     */
    private void jumpToWxSharePage(MethodCall call) {
        String productName = (String) call.argument("itemName");
        String productDesc = (String) call.argument("promotionDesc");
        String productCode = (String) call.argument("partNumber");
        String extra_shopcode = (String) call.argument("vendorCode");
        String promotionPrice = (String) call.argument("salesPrice");
        String MainUrl = (String) call.argument("firstImageUrl");
        String salesStatus = (String) call.argument("salesStatus");
        boolean PriceLabel = true;
        if (TextUtils.isEmpty(extra_shopcode) || extra_shopcode.startsWith("007") || !"1".equals(salesStatus)) {
            PriceLabel = false;
        }
        Intent productWxshareIntent;
        if (call != null) {
            productWxshareIntent = new Intent(FlutterProductDetailActivity.this, WXEntryActivity_New.class);
            productWxshareIntent.putExtra("shareType", 0);//产品分享
            productWxshareIntent.putExtra("productName", productName);//商品名
            productWxshareIntent.putExtra("extra_product_desc", productDesc);//商品描述
            productWxshareIntent.putExtra("extra_product_code", productCode);//商品编码
            productWxshareIntent.putExtra("extra_shopcode", extra_shopcode);//商家编码
            productWxshareIntent.putExtra("promotionPrice", promotionPrice);//商品价格
            productWxshareIntent.putExtra("PriceLabel", PriceLabel);//是否显示价格标签
            productWxshareIntent.putExtra("MainUrl", MainUrl);//商品主图
            startActivity(productWxshareIntent);
            // Overrides the transition so the share screen slides in from the bottom.
            overridePendingTransition(R.anim.zsapp_translate_bottom_in, R.anim.zsapp_translate_bottom_out);
        } else {
            ToastUtils.show(this, R.string.product_exception);
        }
    }

    /**
     * Registers this activity as handler on the named channel and records it as owner. It then
     * adds a cached-engine FlutterBoost fragment for route "productDetail". The channel must be
     * set up before the fragment loads so Flutter's PAGE_IS_READY is not missed.
     */
    private void initFlutterView() {
        flutterEngine = FlutterBoost.instance().getEngine();
        mMethodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), PRODUCT_DETAIL_METHOD_CHANNEL_STR);
        mMethodChannel.setMethodCallHandler(this);
        sChannelOwner = this;
        fragmentManager = getSupportFragmentManager();
        fragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(ZSFlutterMoreBusinessFragment.class)
                .url("productDetail")
                .build();
        // commitAllowingStateLoss keeps the add from throwing if state has already been saved.
        fragmentManager.beginTransaction().add(R.id.flutter_container, fragment).commitAllowingStateLoss();
    }


    /**
     * A back press after entering from a link goes to MainActivity instead. Every other key and
     * entry path uses the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //侧边栏跳转进入，回退按钮返回到首页
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromHref) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Chooses how attribute data is built. prdType "s" with sub codes uses CharacterRunnable, and
     * "g" with cluster characters uses ClusterRunnable; both run on the pool and report through
     * mHandler. Any other product gets an empty cluster info at once and no handler message.
     */
    public void dealProduct() {
        if ("s".equals(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType()) && mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList() != null) {
            // 单品 子商品
            ThreadPoolManager.getInstance().addExecuteTask(new CharacterRunnable(mHandler, mProductBaseAndSaleInfoBean));
        } else if ("g".equals(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType()) && mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterCharacterList() != null) {
            ThreadPoolManager.getInstance().addExecuteTask(new ClusterRunnable(mHandler, mProductBaseAndSaleInfoBean));
        } else {
            mProductBaseAndSaleInfoBean.setItemClusterInfo(new ProductItemClusterInfoBean());
        }
        // The warranty map is parsed only when its text form is non-empty. The parsed list becomes
        // what getWarrantyArray later reads.
        if (!mProductBaseAndSaleInfoBean.isEmpty() && mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyMap() != null
                && !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyMap().toString())) {
            setWarrantyBeanList(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyMap().toString());
        }

    }

    /**
     * Replaces the sales price with display text for non-sellable states and records an exception
     * entry. Status "2" gives has_no_product, "3" no_sale, "0" bottom_no_stock, "4" not-in-pool,
     * and anything else no-price. Status "1" keeps the real price only when isInPool is true;
     * otherwise it falls to the no-price branch.
     */
    public void updateProductPrice() {
        if (mProductBaseAndSaleInfoBean.isEmpty()) {
            String price = getString(R.string.category_result_no_price);
            mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
            ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                    SuningUrl.getInstance().getItemFourPageSale, "ptdetail-enter-20003",
                    mPartNumber, getString(R.string.price_exception));
            return;
        }
        ProductSaleInfoBean.SalesInfoBean salesInfo = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo();
        if (TextUtils.equals("2", salesInfo.getSalesStatus())) {//暂未发布
            String price = getString(R.string.has_no_product);
            mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
            ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                    SuningUrl.getInstance().getItemFourPageSale, "ptdetail-enter-20007",
                    mPartNumber, getString(R.string.bottom_no_published_2));
        } else if (TextUtils.equals("3", salesInfo.getSalesStatus())) {//停售
            String price = getString(R.string.no_sale);
            mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
            ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                    SuningUrl.getInstance().getItemFourPageSale, "ptdetail-enter-20001",
                    mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShortPartNumber(), getString(R.string.category_result_no_sale));
        } else if (TextUtils.equals("0", salesInfo.getSalesStatus())) {//无货
            String price = getString(R.string.bottom_no_stock);
            mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
            ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                    SuningUrl.getInstance().getItemFourPageSale, "ptdetail-enter-20006",
                    mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShortPartNumber(), getString(R.string.often_buy_update_number));
        } else if (TextUtils.equals("1", salesInfo.getSalesStatus()) && salesInfo.isInPool()) {//在售独享在采购池

        } else if (TextUtils.equals("4", salesInfo.getSalesStatus())) {
            String price = getString(R.string.uom_proruct_detail_not_in_pool);
            mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
            ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                    SuningUrl.getInstance().getItemFourPageSale, "ptdetail-enter-20002",
                    mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShortPartNumber(), getString(R.string.uom_proruct_detail_not_in_pool));
        } else {
            String price = getString(R.string.category_result_no_price);
            mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setSalesPrice(price);
            ExceptionUtils.setProductDetailExceptionData("productDetail", "productDetail",
                    SuningUrl.getInstance().getItemFourPageSale, "ptdetail-enter-20003",
                    mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShortPartNumber(), getString(R.string.price_exception));
        }
    }

    /**
     * Flattens the warranty JSON into a list where each non-empty group is headed by a title row.
     * The title takes typeName, goodsType and displayOrder from the group's first item. Example:
     * {"A":[a1,a2],"B":[]} gives [title A, a1, a2], and B is skipped. Any exception is only
     * printed, leaving the previous list.
     */
    private void setWarrantyBeanList(String warrotyMap) {
        try {
            JSONObject jsonObject = new JSONObject(warrotyMap);
            Iterator iterator = jsonObject.keys();
            if (iterator != null) {
                List<WarrantyAllBean> warrantyAllBeanList = new ArrayList<>();
                Gson warrantyGson = new Gson();
                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    JSONArray array = jsonObject.optJSONArray(key.toString());
                    if (array == null || array.length() == 0) {
                        continue;
                    }
                    WarrantyAllBean titleBean = new WarrantyAllBean();
                    titleBean.setTitle(true);
                    warrantyAllBeanList.add(titleBean);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject warrantyObj = array.optJSONObject(i);
                        WarrantyAllBean warrantyAllBeanTemp = warrantyGson.fromJson(warrantyObj.toString(), WarrantyAllBean.class);
                        if (i == 0) {
                            titleBean.setTypeName(warrantyAllBeanTemp.getTypeName());
                            titleBean.setGoodsType(warrantyAllBeanTemp.getGoodsType());
                            titleBean.setDisplayOrder(warrantyAllBeanTemp.getDisplayOrder());
                        }
                        warrantyAllBeanList.add(warrantyAllBeanTemp);
                    }
                }
                if (!warrantyAllBeanList.isEmpty()) {
                    // The list is ordered through WarrantyAllBean's own comparison. A product that
                    // is not isJsPro stores it with no preselection.
                    Collections.sort(warrantyAllBeanList);
                    //藏机汇商品，默认选择电脑整机标准保障保修年限2
                    if (!mProductBaseAndSaleInfoBean.isEmpty()) {
                        if (!mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().isIsJsPro() || warrantyAllBeanList.isEmpty()) {
                            mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setWarrantyBeanList(warrantyAllBeanList);
                            return;
                        }
                        // For isJsPro products, the first "EXW" entry of 2 years or 24 months
                        // (compared to the localized year and month strings) is preselected. If
                        // none matches, nothing is selected.
                        for (int i = 0; i < warrantyAllBeanList.size(); i++) {
                            if ("EXW".equalsIgnoreCase(warrantyAllBeanList.get(i).getGoodsType())) {
                                if (getString(R.string.year).equals(warrantyAllBeanList.get(i).getLimitUnit()) && "2".equals(warrantyAllBeanList.get(i).getTimeLimit())) {
                                    warrantyAllBeanList.get(i).setIsSelect(1);
                                    break;
                                } else if (getString(R.string.month).equals(warrantyAllBeanList.get(i).getLimitUnit()) && "24".equals(warrantyAllBeanList.get(i).getTimeLimit())) {
                                    warrantyAllBeanList.get(i).setIsSelect(1);
                                    break;
                                }
                            }
                        }
                        mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setWarrantyBeanList(warrantyAllBeanList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取商品的选中属性
     *
     * @return
     */
    public ProductBaseAndSaleInfoBean getProductSelectAttr(ProductBaseAndSaleInfoBean mProductBaseAndSaleInfoBean, String mPartNumber) {
        // The parameters shadow the fields of the same name; mHandler passes the fields in. A
        // missing cluster info clears both attribute texts, and other prdType values clear them
        // too.
        ProductBaseInfoBeanNew.PageInfoBean pageInfoBean = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo();
        List<ProductSaleInfoBean.CharacterListBean> characterList = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getCharacterList();
        if (mProductBaseAndSaleInfoBean.getItemClusterInfo() == null) {
            mProductBaseAndSaleInfoBean.setSelectProductAttr("");
            mProductBaseAndSaleInfoBean.setWishAttr("");
            return mProductBaseAndSaleInfoBean;
        }
        // "s" needs a sale character list before parsing, while "g" parses whenever it is the
        // prdType.
        if ("s".equals(pageInfoBean.getPrdType()) && characterList != null) {
            // 单品 子商品
            parseClusterData(mProductBaseAndSaleInfoBean, mPartNumber, "s");
        } else if ("g".equals(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType())) {
            parseClusterData(mProductBaseAndSaleInfoBean, mPartNumber, "g");
        } else {
            mProductBaseAndSaleInfoBean.setSelectProductAttr("");
            mProductBaseAndSaleInfoBean.setWishAttr("");
        }
        return mProductBaseAndSaleInfoBean;
    }

    /**
     * 给清单数据
     *
     * @param productBaseAndSaleInfoBean
     * @param mPartNumber
     * @param prdType
     */
    public ProductBaseAndSaleInfoBean parseClusterData(ProductBaseAndSaleInfoBean productBaseAndSaleInfoBean, String mPartNumber, String prdType) {
        // Works out which attribute values match the part number. It flags available and selected
        // values in both lists, builds the display text ("name:\t\tvalue\t") and the wish text
        // ("value | value"), and stores a part number to select. The lists inside the item cluster
        // info are mutated in place and also written back.
        StringBuilder selectProductAttr = new StringBuilder();
        StringBuilder wishAttr = new StringBuilder();
        final ProductItemClusterInfoBean productItemClusterInfoBean = productBaseAndSaleInfoBean.getItemClusterInfo();
        colorModelList = productItemClusterInfoBean.getColorList();
        versionModelList = productItemClusterInfoBean.getVersionList();
        clusterMap = productItemClusterInfoBean.getClusterPartMap();
        if (clusterMap != null) {
            clusterMap.toString();
        }
        String selectPartNum = "";
        if (clusterMap != null && !clusterMap.isEmpty()) {
            //商品对应的第一组种的ID，第二种的ID
            String selectId1 = null, selectId2 = null;
            if (versionModelList != null && colorModelList != null) {
                if ("s".equals(prdType)) {
                    for (int i = 0; i < productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().size(); i++) {
                        // Matching is by containment in mPartNumber and the loop does not stop, so
                        // when several codes match, the last one's values win.
                        if (mPartNumber.contains(productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().get(i).getSubPartNumber())) {
                            List<ProductSaleInfoBean.SubCodeListBean.SubCharacterListBean> list = productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().get(i).getSubCharacterList();
                            if (list == null || list.isEmpty()) {
                                continue;
                            }
                            for (int k = 0; k < list.size(); k++) {
                                if (clusterMap.containsKey(list.get(k).getCharacterValueId())) {
                                    selectId1 = list.get(k).getCharacterValueId();//给第一组中的值赋值
                                    //找到第二组中对应的值
                                    Map<String, String> secondMap = clusterMap.get(selectId1);
                                    // Finds the second-attribute key whose part number contains,
                                    // or is contained in, mPartNumber.
                                    for (Map.Entry<String, String> temp : secondMap.entrySet()) {
                                        if (temp.getValue().contains(mPartNumber) || mPartNumber.contains(temp.getValue())) {
                                            selectId2 = temp.getKey();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if ("g".equals(prdType)) {
                    for (int i = 0; i < productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterProductList().size(); i++) {
                        if (mPartNumber.contains(productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterProductList().get(i).getPartNumber())) {

                            List<ProductBaseInfoBeanNew.ClusterProductListBean.ClusterCharacterListBeanX> list = productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterProductList().get(i).getClusterCharacterList();
                            if (list == null || list.isEmpty()) {
                                continue;
                            }
                            for (int k = 0; k < list.size(); k++) {
                                if (clusterMap.containsKey(list.get(k).getCharacterValueId())) {
                                    selectId1 = list.get(k).getCharacterValueId();//给第一组中的值赋值
                                    //找到第二组中对应的值
                                    Map<String, String> secondMap = clusterMap.get(selectId1);
                                    for (Map.Entry<String, String> temp : secondMap.entrySet()) {
                                        if (temp.getValue().contains(mPartNumber) || mPartNumber.contains(temp.getValue())) {
                                            selectId2 = temp.getKey();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //解析版本颜色,确保匹配已选中
                for (int i = 0; i < colorModelList.size(); i++) {
                    // A first-attribute value is available only if clusterMap has a key for it,
                    // which holds only for values with at least one product. Every value is
                    // deselected first, then the one equal to selectId1 is selected.
                    if (clusterMap.containsKey(colorModelList.get(i).getCharacterValueId())) {
                        colorModelList.get(i).setHasProduct(true);
                    } else {
                        colorModelList.get(i).setHasProduct(false);
                    }
                    colorModelList.get(i).setSelect(false);
                    if (colorModelList.get(i).getCharacterValueId().equals(selectId1)) {
                        colorModelList.get(i).setSelect(true);
                        selectProductAttr.append(colorModelList.get(i).getCharacterName()).append(":").append("\t\t").append(colorModelList.get(i).getCharacterValueName()).append("\t");
                        wishAttr.append(colorModelList.get(i).getCharacterValueName()).append(" | ");
                    }
                }
                // Without a full pair, no version is available. For "s" the default becomes the
                // first sub-product with status "1", or the first sub-product when none is on
                // sale.
                if (TextUtils.isEmpty(selectId1) || TextUtils.isEmpty(selectId2)) {
                    for (int i = 0; i < versionModelList.size(); i++) {
                        versionModelList.get(i).setHasProduct(false);
                    }

                    if ("s".equals(prdType) && productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList() != null && !productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().isEmpty()) {

                        for (int a = 0; a < productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().size(); a++) {
                            if ("1".equals(productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().get(a).getSalesInfo().getSalesStatus())) {
                                selectPartNum = productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().get(a).getSalesInfo().getPartNumber();
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(selectPartNum)) {
                            selectPartNum = productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().get(0).getSalesInfo().getPartNumber();
                        }
                    }
                } else {
                    Map<String, String> selectVersionMap = clusterMap.get(selectId1);
                    for (int i = 0; i < versionModelList.size(); i++) {
                        if (selectVersionMap.containsKey(versionModelList.get(i).getCharacterValueId())) {
                            versionModelList.get(i).setHasProduct(true);
                        } else {
                            versionModelList.get(i).setHasProduct(false);
                        }
                        versionModelList.get(i).setSelect(false);
                        if (versionModelList.get(i).getCharacterValueId().equals(selectId2)) {
                            versionModelList.get(i).setSelect(true);

                            selectProductAttr.append(versionModelList.get(i).getCharacterName()).append(":").append("\t\t").append(versionModelList.get(i).getCharacterValueName()).append("\t");
                            wishAttr.append(versionModelList.get(i).getCharacterValueName());
                        }
                    }
                    // Example: clusterMap {c1:{v1:P1, v2:P2}}, selectId1 c1 and selectId2 v2 give
                    // P2, and only v1 and v2 are flagged available.
                    selectPartNum = clusterMap.get(selectId1).get(selectId2);
                }
            } else {
                selectPartNum = "";
            }
        } else {
            // With no cluster map, only one attribute list can be present. Every value is marked
            // available, and a value is selected when mPartNumber equals or contains its part
            // number.
            if ((colorModelList == null || colorModelList.isEmpty()) && versionModelList != null && !versionModelList.isEmpty()) {
                selectPartNum = "";

                for (int i = 0; versionModelList != null && i < versionModelList.size(); i++) {
                    //遍历确认好 干掉其他的选中，选择代传入的编码对应的分类
                    versionModelList.get(i).setHasProduct(true);

                    // 当extra_product 编码等于 某个 颜色 版本，则认为进入了版本中一个
                    if (mPartNumber.equals(versionModelList.get(i).getPartNumber()) || mPartNumber.indexOf(versionModelList.get(i).getPartNumber()) > -1) {
                        versionModelList.get(i).setSelect(true);

                        selectProductAttr.append(versionModelList.get(i).getCharacterName()).append(":").append("\t\t").append(versionModelList.get(i).getCharacterValueName()).append("\t");
                        wishAttr.append(versionModelList.get(i).getCharacterValueName());
                        selectPartNum = versionModelList.get(i).getPartNumber();
                    }
                }
            } else if ((versionModelList == null || versionModelList.isEmpty()) && colorModelList != null && !colorModelList.isEmpty()) {
                selectPartNum = "";

                for (int i = 0; colorModelList != null && i < colorModelList.size(); i++) {
                    //遍历确认好 干掉其他的选中，选择代传入的编码对应的分类
                    colorModelList.get(i).setHasProduct(true);

                    // 当extra_product 编码等于 某个 颜色 版本，则认为进入了版本中一个
                    if (mPartNumber.equals(colorModelList.get(i).getPartNumber()) || colorModelList.get(i).getPartNumber().contains(mPartNumber)) {
                        selectProductAttr.append(colorModelList.get(i).getCharacterName()).append(":").append("\t\t").append(colorModelList.get(i).getCharacterValueName()).append("\t");
                        wishAttr.append(colorModelList.get(i).getCharacterValueName());
                        colorModelList.get(i).setSelect(true);
                        selectPartNum = colorModelList.get(i).getPartNumber();
                    }
                }
            } else {
                selectPartNum = "";
            }

            // For "s" with nothing matched, the first on-sale sub-product is chosen, and otherwise
            // the first sub code. mHandler then reloads that code for itemType 20.
            if ("s".equals(prdType) && TextUtils.isEmpty(selectPartNum) && productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList() != null && !productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().isEmpty()) {
                //单品 某个编码无货，默认给个子商品编码
                for (int a = 0; a < productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().size(); a++) {
                    if ("1".equals(productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().get(a).getSalesInfo().getSalesStatus())) {
                        selectPartNum = productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().get(a).getSalesInfo().getPartNumber();
                        break;
                    }
                }

                if (TextUtils.isEmpty(selectPartNum)) {
                    selectPartNum = productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList().get(0).getSubPartNumber();
                }
            }
        }

        // Writing the lists and selection back is what makes mHandler's itemType 20 check and the
        // dialog see the new state.
        productItemClusterInfoBean.setColorList(colorModelList);
        productItemClusterInfoBean.setVersionList(versionModelList);
        productBaseAndSaleInfoBean.setSelectProductAttr(selectProductAttr.toString());
        productBaseAndSaleInfoBean.setWishAttr(wishAttr.toString());
        productBaseAndSaleInfoBean.setItemClusterInfo(productItemClusterInfoBean);
        productBaseAndSaleInfoBean.setSelectPartNumber(selectPartNum);
        return productBaseAndSaleInfoBean;
    }

    /**
     * 获取flutter保修数据
     */
    private JSONArray getWarrantyArray() {
        // Only rows that are not titles and have isSelect 1 are sent. Example: [title,
        // a1(selected), a2] gives one object for a1. An empty or missing list returns null, and
        // getCartAndBuyInfo then omits warrantyList.
        if (!mProductBaseAndSaleInfoBean.isEmpty() && mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList() != null && !mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject;
            for (int i = 0; i < mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().size(); i++) {
                if (!mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).isTitle() && mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getIsSelect() == 1) {
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("goodsSupplyCode", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getGoodsSupplyCode());
                        jsonObject.put("goodsCode", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getGoodsCode());
                        jsonObject.put("warrantyPrice", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getWarrantyPrice());
                        jsonObject.put("goodsType", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getGoodsType());
                        jsonObject.put("typeName", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getTypeName());
                        jsonObject.put("totalRepair", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getTotalRepair());
                        jsonObject.put("repairUnit", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getRepairUnit());
                        jsonObject.put("timeLimit", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getTimeLimit());
                        jsonObject.put("limitUnit", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getLimitUnit());
                        jsonObject.put("saleType", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getSaleType());
                        jsonObject.put("displayOrder", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getDisplayOrder());
                        jsonObject.put("sellPoint", mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getSellPoint());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        CommonUtils.setExceptionData(e);
                        // A single bad row drops the whole array rather than sending a partial
                        // list.
                        return null;
                    }
                }
            }
            return jsonArray;
        }
        return null;
    }

    /**
     * Builds attribute lists for prdType "g" from the page info's cluster characters and cluster
     * product list. It runs on the thread pool and writes the result straight into the shared bean
     * before notifying mHandler.
     */
    class ClusterRunnable implements Runnable {
        private Handler handler;
        private ProductBaseAndSaleInfoBean productBaseInfoBean;

        public ClusterRunnable(Handler handler, ProductBaseAndSaleInfoBean productBaseInfoBean) {
            this.handler = handler;
            this.productBaseInfoBean = productBaseInfoBean;
        }

        @Override
        public void run() {
            ProductItemClusterInfoBean info = new ProductItemClusterInfoBean();

            try {
                List<ProductBaseInfoBeanNew.ClusterCharacterListBean> list = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterCharacterList();//集团属性列表
                Map<String, Map<String, String>> colorMap;
                // With one attribute there is no second level, so no part map is built and
                // parseClusterData takes its single-list path.
                if (list.size() == 1) {
                    colorMap = null;
                } else {
                    colorMap = new HashMap<>();
                }
                for (int i = 0; i < list.size(); i++) {
                    List<ProductBaseInfoBeanNew.ClusterCharacterListBean.CharacterValueListBean> characterList = list.get(i).getCharacterValueList();
                    List<ClusterVersionItemBean> tempList = new ArrayList<>();
                    // The first attribute fills the color list and the rest fill the version list.
                    // Each value gets the part number of the first product that carries it.
                    if (i == 0) {
                        info.setColorName(list.get(i).getCharacterName());
                        for (int j = 0; j < characterList.size(); j++) {
                            ClusterVersionItemBean item = new ClusterVersionItemBean();
                            item.setCharacterValueId(characterList.get(j).getCharacterValueId());
                            item.setCharacterValueName(characterList.get(j).getCharacterValueName());
                            item.setCharacterName(list.get(i).getCharacterName());
                            item.setCharacterImgUrl(characterList.get(j).getImageUrl());
                            item.setPartNumber(getClusterSubPartNum(characterList.get(j).getCharacterValueId()));
                            tempList.add(item);
                            if (colorMap != null) {
                                colorMap.put(characterList.get(j).getCharacterValueId(), null);
                            }
                        }
                        info.setColorList(tempList);
                    } else {
                        info.setVersionName(list.get(i).getCharacterName());
                        for (int j = 0; j < characterList.size(); j++) {
                            ClusterVersionItemBean item = new ClusterVersionItemBean();
                            item.setCharacterValueId(characterList.get(j).getCharacterValueId());
                            item.setCharacterValueName(characterList.get(j).getCharacterValueName());
                            item.setCharacterName(list.get(i).getCharacterName());
                            item.setCharacterImgUrl(characterList.get(j).getImageUrl());
                            item.setPartNumber(getClusterSubPartNum(characterList.get(j).getCharacterValueId()));
                            tempList.add(item);
                        }
                        info.setVersionList(tempList);
                    }
                }
                // Example: products P1{c1,v1}, P2{c1,v2} and P3{c2,v1} give c1 → {v1:P1, v2:P2}
                // and c2 → {v1:P3}. Only first-attribute ids are keys, because only they were
                // seeded above.
                if (colorMap != null) {
                    List<ProductBaseInfoBeanNew.ClusterProductListBean> productList = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterProductList();//集团商品列表
                    for (int i = 0; i < productList.size(); i++) {
                        List<ProductBaseInfoBeanNew.ClusterProductListBean.ClusterCharacterListBeanX> characterList = productList.get(i).getClusterCharacterList();
                        for (int j = 0; j < characterList.size(); j++) {
                            if (colorMap.containsKey(characterList.get(j).getCharacterValueId())) {
                                Map<String, String> versionMap;
                                if (colorMap.get(characterList.get(j).getCharacterValueId()) != null) {
                                    versionMap = colorMap.get(characterList.get(j).getCharacterValueId());
                                } else {
                                    versionMap = new HashMap<>();
                                }
                                // Every other value of the same product is mapped to that product.
                                // With exactly two attributes, that is the second-attribute value.
                                for (int k = 0; k < characterList.size(); k++) {
                                    if (j != k) {
                                        versionMap.put(characterList.get(k).getCharacterValueId(), productList.get(i).getPartNumber());
                                    }
                                }
                                colorMap.put(characterList.get(j).getCharacterValueId(), versionMap);
                            }
                        }

                    }
                    //colorMap 会存在空值，有无库存的情况，所以干掉一些没用的情况
                    Iterator<String> iterator = colorMap.keySet().iterator();
                    List<String> removeList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String temp = iterator.next();
                        if (colorMap.get(temp) == null || colorMap.get(temp).isEmpty()) {
                            removeList.add(temp);
                        }
                    }
                    if (!removeList.isEmpty()) {
                        for (int j = 0; j < removeList.size(); j++) {
                            colorMap.remove(removeList.get(j));
                        }
                    }
                    info.setClusterPartMap(colorMap);
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
            // Set even after an exception, so a partly filled info still reaches mHandler and the
            // spinner is closed.
            productBaseInfoBean.setItemClusterInfo(info);
            handler.sendEmptyMessage(ZsHandleMessage.PARCHASE_CHAR_SUCCESS);
        }

        /**
         * Returns the part number of the first cluster product having this value id, or "" when
         * none has it.
         */
        private String getClusterSubPartNum(String characterValueId) {
            List<ProductBaseInfoBeanNew.ClusterProductListBean> productList = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterProductList();//集团商品列表
            for (int i = 0; i < productList.size(); i++) {
                List<ProductBaseInfoBeanNew.ClusterProductListBean.ClusterCharacterListBeanX> characterList = productList.get(i).getClusterCharacterList();
                for (int j = 0; j < characterList.size(); j++) {
                    if (characterValueId.equals(characterList.get(j).getCharacterValueId())) {
                        return productList.get(i).getPartNumber();
                    }
                }
            }
            return "";
        }
    }

    /**
     * Builds attribute lists for prdType "s" from the sale info's character list and sub codes.
     * Unlike ClusterRunnable, it records colorId and versionId and uses display names.
     */
    class CharacterRunnable implements Runnable {
        private Handler handler;
        private ProductBaseAndSaleInfoBean productBaseInfoBean;

        public CharacterRunnable(Handler handler, ProductBaseAndSaleInfoBean productBaseInfoBean) {
            this.handler = handler;
            this.productBaseInfoBean = productBaseInfoBean;
        }

        @Override
        public void run() {
            ProductItemClusterInfoBean info = new ProductItemClusterInfoBean();
            try {
                // These early returns sit inside the try and skip the lines after the catch.
                // Without product data or attributes, no cluster info is set and mHandler gets no
                // message.
                if (productBaseInfoBean == null || productBaseInfoBean.isEmpty()) {
                    return;
                }
                List<ProductSaleInfoBean.CharacterListBean> list = productBaseInfoBean.getProductSaleInfoBean().getCharacterList();//商品属性列表
                List<ProductSaleInfoBean.SubCodeListBean> subList = productBaseInfoBean.getProductSaleInfoBean().getSubCodeList();//子商品列表
                if (list == null || subList == null || list.isEmpty() || subList.isEmpty()) {
                    return;
                }
                Map<String, Map<String, String>> colorMap;
                if (list.size() == 1) {
                    colorMap = null;
                } else {
                    colorMap = new HashMap<>();
                }
                for (int i = 0; i < list.size(); i++) {
                    List<ProductSaleInfoBean.CharacterListBean.CharacterValueListBean> characterList = list.get(i).getCharacterValueList();
                    List<ClusterVersionItemBean> tempList = new ArrayList<>();
                    if (i == 0) {
                        info.setColorId(list.get(i).getCharacterId());
                        info.setColorName(list.get(i).getCharacterDisplayName());
                        for (int j = 0; j < characterList.size(); j++) {
                            ClusterVersionItemBean item = new ClusterVersionItemBean();
                            item.setCharacterValueId(characterList.get(j).getCharacterValueId());
                            item.setCharacterName(list.get(i).getCharacterDisplayName());
                            item.setCharacterValueName(characterList.get(j).getCharacterValueDisplayName());
                            item.setCharacterImgUrl(characterList.get(j).getCharacterImgUrl());
                            item.setPartNumber(getSubPartNum(list.get(i).getCharacterId(), characterList.get(j).getCharacterValueId()));
                            tempList.add(item);
                            if (colorMap != null) {
                                colorMap.put(characterList.get(j).getCharacterValueId(), null);
                            }
                        }
                        info.setColorList(tempList);
                    } else {
                        info.setVersionId(list.get(i).getCharacterId());
                        info.setVersionName(list.get(i).getCharacterDisplayName());
                        for (int j = 0; j < characterList.size(); j++) {//所有版本数据
                            ClusterVersionItemBean item = new ClusterVersionItemBean();
                            item.setCharacterValueId(characterList.get(j).getCharacterValueId());
                            item.setCharacterName(list.get(i).getCharacterDisplayName());
                            item.setCharacterValueName(characterList.get(j).getCharacterValueDisplayName());
                            item.setCharacterImgUrl(characterList.get(j).getCharacterImgUrl());
                            item.setPartNumber(getSubPartNum(list.get(i).getCharacterId(), characterList.get(j).getCharacterValueId()));
                            tempList.add(item);
                        }
                        info.setVersionList(tempList);
                    }
                }
                // The part map is built as in ClusterRunnable, but keyed from sub codes and their
                // sub characters and valued with sub part numbers.
                if (colorMap != null) {
                    for (int i = 0; i < subList.size(); i++) {
                        List<ProductSaleInfoBean.SubCodeListBean.SubCharacterListBean> characterList = subList.get(i).getSubCharacterList();
                        for (int j = 0; j < characterList.size(); j++) {
                            if (colorMap.containsKey(characterList.get(j).getCharacterValueId())) {
                                Map<String, String> versionMap;
                                if (colorMap.get(characterList.get(j).getCharacterValueId()) != null) {
                                    versionMap = colorMap.get(characterList.get(j).getCharacterValueId());
                                } else {
                                    versionMap = new HashMap<>();
                                }
                                for (int k = 0; k < characterList.size(); k++) {
                                    if (j != k) {
                                        versionMap.put(characterList.get(k).getCharacterValueId(), subList.get(i).getSubPartNumber());
                                    }
                                }
                                colorMap.put(characterList.get(j).getCharacterValueId(), versionMap);
                            }
                        }

                    }
                    //colorMap 会存在空值，有无库存的情况，所以干掉一些没用的情况
                    Iterator<String> iterator = colorMap.keySet().iterator();
                    List<String> removeList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String temp = iterator.next();
                        if (colorMap.get(temp) == null || colorMap.get(temp).isEmpty()) {
                            removeList.add(temp);
                        }
                    }
                    if (!removeList.isEmpty()) {
                        for (int i = 0; i < removeList.size(); i++) {
                            colorMap.remove(removeList.get(i));
                        }
                    }
                    info.setClusterPartMap(colorMap);
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
            // As in ClusterRunnable, the info is published and mHandler notified even when parsing
            // threw partway.
            productBaseInfoBean.setItemClusterInfo(info);
            handler.sendEmptyMessage(ZsHandleMessage.PARCHASE_CHAR_SUCCESS);
        }

        /**
         * 求子商品编码
         *
         * @return
         */
        private String getSubPartNum(String characterId, String characterValueId) {
            // Matches on both character id and value id. Two attributes sharing a value id
            // therefore resolve to different sub-products, where ClusterRunnable's lookup would
            // not. Returns "" when nothing matches.
            List<ProductSaleInfoBean.SubCodeListBean> subList = productBaseInfoBean.getProductSaleInfoBean().getSubCodeList();//子商品列表
            for (int i = 0; i < subList.size(); i++) {
                List<ProductSaleInfoBean.SubCodeListBean.SubCharacterListBean> characterList = subList.get(i).getSubCharacterList();
                for (int j = 0; j < characterList.size(); j++) {
                    if (characterId.equals(characterList.get(j).getCharacterId()) && characterValueId.equals(characterList.get(j).getCharacterValueId())) {
                        return subList.get(i).getSubPartNumber();
                    }
                }
            }
            return "";
        }
    }

    /**
     * EventBus delivers this on the main thread. The last picked address is pushed to Flutter as
     * the tab-joined string, and nothing is sent before an address has been picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddress(UpdateCookie updateCookie) {
        if (mMethodChannel != null && !TextUtils.isEmpty(updateAddressStr)) {
            mMethodChannel.invokeMethod(UPDATE_ADDRESS, updateAddressStr);
        }
    }

}
