/*
 * Holds the configuration of an image marketing dialog: channel, scene and activity codes, a
 * material description, button and background images, and the details of one coupon. It extends
 * MarketingDialogBaseBean and adds only getters and setters, each storing or returning its field
 * directly. Every field, including times and amounts, is a String, so dates and numbers are never
 * parsed or checked here, and any conversion falls to the code that reads them.
 */
package com.mivaro.mobile.components.marketingdialog.bean;

/**
 * 图片弹窗BEAN
 */

public class WitImgBean extends MarketingDialogBaseBean {

    /**
     * Codes locating the dialog; none is validated, and each is null until set.
     */
    private String channelCode;
    private String sceneCode;
    private String actCode;
    /**
     * Image fields hold address strings only; the bean neither loads nor checks them.
     */
    private String bgImg;
    private String hrefUrl;//跳转链接
    /**
     * materialPage and materialType are independent of materialPageName and materialTypeName;
     * setting one does not fill the other, so either may be null while its neighbour is set.
     */
    private String materialId;
    private String materialName;
    private String materialPage;
    private String materialStyle;
    private String materialType;
    /**
     * materialFlag is a free string; the bean gives no meaning to particular values.
     */
    private String materialFlag;
    /**
     * Coupon details for the single coupon this dialog carries; unlike TaskBasicInfoBean there is
     * no list, so one bean holds one set of coupon fields.
     */
    private String couponRuleId;
    private String couponType;
    private String couponAmount;
    private String couponBgImg;
    private String couponName;
    private String couponRuleCode;
    private String beforeButImg;//前置按钮
    private String afterButImg;//领取后按钮
    private String haveReceiveImg;//已经领取的图片
    /**
     * Stored as text with no format enforced, so comparing these times requires the caller to
     * parse them first.
     */
    private String startTime;//优惠券开始时间
    private String endTime;//优惠券结束时间
    private String couponNo;//优惠券编号
    /**
     * butImg sits beside beforeButImg and afterButImg; the bean does not choose between them, so
     * picking which image to show is left to whoever reads it.
     */
    private String butImg;//按钮
    /**
     * couponNo, couponCode and couponRuleCode are distinct fields; none is derived from another,
     * so each must be set on its own.
     */
    private String couponCode;
    private String couponInfo;
    private String couponRssCode;
    /**
     * Rule start and end times are separate from startTime and endTime; setting one pair leaves
     * the other untouched.
     */
    private String couponRuleEndTime;
    private String couponRuleStartTime;
    private String couponSecretkey;
    /**
     * Record times are also strings and have no link to the coupon times above.
     */
    private String createTime;
    private String dataDate;
    private String prizeRule;
    private String updateTime;

    private String materialPageName;

    public String getMaterialPageName() {
        return materialPageName;
    }

    public void setMaterialPageName(String materialPageName) {
        this.materialPageName = materialPageName;
    }

    public String getMaterialTypeName() {
        return materialTypeName;
    }

    public void setMaterialTypeName(String materialTypeName) {
        this.materialTypeName = materialTypeName;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of order, so moving it changes
     * nothing.
     */
    private String materialTypeName;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialPage() {
        return materialPage;
    }

    public void setMaterialPage(String materialPage) {
        this.materialPage = materialPage;
    }

    public String getMaterialStyle() {
        return materialStyle;
    }

    public void setMaterialStyle(String materialStyle) {
        this.materialStyle = materialStyle;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getCouponBgImg() {
        return couponBgImg;
    }

    public void setCouponBgImg(String couponBgImg) {
        this.couponBgImg = couponBgImg;
    }

    public String getBeforeButImg() {
        return beforeButImg;
    }

    public void setBeforeButImg(String beforeButImg) {
        this.beforeButImg = beforeButImg;
    }

    public String getAfterButImg() {
        return afterButImg;
    }

    public void setAfterButImg(String afterButImg) {
        this.afterButImg = afterButImg;
    }

    public String getHaveReceiveImg() {
        return haveReceiveImg;
    }

    public void setHaveReceiveImg(String haveReceiveImg) {
        this.haveReceiveImg = haveReceiveImg;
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

    public String getCouponRuleId() {
        return couponRuleId;
    }

    public void setCouponRuleId(String couponRuleId) {
        this.couponRuleId = couponRuleId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponRuleCode() {
        return couponRuleCode;
    }

    public void setCouponRuleCode(String couponRuleCode) {
        this.couponRuleCode = couponRuleCode;
    }

    public String getButImg() {
        return butImg;
    }

    public void setButImg(String butImg) {
        this.butImg = butImg;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getCouponRssCode() {
        return couponRssCode;
    }

    public void setCouponRssCode(String couponRssCode) {
        this.couponRssCode = couponRssCode;
    }

    public String getCouponRuleEndTime() {
        return couponRuleEndTime;
    }

    public void setCouponRuleEndTime(String couponRuleEndTime) {
        this.couponRuleEndTime = couponRuleEndTime;
    }

    public String getCouponRuleStartTime() {
        return couponRuleStartTime;
    }

    public void setCouponRuleStartTime(String couponRuleStartTime) {
        this.couponRuleStartTime = couponRuleStartTime;
    }

    public String getCouponSecretkey() {
        return couponSecretkey;
    }

    public void setCouponSecretkey(String couponSecretkey) {
        this.couponSecretkey = couponSecretkey;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public String getPrizeRule() {
        return prizeRule;
    }

    public void setPrizeRule(String prizeRule) {
        this.prizeRule = prizeRule;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getMaterialFlag() {
        return materialFlag;
    }

    public void setMaterialFlag(String materialFlag) {
        this.materialFlag = materialFlag;
    }
}
