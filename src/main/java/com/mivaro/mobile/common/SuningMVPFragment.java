/*
 * Base fragment that ties a presenter to the fragment's life. The subclass's createPresenter runs
 * in onCreate, and the presenter's view is detached in onDestroy before the superclass teardown.
 */
package com.mivaro.mobile.common;

import android.os.Bundle;
import androidx.annotation.NonNull;

import com.mivaro.mobile.SuningBaseFragment;
import com.mivaro.mobile.common.mvp.IBaseDelegate;
import com.mivaro.mobile.common.mvp.IBasePresenter;
import com.mivaro.mobile.common.mvp.IBaseView;

public abstract class SuningMVPFragment<V extends IBaseView, P extends IBasePresenter<V>>
        extends SuningBaseFragment implements IBaseDelegate<V, P> {

    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateView runs, so view setup can already use getPresenter.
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
