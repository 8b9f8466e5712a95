package com.mivaro.proprietary.ui.corpurchase.order.model;

import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专卖店提交订单模块请求接口抽象类
 * 
 */
public interface ICorPurchaseSubmitModel {

    /**
     * 支付方式
     */
    public void showFromNet(HashMap<String, String> params);

    /**
     * 查询支付方式
     */
    public void queryPayInfoFromNet(HashMap<String, String> params);

    /**
     * 发票页面信息
     */
    public void invoiceShowInfoFromNet(HashMap<String, String> params);

    /**
     * 修改发票
     */
    public void modifyInvoiceInfoFromNet(HashMap<String, String> params);

    /**
     * 支付密码设置
     */
    public void requestPayPswd(HashMap<String, String> params);

    /**
     * 验证支付密码是否有效
     */
    public void checkPswd(Map<String, String> params,String inputPswd,PayPswdConfigDto payPswdConfigDto);

    /**
     * 提交订单信息
     */
    public void submitOrderFromNet(Map<String, String> params);

    /**
     * 获取组装好的支付列表
     * 
     * @param payMethodProcess
     * @return List<SelectPaymethodBean>
     */
    public List<SelectPaymethodBean> getPayMethodList(OrderPayMethodBean payMethodProcess);

    /**
     * 获取配送信息
     * 
     * @param params
     * @return void
     */
    public void submissionInfoPageFromNet(Map<String, String> params);
    
    /**
     * 查询保护型问题
     */
    public void queryProtectionQue(Map<String, String> params);

    /**
     * 
     * 请求专属客服信息
     * 
     * @param params
     * @return void
     */
    public void requestCustManagerInfo(Map<String, String> params);
    
    /**
     * 从服务端查询开通信息
     */
    public void queryUserbindInfo();
    
    /**
     * 获取是否显示冰封板块的FLAG
     * 
     * @param params
     * @return void
     */
    public void getFreezeFlagFromNet(Map<String, String> params);
    
    /**
     * 验证冰封状态
     * 
     * @param params
     * @return void
     */
    public void checkFreezeStatus(Map<String, String> params);
    
    /**
     * 申请解冻
     * 
     * @param params
     * @return void
     */
    public void applyUnFreezeReq(Map<String, String> params);

}
