package com.mivaro.mobile.paysdk.pay.cashierpay.model.assist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单点闭环收银台准备请求的应答：开通引导
 */
public class PayAssistResponseInfoBean implements Parcelable {
    private AssistLeadInfoBean singleClickPayLeadInfo;

    public PayAssistResponseInfoBean() {
    }

    public AssistLeadInfoBean getSingleClickPayLeadInfo() {
        return singleClickPayLeadInfo;
    }

    public void setSingleClickPayLeadInfo(AssistLeadInfoBean singleClickPayLeadInfo) {
        this.singleClickPayLeadInfo = singleClickPayLeadInfo;
    }

    protected PayAssistResponseInfoBean(Parcel in) {
        this.singleClickPayLeadInfo = in.readParcelable(AssistLeadInfoBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(singleClickPayLeadInfo, flags);
    }

    public static final Creator<PayAssistResponseInfoBean> CREATOR = new Creator<PayAssistResponseInfoBean>() {
        @Override
        public PayAssistResponseInfoBean createFromParcel(Parcel source) {
            return new PayAssistResponseInfoBean(source);
        }

        @Override
        public PayAssistResponseInfoBean[] newArray(int size) {
            return new PayAssistResponseInfoBean[size];
        }
    };
}
