package com.mivaro.service.ebuy.service.base.event;

/**
 * A subscriber of the user and exit events posted through EventBusProvider.
 */
public interface EventBusSubscriber {

    void onSuningEvent(UserEvent event);

    void onSuningEvent(ExitAppEvent event);
}
