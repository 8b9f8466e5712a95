package com.mivaro.mobile.epa.statistic.util;

/**
 * Cleans one key or value of an SA page name, which is built as "k=v;k=v": the separators ';' and '='
 * and surrounding blanks are taken out; null gives "".
 */
public class PageParamFilter {

    public static String filter(String value) {
        if (value == null) {
            return "";
        }
        return value.replace(";", "").replace("=", "").trim();
    }
}
