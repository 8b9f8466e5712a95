/*
 * Screen callbacks for the process-rule view on top of BaseView: show the rule data list, report
 * pass and reject results (failure variants carry a message), and report a general failure.
 */
package com.mivaro.proprietary.ui.auditprocess.view;

import com.mivaro.proprietary.common.model.auditprocess.ProcessRuleBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

public interface IProcessRuleView extends BaseView{

    void showProcessRuleView(List<ProcessRuleBean.DataBean> sourceDataList);

    void showPassAuditView();

    void showPassFailAuditView(String msg);

    void showRejectAuditView();

    void showRejectFailAuditView(String msg);

    void showFailureView(String msg);
}
