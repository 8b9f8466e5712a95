/*
 * Marker interface with no methods, used as the bound on presenter view types.
 */
package com.mivaro.mobile.common.mvp;

public interface IBaseView<T> {
}
