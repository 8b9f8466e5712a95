/*
 * Presenter for a product detail page that sits between an IProductView_New view and a
 * ProductModelImpl_New model. Query methods build parameter maps and hand them to the model, and
 * the model reports back by posting messages to mHandler, whose callback updates the shared
 * ProductBaseAndSaleInfoBean and drives the view. Loading runs in stages: the base-info reply
 * triggers the sale-info and purchase-permission queries, and requestOverNew renders the page only
 * after both have answered. It then starts CharacterRunnable or ClusterRunnable on a thread pool
 * to build variant data, which returns through the same handler. Cart and buy-now actions read
 * quantity, selected warranties and the running campaign from the shared bean, and stock-related
 * failure replies clamp the chosen quantity to what the server reports.
 */
package com.mivaro.proprietary.ui.fourpager.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valvavex.net.cn.utils.upload.ThreadPoolManager;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;
import com.mivaro.proprietary.common.model.favor.FavorBean;
import com.mivaro.proprietary.common.model.favor.FavorInfoBean;
import com.mivaro.proprietary.common.model.product.ClusterVersionItemBean;
import com.mivaro.proprietary.common.model.product.DetailAndProDto;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBeanNew;
import com.mivaro.proprietary.common.model.product.ProductItemClusterInfoBean;
import com.mivaro.proprietary.common.model.product.ProductSaleInfoBean;
import com.mivaro.proprietary.common.model.product.PublishReturnBean;
import com.mivaro.proprietary.common.utils.CloudTimeUtil;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.fourpager.ProductDetailActivity_New;
import com.mivaro.proprietary.ui.fourpager.model.IProductModel_New;
import com.mivaro.proprietary.ui.fourpager.model.ProductModelImpl_New;
import com.mivaro.proprietary.ui.fourpager.view.IProductView_New;
import com.mivaro.proprietary.ui.order.SubmitOrderActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础商品数据presenter
 */

public class ProductPresenterImpl_New implements IProductPresenter_New {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class; when it supplies an
     * implementation for a guarded method, that method returns the supplied result instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request parameter keys for the cart requests; goToBuyProduct writes the same keys as string
     * literals, so renaming a key here does not change those requests.
     */
    private final String PARTNUMBER = "partnumber";
    private final String QUANTITY = "quantity";
    private final String SUPPLIERCODE = "supplierCode";
    private final String ADDCART = "addcart";
    private final String SLAVARY = "slaveListJson";
    private final String PRODUCT_CODE = "productCode";
    private final String SHOP_CODE = "shopCode";

    /**
     * Single aggregate of everything loaded for the page: base info, sale info, purchase flag,
     * chosen quantity, warranty list and variant data. It is created empty in the constructor,
     * filled by handler callbacks, read by the cart, buy and failure paths, and can be replaced
     * through setProductBaseInfoBean.
     */
    private ProductBaseAndSaleInfoBean productBaseAndSaleInfoBean;
    private IProductView_New mProductView;
    /**
     * Timing helper: a module is started before each main request and ended when the page renders
     * or loading fails, and its module id is passed along to the model calls.
     */
    private CloudTimeUtil cloudTimeUtil;
    private IProductModel_New iProductModel;
    private Context mContext;
    /**
     * Current product and vendor codes, seeded from the view and overwritten by updateProductCode,
     * setProductCode and queryProductBaseInfoNew; they are read when building requests, image URLs
     * and the order-screen extras.
     */
    private String mPartNumber;
    private String mVendorCode;
    private String mPageFrom;
    /**
     * Only stored and returned through setAddressChanged and getAddressHasChanged; nothing in this
     * class branches on it.
     */
    boolean isAddressChaned;
    /**
     * Set when the purchase-permission and sale-info replies arrive; requestOverNew continues only
     * when both are true and then resets both, so the next load starts again from false.
     */
    private boolean isFinishPurchaseRequest;//标识购买权限请求
    private boolean isFinishSaleRequest;//标识销售规则请求
    /**
     * Last mini-cart total received from the server, kept as text.
     */
    String totalQuantity;
    /**
     * Quantity last passed to the variant add-to-cart or buy-now overloads; the failure handlers
     * use it as the wanted amount when it is all digits, and as 1 otherwise.
     */
    private String inputQuantity;
    /**
     * When set, cart and buy actions record a click event, and the order screen receives this flag
     * as an extra.
     */
    private boolean fromShare;
    /**
     * Copied from the base info while the warranty list is built; when true, a two-year EXW
     * warranty item is preselected.
     */
    private boolean isJsPro;

    /**
     * Instance field initializers run before this body, so mHandler already exists when it is
     * passed to ProductModelImpl_New here. The view must already be able to return its context,
     * part number and vendor code.
     */
    public ProductPresenterImpl_New(IProductView_New iProductView) {
        this.mProductView = iProductView;
        this.mContext = mProductView.getMyContext();
        this.iProductModel = new ProductModelImpl_New(mContext, mHandler);
        mPartNumber = mProductView.getPartNumber();
        mVendorCode = mProductView.getVendorCode();
        cloudTimeUtil = new CloudTimeUtil();
        productBaseAndSaleInfoBean = new ProductBaseAndSaleInfoBean();
    }

    @Override
    public void queryProductBaseInfo(String goodsCode, String vendorCode) {
        if (PatchProxy.proxy(new Object[]{goodsCode, vendorCode}, this, changeQuickRedirect, false, 7507, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts the older base-info request, then shows the cart count cached in shared
        // preferences (0 if never stored) without waiting for any server reply.
        queryGoodBaseInfoFromNet(goodsCode, vendorCode);
        int cartNum = ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0);
        mProductView.showCartNum(String.valueOf(cartNum), false);
    }

    @Override
    public void queryMiniCartNum() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The model receives only a callback name; the reply comes back as
        // GET_PRODUCT_CART_NUM_SUCCESS or GET_PRODUCT_CART_NUM_FAILURE on mHandler.
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put("callback", "getMiniCart");
        iProductModel.queryMiniCartNumFromNet(paramMap);
    }

    @Override
    public void queryGoodBaseInfoFromNet(String goodsCode, String vendorCode) {
        if (PatchProxy.proxy(new Object[]{goodsCode, vendorCode}, this, changeQuickRedirect, false, 7512, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put("callback", "getBasicInfo");
        String productUrlPrefix = SuningUrl.getInstance().mProductDetailUrlPrefix;
        // moduleStart and cloudHttpStart must run before the request so that getModuleId returns
        // the id of this load; the handler ends the module when the page renders or fails.
        cloudTimeUtil.moduleStart(mContext.getString(R.string.module_product_detail),
                SuningUrl.getInstance().mProductPicDetailUrl);
        cloudTimeUtil.cloudHttpStart();
        // The URL is prefix + vendorCode + "/" + goodsCode + ".do", so vendor V1 and goods G1 give
        // prefix + "V1/G1.do". Unlike queryProductBaseInfoNew, no slash is inserted after the
        // prefix.
        iProductModel.queryGoodBaseInfoFromNet(paramMap, productUrlPrefix + vendorCode + "/" + goodsCode + ".do", cloudTimeUtil.getModuleId());
    }

    @Override
    public void queryPurchasePower() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7513, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, String> paramAuthor = new HashMap();
        paramAuthor.put("callback", "getUserAuthor");
        // Reuses the module id of the current load. The reply arrives as
        // QUERY_PURCHASE_POWER_SUCCESS or QUERY_PURCHASE_POWER_FAILURE, and the handler counts
        // either one as this stage being finished.
        iProductModel.queryPurchasePowerFromNet(paramAuthor, cloudTimeUtil.getModuleId());
    }

    @Override
    public void queryZsPrice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String priceUrl = SuningUrl.getInstance().mQueryPriceUrl;
        // The price URL is priceUrl + mPartNumber + ".do"; the vendor goes as a parameter rather
        // than in the path. The timing module is restarted as in the base-info queries.
        String param = mPartNumber;
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put("callback", "getPrice");
        paramMap.put("vendorCode", mVendorCode);
        cloudTimeUtil.moduleStart(mContext.getString(R.string.module_product_detail),
                SuningUrl.getInstance().mProductPicDetailUrl);
        cloudTimeUtil.cloudHttpStart();
        iProductModel.queryZsPriceFromNet(paramMap, priceUrl + param + ".do", cloudTimeUtil.getModuleId());
    }

    @Override
    public void addProductToCart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Click events for visits from a shared feed; add-to-cart records one code and buy-now
        // another.
        if (fromShare) {//信息流，加入购物车/立即购买埋点
            CommonUtils.setComClick("GgJg", "zmIs", "217001001");
        }
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put(PARTNUMBER, mPartNumber);
        // The quantity comes from the bean, falling back to "1" when the bean's quantity is empty
        // or there is no bean.
        if (productBaseAndSaleInfoBean != null) {
            if (!TextUtils.isEmpty(productBaseAndSaleInfoBean.getQuantity())) {
                paramMap.put(QUANTITY, productBaseAndSaleInfoBean.getQuantity());
            } else {
                paramMap.put(QUANTITY, "1");
            }
            // Selected warranties are sent as a JSON array only when at least one is selected;
            // getWarrantyArray gives null or an empty array otherwise, and both cases skip the
            // parameter.
            JSONArray jsonArray = getWarrantyArray();
            if (null != jsonArray && jsonArray.length() > 0) {
                paramMap.put(SLAVARY, jsonArray.toString());
            }
            // When a campaign is running, its id and the doing flag travel with the request;
            // queryBigPolyInfo clears the doing flag when the activity id is empty or "null".
            if (productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isActivityDoing()) {
                paramMap.put("icpsActivityId", productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId());
                paramMap.put("icpsActivityDoingFlag", "1");
            }
        } else {
            paramMap.put(QUANTITY, "1");
        }
        paramMap.put(SUPPLIERCODE, mVendorCode);
        paramMap.put("callback", ADDCART);
        // cmmdtyFlag is read from the base info's item info; the variant overload below does not
        // send it.
        paramMap.put("cmmdtyFlag", productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getCmmdtyFlag());//购买限制标记
        // The result arrives as ADD_SHOP_CART_SUCCESS or ADD_SHOP_CART_FAILURE on mHandler.
        iProductModel.addProductToCartFromNet(paramMap);
    }

    /**
     * Same request as addProductToCart but for the given variant part number. The quantity
     * argument is only saved to inputQuantity for the failure handler, while the quantity actually
     * sent still comes from the bean.
     */
    @Override
    public void addProductToCartByCluster(String partNumber, String quantity) {
        if (PatchProxy.proxy(new Object[]{partNumber, quantity}, this, changeQuickRedirect, false, 7516, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fromShare) {//信息流，加入购物车/立即购买埋点
            CommonUtils.setComClick("GgJg", "zmIs", "217001001");
        }
        inputQuantity = quantity;
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put(PARTNUMBER, partNumber);
        if (productBaseAndSaleInfoBean != null) {
            if (!TextUtils.isEmpty(productBaseAndSaleInfoBean.getQuantity())) {
                paramMap.put(QUANTITY, productBaseAndSaleInfoBean.getQuantity());
            } else {
                paramMap.put(QUANTITY, "1");
            }
            JSONArray jsonArray = getWarrantyArray();
            if (null != jsonArray && jsonArray.length() > 0) {
                paramMap.put(SLAVARY, jsonArray.toString());
            }
            if (productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isActivityDoing()) {
                paramMap.put("icpsActivityId", productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId());
                paramMap.put("icpsActivityDoingFlag", "1");
            }
        } else {
            paramMap.put(QUANTITY, "1");
        }
        paramMap.put(SUPPLIERCODE, mVendorCode);
        paramMap.put("callback", ADDCART);
        iProductModel.addProductToCartFromNet(paramMap);
    }

    /**
     * Builds the same parameters as the cart add, including the addcart callback, but sends them
     * through goToBuyProductFromNet. The reply is GO_TO_BUY_SUCCESS, which opens order submission,
     * or GO_TO_BUY_FAILURE.
     */
    @Override
    public void goToBuyProduct() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (fromShare) {//信息流，加入购物车/立即购买埋点
            CommonUtils.setComClick("GgJg", "zmIs", "217001002");
        }
        String partnumber = mPartNumber;
        String supplierCode = mVendorCode;
        String quantity = "1";
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put("partnumber", partnumber);
        if (productBaseAndSaleInfoBean != null) {
            if (!TextUtils.isEmpty(productBaseAndSaleInfoBean.getQuantity())) {
                quantity = productBaseAndSaleInfoBean.getQuantity();
            }
            paramMap.put("quantity", quantity);
            JSONArray jsonArray = getWarrantyArray();
            if (null != jsonArray && jsonArray.length() > 0) {
                paramMap.put("slaveListJson", jsonArray.toString());
            }
            if (productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isActivityDoing()) {
                paramMap.put("icpsActivityId", productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId());
                paramMap.put("icpsActivityDoingFlag", "1");
            }
        } else {
            paramMap.put("quantity", quantity);
        }
        paramMap.put("supplierCode", supplierCode);
        paramMap.put("callback", "addcart");
        iProductModel.goToBuyProductFromNet(paramMap);
    }

    /**
     * Variant form of buy-now: it sends partNumber instead of mPartNumber and stores quantity in
     * inputQuantity for clamping on failure. The sent quantity again comes from the bean.
     */
    @Override
    public void goToBuyProduct(String partNumber, String quantity) {
        if (PatchProxy.proxy(new Object[]{partNumber, quantity}, this, changeQuickRedirect, false, 7519, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fromShare) {//信息流，加入购物车/立即购买埋点
            CommonUtils.setComClick("GgJg", "zmIs", "217001002");
        }
        inputQuantity = quantity;
        String partnumber = partNumber;
        String supplierCode = mVendorCode;
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put("partnumber", partnumber);
        if (productBaseAndSaleInfoBean != null) {
            if (!TextUtils.isEmpty(productBaseAndSaleInfoBean.getQuantity())) {
                paramMap.put("quantity", productBaseAndSaleInfoBean.getQuantity());
            } else {
                paramMap.put("quantity", "1");
            }
            JSONArray jsonArray = getWarrantyArray();
            if (null != jsonArray && jsonArray.length() > 0) {
                paramMap.put("slaveListJson", jsonArray.toString());
            }
            if (productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isActivityDoing()) {
                paramMap.put("icpsActivityId", productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId());
                paramMap.put("icpsActivityDoingFlag", "1");
            }
        } else {
            paramMap.put("quantity", "1");
        }
        paramMap.put("supplierCode", supplierCode);
        paramMap.put("callback", "addcart");
        iProductModel.goToBuyProductFromNet(paramMap);
    }

    @Override
    public void recycleMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing null removes every pending message and callback on mHandler, so model replies
        // already queued are not delivered to the view afterwards.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only swaps the codes used by later requests; it sends nothing and leaves the loaded bean as
     * it is.
     */
    @Override
    public void updateProductCode(String partNumber, String vendorCode) {
        mPartNumber = partNumber;
        mVendorCode = vendorCode;
    }

    /**
     * Opens order submission from the presenter's context. isCshop reads mVendorCode, so the
     * vendor code must be set by this point.
     */
    private void jumpToSubmitOrderActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, SubmitOrderActivity.class);
        intent.putExtra("isContainCshop", isCshop());
        intent.putExtra("fromShare", fromShare);
        mContext.startActivity(intent);
    }

    /**
     * Handles a failed add or buy reply. Buy failures go to showBuyFailureDialog. For add
     * failures, the two stock codes adjust the quantity to what can be bought, while other codes
     * show the server message through loadProductFailure. Any exception is only recorded.
     */
    private void showFailureDialog(PublishReturnBean returnBean, boolean isGotoBuy) {
        if (PatchProxy.proxy(new Object[]{returnBean, new Byte(isGotoBuy ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7508, new Class[]{PublishReturnBean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            mProductView.closePorgress();
            String failureStr = returnBean.getReturnMsg();
            String mReturnCode = returnBean.getReturnCode();
            if (isGotoBuy) {
                showBuyFailureDialog(returnBean);
            } else {
                // Worked example: arrival quantity "3", input "5", item type not 30 → the toast
                // shows 3, and since availableNum 5 > 3 the quantity becomes "3". Empty or "null"
                // arrival text counts as "0"; with input 5 the quantity is then raised to "1".
                if ("CARTADD004_03".equals(returnBean.getReturnCode())
                        || "CARTADD004_06".equals(returnBean.getReturnCode())) {
                    String availableQuantity = returnBean.getArrivalQty();
                    boolean isCanBuyFewNumber = false;
                    if (TextUtils.isEmpty(availableQuantity) || "null".equalsIgnoreCase(availableQuantity)) {
                        availableQuantity = "0";
                    }
                    // With nothing available, item type 30 shows low_stock and keeps the user's
                    // amount; any other type shows temporary_no_product.
                    if ("0".equalsIgnoreCase(availableQuantity)) {
                        if (productBaseAndSaleInfoBean != null &&
                                productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemType() == 30) {
                            ToastUtils.show(mContext, R.string.low_stock);
                            isCanBuyFewNumber = true;
                        } else {
                            ToastUtils.show(mContext, R.string.temporary_no_product);
                            isCanBuyFewNumber = false;
                        }
                    } else {
                        if (productBaseAndSaleInfoBean != null &&
                                productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getItemType() == 30) {
                            failureStr = mContext.getString(R.string.low_stock);
                            isCanBuyFewNumber = true;
                        } else {
                            // The message is formatted with the available count, the exception
                            // data is recorded, and the mini cart is reloaded so the badge follows
                            // the server.
                            failureStr = String.format(mContext.getString(R.string.product_buy_failure_cart004_03_new), availableQuantity);
                            ExceptionUtils.setProductDetailExceptionData("productDetail",
                                    "productDetail",
                                    SuningUrl.getInstance().mAddShoppingCartUrl,
                                    "ptdetail-add-20001",
                                    mPartNumber,
                                    failureStr,
                                    productBaseAndSaleInfoBean.getQuantity(),
                                    String.valueOf(availableQuantity));
                            queryMiniCartNum();
                            isCanBuyFewNumber = false;
                        }
                        ToastUtils.show(mContext, failureStr);
                    }
                    // The wanted amount defaults to 1 when no all-digit input was saved, for
                    // example when the input is empty or "2a".
                    int availableNum = 1;
                    if (!TextUtils.isEmpty(inputQuantity) && TextUtils.isDigitsOnly(inputQuantity)) {
                        availableNum = Integer.parseInt(inputQuantity);
                    }
                    // Item type 30 keeps the wanted amount; otherwise the amount is capped at the
                    // arrival quantity, with 0 raised to 1 so the selector never shows zero. Both
                    // quantity and lastQuantity are set, so a later add failure restores this
                    // value.
                    if (isCanBuyFewNumber) {
                        if (productBaseAndSaleInfoBean != null) {
                            productBaseAndSaleInfoBean.setQuantity(String.valueOf(availableNum));
                            productBaseAndSaleInfoBean.setLastQuantity(String.valueOf(availableNum));
                            mProductView.updateProductClusterNum(availableNum);
                        }
                    } else {
                        if (availableNum > Integer.parseInt(availableQuantity)) {
                            if ("0".equals(availableQuantity)) {
                                availableQuantity = "1";
                            }
                            if (productBaseAndSaleInfoBean != null) {
                                productBaseAndSaleInfoBean.setQuantity(availableQuantity);
                                productBaseAndSaleInfoBean.setLastQuantity(availableQuantity);
                                mProductView.updateProductClusterNum(Integer.parseInt(availableQuantity));
                            }
                        } else {
                            if (productBaseAndSaleInfoBean != null) {
                                productBaseAndSaleInfoBean.setQuantity(String.valueOf(availableNum));
                                productBaseAndSaleInfoBean.setLastQuantity(String.valueOf(availableNum));
                                mProductView.updateProductClusterNum(availableNum);
                            }
                        }
                    }
                    // Re-shows the cached cart count, which the queryMiniCartNum call above may
                    // later refresh.
                    int cartNum = ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0);
                    mProductView.showCartNum(String.valueOf(cartNum), false);
                } else {
                    // Return codes starting with "icpsAct" are passed with the third flag true;
                    // all other codes are passed with false.
                    if (!TextUtils.isEmpty(mReturnCode) && mReturnCode.startsWith("icpsAct")) {
                        mProductView.loadProductFailure(failureStr, false, true);
                    } else {
                        mProductView.loadProductFailure(failureStr, false, false);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * Maps known buy return codes to local strings. The two stock codes follow the same clamping
     * as showFailureDialog, but test for a combination list instead of item type 30, and they
     * return without calling loadProductFailure. For unknown codes it uses the server message,
     * then a generic error if the code is empty, and otherwise the code itself.
     */
    private void showBuyFailureDialog(PublishReturnBean returnBean) {
        if (PatchProxy.proxy(new Object[]{returnBean}, this, changeQuickRedirect, false, 7510, new Class[]{PublishReturnBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String failureStr;
            String mReturnCode = returnBean.getReturnCode();
            // An empty or null code becomes "", so the comparisons and startsWith below never see
            // null.
            if (TextUtils.isEmpty(mReturnCode)) {
                mReturnCode = "";
            }
            if ("CARTADD002".equals(mReturnCode)) {
                failureStr = mContext.getString(R.string.product_buy_failure_cart002);
            } else if ("CARTADD003".equals(mReturnCode)) {
                failureStr = mContext.getString(R.string.product_buy_failure_cart003);
            } else if ("CARTADD004_03".equals(mReturnCode) || "CARTADD004_06".equalsIgnoreCase(mReturnCode)) {
                String availableQuantity = returnBean.getArrivalQty();
                boolean isCanBuyFewNumber = false;
                if (TextUtils.isEmpty(availableQuantity) || "null".equalsIgnoreCase(availableQuantity)) {
                    availableQuantity = "0";
                }
                if ("0".equalsIgnoreCase(availableQuantity)) {
                    if (productBaseAndSaleInfoBean != null &&
                            productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList() != null) {
                        ToastUtils.show(mContext, R.string.low_stock);
                        isCanBuyFewNumber = true;
                    } else {
                        ToastUtils.show(mContext, R.string.temporary_no_product);
                        isCanBuyFewNumber = false;
                    }
                } else {
                    if (productBaseAndSaleInfoBean != null &&
                            productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getCombinationList() != null) {
                        failureStr = mContext.getString(R.string.low_stock);
                        isCanBuyFewNumber = true;
                    } else {
                        failureStr = String.format(mContext.getString(R.string.product_buy_failure_cart004_03_new), availableQuantity);
                        isCanBuyFewNumber = false;
                        ExceptionUtils.setProductDetailExceptionData("productDetail",
                                "productDetail",
                                SuningUrl.getInstance().mGoToBuyUrl,
                                "ptdetail-add-20001",
                                mPartNumber,
                                failureStr,
                                productBaseAndSaleInfoBean.getQuantity(),
                                String.valueOf(availableQuantity));
                    }
                    ToastUtils.show(mContext, failureStr);
                }
                int availableNum = 1;
                if (!TextUtils.isEmpty(inputQuantity) && TextUtils.isDigitsOnly(inputQuantity)) {
                    availableNum = Integer.parseInt(inputQuantity);
                }
                if (isCanBuyFewNumber) {
                    productBaseAndSaleInfoBean.setQuantity(String.valueOf(availableNum));
                    productBaseAndSaleInfoBean.setLastQuantity(String.valueOf(availableNum));
                    mProductView.updateProductClusterNum(availableNum);
                } else {
                    if (availableNum > Integer.parseInt(availableQuantity)) {
                        if ("0".equals(availableQuantity)) {
                            availableQuantity = "1";
                        }
                        if (productBaseAndSaleInfoBean != null) {
                            productBaseAndSaleInfoBean.setQuantity(availableQuantity);
                            productBaseAndSaleInfoBean.setLastQuantity(availableQuantity);
                            mProductView.updateProductClusterNum(Integer.parseInt(availableQuantity));
                        }
                    } else {
                        if (productBaseAndSaleInfoBean != null) {
                            productBaseAndSaleInfoBean.setQuantity(String.valueOf(availableNum));
                            productBaseAndSaleInfoBean.setLastQuantity(String.valueOf(availableNum));
                            mProductView.updateProductClusterNum(availableNum);
                        }
                    }
                }
                // Returns early because the stock case has already shown its toast and updated the
                // quantity; the failure view is not shown for it.
                return;
            } else if ("CARTADD004_02".equals(mReturnCode)) {
                failureStr = mContext.getString(R.string.product_buy_failure_cart004_02);
            } else if ("CARTADD004_01".equals(mReturnCode)) {
                failureStr = mContext.getString(R.string.product_buy_failure_cart004_01);
            } else if ("CARTADD006".equals(mReturnCode)) {
                failureStr = mContext.getString(R.string.product_buy_failure_cart006);
            } else if ("CARTADD007".equals(mReturnCode)) {
                failureStr = mContext.getString(R.string.product_buy_failure_cart007);
            } else {
                // Example: code "X9" with an empty message shows "X9"; an empty code with an empty
                // message shows system_error_try_then.
                if (!TextUtils.isEmpty(returnBean.getReturnMsg())) {
                    failureStr = returnBean.getReturnMsg();
                } else if (TextUtils.isEmpty(mReturnCode)) {
                    failureStr = mContext.getString(R.string.system_error_try_then);
                } else {
                    failureStr = mReturnCode;
                }
            }
            if (!TextUtils.isEmpty(mReturnCode) && mReturnCode.startsWith("icpsAct")) {
                mProductView.loadProductFailure(failureStr, false, true);
            } else {
                mProductView.loadProductFailure(failureStr, false, false);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * Collects the selected, non-title warranty rows into [{partnumber, supplierCode}, ...]. It
     * returns null when the bean or the list is missing or empty, or when a put fails, and an
     * empty array when no row has isSelect 1. Example: [title, A selected, B unselected] gives a
     * single object for A.
     */
    private JSONArray getWarrantyArray() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7517, new Class[0], JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        if (productBaseAndSaleInfoBean != null
                && productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList() != null
                && !productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().size(); i++) {
                if (!productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).isTitle()
                        && productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getIsSelect() == 1) {
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("partnumber", productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getGoodsCode());
                        jo.put("supplierCode", productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().get(i).getGoodsSupplyCode());
                        jsonArray.put(jo);
                    } catch (JSONException e) {
                        CommonUtils.setExceptionData(e);
                        return null;
                    }
                }
            }
            return jsonArray;
        } else {
            return null;
        }

    }

    /**
     * The reply arrives as MSG_NO_SUBSCRIBE_STATE, which opens the subscribe page, or
     * MSG_HAS_SUBSCRIBE_STATE, which shows a toast and then opens the page in the other mode.
     */
    @Override
    public void querySubscribeStatus(String goodsCode, String shopCode) {
        if (PatchProxy.proxy(new Object[]{goodsCode, shopCode}, this, changeQuickRedirect, false, 7521, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put(PRODUCT_CODE, goodsCode);
        paramMap.put(SHOP_CODE, shopCode);
        iProductModel.querySubscribeStatus(paramMap);
    }

    /**
     * Asks for campaign details for one unit of the current product. An empty or literal "null"
     * activity id marks the campaign as not running and skips the request, so later cart and buy
     * requests send no campaign fields.
     */
    @Override
    public void queryBigPolyInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (productBaseAndSaleInfoBean == null) {
            return;
        }
        if (TextUtils.isEmpty(productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId())
                || "null".equalsIgnoreCase(productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId())) {
            productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setActivityDoing(false);
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("activityId", productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId());
            object.put("cmmdtyCode", mPartNumber);
            object.put("cmmdyQty", "1");//  默认搜索1个商品
            // The request body is a one-element JSON array; supplierCode is added only when the
            // sale-info chain is present.
            if (productBaseAndSaleInfoBean != null && productBaseAndSaleInfoBean.getProductSaleInfoBean() != null
                    && productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo() != null) {
                object.put("supplierCode", productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSupplierCode());
            }
            jsonArray.put(object);
            iProductModel.queryBigPolyInfo(jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.setExceptionData(e);
        }
    }

    @Override
    public void queryProductDetalAndPromotion(String partNumber, String vendorCode) {
        if (PatchProxy.proxy(new Object[]{partNumber, vendorCode}, this, changeQuickRedirect, false, 7523, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        iProductModel.queryProductDetailAndPro(partNumber, vendorCode);
    }

    @Override
    public void querySecond() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        querySecondInfo();
    }

    /**
     * Builds price-and-source parameters from the base info's item info. When the flag is true,
     * only partNumbers_qty is sent, with no supplier. Otherwise "param" joins part number,
     * commodity type and flag with underscores (P1, T and F give "P1_T_F") and supplierCode is
     * added. channel is always "2".
     */
    private Map<String, String> getPriceAndSourceMap(boolean isDiyuteProduct) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isDiyuteProduct ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7525, new Class[]{Boolean.TYPE}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, String> paramPriceAndSource = new HashMap<>();
        if (isDiyuteProduct) {//不传supplierCode
            paramPriceAndSource.put("partNumbers_qty", productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber());
        } else {
            paramPriceAndSource.put("param", productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber()
                    + "_"
                    + productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getCmmdtyType()
                    + "_"
                    + productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getCmmdtyFlag());
            paramPriceAndSource.put("supplierCode", mVendorCode);
        }
        paramPriceAndSource.put("channel", "2");
        return paramPriceAndSource;
    }

    /**
     * The reply arrives as FAVOR_QUERY_SUCCESS with a Boolean, or as FAVOR_QUERY_FAILURE, which
     * the handler shows as not collected. The shop code is sent under the key subCshopCodeustNo
     * exactly as written.
     */
    @Override
    public void queryCollectState(String productCode, String shopCode) {
        if (PatchProxy.proxy(new Object[]{productCode, shopCode}, this, changeQuickRedirect, false, 7526, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("productCode", productCode);
        parms.put("subCshopCodeustNo", shopCode);
        iProductModel.queryNetCollect(parms);
    }

    /**
     * status "1" collects and "2" removes. Removal sends only the shop and product codes;
     * collecting also sends customer, name, prices, shop type, stock status and update time.
     */
    @Override
    public void collectProduct(FavorInfoBean favorInfoBean, boolean collectSatus) {
        if (PatchProxy.proxy(new Object[]{favorInfoBean, new Byte(collectSatus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7527, new Class[]{FavorInfoBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("status", collectSatus ? "1" : "2");
            JSONArray array = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopCode", favorInfoBean.getShopCode());
            jsonObject.put("productCode", favorInfoBean.getProductCode());
            if (collectSatus) {//是收藏时才需要包含这些字段
                jsonObject.put("custNo", favorInfoBean.getCustNo());
                jsonObject.put("productName", favorInfoBean.getProductName());
                String original = favorInfoBean.getOriginalPrice();
                if (!TextUtils.isEmpty(original)) {
                    // A leading full-width or half-width yuan sign is dropped, so "¥99.00" becomes
                    // "99.00"; prices without a sign pass through unchanged.
                    original = original.startsWith("￥") || original.startsWith("¥") ? original.substring(1, original.length()) : original;
                    jsonObject.put("originalPrice", original);
                }
                String sales = favorInfoBean.getPromotionPrice();
                if (!TextUtils.isEmpty(sales)) {
                    sales = sales.startsWith("￥") || sales.startsWith("¥") ? sales.substring(1, sales.length()) : sales;
                    jsonObject.put("promotionPrice", sales);
                }
                jsonObject.put("isCShop", favorInfoBean.getIsCShop());
                jsonObject.put("invStatus", favorInfoBean.getInvStatus());
                jsonObject.put("updateTime", favorInfoBean.getUpdateTime());
            }
            array.put(jsonObject);
            parms.put("list", array.toString());
            // The reply arrives as FAVOR_SUCCESS or FAVOR_FAILURE on mHandler.
            iProductModel.collectProduct(parms);
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
    }

    @Override
    public boolean isCshop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7528, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when the vendor code begins with "007"; the order screen receives this as
        // isContainCshop.
        return mVendorCode.startsWith("007");
    }

    @Override
    public String getVendorCode() {
        return mVendorCode;
    }

    @Override
    public String getProductCode() {
        return mPartNumber;
    }

    @Override
    public void setProductCode(String goodsCode) {
        mPartNumber = goodsCode;
    }

    @Override
    public void setPageFrom(String from) {
        mPageFrom = from;
    }

    @Override
    public void setFromShare(boolean fromShare) {
        this.fromShare = fromShare;
    }

    @Override
    public String getPageFrom() {
        return mPageFrom;
    }

    @Override
    public void setAddressChanged(boolean addressHasChanged) {
        isAddressChaned = addressHasChanged;
    }

    @Override
    public boolean getAddressHasChanged() {
        return isAddressChaned;
    }

    @Override
    public ProductBaseAndSaleInfoBean getProductBaseAndSaleInfoBean() {
        return productBaseAndSaleInfoBean;
    }

    /**
     * Replaces the bean that the handler and the cart requests read; runnables that were already
     * started keep the reference they were given.
     */
    @Override
    public void setProductBaseInfoBean(ProductBaseAndSaleInfoBean bean) {
        productBaseAndSaleInfoBean = bean;
    }

    /**
     * Entry point of the staged load. It records the codes used by the follow-up queries, starts
     * timing, and requests base info from prefix + "/" + vendor + "/" + part + ".do". Its reply
     * GET_GOODS_INFO_SUCCESS_NEW triggers querySecondInfo.
     */
    @Override
    public void queryProductBaseInfoNew(String partNumber, String vendorCode) {
        if (PatchProxy.proxy(new Object[]{partNumber, vendorCode}, this, changeQuickRedirect, false, 7529, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mPartNumber = partNumber;
        mVendorCode = vendorCode;
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put("callback", "getBasicInfoNew");
        paramMap.put("channel", "2");
        String productUrlPrefix = SuningUrl.getInstance().getFourPageMainInfo;
        cloudTimeUtil.moduleStart(mContext.getString(R.string.module_product_detail),
                SuningUrl.getInstance().mProductPicDetailUrl);
        cloudTimeUtil.cloudHttpStart();
        iProductModel.queryGoodBaseInfoFromNetNew(paramMap, cloudTimeUtil.getModuleId(),productUrlPrefix + "/" + vendorCode + "/" + partNumber + ".do");

    }

    /**
     * Fires the sale-info and purchase-permission requests together. Their replies may arrive in
     * either order, so requestOverNew waits on both flags.
     */
    public void querySecondInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getItemFourPageSale();
        queryPurchasePower();
    }

    /**
     * Requests sale info for mPartNumber and mVendorCode with channel "2"; the reply is
     * GET_GOODS_SALE_INFO_SUCCESS_NEW or GET_GOODS_SALE_INFO_FAILURE_NEW.
     */
    public void getItemFourPageSale() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap();
        paramMap.put("callback", "getItemFourPageSale");
        paramMap.put("partNumber", mPartNumber);
        paramMap.put("vendorCode", mVendorCode);
        paramMap.put("channel", "2");
        iProductModel.getItemFourPageSale(paramMap);
    }

    /**
     * Builds variant data for prdType "s" from the sale info's character and sub-code lists on a
     * pool thread. The first characteristic fills the color list and each later one fills the
     * version list, a later one overwriting an earlier one. Each value is tagged with a part
     * number from getSubPartNum. With two or more characteristics, each first-characteristic value
     * is also mapped to {other value → sub part number}. The result is stored on the bean and
     * PARCHASE_CHAR_SUCCESS is posted, except on the early returns for missing input, which post
     * nothing.
     */
    static class CharacterRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Handler handler;

        private ProductBaseAndSaleInfoBean productBaseInfoBean;

        public CharacterRunnable(Handler handler, ProductBaseAndSaleInfoBean productBaseInfoBean) {
            this.handler = handler;
            this.productBaseInfoBean = productBaseInfoBean;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7538, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ProductItemClusterInfoBean clusterInfoBean = new ProductItemClusterInfoBean();
            try {
                if (productBaseInfoBean == null || productBaseInfoBean.isEmpty()) {
                    return;
                }
                List<ProductSaleInfoBean.CharacterListBean> charList = productBaseInfoBean.getProductSaleInfoBean().getCharacterList();
                List<ProductSaleInfoBean.SubCodeListBean> subCodeList = productBaseInfoBean.getProductSaleInfoBean().getSubCodeList();
                if (charList == null || subCodeList == null || charList.isEmpty() || subCodeList.isEmpty()) {
                    return;
                }
                // A single characteristic needs no cross map, so clusterMap stays null and no part
                // map is set.
                Map<String, Map<String, String>> clusterMap = null;
                if (charList.size() == 1) {//仅一个特征时不建立子商品映射
                } else {
                    clusterMap = new HashMap<>();
                }
                for (int i = 0; i < charList.size(); i++) {//遍历可能为各个字段
                    List<ProductSaleInfoBean.CharacterListBean.CharacterValueListBean> characList = charList.get(i).getCharacterValueList();
                    List<ClusterVersionItemBean> clusterVersionItemBeanList = new ArrayList<>();
                    if (i == 0) {
                        clusterInfoBean.setColorId(charList.get(i).getCharacterId());
                        clusterInfoBean.setColorName(charList.get(i).getCharacterDisplayName());
                        for (int j = 0; j < characList.size(); j++) {
                            ClusterVersionItemBean colorInfoItem = new ClusterVersionItemBean();
                            colorInfoItem.setCharacterValueId(characList.get(j).getCharacterValueId());
                            colorInfoItem.setCharacterName(charList.get(i).getCharacterDisplayName());
                            colorInfoItem.setCharacterValueName(characList.get(j).getCharacterValueDisplayName());
                            colorInfoItem.setCharacterImgUrl(characList.get(j).getCharacterImgUrl());
                            String partNumber = getSubPartNum(charList.get(i).getCharacterId(), characList.get(j).getCharacterValueId());
                            colorInfoItem.setPartNumber(partNumber);
                            clusterVersionItemBeanList.add(colorInfoItem);
                            if (clusterMap != null) {
                                // Keys are seeded with first-characteristic values only, so the
                                // sub-product scan below fills entries just for these values.
                                clusterMap.put(characList.get(j).getCharacterValueId(), null);
                            }
                        }
                        clusterInfoBean.setColorList(clusterVersionItemBeanList);
                    } else {
                        clusterInfoBean.setVersionId(charList.get(i).getCharacterId());
                        clusterInfoBean.setVersionName(charList.get(i).getCharacterDisplayName());
                        for (int j = 0; j < characList.size(); j++) {
                            ClusterVersionItemBean versionInfoItem = new ClusterVersionItemBean();
                            versionInfoItem.setCharacterValueId(characList.get(j).getCharacterValueId());
                            versionInfoItem.setCharacterName(charList.get(i).getCharacterDisplayName());
                            versionInfoItem.setCharacterValueName(characList.get(j).getCharacterValueDisplayName());
                            versionInfoItem.setCharacterImgUrl(characList.get(j).getCharacterImgUrl());
                            String partNumber = getSubPartNum(charList.get(i).getCharacterId(), characList.get(j).getCharacterValueId());
                            versionInfoItem.setPartNumber(partNumber);
                            clusterVersionItemBeanList.add(versionInfoItem);
                        }
                        clusterInfoBean.setVersionList(clusterVersionItemBeanList);
                    }
                }
                if (clusterMap != null) {
                    // Example: sub-products A=[red,64G] and B=[red,128G] give red → {64G: A, 128G:
                    // B}. When two sub-products share the same pair of values, the later one
                    // overwrites the earlier.
                    for (int i = 0; i < subCodeList.size(); i++) {//遍历子商品
                        List<ProductSaleInfoBean.SubCodeListBean.SubCharacterListBean> subCharacterListBeans = subCodeList.get(i).getSubCharacterList();
                        for (int j = 0; j < subCharacterListBeans.size(); j++) {
                            if (clusterMap.containsKey(subCharacterListBeans.get(j).getCharacterValueId())) {
                                Map<String, String> subMap = null;
                                if (clusterMap.get(subCharacterListBeans.get(j).getCharacterValueId()) != null) {
                                    subMap = clusterMap.get(subCharacterListBeans.get(j).getCharacterValueId());
                                } else {
                                    subMap = new HashMap<>();
                                }
                                for (int k = 0; k < subCharacterListBeans.size(); k++) {
                                    if (j != k) {
                                        subMap.put(subCharacterListBeans.get(k).getCharacterValueId(), subCodeList.get(i).getSubPartNumber());
                                    }
                                }
                                clusterMap.put(subCharacterListBeans.get(j).getCharacterValueId(), subMap);
                            }
                        }
                    }
                    // First-characteristic values that no sub-product uses keep a null or empty
                    // map and are removed. The keys are gathered first and removed after the
                    // iteration, so the key set is not changed while it is being iterated.
                    Iterator iterator = clusterMap.keySet().iterator();
                    List<String> clusterList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        if (clusterMap.get(key) == null || clusterMap.get(key).isEmpty()) {
                            clusterList.add(key);
                        }
                    }
                    if (!clusterList.isEmpty()) {
                        for (int l = 0; l < clusterList.size(); l++) {
                            clusterMap.remove(clusterList.get(l));
                        }
                    }
                    clusterInfoBean.setClusterPartMap(clusterMap);
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
            productBaseInfoBean.setItemClusterInfo(clusterInfoBean);
            handler.sendEmptyMessage(ZsHandleMessage.PARCHASE_CHAR_SUCCESS);
        }

        /**
         * Returns the part number of the first sub-product whose character list holds both the
         * given characteristic id and value id, or "" when none does.
         */
        private String getSubPartNum(String characterId, String characterValueId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{characterId, characterValueId}, this, changeQuickRedirect, false, 7539, new Class[]{String.class, String.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            List<ProductSaleInfoBean.SubCodeListBean> subCodeList = productBaseInfoBean.getProductSaleInfoBean().getSubCodeList();
            for (int i = 0; i < subCodeList.size(); i++) {
                List<ProductSaleInfoBean.SubCodeListBean.SubCharacterListBean> subCharacterListBeans = subCodeList.get(i).getSubCharacterList();
                for (int j = 0; j < subCharacterListBeans.size(); j++) {
                    if (characterId.equals(subCharacterListBeans.get(j).getCharacterId()) && characterValueId.equals(subCharacterListBeans.get(j).getCharacterValueId())) {
                        return subCodeList.get(i).getSubPartNumber();
                    }
                }
            }
            return "";
        }
    }

    /**
     * Same construction as CharacterRunnable, but for prdType "g": it reads clusterCharacterList
     * and clusterProductList from the base info and sets no characteristic ids. It has no early
     * return, so the cluster info is always stored and PARCHASE_CHAR_SUCCESS is always posted,
     * errors in between being only recorded.
     */
    static class ClusterRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Handler handler;

        private ProductBaseAndSaleInfoBean productBaseInfoBean;

        public ClusterRunnable(Handler handler, ProductBaseAndSaleInfoBean productBaseInfoBean) {
            this.handler = handler;
            this.productBaseInfoBean = productBaseInfoBean;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7540, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ProductItemClusterInfoBean clusterInfoBean = new ProductItemClusterInfoBean();
            try {
                List<ProductBaseInfoBeanNew.ClusterCharacterListBean> charList = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterCharacterList();
                Map<String, Map<String, String>> clusterMap = null;
                if (charList.size() == 1) {//仅一个特征时不建立子商品映射
                } else {
                    clusterMap = new HashMap<>();
                }
                for (int i = 0; i < charList.size(); i++) {//遍历可能为各个字段
                    List<ProductBaseInfoBeanNew.ClusterCharacterListBean.CharacterValueListBean> characList = charList.get(i).getCharacterValueList();
                    List<ClusterVersionItemBean> clusterVersionItemBeanList = new ArrayList<>();
                    if (i == 0) {
                        clusterInfoBean.setColorName(charList.get(i).getCharacterName());
                        for (int j = 0; j < characList.size(); j++) {
                            ClusterVersionItemBean colorInfoItem = new ClusterVersionItemBean();
                            colorInfoItem.setCharacterValueId(characList.get(j).getCharacterValueId());
                            colorInfoItem.setCharacterName(charList.get(i).getCharacterName());
                            colorInfoItem.setCharacterValueName(characList.get(j).getCharacterValueName());
                            colorInfoItem.setCharacterImgUrl(characList.get(j).getImageUrl());
                            String partNumber = getClusterSubPartNum(characList.get(j).getCharacterValueId());
                            colorInfoItem.setPartNumber(partNumber);
                            clusterVersionItemBeanList.add(colorInfoItem);
                            if (clusterMap != null) {
                                clusterMap.put(characList.get(j).getCharacterValueId(), null);
                            }
                        }
                        clusterInfoBean.setColorList(clusterVersionItemBeanList);
                    } else {
                        clusterInfoBean.setVersionName(charList.get(i).getCharacterName());
                        for (int j = 0; j < characList.size(); j++) {
                            ClusterVersionItemBean versionInfoItem = new ClusterVersionItemBean();
                            versionInfoItem.setCharacterValueId(characList.get(j).getCharacterValueId());
                            versionInfoItem.setCharacterName(charList.get(i).getCharacterName());
                            versionInfoItem.setCharacterValueName(characList.get(j).getCharacterValueName());
                            versionInfoItem.setCharacterImgUrl(characList.get(j).getImageUrl());
                            String partNumber = getClusterSubPartNum(characList.get(j).getCharacterValueId());
                            versionInfoItem.setPartNumber(partNumber);
                            clusterVersionItemBeanList.add(versionInfoItem);
                        }
                        clusterInfoBean.setVersionList(clusterVersionItemBeanList);
                    }
                }
                if (clusterMap != null) {
                    List<ProductBaseInfoBeanNew.ClusterProductListBean> subCodeList = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterProductList();
                    for (int i = 0; i < subCodeList.size(); i++) {//遍历子商品
                        List<ProductBaseInfoBeanNew.ClusterProductListBean.ClusterCharacterListBeanX> subCharacterListBeans = subCodeList.get(i).getClusterCharacterList();
                        for (int j = 0; j < subCharacterListBeans.size(); j++) {
                            if (clusterMap.containsKey(subCharacterListBeans.get(j).getCharacterValueId())) {
                                Map<String, String> subMap = null;
                                if (clusterMap.get(subCharacterListBeans.get(j).getCharacterValueId()) != null) {
                                    subMap = clusterMap.get(subCharacterListBeans.get(j).getCharacterValueId());
                                } else {
                                    subMap = new HashMap<>();
                                }
                                for (int k = 0; k < subCharacterListBeans.size(); k++) {
                                    if (j != k) {
                                        subMap.put(subCharacterListBeans.get(k).getCharacterValueId(), subCodeList.get(i).getPartNumber());
                                    }
                                }
                                clusterMap.put(subCharacterListBeans.get(j).getCharacterValueId(), subMap);
                            }
                        }
                    }
                    Iterator iterator = clusterMap.keySet().iterator();
                    List<String> clusterList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        if (clusterMap.get(key) == null || clusterMap.get(key).isEmpty()) {
                            clusterList.add(key);
                        }
                    }
                    if (!clusterList.isEmpty()) {
                        for (int l = 0; l < clusterList.size(); l++) {
                            clusterMap.remove(clusterList.get(l));
                        }
                    }
                    clusterInfoBean.setClusterPartMap(clusterMap);
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
            productBaseInfoBean.setItemClusterInfo(clusterInfoBean);
            handler.sendEmptyMessage(ZsHandleMessage.PARCHASE_CHAR_SUCCESS);
        }

        /**
         * Matches on the value id alone, without the characteristic id, and returns the first
         * cluster product that contains it, or "".
         */
        private String getClusterSubPartNum(String characterValueId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{characterValueId}, this, changeQuickRedirect, false, 7541, new Class[]{String.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            List<ProductBaseInfoBeanNew.ClusterProductListBean> subCodeList = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterProductList();
            for (int i = 0; i < subCodeList.size(); i++) {
                List<ProductBaseInfoBeanNew.ClusterProductListBean.ClusterCharacterListBeanX> subCharacterListBeans = subCodeList.get(i).getClusterCharacterList();
                for (int j = 0; j < subCharacterListBeans.size(); j++) {
                    if (characterValueId.equals(subCharacterListBeans.get(j).getCharacterValueId())) {
                        return subCodeList.get(i).getPartNumber();
                    }
                }
            }
            return "";
        }
    }


    /**
     * Created without an explicit looper, so it uses the looper of the thread that builds the
     * presenter; model replies and runnable results are handled there in arrival order. Returning
     * true marks every message as handled, including ones with unlisted codes.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean handleMessage(Message message) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 7537, new Class[]{Message.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            switch (message.what) {
                case ZsHandleMessage.GET_GOODS_INFO_SUCCESS_NEW://基础信息查询成功
                    // Stores the base info and at once starts the second stage; a payload of any
                    // other type is ignored, and no further stage starts.
                    if (message.obj instanceof ProductBaseInfoBeanNew) {
                        ProductBaseInfoBeanNew bean = (ProductBaseInfoBeanNew) message.obj;
                        productBaseAndSaleInfoBean.setProductBaseInfoBeanNew(bean);
                        querySecondInfo();
                    }
                    break;
                case ZsHandleMessage.GET_GOODS_INFO_FAILURE_NEW://基础信息查询失败
                    // A failure closes the timing module opened by the query, closes progress and
                    // shows product_exception with the second flag true.
                    cloudTimeUtil.cloudViewStart();
                    mProductView.closePorgress();
                    mProductView.loadProductFailure(mContext
                            .getString(R.string.product_exception), true, false);
                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();
                    break;
                case ZsHandleMessage.QUERY_PURCHASE_POWER_SUCCESS://有购买权限
                    // Both outcomes finish the permission stage; only the canPurchase value
                    // differs.
                    isFinishPurchaseRequest = true;
                    if (productBaseAndSaleInfoBean != null) {
                        productBaseAndSaleInfoBean.setCanPurchase(true);
                    }
                    requestOverNew();
                    break;
                case ZsHandleMessage.QUERY_PURCHASE_POWER_FAILURE://无购买权限
                    isFinishPurchaseRequest = true;
                    if (productBaseAndSaleInfoBean != null) {
                        productBaseAndSaleInfoBean.setCanPurchase(false);
                    }
                    requestOverNew();
                    break;
                case ZsHandleMessage.GET_GOODS_SALE_INFO_SUCCESS_NEW://销售信息查询成功
                    if (message.obj instanceof ProductSaleInfoBean) {
                        // The flag is set only when the payload has the right type; otherwise
                        // requestOverNew keeps waiting for this stage.
                        isFinishSaleRequest = true;
                        ProductSaleInfoBean bean = (ProductSaleInfoBean) message.obj;
                        productBaseAndSaleInfoBean.setProductSaleInfoBean(bean);
                        requestOverNew();
                    }
                    break;
                case ZsHandleMessage.GET_GOODS_SALE_INFO_FAILURE_NEW://销售信息查询失败
                    cloudTimeUtil.cloudViewStart();
                    mProductView.closePorgress();
                    mProductView.loadProductFailure(mContext
                            .getString(R.string.product_exception), true, false);
                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();
                    break;
                case ZsHandleMessage.ADD_SHOP_CART_SUCCESS://加入购物车成功
                    mProductView.closePorgress();
                    if (productBaseAndSaleInfoBean == null) {
                        break;
                    }
                    // Uses the first listed image at size 600, or, with no images, a URL built
                    // from the vendor and part codes. The animation dialog is shown only when the
                    // context is a ProductDetailActivity_New that is not finishing.
                    List<String> imageList = productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList();
                    String imgUrl = null;
                    if (imageList == null || imageList.isEmpty()) {
                        imgUrl = ImageURIBuilder.buildProductImgURITimeStamp(mContext,
                                mVendorCode, mPartNumber, 1, "600", null);
                    } else {
                        imgUrl = ImageURIBuilder.buildProductImgURI(imageList.get(0), "600");
                    }
                    if (mContext instanceof ProductDetailActivity_New) {
                        if (!((ProductDetailActivity_New) mContext).isFinishing()) {
                            DialogManager.createAnimationDialog(false, mContext, imgUrl);
                        }
                    }
                    // The cached count grows locally by the added quantity: 4 stored and quantity
                    // "2" give 6. The selector is refreshed only for quantities above 1.
                    int carNumBefore = ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0);
                    int theNum = 1;
                    if (null == getProductBaseAndSaleInfoBean() || TextUtils.isEmpty(getProductBaseAndSaleInfoBean().getQuantity())) {
                        theNum = 1;
                    } else {
                        theNum = Integer.valueOf(getProductBaseAndSaleInfoBean().getQuantity());
                    }
                    carNumBefore += theNum;
                    ZSGlobleData.getInstance().mSharePref.setInt("CART_NUMBER", carNumBefore);
                    if (theNum > 1) {
                        mProductView.updateProductClusterNum(theNum);
                    }
                    mProductView.showCartNum(String.valueOf(carNumBefore), true);
                    break;
                case ZsHandleMessage.ADD_SHOP_CART_FAILURE://加入购物车失败
                    mProductView.closePorgress();
                    if (message.obj instanceof PublishReturnBean) {
                        PublishReturnBean returnBean = (PublishReturnBean) message.obj;
                        // CARTADD008 is shown as a success toast, not as a failure.
                        if ("CARTADD008".equals(returnBean.getReturnCode())) {
                            ToastUtils.show(mContext, R.string.product_add_shopcart_success);
                        } else {
                            // Restores the last accepted quantity, or 1, before showFailureDialog
                            // runs; for the stock codes that method may clamp it again.
                            if (productBaseAndSaleInfoBean != null && mProductView != null) {
                                int needReturnBuyNum = Integer.valueOf(!TextUtils.isEmpty(productBaseAndSaleInfoBean.getLastQuantity()) ?
                                        productBaseAndSaleInfoBean.getLastQuantity() : "1");
                                mProductView.updateProductClusterNum(needReturnBuyNum);
                                productBaseAndSaleInfoBean.setQuantity(String.valueOf(needReturnBuyNum));
                            }
                            showFailureDialog(returnBean, false);
                        }
                    } else {
                        // A payload that is not a PublishReturnBean shows the generic add-to-cart
                        // failure.
                        mProductView.loadProductFailure(mContext.getString(R.string.product_add_shopcart_failure),
                                false, false);
                    }
                    break;
                case ZsHandleMessage.GO_TO_BUY_SUCCESS://立即购买成功
                    mProductView.closePorgress();
                    // Buy-now success only closes progress and opens order submission.
                    jumpToSubmitOrderActivity();
                    break;
                case ZsHandleMessage.GO_TO_BUY_FAILURE://立即购买失败
                    // Progress is closed inside showFailureDialog on this path; a payload of
                    // another type shows product_add_shopcart_nosale instead.
                    if (message.obj instanceof PublishReturnBean) {
                        PublishReturnBean returnBean = (PublishReturnBean) message.obj;
                        showFailureDialog(returnBean, true);
                    } else {
                        mProductView.loadProductFailure(mContext.getString(R.string.product_add_shopcart_nosale),
                                false, false);
                    }
                    break;
                case ZsHandleMessage.GET_PRODUCT_CART_NUM_SUCCESS://迷你购物车数量查询成功
                    // The server total replaces the cached count and the badge. If the text is not
                    // numeric, the cache and the badge stay as they were, though totalQuantity
                    // already holds the new text.
                    if (message.obj instanceof String) {
                        try {
                            totalQuantity = (String) message.obj;
                            theNum = Integer.valueOf(totalQuantity);
                            ZSGlobleData.getInstance().mSharePref.setInt("CART_NUMBER", theNum);
                            mProductView.showCartNum(totalQuantity, false);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case ZsHandleMessage.GET_PRODUCT_CART_NUM_FAILURE://迷你购物车数量查询失败
                    break;
                case ZsHandleMessage.FAVOR_SUCCESS://收藏状态变化
                    mProductView.showCollectChange();
                    break;
                case ZsHandleMessage.FAVOR_FAILURE://收藏操作返回
                    // The error text is compared with the already-collected and not-collected
                    // strings to set the icon directly; any other error, or another payload type,
                    // makes the view query the state again.
                    if (message.obj instanceof FavorBean) {
                        FavorBean favorBean = (FavorBean) message.obj;
                        String errorMsg = favorBean.getErrorMsg();
                        if (mContext.getString(R.string.tip_has_collect_product).equals(errorMsg)) {
                            mProductView.setFavorState(true);
                        } else if (mContext.getString(R.string.tip_hasnot_collect_product).equals(errorMsg)) {
                            mProductView.setFavorState(false);
                        } else {
                            mProductView.queryCollectState();
                        }
                    } else {
                        mProductView.queryCollectState();
                    }
                    break;
                case ZsHandleMessage.FAVOR_QUERY_SUCCESS://收藏状态查询成功
                    // obj is cast to Boolean without a type check.
                    if ((Boolean) message.obj) {
                        mProductView.setFavorState(true);
                    } else {
                        mProductView.setFavorState(false);
                    }
                    break;
                case ZsHandleMessage.FAVOR_QUERY_FAILURE://收藏状态查询失败
                    mProductView.setFavorState(false);
                    break;
                case ZsHandleMessage.MSG_NO_SUBSCRIBE_STATE://可订阅
                    // A product with no subscription opens the page in the first mode; one already
                    // subscribed shows a toast and opens it in the other mode.
                    mProductView.jumpToSubscribePage(true);
                    break;
                case ZsHandleMessage.MSG_HAS_SUBSCRIBE_STATE://已订阅
                    ToastUtils.show(mContext, R.string.product_has_subscribe);
                    mProductView.jumpToSubscribePage(false);
                    break;
                case ZsHandleMessage.PARCHASE_CHAR_SUCCESS://特征值解析完成
                    // Runs on the handler thread after a runnable has finished. It lets the model
                    // pick the selected attributes for mPartNumber, then shows the variant
                    // options.
                    if (productBaseAndSaleInfoBean != null &&
                            productBaseAndSaleInfoBean.getItemClusterInfo() != null) {
                        iProductModel.getProductSelectAttr(productBaseAndSaleInfoBean, mPartNumber);
                        mProductView.updateProductCharInfo(productBaseAndSaleInfoBean.getItemClusterInfo());
                    }
                    break;
                case ZsHandleMessage.GET_PRODUCT_DETAIL_AND_PRO://详情及促销信息返回
                    // Detail and promotion data are passed on only when a bean exists and the
                    // payload type matches.
                    if (productBaseAndSaleInfoBean != null &&
                            message.obj instanceof DetailAndProDto) {
                        DetailAndProDto detailAndProDto = (DetailAndProDto) message.obj;
                        mProductView.updateDetailAndPro(detailAndProDto);
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Called after each second-stage reply. It does nothing until both the purchase and sale
     * replies have arrived, then resets the flags, renders, closes progress and ends timing.
     * Example: sale first gives flags (false, true) and it waits; permission next gives (true,
     * true) and it renders.
     */
    private void requestOverNew() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishPurchaseRequest && isFinishSaleRequest) {
            cloudTimeUtil.cloudViewStart();
            isFinishPurchaseRequest = false;
            isFinishSaleRequest = false;
            mProductView.updateProductBaseInfoView(productBaseAndSaleInfoBean);
            mProductView.closePorgress();
            cloudTimeUtil.cloudViewEnd();
            cloudTimeUtil.moduleEnd();
            //查找特征向导和聚类的子商品情况
            if ("s".equals(productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType()) && productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList() != null) {//查找特征值
                ThreadPoolManager.getInstance().addExecuteTask(new CharacterRunnable(mHandler, productBaseAndSaleInfoBean));
            } else if ("g".equals(productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType())
                    && productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterCharacterList() != null) {//查找聚类特征值
                ThreadPoolManager.getInstance().addExecuteTask(new ClusterRunnable(mHandler, productBaseAndSaleInfoBean));
            } else {
                productBaseAndSaleInfoBean.setItemClusterInfo(new ProductItemClusterInfoBean());
            }
            //查询换购及增值服务
            if (!productBaseAndSaleInfoBean.isEmpty()
                    && productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyMap() != null
                    && !TextUtils.isEmpty(productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyMap().toString())) {
                setWarrantyBeanList(productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyMap().toString());
            }
        }
    }

    /**
     * Parses JSON whose keys are type codes and whose values are arrays of options: {"T1":[o1,o2]}
     * yields [title, o1, o2], the title carrying o1's type fields, and empty arrays add nothing.
     * The list is then sorted with WarrantyAllBean's own ordering, stored on the sale info, and
     * the view is refreshed. A parse error is printed and leaves the stored list unchanged.
     */
    private void setWarrantyBeanList(String objFm4px) {
        if (PatchProxy.proxy(new Object[]{objFm4px}, this, changeQuickRedirect, false, 7533, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jsonAll = new JSONObject(objFm4px);
            Iterator<String> jsonAllKey = jsonAll.keys();
            Gson gson = new Gson();
            if (jsonAllKey != null) {
                List<WarrantyAllBean> bean = new ArrayList<>();
                while (jsonAllKey.hasNext()) {
                    String typeCode = jsonAllKey.next();
                    JSONArray typeArray = jsonAll.optJSONArray(typeCode);
                    if (typeArray == null || typeArray.length() == 0) {
                        continue;
                    }
                    WarrantyAllBean title = new WarrantyAllBean();
                    // Title rows are skipped by getWarrantyArray, so only real items can end up in
                    // a request.
                    title.setTitle(true);//用来区分标题与具体的换购服务项
                    bean.add(title);//先加title
                    for (int i = 0; i < typeArray.length(); i++) {
                        JSONObject typeObj = typeArray.optJSONObject(i);
                        WarrantyAllBean type = gson.fromJson(typeObj.toString(), WarrantyAllBean.class);
                        // The title copies type name, goods type and display order from the first
                        // item of its array, so it carries the same group fields as its items.
                        if (i == 0) {
                            title.setTypeName(type.getTypeName());
                            title.setGoodsType(type.getGoodsType());
                            title.setDisplayOrder(type.getDisplayOrder());
                        }
                        bean.add(type);
                    }
                }
                // Storing the list and refreshing the view happen only when the list is non-empty
                // and the bean is not empty.
                if (!bean.isEmpty()) {
                    Collections.sort(bean);//排序
                    //是否是Js商品
                    if (!productBaseAndSaleInfoBean.isEmpty()) {
                        isJsPro = productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().isIsJsPro();
                        // For isJsPro products, the first EXW item lasting 2 of the year unit or
                        // 24 of the month unit is preselected, and the loop stops there.
                        if (isJsPro && !bean.isEmpty()) {
                            for (int i = 0; i < bean.size(); i++) {
                                if ("EXW".equalsIgnoreCase(bean.get(i).getGoodsType())) {
                                    if (mContext.getString(R.string.year).equals(bean.get(i).getLimitUnit()) && "2".equals(bean.get(i).getTimeLimit())) {
                                        bean.get(i).setIsSelect(1);
                                        break;
                                    } else if (mContext.getString(R.string.month).equals(bean.get(i).getLimitUnit()) && "24".equals(bean.get(i).getTimeLimit())) {
                                        bean.get(i).setIsSelect(1);
                                        break;
                                    }
                                }
                            }
                        }
                        productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setWarrantyBeanList(bean);
                        mProductView.updateWarranty();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
