package com.mivaro.proprietary.common.model.corpurchase;

import com.mivaro.proprietary.common.model.order.AuditProcessListBean;
import java.io.Serializable;
import java.util.List;

public class Cart2ShowBean implements Serializable {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class AssistBuyActivityDTOBean implements Serializable {

        private int addressType;
        private String receiveAddressDetail;
        private String receiveCity;
        private String receiveDistrict;
        private String receiveName;
        private String receivePhone;
        private String receiveProvince;
        private String receiveTown;

        public int getAddressType() {
            return addressType;
        }

        public void setAddressType(int addressType) {
            this.addressType = addressType;
        }

        public String getReceiveAddressDetail() {
            return receiveAddressDetail;
        }

        public void setReceiveAddressDetail(String receiveAddressDetail) {
            this.receiveAddressDetail = receiveAddressDetail;
        }

        public String getReceiveCity() {
            return receiveCity;
        }

        public void setReceiveCity(String receiveCity) {
            this.receiveCity = receiveCity;
        }

        public String getReceiveDistrict() {
            return receiveDistrict;
        }

        public void setReceiveDistrict(String receiveDistrict) {
            this.receiveDistrict = receiveDistrict;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public String getReceiveProvince() {
            return receiveProvince;
        }

        public void setReceiveProvince(String receiveProvince) {
            this.receiveProvince = receiveProvince;
        }

        public String getReceiveTown() {
            return receiveTown;
        }

        public void setReceiveTown(String receiveTown) {
            this.receiveTown = receiveTown;
        }
    }

    public static class DataBean implements Serializable {

        private AssistBuyActivityDTOBean assistBuyActivityDTO;
        private List<AuditProcessListBean> auditProcessList;
        private boolean autoFreeze;
        private String batchNo;
        private String contractOutTimeFlag;
        private String muchAuditFlow;

        public AssistBuyActivityDTOBean getAssistBuyActivityDTO() {
            return assistBuyActivityDTO;
        }

        public void setAssistBuyActivityDTO(AssistBuyActivityDTOBean assistBuyActivityDTO) {
            this.assistBuyActivityDTO = assistBuyActivityDTO;
        }

        public List<AuditProcessListBean> getAuditProcessList() {
            return auditProcessList;
        }

        public void setAuditProcessList(List<AuditProcessListBean> auditProcessList) {
            this.auditProcessList = auditProcessList;
        }

        public boolean isAutoFreeze() {
            return autoFreeze;
        }

        public void setAutoFreeze(boolean autoFreeze) {
            this.autoFreeze = autoFreeze;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getContractOutTimeFlag() {
            return contractOutTimeFlag;
        }

        public void setContractOutTimeFlag(String contractOutTimeFlag) {
            this.contractOutTimeFlag = contractOutTimeFlag;
        }

        public String getMuchAuditFlow() {
            return muchAuditFlow;
        }

        public void setMuchAuditFlow(String muchAuditFlow) {
            this.muchAuditFlow = muchAuditFlow;
        }
    }
}
