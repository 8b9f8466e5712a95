package com.mivaro.mobile.share.manager;

import android.util.SparseArray;

import java.util.List;

/**
 * Shows the pictures chosen for a multi-picture share on the share card.
 */
public interface ICardManager {

    void setImage(List<String> models);

    /**
     * Urls of the pictures whose image has loaded, by position.
     */
    SparseArray<String> getLoadedUrlList();
}
