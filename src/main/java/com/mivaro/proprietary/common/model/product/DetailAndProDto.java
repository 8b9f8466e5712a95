/*
 * Holds three strings, a promotion description, a detail URL and a sale guarantee, and can be
 * passed through an Android Parcel. Unlike CharactorItemDto, it is not Serializable.
 */
package com.mivaro.proprietary.common.model.product;

import android.os.Parcel;
import android.os.Parcelable;

//存储促销信息及服务承诺
public class DetailAndProDto implements Parcelable {
    private String promotionDesc;
    private String detailUrl;
    private String saleGuarantee;

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getSaleGuarantee() {
        return saleGuarantee;
    }

    public void setSaleGuarantee(String saleGuarantee) {
        this.saleGuarantee = saleGuarantee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes promotionDesc, detailUrl and saleGuarantee in that order, and the Parcel constructor
     * reads them in the same order. A new field must go at the same position in both places, or
     * every later field shifts onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.promotionDesc);
        dest.writeString(this.detailUrl);
        dest.writeString(this.saleGuarantee);
    }

    public DetailAndProDto() {
    }

    protected DetailAndProDto(Parcel in) {
        this.promotionDesc = in.readString();
        this.detailUrl = in.readString();
        this.saleGuarantee = in.readString();
    }

    /**
     * Android requires this for Parcelable types. createFromParcel delegates to the protected
     * constructor, which reads the fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<DetailAndProDto> CREATOR = new Parcelable.Creator<DetailAndProDto>() {
        @Override
        public DetailAndProDto createFromParcel(Parcel source) {
            return new DetailAndProDto(source);
        }

        @Override
        public DetailAndProDto[] newArray(int size) {
            return new DetailAndProDto[size];
        }
    };
}
