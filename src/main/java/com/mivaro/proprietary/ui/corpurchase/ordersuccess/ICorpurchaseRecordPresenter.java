/*
 * Contract the record screen calls to load a page of records or to email a record's batch.
 */
package com.mivaro.proprietary.ui.corpurchase.ordersuccess;

public interface ICorpurchaseRecordPresenter {
    public abstract void queryRecordList(String start, String end, int page);
    public abstract void sendEmail(String batchNo, String email);
}
