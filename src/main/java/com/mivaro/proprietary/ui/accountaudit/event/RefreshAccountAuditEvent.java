/*
 * Carries three flags saying which account audit lists (pending, approved, rejected) a receiver
 * should reload. The values are fixed in the constructor and only read afterwards, because the
 * class has no setters.
 */
package com.mivaro.proprietary.ui.accountaudit.event;

/**
 * 账号审批-刷新账号审批事件
 */
public class RefreshAccountAuditEvent {

    /**
     * 是否刷新待审批页面
     */
    private boolean isRefreshWait;
    /**
     * 是否刷新审核通过页面
     */
    private boolean isRefreshPass;
    /**
     * 是否刷新审核拒绝页面
     */
    private boolean isRefreshReject;
    public RefreshAccountAuditEvent(boolean refreshWait, boolean refreshPass,boolean refreshReject) {
        this.isRefreshWait = refreshWait;
        this.isRefreshPass = refreshPass;
        this.isRefreshReject = refreshReject;
    }

    public boolean isRefreshWait() {
        return isRefreshWait;
    }

    public boolean isRefreshPass() {
        return isRefreshPass;
    }

    public boolean isRefreshReject() {
        return isRefreshReject;
    }
}
