package com.mivaro.service.ebuy.service.statistics;

import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * The app's statistics entry points, handed on to the SA statistics processor.
 */
public class StatisticsTools {
    private static final String SA_SP_NAME = "sa_statistics";

    /** Name of the preferences in which the SA statistics keep the trail of visited pages. */
    public static String getSASPName() {
        return SA_SP_NAME;
    }

    /** A custom event: keys and values are each joined by "$@$", in the same order. */
    public static void customEvent(String eventType, String keys, String values) {
        StatisticsProcessor.setCustomEvent(eventType, keys, values);
    }

    /** A click, by the click number the page gives it. */
    public static void setClickEvent(String clickNo) {
        StatisticsProcessor.setCustomEvent("click", "clickno", clickNo);
    }
}
