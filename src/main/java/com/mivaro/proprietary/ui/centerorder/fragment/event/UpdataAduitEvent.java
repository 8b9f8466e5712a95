package com.mivaro.proprietary.ui.centerorder.fragment.event;

/**
 * Posted after products of an audited order were rejected. Page type "1": the order detail page
 * (OrderDetailAuditActivity) closes; "0": the audit lists reload.
 */
public class UpdataAduitEvent {
    private String pageType;

    public UpdataAduitEvent(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
}
