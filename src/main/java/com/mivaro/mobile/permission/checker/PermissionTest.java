package com.mivaro.mobile.permission.checker;

/**
 * Checks one permission by trying what it guards.
 */
interface PermissionTest {

    boolean test() throws Throwable;
}
