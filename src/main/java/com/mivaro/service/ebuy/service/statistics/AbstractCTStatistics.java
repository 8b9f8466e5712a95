package com.mivaro.service.ebuy.service.statistics;

/**
 * Base of a CT statistics implementation. The app posts no CTStatisticsEvent, so an
 * implementation need not handle one.
 */
public abstract class AbstractCTStatistics implements ICTStatistics {

    @Override
    public void onSuningEvent(CTStatisticsEvent event) {
    }
}
