/*
 * Concrete Flutter page with empty hooks; loadViewLayout returns null, so findViewById gets null
 * and the page shows only the Flutter view.
 */
package com.mivaro.proprietary.common.manager;

import android.view.View;

public class ZSFlutterMoreBusinessFragment extends ZSFlutterBaseFragment {

    @Override
    protected void findViewById(View v) {

    }

    @Override
    protected View loadViewLayout() {
        return null;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
