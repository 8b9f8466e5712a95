/*
 * Hosts a Flutter product tracking page and answers calls from its Dart side over one
 * MethodChannel. processLogic sets the page title and registers this activity as the handler on
 * the engine's binary messenger. onDestroy unregisters it before the activity goes away.
 * onMethodCall dispatches on the method name to one of four actions: raise the stored cart count
 * and post a cart event, open product detail, close the page, or route to wish creation with the
 * product data sent from Dart.
 */
package com.mivaro.proprietary.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFlutterActivity;
import com.mivaro.proprietary.ui.cart.event.Cart1MessageEvent;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 产品跟踪列表
 */
public class FlutterProductTrackActivity extends BaseFlutterActivity implements MethodChannel.MethodCallHandler {

    /**
     * flutter通信channel
     */
    private MethodChannel mMethodChannel;
    /**
     * 渠道名称
     */
    private final String CHANNEL_NAME = "proprietary.flutter.io/method/track/method";
    /**
     * 页面准备完成回调
     */
    private final String TRACK_PAGE_IS_READY = "proprietary.flutter.io/method/track/pageIsReady";
    /**
     * 关闭当前页面
     */
    private final String METHOD_FINISH = "proprietary.flutter.io/method/track/finish";
    /**
     * 条目点击事件
     */
    private final String METHOD_ITEM_CLICK = "proprietary.flutter.io/method/track/itemClick";
    /**
     * 更新购物车数量
     */
    private final String METHOD_UPDATE_CART_COUNT = "proprietary.flutter.io/method/track/updateCartCount";
    /**
     * 心愿单功能
     */
    private final String METHOD_TRACK_BUY_TREND = "proprietary.flutter.io/method/search/wish";


    @Override
    protected void processLogic() {
        super.processLogic();
        setNewPageTitle(getString(R.string.ssa_pageid_358));
        //创建渠道
        mMethodChannel = new MethodChannel(mFlutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL_NAME);
        //绑定渠道回调
        mMethodChannel.setMethodCallHandler(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing the handler before super.onDestroy stops Dart calls from reaching this activity
        // while it is being destroyed.
        if (mMethodChannel != null) {
            mMethodChannel.setMethodCallHandler(null);
        }
        super.onDestroy();
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        String method = methodCall.method;
        // The switch on strings compiles because each name is a final String field set from a
        // literal, which Java treats as a constant. Names with no matching case are ignored.
        switch (method) {
            case METHOD_UPDATE_CART_COUNT:
                CommonUtils.setComClick("AZIlRkAAAa", "0lvg7xi", "1");
                //数量累加
                int carNumber = ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0);
                // Raises the count locally. For example, a stored CART_NUMBER of 3 becomes 4, and
                // a missing key reads as 0 and becomes 1.
                ZSGlobleData.getInstance().mSharePref.setInt("CART_NUMBER", carNumber + 1);
                Cart1MessageEvent messageEvent = new Cart1MessageEvent();
                messageEvent.setMsgType(0);
                // A Cart1MessageEvent with type 0 is posted on the default EventBus for its
                // subscribers.
                EventBus.getDefault().post(messageEvent);
                break;

            case METHOD_ITEM_CLICK:
                CommonUtils.setComClick("AZIlRkAAAa", "0lvg7xi", "2");
                String productCode = methodCall.argument("partNumber");
                String shopCode = methodCall.argument("supplierCode");
                // Detail opens only when both partNumber and supplierCode are non-empty; otherwise
                // the tap is dropped.
                if (!TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(shopCode)) {
                    jumpToDetail(productCode, shopCode);
                }
                break;

            case METHOD_FINISH:
                finish();
                break;
            case METHOD_TRACK_BUY_TREND:
                CommonUtils.setComClick(getString(R.string.ssa_search_pageid), getString(R.string.ssa_search_modid), getString(R.string.ssa_search_wish_eleid));//埋点
                    String cmmdtyCode = methodCall.argument("cmmdtyCode");
                    String cmmdtyName = methodCall.argument("cmmdtyName");
                    String mainImageUrl = methodCall.argument("mainImageUrl");
                    String submitReason = methodCall.argument("submitReason");
                    String shopCodeStr = methodCall.argument("shopCode");
                    // Code, name and reason are required: if any of them is empty, a toast is
                    // shown and the method returns. The image URL and shop code may be null and
                    // are passed on as they are.
                    if (TextUtils.isEmpty(cmmdtyCode) || TextUtils.isEmpty(cmmdtyName) || TextUtils.isEmpty(submitReason)) {
                        ToastUtils.show(getApplicationContext(), R.string.product_exception);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("cmmdtyCode", cmmdtyCode);
                    bundle.putString("cmmdtyName", cmmdtyName);
                    bundle.putString("mainImageUrl", mainImageUrl);
                    bundle.putString("submitReason", submitReason);
                    bundle.putString("shopCode", shopCodeStr);
                    // Opens the route "/activity/createWishByProduct" with the collected bundle.
                    ARouterUtils.navigation("/activity/createWishByProduct", bundle);
                break;
            default:
        }
    }

    /**
     * 跳转到详情页面
     */
    private void jumpToDetail(String productCode, String shopCode) {
        // Records a click carrying the search result page, module and detail element ids plus the
        // part number. It then passes a blank intent to FourPagerController, adds the product
        // code, the shop code and "search" as the source page as extras, and starts it.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("pageid", BaseApplication.getInstance().getString(R.string.ssa_search_result_pageid));
        maps.put("modid", BaseApplication.getInstance().getString(R.string.ssa_search_result_modid));
        maps.put("eleid", BaseApplication.getInstance().getString(R.string.ssa_search_result_eleid_detail));
        maps.put("partnumber", productCode);
        CommonUtils.setComClick(maps);
        Intent goToDetailIntent = new Intent();
        FourPagerController.getInstance(this).switchFourPagerActivity(goToDetailIntent);
        goToDetailIntent.putExtra("extra_product_code", productCode);
        goToDetailIntent.putExtra("extra_shopcode", shopCode);
        goToDetailIntent.putExtra("extra_from_page",  "search");
        startActivity(goToDetailIntent);

    }
}
