package com.mivaro.service.ebuy.service.base;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.service.ServeCallback;
import com.mivaro.service.ebuy.SNBaseApplication;

/**
 * A service the module manager holds under a name (user, location, device_info ...): told of the
 * application's life, and asked to serve named actions. A service that does neither keeps the
 * bodies here: it ignores the life events and serves no action.
 */
public interface SuningService {

    default void onApplicationCreate(SNBaseApplication application) {
    }

    default void onApplicationDestroy(SNBaseApplication application) {
    }

    default void onApplicationExit(SNBaseApplication application) {
    }

    default boolean serve(Context context, String action, Bundle params) {
        return false;
    }

    default boolean serve(Context context, String action, Bundle params, ServeCallback callback) {
        return false;
    }
}
