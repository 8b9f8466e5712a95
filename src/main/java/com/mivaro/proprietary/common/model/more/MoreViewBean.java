/*
 * Holds the data for one row, with fields in three groups marked by the banner comments: user
 * info, order statistics and function entries. Nothing here checks which group is filled for a
 * given floorType, so the unused fields of a row stay null or 0.
 */
package com.mivaro.proprietary.common.model.more;

public class MoreViewBean {

    /*********************用户信息UI*************************/
    /**
     * 分销商名称
     */
    private String floorName;
    /**
     * view 数据类型
     */
    private int floorType;

    /**
     * 公司logo
     */
    private String logoUrl;

    /**
     * 用户信息
     */
    private CustomManageCompanyInfoBean companyInfoBean;
    /**
     * 直属经理信息
     */
    private CustomManageInfoBean manageInfoBean;

    /***********************订单统计UI***************************/
    /**
     * 订单数量统计
     */
    private OrderCountBean orderCountBean;

    /**
     * 待办事项或消息中心
     */
    private OrderReviewBean waitReviewBean;

    /**********************我的功能UI*****************************/
    /**
     * 功能名称
     */
    private String functionName;
    /**
     * 底部功能icon
     */
    private int functionIcon;
    /**
     * 底部功能数量
     */
    private String functionNum;

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    /**
     * floorType is an int that defaults to 0 when never set; no code here maps its values to the
     * field groups.
     */
    public int getFloorType() {
        return floorType;
    }

    public void setFloorType(int floorType) {
        this.floorType = floorType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * CustomManageCompanyInfoBean, OrderCountBean and OrderReviewBean are used without imports, so
     * they come from this package; getters return the references exactly as set.
     */
    public CustomManageCompanyInfoBean getCompanyInfoBean() {
        return companyInfoBean;
    }

    public void setCompanyInfoBean(CustomManageCompanyInfoBean companyInfoBean) {
        this.companyInfoBean = companyInfoBean;
    }

    public CustomManageInfoBean getManageInfoBean() {
        return manageInfoBean;
    }

    public void setManageInfoBean(CustomManageInfoBean manageInfoBean) {
        this.manageInfoBean = manageInfoBean;
    }

    public OrderCountBean getOrderCountBean() {
        return orderCountBean;
    }

    public void setOrderCountBean(OrderCountBean orderCountBean) {
        this.orderCountBean = orderCountBean;
    }

    public OrderReviewBean getWaitReviewBean() {
        return waitReviewBean;
    }

    public void setWaitReviewBean(OrderReviewBean waitReviewBean) {
        this.waitReviewBean = waitReviewBean;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    /**
     * functionIcon is an int defaulting to 0, while functionNum is a String, so any numeric work
     * on functionNum needs parsing by the caller.
     */
    public int getFunctionIcon() {
        return functionIcon;
    }

    public void setFunctionIcon(int functionIcon) {
        this.functionIcon = functionIcon;
    }

    public String getFunctionNum() {
        return functionNum;
    }

    public void setFunctionNum(String functionNum) {
        this.functionNum = functionNum;
    }
}
