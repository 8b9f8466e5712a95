package com.mivaro.mobile.share.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sends a picture to WeChat (chat or moments) or QQ, and keeps the app ids they are registered
 * with (placeholders, as the app's other WeChat ids).
 */
public class ShareUtil {

    private static final String TAG = "ShareUtil";

    public static String weiXinAppKey = "YOUR_WECHAT_APP_ID";

    public static String TECENT_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Shared WeChat api of the share screens; they clear it when they close.
     */
    public static IWXAPI api;

    /**
     * Bundle keys of a local-picture share to QQ.
     */
    private static final String QQ_KEY_TYPE = "req_type";
    private static final String QQ_KEY_IMAGE_LOCAL_URL = "imageLocalUrl";
    private static final int QQ_TYPE_IMAGE = 5;

    private static final int THUMB_SIZE = 150;

    public static IWXAPI getWXapi(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), weiXinAppKey, true);
            api.registerApp(weiXinAppKey);
        }
        return api;
    }

    /**
     * @param type "1" sends to a chat, anything else to moments
     */
    public static void sharePicToWX(Context context, Bitmap bmp, String type, IWXAPI wxApi) {
        if (bmp == null || wxApi == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
        int thumbWidth = THUMB_SIZE;
        int thumbHeight = bmp.getWidth() > 0 ? THUMB_SIZE * bmp.getHeight() / bmp.getWidth() : THUMB_SIZE;
        msg.setThumbImage(Bitmap.createScaledBitmap(bmp, thumbWidth, Math.max(1, thumbHeight), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = "1".equals(type) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Writes the picture as JPEG under the public Pictures folder.
     *
     * @return the file path, or null when it cannot be written
     */
    public static String saveBitmap(Bitmap bmp, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (bmp == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            SuningLog.e(TAG, "saveBitmap " + fileName + ": " + e);
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void sharePicToQQ(Activity activity, Tencent tencent, String imagePath, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QQ_KEY_TYPE, QQ_TYPE_IMAGE);
        params.putString(QQ_KEY_IMAGE_LOCAL_URL, imagePath);
        tencent.shareToQQ(activity, params, listener);
    }

    /**
     * The link a share code opens. The channel number names where it is shared (7: QR code); the
     * link itself is shared as given.
     */
    public static String shareWebUrl(String url, int channel) {
        SuningLog.i(TAG, "share url for channel " + channel + ": " + url);
        return url;
    }
}
