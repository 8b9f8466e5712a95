package com.mivaro.proprietary.common.utils;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * 功能：字符串校验、价格格式化与链接识别
 */
public class StringUtils {

    /** 发票各栏默认允许的字符（服务端未下发正则时使用），整段输入须全部匹配 */
    public static final String invoiceTitle = "^[\\u4e00-\\u9fa5a-zA-Z0-9()（）·&\\-\\s]+$";
    public static final String invoiceTaxNo = "^[a-zA-Z0-9]+$";
    public static final String invoiceTel = "^[0-9\\-]+$";
    public static final String invoiceBank = "^[\\u4e00-\\u9fa5a-zA-Z0-9()（）\\-\\s]+$";
    public static final String invoiceAddBankAccount = "^[0-9\\-\\s]+$";
    public static final String invoiceAddress = "^[\\u4e00-\\u9fa5a-zA-Z0-9()（）#\\-\\s,，.。]+$";

    /** 人民币符号（全角）与两位小数 */
    private static final String YUAN = "\uffe5";
    private static final String CHINESE = "[\\u4e00-\\u9fa5]";
    /** 应用自己的域名（各环境） */
    private static final String HOST = "([\\w-]+\\.)*(shop|shop-pre|test-shop)\\.example";
    private static final String PRODUCT_HOST = "https?://(m\\.)?product[\\w-]*\\.(shop|shop-pre|test-shop)\\.example";
    private static final String M_HOST = "https?://m[\\w-]*\\.(shop|shop-pre|test-shop)\\.example";
    private static final String ANY_HOST = "https?://" + HOST;
    private static final String QUERY = "(\\?.*)?";

    private static final Pattern[] PRODUCT_DETAIL = {
            null,
            Pattern.compile(PRODUCT_HOST + "/[^/_?]+_[^/_?]+_[^/_?.]+\\.html" + QUERY), // 1 x_111_222.html
            Pattern.compile(PRODUCT_HOST + "/\\d+/\\d+\\.html" + QUERY), // 2 catalog/product.html
            Pattern.compile(PRODUCT_HOST + "/\\d+\\.html" + QUERY), // 3 product.html
            Pattern.compile(M_HOST + "/mp/\\d+/\\d+\\.html" + QUERY), // 4 m host /mp/catalog/product.html
            Pattern.compile(M_HOST + "/product/\\d+/\\d+\\.html" + QUERY), // 5 m host /product/catalog/product.html
            Pattern.compile(PRODUCT_HOST + "/mp/\\d+/\\d+\\.html" + QUERY), // 6 product host /mp/...
            Pattern.compile(ANY_HOST + "/.*product/\\d+/\\d+\\.html" + QUERY), // 7 .../product/catalog/product.html
            Pattern.compile(ANY_HOST + "/product/\\d+\\.html" + QUERY), // 8 /product/product.html
            Pattern.compile(M_HOST + "/.*[?&]adId=[^&_]+_[^&]+.*"), // 9 m host with adId
            Pattern.compile(ANY_HOST + "/.*[?&]adId=[^&_]+_[^&]+.*"), // 10 other hosts with adId
            Pattern.compile(ANY_HOST + "/.*[?&]pid=[^&]+.*[?&]sid=[^&]+.*"), // 11 pid then sid
            Pattern.compile(ANY_HOST + "/.*[?&]productCode=[^&]+.*[?&]shopCode=[^&]+.*"), // 12
            Pattern.compile(ANY_HOST + "/.*[?&]sid=[^&]+.*[?&]pid=[^&]+.*"), // 13 sid then pid
            Pattern.compile(ANY_HOST + "/.*[?&]commdtyCode=[^&]+.*[?&]vendorCode=[^&]+.*"), // 14
    };

    private StringUtils() {
    }

    private static boolean matches(String regex, String s) {
        return s != null && Pattern.matches(regex, s);
    }

    private static BigDecimal decimal(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new BigDecimal(s.trim().replace(YUAN, "").replace("¥", "").replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 两位小数；不是数字时原样返回 */
    private static String twoDecimals(String price, String prefix) {
        BigDecimal value = decimal(price);
        return value == null ? (price == null ? "" : price) : prefix + value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** "￥12.50" */
    public static String getInputFormatePrice(String price) {
        return twoDecimals(price, YUAN);
    }

    /** "￥ 12.50" */
    public static String getInputFormatePriceBlank(String price) {
        return twoDecimals(price, YUAN + " ");
    }

    /** "12.50" */
    public static String getInputFormatePriceNoSymbol(String price) {
        return twoDecimals(price, "");
    }

    public static String getTwoDecimalPrice(String price) {
        return twoDecimals(price, "");
    }

    /** 千分位两位小数："1,200.00" */
    public static String getDecimalPrice(String price) {
        BigDecimal value = decimal(price);
        return value == null ? (price == null ? "" : price) : new DecimalFormat("#,##0.00").format(value);
    }

    /** "￥1,200.00" */
    public static String getDecimalFormatPrice(String price) {
        BigDecimal value = decimal(price);
        return value == null ? price : YUAN + getDecimalPrice(price);
    }

    /** 不是数字或等于 0 */
    public static boolean isZeroPrice(String price) {
        BigDecimal value = decimal(price);
        return value == null || value.signum() == 0;
    }

    /** 折扣：price / originPrice * 10，保留一位小数，如 "8.5" */
    public static String getDiscountRateStr(String originPrice, String price) {
        BigDecimal origin = decimal(originPrice);
        BigDecimal value = decimal(price);
        if (origin == null || value == null || origin.signum() == 0) {
            return "";
        }
        return value.multiply(BigDecimal.TEN).divide(origin, 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** 两位数字，如 1 -> "01" */
    public static String getDoubleFormat(int value) {
        return String.format("%02d", value);
    }

    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNumber(String s) {
        return matches("-?\\d+", s);
    }

    public static boolean isDoubleOrFloat(String s) {
        return matches("[-+]?\\d+(\\.\\d+)?", s);
    }

    /** 商品编码：9 到 18 位数字 */
    public static boolean isProductCode(String s) {
        return matches("\\d{9,18}", s);
    }

    public static boolean isStrAllChinese(String s) {
        return matches(CHINESE + "+", s);
    }

    public static boolean containsChinese(String s) {
        return s != null && Pattern.compile(CHINESE).matcher(s).find();
    }

    public static int containChineseLength(String s) {
        int count = 0;
        for (int i = 0; s != null && i < s.length(); i++) {
            if (matches(CHINESE, String.valueOf(s.charAt(i)))) {
                count++;
            }
        }
        return count;
    }

    /** 字符数，汉字计 2 */
    public static int getCharacterNum(String s) {
        return s == null ? 0 : s.length() + containChineseLength(s);
    }

    /** text 中含有 regex 所列的字符 */
    public static boolean containsUnChar(String text, String regex) {
        return text != null && Pattern.compile(regex).matcher(text).find();
    }

    /** 去掉搜索词中的特殊字符与首尾空白 */
    public static String stringFilter(String s) {
        if (s == null) {
            return "";
        }
        return s.replaceAll("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]", "").trim();
    }

    /** 全角转半角 */
    public static String toDBC(String s) {
        if (s == null) {
            return null;
        }
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uff00' && chars[i] < '\uff5f') {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    /** 手机号中间四位隐藏："138****5678"；不是 11 位时原样返回 */
    public static String phoneFormat(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** [start, end) 的字符换成 * */
    public static String encryptStringByStar(String s, int start, int end) {
        if (s == null || start >= s.length()) {
            return s;
        }
        int stop = Math.min(end, s.length());
        StringBuilder builder = new StringBuilder(s.substring(0, start));
        for (int i = start; i < stop; i++) {
            builder.append('*');
        }
        return builder.append(s.substring(stop)).toString();
    }

    public static boolean checkingPhone(String phone) {
        return matches("1\\d{10}", phone);
    }

    public static boolean checkingEmail(String email) {
        return isEmailPattern(email);
    }

    public static boolean isEmailPattern(String email) {
        return matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", email);
    }

    /** 6 到 20 位，须同时含字母与数字 */
    public static boolean checkingPassword(String password) {
        return matches("(?=.*[a-zA-Z])(?=.*\\d)[\\x21-\\x7e]{6,20}", password);
    }

    /** yyyy-MM-dd */
    public static boolean checkingDate(String date) {
        return matches("\\d{4}-\\d{2}-\\d{2}", date);
    }

    public static boolean checkIp(String ip) {
        return matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)", ip);
    }

    /** 采购单号：字母、数字、- 与 _ */
    public static boolean poNumCheked(String s) {
        return matches("[a-zA-Z0-9_\\-]*", s);
    }

    /** 输入过滤：整段只含汉字、字母、数字与常用标点 */
    public static boolean checkNeedsTitle(String s) {
        return matches("[\\u4e00-\\u9fa5a-zA-Z0-9()（）\\-_\\s,，.。]*", s);
    }

    public static boolean isSuggest(String s) {
        return matches("[\\u4e00-\\u9fa5a-zA-Z0-9()（）\\-_\\s,，.。!！?？、:：]*", s);
    }

    public static boolean isAddressName(String s) {
        return matches("[\\u4e00-\\u9fa5a-zA-Z0-9·\\s]*", s);
    }

    public static boolean isDetailAddress(String s) {
        return matches("[\\u4e00-\\u9fa5a-zA-Z0-9()（）#\\-\\s,，.。]*", s);
    }

    public static boolean isInvoiceSendAddress(String s) {
        return isDetailAddress(s);
    }

    public static boolean isInvoiceAddress(String s) {
        return TextUtils.isEmpty(s) || matches(invoiceAddress, s);
    }

    public static boolean isInvoiceBank(String s) {
        return TextUtils.isEmpty(s) || matches(invoiceBank, s);
    }

    public static boolean isInvoiceTitle(String s) {
        return TextUtils.isEmpty(s) || matches(invoiceTitle, s);
    }

    /** "2024-01-05 周五" -> "2024-01-05" */
    public static String getServerTime(String selectDate) {
        if (selectDate == null) {
            return "";
        }
        int space = selectDate.indexOf(' ');
        return space < 0 ? selectDate : selectDate.substring(0, space);
    }

    /** 32 位小写十六进制 MD5 */
    public static String getMD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** 文件内容的 MD5（小写十六进制），读取失败时为空串 */
    public static String getMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 按键名排序的 key=URL编码值&...，取其 MD5 */
    public static String getSignValue(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return getMD5(builder.toString());
    }

    /** 价格数字所用的字体 */
    public static Typeface getDinTypeface() {
        return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    }

    public static boolean isZsHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && matches(HOST, host);
    }

    /** 登录页（/ids/login） */
    public static boolean isLoginUrl(String url) {
        return url != null && url.contains("/ids/login");
    }

    public static boolean isLogoutUrl(String url) {
        return url != null && url.contains("/ids/logout");
    }

    private static boolean isProductDetail(int pattern, String url) {
        return url != null && PRODUCT_DETAIL[pattern].matcher(url).matches();
    }

    public static boolean isProductDetailPattern_1(String url) {
        return isProductDetail(1, url);
    }

    public static boolean isProductDetailPattern_2(String url) {
        return isProductDetail(2, url);
    }

    public static boolean isProductDetailPattern_3(String url) {
        return isProductDetail(3, url);
    }

    public static boolean isProductDetailPattern_4(String url) {
        return isProductDetail(4, url);
    }

    public static boolean isProductDetailPattern_5(String url) {
        return isProductDetail(5, url);
    }

    public static boolean isProductDetailPattern_6(String url) {
        return isProductDetail(6, url);
    }

    public static boolean isProductDetailPattern_7(String url) {
        return isProductDetail(7, url);
    }

    public static boolean isProductDetailPattern_8(String url) {
        return isProductDetail(8, url);
    }

    public static boolean isProductDetailPattern_9(String url) {
        return isProductDetail(9, url);
    }

    public static boolean isProductDetailPattern_10(String url) {
        return isProductDetail(10, url);
    }

    public static boolean isProductDetailPattern_11(String url) {
        return isProductDetail(11, url);
    }

    public static boolean isProductDetailPattern_12(String url) {
        return isProductDetail(12, url);
    }

    public static boolean isProductDetailPattern_13(String url) {
        return isProductDetail(13, url);
    }

    public static boolean isProductDetailPattern_14(String url) {
        return isProductDetail(14, url);
    }
}
