/*
 * Holds one order: header values such as numbers, amounts, invoice, payment, audit and return
 * states (mostly strings), two product lists, and boolean flags that decide which action buttons
 * are shown. Most members are plain accessors; the logic sits in isConfirmBtnIsShow,
 * initVirtualGoods, getReceiveSignFlag and initSignFlag, and all but getReceiveSignFlag read
 * orderItemList. isConfirmBtnIsShow narrows the stored confirm-receipt flag using each item's
 * receiving interval flag and writes the result back, so reading it can change state. The two init
 * methods copy state once and do not follow later changes, so call them after orderItemList is
 * filled, and for initSignFlag after the receive-sign flag is set.
 */
package com.mivaro.proprietary.common.model.centerorder;

import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.model.order.UploadFileDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单实体类
 */
public class OrderBean implements Serializable {

    private String auditRemark;//只在订单管理详情上有用,先转撤单的转态存在这使用
    private String orderPartNmber;
    private String abandoned; // 订单状态
    private String auditStatus;//审核状态
    private String nextAuditStatus;//下一个状态
    /**
     * No method in this class computes this value; it holds whatever setPageOrderStatus was given,
     * so the combined judgement happens wherever the bean is filled.
     */
    private String pageOrderStatus;//页面状态，根据订单的多种状态综合判断确定
    private String createTime;//创建时间
    private String custNo;
    private String gcOrderNo;//门店订单号,线下订单的门店订单号
    private String id;
    private String invoiceTitle;//发票抬头
    private String invoiceTaxNo;
    private String invoiceType;//发票类型
    private String newOrderFlag;//是否是新单
    private String newAuditMode;//1-2: CCO 2-18: 采购
    private String omsOrderNo;//OMS订单号
    /**
     * isConfirmBtnIsShow, initVirtualGoods and initSignFlag read this list. It starts null, unlike
     * itemList, and each of those methods treats null like an order with no items to inspect.
     */
    private List<OrderProductBean> orderItemList;
    /**
     * Nothing in the class checks the prefix, so getOrderNo returns the text exactly as it was
     * set.
     */
    private String orderNo;//订单号,5--开头为线下订单，7--开头为线上订单
    /**
     * Amounts are carried as strings and never parsed here. Nothing derives totalAmt from
     * totalPrice, totalFreight or totalPromot, so they agree only as far as the code that sets
     * them makes them agree.
     */
    private String totalAmt;//总金额，包括优惠和运费，可能负数（对应优惠券）
    private String totalFreight;//总运费
    private String totalPrice;//原始总价
    private String totalPromot;// 优惠总价(促销和优惠卷金额节省)
    private String payWay;//支付方式
    private String payMethodName;//支付方式
    private String orderSourceType;//订单来源
    private String updateTime;//更新时间
    private String payStatus;//支付状态
    private String status;
    private String custAccount;//客户账户
    private String custName;//客户名
    private String expireTime;//失效时间
    private String firstStatus;
    /**
     * Starts as an empty ArrayList, so getItemList returns a non-null list until setItemList
     * replaces it. Apart from toString no method here reads it, and it is separate from
     * orderItemList.
     */
    private List<OrderProductBean> itemList = new ArrayList<>();
    private String orderRemark;//订单备注
    private String totalMoney;//总金额
    private String buyerName;
    /**
     * Stored and printed only. No accessor here combines it with the individual button flags, so
     * each button flag is returned as set, whatever this value is.
     */
    private boolean hiddenAll;//所有按钮
    /**
     * No method in this class looks up keys in this map to set the button flags; it is only
     * stored, returned and printed.
     */
    private Map<String, Boolean> paramMap;//由urL传入，控制显示按钮
    /**
     * Under JavaBeans naming, the accessors isCshop and setCshop expose this as the property
     * cshop, not isCshop. The same holds for isSelect, isWaitWayCbShow and isAllocated, which
     * bean-based mapping sees as select, waitWayCbShow and allocated.
     */
    private boolean isCshop;              //标志订单
    private String shopCode;
    private boolean aduitSchBtnIsShow;//审核进度按钮
    private boolean checkBtnIsShow;//审核按钮
    private boolean cancelBtnIsShow;//取消订单
    /**
     * Acts as an upper limit. isConfirmBtnIsShow can turn this to false from the item flags but
     * never turns a false value into true.
     */
    private boolean confirmBtnIsShow;//确认收货
    private boolean payBtnIsShow;//待支付按钮（在线支付，POP）
    private boolean deleveryBtnIsShow;//生成交货单按钮
    private boolean buyAgainBtnIsShow;//再次购买按钮
    private boolean confirmOverIsShow; //part确认收货完成按钮
    /**
     * Unlike the other button flags this one is a String, so callers compare text instead of
     * testing a boolean.
     */
    private String returnBtnIsShow;// 退货按钮;
    private String auditInvalid;//订单失效原因
    private boolean isSelect;
    private boolean isWaitWayCbShow;//是否展示待付尾款
    /**
     * A single name and path stored apart from the uploadFiles list; no code here keeps the two in
     * step.
     */
    private String uploadFileName;//文件名
    private String uploadFilePath;//文件路径

    public String getProcessChange() {
        return processChange;
    }

    public void setProcessChange(String processChange) {
        this.processChange = processChange;
    }

    private String processChange;
    private String rejectFlag;

    private String rejectionStatus;
    /**
     * 1、正向未退货 2、正向完全退货 3、正向部分退货
     */
    private String rejectionGoodsAmount;

    public String getRejectionGoodsAmount() {
        return rejectionGoodsAmount;
    }

    public void setRejectionGoodsAmount(String rejectionGoodsAmount) {
        this.rejectionGoodsAmount = rejectionGoodsAmount;
    }

    public String getRejectionStatus() {
        return rejectionStatus;
    }

    public void setRejectionStatus(String rejectionStatus) {
        this.rejectionStatus = rejectionStatus;
    }

    public String getRejectFlag() {
        return rejectFlag;
    }

    public void setRejectFlag(String rejectFlag) {
        this.rejectFlag = rejectFlag;
    }

    /**
     * 字符串类型	user.generateCustNo	默认自动生成标示，就是是否关联门店
     */
    private String generateCustNo;
    /**
     * 是否一键购标志
     */
    private String isGenerateBuy;
    private boolean deleteBtnIsShow;
    private String goodSize;

    public String getGenerateCustNo() {
        return generateCustNo;
    }

    public void setGenerateCustNo(String generateCustNo) {
        this.generateCustNo = generateCustNo;
    }

    public String getIsGenerateBuy() {
        return isGenerateBuy;
    }

    public boolean isDeleteBtnIsShow() {
        return deleteBtnIsShow;
    }

    public void setDeleteBtnIsShow(boolean deleteBtnIsShow) {
        this.deleteBtnIsShow = deleteBtnIsShow;
    }

    public String getGoodSize() {
        return goodSize;
    }

    public void setIsGenerateBuy(String isGenerateBuy) {
        this.isGenerateBuy = isGenerateBuy;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    private boolean discountFlag;

    public List<ElectronicInvoiceDTO> getElectronicInvoiceList() {
        return electronicInvoiceList;
    }

    public void setElectronicInvoiceList(List<ElectronicInvoiceDTO> electronicInvoiceList) {
        this.electronicInvoiceList = electronicInvoiceList;
    }

    /**
     * Starts null, and the setter keeps the caller's list by reference with no copy, so later
     * changes to that list show through the getter.
     */
    private List<ElectronicInvoiceDTO> electronicInvoiceList; //电子发票信息集合

    public String getRegAddr() {
        return regAddr;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }

    public String getRegBank() {
        return regBank;
    }

    public void setRegBank(String regBank) {
        this.regBank = regBank;
    }

    public String getRegTel() {
        return regTel;
    }

    public void setRegTel(String regTel) {
        this.regTel = regTel;
    }

    public String getRegAccount() {
        return regAccount;
    }

    public void setRegAccount(String regAccount) {
        this.regAccount = regAccount;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    private String regAddr;//公司注册地址
    private String regBank;//公司注册开户行
    private String regTel;//公司注册固定电话
    private String regAccount;//银行账号
    private String invoiceAmount;//申请开票金额
    private String payPlatform;//支付平台标识
    private String periodPaymentStatus;//宁信贷分期支付状态 1:分期; 0:否

    private String periodAccountStauts;//宁信贷自动出账 1:是; 0:否

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    private String processId;//订单关联的流程ID

    public boolean isLocated() {
        return located;
    }

    public void setLocated(boolean located) {
        this.located = located;
    }

    private boolean located;//为网点自提的配送方式时，同步苏宁域返回的定位标识字段（是否定位）:Y/N

    public String getShipMode() {
        return shipMode;
    }

    public void setShipMode(String shipMode) {
        this.shipMode = shipMode;
    }

    private String shipMode;//配送方式


    private String supplierRemark;//供应商备注

    public String getSupplierRemark() {
        return supplierRemark;
    }

    public void setSupplierRemark(String supplierRemark) {
        this.supplierRemark = supplierRemark;
    }

    public boolean isFactoryDelayStatus() {
        return factoryDelayStatus;
    }

    public void setFactoryDelayStatus(boolean factoryDelayStatus) {
        this.factoryDelayStatus = factoryDelayStatus;
    }

    private boolean factoryDelayStatus;//订单内商品有工厂延迟信息

    public String getInvoiceRemarkEditable() {
        return invoiceRemarkEditable;
    }

    public void setInvoiceRemarkEditable(String invoiceRemarkEditable) {
        this.invoiceRemarkEditable = invoiceRemarkEditable;
    }

    private String invoiceRemarkEditable;//已补录整单商品的发票信息备注是否可编辑

    public String getInvoiceRemark() {
        return invoiceRemark;
    }

    public void setInvoiceRemark(String invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    private String invoiceRemark;//发票信息备注

    public boolean isAllocated() {
        return isAllocated;
    }

    public void setAllocated(boolean allocated) {
        isAllocated = allocated;
    }

    //订单分配选择的标识
    private boolean isAllocated;

    public boolean isActivatedSnCard() {
        return activatedSnCard;
    }

    public void setActivatedSnCard(boolean activatedSnCard) {
        this.activatedSnCard = activatedSnCard;
    }

    private boolean activatedSnCard;

    public String getPoConfigFlag() {
        return poConfigFlag;
    }

    public void setPoConfigFlag(String poConfigFlag) {
        this.poConfigFlag = poConfigFlag;
    }

    public String getPoEditable() {
        return poEditable;
    }

    public void setPoEditable(String poEditable) {
        this.poEditable = poEditable;
    }

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    private String poConfigFlag; //采购项目的控制标识 1打印小票 2打印A5 3生成公司采购订单按钮不显示 ('小票','A5纸代开发票','不能打印')
    private String poEditable; //采购订单信息可否编辑 0 可编辑 1 不可以编辑
    private String poNo; //公司采购订单号
    private String orderNeedReview;
    /* 上传文件是否可编辑 1-可编辑 0-不可编辑 */
    private boolean canEditFiles;

    public String getOrderNeedReview() {
        return orderNeedReview;
    }

    public void setOrderNeedReview(String orderNeedReview) {
        this.orderNeedReview = orderNeedReview;
    }

    public String getAuditInvalid() {
        return auditInvalid;
    }

    public void setAuditInvalid(String auditInvalid) {
        this.auditInvalid = auditInvalid;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getPortionReturnStatus() {
        return portionReturnStatus;
    }

    public void setPortionReturnStatus(String portionReturnStatus) {
        this.portionReturnStatus = portionReturnStatus;
    }

    private String portionReturnStatus; //设为4：处于允许退货商品中
    private String companyPayAmount;
    private String onlinePayAmount;

    public String getCompanyPayAmount() {
        return companyPayAmount;
    }

    public void setCompanyPayAmount(String companyPayAmount) {
        this.companyPayAmount = companyPayAmount;
    }

    public String getOnlinePayAmount() {
        return onlinePayAmount;
    }

    public void setOnlinePayAmount(String onlinePayAmount) {
        this.onlinePayAmount = onlinePayAmount;
    }

    public boolean isCanEditFiles() {
        return canEditFiles;
    }

    public void setCanEditFiles(boolean canEditFiles) {
        this.canEditFiles = canEditFiles;
    }


    /**
     * Returns the stored list itself, which is null until setUploadFiles is called.
     */
    public List<UploadFileDto> getUploadFiles() {
        return uploadFiles;
    }

    public void setUploadFiles(List<UploadFileDto> uploadFiles) {
        this.uploadFiles = uploadFiles;
    }

    /*
    文件以JSON数组对象  swf id(文件标示)  attachmentName文件名（如abc.jpg）  attachmentUrl文件路径（如http://files.example/abc.jpg） attachmentExt 文件扩展名jpg docx等 attchmentSourceSystem上传渠道*/
    private List<UploadFileDto> uploadFiles;

    public String getPurchaseCompany() {
        return purchaseCompany;
    }

    public void setPurchaseCompany(String purchaseCompany) {
        this.purchaseCompany = purchaseCompany;
    }

    public String getPurchaseMethod() {
        return purchaseMethod;
    }

    public void setPurchaseMethod(String purchaseMethod) {
        this.purchaseMethod = purchaseMethod;
    }

    //采购方式
    private String purchaseMethod;
    //采购公司名称
    private String purchaseCompany;


    public String getInvoiceTaxNo() {
        return invoiceTaxNo;
    }

    public void setInvoiceTaxNo(String invoiceTaxNo) {
        this.invoiceTaxNo = invoiceTaxNo;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getPageOrderStatus() {
        return pageOrderStatus;
    }

    public void setPageOrderStatus(String pageOrderStatus) {
        this.pageOrderStatus = pageOrderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getNewOrderFlag() {
        return newOrderFlag;
    }

    public void setNewOrderFlag(String newOrderFlag) {
        this.newOrderFlag = newOrderFlag;
    }

    public String getOmsOrderNo() {
        return omsOrderNo;
    }

    public void setOmsOrderNo(String omsOrderNo) {
        this.omsOrderNo = omsOrderNo;
    }

    public List<OrderProductBean> getOrderItemList() {
        return orderItemList;
    }

    /**
     * Stores the caller's list by reference. isConfirmBtnIsShow sees later changes to it on its
     * next call, while virtualGoods keeps the value from the last initVirtualGoods run.
     */
    public void setOrderItemList(List<OrderProductBean> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPromot() {
        return totalPromot;
    }

    public void setTotalPromot(String totalPromot) {
        this.totalPromot = totalPromot;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getOrderSourceType() {
        return orderSourceType;
    }

    public void setOrderSourceType(String orderSourceType) {
        this.orderSourceType = orderSourceType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustAccount() {
        return custAccount;
    }

    public void setCustAccount(String custAccount) {
        this.custAccount = custAccount;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getFirstStatus() {
        return firstStatus;
    }

    public void setFirstStatus(String firstStatus) {
        this.firstStatus = firstStatus;
    }

    public List<OrderProductBean> getItemList() {
        return itemList;
    }

    /**
     * Passing null replaces the empty default list, after which getItemList returns null.
     */
    public void setItemList(List<OrderProductBean> itemList) {
        this.itemList = itemList;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public boolean isHiddenAll() {
        return hiddenAll;
    }

    public void setHiddenAll(boolean hiddenAll) {
        this.hiddenAll = hiddenAll;
    }

    public boolean isCshop() {
        return isCshop;
    }

    public void setCshop(boolean cshop) {
        isCshop = cshop;
    }

    public Map<String, Boolean> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, Boolean> paramMap) {
        this.paramMap = paramMap;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public boolean isCheckBtnIsShow() {
        return checkBtnIsShow;
    }

    public void setCheckBtnIsShow(boolean checkBtnIsShow) {
        this.checkBtnIsShow = checkBtnIsShow;
    }

    public boolean isCancelBtnIsShow() {
        return cancelBtnIsShow;
    }

    public void setCancelBtnIsShow(boolean cancelBtnIsShow) {
        this.cancelBtnIsShow = cancelBtnIsShow;
    }

    /**
     * Derives the confirm-receipt flag on each call from the stored value and the items' receiving
     * interval flags. For example, stored true with item flags "1" and "2" gives true, stored true
     * with "1" and null gives false, and stored true with all flags null or no items gives true.
     * The result is written back into confirmBtnIsShow.
     */
    public boolean isConfirmBtnIsShow() {
        // Stays true while every item flag seen so far is null. The first non-null flag means the
        // items, not the stored value alone, decide the result.
        boolean itemIsNull = true;
        // Becomes true once any item's flag equals "2"; later items with other values never clear
        // it.
        boolean interResult = false;
        // A null list skips the loop and leaves itemIsNull true, so the stored value is returned
        // unchanged.
        if (orderItemList != null) {
            for (OrderProductBean orderProductBean : orderItemList) {

                // Items whose flag is null take no part in the decision.
                if (orderProductBean.getReceivingIntervalFlag() != null) {
                    itemIsNull = false;
                    // Exact string comparison with "2", so only that exact text counts.
                    if (orderProductBean.getReceivingIntervalFlag().equals("2")) {
                        interResult = true;
                    }
                }
            }
        }

        //订单商品的收货区间标识全为空时沿用原值，否则只有存在标识为2的商品时才显示确认收货键
        if (itemIsNull == false) {
            // Requires both the stored flag and at least one item flagged "2", so the item flags
            // can lower the result but never raise it.
            if (confirmBtnIsShow && interResult) {
                confirmBtnIsShow = true;
            } else {
                // This write persists. Later calls return false even if the items change, until
                // setConfirmBtnIsShow(true) is called and the items then hold a "2" flag or only
                // null flags.
                confirmBtnIsShow = false;
            }
        }
        return confirmBtnIsShow;
    }

    /**
     * Replaces the stored flag that isConfirmBtnIsShow narrows, so the next read may lower the
     * value set here.
     */
    public void setConfirmBtnIsShow(boolean confirmBtnIsShow) {
        this.confirmBtnIsShow = confirmBtnIsShow;
    }

    public boolean isPayBtnIsShow() {
        return payBtnIsShow;
    }

    public void setPayBtnIsShow(boolean payBtnIsShow) {
        this.payBtnIsShow = payBtnIsShow;
    }

    public boolean isDeleveryBtnIsShow() {
        return deleveryBtnIsShow;
    }

    public void setDeleveryBtnIsShow(boolean deleveryBtnIsShow) {
        this.deleveryBtnIsShow = deleveryBtnIsShow;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getOrderPartNmber() {
        return orderPartNmber;
    }

    public void setOrderPartNmber(String orderPartNmber) {
        this.orderPartNmber = orderPartNmber;
    }

    public String getLinkerMobile() {
        return linkerMobile;
    }

    public void setLinkerMobile(String linkerMobile) {
        this.linkerMobile = linkerMobile;
    }

    public String getLinkerName() {
        return linkerName;
    }

    public void setLinkerName(String linkerName) {
        this.linkerName = linkerName;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getFirstReviewTime() {
        return firstReviewTime;
    }

    public void setFirstReviewTime(String firstReviewTime) {
        this.firstReviewTime = firstReviewTime;
    }

    public String getHeaderReceiveStatus() {
        return headerReceiveStatus;
    }

    public void setHeaderReceiveStatus(String headerReceiveStatus) {
        this.headerReceiveStatus = headerReceiveStatus;
    }

    public String getSameExpressCode() {
        return sameExpressCode;
    }

    public void setSameExpressCode(String sameExpressCode) {
        this.sameExpressCode = sameExpressCode;
    }

    public boolean isBuyAgainBtnIsShow() {
        return buyAgainBtnIsShow;
    }

    public void setBuyAgainBtnIsShow(boolean buyAgainBtnIsShow) {
        this.buyAgainBtnIsShow = buyAgainBtnIsShow;
    }


    //收货人手机号
    private String linkerMobile;
    //收货人姓名
    private String linkerName;
    //详细地址
    private String addrDetail;
    //初审时间
    private String firstReviewTime;
    //表头收货状态(1-P 2-C)
    private String headerReceiveStatus;
    //同单号
    private String sameExpressCode;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getReturnBtnIsShow() {
        return returnBtnIsShow;
    }

    public void setReturnBtnIsShow(String returnBtnIsShow) {
        this.returnBtnIsShow = returnBtnIsShow;
    }

    public boolean isWaitWayCbShow() {
        return isWaitWayCbShow;
    }

    public void setWaitWayCbShow(boolean waitWayCbShow) {
        isWaitWayCbShow = waitWayCbShow;
    }

    public boolean isAduitSchBtnIsShow() {
        return aduitSchBtnIsShow;
    }

    public void setAduitSchBtnIsShow(boolean aduitSchBtnIsShow) {
        this.aduitSchBtnIsShow = aduitSchBtnIsShow;
    }

    public String getNewAuditMode() {
        return newAuditMode;
    }

    public void setNewAuditMode(String newAuditMode) {
        this.newAuditMode = newAuditMode;
    }

    public String getAbandoned() {
        return abandoned;
    }

    public void setAbandoned(String abandoned) {
        this.abandoned = abandoned;
    }

    public String getNextAuditStatus() {
        return nextAuditStatus;
    }

    public void setNextAuditStatus(String nextAuditStatus) {
        this.nextAuditStatus = nextAuditStatus;
    }

    public String getUploadFileName() {
        return uploadFileName;
    }

    public void setUploadFileName(String uploadFileName) {
        this.uploadFileName = uploadFileName;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    public boolean isConfirmOverIsShow() {
        return confirmOverIsShow;
    }

    public void setConfirmOverIsShow(boolean confirmOverIsShow) {
        this.confirmOverIsShow = confirmOverIsShow;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public String getPeriodAccountStauts() {
        return periodAccountStauts;
    }

    public void setPeriodAccountStauts(String periodAccountStauts) {
        this.periodAccountStauts = periodAccountStauts;
    }

    public String getPeriodPaymentStatus() {
        return periodPaymentStatus;
    }

    public void setPeriodPaymentStatus(String periodPaymentStatus) {
        this.periodPaymentStatus = periodPaymentStatus;
    }

    /**
     * Builds a debug string from most fields, printing lists and the map through their own
     * toString. It reads fields directly, so confirmBtnIsShow appears without the item-based
     * narrowing. Fields such as processChange, rejectFlag, rejectionStatus, processId, regAddr and
     * the other registration fields, virtualGoods and receiveSignFlag are left out, so a new field
     * shows up here only if it is appended by hand.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "abandoned='" + abandoned + '\'' +
                ", auditStatus='" + auditStatus + '\'' +
                ", nextAuditStatus='" + nextAuditStatus + '\'' +
                ", pageOrderStatus='" + pageOrderStatus + '\'' +
                ", createTime='" + createTime + '\'' +
                ", custNo='" + custNo + '\'' +
                ", gcOrderNo='" + gcOrderNo + '\'' +
                ", id='" + id + '\'' +
                ", invoiceTitle='" + invoiceTitle + '\'' +
                ", invoiceTaxNo='" + invoiceTaxNo + '\'' +
                ", invoiceType='" + invoiceType + '\'' +
                ", newOrderFlag='" + newOrderFlag + '\'' +
                ", newAuditMode='" + newAuditMode + '\'' +
                ", omsOrderNo='" + omsOrderNo + '\'' +
                ", orderItemList=" + orderItemList +
                ", orderNo='" + orderNo + '\'' +
                ", totalAmt='" + totalAmt + '\'' +
                ", totalFreight='" + totalFreight + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", totalPromot='" + totalPromot + '\'' +
                ", payWay='" + payWay + '\'' +
                ", payMethodName='" + payMethodName + '\'' +
                ", orderSourceType='" + orderSourceType + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", payStatus='" + payStatus + '\'' +
                ", status='" + status + '\'' +
                ", custAccount='" + custAccount + '\'' +
                ", custName='" + custName + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", firstStatus='" + firstStatus + '\'' +
                ", itemList=" + itemList +
                ", orderRemark='" + orderRemark + '\'' +
                ", totalMoney='" + totalMoney + '\'' +
                ", hiddenAll=" + hiddenAll +
                ", paramMap=" + paramMap +
                ", isCshop=" + isCshop +
                ", shopCode='" + shopCode + '\'' +
                ", checkBtnIsShow=" + checkBtnIsShow +
                ", cancelBtnIsShow=" + cancelBtnIsShow +
                ", confirmOverIsShow=" + confirmOverIsShow +
                ", confirmBtnIsShow=" + confirmBtnIsShow +
                ", payBtnIsShow=" + payBtnIsShow +
                ", deleveryBtnIsShow=" + deleveryBtnIsShow +
                ", buyAgainBtnIsShow=" + buyAgainBtnIsShow +
                ", aduitSchBtnIsShow=" + aduitSchBtnIsShow +
                ", returnBtnIsShow='" + returnBtnIsShow + '\'' +
                ", auditRemark='" + auditRemark + '\'' +
                ", orderPartNmber='" + orderPartNmber + '\'' +
                ", linkerMobile='" + linkerMobile + '\'' +
                ", linkerName='" + linkerName + '\'' +
                ", addrDetail='" + addrDetail + '\'' +
                ", firstReviewTime='" + firstReviewTime + '\'' +
                ", headerReceiveStatus='" + headerReceiveStatus + '\'' +
                ", sameExpressCode='" + sameExpressCode + '\'' +
                ", isSelect=" + isSelect +
                ", isWaitWayCbShow=" + isWaitWayCbShow +
                ", uploadFileName='" + uploadFileName + '\'' +
                ", uploadFilePath='" + uploadFilePath + '\'' +
                ", purchaseMethod='" + purchaseMethod + '\'' +
                ", purchaseCompany='" + purchaseCompany + '\'' +
                ", canEditFiles=" + canEditFiles +
                ", orderNeedReview='" + orderNeedReview + '\'' +
                ", poConfigFlag='" + poConfigFlag + '\'' +
                ", poEditable='" + poEditable + '\'' +
                ", poNo='" + poNo + '\'' +
                ", companyPayAmount='" + companyPayAmount + '\'' +
                ", onlinePayAmount='" + onlinePayAmount + '\'' +
                ", portionReturnStatus='" + portionReturnStatus + '\'' +
                ", uploadFiles=" + uploadFiles + '\'' +
                ",electronicInvoiceList=" + electronicInvoiceList +
                '}';
    }

    /**
     * Overrides the derived value; the next initVirtualGoods call replaces whatever was set here.
     */
    public void setVirtualGoods(boolean virtualGoods) {
        this.virtualGoods = virtualGoods;
    }

    public boolean isVirtualGoods() {
        return virtualGoods;
    }

    /**
     * Derives virtualGoods from the items. Exactly one item copies that item's virtual flag, while
     * a null list, an empty list or two or more items give false; with three items, one of them
     * virtual, the result is false. Call it after orderItemList is filled, since later list
     * changes are not reflected until it runs again.
     */
    public void initVirtualGoods() {
        // Together, size() <= 1 and size() != 0 accept only a size of one. The null check comes
        // first, so size() is never called on null.
        if (this.orderItemList != null && this.orderItemList.size() <= 1 && this.orderItemList.size() != 0) {
            this.virtualGoods = this.orderItemList.get(0).isVirtualGoods();
        } else {
            this.virtualGoods = false;
        }
    }

    /**
     * Stays false until initVirtualGoods or setVirtualGoods assigns it.
     */
    private boolean virtualGoods;

    /**
     * 是否签收
     * 0 未签收  1 已签收
     */
    private String receiveSignFlag;

    /**
     * Returns "0" (not signed) when the field is null, so callers and initSignFlag never get null
     * from this getter even while the field itself is null.
     */
    public String getReceiveSignFlag() {
        return this.receiveSignFlag == null ? "0" : receiveSignFlag;
    }

    /**
     * Stores the value as given, null included; getReceiveSignFlag maps null to "0" on read.
     */
    public void setReceiveSignFlag(String receiveSignFlag) {
        this.receiveSignFlag = receiveSignFlag;
    }

    /**
     * Pushes the order-level sign flag down to every item, overwriting each item's own value; a
     * null or empty list does nothing. Because it reads through getReceiveSignFlag, an unset order
     * flag gives each item "0".
     */
    public void initSignFlag() {
        if (this.orderItemList != null && this.orderItemList.size() > 0) {
            for (OrderProductBean orderProductBean : this.orderItemList) {
                // Setting the order flag after this call does not update the items, so run it
                // again after setReceiveSignFlag if the items must match.
                orderProductBean.setReceiveSignFlag(this.getReceiveSignFlag());
            }
        }
    }
}
