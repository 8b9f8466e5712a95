/*
 * Callbacks the presenter uses to reach the manage screen: a context for building requests, and
 * delivery of the fetched phone data, which is null when the query fails.
 */
package com.mivaro.proprietary.ui.more.linkmobile.manage;

import android.content.Context;

import com.mivaro.proprietary.common.model.more.AuditAndLinkPhoneDto;

public interface ILinkMobileManageView {

    Context getContext();

    void showLinkMobileInfo(AuditAndLinkPhoneDto dto);

    LinkMobileManageActivity getActivity();
}
