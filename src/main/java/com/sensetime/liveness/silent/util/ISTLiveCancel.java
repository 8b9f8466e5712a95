package com.sensetime.liveness.silent.util;

/**
 * Told when the user leaves the liveness check.
 */
public interface ISTLiveCancel {

    void cancel();
}
