package com.valvavex.net.cn.common;

/**
 * Holds only constant tag strings, and the class keeps no state.
 */
public final class RequestConfig {

    /**
     * The Constant REQUEST_LOGIN_TAG.
     */
    public static final String REQUEST_LOGIN_TAG = "loginTag";

    /**
     * The Constant REQUEST_INITIAL_TAG.
     */
    public static final String REQUEST_INITIAL_TAG = "initialTag";
}
