package com.mivaro.service.ebuy.service.statistics;

/**
 * Told whether an event sent at once (setTimelyCustomEvent) reached the statistics server.
 */
public interface SendResultCallback {

    void onSendResult(boolean success);
}
