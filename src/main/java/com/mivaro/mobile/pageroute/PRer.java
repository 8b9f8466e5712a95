package com.mivaro.mobile.pageroute;

import android.os.Bundle;

/**
 * The page router of one module: opens the page of the target id if the module has it.
 */
public interface PRer {

    /**
     * @param obj a Context, a platform Fragment or an androidx Fragment to start the page from
     * @return true when this module opened the page
     */
    boolean route(Object obj, int originRouterId, int targetRouterId, Bundle params);
}
