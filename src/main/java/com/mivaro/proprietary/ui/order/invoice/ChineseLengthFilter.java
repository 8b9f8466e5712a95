/*
 * Caps an input at a weighted length: any char whose value is 128 or less counts 1 and any other
 * counts 2. The weight of the existing text outside the replaced range is summed first, then as
 * much of the insertion as fits is kept.
 */
package com.mivaro.proprietary.ui.order.invoice;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤SPANNABLE中的中文字符（中文2位）
 */
public class ChineseLengthFilter implements InputFilter {
    private final int mMax;

    public ChineseLengthFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        int keep = 0;
        int i = 0;
        // The loop stops once keep passes mMax, so a full field is rejected without counting the
        // rest.
        while (keep <= mMax && i < dest.length()) {
            if (i >= dstart && i < dend) {
                i++;//被替换的字符不计入
            } else if (dest.charAt(i++) <= 128) {//判断是否是ASCII码
                keep += 1;//英文或符号 +1
            } else {
                keep += 2;//中文+2
            }
        }
        if (keep > mMax) {
            return "";//已超出，不再输入
        }
        int j = 0;
        while (keep <= mMax && j < source.length()) {
            if (source.charAt(j++) <= 128) {//判断是否是ASCII码
                keep += 1;//英文或符号 +1
            } else {
                keep += 2;//中文+2
            }
        }
        //因为keep起始值为dest，所以keep > mMax说明超出mMax
        if (keep > mMax) {
            // The loop stops on the char that pushes keep past mMax, so only that last char is
            // dropped. For example, with mMax 10, dest "abc" (3) and source "中文字符", keep runs 5,
            // 7, 9, 11, j ends at 4, and the first three chars are kept.
            return source.subSequence(0, j - 1);//舍弃一个字符
        }
        return source.subSequence(0, j);
    }

    public int getMax() {
        return mMax;
    }

}
