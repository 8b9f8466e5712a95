/*
 * Supplies a page count, plus a fragment and a tag for each position.
 */
package com.mivaro.proprietary.ui.fragnavigator.view;

import androidx.fragment.app.Fragment;

public interface FragmentNavigatorAdapter {

    Fragment onCreateFragment(int position);

    String getTag(int position);

    int getCount();

}
