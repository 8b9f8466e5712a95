package com.mivaro.service.ebuy.service.base;

/**
 * Base of the events posted through EventBusProvider to the subscribers' onSuningEvent methods.
 */
public class SuningEvent {
}
