/*
 * Contract the presenter's handler uses to reach the record screen: a context for toasts and
 * strings, the activity for dialog control, and a sink for each page of results.
 */
package com.mivaro.proprietary.ui.corpurchase.ordersuccess;

import android.content.Context;

import com.mivaro.proprietary.common.model.corpurchase.NeedsRecordItemDto;

import java.util.List;

public interface ICorpurchaseRecordView {
    public abstract Context getContext();
    public abstract CorpurchaseRecordActivity getActivity();
    /**
     * Called with a null list and zero pages on failure, so implementations must accept null.
     */
    public abstract void showRecordList(List<NeedsRecordItemDto> recordItemDtos, int totalPage);
}
