package com.mivaro.mobile.ebuy.snsdk.permission.ui;

/**
 * Display settings of a request's explanation; the callers use the defaults.
 */
public class UIConfig {
}
