/*
 * Gathers the whole response for the no-card add-card screen: a cashier stamp object, a tips
 * label, the add-card option, the list of banks, the authentication flag, banners, unfreeze data,
 * a jump control value and input tips. It is Parcelable and nests the other models, so one
 * writeToParcel call writes the whole tree: single objects through writeParcelable, lists through
 * writeTypedList and strings directly. The Parcel constructor behind CREATOR must read each slot
 * with the matching call and in the same order, and a change to any nested class's layout also
 * changes this one.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BannerInfo;

import java.util.ArrayList;

public class NoCardResponseInfoBean implements Parcelable{

    private AddCardShowCashierStamp addCardShowCashierStamp;
    private  String addCardTipsLabel;
    private NoCardAddCardInfo noCardAddCardInfo;//免密免签
    private ArrayList<NoCardBankInfo> noCardBankInfo;//银行卡信息
    private NoCardIdInfo noCardIdInfo;//鉴权信息
    private ArrayList<BannerInfo> bannerInfo;//banner区域
    private UnfreezeInfo unfreezeInfo;//解冻
    private String jumpNoCardAddCard;//控制从何处跳到免密免签
    private String inputTips;//重新输入卡号的提示文案

    public String getInputTips() {
        return inputTips;
    }

    public void setInputTips(String inputTips) {
        this.inputTips = inputTips;
    }

    public UnfreezeInfo getUnfreezeInfo() {
        return unfreezeInfo;
    }

    public void setUnfreezeInfo(UnfreezeInfo unfreezeInfo) {
        this.unfreezeInfo = unfreezeInfo;
    }

    public AddCardShowCashierStamp getAddCardShowCashierStamp() {
        return addCardShowCashierStamp;
    }

    public void setAddCardShowCashierStamp(AddCardShowCashierStamp addCardShowCashierStamp) {
        this.addCardShowCashierStamp = addCardShowCashierStamp;
    }

    public String getJumpNoCardAddCard() {
        return jumpNoCardAddCard;
    }

    public void setJumpNoCardAddCard(String jumpNoCardAddCard) {
        this.jumpNoCardAddCard = jumpNoCardAddCard;
    }

    public String getAddCardTipsLabel() {
        return addCardTipsLabel;
    }

    public void setAddCardTipsLabel(String addCardTipsLabel) {
        this.addCardTipsLabel = addCardTipsLabel;
    }

    public NoCardAddCardInfo getNoCardAddCardInfo() {
        return noCardAddCardInfo;
    }

    public void setNoCardAddCardInfo(NoCardAddCardInfo noCardAddCardInfo) {
        this.noCardAddCardInfo = noCardAddCardInfo;
    }

    public ArrayList<NoCardBankInfo> getNoCardBankInfo() {
        return noCardBankInfo;
    }

    public void setNoCardBankInfo(ArrayList<NoCardBankInfo> noCardBankInfo) {
        this.noCardBankInfo = noCardBankInfo;
    }

    public NoCardIdInfo getNoCardIdInfo() {
        return noCardIdInfo;
    }

    public void setNoCardIdInfo(NoCardIdInfo noCardIdInfo) {
        this.noCardIdInfo = noCardIdInfo;
    }

    public ArrayList<BannerInfo> getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(ArrayList<BannerInfo> bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the object's data and writes a null marker
        // when the field is null, so each of these objects may be absent.
        dest.writeParcelable(this.addCardShowCashierStamp, flags);
        dest.writeString(this.addCardTipsLabel);
        dest.writeParcelable(this.noCardAddCardInfo, flags);
        // writeTypedList writes no class names, so the reader must pass the element type's
        // CREATOR, and a null list comes back as null.
        dest.writeTypedList(this.noCardBankInfo);
        dest.writeParcelable(this.noCardIdInfo, flags);
        dest.writeTypedList(this.bannerInfo);
        dest.writeParcelable(this.unfreezeInfo, flags);
        dest.writeString(this.jumpNoCardAddCard);
        dest.writeString(this.inputTips);
    }

    public NoCardResponseInfoBean() {
    }

    protected NoCardResponseInfoBean(Parcel in) {
        // Passing the model's own class loader lets readParcelable find the class named in the
        // Parcel; the result is null wherever null was written.
        this.addCardShowCashierStamp = in.readParcelable(AddCardShowCashierStamp.class.getClassLoader());
        this.addCardTipsLabel = in.readString();
        this.noCardAddCardInfo = in.readParcelable(NoCardAddCardInfo.class.getClassLoader());
        // Each slot must be read with the same kind of call that wrote it; using readParcelable on
        // a slot written by writeTypedList, or the reverse, would misread everything after it.
        this.noCardBankInfo = in.createTypedArrayList(NoCardBankInfo.CREATOR);
        this.noCardIdInfo = in.readParcelable(NoCardIdInfo.class.getClassLoader());
        this.bannerInfo = in.createTypedArrayList(BannerInfo.CREATOR);
        this.unfreezeInfo = in.readParcelable(UnfreezeInfo.class.getClassLoader());
        this.jumpNoCardAddCard = in.readString();
        this.inputTips = in.readString();
    }

    public static final Creator<NoCardResponseInfoBean> CREATOR = new Creator<NoCardResponseInfoBean>() {
        @Override
        public NoCardResponseInfoBean createFromParcel(Parcel source) {
            return new NoCardResponseInfoBean(source);
        }

        @Override
        public NoCardResponseInfoBean[] newArray(int size) {
            return new NoCardResponseInfoBean[size];
        }
    };
}
