package com.mivaro.proprietary.ui.centerorder.presenter;

import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.OrderProductBean;

import java.util.List;

/**
 * 个人中心-订单列表New
 */
public interface ICenterNewPresenter {

    /**
     * 保存poNo
     * @param orderNo
     * @param pono
     */
    void savePoNo(String orderNo, String pono);

    /**
     * 保存发票备注
     * @param orderNo
     * @param remark
     */
    void saveInvoiceRemark(String orderNo, String remark);

    /**
     * 跳转至退款等页面
     */
    void jumpToCancelOrderPage();

    /**
     * 跳转到订单上传详情
     * @param orderBean
     * @param flag
     * @param auditStatus
     */
    void jumpToUploadDetail(OrderBean orderBean, String flag, String auditStatus);

    /**
     * 跳转至查询审核进度页面
     * @param orderNo
     */
    void jumpToAduitSchedulePage(String orderNo);

    /**
     * 查询订单审核流程
     * @param orderId
     */
    void queryOrderAuditProcess(String orderId);

    /**
     * 跳转至售后页面
     * @param orderNo
     * @param orderItemNo
     * @param supplierCode
     */
    void jumpToReturnWap(String orderNo, String orderItemNo, String supplierCode);

    /**
     * 对应的退款状态显示
     * @return
     */
    String showPageOrderStatus(OrderBean orderBean);

    /**
     * 确认工厂迟延发货接口
     * @param commdtyCode
     */
    void confirmOrderFactoryDelay(String orderNo, String commdtyCode, boolean isPurchased);

    /**
     * 确认收货接口
     * @param orderNo
     * @param commdtyCode
     * @param commdtyFlag
     */
    void selfConfirmReceipt(String orderNo, String commdtyCode,String commdtyFlag, boolean isPurchased, String supplierCode);

    /**
     * 再来一单接口
     * @param orderNo
     */
    void shopAgain(String orderNo, boolean isPurchased, String supplierCode);
    /**
     * 取消零售订单
     *
     * @param orderNo
     */
    void cancelSelfSupportOrder(String orderNo);

    /**
     * 推送的统计
     */
    void recycleMessage();

    /**
     * 去支付，收银台，四川专属e卡购买行为
     * 获取跳转收银台规则信息
     */
    void requestPayInfoWay(String orderId, String payMode, String supplierType, String bfStatus);

    /**
     * 判断订单是否有保量机
     * @param productList
     * @return
     */
    boolean isBooleanService(List<OrderProductBean> productList);

    /**
     * 显示提示框，1个按钮
     * @param button
     */
    void showPromotDialog(String msg, int title, int button);

    /**
     * 执行去汇款接口
     * @param payMode
     * @param orderNo
     */
    void doRemitPayRequest(String orderNo, String payMode);

    /**
     * 判断是否可以保存poNo
     * @param orderNo
     */
    void canSavePoNo(String orderNo);

    /**
     * 删除订单接口
     * @param orderNo
     */
    void deleteOrder(String orderNo);

    /**
     * 展示网上订单按钮
     * @param status
     * @param result
     */
    OrderBean getOnlineOrderActionBtnState(OrderBean result, String status);


    /**
     * 展示分货订单按钮
     * @param result
     * @param status
     */
    OrderBean getCashOrderActionBtnState(OrderBean result, String status);

    /**
     * 展示重算货款的按钮
     * @param result
     * @param status
     * @return
     */
    OrderBean getOtherPayOrderActionBtnState(OrderBean result, String status);

    /**
     *
     * @param result
     * @param status
     */
    OrderBean getPeriodOrderActionBtnState(OrderBean result, String status);

    /**
     * 订单中心页面状态应该对应于订单详情的页面状态
     * @param orderStatus
     * @param orderStateBtn
     * @param status
     */
    OrderBean showOrderStateButton(String orderStatus, OrderBean orderStateBtn, String status);


    /**
     * 请求订单详情; requestType 0 buyer detail, 1 audit detail
     */
    void queryOrderDetail(String gcOrderNo, int requestType);

    /**
     * 自营商品的虚拟物品-批量确认收货
     */
    void selfConfirmBatchReceipt(String gcOrderNo, String proNos, boolean isZSRW, String signFileId);
}
