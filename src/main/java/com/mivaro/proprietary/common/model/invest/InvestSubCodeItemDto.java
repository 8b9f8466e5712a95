/*
 * Holds one SKU node for an investment item: its sub part number and image URL, an
 * InvestProductItemDto, an InvestProductSalesDto and a list of SubCharacterItemDto. There is no
 * logic beyond getters and setters. Each setter keeps the reference it is given, and fields stay
 * null until set.
 */
package com.mivaro.proprietary.common.model.invest;

import java.util.List;

/**
 * 投资品，sku商品信息结点构造类
 */
public class InvestSubCodeItemDto {

    private String subPartNumber;
    private String imageUrl;
    private InvestProductItemDto itemInfo;
    private InvestProductSalesDto salesInfo;
    /**
     * Stored as passed in, so a caller that later changes that list also changes this node's view
     * of it.
     */
    private List<SubCharacterItemDto> subCharacterList;

    public String getSubPartNumber() {
        return subPartNumber;
    }

    public void setSubPartNumber(String subPartNumber) {
        this.subPartNumber = subPartNumber;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public InvestProductItemDto getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(InvestProductItemDto itemInfo) {
        this.itemInfo = itemInfo;
    }

    public InvestProductSalesDto getSalesInfo() {
        return salesInfo;
    }

    public void setSalesInfo(InvestProductSalesDto salesInfo) {
        this.salesInfo = salesInfo;
    }

    /**
     * Returns the stored list itself, which may be null if it was never set.
     */
    public List<SubCharacterItemDto> getSubCharacterList() {
        return subCharacterList;
    }

    public void setSubCharacterList(List<SubCharacterItemDto> subCharacterList) {
        this.subCharacterList = subCharacterList;
    }
}
