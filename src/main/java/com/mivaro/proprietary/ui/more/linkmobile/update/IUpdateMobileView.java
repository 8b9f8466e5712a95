/*
 * Callbacks for the update screen: a context, the end of a bind or unbind, and a successful sync.
 */
package com.mivaro.proprietary.ui.more.linkmobile.update;

import android.content.Context;

public interface IUpdateMobileView {

    Context getContext();

    void finishUpdate();

    void syncSuccess();

    UpdateMobileActivity getActivity();
}
