/*
 * Builds image URLs by appending size, quality, version and format suffixes, pads product codes
 * with zeros, and encodes a bitmap as PNG bytes. The timestamped product URL carries a version
 * that by default changes once a day, so a cached copy stays valid for the rest of that day.
 * formatWebpImage, shared by the member-head and banner builders, adds a webp format parameter to
 * URLs that contain "uimg" but not "png".
 */
package com.mivaro.proprietary.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mivaro.proprietary.common.config.SuningUrl;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

/**
 * 图片链接拼接
 */
public class ImageURIBuilder {

    /**
     * These query fragments are public and non-final, so reassigning one changes every later URL
     * the builders produce.
     */
    public static String TIMESTAMP = "?v=";
    public static String PICFORMAT = "?format=.webp";
    public static String WEBPFORMAT = "&format=.webp";

    private ImageURIBuilder() {
    }

    /**
     * 获取新品图片地址
     *
     * @param itemImag
     * @param widthHeight
     * @return
     */
    public static String buildProductImgURI(String itemImag, String widthHeight) {
        // An empty itemImag yields "". Otherwise "abc" with "400" gives
        // "abc_400w_400h_4e_85Q.webp", and a null widthHeight is appended as the text "null".
        if (TextUtils.isEmpty(itemImag)) {
            return "";
        }
        StringBuilder buff = new StringBuilder();
        buff.append(itemImag).append("_").append(widthHeight).append("w").append("_").append(widthHeight).append("h").append("_4e_85Q.webp");
        // The environment BaseApplication.initEnv picked, as the address configuration holds it.
        if ("prd".equals(com.mivaro.service.ebuy.config.SuningUrl.ENVIRONMENT)) {
            return buff.toString();
        } else {
            // Every "https" substring in the URL is replaced, not only the one in the scheme.
            return buff.toString().replace("https", "http");
        }
    }

    /**
     * 获取图片地址 增加时间戳保证同一天不用刷新缓存
     *
     * @param qualifier 限定词
     * @param widthHeight
     * @return
     */
    public static String buildProductImgURITimeStamp(Context cot, String path000Or090, String productCode, int qualifier, String widthHeight, String timestamp) {
        if (TextUtils.isEmpty(productCode)) {
            return "";
        }
        StringBuilder buff = new StringBuilder();
        buff.append(SuningUrl.getInstance().httpImageCatentriesUrl);
        int length = productCode.length();
        // Codes shorter than 18 characters are left-padded with zeros, so "12345" gains 13 zeros.
        // The length is measured before trimming, so surrounding spaces count toward the 18.
        if (length < 18) {
            productCode = resultCoverPartNumber(18 - length) + productCode;
        }
        if (!TextUtils.isEmpty(path000Or090)) {
            buff.append(path000Or090);
            buff.append("-");
        }
        buff.append(productCode.trim());
        // The finished URL has the form base, optional "path-", code, "_q_WxW.jpg?v=", stamp,
        // "&format=.webp".
        buff.append("_" + qualifier + "_" + widthHeight + "x" + widthHeight + ".jpg");
        buff.append(TIMESTAMP);
        if (TextUtils.isEmpty(timestamp) || "null".equalsIgnoreCase(timestamp)) {
            Calendar calendar = Calendar.getInstance();
            // With Calendar's default lenient handling, hour 24 rolls over to midnight at the
            // start of the next day. Every call on the same day therefore produces the same stamp
            // in seconds, and the stamp changes at midnight.
            calendar.set(Calendar.HOUR_OF_DAY, 24);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            buff.append(calendar.getTimeInMillis() / 1000);
        } else {
            buff.append(timestamp);
        }
        buff.append(WEBPFORMAT);
        return buff.toString();
    }

    /**
     * 商品代码进行格式化
     *
     * @param number
     * @return
     */
    public static String resultCoverPartNumber(int number) {
        // Returns number zeros, or an empty string when number is zero or negative; the string
        // array does nothing but size the loop.
        StringBuilder buffer = new StringBuilder();
        if (number > 0) {
            String[] str = new String[number];
            for (int i = 0; i < str.length; i++) {
                str[i] = String.valueOf(i);
                buffer.append("0");
            }
        }
        return buffer.toString();
    }

    /***
     * 会员页面 头像拼接
     *
     * @param url
     * @return
     */
    public static String getMemberHeadUrl(String url) {
        StringBuilder buffer = new StringBuilder();
        if (!url.contains("http:") && !url.contains("https:")) {
            buffer.append("http:").append(formatWebpImage(url));
        } else {
            buffer.append(formatWebpImage(url));
        }
        return buffer.toString();
    }

    /***
     * banner 地址拼接
     *
     * @param url
     * @return
     */
    public static String buildBannerUrl(String bannerHead, String url) {
        StringBuilder buffer = new StringBuilder();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // bannerHead is prepended only when url has no scheme, so "/b.jpg" becomes bannerHead
        // followed by "/b.jpg".
        if (!url.contains("http://") && !url.contains("https://")) {
            buffer.append(bannerHead).append(formatWebpImage(url));
        } else {
            buffer.append(formatWebpImage(url));
        }
        return buffer.toString();
    }

    /*** uimg webp格式处理*/
    private static String formatWebpImage(String url) {
        // "x/uimg/a.jpg" becomes "x/uimg/a.jpg?format=.webp", and a URL ending in "?" gets
        // "format=.webp" appended. URLs without "uimg", or containing "png", come back unchanged.
        if (url.contains("uimg") && !url.contains("png")) {
            int index = url.lastIndexOf("?");
            String urlFormat = url;
            if (index == -1) {//url字符中没有?
                urlFormat = url + PICFORMAT;
            } else {
                if (url.length() == (url.lastIndexOf("?") + 1)) {//"?"处于最后
                    urlFormat = url + "format=.webp";
                } else {
                    urlFormat = url + PICFORMAT;
                }
            }
            return urlFormat;
        } else {
            return url;
        }
    }


    /**
     * 图片转成PNG字节数组
     *
     * @param bmp
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG compression is lossless, so the quality value of 100 has no effect. The bitmap is
        // recycled only after its pixels have been written out.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
