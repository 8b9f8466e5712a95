package com.mivaro.mobile.widget;

import com.mivaro.mobile.SuningBaseFragment;

/**
 * A page shown as one tab of a tab screen; the tab switch shows and hides it (onShow, onHide of
 * SuningBaseFragment).
 */
public abstract class SuningTabFragment extends SuningBaseFragment {
}
