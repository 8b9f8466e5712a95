/*
 * Carries an order result in three nested levels: an outer envelope with two independent success
 * flags and a message, a DataBean with customer, receiver and order totals, and a list of
 * ItemListBean entries with per-item prices, statuses, logistics and warranty data. Every member
 * is a plain field with a getter and setter, so there is no validation, defaulting or derived
 * value, and whatever one caller sets is exactly what the next caller reads. Lists are stored and
 * returned by reference, so a list passed to a setter stays shared with the caller, and later
 * changes to it show through the bean. Nothing links fields across levels, so matching values such
 * as the order number or customer number must be kept consistent by whoever fills the object.
 */
package com.mivaro.proprietary.common.model.centerorder;

import java.util.ArrayList;
import java.util.List;

public class RejectOrderBean {
    /**
     * Null until setData is called, so reading getData().getItemList() needs a null check at both
     * levels because neither is created by default.
     */
    private DataBean data;
    /**
     * Held as text and kept apart from the boolean success field, since setting one never updates
     * the other and the two can disagree.
     */
    private String isSuccess;
    /**
     * Free text returned unchanged by getResponseMsg, and null when never set.
     */
    private String responseMsg;
    /**
     * Defaults to false, so a bean never given a value reads as unsuccessful through isSuccess().
     */
    private boolean success;


    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    /**
     * Returns the same DataBean instance that was set, so changes made through it alter this bean
     * as well.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Despite its name this reads the boolean field success, not the String field isSuccess, which
     * is reached only through getIsSuccess.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the text flag exactly as set, or null when never set, with no conversion to or from
     * the boolean success.
     */
    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Static nested type, so it can be created without an outer RejectOrderBean instance and
     * attached later through setData.
     */
    public static class DataBean {
        private String custAccount;
        private String custName;
        private String custNo;
        /**
         * Each item also declares a gcOrderNo, and the two are separate fields that nothing keeps
         * equal.
         */
        private String gcOrderNo;
        private String receiveName;
        private String receiveTel;
        /**
         * Both totals are doubles while the item-level amounts below are Strings, so relating a
         * total to its items means parsing each item value first, and nothing here sums the items
         * into these fields.
         */
        private double totalAmt;
        private double totalFreight;
        /**
         * May be null or empty, and the list instance given to setItemList is the very one
         * returned later.
         */
        private List<ItemListBean> itemList;

        public String getGcOrderNo() {
            return gcOrderNo;
        }

        public void setGcOrderNo(String gcOrderNo) {
            this.gcOrderNo = gcOrderNo;
        }

        public double getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(double totalAmt) {
            this.totalAmt = totalAmt;
        }

        public double getTotalFreight() {
            return totalFreight;
        }

        public void setTotalFreight(double totalFreight) {
            this.totalFreight = totalFreight;
        }

        /**
         * Independent of the custNo field on each ItemListBean, and nothing copies one into the
         * other.
         */
        public String getCustNo() {
            return custNo;
        }

        public void setCustNo(String custNo) {
            this.custNo = custNo;
        }

        public String getCustAccount() {
            return custAccount;
        }

        public void setCustAccount(String custAccount) {
            this.custAccount = custAccount;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceiveTel() {
            return receiveTel;
        }

        public void setReceiveTel(String receiveTel) {
            this.receiveTel = receiveTel;
        }


        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * Stores the reference without copying, so adding or removing items on the caller's list
         * after this call changes the bean's contents too.
         */
        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * One entry per order line with no constructor of its own, so a new instance starts with
         * null text and list fields, zero numeric fields and checked false.
         */
        public static class ItemListBean {
            private String commdtyCode;
            private String commdtyName;
            private String createTime;
            private String electronicInvoiceStatus;
            private String gcItemNo;
            private String gcOrderNo;
            /**
             * Integer status that reads 0 when unset, unlike most other status fields here, which
             * are Strings that read null.
             */
            private int logisticsStatus;
            private String mainImageUrl;
            /**
             * Both numbers are primitive longs, so an unset value reads as 0 rather than null and
             * cannot be told apart from a real 0.
             */
            private long orderHeaderNo;
            private long orderItemNo;
            private String orderStorage;
            private String posNo;
            private String promotPrice;
            /**
             * The only per-line count held as an int, while portionReturnNum is a String, so
             * relating the two needs parsing first.
             */
            private int quantiy;
            private String realSaleOrg;
            private String saleOrg;
            private String selfRisedAmt;
            private String status;
            /**
             * Time values on the item (createTime, storageTime, deliveryTime, updateTime) are
             * Strings, so no date format or ordering is enforced here.
             */
            private String storageTime;
            private String storeCode;
            /**
             * Price and amount fields on the item are kept as text, so their format and any
             * rounding come entirely from whoever sets them.
             */
            private String totalPrice;
            private String unitPrice;
            private String hangUpState;
            //退货单临时价格实体类字段
            private String custNo;
            private String categoryCode;
            private String taxRate;
            private String freight;
            private String snPrice;
            private String deliveryTime;
            private String factorySend;
            private String cmmdtyTypeValue;
            /**
             * Plain flag with no side effects that defaults to false and is not tied to status or
             * any other field.
             */
            private boolean checked;
            private String itemProductType;
            private String supplierCode;
            private String portionReturnNum;
            private String portionReturnStatus;
            private String portionReturnAmount;
            private String supplierName;
            private String brandName;
            private String updateTime;
            private String commodityType;
            private String warrantyParentCode;
            private String urlFlag;
            private String onlinePayAmount;
            private String isNeededReview;
            private String logisticsNo;
            private String logisticsCompanyCode;
            private String combinationCode;  //组合商品code
            private String combinCmmdtyName;  //组合商品name
            private String rejectionItemStatus;  //是否是组合品
            private String elecInvoiceMerge; //电子发票标签
            private String sureOrderStatus; //判断母品是否被删除

            private List<String> warrantyName;  //延保商品名称集合
            /**
             * With a wildcard element type, code reading this list gets Object elements and cannot
             * add anything but null through this reference.
             */
            private List<?> charactorList;  //退货商品属性集合
            /**
             * Typed as ArrayList rather than List, so its setter accepts only an ArrayList, and
             * nothing ties its size or order to warrantyName or warrantyBeanList.
             */
            private ArrayList<String> warrantyGcItemNo;  //延保商品ID集合
            /**
             * Each element is a WarrantyBean, whose only constructor needs both a price and a
             * warrantyQuality value.
             */
            private List<WarrantyBean> warrantyBeanList;  //延保价格数量实体类

            public List<WarrantyBean> getWarrantyBeanList() {
                return warrantyBeanList;
            }

            /**
             * Like the other list setters, this keeps the given reference, so the caller and the
             * item share one list.
             */
            public void setWarrantyBeanList(List<WarrantyBean> warrantyBeanList) {
                this.warrantyBeanList = warrantyBeanList;
            }

            /**
             * Returns the ArrayList itself, so callers can add IDs to it directly, and it is null
             * until set.
             */
            public ArrayList<String> getWarrantyGcItemNo() {
                return warrantyGcItemNo;
            }

            public void setWarrantyGcItemNo(ArrayList<String> warrantyGcItemNo) {
                this.warrantyGcItemNo = warrantyGcItemNo;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * Returns the stored list reference or null, and this class does not match its entries
             * to warrantyGcItemNo.
             */
            public List<String> getWarrantyName() {
                return warrantyName;
            }

            public void setWarrantyName(List<String> warrantyName) {
                this.warrantyName = warrantyName;
            }

            public String getCommdtyCode() {
                return commdtyCode;
            }

            public void setCommdtyCode(String commdtyCode) {
                this.commdtyCode = commdtyCode;
            }

            public String getCommdtyName() {
                return commdtyName;
            }

            public void setCommdtyName(String commdtyName) {
                this.commdtyName = commdtyName;
            }


            /**
             * Returns the int as stored, which is 0 when never set.
             */
            public int getQuantiy() {
                return quantiy;
            }

            /**
             * Stores any int, including zero or negative values, with no check against
             * portionReturnNum.
             */
            public void setQuantiy(int quantiy) {
                this.quantiy = quantiy;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getSnPrice() {
                return snPrice;
            }

            public void setSnPrice(String snPrice) {
                this.snPrice = snPrice;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getSelfRisedAmt() {
                return selfRisedAmt;
            }

            public void setSelfRisedAmt(String selfRisedAmt) {
                this.selfRisedAmt = selfRisedAmt;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public long getOrderHeaderNo() {
                return orderHeaderNo;
            }

            public void setOrderHeaderNo(long orderHeaderNo) {
                this.orderHeaderNo = orderHeaderNo;
            }

            public long getOrderItemNo() {
                return orderItemNo;
            }

            public void setOrderItemNo(long orderItemNo) {
                this.orderItemNo = orderItemNo;
            }

            /**
             * Separate from DataBean's custNo, so an item may carry a different value or none at
             * all.
             */
            public String getCustNo() {
                return custNo;
            }

            public void setCustNo(String custNo) {
                this.custNo = custNo;
            }

            public String getCategoryCode() {
                return categoryCode;
            }

            public void setCategoryCode(String categoryCode) {
                this.categoryCode = categoryCode;
            }

            public String getTaxRate() {
                return taxRate;
            }

            public void setTaxRate(String taxRate) {
                this.taxRate = taxRate;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getFactorySend() {
                return factorySend;
            }

            public void setFactorySend(String factorySend) {
                this.factorySend = factorySend;
            }

            public String getGcOrderNo() {
                return gcOrderNo;
            }

            public void setGcOrderNo(String gcOrderNo) {
                this.gcOrderNo = gcOrderNo;
            }

            public String getGcItemNo() {
                return gcItemNo;
            }

            public void setGcItemNo(String gcItemNo) {
                this.gcItemNo = gcItemNo;
            }

            public String getItemProductType() {
                return itemProductType;
            }

            public void setItemProductType(String itemProductType) {
                this.itemProductType = itemProductType;
            }

            public String getSaleOrg() {
                return saleOrg;
            }

            public void setSaleOrg(String saleOrg) {
                this.saleOrg = saleOrg;
            }

            public String getRealSaleOrg() {
                return realSaleOrg;
            }

            public void setRealSaleOrg(String realSaleOrg) {
                this.realSaleOrg = realSaleOrg;
            }

            public String getPosNo() {
                return posNo;
            }

            public void setPosNo(String posNo) {
                this.posNo = posNo;
            }

            public String getStoreCode() {
                return storeCode;
            }

            public void setStoreCode(String storeCode) {
                this.storeCode = storeCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getSupplierCode() {
                return supplierCode;
            }

            public void setSupplierCode(String supplierCode) {
                this.supplierCode = supplierCode;
            }

            public String getHangUpState() {
                return hangUpState;
            }

            public void setHangUpState(String hangUpState) {
                this.hangUpState = hangUpState;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getCommodityType() {
                return commodityType;
            }

            public void setCommodityType(String commodityType) {
                this.commodityType = commodityType;
            }

            public String getWarrantyParentCode() {
                return warrantyParentCode;
            }

            public void setWarrantyParentCode(String warrantyParentCode) {
                this.warrantyParentCode = warrantyParentCode;
            }

            public String getUrlFlag() {
                return urlFlag;
            }

            public void setUrlFlag(String urlFlag) {
                this.urlFlag = urlFlag;
            }

            public String getMainImageUrl() {
                return mainImageUrl;
            }

            public void setMainImageUrl(String mainImageUrl) {
                this.mainImageUrl = mainImageUrl;
            }

            public String getOnlinePayAmount() {
                return onlinePayAmount;
            }

            public void setOnlinePayAmount(String onlinePayAmount) {
                this.onlinePayAmount = onlinePayAmount;
            }

            public String getIsNeededReview() {
                return isNeededReview;
            }

            public void setIsNeededReview(String isNeededReview) {
                this.isNeededReview = isNeededReview;
            }

            public String getPromotPrice() {
                return promotPrice;
            }

            public void setPromotPrice(String promotPrice) {
                this.promotPrice = promotPrice;
            }

            /**
             * Returns 0 for an item whose status was never set, which cannot be distinguished from
             * an explicit 0.
             */
            public int getLogisticsStatus() {
                return logisticsStatus;
            }

            public void setLogisticsStatus(int logisticsStatus) {
                this.logisticsStatus = logisticsStatus;
            }

            public String getLogisticsNo() {
                return logisticsNo;
            }

            public void setLogisticsNo(String logisticsNo) {
                this.logisticsNo = logisticsNo;
            }

            public String getLogisticsCompanyCode() {
                return logisticsCompanyCode;
            }

            public void setLogisticsCompanyCode(String logisticsCompanyCode) {
                this.logisticsCompanyCode = logisticsCompanyCode;
            }

            public String getCombinationCode() {
                return combinationCode;
            }

            public void setCombinationCode(String combinationCode) {
                this.combinationCode = combinationCode;
            }

            public String getCombinCmmdtyName() {
                return combinCmmdtyName;
            }

            public void setCombinCmmdtyName(String combinCmmdtyName) {
                this.combinCmmdtyName = combinCmmdtyName;
            }

            public String getRejectionItemStatus() {
                return rejectionItemStatus;
            }

            public void setRejectionItemStatus(String rejectionItemStatus) {
                this.rejectionItemStatus = rejectionItemStatus;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getElectronicInvoiceStatus() {
                return electronicInvoiceStatus;
            }

            public void setElectronicInvoiceStatus(String electronicInvoiceStatus) {
                this.electronicInvoiceStatus = electronicInvoiceStatus;
            }

            public String getOrderStorage() {
                return orderStorage;
            }

            public void setOrderStorage(String orderStorage) {
                this.orderStorage = orderStorage;
            }

            public String getStorageTime() {
                return storageTime;
            }

            public void setStorageTime(String storageTime) {
                this.storageTime = storageTime;
            }

            public String getCmmdtyTypeValue() {
                return cmmdtyTypeValue;
            }

            public void setCmmdtyTypeValue(String cmmdtyTypeValue) {
                this.cmmdtyTypeValue = cmmdtyTypeValue;
            }

            /**
             * Text rather than a number, so a value such as "2" must be parsed before any
             * arithmetic, and it is null when unset.
             */
            public String getPortionReturnNum() {
                return portionReturnNum;
            }

            public void setPortionReturnNum(String portionReturnNum) {
                this.portionReturnNum = portionReturnNum;
            }

            public String getPortionReturnStatus() {
                return portionReturnStatus;
            }

            public void setPortionReturnStatus(String portionReturnStatus) {
                this.portionReturnStatus = portionReturnStatus;
            }

            public String getPortionReturnAmount() {
                return portionReturnAmount;
            }

            public void setPortionReturnAmount(String portionReturnAmount) {
                this.portionReturnAmount = portionReturnAmount;
            }

            public String getElecInvoiceMerge() {
                return elecInvoiceMerge;
            }

            public void setElecInvoiceMerge(String elecInvoiceMerge) {
                this.elecInvoiceMerge = elecInvoiceMerge;
            }

            public String getSureOrderStatus() {
                return sureOrderStatus;
            }

            public void setSureOrderStatus(String sureOrderStatus) {
                this.sureOrderStatus = sureOrderStatus;
            }

            /**
             * Returns the list as List<?>, so callers must cast elements to use them because no
             * element type is fixed in this class.
             */
            public List<?> getCharactorList() {
                return charactorList;
            }

            /**
             * Accepts a list of any element type, so lists of differing types can be stored here
             * without a compile error.
             */
            public void setCharactorList(List<?> charactorList) {
                this.charactorList = charactorList;
            }


        }
    }
}
