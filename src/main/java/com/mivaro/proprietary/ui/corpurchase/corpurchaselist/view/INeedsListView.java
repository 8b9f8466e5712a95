/*
 * View contract for creating needs: it receives the data needed to open the create screen and
 * provides a Context and an Activity.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.view;

import android.app.Activity;
import android.content.Context;

import com.mivaro.proprietary.common.model.corpurchase.CreateNeedsDto;

/**
 * 创建需求View
 *
 */
public interface INeedsListView {

    void jumpToCreateNeeds(CreateNeedsDto createNeedsDto);

    Context getContext();

    Activity getActivity();
}
