package com.mivaro.mobile.ebuy.pickuppoint.interfacer;

/**
 * Answer of a pickup-point request: whether it succeeded and its data (null on failure).
 */
public interface PickupListener<T> {

    void onSuccess(boolean isSuccess, T data);
}
