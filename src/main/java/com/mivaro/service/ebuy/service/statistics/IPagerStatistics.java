package com.mivaro.service.ebuy.service.statistics;

/**
 * A page (activity or fragment) that reports its own resume and pause to the page statistics.
 */
public interface IPagerStatistics {

    /** False keeps the page out of the page statistics. */
    boolean isPagerStatisticsEnable();

    void pagerStatisticsOnResume();

    void pagerStatisticsOnPause();
}
