package com.sensetime.liveness.silent.util;

/**
 * Told when the user has passed the liveness check.
 */
public interface ISTLive {

    void confirm();
}
