package com.mivaro.service.ebuy.service.transaction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.mivaro.mobile.service.ServeCallback;
import com.mivaro.service.ebuy.SNBaseApplication;
import com.mivaro.service.ebuy.service.base.SuningService;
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
import java.util.List;

/**
 * The "shop_cart" service: cart, quick buy, delivery, payment and coupon calls, forwarded by
 * TransactionServiceImpl to the implementation registered for each type.
 */
public interface TransactionService extends SuningService {

    interface PayCallback {
    }

    interface PayCallbackV2 {
    }

    interface QueryDeliveryListCallback {
    }

    void register(int type, TransactionService service);

    TransactionService get(int type);

    void onApplicationCreate(SNBaseApplication context);

    void onApplicationDestroy(SNBaseApplication context);

    void onApplicationExit(SNBaseApplication context);

    boolean serve(Context context, String serviceName, Bundle bundle);

    boolean serve(Context context, String serviceName, Bundle bundle, ServeCallback serveCallback);

    String getVersion();

    String getVersion(TSSystemProperty systemPropertyCallBack);

    void toCartActivity(Activity context);

    void buy(Activity context,String productCode, QuickBuyCallback callback);

    void add(Activity context, String productCode, String vendorCode, AddCartCallback callback);

    int getCartNum();

    void buyV2(Activity act, ProductParam product, QuickBuyCallback callback);

    void addCartV2(Activity context, ProductParam product, AddCartCallback callback);

    void buyV2(Activity act,List<ProductParam> products, QuickBuyCallback callback);

    void addCartV2(Activity context,List<ProductParam> product, AddCartCallback callback);

    void buyV3(Activity act, ProductParam product, QuickBuyCallback callback);

    void addCartV3(Activity context, ProductParam product, AddCartCallback callback);

    void buyV3(Activity act, List<ProductParam> products, QuickBuyCallback callback);

    void addCartV3(Activity context,List<ProductParam> product, AddCartCallback callback);

    void updateTempCartId(String tempId);

    void updateProductTotalNum(String productNum);

    void merge(MergeCallback callback);

    void setMiniCartSettleListener(MiniCartSettleListener miniCartSettleListener);

    void setMiniCartRefreshCallBack( MiniCartRefreshCallback miniCartRefreshCallback);

    void preQuery();

    void setNeedRefreshCart(boolean flag);

    void queryDeliveryList(Activity activity, QueryDeliveryListCallback queryDeliveryListCallback);

    void selectDelivery(Activity activity, int requestCode, Bundle bundle);

    void startEditDeliveryActivity(Activity activity, int requestCode, Bundle bundle);

    void toEppSDKPay(Activity activity, String orderId, String totalPrice, PayCallback payCallback);

    void toEppSDKPay(Activity activity, String orderId, String totalPrice, String vendorPrice, PayCallback payCallback);

    void pay(Activity activity, PayInfo payInfo, PayCallbackV2 callback);

    void queryPay(Activity activity, String orderCode, QueryPayCallback payCallback);

    void changeCod(Activity activity, PayInfo info);

    String getDeviceIdWithSNPay();

    void getEbuyCoupon(Activity activity, GetEbuyCouponParams params, GetEbuyCouponCallback callback);

    void queryEbuyCouponStatus(QueryECStatusPage qECStatusPage, String couponNo, QueryECStatusCallback qECStatusCallback);

    void getEbuyCoupon(Activity activity, GetEbuyCouponParams params, int receiveType, GetEbuyCouponCallback callback);

    void getEbuyCloudCoupon(Activity activity, String couponId, String sourceId, GetCouponCallback callback);

    void getEbuyCloudCoupon(Activity activity, String couponId, String sourceId, GetCloudCouponCallback callback);

    void getEbuyInterestCoupon(Activity activity, String couponId, String sourceId, GetCouponCallback callback);

    void pay(Activity activity, PayInfo payInfo, PayCallback callback);
}
