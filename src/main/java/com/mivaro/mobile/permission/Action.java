package com.mivaro.mobile.permission;

/**
 * Receives the outcome of a permission request: the granted or the denied permission names.
 */
public interface Action<T> {
    void onAction(T data);
}
