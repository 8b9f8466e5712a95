/*
 * Extends SuningWebView for shop pages. It intercepts custom-scheme and payment URLs in redirect,
 * joins page titles into one string, and shows or hides the host activity's progress dialog while
 * pages load. The loading hooks do nothing until setActivity supplies an activity. A
 * callioswebviewcontroller URL is split on colons into product fields for redirectGoodDetail. A
 * payment step-four URL opens a success dialog whose confirm path casts the context to Activity.
 */
package com.mivaro.proprietary.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

public class ShopWebView extends SuningWebView {
    private Context mContext;
    private boolean isNeedClearTop;
    private StringBuilder mTitleBuilder;
    private BaseAppcompatActivity mActivity;
    /**
     * A URL counts as a payment step only if it contains the pay path, a step marker and the
     * order-id key together.
     */
    String MOBILE_GO_PAY = "mobileGoPay.tp";
    String MOBILE_STEP_THREE = "paystep=3";
    String MOBILE_STEP_FOUR = "paystep=4";
    String MOBILE_ORDER_ID = "b2cOrderId";
    private boolean needYScroll = false;

    public ShopWebView(Context context) {
        super(context);
        mContext = context;
        mTitleBuilder = new StringBuilder();
        setJSAlertEnable(true);
        setOnPageLoadListener();
    }

    public ShopWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mTitleBuilder = new StringBuilder();
        setJSAlertEnable(true);
        setOnPageLoadListener();
    }

    @Override
    public boolean redirect(WebView webView, String url) {
        String[] strings = url.split(":");
        if ("callioswebviewcontroller".equalsIgnoreCase(strings[0])) {
            redirectGoodDetail(strings);
            return true;
        } else if ("callSearchviewcontroller".equalsIgnoreCase(strings[0])) {
            return true;
        }else if (url.contains(MOBILE_GO_PAY)&&url.contains(MOBILE_STEP_THREE)&&url.contains(MOBILE_ORDER_ID)){
            String[] strings1 = url.split("&");
            for(int i = 0;i!=strings1.length;i++){
                if (strings1[i].contains(MOBILE_ORDER_ID)){
                    break;
                }
            }
            return true;
        }else if (url.contains(MOBILE_GO_PAY)&&url.contains(MOBILE_STEP_FOUR)&&url.contains(MOBILE_ORDER_ID)){
            //去支付成功的页面
            displayDialogAfterSuccess();
            return true;
        }
        return false;
    }

    @Override
    public void handleTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (!mTitleBuilder.toString().endsWith(title)) {
                if (mTitleBuilder.length() != 0) {
                    mTitleBuilder.append("&%&");
                }
                mTitleBuilder.append(title);
            }
        }
    }

    @Override
    protected void displayLoadView() {
        // Needs both a host activity from setActivity and the inherited enableLoading flag.
        if (mActivity != null && enableLoading) {
            mActivity.showProgressDialog(getResources().getString(R.string.loading_text), false);
        }
    }

    @Override
    protected void hideLoadView() {
        if (mActivity != null && enableLoading) {
            mActivity.closeProgressDialog();
        }
    }

    public void setActivity(BaseAppcompatActivity activity) {
        mActivity = activity;
    }

    @Override
    public void enableLoading(final boolean enableLoading) {
        super.enableLoading(enableLoading);
        // Posted to the main looper so the dialog is closed on the UI thread whatever thread calls
        // this; only disabling acts here, while showing waits for displayLoadView.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!enableLoading && mActivity != null) {
                    mActivity.closeProgressDialog();
                }
            }
        });
    }
    private void queryOrder(){
        Intent intent = new Intent();
        //清掉了虚拟栈中压在上边的activity相同的task的activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The intent carries updateAgain true and fromFlag afterSuccess.
        intent.putExtra("updateAgain",true);
        intent.putExtra("fromFlag","afterSuccess");
        mContext.startActivity(intent);

    }
    /**
     * 添加支付成功dialog
     */
    private void displayDialogAfterSuccess(){
        // Confirming runs queryOrder and then finishes mContext, so mContext must be an Activity;
        // the other choice only dismisses the dialog.
        DialogManager.showYesOrNoDialog(mContext, R.string.pay_success_prompt_treaty,
                R.string.pay_query_order_aftersuccess_prompt,
                R.string.pay_go_around_aftersuccess_prompt, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        queryOrder();
                        ((Activity) mContext).finish();
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }
    /**
     * Read only by redirectGoodDetail, which copies it into the bundle as isNeedClearTop.
     */
    public void setClearTop(boolean isNeed) {
        isNeedClearTop = isNeed;
    }

    public boolean getClearTop() {
        return isNeedClearTop;
    }

    /**
     * The parts after the scheme are taken in order as goodsId, vendorCode, supplyType, actionId,
     * wapViewType and salesOrg, and any missing trailing part stays null. For example,
     * callioswebviewcontroller:P1:V1:1:A9 gives productId P1, productCode V1, xgrppu_id A9, isRush
     * true and a null wapViewType.
     */
    private void redirectGoodDetail(String[] args) {
        // The city code is read from AddressManager when this runs, not when the page loaded.
        String cityCode = AddressManager.CURRENT_SNCITY;
        String goodsId = null;
        String vendorCode = null;
        String supplyType = null;
        String actionId = null;
        String wapViewType = null;
        String salesOrg = null;
        if (args.length > 1) {
            goodsId = args[1];
        }
        if (args.length > 2) {
            vendorCode = args[2];
        }
        if (args.length > 3) {
            supplyType = args[3];
        }
        if (args.length > 4) {
            actionId = args[4];
        }
        if (args.length > 5) {
            wapViewType = args[5];
        }
        if (args.length > 6) {
            salesOrg = args[6];
        }
        Bundle bundle = new Bundle();
        bundle.putString("productId", goodsId);
        bundle.putString("productCode", vendorCode);
        bundle.putString("shopCode", salesOrg);
        // Type 0 adds only the city code. Type 1 adds the city code plus the rush fields. Type 2
        // puts actId and wapViewType in place of the city code. Any other value adds none of
        // these.
        if ("0".equals(supplyType)) {// 正常商品
            bundle.putString("cityCode", cityCode);
        } else if ("1".equals(supplyType)) {// 抢购
            bundle.putString("cityCode", cityCode);
            bundle.putString("xgrppu_id", actionId);
            bundle.putString("wapViewType", wapViewType);
            bundle.putBoolean("isRush", true);
        } else if ("2".equals(supplyType)) {
            bundle.putString("actId", actionId);
            bundle.putString("wapViewType", wapViewType);
        }
        bundle.putBoolean("isNeedClearTop", isNeedClearTop);

    }

    /**
     * Both getters delegate to the chrome client, which holds the pending upload callback and file
     * name.
     */
    public ValueCallback<Uri> getmUploadMessage() {
        return getmWebChromeClient().getmUploadMessage();
    }

    public String getFileName() {
        return getmWebChromeClient().getFileName();
    }

    public void setNeedYScroll(boolean needYScroll) {
        this.needYScroll = needYScroll;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
