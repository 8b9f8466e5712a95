/*
 * Holds a set of InputFilter instances for address, invoice, suggestion and other text fields.
 * Some are private and reached through getters, and others are public fields. Most accept or drop
 * a whole insertion based on a single StringUtils or EmojiUtils check on the inserted text,
 * returning the source or "". The address filter strips listed punctuation rather than rejecting,
 * and the newline filter removes '\n' characters.
 */
package com.mivaro.proprietary.ui.order.invoice;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.EmojiUtils;
import com.mivaro.proprietary.common.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LimitSpecialClass {

    public InputFilter getEmojiFilter() {
        return emojiFilter;
    }

    private InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Any emoji anywhere in the inserted text drops the whole insertion, not just the
            // emoji.
            if (EmojiUtils.isContainEmoji(source.toString())) {
                return "";
            }
            return source;
        }
    };

    public InputFilter getNumFilter() {
        return numFilter;
    }

    // 只输入数字filter
    private InputFilter numFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (StringUtils.isNumber(source.toString())) {
                return source;
            }
            return "";
        }
    };

    public InputFilter getReceiverAddressFilter() {
        return addressFilter;
    }

    private InputFilter addressFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only the inserted range start..end is scanned; dest is not consulted.
            for (int i = start; i < end; i++) {
                char curChar = source.charAt(i);
                // A '\r' or '\n' seen during the scan rejects the whole insertion.
                if (curChar == '\n' || curChar == '\r') {
                    return "";
                }
                // A char triggers cleaning unless it is whitespace, in the 0x4E00–0x9FA5 range, an
                // upper or lower case letter, or a digit. isUpperCase and isLowerCase also accept
                // non-ASCII letters.
                if (!Character.isWhitespace(curChar) && // 空格
                        // 中文
                        ((curChar < 0x4E00) || (curChar > 0x9FA5))
                        // 大写英文
                        && (!Character.isUpperCase(curChar))
                        // 小写英文
                        && (!Character.isLowerCase(curChar))
                        // 数字
                        && (!Character.isDigit(curChar))) {
                    char[] v = new char[end - start];
                    TextUtils.getChars(source, start, end, v, 0);
                    // The whole inserted range is cleaned, not only the char that triggered it.
                    // For example, "路@1" triggers on '@' and becomes "路1". Chars outside the
                    // listed set pass through even when they triggered the cleaning.
                    String s = new String(v).replaceAll("[`~!@$%^&*+=|{}':;'\\[\\]《》/?~！@￥%……&*——+|{}＃【】‘；：”“’？]", "");
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(s);
                        try {
                            if (!TextUtils.isEmpty(sp) && sp.length() > 0) {
                                // Spans are copied by position over the cleaned text's length. An
                                // IndexOutOfBoundsException is reported through
                                // CommonUtils.setExceptionData, and the cleaned text is still
                                // returned.
                                TextUtils.copySpansFrom((Spanned) source, start, start + s.length(), null, sp, 0);
                            }
                        } catch (IndexOutOfBoundsException e) {
                            CommonUtils.setExceptionData(e);
                        }
                        return sp;
                    } else {
                        return s;
                    }
                }
            }
            // Returning null tells the framework to keep the insertion unchanged. This is reached
            // only when every char passed the check.
            return null;
        }
    };

    public InputFilter addressNameFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!StringUtils.isAddressName(source.toString())) {
                return "";
            }
            return source;
        }
    };

    public InputFilter suggestFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!StringUtils.isSuggest(source.toString())) {
                return "";
            }
            return source;
        }
    };

    public InputFilter invoiceSendAdFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            if (!StringUtils.isInvoiceSendAddress(source.toString())) {
                return "";
            }
            return source;
        }
    };

    public InputFilter detailAddressFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            if (!StringUtils.isDetailAddress(source.toString())) {
                return "";
            }
            return source;
        }
    };

    // 换行filter
    public InputFilter enterFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only '\n' is removed. The result is a plain String, so any spans on the inserted
            // text are dropped.
            Pattern pattern = Pattern.compile("[\n]");
            Matcher matcher = pattern.matcher(source.toString());
            return matcher.replaceAll("");
        }
    };

    public InputFilter getInvoiceTitleFilter() {
        return titleFilter;
    }

    // 发票抬头filter
    private InputFilter titleFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!StringUtils.isInvoiceTitle(source.toString())) {
                return "";
            }
            return source;
        }
    };
    public InputFilter invoiceAddressFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!StringUtils.isInvoiceAddress(source.toString())) {
                return "";
            }
            return source;
        }
    };
    // 开票银行过滤
    public InputFilter invoiceBankFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!StringUtils.isInvoiceBank(source.toString())) {
                return "";
            }
            return source;
        }
    };
    // 产品需求过滤
    public InputFilter needsFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!StringUtils.checkNeedsTitle(source.toString())) {
                return "";
            }
            return source;
        }
    };

}
