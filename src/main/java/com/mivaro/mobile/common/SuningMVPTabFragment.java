/*
 * Same presenter handling for tab fragments. The subclass's createPresenter runs in onCreate, and
 * the presenter is detached in onDestroy before SuningTabFragment's own onDestroy.
 */
package com.mivaro.mobile.common;

import android.os.Bundle;
import androidx.annotation.NonNull;

import com.mivaro.mobile.common.mvp.IBaseDelegate;
import com.mivaro.mobile.common.mvp.IBasePresenter;
import com.mivaro.mobile.common.mvp.IBaseView;
import com.mivaro.mobile.widget.SuningTabFragment;

public abstract class SuningMVPTabFragment
        <V extends IBaseView, P extends IBasePresenter<V>>
        extends SuningTabFragment
        implements IBaseDelegate <V, P> {

    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateView runs, so tab views can use getPresenter when they are built.
        mPresenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @NonNull
    @Override
    public P getPresenter() {
        return mPresenter;
    }
}
