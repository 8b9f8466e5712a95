/*
 * Holds a paged cart-product response: a success flag, a response code and message, and a DataBean
 * payload with counts and a list of ResultObjectBean rows. Every member is a plain getter or
 * setter, so nothing here checks, sums or pages the data; callers read the counts and the list as
 * they were set. Both nested classes are static, so a DataBean or a row can be built without an
 * outer instance. Each row carries product, price, quantity, submitter, receiving address and
 * supplier and shop codes, plus a selection flag that lives only on that row.
 */
package com.mivaro.proprietary.common.model.corpurchase;

import java.util.List;

public class CartProductsListBean {

    /**
     * Primitive boolean, so it reads false until setSuccess is called; a missing flag looks the
     * same as a failure.
     */
    private boolean success;
    private String responseCode;
    private String responseMsg;
    /**
     * Stays null until setData is called, so callers must null-check before reading counts or
     * rows.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload holder; the counts and the list are stored side by side, and nothing here keeps them
     * consistent.
     */
    public static class DataBean {

        /**
         * totalCount and totalPageCount are taken as given; for example, 25 items with 10 per page
         * would only show 3 pages if the sender sets it so, because no division happens here.
         */
        private int totalCount;
        private int totalPageCount;
        /**
         * Null until set, and an empty list is kept as empty; the setter stores the caller's
         * reference, so later changes to that list show through this getter.
         */
        private List<ResultObjectBean> resultObject;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public List<ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(List<ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        /**
         * One cart line; apart from the price and quantity defaults, every field keeps the Java
         * default (null, 0 or false) until its setter runs.
         */
        public static class ResultObjectBean {
            private String submissionId;
            private String submissionItemId;
            private String commdtyCode;
            private String commdtyName;
            /**
             * Held as a binary double, so a price such as 0.1 is not exact, and a total such as 3
             * × 0.1 can print as 0.30000000000000004 unless it is rounded.
             */
            private double unitPrice = 0.0;
            private String mainPicUrl;
            private String commdtyType;
            /**
             * The explicit 0 matches the int default; nothing here rejects negative values.
             */
            private int quantity = 0;
            private String submissionUserPhone;
            private String submissionUserName;
            /**
             * Kept as text; no date parsing or format check happens in this class.
             */
            private String createTime;
            private String receiveProvince;
            private String receiveCity;
            private String receiveDistrict;
            private String receiveTown;
            private String receiveAddressDetail;
            private String supplierCode;
            private String shopCode;
            //是否选中
            private boolean isSelect;
            private String salesStatus;

            public String getSupplierCode() {
                return supplierCode;
            }

            public void setSupplierCode(String supplierCode) {
                this.supplierCode = supplierCode;
            }

            public String getShopCode() {
                return shopCode;
            }

            public void setShopCode(String shopCode) {
                this.shopCode = shopCode;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getSalesStatus() {
                return salesStatus;
            }

            public void setSalesStatus(String salesStatus) {
                this.salesStatus = salesStatus;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * The parameter is named select, so the plain assignment to isSelect needs no this
             * qualifier.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * Declared among the methods rather than with the other fields; as an int it reads 0
             * until set, and no meaning is given to its values here.
             */
            private int itemType;

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getCommdtyName() {
                return commdtyName;
            }

            public void setCommdtyName(String commdtyName) {
                this.commdtyName = commdtyName;
            }

            public String getCommdtyCode() {
                return commdtyCode;
            }

            public void setCommdtyCode(String commdtyCode) {
                this.commdtyCode = commdtyCode;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getMainPicUrl() {
                return mainPicUrl;
            }

            public void setMainPicUrl(String mainPicUrl) {
                this.mainPicUrl = mainPicUrl;
            }

            public String getCommdtyType() {
                return commdtyType;
            }

            public void setCommdtyType(String commdtyType) {
                this.commdtyType = commdtyType;
            }

            public String getSubmissionUserPhone() {
                return submissionUserPhone;
            }

            public void setSubmissionUserPhone(String submissionUserPhone) {
                this.submissionUserPhone = submissionUserPhone;
            }

            public String getSubmissionUserName() {
                return submissionUserName;
            }

            public void setSubmissionUserName(String submissionUserName) {
                this.submissionUserName = submissionUserName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getSubmissionId() {
                return submissionId;
            }

            public void setSubmissionId(String submissionId) {
                this.submissionId = submissionId;
            }

            public String getSubmissionItemId() {
                return submissionItemId;
            }

            public void setSubmissionItemId(String submissionItemId) {
                this.submissionItemId = submissionItemId;
            }

            public String getReceiveProvince() {
                return receiveProvince;
            }

            public void setReceiveProvince(String receiveProvince) {
                this.receiveProvince = receiveProvince;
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

            public String getReceiveTown() {
                return receiveTown;
            }

            public void setReceiveTown(String receiveTown) {
                this.receiveTown = receiveTown;
            }

            public String getReceiveAddressDetail() {
                return receiveAddressDetail;
            }

            public void setReceiveAddressDetail(String receiveAddressDetail) {
                this.receiveAddressDetail = receiveAddressDetail;
            }
        }
    }
}
