package com.mivaro.mobile.pageroute;

import android.os.Bundle;

/**
 * The app's own router, asked when no module router opened the page.
 */
public interface I4PageRouter {

    boolean route(Object obj, int originRouterId, int targetRouterId, Bundle params);
}
