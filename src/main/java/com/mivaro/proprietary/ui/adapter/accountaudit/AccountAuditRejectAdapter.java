package com.mivaro.proprietary.ui.adapter.accountaudit;

import com.mivaro.proprietary.ui.accountaudit.AccountAuditActivity;

/**
 * 驳回列表适配器: rows as in the passed list (batch number, account count, time, detail link),
 * without pass and reject buttons.
 */
public class AccountAuditRejectAdapter extends AccountAuditPassAdapter {

    public AccountAuditRejectAdapter(AccountAuditActivity context) {
        super(context);
    }
}
