package com.mivaro.proprietary.ui.accountaudit.view;

import com.mivaro.proprietary.common.model.accountaudit.AccountAuditListBean;
import com.mivaro.proprietary.common.view.BaseView;

/**
 * Same pass and reject callbacks as IAccountAuditDetailView. Only the list bean type,
 * AccountAuditListBean, differs.
 */
public interface IAccountAuditView extends BaseView {

    /*
    *设置账号审核列表页面
    *@Param bean 后台返给客户端的数据bean
    */
    void showAccountAuditList(AccountAuditListBean bean);

    /**
     * 批量审核列表为空
     */
    void showBatchEmptyView();

    /**
     * 通过审核
     */
    void showPassAuditView();

    /**
     * 通过审核失败
     *
     * @param msg 错误信息
     */
    void showPassFailAuditView(String msg);

    /**
     * 驳回审核
     */
    void showRejectAuditView();

    /**
     * 驳回审核失败
     *
     * @param msg 错误信息
     */
    void showRejectFailAuditView(String msg);
}
