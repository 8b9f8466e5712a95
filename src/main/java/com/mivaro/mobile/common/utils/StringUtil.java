/*
 * Parses and formats numeric strings, mostly prices, and offers a few string helpers: regex
 * matching, MD5 hex digest, resource lookup, current timestamp and phone masking. Price formatting
 * follows two routes. formatPrice, formatShelvesPrice and formatPrice2 round to two decimals with
 * the shared DecimalFormat pattern. formatePrice passes grouping of 3, two decimals and a comma to
 * formatPriceString, which cuts the string by hand. The parse helpers catch conversion failures
 * and return zero or a caller default instead of throwing.
 */
package com.mivaro.mobile.common.utils;

import android.text.TextUtils;

import com.mivaro.mobile.common.SuningApplication;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Pattern keeps at least one integer digit and exactly two decimals, e.g. 3.456 formats as
     * 3.46 and 0.5 as 0.50.
     */
    private static final String P_POINT_ZERO_ZERO = "##0.00";

    /**
     * Returns "0" for null, empty, zero or unparsable input, since a failed parse leaves
     * areaPrice1 at 0 and skips formatting.
     */
    public static String formatPrice(String s) {
        String tempPrice = "0";
        if (s != null && !"".equals(s)) {
            double areaPrice1 = 0;
            try {
                areaPrice1 = Double.parseDouble(s);
            } catch (NumberFormatException e) {
                SuningLog.e("error", "java.lang.NumberFormatException");
            }

            if (areaPrice1 != 0) {
                DecimalFormat decimalFormat = new DecimalFormat(P_POINT_ZERO_ZERO);

                tempPrice = decimalFormat.format(Double.parseDouble(s));
            }

        }
        return tempPrice;
    }

    public static String formatPrice3(String price) {
        // Strips trailing zeros and then a dangling point from the formatted value, e.g. 12.50
        // becomes 12.5 and 12.00 becomes 12.
        return formatPrice(price).replaceAll("0+?$", "").replaceAll("[.]$", "");
    }

    /**
     * 将String转成Double处理，失败时返回默认值
     *
     * @param value
     * @param defaultValue
     * @return
     */
    public static double stringToDouble(String value, double defaultValue) {
        // Empty or null returns the default at once; any parse failure, caught broadly, also
        // leaves the default in place.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        double result = defaultValue;
        try {
            result = Double.valueOf(value).doubleValue();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Grouping size and decimal count used by formatePrice.
     */
    private static final int FORMATPRICEPARM1 = 3;
    private static final int FORMATPRICEPARM2 = 2;

    /**
     * 价格格式化
     *
     * @param s 价格
     * @param i 分组位数
     * @param j 小数位数
     * @param c 分隔符
     * @return
     */
    public static String formatPriceString(String s, int i, int j, char c) {
        // Rejects null or empty input, a non-positive group size, negative decimals and a zero
        // separator char by throwing RuntimeException.
        if (s == null || s.length() < 1 || i <= 0 || j < 0 || c <= 0) {
            throw new RuntimeException("Format Price String Error!");
        }
        StringBuffer sb = new StringBuffer();
        // Without a point, pointIndex becomes the string length so the whole string counts as the
        // integer part.
        int pointIndex = s.indexOf('.');
        boolean hasPointFlag = true;
        if (pointIndex == -1) {
            hasPointFlag = false;
            pointIndex = s.length();
        }
        // n is how many integer characters exceed one group; zero or less means no separator is
        // needed.
        int n = pointIndex - i;
        // 整数部分不需要分组
        if (n <= 0) {
            if (hasPointFlag) {
                int rightEndIndex = pointIndex + j;
                int priceEndIndex = s.length() - 1;
                if (j == 0) {
                    sb.append(s.substring(0, pointIndex));
                } else {
                    // With more decimals than j, the character at the third decimal place decides
                    // rounding up by 0.01; e.g. "12.345" with j=2 keeps "12.34", sees 5 and yields
                    // "12.35", while "12.344" stays "12.34".
                    if (rightEndIndex < priceEndIndex) {
                        int lastNum = Integer.parseInt(s.substring(pointIndex + 3, pointIndex + 4));
                        if (lastNum > 4) {
                            BigDecimal temp = new BigDecimal(s.substring(0, rightEndIndex + 1));
                            sb.append(temp.add(new BigDecimal("0.01")).toString());
                        } else {
                            sb.append(s.substring(0, rightEndIndex + 1));
                        }
                    } else if (rightEndIndex >= priceEndIndex) {
                        sb.append(s);
                        for (int k = 0; k < rightEndIndex - priceEndIndex; k++) {
                            sb.append('0');
                        }
                    }
                }
            } else if (j > 0) {
                // Integer input with decimals requested gets a point and j zeros, e.g. "12" with
                // j=2 gives "12.00".
                sb.append(s);
                sb.append('.');
                for (int k = 0; k < j; k++) {
                    sb.append('0');
                }
            } else {
                sb.append(s);
            }
            return sb.toString();
        }

        // 求出第一组的长度
        while (n > 0) {
            n -= i;
        }
        int startIndex = 0;
        // For "1234567.891" with i=3, pointIndex is 7 and n ends at -2, so the loop emits "1," and
        // "234,", and "567" is appended after it, giving "1,234,567".
        for (int endIndex = n + i; endIndex < pointIndex; endIndex += i) {
            sb.append(s.substring(startIndex, endIndex));
            sb.append(c);
            startIndex = endIndex;
        }
        sb.append(s.substring(startIndex, pointIndex));
        if (hasPointFlag) {
            int rightEndIndex = pointIndex + j;
            int priceEndIndex = s.length() - 1;
            // In this grouped path extra decimals are cut off, not rounded: ".891" with j=2
            // becomes ".89"; shorter fractions are zero-padded.
            if (j != 0) {
                if (rightEndIndex <= priceEndIndex) {
                    sb.append(s.substring(pointIndex, rightEndIndex + 1));
                } else if (rightEndIndex > priceEndIndex) {
                    sb.append(s.substring(pointIndex, priceEndIndex + 1));
                    for (int k = 0; k < rightEndIndex - priceEndIndex; k++) {
                        sb.append('0');
                    }

                }
            }
        } else if (j > 0) {
            sb.append('.');
            for (int k = 0; k < j; k++) {
                sb.append('0');
            }
        }

        return sb.toString();
    }

    /**
     * 按千分位分组格式化价格，保留两位小数
     *
     * @param price
     * @return
     */
    public static String formatePrice(String price) {
        // Null, empty or the literal text null format as "0".
        if (price == null || price.length() < 1 || price.equals("null")) {
            return "0";
        }
        String result = formatPriceString(price, FORMATPRICEPARM1, FORMATPRICEPARM2, ',');
        // A leading minus counts as an integer character, so "-123.4" is grouped as "-,123.40";
        // removing the separator gives "-123.40".
        if (result.startsWith("-,")) {
            return result.replace("-,", "-");
        } else {
            return result;
        }
    }

    /**
     * Same steps as formatPrice: zero, empty or unparsable input gives "0".
     */
    public static String formatShelvesPrice(String s) {
        String tempPrice = "0";
        if (s != null && !"".equals(s)) {
            double areaPrice1 = 0;
            try {
                areaPrice1 = Double.parseDouble(s);
            } catch (NumberFormatException e) {
                SuningLog.e("error", "java.lang.NumberFormatException");
            }

            if (areaPrice1 != 0) {
                DecimalFormat decimalFormat = new DecimalFormat(P_POINT_ZERO_ZERO);

                tempPrice = decimalFormat.format(Double.parseDouble(s));
            }

        }
        return tempPrice;
    }

    /**
     * 格式化当前价格
     *
     * @param area
     */
    public static String formatPrice2(String area) {
        // Unlike formatPrice, nothing is caught, so non-numeric input throws
        // NumberFormatException, and zero formats as "0.00".
        String tempPrice = "0";
        if (area != null && !"".equals(area)) {
            DecimalFormat decimalFormat = new DecimalFormat(P_POINT_ZERO_ZERO);
            tempPrice = decimalFormat.format(Double.parseDouble(area));
        }
        return tempPrice;
    }

    /**
     * 将String转成Double处理，默认为0.0
     *
     * @param value
     * @return
     */

    public static Double parseDoubleByString(String value) {
        // Null, empty or unparsable input all give 0.0.
        Double result = 0.0;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            result = Double.valueOf(value);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * 将String转成Float处理，默认为0.0
     *
     * @param value
     * @return
     */
    public static float parseFloatByString(String value) {
        // Same rules as parseDoubleByString: null, empty or unparsable input gives 0.
        float result = 0;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            result = Float.valueOf(value);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * 将小数点后面的截取掉
     *
     * @param value
     * @return
     */
    public static String parseByString(String value) {
        String result = value;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            // Only a point after at least one character truncates, so "12.5" gives "12" while ".5"
            // and "12" are returned unchanged; null or empty is returned as given.
            int index = value.indexOf(".");
            if (index > 0) {
                result = value.substring(0, index);
            }
        } catch (NumberFormatException e) {
            result = "";
        }
        return result;
    }

    /**
     * 将String转成int
     *
     * @param value
     * @return
     */
    public static int parseIntByString(String value) {
        // Integer.parseInt throws NumberFormatException for null too, so null, empty, non-integer
        // or out-of-range text all return 0.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 将String转成int类型，失败时返回默认值
     *
     * @param value
     * @param defaultValue
     * @return
     */
    public static int stringToInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        int result = defaultValue;
        try {
            // Any failure keeps the default, e.g. "12.5" or "3000000000" both return defaultValue.
            result = Integer.valueOf(value).intValue();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 判断字符串是否完整匹配给定的正则表达式
     *
     * @param value
     * @param type 正则表达式
     * @return
     */
    public static boolean stringToType(String value, String type) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(type)) {
            return false;
        }
        // matches() requires the whole value to fit the pattern, so type "\\d+" accepts "123" but
        // not "a123"; an invalid pattern throws PatternSyntaxException from compile.
        Pattern patt = Pattern.compile(type);
        Matcher matt = patt.matcher(value);
        return matt.matches();
    }

    public static String getString(int res) {
        // Resolves a string resource through the application context held by the SuningApplication
        // singleton.
        return SuningApplication.getInstance().getApplication().getString(res);
    }

    /**
     * @param password
     * @return 小写十六进制的MD5值
     */
    public static String stringMD5(String password) {
        // Null or empty input is returned unchanged, and so is the input when digest or encoding
        // fails.
        if (TextUtils.isEmpty(password)) {
            return password;
        }
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Bytes below 0x10 get a leading zero so every byte yields two hex characters,
                // e.g. 0x0A gives "0a", keeping the result 32 characters.
                if ((b & 0xFF) < 0x10)
                    hex.append("0");
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            SuningLog.e("NoSuchAlgorithmException md5 error, password:{}.");
        } catch (Exception e) {
            SuningLog.e("Execute md5 error, password:{}.");
        }
        return password;
    }

    public static String getCurDate() {
        Date d = new Date();
        // A new formatter on each call uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    /**
     * 修饰手机号：保留前3位和后2位，中间用*****代替
     *
     * @param number
     * @return
     */
    public static String decorPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        // Keeps the first three and last two characters, e.g. "12345678" gives "123*****78"; input
        // shorter than three characters makes substring throw.
        return number.substring(0, 3) + "*****" + number.substring(number.length() - 2, number.length());

    }
}
