/*
 * Holds the outcome parts of a single-click payment and carries them across an Android Parcel, so
 * the object can be put in an Intent or Bundle. Five nested Parcelable parts, a list of
 * SingleClickPayCartoonResult entries and a call type string are filled through plain setters and
 * written by writeToParcel. The Parcel constructor rebuilds them through readFromParcel, which
 * must read the same fields in the same order. SingleClickPaymentResponse embeds this object as
 * one of its own parcel fields.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.ValidateFaceElement;

import java.util.ArrayList;

public class SingleClickPayResult implements Parcelable {
    private SingleClickPaySuccessInfo paySuccessInfo;
    private SingleClickPaySecurity security;
    private SingleClickPayNewLeadInfo singleClickPayLeadInfo;
    private SingleClickPayFailInfo cyclePayFailInfo;
    private ValidateFaceElement validateFaceElement;
    /**
     * Written with writeList, which stores each element together with its class, so the entries
     * can be read back by readArrayList; a null list comes back as null.
     */
    private ArrayList<SingleClickPayCartoonResult> cartoonResult;
    private String callCashierType;

    public String getCallCashierType() {
        return callCashierType;
    }

    public void setCallCashierType(String callCashierType) {
        this.callCashierType = callCashierType;
    }

    public ArrayList<SingleClickPayCartoonResult> getCartoonResult() {
        return cartoonResult;
    }

    public void setCartoonResult(ArrayList<SingleClickPayCartoonResult> cartoonResult) {
        this.cartoonResult = cartoonResult;
    }

    public ValidateFaceElement getValidateFaceElement() {
        return validateFaceElement;
    }

    public void setValidateFaceElement(ValidateFaceElement validateFaceElement) {
        this.validateFaceElement = validateFaceElement;
    }

    public SingleClickPayResult() {
    }

    /**
     * CREATOR calls this to rebuild an instance, so the parcel must be positioned at data that
     * writeToParcel produced.
     */
    public SingleClickPayResult(Parcel parcel) {
        readFromParcel(parcel);
    }

    public SingleClickPaySuccessInfo getPaySuccessInfo() {
        return paySuccessInfo;
    }

    public void setPaySuccessInfo(SingleClickPaySuccessInfo paySuccessInfo) {
        this.paySuccessInfo = paySuccessInfo;
    }

    public SingleClickPaySecurity getSecurity() {
        return security;
    }

    public void setSecurity(SingleClickPaySecurity security) {
        this.security = security;
    }

    public SingleClickPayNewLeadInfo getSingleClickPayLeadInfo() {
        return singleClickPayLeadInfo;
    }

    public void setSingleClickPayLeadInfo(SingleClickPayNewLeadInfo singleClickPayLeadInfo) {
        this.singleClickPayLeadInfo = singleClickPayLeadInfo;
    }

    public SingleClickPayFailInfo getCyclePayFailInfo() {
        return cyclePayFailInfo;
    }

    public void setCyclePayFailInfo(SingleClickPayFailInfo cyclePayFailInfo) {
        this.cyclePayFailInfo = cyclePayFailInfo;
    }

    /**
     * Returning 0 tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the wire format: readFromParcel reads in exactly this sequence, so adding,
        // removing or moving a field needs the same change there, or every later field is read
        // from the wrong bytes. A null nested part is written as a null marker and comes back as
        // null.
        parcel.writeParcelable(paySuccessInfo, flags);
        parcel.writeParcelable(security, flags);
        parcel.writeParcelable(singleClickPayLeadInfo, flags);
        parcel.writeParcelable(cyclePayFailInfo, flags);
        parcel.writeParcelable(validateFaceElement, flags);
        parcel.writeList(cartoonResult);
        parcel.writeString(callCashierType);
    }

    /**
     * Each readParcelable call gets the class loader of the expected type, so the Parcel can
     * resolve the stored class name and find that class's CREATOR, which reads the nested object's
     * own fields before control returns here.
     */
    private void readFromParcel(Parcel parcel) {
        paySuccessInfo = parcel.readParcelable(SingleClickPaySuccessInfo.class.getClassLoader());
        security = parcel.readParcelable(SingleClickPaySecurity.class.getClassLoader());
        singleClickPayLeadInfo = parcel.readParcelable(SingleClickPayNewLeadInfo.class.getClassLoader());
        cyclePayFailInfo = parcel.readParcelable(SingleClickPayFailInfo.class.getClassLoader());
        validateFaceElement = parcel.readParcelable(ValidateFaceElement.class.getClassLoader());
        cartoonResult = parcel.readArrayList(SingleClickPayCartoonResult.class.getClassLoader());
        callCashierType = parcel.readString();
    }

    /**
     * Android finds this public static field by name when it unparcels the type; newArray returns
     * an array of the given size filled with nulls.
     */
    public static final Creator<SingleClickPayResult> CREATOR = new Creator<SingleClickPayResult>() {
        @Override
        public SingleClickPayResult createFromParcel(Parcel source) {
            return new SingleClickPayResult(source);
        }

        @Override
        public SingleClickPayResult[] newArray(int size) {
            return new SingleClickPayResult[size];
        }
    };

}
