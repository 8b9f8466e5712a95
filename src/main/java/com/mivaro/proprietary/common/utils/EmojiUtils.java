package com.mivaro.proprietary.common.utils;

/**
 * 功能：识别输入中的表情符号
 */
public class EmojiUtils {

    private EmojiUtils() {
    }

    /** 含有表情（代理对字符、杂项符号、装饰符号等）时为 true */
    public static boolean isContainEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                    || c == 0x200D || c == 0xFE0F || (c >= 0x2190 && c <= 0x21FF)) {
                return true;
            }
        }
        return false;
    }
}
