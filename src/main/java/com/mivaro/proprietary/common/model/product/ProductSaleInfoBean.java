/*
 * Holds a product's sale details as plain mutable holders: an outer bean with a success flag, a
 * discount flag, category info, per-sub-code entries and character lists, plus a nested static
 * class for each part. Nearly every member is a getter or setter with no validation, so object
 * fields stay null and primitive fields stay false or 0 until something sets them. The only logic
 * lives in SalesInfoBean, which derives a virtual-goods check from businessField1 and a pool check
 * from salesStatus, and in the outer toString. Sale data appears in three shapes: SalesInfoBean
 * for the main item, SalesInfoBeanX for each sub code with the same thirteen sale fields but
 * neither derived check, and CbSalesInfoListBean with six of those fields. No method depends on
 * call order, and the only state an instance shares with its callers is the list and JsonObject
 * references that setters store and getters hand back.
 */
package com.mivaro.proprietary.common.model.product;

import com.google.gson.JsonObject;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;

import java.util.List;

/****
 * 商品基本详情bean
 */
public class ProductSaleInfoBean {

    /**
     * Sale data for the main item; isVirtualGoods and isInPool are only reachable through it. It
     * is null until set, so callers must check it before calling either method.
     */
    private SalesInfoBean salesInfo;
    /**
     * Outer success flag, false by default. It is a separate field from SalesInfoBean.isSuccess
     * and SalesInfoBeanX.isSuccess, and setting one never changes the others.
     */
    private boolean isSuccess;
    /**
     * Defaults to false when never set. toString does not print it.
     */
    private boolean discountFlag;
    /**
     * Category path for the product. It is null until set, and toString prints it through string
     * concatenation.
     */
    private GcCategoryInfoBean gcCategoryInfo;
    /**
     * One entry per sub code, each carrying its own SalesInfoBeanX rather than a SalesInfoBean.
     * The list may be null or empty, and callers have to handle both cases.
     */
    private List<SubCodeListBean> subCodeList;
    /**
     * Top-level character definitions, each with its own list of values. It is null until set.
     */
    private List<CharacterListBean> characterList;

    public SalesInfoBean getSalesInfo() {
        return salesInfo;
    }

    public void setSalesInfo(SalesInfoBean salesInfo) {
        this.salesInfo = salesInfo;
    }

    /**
     * Under JavaBeans naming, this isIsSuccess/setIsSuccess pair exposes a boolean property named
     * isSuccess, which matches the field name.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public GcCategoryInfoBean getGcCategoryInfo() {
        return gcCategoryInfo;
    }

    public void setGcCategoryInfo(GcCategoryInfoBean gcCategoryInfo) {
        this.gcCategoryInfo = gcCategoryInfo;
    }

    /**
     * Returns the stored list object itself, so adding or removing entries through it changes this
     * bean's contents.
     */
    public List<SubCodeListBean> getSubCodeList() {
        return subCodeList;
    }

    /**
     * Stores the caller's list reference as given. Later changes the caller makes to that list
     * show up here.
     */
    public void setSubCodeList(List<SubCodeListBean> subCodeList) {
        this.subCodeList = subCodeList;
    }

    public List<CharacterListBean> getCharacterList() {
        return characterList;
    }

    public void setCharacterList(List<CharacterListBean> characterList) {
        this.characterList = characterList;
    }

    @Override
    public String toString() {
        // Prints only salesInfo, isSuccess and gcCategoryInfo; discountFlag and both lists never
        // appear. On a fresh instance, concatenating null fields gives
        // "ProductSaleInfoBean{salesInfo=null, isSuccess=false, gcCategoryInfo=null}". Neither
        // nested bean overrides toString, so when set they print in the default Object form.
        return "ProductSaleInfoBean{" +
                "salesInfo=" + salesInfo +
                ", isSuccess=" + isSuccess +
                ", gcCategoryInfo=" + gcCategoryInfo +
                '}';
    }

    /**
     * Sale details for the main item. Besides plain fields it has two derived checks,
     * isVirtualGoods and isInPool, each computed fresh from one string field on every call, with
     * nothing cached.
     */
    public static class SalesInfoBean {
        /**
         * Sole input to isVirtualGoods. Replacing this value changes that method's result on the
         * next call.
         */
        private String businessField1;

        /**
         * 虚拟商品判断：businessField1为05/06时为虚拟商品
         */
        public boolean isVirtualGoods() {
            // The null test runs first, so a missing value gives false instead of throwing. equals
            // matches exactly, with no trimming or number parsing. For example, "05" and "06" give
            // true, while "5", "05 " and null give false.
            return businessField1 != null && (businessField1.equals("05") || businessField1.equals("06"));
        }

        /**
         * Warranty entries as a typed list of WarrantyAllBean. Nothing here links it to
         * warrantyMap, so the two can be set independently.
         */
        private List<WarrantyAllBean> warrantyBeanList;

        /**
         * Warranty data kept as a Gson JsonObject tree instead of typed fields. The getter returns
         * the same mutable object, so edits made through it change this bean.
         */
        private JsonObject warrantyMap;

        /**
         * Per-entry sale records in the six-field CbSalesInfoListBean shape. The list may be null
         * or empty.
         */
        private List<CbSalesInfoListBean> cbSalesInfoList;

        public List<CbSalesInfoListBean> getCbSalesInfoList() {
            return cbSalesInfoList;
        }

        public void setCbSalesInfoList(List<CbSalesInfoListBean> cbSalesInfoList) {
            this.cbSalesInfoList = cbSalesInfoList;
        }

        public String getIndStationCode() {
            return indStationCode;
        }

        public void setIndStationCode(String indStationCode) {
            this.indStationCode = indStationCode;
        }

        /**
         * Declared after its accessors. Java resolves instance fields regardless of where they are
         * declared, so moving it changes nothing.
         */
        private String indStationCode;

        public String getBusinessField1() {
            return businessField1;
        }

        public void setBusinessField1(String businessField1) {
            this.businessField1 = businessField1;
        }

        public List<WarrantyAllBean> getWarrantyBeanList() {
            return warrantyBeanList;
        }

        public void setWarrantyBeanList(List<WarrantyAllBean> warrantyBeanList) {
            this.warrantyBeanList = warrantyBeanList;
        }


        public JsonObject getWarrantyMap() {
            return warrantyMap;
        }

        public void setWarrantyMap(JsonObject warrantyMap) {
            this.warrantyMap = warrantyMap;
        }

        /**
         * An int that defaults to 0. It is independent of the String startCount below; nothing
         * converts between the two or keeps them equal.
         */
        private int commonStartCount;

        public int getCommonStartCount() {
            return commonStartCount;
        }

        public void setCommonStartCount(int commonStartCount) {
            this.commonStartCount = commonStartCount;
        }

        /**
         * Kept as a raw String. No parsing or format check happens here, so any value a caller
         * stores comes back unchanged.
         */
        private String arrivalDate;

        public String getArrivalDate() {
            return arrivalDate;
        }

        public void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }

        /**
         * Free-form String with no validation or defaulting.
         */
        private String icpsPriceType;

        public String getIcpsPriceType() {
            return icpsPriceType;
        }

        public void setIcpsPriceType(String icpsPriceType) {
            this.icpsPriceType = icpsPriceType;
        }

        /**
         * The getter below shares this field's name, which Java allows because fields and methods
         * live in separate namespaces. By JavaBeans naming the property is activityDoing.
         */
        private boolean isActivityDoing;

        public boolean isActivityDoing() {
            return isActivityDoing;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no "this." qualifier
         * to reach the field.
         */
        public void setActivityDoing(boolean activityDoing) {
            isActivityDoing = activityDoing;
        }

        /**
         * gbBeginDate and gbEndDate are plain Strings. Nothing checks that the begin value comes
         * before the end value, or that either one parses as a date.
         */
        private String gbBeginDate;

        public String getGbBeginDate() {
            return gbBeginDate;
        }

        public void setGbBeginDate(String gbBeginDate) {
            this.gbBeginDate = gbBeginDate;
        }

        public String getGbEndDate() {
            return gbEndDate;
        }

        public void setGbEndDate(String gbEndDate) {
            this.gbEndDate = gbEndDate;
        }

        private String gbEndDate;

        /**
         * availableQty and remanentQty are Strings. A caller comparing them numerically must parse
         * them first and deal with null, blank or non-numeric text.
         */
        private String availableQty;

        public String getAvailableQty() {
            return availableQty;
        }

        public void setAvailableQty(String availableQty) {
            this.availableQty = availableQty;
        }

        public String getRemanentQty() {
            return remanentQty;
        }

        public void setRemanentQty(String remanentQty) {
            this.remanentQty = remanentQty;
        }

        private String remanentQty;

        /**
         * A String, in contrast to the int commonStartCount above. The two are never reconciled.
         */
        private String startCount;

        public String getStartCount() {
            return startCount;
        }

        public void setStartCount(String startCount) {
            this.startCount = startCount;
        }

        /**
         * Plain String with no link to isActivityDoing; one can be set without the other.
         */
        private String activityId;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        // 销售状态为"4"时视为不在池中
        public boolean isInPool() {
            // Only the exact text "4" gives false. Calling equals on the literal means a null
            // salesStatus yields true without throwing. For example, "4" gives false, while "3", "
            // 4" and null all give true.
            return !"4".equals(salesStatus);
        }

        /**
         * Success flag for this sale record, false by default. It is independent of the outer
         * bean's isSuccess.
         */
        private boolean isSuccess;
        private String partNumber;
        /**
         * Read by isInPool, which is declared above it. The declaration order does not matter for
         * an instance method.
         */
        private String salesStatus;
        /**
         * price and salesPrice are both Strings and unrelated here; nothing derives one from the
         * other.
         */
        private String price;
        private String salesPrice;
        private String plantCode;
        private String chargePlantCode;
        private String locatCode;
        private String supplierCode;
        private String invStatus;
        private String supplierShipMode;
        private String purchaseFlag;
        /**
         * The String isPackage sits behind the getter getIsPackage, not an is-prefixed boolean
         * getter, because its type is String.
         */
        private String isPackage;

        public boolean isIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String getPartNumber() {
            return partNumber;
        }

        public void setPartNumber(String partNumber) {
            this.partNumber = partNumber;
        }

        public String getSalesStatus() {
            return salesStatus;
        }

        public void setSalesStatus(String salesStatus) {
            this.salesStatus = salesStatus;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public String getPlantCode() {
            return plantCode;
        }

        public void setPlantCode(String plantCode) {
            this.plantCode = plantCode;
        }

        public String getChargePlantCode() {
            return chargePlantCode;
        }

        public void setChargePlantCode(String chargePlantCode) {
            this.chargePlantCode = chargePlantCode;
        }

        public String getLocatCode() {
            return locatCode;
        }

        public void setLocatCode(String locatCode) {
            this.locatCode = locatCode;
        }

        public String getSupplierCode() {
            return supplierCode;
        }

        public void setSupplierCode(String supplierCode) {
            this.supplierCode = supplierCode;
        }

        public String getInvStatus() {
            return invStatus;
        }

        public void setInvStatus(String invStatus) {
            this.invStatus = invStatus;
        }

        public String getSupplierShipMode() {
            return supplierShipMode;
        }

        public void setSupplierShipMode(String supplierShipMode) {
            this.supplierShipMode = supplierShipMode;
        }

        public String getPurchaseFlag() {
            return purchaseFlag;
        }

        public void setPurchaseFlag(String purchaseFlag) {
            this.purchaseFlag = purchaseFlag;
        }

        public String getIsPackage() {
            return isPackage;
        }

        public void setIsPackage(String isPackage) {
            this.isPackage = isPackage;
        }
    }


    /**
     * A six-field sale record: part number, plant, charge plant, location, supplier and purchase
     * flag. Each of these fields also appears in SalesInfoBean and SalesInfoBeanX. It has no
     * derived checks.
     */
    public static class CbSalesInfoListBean {
        private String partNumber;
        private String plantCode;
        private String chargePlantCode;
        private String locatCode;
        private String supplierCode;
        private String purchaseFlag;

        public String getPartNumber() {
            return partNumber;
        }

        public void setPartNumber(String partNumber) {
            this.partNumber = partNumber;
        }

        public String getPlantCode() {
            return plantCode;
        }

        public void setPlantCode(String plantCode) {
            this.plantCode = plantCode;
        }

        public String getChargePlantCode() {
            return chargePlantCode;
        }

        public void setChargePlantCode(String chargePlantCode) {
            this.chargePlantCode = chargePlantCode;
        }

        public String getLocatCode() {
            return locatCode;
        }

        public void setLocatCode(String locatCode) {
            this.locatCode = locatCode;
        }

        public String getSupplierCode() {
            return supplierCode;
        }

        public void setSupplierCode(String supplierCode) {
            this.supplierCode = supplierCode;
        }

        public String getPurchaseFlag() {
            return purchaseFlag;
        }

        public void setPurchaseFlag(String purchaseFlag) {
            this.purchaseFlag = purchaseFlag;
        }
    }

    /**
     * Three category levels, each stored as a separate id and name. Nothing enforces that a lower
     * level is filled only when the levels above it are filled.
     */
    public static class GcCategoryInfoBean {
        private String levelOneCategoryId;
        private String levelOneCategoryName;
        private String levelTwoCategoryId;
        private String levelTwoCategoryName;
        private String levelThreeCategoryId;
        private String levelThreeCategoryName;

        public String getLevelOneCategoryId() {
            return levelOneCategoryId;
        }

        public void setLevelOneCategoryId(String levelOneCategoryId) {
            this.levelOneCategoryId = levelOneCategoryId;
        }

        public String getLevelOneCategoryName() {
            return levelOneCategoryName;
        }

        public void setLevelOneCategoryName(String levelOneCategoryName) {
            this.levelOneCategoryName = levelOneCategoryName;
        }

        public String getLevelTwoCategoryId() {
            return levelTwoCategoryId;
        }

        public void setLevelTwoCategoryId(String levelTwoCategoryId) {
            this.levelTwoCategoryId = levelTwoCategoryId;
        }

        public String getLevelTwoCategoryName() {
            return levelTwoCategoryName;
        }

        public void setLevelTwoCategoryName(String levelTwoCategoryName) {
            this.levelTwoCategoryName = levelTwoCategoryName;
        }

        public String getLevelThreeCategoryId() {
            return levelThreeCategoryId;
        }

        public void setLevelThreeCategoryId(String levelThreeCategoryId) {
            this.levelThreeCategoryId = levelThreeCategoryId;
        }

        public String getLevelThreeCategoryName() {
            return levelThreeCategoryName;
        }

        public void setLevelThreeCategoryName(String levelThreeCategoryName) {
            this.levelThreeCategoryName = levelThreeCategoryName;
        }
    }

    /**
     * One sub code of the product. It carries its own tax value, item info, image link, sale info
     * and character pairs, all null until set.
     */
    public static class SubCodeListBean {
        private String subPartNumber;
        /**
         * Tax value held as a String; callers must parse it for arithmetic.
         */
        private String taxVal;
        private ItemInfoBean itemInfo;
        private String imageUrl;
        /**
         * Typed as SalesInfoBeanX, so isVirtualGoods and isInPool are not available for a sub
         * code. Callers that need those checks must repeat the string comparisons themselves.
         */
        private SalesInfoBeanX salesInfo;
        /**
         * Flat id and display-name pairs for this sub code. The list may be null or empty.
         */
        private List<SubCharacterListBean> subCharacterList;

        public String getSubPartNumber() {
            return subPartNumber;
        }

        public void setSubPartNumber(String subPartNumber) {
            this.subPartNumber = subPartNumber;
        }

        public String getTaxVal() {
            return taxVal;
        }

        public void setTaxVal(String taxVal) {
            this.taxVal = taxVal;
        }

        public ItemInfoBean getItemInfo() {
            return itemInfo;
        }

        public void setItemInfo(ItemInfoBean itemInfo) {
            this.itemInfo = itemInfo;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public SalesInfoBeanX getSalesInfo() {
            return salesInfo;
        }

        public void setSalesInfo(SalesInfoBeanX salesInfo) {
            this.salesInfo = salesInfo;
        }

        public List<SubCharacterListBean> getSubCharacterList() {
            return subCharacterList;
        }

        public void setSubCharacterList(List<SubCharacterListBean> subCharacterList) {
            this.subCharacterList = subCharacterList;
        }

        /**
         * Item master data for a sub code. Almost every field is a String; itemType and
         * sizeAttribute are ints that default to 0. Two list fields hold key/value pairs and typed
         * attachments.
         */
        public static class ItemInfoBean {
            private String accountGroup;
            private List<AttachedTypeListBean> attachedTypeList;
            private String batchFlag;
            private String brandCode;
            private String brandId;
            private String brandName;
            private String buCode;
            private List<BusinessFieldListBean> businessFieldList;
            private String businessFlag;
            private String categoryCode;
            private String cmmdtyCateg;
            private String cmmdtyDivision;
            private String cmmdtyFlag;
            private String cmmdtyModel;
            private String cmmdtyPackingName;
            private String cmmdtyType;
            private String damageLife;
            private String eanCategory;
            private String errCode;
            private String externalEanCode;
            private String freightGroup;
            private String generalCode;
            private String height;
            private String itemName;
            /**
             * An int, so an unset value cannot be told apart from an explicit 0.
             */
            private int itemType;
            private String length;
            private String measureUnit;
            private String modelId;
            private String netWeight;
            private String origin;
            private String packingCmmdtyCnt;
            private String packingCmmdtyMu;
            /**
             * partNumber and the next field, partnumber, are two separate fields whose names
             * differ only in letter case. Setting one leaves the other unchanged, so callers have
             * to pick the one their data actually fills.
             */
            private String partNumber;
            private String partnumber;
            private String printFlag;
            private String purchaseGroup;
            private String remainingShelfLife;
            private String riskLife;
            /**
             * An int that defaults to 0 when never set.
             */
            private int sizeAttribute;
            private String taxCategory;
            private String taxCode;
            private String totalShelfLife;
            private String valuationType;
            private String volume;
            private String weight;
            private String width;

            /**
             * Reads the lowercase partnumber field, not partNumber; the two getters differ only in
             * the case of one letter.
             */
            public String getPartnumber() {
                return partnumber;
            }

            public void setPartnumber(String partnumber) {
                this.partnumber = partnumber;
            }

            /**
             * Reads the camel-case partNumber field, which is independent of partnumber.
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

            /**
             * Returns 0 when the value was never set.
             */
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

            public String getGeneralCode() {
                return generalCode;
            }

            public void setGeneralCode(String generalCode) {
                this.generalCode = generalCode;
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

            /**
             * Returns the stored list, which may be null. Entries are not indexed by key, so
             * finding a key means scanning the list, and duplicate keys are not prevented.
             */
            public List<BusinessFieldListBean> getBusinessFieldList() {
                return businessFieldList;
            }

            public void setBusinessFieldList(List<BusinessFieldListBean> businessFieldList) {
                this.businessFieldList = businessFieldList;
            }

            /**
             * Returns the stored list as-is, which may be null.
             */
            public List<AttachedTypeListBean> getAttachedTypeList() {
                return attachedTypeList;
            }

            public void setAttachedTypeList(List<AttachedTypeListBean> attachedTypeList) {
                this.attachedTypeList = attachedTypeList;
            }

            /**
             * One key/value pair from businessFieldList. Both parts are Strings and have no
             * checks.
             */
            public static class BusinessFieldListBean {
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

            /**
             * One attachment entry: an int type that defaults to 0 when missing, plus a String
             * value.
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
        }

        /**
         * Per-sub-code sale record with the same thirteen fields as SalesInfoBean's last group,
         * from partNumber through isPackage plus isSuccess. It has none of SalesInfoBean's other
         * fields and neither of its derived checks.
         */
        public static class SalesInfoBeanX {
            private String partNumber;
            /**
             * No isInPool here; a caller needing the same test must compare this value with "4"
             * itself.
             */
            private String salesStatus;
            private String price;
            private String salesPrice;
            private String plantCode;
            private String chargePlantCode;
            private String locatCode;
            private String supplierCode;
            private String invStatus;
            private String supplierShipMode;
            private String purchaseFlag;
            private String isPackage;
            /**
             * Defaults to false. It is separate from every other isSuccess flag in this file.
             */
            private boolean isSuccess;

            public boolean isIsSuccess() {
                return isSuccess;
            }

            public void setIsSuccess(boolean isSuccess) {
                this.isSuccess = isSuccess;
            }

            public String getPartNumber() {
                return partNumber;
            }

            public void setPartNumber(String partNumber) {
                this.partNumber = partNumber;
            }

            public String getSalesStatus() {
                return salesStatus;
            }

            public void setSalesStatus(String salesStatus) {
                this.salesStatus = salesStatus;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSalesPrice() {
                return salesPrice;
            }

            public void setSalesPrice(String salesPrice) {
                this.salesPrice = salesPrice;
            }

            public String getPlantCode() {
                return plantCode;
            }

            public void setPlantCode(String plantCode) {
                this.plantCode = plantCode;
            }

            public String getChargePlantCode() {
                return chargePlantCode;
            }

            public void setChargePlantCode(String chargePlantCode) {
                this.chargePlantCode = chargePlantCode;
            }

            public String getLocatCode() {
                return locatCode;
            }

            public void setLocatCode(String locatCode) {
                this.locatCode = locatCode;
            }

            public String getSupplierCode() {
                return supplierCode;
            }

            public void setSupplierCode(String supplierCode) {
                this.supplierCode = supplierCode;
            }

            public String getInvStatus() {
                return invStatus;
            }

            public void setInvStatus(String invStatus) {
                this.invStatus = invStatus;
            }

            public String getSupplierShipMode() {
                return supplierShipMode;
            }

            public void setSupplierShipMode(String supplierShipMode) {
                this.supplierShipMode = supplierShipMode;
            }

            public String getPurchaseFlag() {
                return purchaseFlag;
            }

            public void setPurchaseFlag(String purchaseFlag) {
                this.purchaseFlag = purchaseFlag;
            }

            public String getIsPackage() {
                return isPackage;
            }

            public void setIsPackage(String isPackage) {
                this.isPackage = isPackage;
            }
        }

        /**
         * One flat character entry for a sub code: a character id paired with a single value id,
         * plus display names for both. It uses the same id field names as CharacterListBean and
         * CharacterValueListBean, but no code here matches them against each other.
         */
        public static class SubCharacterListBean {
            private String characterId;
            private String characterValueId;
            private String characterDisplayName;
            private String characterValueDisplayName;

            public String getCharacterId() {
                return characterId;
            }

            public void setCharacterId(String characterId) {
                this.characterId = characterId;
            }

            public String getCharacterValueId() {
                return characterValueId;
            }

            public void setCharacterValueId(String characterValueId) {
                this.characterValueId = characterValueId;
            }

            public String getCharacterDisplayName() {
                return characterDisplayName;
            }

            public void setCharacterDisplayName(String characterDisplayName) {
                this.characterDisplayName = characterDisplayName;
            }

            public String getCharacterValueDisplayName() {
                return characterValueDisplayName;
            }

            public void setCharacterValueDisplayName(String characterValueDisplayName) {
                this.characterValueDisplayName = characterValueDisplayName;
            }
        }
    }

    /**
     * A character definition from the outer characterList: an id, a display name and the values it
     * can take.
     */
    public static class CharacterListBean {
        private String characterId;
        private String characterDisplayName;
        /**
         * Nested list of this character's values. It may be null or empty, and duplicates are not
         * prevented.
         */
        private List<CharacterValueListBean> characterValueList;

        public String getCharacterId() {
            return characterId;
        }

        public void setCharacterId(String characterId) {
            this.characterId = characterId;
        }

        public String getCharacterDisplayName() {
            return characterDisplayName;
        }

        public void setCharacterDisplayName(String characterDisplayName) {
            this.characterDisplayName = characterDisplayName;
        }

        public List<CharacterValueListBean> getCharacterValueList() {
            return characterValueList;
        }

        public void setCharacterValueList(List<CharacterValueListBean> characterValueList) {
            this.characterValueList = characterValueList;
        }

        /**
         * One value of a character: its id, display name and an image link, all Strings that stay
         * null until set.
         */
        public static class CharacterValueListBean {

            /**
             * Stored as given; no check is made that it is a well-formed link.
             */
            private String characterImgUrl;
            private String characterValueId;
            private String characterValueDisplayName;

            public String getCharacterImgUrl() {
                return characterImgUrl;
            }

            public void setCharacterImgUrl(String characterImgUrl) {
                this.characterImgUrl = characterImgUrl;
            }

            public String getCharacterValueId() {
                return characterValueId;
            }

            public void setCharacterValueId(String characterValueId) {
                this.characterValueId = characterValueId;
            }

            public String getCharacterValueDisplayName() {
                return characterValueDisplayName;
            }

            public void setCharacterValueDisplayName(String characterValueDisplayName) {
                this.characterValueDisplayName = characterValueDisplayName;
            }
        }
    }
}
