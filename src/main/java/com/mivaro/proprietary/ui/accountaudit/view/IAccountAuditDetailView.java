package com.mivaro.proprietary.ui.accountaudit.view;

import com.mivaro.proprietary.common.model.accountaudit.AccountAuditDetailListBean;
import com.mivaro.proprietary.common.view.BaseView;

/**
 * Presenter-driven screen contract. It shows one AccountAuditDetailListBean, an empty batch, and
 * pass or reject outcomes; failures carry a message.
 */
public interface IAccountAuditDetailView extends BaseView {

    /*
     *设置账号审核列表页面
     *@Param bean 后台返给客户端的数据bean
     */
    void showAccountAuditList(AccountAuditDetailListBean bean);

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
