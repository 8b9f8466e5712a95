package com.mivaro.proprietary.ui.order.view;

import com.mivaro.proprietary.common.model.order.AuditProcessListBean;
import com.mivaro.proprietary.common.model.order.CategoryDataBean;
import com.mivaro.proprietary.common.model.order.InvoiceOrderBean;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.model.order.UploadBean;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

import org.json.JSONObject;

/**
 * 提交订单界面View
 *
 */
public interface ISubOrderView extends BaseView {

    // 刷新按钮
    void refreshBtn(boolean isRepeatRequest);

    /**
     * 展示发票页面信息，供层级跳转使用
     *
     * @param bean
     */
    void showMixOnlineInvoiceView(InvoiceOrderBean bean);

    /**
     * 获取帮客买地址信息
     *
     * @return
     */
    String getHelpBuyMethod();

    /**
     * 获取直属公司编号
     *
     * @return
     */
    String getSonCompanyNo();

    /**
     * 展示订单数据及订单钱数
     *
     * @param bean
     * @param isPayTenTimeList
     */
    void showOrderView(ShowOrderBean bean, boolean isPayTenTimeList);

    /**
     * 展示余额超限view
     *
     * @param dataBean
     */
    void showAccountLimitDialog(CategoryDataBean dataBean);

    /**
     * 展示适用日期期限
     */
    void showCmsTimeOfDateDialog();

    /**
     * 判断订单是否为空，显示审批流名称View
     *
     * @param list
     */
    void showProcessNameView(List<AuditProcessListBean> list);

    /**
     * 跳转至忘记密码页面
     *
     * @param params
     */
    void jumpToForgetPage(JSONObject params);

    /**
     * 判断用户是否有冻结账户
     *
     * @param payTypeCode
     */
    void isAccountFreezeFlag(String payTypeCode);

    /**
     * 冻结账户信息view，将是否冻结展示给用户
     *
     * @param dataResult
     */
    void showAccountFreezeView(String dataResult);

    /**
     * 展示忘记密码Dialog
     *
     * @param title
     * @param message
     * @param hasPayPswd
     */
    void showApplyDialog(String title, String message, String hasPayPswd);

    /**
     * 是否为E卡或小额E卡
     */
    boolean isESnCard();

    /**
     * 更新上传文件路径及上传文件提交按钮
     */
    void updateUpFilePath(UploadBean uploadBean);

    /**
     * 展示输入支付密码得错误提示
     */
    void showPaypswdInputDialog();

    /**
     * 更新图纸列表及显隐
     */
    void updatePictureList();

    /**
     * 返回至订单列表
     *
     * @param position
     */
    void jumpToOrderList(int position);

    /**
     * 显示支付密码输入框
     *
     * @param isPswdLayout
     * @param activityCode
     * @param payPswdConfig
     */
    void updatePayPswdLayout(boolean isPswdLayout, String activityCode, PayPswdConfigDto payPswdConfig);

    /**
     * 展示露营车的配送地址
     *
     * @param isCampCar 是否路营车  true是路营车  false非路营车
     */
    void updateMaterialLayout(boolean isCampCar);

    /**
     * 更新物料编码状态
     */
    void updateMaterialCode(JSONObject jsonObject);

    /**
     * 展示对公汇款弹窗
     */
    void showCompanyRemitDialog();

    /**
     * 完成当前页面
     */
    void finishOrderPage();

    /**
     * 跳转订单成功页面
     *
     * @param orderCode
     * @param submitSuccess
     */
    void jumpToOrderSuccessPage(String orderCode, boolean submitSuccess);

    /**
     * 提交订单
     */
    void submitOrder();

    /**
     * 不同支付方式提交前判断
     *
     * @param sunCoinsPayArray
     * @param v411Array
     * @param largeArray
     * @param inputPswd
     * @param showOrderBean
     * @param params
     */
    void lastCheck(boolean sunCoinsPayArray, boolean v411Array, boolean largeArray, boolean inputPswd,
                   ShowOrderBean showOrderBean, JSONObject params);

    /**
     * 展示跳转变更地址拦截弹窗
     */
    void showJumpToChangeDialog();

    /**
     * Closes this page. It is separate from finishOrderPage.
     */
    void finishPage();

    /**
     * Shows the payment dialog for the given order number and phone.
     */
    void showYfbPayDialog(String payTel, String orderNo);

    /**
     * Closes the order screen.
     */
    void finishActivity();

    /**
     * The pay password failed too often: asks the user to verify (isVerify) or to set security
     * questions first.
     */
    void showPayTenTimesDialog(boolean isVerify);
}
