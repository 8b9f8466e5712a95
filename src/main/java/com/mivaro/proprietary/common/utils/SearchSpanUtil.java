/*
 * Highlights search keys in a list of strings and orders the results by how often the keys occur.
 * getBoldList splits the key with getKeyList, has getBoldStringBulder put a SearchStyleSpan on
 * each match, drops strings with no match and passes the rest to sortList. The three static flags
 * pick splitting, dropping and sorting; with their current values all three are on.
 */
package com.mivaro.proprietary.common.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 搜索出来的列表对关键字高亮显示
 */
public class SearchSpanUtil {
    private static boolean FLAG_INDEX_SORT = true; // 排序开关
    /**
     * With splitting, key "ab" matches "a" and "b" separately, so "ba" is highlighted too; without
     * it the whole key must appear as one run.
     */
    private static boolean FLAG_INDEX_KEY_SPLIT = true; // 分段匹配
    private static boolean FLAG_INDEX_CLEAR_NO_MATCH = true; // 不匹配则不显示

    /**
     * @param originList 原始数据源
     * @param key        关键字
     */
    public static List<SpannableStringBuilder> getBoldList(List<String> originList, String key) {
        // An empty key yields no keys, so nothing matches and the result is an empty list.
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        List<String> keyList = getKeyList(key);

        List<SpannableStringBuilder> spannableList = new ArrayList<>();
        for (int i = 0; i < originList.size(); i++) {
            String target = originList.get(i);
            SpannableStringBuilder spannableStringBulder = getBoldStringBulder(target, keyList);
            if (spannableStringBulder != null) {
                spannableList.add(spannableStringBulder);
            }
        }
        if (FLAG_INDEX_SORT) { // 排序
            return sortList(spannableList, key);
        } else { // 原始顺序
            return spannableList;
        }
    }

    /**
     * Each distinct character becomes a key in order of first appearance, so "abca" gives a, b, c.
     */
    private static List<String> getKeyList(String key) {
        List<String> keyList = new ArrayList<>();
        if (FLAG_INDEX_KEY_SPLIT) {
            keyList = new ArrayList<>();
            for (int i = 0; i < key.length(); i++) {
                String keyStr = String.valueOf(key.charAt(i));
                if (!keyList.contains(keyStr)) {
                    keyList.add(keyStr);
                }
            }
        } else {
            keyList.add(key);
        }
        return keyList;
    }

    /**
     * 将拆分的key进行排序,从最相关排到无关的
     *
     * @param spannableList 排序的集合
     * @param key           关键字
     */
    public static List<SpannableStringBuilder> sortList(List<SpannableStringBuilder> spannableList, String key) {
        if (spannableList == null || spannableList.isEmpty()) {
            return new ArrayList<>();
        }
        if (TextUtils.isEmpty(key)) {
            return spannableList;
        }
        final List<String> keyList = getKeyList(key);

        Collections.sort(spannableList, new Comparator<SpannableStringBuilder>() {

            @Override
            public int compare(SpannableStringBuilder o1, SpannableStringBuilder o2) {
                if (TextUtils.isEmpty(o1) || TextUtils.isEmpty(o2)) {
                    return 0;
                }
                int m = 0;
                int n = 0;
                for (String keyChar : keyList) {
                    // 关键字按字面匹配，不作为正则表达式
                    String keyRegex = Pattern.quote(keyChar.toUpperCase());
                    // A negative limit keeps trailing empty strings, so the count is always pieces
                    // minus one: "xax" gives 1, "xaa" gives 2, "xyz" gives 0. Case is ignored, as in
                    // highlighting.
                    int targetLength = o1.toString().toUpperCase().split(keyRegex, -1).length - 1;
                    m += targetLength;
                    targetLength = o2.toString().toUpperCase().split(keyRegex, -1).length - 1;
                    n += targetLength;
                }
                // Positive when o2 scores higher, which moves o2 ahead.
                return n - m;
            }
        });
        return spannableList;
    }

    /**
     * @param originTarget 原始数据
     * @param keyList      关键字集合
     */
    private static SpannableStringBuilder getBoldStringBulder(String originTarget, List<String> keyList) {
        SpannableStringBuilder spannableStringBulder = new SpannableStringBuilder(originTarget);
        boolean isChange = false;
        for (int j = 0; j < keyList.size(); j++) {
            String target = spannableStringBulder.toString().toUpperCase();
            String key = keyList.get(j).toUpperCase();
            // lastStart is where the shortened target begins in the full text. For "abcab" and key
            // "a": the match at 0 gives span 0..1, target becomes "BCAB" with lastStart 1, and the
            // match at 2 gives span 3..4.
            int lastStart = 0;
            // The empty check matters: an empty key is contained everywhere and would never
            // shorten target.
            while (!TextUtils.isEmpty(key) && target.contains(key)) { // 循环加粗变色
                isChange = true;
                int start = target.indexOf(key);
                SearchStyleSpan colorSpan = new SearchStyleSpan(Typeface.NORMAL);
                spannableStringBulder.setSpan(colorSpan, lastStart + start, lastStart + start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 重置下次实际截取开始index
                lastStart += (start + key.length());
                // 重置下次要匹配的字符串
                target = target.substring(start + key.length());
            }
        }
        if (FLAG_INDEX_CLEAR_NO_MATCH && !isChange) {
            spannableStringBulder = null;
        }

        return spannableStringBulder;
    }

    /**
     * Wraps each string in a builder without spans; a null list gives an empty list.
     */
    public static List<SpannableStringBuilder> getSpannableList(List<String> invalidateConstraint) {
        if (invalidateConstraint == null) {
            return new ArrayList<>();
        }
        List<SpannableStringBuilder> spannableList = new ArrayList<>();
        for (String constraint : invalidateConstraint) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(constraint);
            spannableList.add(spannableString);
        }
        return spannableList;
    }
}
