package com.mivaro.proprietary.ui.invoicecenter.ordermake.view;

/**
 * Posted by the invoice-making screen's filter drawer: only orders that can be invoiced now, and
 * the creation-time range.
 */
public class InvoiceMakeFilterEvent {
    private boolean enableMake;
    private String createTimeStart;
    private String createTimeEnd;

    public InvoiceMakeFilterEvent(boolean enableMake, String createTimeStart, String createTimeEnd) {
        this.enableMake = enableMake;
        this.createTimeStart = createTimeStart;
        this.createTimeEnd = createTimeEnd;
    }

    public boolean isEnableMake() {
        return enableMake;
    }

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }
}
