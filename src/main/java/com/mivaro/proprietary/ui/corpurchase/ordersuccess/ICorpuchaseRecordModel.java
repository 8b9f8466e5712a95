/*
 * Contract for the network side of the record screen: fetch one page of records for a date range,
 * or send a record to an email address.
 */
package com.mivaro.proprietary.ui.corpurchase.ordersuccess;

public interface ICorpuchaseRecordModel {
    public abstract void queryRecordList(String start, String end, int page);
    public abstract void sendEmail(String batchNo, String email);
}
