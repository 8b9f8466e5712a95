package com.mivaro.proprietary.common.model.corpurchase;

import java.io.Serializable;
import java.util.List;

public class CorpurchaseListBean implements Serializable {

    private List<ActivityListBean> activityList;
    private String scmSubmitMaxTimes;
    private boolean success;
    private int totalPageCount;

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    public String getScmSubmitMaxTimes() {
        return scmSubmitMaxTimes;
    }

    public void setScmSubmitMaxTimes(String scmSubmitMaxTimes) {
        this.scmSubmitMaxTimes = scmSubmitMaxTimes;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public static class ActivityListBean implements Serializable {

        private String activityDesc;
        private int activityStatus;
        private String activityTitle;
        private int addressType;
        private String assistNo;
        private String endTime;
        private int productType;
        private String receiveAddressDetail;
        private String receiveCity;
        private String receiveCityCode;
        private String receiveDistrict;
        private String receiveDistrictCode;
        private String receiveName;
        private String receivePhone;
        private String receiveProvince;
        private String receiveProvinceCode;
        private String receiveTown;
        private String receiveTownCode;
        private String reportPersonCount;
        private String reportedProCount;
        private String startTime;
        private String submitMaxTimes;
        private String totalPersonCount;
        private String totalPoolCount;
        private String waitSubmitProCount;

        public String getActivityDesc() {
            return activityDesc;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public int getAddressType() {
            return addressType;
        }

        public void setAddressType(int addressType) {
            this.addressType = addressType;
        }

        public String getAssistNo() {
            return assistNo;
        }

        public void setAssistNo(String assistNo) {
            this.assistNo = assistNo;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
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

        public String getReceiveCityCode() {
            return receiveCityCode;
        }

        public void setReceiveCityCode(String receiveCityCode) {
            this.receiveCityCode = receiveCityCode;
        }

        public String getReceiveDistrict() {
            return receiveDistrict;
        }

        public void setReceiveDistrict(String receiveDistrict) {
            this.receiveDistrict = receiveDistrict;
        }

        public String getReceiveDistrictCode() {
            return receiveDistrictCode;
        }

        public void setReceiveDistrictCode(String receiveDistrictCode) {
            this.receiveDistrictCode = receiveDistrictCode;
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

        public String getReceiveProvinceCode() {
            return receiveProvinceCode;
        }

        public void setReceiveProvinceCode(String receiveProvinceCode) {
            this.receiveProvinceCode = receiveProvinceCode;
        }

        public String getReceiveTown() {
            return receiveTown;
        }

        public void setReceiveTown(String receiveTown) {
            this.receiveTown = receiveTown;
        }

        public String getReceiveTownCode() {
            return receiveTownCode;
        }

        public void setReceiveTownCode(String receiveTownCode) {
            this.receiveTownCode = receiveTownCode;
        }

        public String getReportPersonCount() {
            return reportPersonCount;
        }

        public void setReportPersonCount(String reportPersonCount) {
            this.reportPersonCount = reportPersonCount;
        }

        public String getReportedProCount() {
            return reportedProCount;
        }

        public void setReportedProCount(String reportedProCount) {
            this.reportedProCount = reportedProCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getSubmitMaxTimes() {
            return submitMaxTimes;
        }

        public void setSubmitMaxTimes(String submitMaxTimes) {
            this.submitMaxTimes = submitMaxTimes;
        }

        public String getTotalPersonCount() {
            return totalPersonCount;
        }

        public void setTotalPersonCount(String totalPersonCount) {
            this.totalPersonCount = totalPersonCount;
        }

        public String getTotalPoolCount() {
            return totalPoolCount;
        }

        public void setTotalPoolCount(String totalPoolCount) {
            this.totalPoolCount = totalPoolCount;
        }

        public String getWaitSubmitProCount() {
            return waitSubmitProCount;
        }

        public void setWaitSubmitProCount(String waitSubmitProCount) {
            this.waitSubmitProCount = waitSubmitProCount;
        }
    }
}
