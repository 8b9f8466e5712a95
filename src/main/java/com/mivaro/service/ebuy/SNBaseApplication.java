package com.mivaro.service.ebuy;

/**
 * The application as the services see it when it is created, left or destroyed.
 */
public interface SNBaseApplication {
}
