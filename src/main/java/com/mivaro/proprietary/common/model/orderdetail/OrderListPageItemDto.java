package com.mivaro.proprietary.common.model.orderdetail;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.proprietary.common.model.order.UploadFileDto;
import java.io.Serializable;
import java.util.List;

public class OrderListPageItemDto implements Parcelable, Serializable {

    private String auditInvalid;
    private String auditRemark;
    private String auditStatus;
    private String createTime;
    private String custNo;
    private List<ElectronicInvoiceBean> electronicInvoiceDTOs;
    private String fileName;
    private String filePath;
    private String gcOrderNo;
    private String invoiceType;
    private String isGenerateBuy;
    private String linkerName;
    private ModifyOrderHeaderDto modifyOrderHeaderDto;
    private String newAuditMode;
    private String omsOrderNo;
    private List<OrderItemDto> orderItemList;
    private String orderNo;
    private String orderRemark;
    private String orderType;
    private String pageOrderStatus;
    private String payPlatform;
    private String payStatus;
    private String payWay;
    private String portionReturnStatus;
    private String processChange;
    private String receiveSignFlag;
    private String refundFlag;
    private String rejectionStatus;
    private String selfDelivery;
    private String status;
    private String totalAmt;
    private String totalPrice;
    private String totalRefundNum;
    private String totalRefundPrice;
    private List<UploadFileDto> uploadFileDtoList;
    private boolean virtualGoodsOrder;

    public String getAuditInvalid() {
        return auditInvalid;
    }

    public void setAuditInvalid(String auditInvalid) {
        this.auditInvalid = auditInvalid;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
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

    public List<ElectronicInvoiceBean> getElectronicInvoiceDTOs() {
        return electronicInvoiceDTOs;
    }

    public void setElectronicInvoiceDTOs(List<ElectronicInvoiceBean> electronicInvoiceDTOs) {
        this.electronicInvoiceDTOs = electronicInvoiceDTOs;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getIsGenerateBuy() {
        return isGenerateBuy;
    }

    public void setIsGenerateBuy(String isGenerateBuy) {
        this.isGenerateBuy = isGenerateBuy;
    }

    public String getLinkerName() {
        return linkerName;
    }

    public void setLinkerName(String linkerName) {
        this.linkerName = linkerName;
    }

    public ModifyOrderHeaderDto getModifyOrderHeaderDto() {
        return modifyOrderHeaderDto;
    }

    public void setModifyOrderHeaderDto(ModifyOrderHeaderDto modifyOrderHeaderDto) {
        this.modifyOrderHeaderDto = modifyOrderHeaderDto;
    }

    public String getNewAuditMode() {
        return newAuditMode;
    }

    public void setNewAuditMode(String newAuditMode) {
        this.newAuditMode = newAuditMode;
    }

    public String getOmsOrderNo() {
        return omsOrderNo;
    }

    public void setOmsOrderNo(String omsOrderNo) {
        this.omsOrderNo = omsOrderNo;
    }

    public List<OrderItemDto> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderItemDto> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPageOrderStatus() {
        return pageOrderStatus;
    }

    public void setPageOrderStatus(String pageOrderStatus) {
        this.pageOrderStatus = pageOrderStatus;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPortionReturnStatus() {
        return portionReturnStatus;
    }

    public void setPortionReturnStatus(String portionReturnStatus) {
        this.portionReturnStatus = portionReturnStatus;
    }

    public String getProcessChange() {
        return processChange;
    }

    public void setProcessChange(String processChange) {
        this.processChange = processChange;
    }

    public void setReceiveSignFlag(String receiveSignFlag) {
        this.receiveSignFlag = receiveSignFlag;
    }

    public String getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public String getRejectionStatus() {
        return rejectionStatus;
    }

    public void setRejectionStatus(String rejectionStatus) {
        this.rejectionStatus = rejectionStatus;
    }

    public String getSelfDelivery() {
        return selfDelivery;
    }

    public void setSelfDelivery(String selfDelivery) {
        this.selfDelivery = selfDelivery;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalRefundNum() {
        return totalRefundNum;
    }

    public void setTotalRefundNum(String totalRefundNum) {
        this.totalRefundNum = totalRefundNum;
    }

    public String getTotalRefundPrice() {
        return totalRefundPrice;
    }

    public void setTotalRefundPrice(String totalRefundPrice) {
        this.totalRefundPrice = totalRefundPrice;
    }

    public List<UploadFileDto> getUploadFileDtoList() {
        return uploadFileDtoList;
    }

    public void setUploadFileDtoList(List<UploadFileDto> uploadFileDtoList) {
        this.uploadFileDtoList = uploadFileDtoList;
    }

    public boolean isVirtualGoodsOrder() {
        return virtualGoodsOrder;
    }

    public void setVirtualGoodsOrder(boolean virtualGoodsOrder) {
        this.virtualGoodsOrder = virtualGoodsOrder;
    }

    /**
     * A null sign flag reads as "0" (not signed).
     */
    public String getReceiveSignFlag() {
        return receiveSignFlag == null ? "0" : receiveSignFlag;
    }

    /**
     * Virtual goods order: exactly one item, and that item's business field is "05" or "06".
     */
    public void initVirtualGoodsOrder() {
        if (orderItemList != null && orderItemList.size() == 1 && orderItemList.get(0) != null) {
            String field = orderItemList.get(0).getBusinessField1();
            virtualGoodsOrder = "05".equals(field) || "06".equals(field);
        } else {
            virtualGoodsOrder = false;
        }
    }

    /**
     * Copies the order's sign flag onto every item.
     */
    public void initSignFlag() {
        if (orderItemList != null) {
            for (OrderItemDto item : orderItemList) {
                item.setReceiveSignFlag(getReceiveSignFlag());
            }
        }
    }

    /**
     * Supplementary signing: a delivered or finished ("3", "4") order of real goods that is not signed yet.
     */
    public boolean showSupplementarySignature() {
        return !virtualGoodsOrder && ("3".equals(pageOrderStatus) || "4".equals(pageOrderStatus))
                && !"1".equals(getReceiveSignFlag());
    }

    /**
     * The signed receipt can be exported once the order is signed.
     */
    public boolean showExportSign() {
        return !virtualGoodsOrder && "1".equals(getReceiveSignFlag());
    }

    public OrderListPageItemDto() {
    }

    protected OrderListPageItemDto(Parcel in) {
        auditInvalid = in.readString();
        auditRemark = in.readString();
        auditStatus = in.readString();
        createTime = in.readString();
        custNo = in.readString();
        electronicInvoiceDTOs = in.createTypedArrayList(ElectronicInvoiceBean.CREATOR);
        fileName = in.readString();
        filePath = in.readString();
        gcOrderNo = in.readString();
        invoiceType = in.readString();
        isGenerateBuy = in.readString();
        linkerName = in.readString();
        newAuditMode = in.readString();
        omsOrderNo = in.readString();
        orderItemList = in.createTypedArrayList(OrderItemDto.CREATOR);
        orderNo = in.readString();
        orderRemark = in.readString();
        orderType = in.readString();
        pageOrderStatus = in.readString();
        payPlatform = in.readString();
        payStatus = in.readString();
        payWay = in.readString();
        portionReturnStatus = in.readString();
        processChange = in.readString();
        receiveSignFlag = in.readString();
        refundFlag = in.readString();
        rejectionStatus = in.readString();
        selfDelivery = in.readString();
        status = in.readString();
        totalAmt = in.readString();
        totalPrice = in.readString();
        totalRefundNum = in.readString();
        totalRefundPrice = in.readString();
        virtualGoodsOrder = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(auditInvalid);
        dest.writeString(auditRemark);
        dest.writeString(auditStatus);
        dest.writeString(createTime);
        dest.writeString(custNo);
        dest.writeTypedList(electronicInvoiceDTOs);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(gcOrderNo);
        dest.writeString(invoiceType);
        dest.writeString(isGenerateBuy);
        dest.writeString(linkerName);
        dest.writeString(newAuditMode);
        dest.writeString(omsOrderNo);
        dest.writeTypedList(orderItemList);
        dest.writeString(orderNo);
        dest.writeString(orderRemark);
        dest.writeString(orderType);
        dest.writeString(pageOrderStatus);
        dest.writeString(payPlatform);
        dest.writeString(payStatus);
        dest.writeString(payWay);
        dest.writeString(portionReturnStatus);
        dest.writeString(processChange);
        dest.writeString(receiveSignFlag);
        dest.writeString(refundFlag);
        dest.writeString(rejectionStatus);
        dest.writeString(selfDelivery);
        dest.writeString(status);
        dest.writeString(totalAmt);
        dest.writeString(totalPrice);
        dest.writeString(totalRefundNum);
        dest.writeString(totalRefundPrice);
        dest.writeByte((byte) (virtualGoodsOrder ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderListPageItemDto> CREATOR = new Creator<OrderListPageItemDto>() {
        @Override
        public OrderListPageItemDto createFromParcel(Parcel in) {
            return new OrderListPageItemDto(in);
        }

        @Override
        public OrderListPageItemDto[] newArray(int size) {
            return new OrderListPageItemDto[size];
        }
    };

    public static class ModifyOrderHeaderDtoBean implements Serializable {

    }

    public static class OrderItemListBean implements Serializable {

        private String cmmdtyTypeValue;

        public String getCmmdtyTypeValue() {
            return cmmdtyTypeValue;
        }

        public void setCmmdtyTypeValue(String cmmdtyTypeValue) {
            this.cmmdtyTypeValue = cmmdtyTypeValue;
        }
    }
}
