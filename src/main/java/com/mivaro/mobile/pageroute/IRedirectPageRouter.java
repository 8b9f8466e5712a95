package com.mivaro.mobile.pageroute;

/**
 * Decides whether a web address is opened as a native page instead.
 */
public interface IRedirectPageRouter {

    boolean h5ToNative(String url);
}
