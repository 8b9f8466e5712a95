/*
 * Wraps an error code, an error message and one DataBean whose fields describe a single invoice
 * request: invoice and title types, batch and customer numbers, tax and registration details, and
 * the receiver's contact data. The outer class is a plain holder and is not Parcelable. DataBean
 * can be written to and read from an Android Parcel, and its writeToParcel and Parcel constructor
 * must stay in the same field order.
 */
package com.mivaro.proprietary.common.model.invoicecenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Not Parcelable itself; only the nested DataBean can be put into a Parcel.
 */
public class MakeInvoiceComfirmBean {

    private String errorCode;
    private String errorMsg;
    /**
     * Null until setData is called; getData returns the stored object, not a copy.
     */
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds one invoice request's details. All fields are Strings except combineType (int) and
     * allOrderCommit (boolean), and each has a matching typed call in the parcel code.
     */
    public static class DataBean implements Parcelable {

        private String invoiceType;
        private int combineType;
        private boolean allOrderCommit;
        private String batchNo;
        private String custNo;
        private String topOrgCode;
        private String gcOrderNo;
        private String invoiceTitle;
        private String invoiceTitleType;
        private String taxNo;
        private String regAdd;
        private String regTel;
        private String regBank;
        private String regAccount;
        private String receiveName;
        private String receivePhone;
        private String receiveAddr;
        private String invoiceRemark;
        /**
         * Declared last and also written and read last, even though its getter and setter come
         * first; the parcel order, not the order of the methods, is what must match.
         */
        private String invoiceRemarkErrorCode;


        public String getInvoiceRemarkErrorCode() {
            return invoiceRemarkErrorCode;
        }

        public void setInvoiceRemarkErrorCode(String invoiceRemarkErrorCode) {
            this.invoiceRemarkErrorCode = invoiceRemarkErrorCode;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public int getCombineType() {
            return combineType;
        }

        public void setCombineType(int combineType) {
            this.combineType = combineType;
        }

        /**
         * Uses the is-prefix form because the field is a primitive boolean, which defaults to
         * false when unset.
         */
        public boolean isAllOrderCommit() {
            return allOrderCommit;
        }

        public void setAllOrderCommit(boolean allOrderCommit) {
            this.allOrderCommit = allOrderCommit;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getCustNo() {
            return custNo;
        }

        public void setCustNo(String custNo) {
            this.custNo = custNo;
        }

        public String getTopOrgCode() {
            return topOrgCode;
        }

        public void setTopOrgCode(String topOrgCode) {
            this.topOrgCode = topOrgCode;
        }

        public String getGcOrderNo() {
            return gcOrderNo;
        }

        public void setGcOrderNo(String gcOrderNo) {
            this.gcOrderNo = gcOrderNo;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getInvoiceTitleType() {
            return invoiceTitleType;
        }

        public void setInvoiceTitleType(String invoiceTitleType) {
            this.invoiceTitleType = invoiceTitleType;
        }

        public String getTaxNo() {
            return taxNo;
        }

        public void setTaxNo(String taxNo) {
            this.taxNo = taxNo;
        }

        public String getRegAdd() {
            return regAdd;
        }

        public void setRegAdd(String regAdd) {
            this.regAdd = regAdd;
        }

        public String getRegTel() {
            return regTel;
        }

        public void setRegTel(String regTel) {
            this.regTel = regTel;
        }

        public String getRegBank() {
            return regBank;
        }

        public void setRegBank(String regBank) {
            this.regBank = regBank;
        }

        public String getRegAccount() {
            return regAccount;
        }

        public void setRegAccount(String regAccount) {
            this.regAccount = regAccount;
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

        public String getReceiveAddr() {
            return receiveAddr;
        }

        public void setReceiveAddr(String receiveAddr) {
            this.receiveAddr = receiveAddr;
        }

        public String getInvoiceRemark() {
            return invoiceRemark;
        }

        public void setInvoiceRemark(String invoiceRemark) {
            this.invoiceRemark = invoiceRemark;
        }

        /**
         * Returns 0 because only strings, ints and a byte are written and no file descriptors are
         * involved.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 19 fields in declaration order; the Parcel constructor reads the same sequence,
         * so any field change must be made in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.invoiceType);
            dest.writeInt(this.combineType);
            // A boolean is written as one byte, 1 for true and 0 for false; for example true is
            // written as 1 and read back as true because 1 != 0.
            dest.writeByte(this.allOrderCommit ? (byte) 1 : (byte) 0);
            dest.writeString(this.batchNo);
            dest.writeString(this.custNo);
            dest.writeString(this.topOrgCode);
            dest.writeString(this.gcOrderNo);
            dest.writeString(this.invoiceTitle);
            dest.writeString(this.invoiceTitleType);
            dest.writeString(this.taxNo);
            dest.writeString(this.regAdd);
            dest.writeString(this.regTel);
            dest.writeString(this.regBank);
            dest.writeString(this.regAccount);
            dest.writeString(this.receiveName);
            dest.writeString(this.receivePhone);
            dest.writeString(this.receiveAddr);
            dest.writeString(this.invoiceRemark);
            // The final write; it must stay last to match the final readString in the constructor.
            dest.writeString(this.invoiceRemarkErrorCode);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this one is declared so that instances can still be created without a Parcel.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a DataBean from data written by writeToParcel, reading each value in the same
         * order.
         */
        protected DataBean(Parcel in) {
            this.invoiceType = in.readString();
            this.combineType = in.readInt();
            // Any non-zero byte reads as true, so the 1 written for true and the 0 written for
            // false come back unchanged.
            this.allOrderCommit = in.readByte() != 0;
            this.batchNo = in.readString();
            this.custNo = in.readString();
            this.topOrgCode = in.readString();
            this.gcOrderNo = in.readString();
            this.invoiceTitle = in.readString();
            this.invoiceTitleType = in.readString();
            this.taxNo = in.readString();
            this.regAdd = in.readString();
            this.regTel = in.readString();
            this.regBank = in.readString();
            this.regAccount = in.readString();
            this.receiveName = in.readString();
            this.receivePhone = in.readString();
            this.receiveAddr = in.readString();
            this.invoiceRemark = in.readString();
            // Last read, matching the last write of invoiceRemarkErrorCode.
            this.invoiceRemarkErrorCode = in.readString();
        }

        /**
         * The public static CREATOR that Android uses to rebuild DataBean objects and arrays from
         * a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns a DataBean array of the given length with every slot null.
                return new DataBean[size];
            }
        };
    }
}
