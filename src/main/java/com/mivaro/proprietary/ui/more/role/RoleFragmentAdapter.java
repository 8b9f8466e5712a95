package com.mivaro.proprietary.ui.more.role;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.ui.fragnavigator.view.FragmentNavigatorAdapter;

/**
 * The two tabs of role management: 0 role settings of the users, 1 role changes to audit.
 */
public class RoleFragmentAdapter implements FragmentNavigatorAdapter {

    @Override
    public Fragment onCreateFragment(int position) {
        if (position == 1) {
            return new RoleChangeFragment();
        }
        return new RoleSettingFragment();
    }

    @Override
    public String getTag(int position) {
        return "RoleFragment" + position;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
