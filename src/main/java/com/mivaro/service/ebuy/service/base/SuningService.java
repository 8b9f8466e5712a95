package com.mivaro.service.ebuy.service.base;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.service.ServeCallback;
import com.mivaro.service.ebuy.SNBaseApplication;

/**
 * A service the module manager holds under a name (user, location, device_info ...): told of the
 * application's life, and asked to serve named actions.
 */
public interface SuningService {

    void onApplicationCreate(SNBaseApplication application);

    void onApplicationDestroy(SNBaseApplication application);

    void onApplicationExit(SNBaseApplication application);

    boolean serve(Context context, String action, Bundle params);

    boolean serve(Context context, String action, Bundle params, ServeCallback callback);
}
