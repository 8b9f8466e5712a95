/*
 * Container for one CMS floor's content, grouping separate lists of tags, audit orders, logistics
 * entries, purchase items and categories with a type code and one extra tag. CmsTagDto extends
 * this class, so every tag can itself carry these lists. All accessors read or write the fields
 * directly.
 */
package com.mivaro.proprietary.common.model.cms;

import java.util.List;

public class CmsDataDto {
    /**
     * Each list is null until set and is shared by reference with whoever set it or reads it.
     */
    private List<CmsTagDto>           tagDtos;

    private List<CmsAuditOrderDto>    auditOrderDtos;//云单

    private List<CmsLogisticsDto>     logisticsDtos;//物流

    private List<CmsPurchaseDto>      purchaseDtos;//采购云单

    private List<CmsCategoryDto>      categoryDtos;//CMS数据
    
    private int                       itemType;
    
    private CmsTagDto                 specialDto;
    
    /**
     * CmsTagDto overrides both accessors of this value and uses its own field, so on a tag
     * instance this field is never read or written through them.
     */
    private String modelFullCode;//店铺多套楼层上较cmsItemId

    public String getModelFullCode() {
        return modelFullCode;
    }

    public void setModelFullCode(String modelFullCode) {
        this.modelFullCode = modelFullCode;
    }

    public List<CmsTagDto> getTagDtos() {
        return tagDtos;
    }

    public void setTagDtos(List<CmsTagDto> tagDtos) {
        this.tagDtos = tagDtos;
    }

    public List<CmsAuditOrderDto> getAuditOrderDtos() {
        return auditOrderDtos;
    }

    public void setAuditOrderDtos(List<CmsAuditOrderDto> auditOrderDtos) {
        this.auditOrderDtos = auditOrderDtos;
    }

    public List<CmsLogisticsDto> getLogisticsDtos() {
        return logisticsDtos;
    }

    public void setLogisticsDtos(List<CmsLogisticsDto> logisticsDtos) {
        this.logisticsDtos = logisticsDtos;
    }

    public List<CmsPurchaseDto> getPurchaseDtos() {
        return purchaseDtos;
    }

    public void setPurchaseDtos(List<CmsPurchaseDto> purchaseDtos) {
        this.purchaseDtos = purchaseDtos;
    }

    public List<CmsCategoryDto> getCategoryDtos() {
        return categoryDtos;
    }

    public void setCategoryDtos(List<CmsCategoryDto> categoryDtos) {
        this.categoryDtos = categoryDtos;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CmsTagDto getSpecialDto() {
        return specialDto;
    }

    public void setSpecialDto(CmsTagDto specialDto) {
        this.specialDto = specialDto;
    }
}
