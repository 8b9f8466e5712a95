/*
 * Holds the result of placing an order as one plain bean: the order itself, a time value,
 * remittance, organisation and self-delivery details, two status strings and a list of remarks.
 * The getters return whatever is stored, with no checks or defaults, so object fields stay null
 * and orderTime stays 0 until a setter fills them.
 */
package com.mivaro.proprietary.common.model.order;

import com.mivaro.proprietary.common.model.centerorder.CorporateRemittanceDto;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.centerorder.OrgInfoBean;
import com.mivaro.proprietary.common.model.centerorder.SelfDeliveryBean;

import java.util.List;

public class OrderResultInfo{

    private OrderBean orderResult;
    /**
     * Kept as a plain int with no unit or conversion applied here. It reads 0 when never set.
     */
    private int orderTime;
    private CorporateRemittanceDto remittanceDto;
    private OrgInfoBean orgInfo;
    private SelfDeliveryBean selfDeliveryBean;
    private String noNeedAudit;
    private String processStatus;

    /**
     * setGeneralRemark stores the caller's list reference and getGeneralRemark returns that same
     * reference, so edits to the list on either side show through. It is null until set.
     */
    private List<Remark> generalRemark;


    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getNoNeedAudit() {
        return noNeedAudit;
    }

    public SelfDeliveryBean getSelfDeliveryBean() {
        return selfDeliveryBean;
    }

    public void setSelfDeliveryBean(SelfDeliveryBean selfDeliveryBean) {
        this.selfDeliveryBean = selfDeliveryBean;
    }

    public OrgInfoBean getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(OrgInfoBean orgInfo) {
        this.orgInfo = orgInfo;
    }

    public OrderBean getOrderResult() {
        return orderResult;
    }

    public void setOrderResult(OrderBean orderResult) {
        this.orderResult = orderResult;
    }

    public int getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(int orderTime) {
        this.orderTime = orderTime;
    }

    public CorporateRemittanceDto getRemittanceDto() {
        return remittanceDto;
    }

    public void setRemittanceDto(CorporateRemittanceDto remittanceDto) {
        this.remittanceDto = remittanceDto;
    }

    public List<Remark> getGeneralRemark() {
        return generalRemark;
    }

    public void setGeneralRemark(List<Remark> generalRemark) {
        this.generalRemark = generalRemark;
    }

    @Override
    public String toString() {
        // Prints only orderResult, orderTime and remittanceDto, using their own toString output.
        // The other five fields never appear in this text.
        return "OrderResultInfo{" +
                "orderResult=" + orderResult +
                ", orderTime=" + orderTime +
                ", remittanceDto=" + remittanceDto +
                '}';
    }

}
