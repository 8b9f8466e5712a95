/*
 * Event that pairs a role with the super-user flag. RoleSettingHolder posts it on EventBus when a
 * row's edit button is clicked.
 */
package com.mivaro.proprietary.ui.more.view;

import com.mivaro.proprietary.common.model.more.RoleBean;

public class RoleDialogEvent {

    private RoleBean mRoleBean;

    private boolean superUserFlag;

    public RoleDialogEvent(RoleBean mRoleBean,boolean superUserFlag) {
        this.mRoleBean = mRoleBean;
        this.superUserFlag = superUserFlag;
    }

    public RoleBean getmRoleBean() {
        return mRoleBean;
    }

    public boolean isSuperUserFlag() {
        return superUserFlag;
    }
}
