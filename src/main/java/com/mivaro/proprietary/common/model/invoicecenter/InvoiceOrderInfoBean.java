/*
 * Holds the invoice-center order summary for one batch: a combine type, a batch number, counts of
 * lines that can and cannot be invoiced, a total amount and an electronic-invoice limit, plus two
 * lists of order-line beans. The outer class is a plain getter/setter holder and does no computing
 * or checking of its own. Each nested CanOpenInvoiceListBean is Parcelable, so single lines can be
 * passed through Android parcels. Its writeToParcel and its Parcel constructor must handle the
 * same fields in the same order and with the same types, or every later field is read wrongly.
 */
package com.mivaro.proprietary.common.model.invoicecenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The outer bean does not implement Parcelable, so only the nested line items, not this whole
 * summary, can be written to a Parcel.
 */
public class InvoiceOrderInfoBean {

    private int combineType;
    private String batchNo;
    /**
     * Nothing in this class ties this count to the size of canOpenInvoiceList; the count and the
     * list are set separately and can disagree.
     */
    private int canOpenInvoiceCount;
    /**
     * Like canOpenInvoiceCount, this is stored as given and is never compared with
     * cannotOpenInvoiceList.
     */
    private int canNotOpenInvoiceCount;
    /**
     * The amount is kept as text, so any arithmetic on it needs parsing by the caller, and the
     * exact decimal text is kept as received.
     */
    private String totalAmount;
    private int gcOrderNoCount;
    /**
     * Unlike the other counts this is a String, so a caller that needs a number must parse it and
     * handle null or non-numeric text.
     */
    private String elecInvoiceMaxCount;
    /**
     * Lines that cannot be invoiced use the same item type as the invoiceable ones, so both lists
     * carry identical per-line fields.
     */
    private ArrayList<CanOpenInvoiceListBean> cannotOpenInvoiceList;
    private ArrayList<CanOpenInvoiceListBean> canOpenInvoiceList;


    public int getCombineType() {
        return combineType;
    }

    public void setCombineType(int combineType) {
        this.combineType = combineType;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public int getCanOpenInvoiceCount() {
        return canOpenInvoiceCount;
    }

    public void setCanOpenInvoiceCount(int canOpenInvoiceCount) {
        this.canOpenInvoiceCount = canOpenInvoiceCount;
    }

    public int getCanNotOpenInvoiceCount() {
        return canNotOpenInvoiceCount;
    }

    public void setCanNotOpenInvoiceCount(int canNotOpenInvoiceCount) {
        this.canNotOpenInvoiceCount = canNotOpenInvoiceCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getGcOrderNoCount() {
        return gcOrderNoCount;
    }

    public void setGcOrderNoCount(int gcOrderNoCount) {
        this.gcOrderNoCount = gcOrderNoCount;
    }

    public String getElecInvoiceMaxCount() {
        return elecInvoiceMaxCount;
    }

    public void setElecInvoiceMaxCount(String elecInvoiceMaxCount) {
        this.elecInvoiceMaxCount = elecInvoiceMaxCount;
    }

    /**
     * Returns the stored list object itself, not a copy, so changes the caller makes to it also
     * show up in this bean; the result is null until a setter has run.
     */
    public ArrayList<CanOpenInvoiceListBean> getCannotOpenInvoiceList() {
        return cannotOpenInvoiceList;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, so later changes to that list
     * are seen here too.
     */
    public void setCannotOpenInvoiceList(ArrayList<CanOpenInvoiceListBean> cannotOpenInvoiceList) {
        this.cannotOpenInvoiceList = cannotOpenInvoiceList;
    }

    /**
     * Same sharing rule as getCannotOpenInvoiceList: the returned list is the stored object, or
     * null if it was never set.
     */
    public ArrayList<CanOpenInvoiceListBean> getCanOpenInvoiceList() {
        return canOpenInvoiceList;
    }

    /**
     * Stores the given list reference as is; null is accepted and is later returned as null.
     */
    public void setCanOpenInvoiceList(ArrayList<CanOpenInvoiceListBean> canOpenInvoiceList) {
        this.canOpenInvoiceList = canOpenInvoiceList;
    }

    /**
     * One order line. Each field is written to the Parcel and read back in the same fixed order,
     * using writeString/readString for text, writeInt/readInt for int fields and
     * writeLong/readLong for long fields.
     */
    public static class CanOpenInvoiceListBean implements Parcelable {

        private String commdtyCode;
        private String commdtyName;
        /**
         * Written with writeInt and read with readInt; changing its type means changing both
         * parcel methods together.
         */
        private int quantiy;
        /**
         * Price fields from here on are Strings, so they pass through the Parcel as text and are
         * never rounded or converted in this class.
         */
        private String unitPrice;
        private String snPrice;
        private String freight;
        private String selfRisedAmt;
        private String totalPrice;
        private String status;
        /**
         * A long, so it needs writeLong/readLong; writing it as an int would shift every field
         * after it in the Parcel.
         */
        private long orderHeaderNo;
        private long orderItemNo;
        /**
         * Kept separately from orderItemNo; the class never converts one to the other, so the two
         * can hold different values.
         */
        private String orderItemNoStr;
        private String custNo;
        private String b2cItemNo;
        private String orderNo;
        private String omsItemNo;
        private String categoryCode;
        private String taxRate;
        private String deliveryTime;
        private String factorySend;
        private String gcOrderNo;
        private String gcItemNo;
        private String itemProductType;
        private String saleOrg;
        private String realSaleOrg;
        private String realSaleOrgName;
        private String posNo;
        private String storeCode;
        private String createTime;
        private String supplierCode;
        private String supplierName;
        private String hangUpState;
        private String updateTime;
        private String commodityType;
        private String sendOmsTime;
        private String warrantyParentCode;
        private String onlinePayAmount;
        private String isNeededReview;
        private String promotPrice;
        private String paymentStatus;
        /**
         * One of only four non-String fields (quantiy, orderHeaderNo, orderItemNo and this), each
         * needing its own typed parcel call.
         */
        private int logisticsStatus;
        private String logisticsNo;
        private String logisticsCompanyCode;
        private String rejectionItemStatus;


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

        public int getQuantiy() {
            return quantiy;
        }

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

        public String getOrderItemNoStr() {
            return orderItemNoStr;
        }

        public void setOrderItemNoStr(String orderItemNoStr) {
            this.orderItemNoStr = orderItemNoStr;
        }

        public String getCustNo() {
            return custNo;
        }

        public void setCustNo(String custNo) {
            this.custNo = custNo;
        }

        public String getB2cItemNo() {
            return b2cItemNo;
        }

        public void setB2cItemNo(String b2cItemNo) {
            this.b2cItemNo = b2cItemNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOmsItemNo() {
            return omsItemNo;
        }

        public void setOmsItemNo(String omsItemNo) {
            this.omsItemNo = omsItemNo;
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

        public String getRealSaleOrgName() {
            return realSaleOrgName;
        }

        public void setRealSaleOrgName(String realSaleOrgName) {
            this.realSaleOrgName = realSaleOrgName;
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

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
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

        public String getSendOmsTime() {
            return sendOmsTime;
        }

        public void setSendOmsTime(String sendOmsTime) {
            this.sendOmsTime = sendOmsTime;
        }

        public String getWarrantyParentCode() {
            return warrantyParentCode;
        }

        public void setWarrantyParentCode(String warrantyParentCode) {
            this.warrantyParentCode = warrantyParentCode;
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

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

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

        public String getRejectionItemStatus() {
            return rejectionItemStatus;
        }

        public void setRejectionItemStatus(String rejectionItemStatus) {
            this.rejectionItemStatus = rejectionItemStatus;
        }

        /**
         * Returning 0 tells Android that the parcel contents hold no file descriptors, which is
         * true because only strings and numbers are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 44 fields in declaration order. The Parcel constructor below reads them back
         * in exactly this order, so adding, removing or reordering a field requires the same
         * change in both places. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Android's writeString accepts null, and readString later returns null for it, so
            // unset text fields come through the Parcel as null.
            dest.writeString(this.commdtyCode);
            dest.writeString(this.commdtyName);
            // Unset int fields are written as their Java default of 0, so after reading there is
            // no way to tell 0 from "never set".
            dest.writeInt(this.quantiy);
            dest.writeString(this.unitPrice);
            dest.writeString(this.snPrice);
            dest.writeString(this.freight);
            dest.writeString(this.selfRisedAmt);
            dest.writeString(this.totalPrice);
            dest.writeString(this.status);
            // The two long identifiers go in back to back; the constructor must read them with
            // readLong at the same place.
            dest.writeLong(this.orderHeaderNo);
            dest.writeLong(this.orderItemNo);
            dest.writeString(this.orderItemNoStr);
            dest.writeString(this.custNo);
            dest.writeString(this.b2cItemNo);
            dest.writeString(this.orderNo);
            dest.writeString(this.omsItemNo);
            dest.writeString(this.categoryCode);
            dest.writeString(this.taxRate);
            dest.writeString(this.deliveryTime);
            dest.writeString(this.factorySend);
            dest.writeString(this.gcOrderNo);
            dest.writeString(this.gcItemNo);
            dest.writeString(this.itemProductType);
            dest.writeString(this.saleOrg);
            dest.writeString(this.realSaleOrg);
            dest.writeString(this.realSaleOrgName);
            dest.writeString(this.posNo);
            dest.writeString(this.storeCode);
            dest.writeString(this.createTime);
            dest.writeString(this.supplierCode);
            dest.writeString(this.supplierName);
            dest.writeString(this.hangUpState);
            dest.writeString(this.updateTime);
            dest.writeString(this.commodityType);
            dest.writeString(this.sendOmsTime);
            dest.writeString(this.warrantyParentCode);
            dest.writeString(this.onlinePayAmount);
            dest.writeString(this.isNeededReview);
            dest.writeString(this.promotPrice);
            dest.writeString(this.paymentStatus);
            // The last int field, placed between paymentStatus and logisticsNo, matching where the
            // constructor calls readInt.
            dest.writeInt(this.logisticsStatus);
            dest.writeString(this.logisticsNo);
            dest.writeString(this.logisticsCompanyCode);
            dest.writeString(this.rejectionItemStatus);
        }

        /**
         * This is the only constructor, so Java provides no no-argument constructor. Code in this
         * package, subclasses and CREATOR can call it; it rebuilds a line only from a Parcel
         * positioned at data written by writeToParcel.
         */
        protected CanOpenInvoiceListBean(Parcel in) {
            // Reads happen in the exact order of writeToParcel; each read takes the next value, so
            // one mismatch corrupts every field that follows.
            this.commdtyCode = in.readString();
            this.commdtyName = in.readString();
            // Matches the writeInt for quantiy; a String read here would desynchronise all the
            // remaining fields.
            this.quantiy = in.readInt();
            this.unitPrice = in.readString();
            this.snPrice = in.readString();
            this.freight = in.readString();
            this.selfRisedAmt = in.readString();
            this.totalPrice = in.readString();
            this.status = in.readString();
            // The two readLong calls match the two writeLong calls in writeToParcel, in the same
            // order.
            this.orderHeaderNo = in.readLong();
            this.orderItemNo = in.readLong();
            this.orderItemNoStr = in.readString();
            this.custNo = in.readString();
            this.b2cItemNo = in.readString();
            this.orderNo = in.readString();
            this.omsItemNo = in.readString();
            this.categoryCode = in.readString();
            this.taxRate = in.readString();
            this.deliveryTime = in.readString();
            this.factorySend = in.readString();
            this.gcOrderNo = in.readString();
            this.gcItemNo = in.readString();
            this.itemProductType = in.readString();
            this.saleOrg = in.readString();
            this.realSaleOrg = in.readString();
            this.realSaleOrgName = in.readString();
            this.posNo = in.readString();
            this.storeCode = in.readString();
            this.createTime = in.readString();
            this.supplierCode = in.readString();
            this.supplierName = in.readString();
            this.hangUpState = in.readString();
            this.updateTime = in.readString();
            this.commodityType = in.readString();
            this.sendOmsTime = in.readString();
            this.warrantyParentCode = in.readString();
            this.onlinePayAmount = in.readString();
            this.isNeededReview = in.readString();
            this.promotPrice = in.readString();
            this.paymentStatus = in.readString();
            // Matches the writeInt for logisticsStatus, the second-to-last primitive in the
            // sequence.
            this.logisticsStatus = in.readInt();
            this.logisticsNo = in.readString();
            this.logisticsCompanyCode = in.readString();
            // The final read matches the final write, which leaves the Parcel positioned after
            // this object, ready for whatever data follows it.
            this.rejectionItemStatus = in.readString();
        }

        /**
         * Android needs a public static field named CREATOR on a Parcelable class to rebuild
         * instances, for example when reading them from an Intent or a Bundle.
         */
        public static final Creator<CanOpenInvoiceListBean> CREATOR = new Creator<CanOpenInvoiceListBean>() {
            @Override
            public CanOpenInvoiceListBean createFromParcel(Parcel source) {
                // Passes the Parcel to the protected constructor, which reads all fields in
                // writeToParcel order.
                return new CanOpenInvoiceListBean(source);
            }

            @Override
            public CanOpenInvoiceListBean[] newArray(int size) {
                // Returns an array of the requested length whose slots are all null; Android fills
                // them when it reads a parcelled array.
                return new CanOpenInvoiceListBean[size];
            }
        };
    }
}
