package com.valvavex.net.cn.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Masks secret data (passwords, tokens, cookies, phone and ID-card numbers) in the texts the
 * network layer writes to its logs and statistics.
 */
public class RegexUtils {

    private static final String MASK = "******";

    // name=value / "name":"value" pairs whose value is secret
    private static final Pattern SECRET_PAIR = Pattern.compile(
            "(?i)(\"?(?:password|passwd|pwd|logonPassword|token|accessToken|ticket|cookie|login_cookie|secretKey|authId)\"?\\s*[=:]\\s*\"?)([^\"&,;}\\s]+)");

    // mainland mobile phone numbers
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)(1[3-9]\\d)\\d{4}(\\d{4})(?!\\d)");

    // 18-digit identity card numbers
    private static final Pattern ID_CARD = Pattern.compile("(?<!\\d)(\\d{6})\\d{8}(\\d{3}[0-9Xx])(?!\\d)");

    public static String replaceAllSecretData(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        Matcher pair = SECRET_PAIR.matcher(data);
        StringBuffer buffer = new StringBuffer();
        while (pair.find()) {
            pair.appendReplacement(buffer, Matcher.quoteReplacement(pair.group(1) + MASK));
        }
        pair.appendTail(buffer);
        String result = ID_CARD.matcher(buffer.toString()).replaceAll("$1********$2");
        return PHONE.matcher(result).replaceAll("$1****$2");
    }
}
