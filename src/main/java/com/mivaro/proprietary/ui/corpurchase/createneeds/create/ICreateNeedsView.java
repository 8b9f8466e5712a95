/*
 * View side of creating a need: supplies a context and its activity, and is told when a save
 * succeeds.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.create;

import android.content.Context;

/**
 * 作用：创建需求接口view
 *
 */
public interface ICreateNeedsView {

    Context getContext();

    //创建采购需求，更新view
    void saveNeedsSuccess();

    /**
     * 作用：返回当前activity
     */
    CreatenNeedsActivity getActivity();
}
