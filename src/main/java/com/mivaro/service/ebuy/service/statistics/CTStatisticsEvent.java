package com.mivaro.service.ebuy.service.statistics;

/**
 * An event for the CT statistics, handed to ICTStatistics.onSuningEvent.
 */
public class CTStatisticsEvent {
}
