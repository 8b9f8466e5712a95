/*
 * Lets the manage screen ask its presenter to start the phone binding query.
 */
package com.mivaro.proprietary.ui.more.linkmobile.manage;

public interface ILinkMobileManagePresenter {

    void queryUserPhone();
}
