package com.mivaro.proprietary.ui.invoicecenter.record.view;

/**
 * Posted by the record screen's filter drawer: the creation-time range the record lists reload with.
 */
public class InvoiceRecordFilterEvent {
    private String createTimeStart;
    private String createTimeEnd;

    public InvoiceRecordFilterEvent(String createTimeStart, String createTimeEnd) {
        this.createTimeStart = createTimeStart;
        this.createTimeEnd = createTimeEnd;
    }

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }
}
