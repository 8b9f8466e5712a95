/*
 * Mutable holder for what an order page shows. It holds display switches as "1"/"0" strings or as
 * booleans, nested beans for the invoice, delivery, payment and commodity data, and success and
 * error details. Each field has a plain accessor pair with no validation and no link to any other
 * field, so callers may fill them in any order. Only getCheckReviewFileFlag and getReviewFileTips
 * change what they return: they give "0" and "" in place of null. Every other getter returns the
 * stored value, so it can be null or the primitive default false. toString prints only part of the
 * fields.
 */
package com.mivaro.proprietary.common.model.order;

import java.util.List;

public class ShowOrderBean {
    private String showCommonFlag;            //是否显示免税普票	1:是 0:否
    private String showVatFlag;                //是否显示增票 	1:是 0:否
    /**
     * Nested beans are stored by reference and never created here, so each one is null until its
     * setter supplies it.
     */
    private InvoiceOrderBean invoiceVO;        //发票Entity
    private String showUnifiedFlag;            //是否显示统一发票  1:是 0:否
    private OrderDeliveryBean deliveryVO;
    /**
     * Primitive, so it reads false until setSuccess is called. With the isSuccess()/setSuccess()
     * pair, JavaBean introspection names this property success, not isSuccess.
     */
    private boolean isSuccess;
    private OrderPayMethodBean payModeVO;
    private OrderCommodityBean commodityVO;
    private String errorMsg;
    private String supportElectronicInvoiceFlag;    //是否支持电子发票 1:是 0:否
    private String showNoInvoiceFlag;            // 是否显示可提供不开票 1:是 0:否
    private String rfFlag;                        //是否需要返利
    private String rfResponsible;                //返利责任部门
    private String rfPhoneNum;                    //返利联系人电话
    private String externalOrderFlag;         //是否需要外部订单号 1是0否
    private String otherPaySwitch;//其它支付开关 1是0否
    /**
     * Boolean, unlike most flags in this class, so it can't be unset: false covers both "no" and
     * "never set". The same holds for materialConfigFlag, deliveryRemarkFlag and
     * permanentAddressFlag.
     */
    private boolean hasHelpPurchase;
    private String  purchaseMethod; // 集采类型 1散采2VC
    private boolean materialConfigFlag; // 是否为配材订单	true:是	false:否
    /**
     * Structured error details, held apart from the plain errorMsg and errorCode strings. Nothing
     * in this class keeps the three in step.
     */
    private OrderErrorDto orderErrorDto;
    private String         poConfigFlag; // 全国渠道PO是否配置关闭:  0关闭,1打开
    private boolean deliveryRemarkFlag; // 标识该订单是否创建送货备注
    private String  generalRemarkFlag; // 其他备注	1:在使用行使备注	0：在使用整单备注
    private boolean permanentAddressFlag; // 标识该订单是否为常用地址
    private String designAudiUserFlag;
    private String selfTakeFlag;          // 是否支持自提 1:支持 0:不支持
    private String                checkReviewFileFlag;          // 1是,0否；为空时按0处理
    private String                reviewFileTips;
    private String                contractOutOfDate;          // 当前销售组织最新有效的合同签订是否已过期	1是,0否,-1未知异常
    private String                muchAuditFlow;
    private String                processDefId;      // 订单流程
    /**
     * The caller's list is stored and handed back as the same reference, not copied, so changes
     * made through either side show in both.
     */
    private List<RemarksItemBean> remarks;
    private SelfTakeRespDto selfTakeRespDto;     // 自提门店信息
    private String zsForegroundInvoice;

    public String getZsForegroundInvoice() {
        return zsForegroundInvoice;
    }

    public void setZsForegroundInvoice(String zsForegroundInvoice) {
        this.zsForegroundInvoice = zsForegroundInvoice;
    }

    public String getProcessDefId() {
        return processDefId;
    }

    public void setProcessDefId(String processDefId) {
        this.processDefId = processDefId;
    }

    public List<RemarksItemBean> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<RemarksItemBean> remarks) {
        this.remarks = remarks;
    }

    public SelfTakeRespDto getSelfTakeRespDto() {
        return selfTakeRespDto;
    }

    public void setSelfTakeRespDto(SelfTakeRespDto selfTakeRespDto) {
        this.selfTakeRespDto = selfTakeRespDto;
    }
    /**
     * Reads errorCode, which is declared below its accessors. Java allows that, and like the other
     * strings it is null until set.
     */
    public String getErrorCode() {
        return errorCode;
    }
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    /**
     * Set independently of errorMsg and orderErrorDto, and not printed by toString.
     */
    private String errorCode;

    public boolean isMaterialConfigFlag() {
        return materialConfigFlag;
    }

    public void setMaterialConfigFlag(boolean materialConfigFlag) {
        this.materialConfigFlag = materialConfigFlag;
    }

    /**
     * Gives "0" for a missing flag, so callers that compare with "1" need no null check. Any other
     * stored value passes through unchanged, so an empty string stays "" rather than becoming "0".
     */
    public String getCheckReviewFileFlag() {
        return checkReviewFileFlag == null ? "0" : checkReviewFileFlag;
    }

    /**
     * Stores null as given. The "0" default is applied only on read, so the field itself still
     * holds null.
     */
    public void setCheckReviewFileFlag(String checkReviewFileFlag) {
        this.checkReviewFileFlag = checkReviewFileFlag;
    }

    /**
     * Returns "" instead of null, so the tip can be shown or concatenated directly. A value that
     * has been set is returned as is.
     */
    public String getReviewFileTips() {
        return reviewFileTips == null ? "" : reviewFileTips;
    }

    public void setReviewFileTips(String reviewFileTips) {
        this.reviewFileTips = reviewFileTips;
    }

    /**
     * A three-state string rather than a boolean, so the -1 case can be told apart. Unlike
     * checkReviewFileFlag, no default is applied on read, so this can return null.
     */
    public String getContractOutOfDate() {
        return contractOutOfDate;
    }

    public void setContractOutOfDate(String contractOutOfDate) {
        this.contractOutOfDate = contractOutOfDate;
    }

    public String getMuchAuditFlow() {
        return muchAuditFlow;
    }

    public void setMuchAuditFlow(String muchAuditFlow) {
        this.muchAuditFlow = muchAuditFlow;
    }


    public String getGeneralRemarkFlag() {
        return generalRemarkFlag;
    }

    public void setGeneralRemarkFlag(String generalRemarkFlag) {
        this.generalRemarkFlag = generalRemarkFlag;
    }

    public boolean isPermanentAddressFlag() {
        return permanentAddressFlag;
    }

    public void setPermanentAddressFlag(boolean permanentAddressFlag) {
        this.permanentAddressFlag = permanentAddressFlag;
    }

    public String getDesignAudiUserFlag() {
        return designAudiUserFlag;
    }

    public void setDesignAudiUserFlag(String designAudiUserFlag) {
        this.designAudiUserFlag = designAudiUserFlag;
    }

    public String getSelfTakeFlag() {
        return selfTakeFlag;
    }

    public void setSelfTakeFlag(String selfTakeFlag) {
        this.selfTakeFlag = selfTakeFlag;
    }

    public OrderErrorDto getOrderErrorDto() {
        return orderErrorDto;
    }

    public void setOrderErrorDto(OrderErrorDto orderErrorDto) {
        this.orderErrorDto = orderErrorDto;
    }

    public boolean isDeliveryRemarkFlag() {
        return deliveryRemarkFlag;
    }

    public void setDeliveryRemarkFlag(boolean deliveryRemarkFlag) {
        this.deliveryRemarkFlag = deliveryRemarkFlag;
    }

    public String getPoConfigFlag() {
        return poConfigFlag;
    }

    public void setPoConfigFlag(String poConfigFlag) {
        this.poConfigFlag = poConfigFlag;
    }

    public boolean isHasHelpPurchase() {
        return hasHelpPurchase;
    }

    public void setHasHelpPurchase(boolean hasHelpPurchase) {
        this.hasHelpPurchase = hasHelpPurchase;
    }

    public String getPurchaseMethod() {
        return purchaseMethod;
    }

    public void setPurchaseMethod(String purchaseMethod) {
        this.purchaseMethod = purchaseMethod;
    }

    public String getOtherPaySwitch() {
        return otherPaySwitch;
    }

    public void setOtherPaySwitch(String otherPaySwitch) {
        this.otherPaySwitch = otherPaySwitch;
    }

    public String getShowCommonFlag() {
        return showCommonFlag;
    }

    public void setShowCommonFlag(String showCommonFlag) {
        this.showCommonFlag = showCommonFlag;
    }

    public String getShowVatFlag() {
        return showVatFlag;
    }

    public void setShowVatFlag(String showVatFlag) {
        this.showVatFlag = showVatFlag;
    }

    public InvoiceOrderBean getInvoiceVO() {
        return invoiceVO;
    }

    public void setInvoiceVO(InvoiceOrderBean invoiceVO) {
        this.invoiceVO = invoiceVO;
    }

    public String getShowUnifiedFlag() {
        return showUnifiedFlag;
    }

    public void setShowUnifiedFlag(String showUnifiedFlag) {
        this.showUnifiedFlag = showUnifiedFlag;
    }

    public OrderDeliveryBean getDeliveryVO() {
        return deliveryVO;
    }

    public void setDeliveryVO(OrderDeliveryBean deliveryVO) {
        this.deliveryVO = deliveryVO;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The parameter shadows the field of the same name, which is why the assignment needs the
     * this. qualifier.
     */
    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public OrderPayMethodBean getPayModeVO() {
        return payModeVO;
    }

    public void setPayModeVO(OrderPayMethodBean payModeVO) {
        this.payModeVO = payModeVO;
    }

    public OrderCommodityBean getCommodityVO() {
        return commodityVO;
    }

    public void setCommodityVO(OrderCommodityBean commodityVO) {
        this.commodityVO = commodityVO;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getSupportElectronicInvoiceFlag() {
        return supportElectronicInvoiceFlag;
    }

    public void setSupportElectronicInvoiceFlag(String supportElectronicInvoiceFlag) {
        this.supportElectronicInvoiceFlag = supportElectronicInvoiceFlag;
    }

    public String getShowNoInvoiceFlag() {
        return showNoInvoiceFlag;
    }

    public void setShowNoInvoiceFlag(String showNoInvoiceFlag) {
        this.showNoInvoiceFlag = showNoInvoiceFlag;
    }

    public String getRfFlag() {
        return rfFlag;
    }

    public void setRfFlag(String rfFlag) {
        this.rfFlag = rfFlag;
    }

    public String getRfResponsible() {
        return rfResponsible;
    }

    public void setRfResponsible(String rfResponsible) {
        this.rfResponsible = rfResponsible;
    }

    public String getRfPhoneNum() {
        return rfPhoneNum;
    }

    public void setRfPhoneNum(String rfPhoneNum) {
        this.rfPhoneNum = rfPhoneNum;
    }

    public String getExternalOrderFlag() {
        return externalOrderFlag;
    }

    public void setExternalOrderFlag(String externalOrderFlag) {
        this.externalOrderFlag = externalOrderFlag;
    }

    @Override
    public String toString() {
        // Quotes the string fields and prints nested beans through their own toString; a null
        // field prints as null. The rf fields, externalOrderFlag, errorCode, orderErrorDto,
        // remarks, selfTakeRespDto and every flag declared after otherPaySwitch are not included,
        // so a logged instance will not show them.
        return "ShowOrderBean{" +
                "showCommonFlag='" + showCommonFlag + '\'' +
                ", showVatFlag='" + showVatFlag + '\'' +
                ", invoiceVO=" + invoiceVO +
                ", showUnifiedFlag='" + showUnifiedFlag + '\'' +
                ", deliveryVO=" + deliveryVO +
                ", isSuccess=" + isSuccess +
                ", payModeVO=" + payModeVO +
                ", commodityVO=" + commodityVO +
                ", errorMsg='" + errorMsg + '\'' +
                ", supportElectronicInvoiceFlag='" + supportElectronicInvoiceFlag + '\'' +
                ", showNoInvoiceFlag='" + showNoInvoiceFlag + '\'' +
                ", otherPaySwitch='" + otherPaySwitch + '\'' +
                '}';
    }
}
