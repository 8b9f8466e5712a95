package com.mivaro.proprietary.ui.centerorder.presenter;

import android.content.Context;

import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.ui.centerorder.view.IOrderView;

import java.util.HashMap;
import java.util.List;

/**
 * 用户中心个人中心submit接口
 * 
 */

public interface ICenterPresenter {
	/**
	 * 设置删除旧数据标志
	 * @param clearOldOrderList
	 */
    void setClearOld(boolean clearOldOrderList);

    /**
     * 获取软订单库中数据
     */
    void setOrderStringRes();

    /**
     * 设置数据类型（0 ：普通加载，1 ：下拉刷新，2 ：点击订单状态下拉刷新）
     * @param loadType
     */
    void setUpdateType(int loadType);

    /**
     * 设置获取的订单list
     * @param orderstatusBeanList
     */
    void setOrderList(List<OrderBean> orderstatusBeanList);

    /**
     * 设置上下文
     * @param context
     */
    void setmContext(Context context);

    /**
     * 上下文
     */
    IOrderView getOrderView();

    /**
     * 查询订单详情
     * @param orderId 订单号
     */
    void queryOrderDetail(String orderId);
    
    /**
     * 查询订单列表
     * @param pageNum 第几页
     * @param supplierType 来源 carrental_orders  carrent比价
     */
    void queryOrderList(int pageNum, int supplierType);

    /**
     * 查询订单列表
     * @param pageNum 第几页
     * @param supplierType 来源 carrental_orders  carrent比价
     * @param orderNo 订单编号
     */
    void queryOrderList(int pageNum, int supplierType, String orderNo);

	/**
	 * 设置拉单按钮
	 */
    void showTotalPayBtnEnabled(boolean enabled);

	/**
	 * 处理遗失的数据，进行默认数据填充
	 */
    void clearOldOrderList(int i);

    /**
	 * 更新订单列表对应Item
	 */
    void updateOrderListAdapter(String orderId, int updateOrderListState);


    /**
     * 订单类型进行推送
     */
    void recycleMessage();

    /**
     * 确认收货接口
     */
    void confirmCshopOrder(String orderId, String supplierType, boolean b);

    /**
     * 确认工厂迟延发货接口
     */
    void confirmOrderFactoryDelay(String orderId, String supplierType, boolean b);


	/**
	 * 拉单接口(刷新)
	 * @param orderBeanList
	 * @param auditType
	 * @param isComputePrice
	 * @return
	 */
    HashMap<String, String> getSelectBatchOrderNo(List<OrderBean> orderBeanList, boolean auditType, boolean isComputePrice);

    /**
     * 批量获取支付方式
     * @param orderNos
     */
    void requestBatchPayInfoWay(String orderNos);

    /**
     * 查询汇款数量
     */
    void queryRemitCount();

    /**
     * 再来一单
     * @param orderId
     * @param supplierType
     */
    void shopAgain(String orderId, boolean supplierType);

    /**
     * 判断网络是否连接
     */
    boolean hasNetConnected();

    /**
     * 返回error对应String
     * @param error
     * @param supplierType
     */
    String getStatus(int error, boolean supplierType);

    /**
     * 批量拉单删除数据接口调用
     * @param orderId
     * @param supplierType
     */
    void doRemitPayRequest(String orderId, String supplierType);

    /**
     * 保存PONo请求接口调用
     * @param orderId
     * @param supplierType
     */
    void savePoNo(String orderId, String supplierType);

    /**
     * 活卡
     * @param orderBean
     */
    void activatedSnCard(OrderBean orderBean);

    /**
     * 保存发票备注
     * @param orderId
     * @param supplierType
     */
    void saveInvoiceRemark(String orderId, String supplierType);
    /**
     * 获取已经选择批量订单列表
     * @param atleastOne
     */
    boolean hasTotalPaySelect(List<OrderBean> orderBeanList, int atleastOne);

    /**
     * 发起支付宝和微信支付判断时候有售后进度
     * @param orderId
     * @param supplierType
     * @param commdtyCode
     */
    void requestPayInfoWay(String orderId, String supplierType, String commdtyCode, String payWay);

    /**
     * 显示汇款提示框
     * @param mContext
     * @param orderId
     */
    void showRemitDialog(Context mContext, String orderId);

    /**
     * 显示提示框，1个按钮
     * @param button
     */
    void showPromotDialog(String msg, int title, boolean button);

    /**
     * 跳转到上传图片页面
     */
    void showRemitActivity(Context mContext, String orderId, String supplierCode);

    /**
     * 跳转至售后页面
     * @param orderNo
     * @param orderItemNo
     * @param supplierCode
     */
    void jumpToReturnWap(String orderNo, String orderItemNo, String supplierCode);

    /**
     * 判断批量拉单是否全部都是售后进度
     * @param orderBeanList
     * @return
     */
    String getSelectBatchSubCustNos(List<OrderBean> orderBeanList);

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
     * 删除订单接口
     * @param orderNo
     */
    void deleteOrder(String orderNo);

    /**
     * 取消零售订单
     *
     * @param orderNo
     */
    void cancelSelfSupportOrder(String orderNo);

    /**
     * 确认收货接口
     * @param orderNo
     * @param commdtyCode
     * @param commdtyFlag
     */
    void selfConfirmReceipt(String orderNo, String commdtyCode,String commdtyFlag, boolean isPurchased);


    /**
     * 校验订单是否被弃件
     * @param orderNo
     * @param productCode
     * @param commdtyFlag
     * @param orderStatus
     */
    void checkOrderAbandoned(String orderNo, String orderItemNo, String productCode, String commdtyFlag, String orderStatus);

    /**
     * 查询物流时效说明
     */
    void queryLogisticsAgingDetail(String orderId, String orderItemId, String commdtyCode, boolean isPurchased);

    /**
     * 确认收货接口 (四川专属EK的订单)
     * @param s
     * @param productCode
     * @param commdtyFlag
     */
    void selfConfirmBatchReceipt(String s, String productCode, boolean commdtyFlag);

    /**
     * 添加选购组合到购物车(四川专属EK)
     * @param partNumber
     * @param quality
     * @param custNum
     */
    void addtoCart(String partNumber, String quality, String custNum);

    /**
     * 待审核接口
     * @param pageNo
     * @param startDate
     * @param endDate
     * @param orderNo
     */
    void queryWaitAduitOrderList(int pageNo, String startDate, String endDate, String orderNo, String orderType);

    /**
     * 我的审批
     * @param pageNo
     * @param startDate
     * @param endDate
     * @param orderNo
     */
    void queryAduitOrderList(int pageNo, String startDate, String endDate, String orderNo);

    /**
     * 同意审核接口
     * @param orderNo
     * @param orderItemNo
     */
    void agreeAduitOrder(String orderNo, String orderItemNo);

    /**
     * 同意审核接口（批量审核）
     * @param orderNos
     * @param orderItemNos
     */
    void batchAgreeAduitOrder(String orderNos, String orderItemNos);

    /**
     * 驳回接口（批量审核）
     * @param orderNo
     * @param orderItemNo
     */
    void rejectWaitAduitOrder(String orderNo, String orderItemNo, String rejectMsg);

    /**
     * 审核进度
     * @param orderNo
     * @param orderItemNo
     */
    void queryAduitScheduleFromNet(String orderNo, String orderItemNo);

    /**
     * 跳转至查询审核进度页面
     * @param orderNo
     */
    void jumpToAduitSchedulePage(String orderNo);

    /**
     * 跳转到上传图片详情
     * @param orderNo
     * @param commdtyFlag
     */
    void jumpToUploadDetail(OrderBean orderBean, String orderNo, String commdtyFlag);

    /**
     * 调用底层接口获取url
     * @param orderNo
     */
    void getShareUrl(String orderNo);

    /**
     * 根据审核状态返回对应值
     * @param status
     *
     */
    String getReviewStatus(int status);
}
