/*
 * Renders an Android View offscreen into a bitmap, turns it into JPEG bytes kept under 256000
 * bytes, and decodes such bytes back into a Bitmap. getByteFromView guards against null and hands
 * off to bmpToByteArray. That method calls getBitmapFromView for the pixels and then shrinks the
 * image until the encoding fits. Intermediate bitmaps are recycled once their bytes are taken, so
 * callers get only the byte array.
 */
package com.mivaro.mobile.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class PosterAssistUtil {

    public static Bitmap getBitmapFromView(View view) {

        if (view == null) {
            return null;
        }
        // Both specs are UNSPECIFIED, so the view reports the size it wants regardless of any
        // parent; a zero measured width or height makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        //利用bitmap生成画布
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return null;
        }
        //把view中的内容绘制在画布上
        Canvas canvas = new Canvas(bitmap);
        // Layout at the origin with the measured size gives the view bounds before draw; an
        // unattached view without bounds would draw nothing.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    public static byte[] getByteFromView(View view) {
        if (view == null) {
            return null;
        }
        return bmpToByteArray(view);
    }

    public static byte[] bmpToByteArray(View view) {
        ByteArrayOutputStream output = null;
        byte[] result = null;
        Bitmap bitmap = null;
        Bitmap oldBitmap = getBitmapFromView(view);
        if (oldBitmap == null) {
            return null;
        }
        bitmap = oldBitmap;
        output = new ByteArrayOutputStream();
        // Quality stays 100 on every encode here, so the byte size is reduced only by scaling
        // pixels.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);//质量压缩，这里100表示不压缩，把压缩后的数据存放到output中
        float imgSize = (float) (output.toByteArray().length);//初始压缩后的大小
        if (imgSize < 256000) {
            result = output.toByteArray();
            try {
                if (!oldBitmap.isRecycled()) {
                    oldBitmap.recycle();
                }
                output.close();
            } catch (Exception e) {

            }
            return result;
        }

        float size = 256000;//分享压缩容量

        // Scaling both axes by the square root shrinks pixel area by the ratio of limit to current
        // size; e.g. 400000 bytes gives sqrt(0.64) = 0.8, so a 1000x500 bitmap becomes 800x400.
        float scale = (float) Math.sqrt(size / imgSize);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap result1 = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, true);
        output.reset();
        result1.compress(Bitmap.CompressFormat.JPEG, 100, output);//按大小比例缩放后再压缩

        float size2 = 256000;//分享压缩容量
        // If the first estimate still encodes over the limit, each pass shrinks the previous
        // result by another 10% per side and re-encodes, ending once the JPEG fits.
        while ((output.toByteArray().length) > size2) {  //循环判断如果压缩后图片是否大于256000,大于继续压缩
            matrix.setScale(0.9f, 0.9f);//每次缩小10%
            Bitmap scaled = Bitmap.createBitmap(result1, 0, 0, result1.getWidth(), result1.getHeight(), matrix, true);
            // createBitmap can return the source itself when nothing changes, so the old bitmap is
            // recycled only when a new one was made.
            if (scaled != result1 && !result1.isRecycled()) {
                result1.recycle();
            }
            result1 = scaled;
            output.reset();
            result1.compress(Bitmap.CompressFormat.JPEG, 100, output);//每次在上一张的基础上继续压缩

        }
        //取出压缩好的数据
        result = output.toByteArray();

        try {
            if (!oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
            if (result1 != null && !result1.isRecycled()) {
                result1.recycle();
            }
            output.close();
        } catch (Exception e) {
        }
        return result;
    }

    public static Bitmap byte2Bitmap(byte[] b) {
        if (b == null || b.length == 0)
            return null;
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }
}
