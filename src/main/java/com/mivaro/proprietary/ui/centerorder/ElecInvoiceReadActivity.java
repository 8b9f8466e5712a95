/*
 * Shows an electronic invoice PDF whose address arrives in the launching intent. processLogic
 * passes that address to downloadElec, which either opens a copy already in the external cache or
 * queues a download. A finished download reports back through mHandler, whose success branch loads
 * the saved file into pdfView. The share button opens a bottom popup with two choices: an email
 * dialog that leads to sendEmail, whose result text comes back through the same handler as a
 * toast, or a share activity that receives the URL. mDestroyed and onDestroy together keep late
 * messages from touching the page.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.download.CustomDownloadRequest;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.DownloadRequestData;
import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.update.DownloadResponse;
import com.mivaro.proprietary.common.update.VersionUpdateService;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.secret.RSAUtil;
import com.mivaro.proprietary.common.widget.pdfview.PDFView;
import com.mivaro.proprietary.common.widget.pdfview.scroll.DefaultScrollHandle;
import com.mivaro.proprietary.response.orderdetail.SendEmailResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.wxapi.WXEntryActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 电子发票展示
 */
public class ElecInvoiceReadActivity extends BaseAppcompatActivity {
    /**
     * Filled either straight from a cached file in downloadElec or by the handler after a
     * download, with the same settings both times: first page, annotations rendered, a scroll
     * handle and spacing of 10.
     */
    private PDFView pdfView;
    private String invoiceUrl;
    private boolean mDestroyed;
    /**
     * Bound to the looper of the thread that builds the activity. It takes both the download
     * outcome and the email result, and every path returns true, so each message counts as
     * handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Checked before the switch so that a result arriving after onDestroy neither loads
            // the PDF nor shows a toast.
            if (mDestroyed) {
                return true;
            }
            switch (msg.what) {
                case 4:
                    // 下载成功
                    if (msg.obj instanceof String) {
                        String savePath = (String) msg.obj;
                        File pdfFile = new File(savePath);
                        pdfView.fromFile(pdfFile)
                                .defaultPage(0)
                                .enableAnnotationRendering(true)
                                .scrollHandle(new DefaultScrollHandle(ElecInvoiceReadActivity.this))
                                .spacing(10)
                                .load();

                    }
                    break;

                case 5:
                    // 下载失败
                    String failGetText = getString(R.string.act_update_download_error);
                    ToastUtils.show(ElecInvoiceReadActivity.this, failGetText);
                    break;
                // msg.obj is the text to display; the toast uses the application context rather
                // than the activity.
                case ZsHandleMessage.SEND_EMAIL:
                    // 发送邮件结果
                    if (msg.obj instanceof String) {
                        ToastUtils.show(getApplicationContext(), (String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    protected void processLogic() {
        initBase(getString(R.string.electronic_invoice_detail), null, null, null, true, true);
        setNewPageTitle(getString(R.string.elec_invoice_read));
        mRightImgBtn.setBackgroundResource(R.drawable.icon_share);
        // A missing extra leaves invoiceUrl null. downloadElec then returns at once, and the share
        // button later does nothing because onClickEvent tests the same field.
        invoiceUrl = getIntent().getStringExtra("invoiceUrl");
        downloadElec(invoiceUrl);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invoice_electronic_read);
    }

    @Override
    protected void findViewById() {
        pdfView = findViewById(R.id.pdfView);
    }

    @Override
    protected void setListener() {
        mRightImgBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.head_right_btn) {
            // The event is reported before any check, so taps that are rejected afterwards are
            // still counted.
            CommonUtils.setComClick("035", "002", "035002001"); //上报事件点功能
            if (!JudgeNetwork.isNetWorkAvailable(this)) {
                ToastUtils.show(getApplicationContext(), R.string.network_withoutnet);
                return;
            }
            // This runs after the network test, so an offline tap always gets the no-network
            // toast, even one that follows another tap quickly.
            if (CommonUtils.isFastClick()) {
                return;
            }

            if (TextUtils.isEmpty(invoiceUrl)) {
                return;
            }

            showPopupWindow(this, R.layout.dialog_share_one_btn);
        }
    }

    private void showPopupWindow(Context context, int layoutId) {
        View contentView = View.inflate(context, layoutId, null);

        // The popup spans the full width at the bottom of the window. Because it is focusable and
        // has a transparent background, the back key or a tap outside closes it.
        PopupWindow popView = new PopupWindow(contentView);
        popView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popView.setFocusable(true);
        popView.setBackgroundDrawable(new ColorDrawable(0));
        popView.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        TextView emailTv = contentView.findViewById(R.id.e_mail_tv);
        TextView weChatTv = contentView.findViewById(R.id.we_chat_tv);
        Button cancelTv = contentView.findViewById(R.id.cancel_tv);
        emailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice closes the popup before it acts.
                popView.dismiss();
                showEMailDialog();
                CommonUtils.setComClick("036", "001", "036001002"); //上报事件点功能
            }
        });
        weChatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView.dismiss();
                // The share activity gets shareType 1 and the invoice URL; the downloaded file
                // itself is not passed.
                Intent intent = new Intent(getBaseContext(), WXEntryActivity.class);
                intent.putExtra("shareType", 1);
                intent.putExtra("invoiceUrl", invoiceUrl);
                startActivity(intent);
                CommonUtils.setComClick("036", "001", "036001001"); //上报事件点功能
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popView.dismiss();
            }
        });
    }

    /**
     * 填写e-mail
     */
    private void showEMailDialog() {
        DialogManager.showOneBtnSendEmailDialog(getContext(), getString(R.string.send_mail), new DialogManager.SelectOverListener() {
            @Override
            public void selectOver(Bundle bundle) {
                // The value under the key e_mail is forwarded as it is. No format check is done
                // here, so an empty or null address still reaches sendEmail.
                String email = bundle.getString("e_mail");
                sendEmail(email);
            }
        });
    }


    /**
     * Posts the recipient and the invoice URL together with the current time in milliseconds. The
     * time goes both as plain text and as RSAUtil's encryption of it with the named key file.
     * SendEmailResponse is given mHandler, and the SEND_EMAIL branch there toasts whatever text it
     * receives.
     */
    public void sendEmail(String emailId) {
        Map<String, String> params = new HashMap<>();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String timeStampCipher = RSAUtil.encryption(timeStamp, "send_email_rsa_prod.pem");
        params.put("toEmail", emailId);
        params.put("pdfUrl", invoiceUrl);
        params.put("timeStamp", timeStamp);
        params.put("timeStampCipher", timeStampCipher);
        BaseCookieRequestData baseVolleyRequest = new BaseCookieRequestData(this, params, SuningUrl.getInstance().sendEmailUrl, 0, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        SendEmailResponse sendEmailResponse = new SendEmailResponse(mHandler, baseVolleyRequest);
        CustomGsonRequest customGsonRequest = new CustomGsonRequest<>(baseVolleyRequest, sendEmailResponse);
        VolleyNetService.getInstance().addRequest(customGsonRequest, "save");
    }

    /**
     * Builds the local path from the last segment of the URL. For example, a URL ending in
     * bills/inv01.pdf gives the external cache directory plus /elec/inv01.pdf. If that file
     * already exists it is shown with no network call; otherwise a download is queued whose result
     * is posted to mHandler.
     */
    private void downloadElec(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String destPath = "";
        // getExternalCacheDir can return null when shared storage is unavailable. destPath then
        // stays empty and the download error toast is shown instead.
        if (getExternalCacheDir() != null) {
            destPath = getExternalCacheDir().getPath() + "/elec";
        }
        if (TextUtils.isEmpty(destPath)) {
            // 下载失败
            String failGetText = getString(R.string.act_update_download_error);
            ToastUtils.show(this, failGetText);
            return;
        }
        File destFile = new File(destPath);
        // When mkdirs returns false, no download is attempted and the same error toast appears.
        if (!destFile.exists()) {
            if (!destFile.mkdirs()) {
                // 下载失败
                String failGetText = getString(R.string.act_update_download_error);
                ToastUtils.show(this, failGetText);
                return;
            }
        }
        // A URL with no slash gives lastIndexOf -1, so the whole URL becomes the file name.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String savePath = destPath + "/" + "" + fileName;
        File checkFile = new File(savePath);
        if (checkFile.exists()) {
            // 文件存在，直接读取
            pdfView.fromFile(checkFile)
                    .defaultPage(0)
                    .enableAnnotationRendering(true)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10)
                    .load();
            return;
        }


        DownloadRequestData baseRequestData = new DownloadRequestData(0, url, new DownloadInterceptor(new ProgressResponseBody.ProgressListener() {
            @Override
            public void currentProgress(long progress, long total, boolean done, String url) {

            }
        }), ZSGlobleData.getInstance().mSharePref);

        DownloadResponse downloadResponse = new DownloadResponse(mHandler, null);
        downloadResponse.setSavePath(savePath);
        CustomDownloadRequest customDownloadRequest = new CustomDownloadRequest(baseRequestData, downloadResponse);
        VolleyNetService.getInstance().addRequest(customDownloadRequest, VersionUpdateService.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        if (mHandler != null) {
            // This drops messages already queued so no PDF load or toast runs on the destroyed
            // page. Messages posted later are ignored by the handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns this activity, which showEMailDialog passes as the dialog's context.
     */
    public Activity getContext() {
        return ElecInvoiceReadActivity.this;
    }

}
