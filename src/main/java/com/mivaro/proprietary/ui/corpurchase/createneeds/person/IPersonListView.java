/*
 * Callbacks that drive the person-list screen: show a list, clear it, reload with or without a
 * progress bar, and reach the hosting activity and context.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.person;

import android.content.Context;

import com.mivaro.proprietary.common.model.corpurchase.NeedsPersonItemDto;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.ArrayList;

public interface IPersonListView {
    void showPersonList(ArrayList<NeedsPersonItemDto> list);

    void removeData();

    BaseAppcompatActivity getActivity();

    Context getMyContext();

    void refreshData(boolean isShowProgressBar);
}
