package com.mivaro.mobile.module;

import android.os.Bundle;

/**
 * Told whether a page route reached its target.
 */
public interface IRouteListener {

    void onRoutSuccess(int originRouteId, int targetRouteId, Bundle bundle);

    void onRoutFail(int originRouteId, int targetRouteId, Bundle bundle);
}
