/*
 * Bill presenter contract: summary, base-list and paged detail queries, plus handleMessage to
 * interpret the results.
 */
package com.mivaro.proprietary.ui.more.presenter;

import android.os.Message;

public interface IBillPresenter {
      void  handleMessage(Message msg);
      void queryBillSummary();
      void queryBillBaseList( String topOrgCode, String supplierCode);
      void  queryBillDetailByPage(String topOrgCode, String billNo, String currentPage, String pageSize);

}
