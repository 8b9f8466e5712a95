/*
 * Holds the details of one group-purchase activity as a mutable bean. It carries identifiers,
 * title and description, a time window, a channel, four integer type and status codes, submission
 * counters, and a receiver address split into province, city, district and town levels. Each field
 * is reached only through a plain getter and setter, which store and return the value as given,
 * with no checks or conversion and no defaults beyond Java's own. toString renders most fields
 * into one debugging string. No field depends on another, so callers may fill them in any order.
 */
package com.mivaro.proprietary.common.model.corpurchase;

public class NeedsDetailDto {
    /**
     * id, assistNo, topOrgCode and custNo are independent strings. Nothing here links or validates
     * them, so a caller that needs them to match must check that itself.
     */
    private String id;//团购id
    private String assistNo;//辅助单号
    private String topOrgCode; //集团编码


    private String custNo; //团购的客户编码
    private String activityTitle;
    private String activityDesc;
    /**
     * startTime and endTime are kept as unparsed strings, so any ordering or range check between
     * them is the caller's job. An empty or malformed value is stored unchanged.
     */
    private String startTime;
    private String endTime;
    private String channel;
    /**
     * These four codes are primitive ints, so a new instance reports 0 for each until it is set. A
     * 0 cannot be told apart from a value that was never supplied.
     */
    private int addressType;
    private int productType;
    private int activityStatus;
    private int progressStatus;
    /**
     * submissionTimes and submitMaxTimes are strings, not numbers. A caller comparing them must
     * parse both first, and a null or non-numeric value fails at that point, not here.
     */
    private String submissionTimes;//提单次数
    private String submitMaxTimes;// 是否可以继续提单


    //收货人信息相关
    private String receiveName; //收货人姓名
    private String receivePhone; //收货人手机号码
    /**
     * Each address level keeps a display name and a code in separate fields, and setting one never
     * updates its partner. A caller changing a province, city, district or town must set both to
     * keep them consistent.
     */
    private String receiveProvince; //收货地址省
    private String receiveProvinceCode; //收货地址省编码
    private String receiveCity;//收货地址市
    private String receiveCityCode;//收货地址市编码
    private String receiveDistrict;//收货地址区
    private String receiveDistrictCode;//收货地址区编码
    private String receiveTown;//收货地址市镇
    private String receiveTownCode;//收货地址市镇编码
    private String receiveAddressDetail; //收货地址detail

   private String addressID;//收货单位id
   /**
    * scmSubmitMaxTimes is separate from submitMaxTimes. Each has its own accessor and neither is
    * derived from the other.
    */
   private String scmSubmitMaxTimes;//是否可以继续提单

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null String field appears as the word
        // null. The int fields appear inside quotes like strings: activityStatus 2 prints as
        // activityStatus='2'.
        return "NeedsDetailDto{" +
                "id='" + id + '\'' +
                ", assistNo='" + assistNo + '\'' +
                ", topOrgCode='" + topOrgCode + '\'' +
                ", custNo='" + custNo + '\'' +
                ", activityTitle='" + activityTitle + '\'' +
                ", activityDesc='" + activityDesc + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", channel='" + channel + '\'' +
                ", addressType='" + addressType + '\'' +
                ", productType='" + productType + '\'' +
                ", activityStatus='" + activityStatus + '\'' +
                ", progressStatus='" + progressStatus + '\'' +
                ", submissionTimes='" + submissionTimes + '\'' +
                ", receiveName='" + receiveName + '\'' +
                ", receivePhone='" + receivePhone + '\'' +
                ", receiveProvince='" + receiveProvince + '\'' +
                ", receiveProvinceCode='" + receiveProvinceCode + '\'' +
                ", receiveCity='" + receiveCity + '\'' +
                ", receiveCityCode='" + receiveCityCode + '\'' +
                ", receiveDistrict='" + receiveDistrict + '\'' +
                ", receiveDistrictCode='" + receiveDistrictCode + '\'' +
                ", receiveTown='" + receiveTown + '\'' +
                ", receiveTownCode='" + receiveTownCode + '\'' +
                ", receiveAddressDetail='" + receiveAddressDetail + '\'' +
                ", scmSubmitMaxTimes='" + scmSubmitMaxTimes + '\'' +
                '}';
    }

    public String getSubmitMaxTimes() {
        return submitMaxTimes;
    }

    /**
     * Stores the given string as is and does not consult submissionTimes or scmSubmitMaxTimes.
     */
    public void setSubmitMaxTimes(String submitMaxTimes) {
        this.submitMaxTimes = submitMaxTimes;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    /**
     * The int accessors take and return primitives. Passing a null boxed Integer to one of these
     * setters throws NullPointerException at the call site during unboxing.
     */
    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }

    public String getScmSubmitMaxTimes() {
        return scmSubmitMaxTimes;
    }

    public void setScmSubmitMaxTimes(String scmSubmitMaxTimes) {
        this.scmSubmitMaxTimes = scmSubmitMaxTimes;
    }

    /**
     * The remaining accessors are plain field reads and writes with no validation, trimming or
     * copying. Null and empty strings are stored as given.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssistNo() {
        return assistNo;
    }

    public void setAssistNo(String assistNo) {
        this.assistNo = assistNo;
    }

    public String getTopOrgCode() {
        return topOrgCode;
    }

    public void setTopOrgCode(String topOrgCode) {
        this.topOrgCode = topOrgCode;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSubmissionTimes() {
        return submissionTimes;
    }

    public void setSubmissionTimes(String submissionTimes) {
        this.submissionTimes = submissionTimes;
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

    /**
     * Changing receiveProvinceCode leaves receiveProvince untouched. The same holds for the city,
     * district and town code setters further down.
     */
    public String getReceiveProvinceCode() {
        return receiveProvinceCode;
    }

    public void setReceiveProvinceCode(String receiveProvinceCode) {
        this.receiveProvinceCode = receiveProvinceCode;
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

    /**
     * receiveAddressDetail is a free-form string separate from the structured levels above, and
     * nothing here joins them into one address.
     */
    public String getReceiveAddressDetail() {
        return receiveAddressDetail;
    }

    public void setReceiveAddressDetail(String receiveAddressDetail) {
        this.receiveAddressDetail = receiveAddressDetail;
    }
}
