/*
 * Takes the scanned string from the "barCode" extra and sends it to a product page, a web view or
 * an alert. processLogic sorts the code: links on the three listed code hosts are fetched off the
 * main thread by RedirctTask, whose getPostRedicect reads the Location header without following
 * the redirect, and dealWithRedirectUrl then picks the target from that URL. Other http or www
 * links either carry share parameters, read by getUrlParam, or are offered to a web view after a
 * confirmation. Several of the jumps first record the scan through addBarcodeHistory, keyed by
 * URL. The handler and isBack together close the screen after a network-failure dialog.
 */
package com.mivaro.proprietary.ui.barcode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.db.db.bean.BarCodeScan;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.UrlUtils;
import com.mivaro.proprietary.greendao.gen.BarCodeScanDao;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * 描述：该类用于解释二维码
 */
public class BarcodeActivity extends BaseAppcompatActivity {

    private String barCode;
    /**
     * Set when the network-error dialog is shown; the next onResume then finishes the activity.
     */
    private Boolean isBack = false;
    /**
     * Ad type read from the redirect URL's adTypeCode parameter; only the value zsFourthPage
     * changes routing in dealWithRedirectUrl.
     */
    String mAdTypeCode = "adTypeCode";
    String mAdId = "";
    String mShopCode = "";
    String mProductCode = "";
    String mQiangId = "";
    String mChanId = "";
    /**
     * Scanned URL stored by RedirctTask on its background thread and later used by
     * dealWithRedirectUrl as the history key for the productid: route.
     */
    String url;
    private BarCodeScanDao barCodeDao;
    /**
     * Query parameter name looked for in the redirect URL; both the substring check and the Bundle
     * lookup use it case-sensitively.
     */
    String ADTYPECODE = "adTypeCode";
    /**
     * Runs on the main thread. Only MSG_GOODS_DETAIL_LOAD_FAIL is sent in this class, from
     * dealWithRedirectUrl when offline; any other message code just finishes the activity.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.MSG_GOODS_DETAIL_LOAD_FAIL:// 网络异常
                    closeProgressDialog();
                    showErrorDialog();
                    isBack = true;
                    break;
                default:
                    BarcodeActivity.this.finish();
                    break;
            }
            return true;
        }
    });

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cart);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void processLogic() {
        // Must be assigned before any branch below reaches addBarcodeHistory, which reads it
        // directly.
        barCodeDao = ZSGlobleData.getInstance().getDaoSession().getBarCodeScanDao();
        barCode = getIntent().getStringExtra("barCode").trim();
        // The loading dialog stays up while RedirctTask runs; it is closed by jumpToWebView,
        // dealWithRedirectUrl or the exit branches below.
        showProgressDialog(getString(R.string.loading), false);
        if(!TextUtils.isEmpty(barCode)) {
            // Codes on these hosts are short links whose real target is only known from the
            // server's redirect, so they are resolved over the network before routing.
            if (barCode.contains("code.shop.example") ||
                    barCode.contains("codepre.shop.example") || barCode.contains("codesit.shop.example")) {
                new RedirctTask().execute(barCode);
            }else if(barCode.contains("http") || barCode.contains("www")) {
                // Share links already carry product, shop, twCode and sign in their query string,
                // so no network call is needed; the scan is recorded under the product code first.
                if (isFromTuikeshare(barCode)) {
                    String productCode = getUrlParam(barCode, "productCode");
                    String shopCode = getUrlParam(barCode, "shopCode");
                    String twCode = getUrlParam(barCode, "twCode");
                    String sign = getUrlParam(barCode, "sign");
                    addBarcodeHistory(productCode, barCode);
                    jumpToProductActivity(productCode, shopCode, "zsShare", sign, twCode);
                } else {
                    jumpToWebView(barCode);
                }
            } else {
                // Text that is not a link is dropped silently and the activity closes.
                closeProgressDialog();
                finish();
            }
        } else {
            closeProgressDialog();
            finish();
        }
    }

    /**
     * 获取url中的参数
     * @param url url
     * @param paramName 参数名称
     * @return
     */
    private String getUrlParam(String url, String paramName) {
        String productCode = "";
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramName)) {
            int start = url.indexOf("?") + 1;
            String paramsBody = url.substring(start);
            String [] paramsEntityArray = paramsBody.split("&");
            for(String paramsEntity : paramsEntityArray) {
                String [] params = paramsEntity.split("=");
                // A pair must split into exactly two parts, so "productCode=" (empty value) or a
                // value containing '=' is skipped; the first exact, case-sensitive name match
                // wins, and with no match the result stays "".
                if(!TextUtils.isEmpty(paramsEntity) && params.length == 2 && paramName.equals(params[0])) {
                    productCode = params[1];
                    break;
                }
            }
        }
        return productCode;
    }

    /**
     * 通过网络判断
     */

    public class RedirctTask extends AsyncTask<String, Integer, String> {


        /**
         * Runs the blocking HTTP request off the main thread; only the first argument is used, and
         * it is also saved in the outer url field for the history record.
         */
        @Override
        protected String doInBackground(String... urls) {
            url = urls[0];
            return getPostRedicect(url);

        }

        /**
         * Called on the main thread with the Location value, or null when the request failed or
         * returned none; dealWithRedirectUrl handles both.
         */
        @Override
        protected void onPostExecute(String redirectUrl) {
            dealWithRedirectUrl(redirectUrl);
        }
    }


    private void showErrorDialog() {
        // Both the confirm button and the back key close the activity, so the screen does not stay
        // open after a network error.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(
                R.string.network_exception).setPositiveButton(R.string.pub_confirm,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                }).create();
        dialog.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is consumed; returning false lets other keys reach the
                // dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 显示AlertDialog
     *
     * @param message 消息
     */

    public void showAlertDialog(String message) {
        // Confirming closes the activity; the No callback does nothing.
        DialogManager.showOneButtonAlertMessageDialog(this,
                message, R.string.pub_confirm,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        BarcodeActivity.this.finish();
                    }
                    @Override
                    public void selectNo() {
                    }
                });

    }

    @Override
    protected void onResume() {

        // Closes the screen when it comes back to the foreground after the network-error dialog
        // was shown.
        if (isBack) {
            finish();
        }
        super.onResume();
    }

    /**
     * 询问是否打开网页，确认后跳转网页
     */

    private void jumpToWebView(final String barCode) {
        // The loading dialog is closed first so only the confirmation is visible; Cancel closes
        // the activity, Confirm records the link and opens it in SuningWebViewActivity.
        closeProgressDialog();
        DialogManager.showYesOrNoDialog(this, R.string.bracode_wap, R.string.pub_cancel, R.string.pub_confirm, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        // The field and the parameter hold the same scanned string here, so the
                        // history row stores the link as both its barcode and its url.
                        addBarcodeHistory(BarcodeActivity.this.barCode, barCode);
                        Intent intent = new Intent();
                        intent.setClass(BarcodeActivity.this, SuningWebViewActivity.class);
                        intent.putExtra("background", barCode);
                        intent.putExtra("extra_back", true);
                        BarcodeActivity.this.startActivity(intent);
                        BarcodeActivity.this.finish();
                    }

                    @Override
                    public void selectNo() {
                        BarcodeActivity.this.finish();
                    }
                }
        );
    }

    /**
     * Sends one GET without following redirects (see MyRedirectHandler) and returns the first
     * header named exactly "Location"; returns null when there is no such header or an exception
     * is caught.
     */
    public String getPostRedicect(String url) {
        HttpGet httpGet = new HttpGet(url);
        DefaultHttpClient httpclient = new DefaultHttpClient();
        httpclient.setRedirectHandler(new MyRedirectHandler());
        HttpResponse response;
        String result = null;
        try {
            response = httpclient.execute(httpGet);
            Header[] allHeaders = response.getAllHeaders();
            for (int i = 0; i < allHeaders.length; i++) {
                if ("Location".equals(allHeaders[i].getName())) {
                    result = allHeaders[i].getValue();
                    // Returning inside try still runs the finally block, so the client is shut
                    // down on this path too.
                    return result;
                }
            }

        } catch (ClientProtocolException e) {
            CommonUtils.setExceptionData(e);
        } catch (IOException e) {
            CommonUtils.setExceptionData(e);
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        return result;
    }

    public class MyRedirectHandler extends DefaultRedirectHandler {

        /**
         * Returning false makes the client hand back the 3xx response itself instead of following
         * it, which is what lets getPostRedicect read its Location header.
         */
        @Override
        public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
            return false;
        }

    }

    /**
     * 处理重定向，如果找到，则取出productCode
     *
     * @param redirectUrl redirectUrl
     */


    public void dealWithRedirectUrl(String redirectUrl) {
        closeProgressDialog();
        // Null or empty becomes "" so the string checks below never run on a null value.
        if (TextUtils.isEmpty(redirectUrl)) {
            redirectUrl = "";
        }
        // Case-insensitive check; the whole redirect URL goes to WebViewActivity as
        // extra_bar_code, while history is keyed by the originally scanned url.
        if (redirectUrl.toLowerCase().contains("productid:")) {
            if (NetworkUtil.isNetworkConnected(this)) {
                addBarcodeHistory(redirectUrl, url);
                Intent intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("extra_bar_code", redirectUrl);
                startActivity(intent);
                finish();
            } else {
                // Offline: routed through the handler, which closes the loading dialog, shows the
                // network-error dialog and sets isBack.
                handler.sendEmptyMessage(ZsHandleMessage.MSG_GOODS_DETAIL_LOAD_FAIL);
            }

        } else {
            boolean fromPCFourthPage = false;
            String productCode = "";
            String shopCode = "";
            if (redirectUrl.contains(ADTYPECODE)) {// 从二维码短链进来，跳到商品详情和无商品的PC广告四楼
                Bundle bundle = UrlUtils.getParamsInBundle(redirectUrl);
                if (bundle.containsKey(ADTYPECODE)) {
                    mAdTypeCode = bundle.getString(ADTYPECODE);
                }
                if (bundle.containsKey("adId")) {
                    mAdId = bundle.getString("adId");
                    // adId is split on '_': the first piece is the product code and the last the
                    // shop code, e.g. "1000_20_300" gives product 1000 and shop 300; "1000_300"
                    // uses both pieces directly.
                    if (!TextUtils.isEmpty(mAdId) && mAdId.contains("_")) {
                        String[] adInfoArray = mAdId.split("_");
                        mProductCode = adInfoArray[0];
                        mShopCode = adInfoArray[adInfoArray.length - 1];
                    }
                }

                // For zsFourthPage, productCode and shopCode parameters, when present, override
                // the values taken from adId, and the product page is told the scan came from the
                // PC fourth page.
                if ("zsFourthPage".equals(mAdTypeCode)) {
                    try {
                        if (redirectUrl.toLowerCase().contains("productcode")) {
                            mProductCode = bundle.getString("productCode");
                        }
                        if (redirectUrl.toLowerCase().contains("shopcode")) {
                            mShopCode = bundle.getString("shopCode");
                        }
                        fromPCFourthPage = true;
                    } catch (Exception e) {
                        CommonUtils.setExceptionData(this.getClass().getSimpleName(),e);
                    }
                }
                // utm_content replaces mAdId only after product and shop codes were split out of
                // adId, so it does not change them.
                if (bundle.containsKey("utm_content")) {
                    mAdId = bundle.getString("utm_content");
                }
                if (bundle.containsKey("qiangId")) {
                    mQiangId = bundle.getString("qiangId");
                }
                if (bundle.containsKey("chanId")) {
                    mChanId = bundle.getString("chanId");
                }
                // Both codes are required; if either is empty the not-found alert is shown, and
                // its confirm closes the activity.
                if (TextUtils.isEmpty(mProductCode) || TextUtils.isEmpty(mShopCode)) {
                    showAlertDialog(getString(R.string.sorry_no_such_product));//货品不存在
                } else {
                    addBarcodeHistory(mProductCode, redirectUrl);
                    jumpToProductActivity(mProductCode, mShopCode, fromPCFourthPage ? "fromPCFourthPage" : "", "", "");
                    finish();
                }
            } else if (isFromTuikeshare(redirectUrl)) {
                productCode = getUrlParam(redirectUrl, "productCode");
                shopCode = getUrlParam(redirectUrl, "shopCode");
                String twCode = getUrlParam(redirectUrl, "twCode");
                String sign = getUrlParam(redirectUrl, "sign");
                jumpToProductActivity(productCode, shopCode, "zsShare", sign, twCode);
            } else if (!redirectUrl.contains(ADTYPECODE) && redirectUrl.contains("adId"))//广告已结束
            {
                // Reached when adId is present without adTypeCode, which is treated as an ad
                // campaign that has ended.
                showAlertDialog(getString(R.string.sorry_action_is_over));//广告活动已经结束
            } else if (StringUtils.isZsHost(redirectUrl)) {
                Intent intent = new Intent();
                intent.setClass(this, SuningWebViewActivity.class);
                intent.putExtra("background", redirectUrl);
                intent.putExtra("extra_back", true);
                startActivity(intent);
                finish();
            } else {
                // Any other target is refused with an alert whose confirm closes the activity.
                showAlertDialog(getString(R.string.can_not_look_web));//无法查看该网页
            }
        }

    }

    /**
     * 描述：判断是不是推客二维码分享的商品
     * @param s
     * @return
     */

    private boolean isFromTuikeshare(String s) {
        // Case-sensitive substring test on the whole string, so the marker may appear anywhere in
        // it.
        if(!TextUtils.isEmpty(s) && s.contains("fromPage=zsShare")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops queued messages so a pending failure message is not handled after the activity
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 描述：增加扫码记录
     * @param commodityCode 商品code
     * @param url 扫码链接
     */

    private void addBarcodeHistory(String commodityCode, String url) {
        // Rows with the same url are looked up; if any exist, the first one's id is reused and
        // update() overwrites it with the new code and time, otherwise a new row is inserted, so
        // rescanning a link refreshes its entry.
        List<BarCodeScan> barCodeScans = barCodeDao.queryBuilder().where(BarCodeScanDao.Properties.Url.eq(url)).list();
        BarCodeScan barCodeScan = new BarCodeScan();
        barCodeScan.setImg("");
        barCodeScan.setBarcode(commodityCode);
        barCodeScan.setUrl(url);
        // Minute precision: two scans within the same minute store the same time text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = format.format(new Date());
        barCodeScan.setDate(time);
        if (barCodeScans != null && barCodeScans.size() > 0) {
            barCodeScan.setId(barCodeScans.get(0).getId());
            barCodeDao.update(barCodeScan);
        } else {
            barCodeDao.insert(barCodeScan);
        }
    }

    private void jumpToProductActivity(String productCode, String shopCode, String fromPageCode, String sign, String twCode) {
        CommonUtils.setCustomEvent(this, "210001002");
        Intent intent = new Intent();
        FourPagerController.getInstance(this).switchFourPagerActivity(intent);
        intent.putExtra("extra_product_code", productCode);
        intent.putExtra("extra_shopcode", shopCode);
        intent.putExtra("FromBarcode", true);
        // fromPageCode is "zsShare" for share links, "fromPCFourthPage" for zsFourthPage ads and
        // "" otherwise; sign and twCode are only passed with values for share links.
        intent.putExtra("extra_from_page", fromPageCode);
        intent.putExtra("extra_sign", sign);
        intent.putExtra("extra_twcode", twCode);
        startActivity(intent);
        finish();
    }

}
