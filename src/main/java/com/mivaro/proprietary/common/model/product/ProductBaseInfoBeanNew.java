/*
 * Holds product detail data as a tree of mutable beans. The root carries a few flags and a
 * PageInfoBean, which in turn holds an ItemInfoBean plus lists of cluster characteristics, cluster
 * products, combination entries and image URLs. Values go in through setters and come out through
 * getters, and no setter validates, copies or links values between levels. Two getters compute
 * instead of returning a field: getImgUrlCount counts imageUrlList, and isVirtualProduct tests
 * cmmdtyType. Every list getter hands out the stored list object, so changes made through it show
 * up in the bean.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;

/**
 * Root of the tree. Its booleans default to false and pageInfo and solpSwitch to null, so a
 * freshly built instance reads as not successful and has no page data until the setters run.
 */
public class ProductBaseInfoBeanNew {

    /**
     * Left out of toString, unlike the isYangCaiUser, isJsPro and isSuccess flags.
     */
    private boolean discountFlag;
    /**
     * Kept as a String rather than a boolean, so whatever text the caller sets is stored as is. It
     * is also left out of toString.
     */
    private String solpSwitch;
    /**
     * The accessor pair isIsYangCaiUser/setIsYangCaiUser gives the JavaBeans property name
     * isYangCaiUser, keeping the is prefix of the field. The same pattern holds for isJsPro and
     * isSuccess here and in PageInfoBean.
     */
    private boolean isYangCaiUser;
    private PageInfoBean pageInfo;
    private boolean isJsPro;
    /**
     * Separate from PageInfoBean's own isSuccess field; setting one never changes the other, so
     * callers that care about both must read each.
     */
    private boolean isSuccess;

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getSolpSwitch() {
        return solpSwitch;
    }

    public void setSolpSwitch(String solpSwitch) {
        this.solpSwitch = solpSwitch;
    }

    public boolean isIsYangCaiUser() {
        return isYangCaiUser;
    }

    public void setIsYangCaiUser(boolean isYangCaiUser) {
        this.isYangCaiUser = isYangCaiUser;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public boolean isIsJsPro() {
        return isJsPro;
    }

    public void setIsJsPro(boolean isJsPro) {
        this.isJsPro = isJsPro;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Builds a one-line summary from four fields only. pageInfo is concatenated through its
     * toString, and PageInfoBean declares none, so the Object default (class name plus hash code)
     * appears instead of its contents. A null pageInfo prints as the text null.
     */
    @Override
    public String toString() {
        return "ProductBaseInfoBeanNew{" +
                "isYangCaiUser=" + isYangCaiUser +
                ", pageInfo=" + pageInfo +
                ", isJsPro=" + isJsPro +
                ", isSuccess=" + isSuccess +
                '}';
    }

    /**
     * One entry of PageInfoBean.combinationList. All nine fields are Strings, including weight,
     * count and tax value, so nothing here parses them or checks them as numbers. A caller doing
     * arithmetic must convert them and handle null or non-numeric text.
     */
    public static class CombinationListBean {

        /**
         * Stored apart from cbCategoryCode; the two are set and returned separately, and nothing
         * keeps them in step.
         */
        private String categoryCode;
        private String cbPartNumber;
        private String cbItemName;
        private String cbCategoryCode;
        private String cbCatalogId;
        private String cbWeight;
        private String cbCount;
        private String cbImageUrl;
        private String cbTaxVal;


        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getCbPartNumber() {
            return cbPartNumber;
        }

        public void setCbPartNumber(String cbPartNumber) {
            this.cbPartNumber = cbPartNumber;
        }

        public String getCbItemName() {
            return cbItemName;
        }

        public void setCbItemName(String cbItemName) {
            this.cbItemName = cbItemName;
        }

        public String getCbCategoryCode() {
            return cbCategoryCode;
        }

        public void setCbCategoryCode(String cbCategoryCode) {
            this.cbCategoryCode = cbCategoryCode;
        }

        public String getCbCatalogId() {
            return cbCatalogId;
        }

        public void setCbCatalogId(String cbCatalogId) {
            this.cbCatalogId = cbCatalogId;
        }

        public String getCbWeight() {
            return cbWeight;
        }

        public void setCbWeight(String cbWeight) {
            this.cbWeight = cbWeight;
        }

        public String getCbCount() {
            return cbCount;
        }

        public void setCbCount(String cbCount) {
            this.cbCount = cbCount;
        }

        public String getCbImageUrl() {
            return cbImageUrl;
        }

        public void setCbImageUrl(String cbImageUrl) {
            this.cbImageUrl = cbImageUrl;
        }

        public String getCbTaxVal() {
            return cbTaxVal;
        }

        public void setCbTaxVal(String cbTaxVal) {
            this.cbTaxVal = cbTaxVal;
        }
    }

    /**
     * One characteristic in PageInfoBean.clusterCharacterList: a single name grouped with every
     * value it can take, each value held as a CharacterValueListBean.
     */
    public static class ClusterCharacterListBean {

        private String characterName;
        /**
         * Null until set. The getter returns this same list object, so callers must check for null
         * before iterating.
         */
        private List<CharacterValueListBean> characterValueList;

        public String getCharacterName() {
            return characterName;
        }

        public void setCharacterName(String characterName) {
            this.characterName = characterName;
        }

        public List<CharacterValueListBean> getCharacterValueList() {
            return characterValueList;
        }

        public void setCharacterValueList(List<CharacterValueListBean> characterValueList) {
            this.characterValueList = characterValueList;
        }

        /**
         * A single value of its parent characteristic. imageShowFlag is text rather than a
         * boolean, so its meaning depends on the string stored, and nothing here ties it to
         * whether imageUrl is set.
         */
        public static class CharacterValueListBean {

            private String characterValueId;
            private String characterValueName;
            private String imageShowFlag;
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getCharacterValueId() {
                return characterValueId;
            }

            public void setCharacterValueId(String characterValueId) {
                this.characterValueId = characterValueId;
            }

            public String getCharacterValueName() {
                return characterValueName;
            }

            public void setCharacterValueName(String characterValueName) {
                this.characterValueName = characterValueName;
            }

            public String getImageShowFlag() {
                return imageShowFlag;
            }

            public void setImageShowFlag(String imageShowFlag) {
                this.imageShowFlag = imageShowFlag;
            }
        }
    }

    /**
     * One product in PageInfoBean.clusterProductList, identified by clusterId and partNumber, with
     * the characteristic values that describe it. Unlike ClusterCharacterListBean, each entry in
     * its list carries its own characterName instead of sitting under one shared name.
     */
    public static class ClusterProductListBean {

        private String clusterId;
        private String imageUrl;
        private String partNumber;
        /**
         * Inside this class the simple name ClusterCharacterListBeanX resolves to the nested class
         * declared below, not to the same-named class one level up. The list therefore holds
         * ClusterProductListBean.ClusterCharacterListBeanX objects, and the two types are not
         * interchangeable even though their fields match.
         */
        private List<ClusterCharacterListBeanX> clusterCharacterList;

        public String getPartNumber() {
            return partNumber;
        }

        public void setPartNumber(String partNumber) {
            this.partNumber = partNumber;
        }

        public String getClusterId() {
            return clusterId;
        }

        public void setClusterId(String clusterId) {
            this.clusterId = clusterId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<ClusterCharacterListBeanX> getClusterCharacterList() {
            return clusterCharacterList;
        }

        public void setClusterCharacterList(List<ClusterCharacterListBeanX> clusterCharacterList) {
            this.clusterCharacterList = clusterCharacterList;
        }

        /**
         * Flattened characteristic entry with name and value on one object. A product described by
         * three characteristics therefore has three entries in the enclosing list.
         */
        public static class ClusterCharacterListBeanX {

            private String characterValueId;
            private String characterValueName;
            private String characterName;
            private String imageShowFlag;

            public String getCharacterName() {
                return characterName;
            }

            public void setCharacterName(String characterName) {
                this.characterName = characterName;
            }

            public String getCharacterValueId() {
                return characterValueId;
            }

            public void setCharacterValueId(String characterValueId) {
                this.characterValueId = characterValueId;
            }

            public String getCharacterValueName() {
                return characterValueName;
            }

            public void setCharacterValueName(String characterValueName) {
                this.characterValueName = characterValueName;
            }

            public String getImageShowFlag() {
                return imageShowFlag;
            }

            public void setImageShowFlag(String imageShowFlag) {
                this.imageShowFlag = imageShowFlag;
            }
        }
    }

    /**
     * Same fields and accessors as the class nested in ClusterProductListBean, but a distinct type
     * with no common supertype besides Object. Moving data between the two means copying each
     * field by hand.
     */
    public static class ClusterCharacterListBeanX {

        private String characterValueId;
        private String characterValueName;
        private String characterName;
        private String imageShowFlag;

        public String getCharacterName() {
            return characterName;
        }

        public void setCharacterName(String characterName) {
            this.characterName = characterName;
        }

        public String getCharacterValueId() {
            return characterValueId;
        }

        public void setCharacterValueId(String characterValueId) {
            this.characterValueId = characterValueId;
        }

        public String getCharacterValueName() {
            return characterValueName;
        }

        public void setCharacterValueName(String characterValueName) {
            this.characterValueName = characterValueName;
        }

        public String getImageShowFlag() {
            return imageShowFlag;
        }

        public void setImageShowFlag(String imageShowFlag) {
            this.imageShowFlag = imageShowFlag;
        }
    }

    /**
     * Middle level of the tree, held by the root's pageInfo field. It groups page-wide codes and
     * flags with the ItemInfoBean and four lists. Strings and lists start null and booleans false,
     * and nothing enforces that the lists agree with each other or with itemInfo.
     */
    public static class PageInfoBean {

        private String shopCode;
        /**
         * A String flag, unlike materialConfigFlag and isZhaoShang, which are booleans. The text
         * it holds is not checked here.
         */
        private String industryProductFlag;
        private boolean materialConfigFlag;
        private String prefix;
        private int imgUrlCount;
        private String prdType;
        /**
         * Independent of the root bean's isSuccess. The two are set separately and can disagree.
         */
        private boolean isSuccess;
        private String vendorCode;
        /**
         * Text, not a number. It is not computed from the cbWeight values in combinationList or
         * from itemInfo's weight fields.
         */
        private String totalWeight;
        private String prdTypeVal;
        private String topUserCode;
        private boolean isZhaoShang;
        /**
         * Null until set. Code reading item fields must check it first, because getItemInfo
         * returns the field directly.
         */
        private ItemInfoBean itemInfo;
        /**
         * Stored independently of itemInfo's partNumber and partnumber; no method derives one from
         * another.
         */
        private String shortPartNumber;
        private String taxVal;
        /**
         * Grouped by characteristic: each entry holds one name and all its values.
         * clusterProductList instead repeats the name on every per-product entry.
         */
        private List<ClusterCharacterListBean> clusterCharacterList;
        private List<ClusterProductListBean> clusterProductList;
        /**
         * Null until set. Like the other lists here, the getter returns the list object itself
         * rather than a copy.
         */
        private List<CombinationListBean> combinationList;
        private List<String> imageUrlList;


        public String getIndustryProductFlag() {
            return industryProductFlag;
        }

        public void setIndustryProductFlag(String industryProductFlag) {
            this.industryProductFlag = industryProductFlag;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public boolean isMaterialConfigFlag() {
            return materialConfigFlag;
        }

        public void setMaterialConfigFlag(boolean materialConfigFlag) {
            this.materialConfigFlag = materialConfigFlag;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public List<ClusterCharacterListBean> getClusterCharacterList() {
            return clusterCharacterList;
        }

        /**
         * Stores the caller's list object, so later changes the caller makes to that list appear
         * through getClusterCharacterList.
         */
        public void setClusterCharacterList(List<ClusterCharacterListBean> clusterCharacterList) {
            this.clusterCharacterList = clusterCharacterList;
        }

        public List<ClusterProductListBean> getClusterProductList() {
            return clusterProductList;
        }

        public void setClusterProductList(List<ClusterProductListBean> clusterProductList) {
            this.clusterProductList = clusterProductList;
        }

        public List<CombinationListBean> getCombinationList() {
            return combinationList;
        }

        public void setCombinationList(List<CombinationListBean> combinationList) {
            this.combinationList = combinationList;
        }

        public String getTaxVal() {
            return taxVal;
        }

        public void setTaxVal(String taxVal) {
            this.taxVal = taxVal;
        }

        /**
         * Returns the list size when imageUrlList holds at least one entry, and 1 otherwise, so
         * the result is never below 1. Three URLs give 3, while a null or empty list gives 1. The
         * count is taken from the list on every call, not from a stored value, so it follows later
         * changes to the list.
         */
        public int getImgUrlCount() {
            // The null test comes first so that size() is only called on a non-null list.
            if (imageUrlList != null && imageUrlList.size() > 0) {
                return imageUrlList.size();
            } else {
                return 1;
            }
        }

        public String getPrdType() {
            return prdType;
        }

        public void setPrdType(String prdType) {
            this.prdType = prdType;
        }

        public boolean isIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String getVendorCode() {
            return vendorCode;
        }

        public void setVendorCode(String vendorCode) {
            this.vendorCode = vendorCode;
        }

        public String getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(String totalWeight) {
            this.totalWeight = totalWeight;
        }

        public String getPrdTypeVal() {
            return prdTypeVal;
        }

        public void setPrdTypeVal(String prdTypeVal) {
            this.prdTypeVal = prdTypeVal;
        }

        public String getTopUserCode() {
            return topUserCode;
        }

        public void setTopUserCode(String topUserCode) {
            this.topUserCode = topUserCode;
        }

        public boolean isIsZhaoShang() {
            return isZhaoShang;
        }

        public void setIsZhaoShang(boolean isZhaoShang) {
            this.isZhaoShang = isZhaoShang;
        }

        public ItemInfoBean getItemInfo() {
            return itemInfo;
        }

        public void setItemInfo(ItemInfoBean itemInfo) {
            this.itemInfo = itemInfo;
        }

        public String getShortPartNumber() {
            return shortPartNumber;
        }

        public void setShortPartNumber(String shortPartNumber) {
            this.shortPartNumber = shortPartNumber;
        }

        /**
         * Returns the stored list itself. Adding or removing URLs through it changes what
         * getImgUrlCount reports on the next call.
         */
        public List<String> getImageUrlList() {
            return imageUrlList;
        }

        public void setImageUrlList(List<String> imageUrlList) {
            this.imageUrlList = imageUrlList;
        }

        /**
         * Detailed item record, held by PageInfoBean.itemInfo. Most fields are plain Strings,
         * including sizes, weights and shelf-life values, so units and number formats are whatever
         * the caller supplies. itemType and sizeAttribute are ints that read 0 until set. Two
         * lists hang off it: attachedTypeList and businessFieldList.
         */
        public static class ItemInfoBean {

            private String generalCode;
            private String partNumber;
            /**
             * A separate field from partNumber above, differing only in letter case. Each has its
             * own getter and setter, so setting one leaves the other unchanged. Under JavaBeans
             * naming they form the distinct properties partNumber and partnumber.
             */
            private String partnumber;
            private String categoryCode;
            /**
             * An int, so an unset value reads 0 rather than null, and callers cannot tell an unset
             * value from a stored 0. The same holds for sizeAttribute.
             */
            private int itemType;
            /**
             * The only input to isVirtualProduct(), so changing this value changes that result.
             */
            private String cmmdtyType;
            private String cmmdtyCateg;
            private String itemName;
            private int sizeAttribute;
            private String brandId;
            private String brandCode;
            private String brandName;
            private String buCode;
            private String origin;
            private String externalEanCode;
            private String eanCategory;
            private String measureUnit;
            /**
             * width, height, length and volume are separate strings. volume is not computed from
             * the other three, so the values can disagree.
             */
            private String width;
            private String height;
            private String length;
            private String volume;
            /**
             * Independent of netWeight; nothing checks that netWeight is at most weight or that
             * both use the same unit.
             */
            private String weight;
            private String netWeight;
            /**
             * Held as text along with remainingShelfLife, riskLife and damageLife. Nothing here
             * compares them or checks that the remaining life fits within the total.
             */
            private String totalShelfLife;
            private String remainingShelfLife;
            private String riskLife;
            private String damageLife;
            private String freightGroup;
            private String taxCategory;
            private String purchaseGroup;
            private String valuationType;
            private String accountGroup;
            private String businessFlag;
            private String deleteFlag;
            private String modelId;
            /**
             * Stored apart from taxCategory and from PageInfoBean.taxVal; no method relates the
             * three.
             */
            private String taxCode;
            private String cmmdtyDivision;
            private String packingCmmdtyMu;
            /**
             * Text, so a packing count must be parsed before any arithmetic. Its unit is carried
             * separately in packingCmmdtyMu.
             */
            private String packingCmmdtyCnt;
            private String printFlag;
            private String batchFlag;
            private String cmmdtyFlag;
            /**
             * Lives on the item record itself. Nothing here relates it to the isSuccess flags
             * higher in the tree.
             */
            private String errCode;
            private String quantity;
            /**
             * Null until set; the getter returns this list object directly.
             */
            private List<AttachedTypeListBean> attachedTypeList;
            private String cmmdtyModel;
            private String cmmdtyPackingName;
            private List<BusinessFieldListBean> businessFieldList;
            private boolean isVirtualProduct;

            /**
             * Compares cmmdtyType against exactly two literal codes, case-sensitively. The literal
             * is on the left, so a null cmmdtyType yields false instead of throwing. For example,
             * ZSRW gives true, while zsrw or ZSRX give false. There is no matching setter, so
             * JavaBeans introspection sees a read-only property named virtualProduct.
             */
            public boolean isVirtualProduct() {//true为虚拟商品
                return "ZSRV".equals(cmmdtyType)||"ZSRW".equals(cmmdtyType);
            }

            public String getGeneralCode() {
                return generalCode;
            }

            public void setGeneralCode(String generalCode) {
                this.generalCode = generalCode;
            }

            public List<AttachedTypeListBean> getAttachedTypeList() {
                return attachedTypeList;
            }

            public void setAttachedTypeList(List<AttachedTypeListBean> attachedTypeList) {
                this.attachedTypeList = attachedTypeList;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getPartnumber() {
                return partnumber;
            }

            public void setPartnumber(String partnumber) {
                this.partnumber = partnumber;
            }

            /**
             * Reads only partNumber, so a value stored through setPartnumber is not seen here.
             */
            public String getPartNumber() {
                return partNumber;
            }

            public void setPartNumber(String partNumber) {
                this.partNumber = partNumber;
            }

            public String getCategoryCode() {
                return categoryCode;
            }

            public void setCategoryCode(String categoryCode) {
                this.categoryCode = categoryCode;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getCmmdtyType() {
                return cmmdtyType;
            }

            public void setCmmdtyType(String cmmdtyType) {
                this.cmmdtyType = cmmdtyType;
            }

            public String getCmmdtyCateg() {
                return cmmdtyCateg;
            }

            public void setCmmdtyCateg(String cmmdtyCateg) {
                this.cmmdtyCateg = cmmdtyCateg;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public int getSizeAttribute() {
                return sizeAttribute;
            }

            public void setSizeAttribute(int sizeAttribute) {
                this.sizeAttribute = sizeAttribute;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getBrandCode() {
                return brandCode;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBuCode() {
                return buCode;
            }

            public void setBuCode(String buCode) {
                this.buCode = buCode;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getExternalEanCode() {
                return externalEanCode;
            }

            public void setExternalEanCode(String externalEanCode) {
                this.externalEanCode = externalEanCode;
            }

            public String getEanCategory() {
                return eanCategory;
            }

            public void setEanCategory(String eanCategory) {
                this.eanCategory = eanCategory;
            }

            public String getMeasureUnit() {
                return measureUnit;
            }

            public void setMeasureUnit(String measureUnit) {
                this.measureUnit = measureUnit;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getNetWeight() {
                return netWeight;
            }

            public void setNetWeight(String netWeight) {
                this.netWeight = netWeight;
            }

            public String getTotalShelfLife() {
                return totalShelfLife;
            }

            public void setTotalShelfLife(String totalShelfLife) {
                this.totalShelfLife = totalShelfLife;
            }

            public String getRemainingShelfLife() {
                return remainingShelfLife;
            }

            public void setRemainingShelfLife(String remainingShelfLife) {
                this.remainingShelfLife = remainingShelfLife;
            }

            public String getRiskLife() {
                return riskLife;
            }

            public void setRiskLife(String riskLife) {
                this.riskLife = riskLife;
            }

            public String getDamageLife() {
                return damageLife;
            }

            public void setDamageLife(String damageLife) {
                this.damageLife = damageLife;
            }

            public String getFreightGroup() {
                return freightGroup;
            }

            public void setFreightGroup(String freightGroup) {
                this.freightGroup = freightGroup;
            }

            public String getTaxCategory() {
                return taxCategory;
            }

            public void setTaxCategory(String taxCategory) {
                this.taxCategory = taxCategory;
            }

            public String getPurchaseGroup() {
                return purchaseGroup;
            }

            public void setPurchaseGroup(String purchaseGroup) {
                this.purchaseGroup = purchaseGroup;
            }

            public String getValuationType() {
                return valuationType;
            }

            public void setValuationType(String valuationType) {
                this.valuationType = valuationType;
            }

            public String getAccountGroup() {
                return accountGroup;
            }

            public void setAccountGroup(String accountGroup) {
                this.accountGroup = accountGroup;
            }

            public String getBusinessFlag() {
                return businessFlag;
            }

            public void setBusinessFlag(String businessFlag) {
                this.businessFlag = businessFlag;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public String getModelId() {
                return modelId;
            }

            public void setModelId(String modelId) {
                this.modelId = modelId;
            }

            public String getTaxCode() {
                return taxCode;
            }

            public void setTaxCode(String taxCode) {
                this.taxCode = taxCode;
            }

            public String getCmmdtyModel() {
                return cmmdtyModel;
            }

            public void setCmmdtyModel(String cmmdtyModel) {
                this.cmmdtyModel = cmmdtyModel;
            }

            public String getCmmdtyPackingName() {
                return cmmdtyPackingName;
            }

            public void setCmmdtyPackingName(String cmmdtyPackingName) {
                this.cmmdtyPackingName = cmmdtyPackingName;
            }

            public String getCmmdtyDivision() {
                return cmmdtyDivision;
            }

            public void setCmmdtyDivision(String cmmdtyDivision) {
                this.cmmdtyDivision = cmmdtyDivision;
            }

            public String getPackingCmmdtyMu() {
                return packingCmmdtyMu;
            }

            public void setPackingCmmdtyMu(String packingCmmdtyMu) {
                this.packingCmmdtyMu = packingCmmdtyMu;
            }

            public String getPackingCmmdtyCnt() {
                return packingCmmdtyCnt;
            }

            public void setPackingCmmdtyCnt(String packingCmmdtyCnt) {
                this.packingCmmdtyCnt = packingCmmdtyCnt;
            }

            public String getPrintFlag() {
                return printFlag;
            }

            public void setPrintFlag(String printFlag) {
                this.printFlag = printFlag;
            }

            public String getBatchFlag() {
                return batchFlag;
            }

            public void setBatchFlag(String batchFlag) {
                this.batchFlag = batchFlag;
            }

            public String getCmmdtyFlag() {
                return cmmdtyFlag;
            }

            public void setCmmdtyFlag(String cmmdtyFlag) {
                this.cmmdtyFlag = cmmdtyFlag;
            }

            public String getErrCode() {
                return errCode;
            }

            public void setErrCode(String errCode) {
                this.errCode = errCode;
            }

            public List<BusinessFieldListBean> getBusinessFieldList() {
                return businessFieldList;
            }

            /**
             * Keeps the caller's list object, so later edits to that list by the caller are
             * visible through getBusinessFieldList.
             */
            public void setBusinessFieldList(List<BusinessFieldListBean> businessFieldList) {
                this.businessFieldList = businessFieldList;
            }

            /**
             * A type/value pair in itemInfo's attachedTypeList. attachedType is an int that reads
             * 0 if never set, and attachedValue is free text. Nothing checks that a type appears
             * only once in the list.
             */
            public static class AttachedTypeListBean {

                private int attachedType;
                private String attachedValue;

                public int getAttachedType() {
                    return attachedType;
                }

                public void setAttachedType(int attachedType) {
                    this.attachedType = attachedType;
                }

                public String getAttachedValue() {
                    return attachedValue;
                }

                public void setAttachedValue(String attachedValue) {
                    this.attachedValue = attachedValue;
                }
            }

            /**
             * A key/value pair in businessFieldList. The pairs sit in a List rather than a map, so
             * the same key can appear more than once and lookups must scan the list. Which
             * duplicate wins is up to the reader.
             */
            public static class BusinessFieldListBean{
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
