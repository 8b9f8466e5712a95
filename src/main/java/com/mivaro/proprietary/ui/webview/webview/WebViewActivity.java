/*
 * Extends the base web view activity and wires the web view's clients back to this screen.
 * processLogic registers two callbacks: a successful comment post sends the local broadcast
 * update_order_detail and shows the success layout, and a finish request closes the screen with
 * result code 5. onActivityResult handles request code 10 from a file chooser. It reads the
 * pending upload callbacks and image URI from the chrome client, then answers one callback once.
 * Several public methods only set state, show toasts or copy text, and many have empty bodies.
 */
package com.mivaro.proprietary.ui.webview.webview;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.listener.FinishWebCallBack;
import com.mivaro.proprietary.common.listener.PostCommentCallBack;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;

public class WebViewActivity extends SuningWebViewActivity {
    private TextView retuenHomeTv;
    /**
     * Read from the webview_type extra, default 0; only 1 gives the return-home view a click
     * listener.
     */
    private int type;
    private LinearLayout evaluateSucLlyt;
    /**
     * Both upload callbacks are copied from the chrome client on each result. Each is set to null
     * after one delivery, because a WebView chooser callback must be answered exactly once.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Delivered when the picker returns no intent data, and also the file handed to the media
     * scanner.
     */
    private Uri imageUri;

    @Override
    protected void processLogic() {
        super.processLogic();
        setNewPageTitle(getString(R.string.ssa_zs_web));
        // Without a web view the method returns here, so neither callback below is registered.
        if (null == mShopWebView) return;
        mShopWebView.getmWebChromeClient().setActivity(this);
        mShopWebView.getmWebViewClient().setmPostCommentCallBack(new PostCommentCallBack() {
            @Override
            public void postCommentSuccess() {
                Intent intent = new Intent("update_order_detail");
                // The broadcast stays inside the app process. The success layout and title then
                // replace the page header.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                evaluateSucLlyt.setVisibility(View.VISIBLE);
                mHeadTitleTextV.setText(getString(R.string.evaluate_suc));
            }
        });
        mShopWebView.getmWebViewClient().setmFinishWebCallBack(new FinishWebCallBack() {
            @Override
            public void finishWebCallBack() {
                // The starting activity receives result code 5 in its own onActivityResult.
                setResult(5);
                finish();
            }
        });
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        Intent intent = getIntent();
        retuenHomeTv = findViewById(R.id.return_home_tv);
        evaluateSucLlyt = findViewById(R.id.evaluate_suc_llyt);
        // A missing extra gives 0, so the return-home view stays inert unless the starter passed
        // 1.
        type = intent.getIntExtra("webview_type", 0);
        if (type == 1) {
            retuenHomeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("jump_main_home", true);
                    startActivity(intent);
                }
            });
        }
    }

    public void pushToNextPage(String url) {

    }

    public void gotoActive() {

    }

    public void gotoCustom(String phone, String link) {

    }

    public void setPageBackStatus(String pageBackStatus) {
        // Null, empty or non-numeric text leaves status at 0; for example "2" gives 2 and "abc"
        // gives 0 after the error is reported. The result goes into the inherited pageBackStatus
        // field.
        int status = 0;
        if (!TextUtils.isEmpty(pageBackStatus)) {
            try {
                status = Integer.parseInt(pageBackStatus);
            } catch (NumberFormatException e) {
                CommonUtils.setExceptionData(e);
            }
        }
        this.pageBackStatus = status;
    }

    public void enableLoading(String flag) {
        // Boolean.valueOf is true only for "true" in any letter case; any other text, including
        // null, disables loading.
        mShopWebView.enableLoading(Boolean.valueOf(flag));
    }

    public void showAlert(String message, String[] btns, String callback) {
    }

    /**
     * 页面路由
     */
    public void pageRouter(String url) {

    }

    public void copyToClipBoard(String text) {
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before copying; a null text throws a NullPointerException here.
        mClipboardManager.setText(text.trim());
    }

    public void showTip(String text) {
        ToastUtils.show(this, text);
    }

    public void addCartRequest(String catalogId, String vendorId, String goodsCode, String nums, String type) {
    }

    public void addProductToShopCart(String productType, String productCode, String vendorType, String vendorCode,
                                     String productChannel, String cartChannel) {
        // Arguments are forwarded by position: productType as catalogId, vendorType as vendorId,
        // productCode as goodsCode, productChannel as nums and cartChannel as type.
        addCartRequest(productType, vendorType, productCode, productChannel, cartChannel);
    }

    public void showRightButtons(String[] title, String callback) {

    }

    public void goToSearchResultWithKeyword(String keyWord) {

    }

    public void gotoCustom(String extra) {
        // Passes the extra as the phone and an empty link to the two-argument form.
        gotoCustom(extra, "");
    }

    public void callNativeShare(String appId, String redu, String blackShow, String whiteShow, String custom) {

    }

    public void changeCity(String cityCode, String cityName) {

    }

    public void redirectShopCart() {

    }

    public void setBarColor(int barColor) {
        setTitleColor(barColor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("WebViewActivity", "requestCode=" + requestCode + "  resultCode=" + resultCode);
        // These values are re-read on every result so that the chooser state currently pending in
        // the chrome client is used.
        mUploadCallbackAboveL = mShopWebView.getmWebChromeClient().getmUploadCallbackAboveL();
        mUploadCallbackBelow = mShopWebView.getmWebChromeClient().getmUploadCallbackBelow();
        imageUri = mShopWebView.getmWebChromeClient().getImageUri();
        if (requestCode == 10) {
            // If both callbacks are set, the single-URI one wins. If neither is set, the user sees
            // the upload error toast and nothing is delivered.
            if (mUploadCallbackBelow != null) {
                chooseBelow(resultCode, data);
            } else if (mUploadCallbackAboveL != null) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(this, getString(R.string.upload_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 单个URI回调的处理
     */
    private void chooseBelow(int resultCode, Intent data) {
        try {
            LogUtils.e("WebViewActivity","返回调用方法--chooseBelow");
            // Only RESULT_OK triggers the media rescan and a non-null delivery.
            if (Activity.RESULT_OK == resultCode) {
                updatePhotos();
                if (data != null) {
                    // 从图库获取照片返回的是一个URI
                    Uri result = data.getData();
                    if (result != null) {
                        LogUtils.e("WebViewActivity", "系统返回URI：" + result.toString());
                        mUploadCallbackBelow.onReceiveValue(result);
                    } else {
                        mUploadCallbackBelow.onReceiveValue(null);
                    }
                } else { //自定义的图片路径
                    LogUtils.e("WebViewActivity", "自定义结果：" + imageUri.toString());
                    mUploadCallbackBelow.onReceiveValue(imageUri);
                }
            } else {
                // A cancelled or failed pick delivers null.
                mUploadCallbackBelow.onReceiveValue(null);
            }
        } catch (Exception e) {
            // Any exception is reported. The finally block clears the field on every path, so a
            // later result cannot reach this callback again.
            CommonUtils.setExceptionData(e);
        } finally {
            mUploadCallbackBelow = null;
        }
    }

    /**
     * URI数组回调的处理
     */
    private void chooseAbove(int resultCode, Intent data) {
        try {
            LogUtils.e("WebViewActivity","返回调用方法--chooseAbove");
            if (Activity.RESULT_OK == resultCode) {
                updatePhotos();
                if (data != null) {
                    //从图库获取照片返回的是一个URI
                    Uri result = data.getData();
                    if (result != null) {
                        // The single URI is wrapped in a one-element array because this callback
                        // takes Uri[].
                        Uri[] datas = {result};
                        mUploadCallbackAboveL.onReceiveValue(datas);
                    } else {
                        mUploadCallbackAboveL.onReceiveValue(null);
                    }
                } else { //自定义的图片路径
                    // Same fallback as the single-URI path, but wrapped in an array.
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }
            } else {
                // A cancelled or failed pick delivers null.
                mUploadCallbackAboveL.onReceiveValue(null);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        } finally {
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * 更新相册
     */
    private void updatePhotos() {
        LogUtils.e("WebViewActivity", "updatePhotos");
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Asks the media scanner to index the file at imageUri. This runs on every OK result, even
        // when the picker returned its own URI.
        intent.setData(imageUri);
        sendBroadcast(intent);
    }
}
