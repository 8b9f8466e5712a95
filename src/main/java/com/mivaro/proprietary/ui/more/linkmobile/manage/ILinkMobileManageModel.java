/*
 * Declares the one request the manage model makes, which fetches the user's phone binding.
 */
package com.mivaro.proprietary.ui.more.linkmobile.manage;

public interface ILinkMobileManageModel {

    void queryUserPhone();
}
