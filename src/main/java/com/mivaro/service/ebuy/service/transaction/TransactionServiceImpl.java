/*
 * Acts as a facade for the transaction component: callers register TransactionService
 * implementations under integer keys, and each interface call is looked up in one shared map and
 * handed to the service stored under a fixed key. Key 1 receives the cart-named calls, key 2 the
 * version and delivery calls, key 3 the payment calls and key 4 the coupon calls, so a registered
 * object is asked only for the slice of the interface its key covers. Registration must happen
 * before calls are made. A call whose key is absent is dropped, and methods with a result fall
 * back to 0, an empty string or null. Lifecycle hooks and both serve overloads ignore the map
 * entirely.
 */
package com.mivaro.service.ebuy.service.transaction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.service.ServeCallback;
import com.mivaro.service.ebuy.SNBaseApplication;
import com.mivaro.service.ebuy.service.transaction.modle.AddCartCallback;
import com.mivaro.service.ebuy.service.transaction.modle.GetCloudCouponCallback;
import com.mivaro.service.ebuy.service.transaction.modle.GetCouponCallback;
import com.mivaro.service.ebuy.service.transaction.modle.GetEbuyCouponCallback;
import com.mivaro.service.ebuy.service.transaction.modle.GetEbuyCouponParams;
import com.mivaro.service.ebuy.service.transaction.modle.MergeCallback;
import com.mivaro.service.ebuy.service.transaction.modle.MiniCartRefreshCallback;
import com.mivaro.service.ebuy.service.transaction.modle.MiniCartSettleListener;
import com.mivaro.service.ebuy.service.transaction.modle.PayInfo;
import com.mivaro.service.ebuy.service.transaction.modle.ProductParam;
import com.mivaro.service.ebuy.service.transaction.modle.QueryECStatusCallback;
import com.mivaro.service.ebuy.service.transaction.modle.QueryECStatusPage;
import com.mivaro.service.ebuy.service.transaction.modle.QueryPayCallback;
import com.mivaro.service.ebuy.service.transaction.modle.QuickBuyCallback;
import com.mivaro.service.ebuy.service.transaction.modle.TSSystemProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易服务实现类，交易组件加载入口，可通过register的方式设置各模块的实现，调用会转发给对应类型的已注册实现，未注册时不做处理。
 */
public class TransactionServiceImpl implements TransactionService {

    /**
     * Shared by every forwarding method; a later register with the same key replaces the earlier
     * service, since HashMap.put overwrites the old value.
     */
    private final Map<Integer, TransactionService> implMap = new HashMap<Integer, TransactionService>();

    /**
     * Final, so subclasses cannot change how services are stored; one service object may be
     * registered under several keys, e.g. under both 1 and 2 it would then receive cart calls and
     * version calls.
     */
    @Override
    public final void register(int type, TransactionService service) {
        implMap.put(type, service);
    }

    /**
     * Returns the service stored for the key, or null when nothing was registered for it; e.g.
     * get(5) yields null unless some caller put key 5, since no forwarding method here uses that
     * key.
     */
    @Override
    public TransactionService get(int type) {
        if (implMap.containsKey(type)) {
            return implMap.get(type);
        }
        return null;
    }

    /**
     * Empty body: application create events are not passed on to registered services, so they get
     * no lifecycle notification through this class.
     */
    @Override
    public void onApplicationCreate(SNBaseApplication context) {

    }

    @Override
    public void onApplicationDestroy(SNBaseApplication context) {

    }

    @Override
    public void onApplicationExit(SNBaseApplication context){

    }

    /**
     * Reports false without consulting the map, so named-service requests through this object are
     * never handled by any registered implementation.
     */
    @Override
    public boolean serve(Context context, String serviceName, Bundle bundle) {
        return false;
    }

    @Override
    public boolean serve(Context context, String serviceName, Bundle bundle, ServeCallback serveCallback) {
        return false;
    }

    /**
     * The version comes from the key 2 service; with none registered this yields an empty string,
     * whereas the overload below yields null.
     */
    @Override
    public String getVersion() {
        if (implMap.containsKey(2)) {
            return implMap.get(2).getVersion();
        }
        return "";
    }

    /**
     * Passes the property callback through unchanged; callers must handle a null result when key 2
     * is missing.
     */
    @Override
    public String getVersion(TSSystemProperty systemPropertyCallBack) {
        if (implMap.containsKey(2)) {
            return implMap.get(2).getVersion(systemPropertyCallBack);
        }
        return null;
    }

    /*******************购物车*********************/
    @Override
    public void toCartActivity(Activity context) {
        // Opening the cart is a no-op when key 1 is absent, so the caller sees neither a screen
        // nor an error.
        if (implMap.containsKey(1)) {
            implMap.get(1).toCartActivity(context);
        }
    }

    @Override
    public void buy(Activity context,String productCode, QuickBuyCallback callback) {
        if (implMap.containsKey(1)) {
            implMap.get(1).buy(context,productCode, callback);
        }
    }

    @Override
    public void add(Activity context, String productCode, String vendorCode, AddCartCallback callback) {
        if (implMap.containsKey(1)) {
            implMap.get(1).add(context,productCode, vendorCode, callback);
        }
    }

    /**
     * 0 is returned both when the key 1 service reports 0 and when no key 1 service exists, so
     * callers cannot tell the two apart from this value.
     */
    @Override
    public int getCartNum() {
        if (implMap.containsKey(1)) {
            return implMap.get(1).getCartNum();
        }
        return 0;
    }

    /**
     * The V2 and V3 buy and add-to-cart methods come in single-product and list overloads; Java
     * picks the overload by the static argument type, and each one forwards to the matching
     * overload on the key 1 service.
     */
    @Override
    public void buyV2(Activity act, ProductParam product, QuickBuyCallback callback)
    {
        if (implMap.containsKey(1)) {
            implMap.get(1).buyV2(act,product, callback);
        }
    }

    @Override
    public void addCartV2(Activity context, ProductParam product, AddCartCallback callback)
    {
        if (implMap.containsKey(1)) {
            implMap.get(1).addCartV2(context,product, callback);
        }
    }

    @Override
    public void buyV2(Activity act,List<ProductParam> products, QuickBuyCallback callback)
    {
        if (implMap.containsKey(1)) {
            implMap.get(1).buyV2(act,products, callback);
        }
    }

    @Override
    public void addCartV2(Activity context,List<ProductParam> product, AddCartCallback callback)
    {
        if (implMap.containsKey(1)) {
            implMap.get(1).addCartV2(context,product, callback);
        }
    }

    @Override
    public void buyV3(Activity act, ProductParam product, QuickBuyCallback callback)
    {
        if (implMap.containsKey(1)) {
            implMap.get(1).buyV3(act,product, callback);
        }
    }

    @Override
    public void addCartV3(Activity context, ProductParam product, AddCartCallback callback)
    {
        if (implMap.containsKey(1)) {
            implMap.get(1).addCartV3(context,product, callback);
        }
    }

    @Override
    public void buyV3(Activity act, List<ProductParam> products, QuickBuyCallback callback)
    {
        if (implMap.containsKey(1)) {
            implMap.get(1).buyV3(act,products, callback);
        }
    }

    @Override
    public void addCartV3(Activity context,List<ProductParam> product, AddCartCallback callback)
    {
        if (implMap.containsKey(1)) {
            implMap.get(1).addCartV3(context,product, callback);
        }
    }

    /**
     * The temp cart id and total count are passed as strings without parsing or checks here; any
     * validation is left to the key 1 service.
     */
    @Override
    public void updateTempCartId(String tempId) {
        if (implMap.containsKey(1)) {
            implMap.get(1).updateTempCartId(tempId);
        }

    }

    @Override
    public void updateProductTotalNum(String productNum) {
        if (implMap.containsKey(1)) {
            implMap.get(1).updateProductTotalNum(productNum);
        }
    }

    /**
     * When key 1 is absent the merge callback is never invoked, here or anywhere else in this
     * class.
     */
    @Override
    public void merge(MergeCallback callback) {
        if (implMap.containsKey(1)) {
            implMap.get(1).merge(callback);
        }

    }

    /**
     * Listeners are handed straight to the key 1 service and not kept here, so a service
     * registered under key 1 afterwards does not receive the listener set earlier.
     */
    @Override
    public void setMiniCartSettleListener(MiniCartSettleListener miniCartSettleListener) {
        if (implMap.containsKey(1)) {
            implMap.get(1).setMiniCartSettleListener(miniCartSettleListener);
        }

    }

    @Override
    public void setMiniCartRefreshCallBack(
            MiniCartRefreshCallback miniCartRefreshCallback) {
        if (implMap.containsKey(1)) {
            implMap.get(1).setMiniCartRefreshCallBack(miniCartRefreshCallback);
        }

    }

    /**
     * preQuery and the refresh flag below are fire-and-forget calls with no result; both take
     * effect only if key 1 was registered first.
     */
    @Override
    public void preQuery() {
        if (implMap.containsKey(1)) {
            implMap.get(1).preQuery();
        }
    }

    @Override
    public void setNeedRefreshCart(boolean flag) {
        if (implMap.containsKey(1)) {
            implMap.get(1).setNeedRefreshCart(flag);
        }
    }

    /*******************收银台*********************/
    @Override
    public void queryDeliveryList(Activity activity, QueryDeliveryListCallback queryDeliveryListCallback) {
        // Delivery list lookup goes to key 2, the same key that supplies the version strings
        // above.
        if (implMap.containsKey(2)) {
            implMap.get(2).queryDeliveryList(activity, queryDeliveryListCallback);
        }
    }

    /**
     * requestCode and bundle are forwarded untouched; this method returns nothing and keeps no
     * state for the request.
     */
    @Override
    public void selectDelivery(Activity activity, int requestCode, Bundle bundle) {
        if (implMap.containsKey(2)) {
            implMap.get(2).selectDelivery(activity, requestCode, bundle);
        }
    }

    @Override
    public void startEditDeliveryActivity(Activity activity, int requestCode, Bundle bundle) {
        if (implMap.containsKey(2)) {
            implMap.get(2).startEditDeliveryActivity(activity, requestCode, bundle);
        }
    }

    /*******************支付*********************/
    @Override
    public void toEppSDKPay(Activity activity, String orderId, String totalPrice, PayCallback payCallback) {
        // The two toEppSDKPay overloads differ only by the extra vendorPrice string; both amounts
        // travel as strings to the key 3 service with no conversion here.
        if (implMap.containsKey(3)) {
            implMap.get(3).toEppSDKPay(activity, orderId, totalPrice, payCallback);
        }
    }

    @Override
    public void toEppSDKPay(Activity activity, String orderId, String totalPrice, String vendorPrice, PayCallback payCallback) {
        if (implMap.containsKey(3)) {
            implMap.get(3).toEppSDKPay(activity, orderId, totalPrice, vendorPrice, payCallback);
        }
    }

    /**
     * Kept for the older PayCallback type; the overload below differs only in taking
     * PayCallbackV2, and each reaches the key 3 overload with the same signature.
     */
    @Override
    @Deprecated
    public void pay(Activity activity, PayInfo payInfo, PayCallback callback) {
        if (implMap.containsKey(3)) {
            implMap.get(3).pay(activity, payInfo, callback);
        }
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, PayCallbackV2 callback) {
        if (implMap.containsKey(3)) {
            implMap.get(3).pay(activity, payInfo, callback);
        }
    }

    @Override
    public void queryPay(Activity activity, String orderCode, QueryPayCallback payCallback) {
        if (implMap.containsKey(3)) {
            implMap.get(3).queryPay(activity, orderCode, payCallback);
        }
    }

    /**
     * changeCod takes no callback, so the caller gets no signal of whether key 3 handled it.
     */
    @Override
    public void changeCod(Activity activity, PayInfo info)
    {
        if (implMap.containsKey(3)) {
            implMap.get(3).changeCod(activity, info);
        }
    }

    @Override
    public String getDeviceIdWithSNPay()
    {
        // Starts as an empty string so the result is "" when key 3 is absent; if the key 3 service
        // itself returns null, that null is passed back as is.
        String deviceId = "";
        if (implMap.containsKey(3)) {
            deviceId = implMap.get(3).getDeviceIdWithSNPay();
        }
        return deviceId;
    }

    /*******************领取苏宁券*********************/
    @Override
    public void getEbuyCoupon(Activity activity, GetEbuyCouponParams params, GetEbuyCouponCallback callback) {
        // Coupon calls go to key 4; this overload and the one taking receiveType forward to
        // matching overloads, with receiveType passed unchanged.
        if (implMap.containsKey(4)) {
            implMap.get(4).getEbuyCoupon(activity, params, callback);
        }
    }

    @Override
    public void queryEbuyCouponStatus(QueryECStatusPage qECStatusPage, String couponNo, QueryECStatusCallback qECStatusCallback) {
        if (implMap.containsKey(4)) {
            implMap.get(4).queryEbuyCouponStatus(qECStatusPage, couponNo, qECStatusCallback);
        }
    }

    @Override
    public void getEbuyCoupon(Activity activity, GetEbuyCouponParams params, int receiveType, GetEbuyCouponCallback callback) {
        if (implMap.containsKey(4)) {
            implMap.get(4).getEbuyCoupon(activity, params, receiveType, callback);
        }
    }

    /**
     * The two getEbuyCloudCoupon overloads share their leading parameters and differ only in
     * callback type, so a call with a bare null callback would be ambiguous and fail to compile
     * without a cast.
     */
    @Override
    public void getEbuyCloudCoupon(Activity activity, String couponId, String sourceId, GetCouponCallback callback) {
        if (implMap.containsKey(4)) {
            implMap.get(4).getEbuyCloudCoupon(activity, couponId, sourceId, callback);
        }

    }

    @Override
    public void getEbuyCloudCoupon(Activity activity, String couponId, String sourceId, GetCloudCouponCallback callback) {
        if (implMap.containsKey(4)) {
            implMap.get(4).getEbuyCloudCoupon(activity, couponId, sourceId, callback);
        }

    }

    /**
     * Same forwarding as the cloud coupon calls, but to the separately named interest coupon
     * method on the key 4 service.
     */
    @Override
    public void getEbuyInterestCoupon(Activity activity, String couponId, String sourceId, GetCouponCallback callback) {
        if (implMap.containsKey(4)) {
            implMap.get(4).getEbuyInterestCoupon(activity, couponId, sourceId, callback);
        }
    }

}
