package com.mivaro.mobile.service;

/**
 * Handed with an action to the service that serves it.
 */
public interface ServeCallback {
}
