/*
 * Holds a success flag and a list of activity entries, each a plain bean of text fields and one
 * boolean, read and written through getters and setters. Nothing here validates, orders or filters
 * the list.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;

public class ProductBigPolyBean {

    /**
     * Defaults to false and is set independently of activityList, so a null or empty list can sit
     * beside either value.
     */
    private boolean isSuccess;
    private List<ActivityListBean> activityList;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    /**
     * One activity entry. Dates and quantities are Strings, so date comparison and quantity
     * arithmetic need parsing by the caller. Nothing checks that remanentQty stays within
     * availableQty.
     */
    public static class ActivityListBean {

        private String startCount;

        public String getStartCount() {
            return startCount;
        }

        public void setStartCount(String startCount) {
            this.startCount = startCount;
        }

        /**
         * Stored rather than computed from gbBeginDate and gbEndDate, so it can disagree with
         * them.
         */
        private boolean isActivityDoing;
        private String activityId;
        private String gbBeginDate;
        private String gbEndDate;
        private String availableQty;
        private String remanentQty;
        private String itemNo;

        public boolean isIsActivityDoing() {
            return isActivityDoing;
        }

        public void setIsActivityDoing(boolean isActivityDoing) {
            this.isActivityDoing = isActivityDoing;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getGbBeginDate() {
            return gbBeginDate;
        }

        public void setGbBeginDate(String gbBeginDate) {
            this.gbBeginDate = gbBeginDate;
        }

        public String getGbEndDate() {
            return gbEndDate;
        }

        public void setGbEndDate(String gbEndDate) {
            this.gbEndDate = gbEndDate;
        }

        public String getAvailableQty() {
            return availableQty;
        }

        public void setAvailableQty(String availableQty) {
            this.availableQty = availableQty;
        }

        public String getRemanentQty() {
            return remanentQty;
        }

        public void setRemanentQty(String remanentQty) {
            this.remanentQty = remanentQty;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }
    }
}
