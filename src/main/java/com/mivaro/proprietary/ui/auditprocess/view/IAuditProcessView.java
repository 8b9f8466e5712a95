/*
 * Screen callbacks for an audit-process list on top of BaseView: show the loaded list, report pass
 * and reject results (failure variants carry a message), and report an empty batch.
 */
package com.mivaro.proprietary.ui.auditprocess.view;

import com.mivaro.proprietary.common.model.auditprocess.AuditProcessListBean;
import com.mivaro.proprietary.common.view.BaseView;

 public interface IAuditProcessView extends BaseView{

     void showAuditProcessList(AuditProcessListBean auditProcessListBean);

     void showPassAuditView();

     void showPassFailAuditView(String msg);

     void showRejectAuditView();

     void showRejectFailAuditView(String msg);

     void showBatchEmptyView(String msg);
 }
