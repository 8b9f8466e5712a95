/*
 * Shows one remote picture in a zoomable view, downloading it into the cache directory first
 * unless a cached copy already exists. processLogic works out the cache file name from the URL and
 * either shows the cached file at once or shows a progress dialog and queues a download request.
 * The request's dispatcher reports back through handler: message 4 shows the cached file and
 * message 5 shows a failure toast. isDownloadSuccess, set only once an image has been handed to
 * the view, controls whether a long press does anything. onStop drops pending handler work and
 * onDestroy recycles the view.
 */
package com.mivaro.proprietary.ui.uploadpic;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.download.CustomDownloadRequest;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.DownloadRequestData;
import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.subscaleview.ImageSource;
import com.mivaro.proprietary.common.widget.subscaleview.SubsamplingScaleImageView;
import com.mivaro.proprietary.response.order.ImageDownloadDispatcher;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.io.File;

public class UploadImageBrowseActicity extends BaseAppcompatActivity {

    SubsamplingScaleImageView bigImageIv;
    String imageUrl;
    String localUrl;
    boolean isDownloadSuccess = false;

    /**
     * 监听下载进度
     */
    private DownloadInterceptor interceptor = new DownloadInterceptor(new ProgressResponseBody.ProgressListener() {
        @Override
        public void currentProgress(long currentBytesCount, long totalBytesCount, boolean done, String filePath) {
        }
    });
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The progress dialog closes for every message, including kinds that match neither
            // case.
            UploadImageBrowseActicity.this.closeProgressDialog();
            switch (msg.what) {
                // The string payload is only type-checked; the view is fed localUrl as computed in
                // processLogic.
                case 4: {
                    Object obj = msg.obj;
                    if (obj instanceof String) {
                        if (!TextUtils.isEmpty(localUrl)) {
                            isDownloadSuccess = true;
                            bigImageIv.setImage(ImageSource.uri(Uri.parse(localUrl)));
                        } else {
                            ToastUtils.show(getApplicationContext(), R.string.pic_failed_to_preload);
                        }
                    }
                    break;
                }
                case 5: {
                    ToastUtils.show(getApplicationContext(), R.string.pic_failed_to_preload);
                    isDownloadSuccess = false;
                    break;
                }
            }
            // Returning true marks each message as handled.
            return true;
        }
    });

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_file_photo_view));
        initBase(getString(R.string.uploadpic_browse_title), "", null, null, true, false);
        imageUrl = getIntent().getStringExtra("extra_upload_filename");// 需要下载的图直的地址
        if (!TextUtils.isEmpty(imageUrl)) {
            // The cache file name is the decoded text after the last '='. For example,
            // "...?name=a%201.jpg" gives "a 1.jpg". Without any '=', lastIndexOf returns -1, so the
            // whole URL is used.
            String filename = Uri.decode(imageUrl.substring(imageUrl.lastIndexOf("=") + 1, imageUrl.length()));
            // filePath is used for the existence check, and localUrl is the same file written as a
            // file URI for the image view.
            String filePath = ProprietaryConfig.cachePath + File.separator + filename;
            localUrl = "file:///" + ProprietaryConfig.cachePath + "/" + filename;
            File file = new File(filePath);
            // A cached copy is shown directly, with no request and no progress dialog.
            if (file.exists()) {
                isDownloadSuccess = true;
                bigImageIv.setImage(ImageSource.uri(Uri.parse(localUrl)));
            } else {
                showProgressDialog(getString(R.string.loading), false);
                DownloadRequestData requestData = new DownloadRequestData(0, imageUrl,
                        interceptor, ZSGlobleData.getInstance().mSharePref);
                // The dispatcher gets the handler, the URL and the file name; its outcome arrives
                // as message 4 or 5 above.
                ImageDownloadDispatcher listener = new ImageDownloadDispatcher(handler, null);
                listener.setUrl(imageUrl);
                listener.setPicName(filename);

                CustomDownloadRequest downLoadFilePriceRequest = new CustomDownloadRequest(requestData, listener);
                // The request is queued under the tag "loadImage".
                VolleyNetService.getInstance().addRequest(downLoadFilePriceRequest, "loadImage");
            }
        } else {
            ToastUtils.show(this, getString(R.string.pic_failed_to_preload));
        }

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_upload_browse);
    }

    @Override
    protected void findViewById() {
        bigImageIv = (SubsamplingScaleImageView) findViewById(R.id.adapter_pic_photo);
    }

    @Override
    protected void setListener() {
        bigImageIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Until the picture has been loaded, a long press is consumed and does nothing.
                if (!isDownloadSuccess) {
                    return true;
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.longclick_to_download_pic);
                    // The second toast runs 2000 ms later through the same handler, so onStop
                    // cancels it if the activity stops first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getApplicationContext(), R.string.download_pic_success);
                        }
                    }, 2000);

                }
                // After the toasts the press is not consumed, so it still propagates.
                return false;
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void onStop() {
        if (handler != null) {
            // A null token removes every callback and message still queued when the activity
            // stops, including download results and the delayed toast.
            handler.removeCallbacksAndMessages(null);
        }
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        if (bigImageIv != null) {
            // Frees the zoomable view's bitmap resources before the activity is destroyed.
            bigImageIv.recycle();
        }
        super.onDestroy();
    }
}
