/*
 * Carries three flags, fixed at construction, telling a receiver whether to reload the waiting,
 * passed and rejected audit process data; only getters expose them, so an instance never changes
 * once built.
 */
package com.mivaro.proprietary.ui.auditprocess.event;

/**
 * 审批流程刷新数据事件
 */
public class RefreshAuditProcessEvent {
    private boolean isRefreshWait;
    private boolean isRefreshPass;
    private boolean isRefreshReject;

    public RefreshAuditProcessEvent(boolean isRefreshWait, boolean isRefreshPass, boolean isRefreshReject) {
        this.isRefreshWait = isRefreshWait;
        this.isRefreshPass = isRefreshPass;
        this.isRefreshReject = isRefreshReject;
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
