package com.mivaro.mobile.foldingscreen;

import java.util.List;

/**
 * List checks of the folding-screen pages.
 */
public class FSListUtil {

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
