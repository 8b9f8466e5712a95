/*
 * An empty ZSFlutterBaseFragment subclass that both notice activities pass to the FlutterBoost
 * builder. Every hook does nothing, and loadViewLayout returns null.
 */
package com.mivaro.proprietary.ui.main;

import android.view.View;

import com.mivaro.proprietary.common.manager.ZSFlutterBaseFragment;

public class FlutterNoticeFragment extends ZSFlutterBaseFragment {

    @Override
    protected View loadViewLayout() {
        return null;
    }

    @Override
    protected void findViewById(View view) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onClickEvent(View v) {

    }
}
