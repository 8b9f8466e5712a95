/*
 * Renders a string as a QR code Bitmap using zxing. QRCodeWriter encodes the content into a
 * BitMatrix of the requested size. Each cell is then mapped to the dark or light color in a
 * row-major int array, which is copied into an ARGB_8888 bitmap. The short overload uses UTF-8
 * with black on white.
 */
package com.mivaro.proprietary.common.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRUtils {
    /**
     * 根据默认的字符串创建二维码图片
     *
     * @param content 要生存二维码的字符串
     * @param width   宽
     * @param height  高
     * @return 二维码图片
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        return createQRCodeBitmap(content, width, height, "UTF-8",
                "2", Color.BLACK, Color.WHITE);
    }

    /**
     * @param content               字符串内容
     * @param width                 二维码宽度（单位像素）
     * @param height                二维码高度（单位像素）
     * @param character_set         字符集
     * @param error_correction_leve 误差检测等级（未使用）
     * @param color_black           二维码深色颜色
     * @param color_white           二维码浅色颜色
     * @return 二维码图片
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                            String character_set, String error_correction_leve,
                                            int color_black, int color_white) {
        // Null or empty content returns null before any encoding is tried.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            // The charset hint is added only when one is given; otherwise zxing uses its own
            // default.
            if (!TextUtils.isEmpty(character_set)) {
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // Pixel (x, y) is stored at index y * width + x. For example, at width 200, pixel (3,
            // 2) lands at 2 * 200 + 3 = 403.
            int[] pixels = new int[width * height];
            /**
             * 按照二维码的算法，逐个生成二维码的图片，
             * 两个for循环是图片横列扫描的结果
             */
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width, which matches the row-major layout filled above.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
