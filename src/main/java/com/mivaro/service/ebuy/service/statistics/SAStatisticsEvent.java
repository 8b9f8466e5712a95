package com.mivaro.service.ebuy.service.statistics;

/**
 * An event for the SA statistics, handed to ISAStatistics.onSuningEvent.
 */
public class SAStatisticsEvent {
}
