/*
 * Holds a response made of a success string and a data payload: fare, total and invoice fields, a
 * list of product lines, a list of per-product errors and a list of price changes. The outer
 * wrapper only stores its two fields. DataBean, ProductInfoListBean, and ProductInfoListBean's
 * status, ship-time and characteristic types implement Parcelable, so the payload can be written
 * into an Android Parcel and rebuilt from it. Each writeToParcel writes its fields in a fixed
 * order, and the matching Parcel constructor reads them back in exactly that order. Child objects
 * are nested through writeParcelable and writeTypedList. Apart from getters, setters and parcel
 * code, the only logic is isVirtualProduct, which derives its answer from the commodity type
 * string.
 */
package com.mivaro.proprietary.common.model.oftenbuy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level holder and not Parcelable itself, so only its DataBean can be placed in a Parcel.
 * Callers holding the wrapper must pass getData() rather than the wrapper.
 */
public class OftenBuyInitBean {

    /**
     * Stays null until setData is called; nothing here supplies a default, so callers must check
     * getData() for null.
     */
    private DataBean data;
    /**
     * Kept as text rather than a boolean, so callers must compare its string value; nothing here
     * interprets it.
     */
    private String isSuccess;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Its only declared constructor takes a Parcel, so there is no no-argument constructor. Plain
     * Java code obtains an instance through CREATOR.createFromParcel. The outer wrapper is not
     * parcelled, so DataBean is the root of everything written to a Parcel in this file.
     */
    public static class DataBean implements Parcelable {
        private String processDefId;
        private String freightRuleSwitch;
        private String basicFare;

        public String getProcessDefId() {
            return processDefId;
        }

        public void setProcessDefId(String processDefId) {
            this.processDefId = processDefId;
        }

        public String getFreightRuleSwitch() {
            return freightRuleSwitch;
        }

        public void setFreightRuleSwitch(String freightRuleSwitch) {
            this.freightRuleSwitch = freightRuleSwitch;
        }

        public String getBasicFare() {
            return basicFare;
        }

        public void setBasicFare(String basicFare) {
            this.basicFare = basicFare;
        }

        public String getContinuedFare() {
            return continuedFare;
        }

        public void setContinuedFare(String continuedFare) {
            this.continuedFare = continuedFare;
        }

        /**
         * Declared after its accessors but written to the parcel directly after basicFare. Its
         * position in writeToParcel, not in the class, is what the reader depends on.
         */
        private String continuedFare;

        private String successFlag;
        /**
         * Primitive booleans default to false when never set, and they travel through the parcel
         * as single bytes.
         */
        private boolean isFreeShipping;
        private String shipFree;
        /**
         * amount and itemsSize are plain ints written with writeInt. Unset values are 0, and no
         * code here checks that itemsSize matches the size of productInfoList.
         */
        private int amount;
        private int itemsSize;
        private boolean hasSavedInfo;
        /**
         * The three totals are stored as strings and never parsed or added in this file, so their
         * format is exactly what was set.
         */
        private String totalOrderAmt;
        private String totalPromoteAmt;
        private String totalProductAmt;
        private boolean supportElectronicInvoice;
        private boolean supportPersonEleInvoice;
        private boolean openInvoiceInfo;
        private boolean isSpecialSale;
        private String queryFreightFlag;
        private boolean customerShop;
        private List<ProductInfoListBean> productInfoList;
        /**
         * Only productInfoList is written by writeToParcel. A DataBean rebuilt from a Parcel
         * therefore has productInfoErrorList and priceChangeList as null, even if the original
         * object held entries.
         */
        private List<ProductInfoErrorListBean> productInfoErrorList;
        private List<PriceChangeListBean> priceChangeList;

        public String getSuccessFlag() {
            return successFlag;
        }

        public void setSuccessFlag(String successFlag) {
            this.successFlag = successFlag;
        }

        public boolean isIsFreeShipping() {
            return isFreeShipping;
        }

        public void setIsFreeShipping(boolean isFreeShipping) {
            this.isFreeShipping = isFreeShipping;
        }

        public String getShipFree() {
            return shipFree;
        }

        public void setShipFree(String shipFree) {
            this.shipFree = shipFree;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getItemsSize() {
            return itemsSize;
        }

        public void setItemsSize(int itemsSize) {
            this.itemsSize = itemsSize;
        }

        public boolean isHasSavedInfo() {
            return hasSavedInfo;
        }

        public void setHasSavedInfo(boolean hasSavedInfo) {
            this.hasSavedInfo = hasSavedInfo;
        }

        public String getTotalOrderAmt() {
            return totalOrderAmt;
        }

        public void setTotalOrderAmt(String totalOrderAmt) {
            this.totalOrderAmt = totalOrderAmt;
        }

        public String getTotalPromoteAmt() {
            return totalPromoteAmt;
        }

        public void setTotalPromoteAmt(String totalPromoteAmt) {
            this.totalPromoteAmt = totalPromoteAmt;
        }

        public String getTotalProductAmt() {
            return totalProductAmt;
        }

        public void setTotalProductAmt(String totalProductAmt) {
            this.totalProductAmt = totalProductAmt;
        }

        public boolean isSupportElectronicInvoice() {
            return supportElectronicInvoice;
        }

        public void setSupportElectronicInvoice(boolean supportElectronicInvoice) {
            this.supportElectronicInvoice = supportElectronicInvoice;
        }

        public boolean isSupportPersonEleInvoice() {
            return supportPersonEleInvoice;
        }

        public void setSupportPersonEleInvoice(boolean supportPersonEleInvoice) {
            this.supportPersonEleInvoice = supportPersonEleInvoice;
        }

        public boolean isOpenInvoiceInfo() {
            return openInvoiceInfo;
        }

        public void setOpenInvoiceInfo(boolean openInvoiceInfo) {
            this.openInvoiceInfo = openInvoiceInfo;
        }

        public boolean isIsSpecialSale() {
            return isSpecialSale;
        }

        public void setIsSpecialSale(boolean isSpecialSale) {
            this.isSpecialSale = isSpecialSale;
        }

        public String getQueryFreightFlag() {
            return queryFreightFlag;
        }

        public void setQueryFreightFlag(String queryFreightFlag) {
            this.queryFreightFlag = queryFreightFlag;
        }

        public boolean isCustomerShop() {
            return customerShop;
        }

        public void setCustomerShop(boolean customerShop) {
            this.customerShop = customerShop;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are visible through this
         * bean and in any later writeToParcel.
         */
        public List<ProductInfoListBean> getProductInfoList() {
            return productInfoList;
        }

        public void setProductInfoList(List<ProductInfoListBean> productInfoList) {
            this.productInfoList = productInfoList;
        }

        public List<ProductInfoErrorListBean> getProductInfoErrorList() {
            return productInfoErrorList;
        }

        public void setProductInfoErrorList(List<ProductInfoErrorListBean> productInfoErrorList) {
            this.productInfoErrorList = productInfoErrorList;
        }

        public List<PriceChangeListBean> getPriceChangeList() {
            return priceChangeList;
        }

        public void setPriceChangeList(List<PriceChangeListBean> priceChangeList) {
            this.priceChangeList = priceChangeList;
        }

        /**
         * Not Parcelable, and it has the default no-argument constructor. Its only content is a
         * part number string.
         */
        public static class PriceChangeListBean {
            private String partNumber;

            public String getPartNumber() {
                return partNumber;
            }

            public void setPartNumber(String partNumber) {
                this.partNumber = partNumber;
            }
        }

        /**
         * Pairs an error code and message with a commodity code. Like PriceChangeListBean, it is
         * not Parcelable and is never written into a parcel by DataBean.
         */
        public static class ProductInfoErrorListBean {
            private String errorCode;
            private String errorMessage;
            private String commdtyCode;

            public String getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(String errorCode) {
                this.errorCode = errorCode;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }

            public String getCommdtyCode() {
                return commdtyCode;
            }

            public void setCommdtyCode(String commdtyCode) {
                this.commdtyCode = commdtyCode;
            }
        }

        /**
         * One product line of the payload. It implements Parcelable so the whole productInfoList
         * can be written as a typed list. As with DataBean, its only declared constructor reads
         * from a Parcel.
         */
        public static class ProductInfoListBean implements Parcelable {

            private int itemNo;
            private String custNo;
            private String partNumber;
            private int quantity;
            private int arrivalQty;
            private String webPrice;
            private String taxRate;
            private String prdAmount;
            private String snPrice;
            private String recieverCity;
            private String cmmdtyName;
            private String districtCode;
            /**
             * An int rather than a boolean, and it is written with writeInt, so any int value
             * round-trips through the parcel unchanged, not just 0 and 1.
             */
            private int isSelected;
            private String installTime;
            private String deliveryTime;
            private String outStorageTime;
            private String deliveryRegionCode;
            /**
             * earlestArrivalDate and earlestInstallDate also exist inside ItemShipTimeBean.
             * Nothing in this file copies values between the two, so they can differ.
             */
            private String earlestArrivalDate;
            private String earlestInstallDate;
            private String unableShipTime;
            private String unableServerTime;
            /**
             * A String here, while ItemShipTimeBean has a boolean field of the same name. The two
             * are unrelated fields.
             */
            private String needInstall;
            private String noInstall;
            /**
             * Both nested objects stay null until set. writeParcelable and readParcelable carry a
             * null through the parcel as null.
             */
            private ItemStatusBean itemStatus;
            private ItemShipTimeBean itemShipTime;
            private boolean factorySend;
            /**
             * Written to and read from the parcel as a byte, and set through setVirtualProduct.
             */
            private boolean isVirtualProduct;
            private boolean isInvalid;
            private boolean isPriceChange;
            private String facTel;
            private String itemProductType;
            private String lastUpdate;
            private String stockStatus;
            private String arrivalDate;
            private String warrantyParentCode;
            private String commodityType;
            private String supplierCode;
            private String bizType;
            private String providerFlag;
            private String mainImageUrl;
            private String cmmdtyType;
            private String goodSize;
            private String invalidMsg;
            private String nmpsActivityId;
            private String leaveMsg;
            private String stockTip;
            private String cmmdtyFlag;
            private String supplierShipMode;
            /**
             * The types of these two fields are not declared in this file. Because they are passed
             * to writeParcelable and read with readParcelable, they must implement Parcelable.
             */
            private DajuhuiBean dajuhuiBean;
            private QigouBean qigouBean;

            public String getNoTaxWebPrice() {
                return noTaxWebPrice;
            }

            public void setNoTaxWebPrice(String noTaxWebPrice) {
                this.noTaxWebPrice = noTaxWebPrice;
            }

            /**
             * This field and noTaxPrdAmount are parcelled last, after charactorList. Any new field
             * should be appended after them in both writeToParcel and the Parcel constructor.
             */
            private String noTaxWebPrice;
            private String noTaxPrdAmount;

            public String getNoTaxPrdAmount() {
                return noTaxPrdAmount;
            }

            public void setNoTaxPrdAmount(String noTaxPrdAmount) {
                this.noTaxPrdAmount = noTaxPrdAmount;
            }

            /**
             * Changes only the stored field, which is parcelled. The value isVirtualProduct()
             * returns follows cmmdtyType, so changing that result requires setCmmdtyType.
             */
            public void setVirtualProduct(boolean virtualProduct) {
                isVirtualProduct = virtualProduct;
            }

            /**
             * A list of name/value pairs, written with writeTypedList. A null list is read back as
             * null, and a non-null list comes back as a new ArrayList.
             */
            private List<CharactorListBean> charactorList;

            public List<CharactorListBean> getCharactorList() {
                return charactorList;
            }

            public void setCharactorList(List<CharactorListBean> charactorList) {
                this.charactorList = charactorList;
            }

            public String getStockTip() {
                return stockTip;
            }

            public void setStockTip(String stockTip) {
                this.stockTip = stockTip;
            }

            public String getLeaveMsg() {
                return leaveMsg;
            }

            public void setLeaveMsg(String leaveMsg) {
                this.leaveMsg = leaveMsg;
            }

            public String getInvalidMsg() {
                return invalidMsg;
            }

            public void setInvalidMsg(String invalidMsg) {
                this.invalidMsg = invalidMsg;
            }

            public QigouBean getQigouBean() {
                return qigouBean;
            }

            public void setQigouBean(QigouBean qigouBean) {
                this.qigouBean = qigouBean;
            }

            public DajuhuiBean getDajuhuiBean() {
                return dajuhuiBean;
            }

            public void setDajuhuiBean(DajuhuiBean dajuhuiBean) {
                this.dajuhuiBean = dajuhuiBean;
            }

            public String getNmpsActivityId() {
                return nmpsActivityId;
            }

            public void setNmpsActivityId(String nmpsActivityId) {
                this.nmpsActivityId = nmpsActivityId;
            }

            /**
             * A per-item flag. No code here links it to DataBean.priceChangeList, so the two must
             * be kept consistent by whoever sets them.
             */
            public boolean isPriceChange() {
                return isPriceChange;
            }

            public void setPriceChange(boolean priceChange) {
                isPriceChange = priceChange;
            }

            /**
             * No code connects this flag to invalidMsg; either can be set without the other.
             */
            public boolean isInvalid() {
                return isInvalid;
            }

            public void setInvalid(boolean invalid) {
                isInvalid = invalid;
            }

            public String getSupplierShipMode() {
                return supplierShipMode;
            }

            public void setSupplierShipMode(String supplierShipMode) {
                this.supplierShipMode = supplierShipMode;
            }

            public String getCmmdtyFlag() {
                return cmmdtyFlag;
            }

            public void setCmmdtyFlag(String cmmdtyFlag) {
                this.cmmdtyFlag = cmmdtyFlag;
            }

            public int getItemNo() {
                return itemNo;
            }

            public void setItemNo(int itemNo) {
                this.itemNo = itemNo;
            }

            public String getCustNo() {
                return custNo;
            }

            public void setCustNo(String custNo) {
                this.custNo = custNo;
            }

            public String getPartNumber() {
                return partNumber;
            }

            public void setPartNumber(String partNumber) {
                this.partNumber = partNumber;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getArrivalQty() {
                return arrivalQty;
            }

            public void setArrivalQty(int arrivalQty) {
                this.arrivalQty = arrivalQty;
            }

            public String getWebPrice() {
                return webPrice;
            }

            public void setWebPrice(String webPrice) {
                this.webPrice = webPrice;
            }

            public String getTaxRate() {
                return taxRate;
            }

            public void setTaxRate(String taxRate) {
                this.taxRate = taxRate;
            }

            public String getPrdAmount() {
                return prdAmount;
            }

            public void setPrdAmount(String prdAmount) {
                this.prdAmount = prdAmount;
            }

            public String getSnPrice() {
                return snPrice;
            }

            public void setSnPrice(String snPrice) {
                this.snPrice = snPrice;
            }

            public String getRecieverCity() {
                return recieverCity;
            }

            public void setRecieverCity(String recieverCity) {
                this.recieverCity = recieverCity;
            }

            public String getCmmdtyName() {
                return cmmdtyName;
            }

            public void setCmmdtyName(String cmmdtyName) {
                this.cmmdtyName = cmmdtyName;
            }

            public String getDistrictCode() {
                return districtCode;
            }

            public void setDistrictCode(String districtCode) {
                this.districtCode = districtCode;
            }

            public int getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(int isSelected) {
                this.isSelected = isSelected;
            }

            public String getInstallTime() {
                return installTime;
            }

            public void setInstallTime(String installTime) {
                this.installTime = installTime;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getOutStorageTime() {
                return outStorageTime;
            }

            public void setOutStorageTime(String outStorageTime) {
                this.outStorageTime = outStorageTime;
            }

            public String getDeliveryRegionCode() {
                return deliveryRegionCode;
            }

            public void setDeliveryRegionCode(String deliveryRegionCode) {
                this.deliveryRegionCode = deliveryRegionCode;
            }

            public String getEarlestArrivalDate() {
                return earlestArrivalDate;
            }

            public void setEarlestArrivalDate(String earlestArrivalDate) {
                this.earlestArrivalDate = earlestArrivalDate;
            }

            public String getEarlestInstallDate() {
                return earlestInstallDate;
            }

            public void setEarlestInstallDate(String earlestInstallDate) {
                this.earlestInstallDate = earlestInstallDate;
            }

            public ItemStatusBean getItemStatus() {
                return itemStatus;
            }

            public void setItemStatus(ItemStatusBean itemStatus) {
                this.itemStatus = itemStatus;
            }

            public ItemShipTimeBean getItemShipTime() {
                return itemShipTime;
            }

            public void setItemShipTime(ItemShipTimeBean itemShipTime) {
                this.itemShipTime = itemShipTime;
            }

            public String getUnableShipTime() {
                return unableShipTime;
            }

            public void setUnableShipTime(String unableShipTime) {
                this.unableShipTime = unableShipTime;
            }

            public String getUnableServerTime() {
                return unableServerTime;
            }

            public void setUnableServerTime(String unableServerTime) {
                this.unableServerTime = unableServerTime;
            }

            public String getNeedInstall() {
                return needInstall;
            }

            public void setNeedInstall(String needInstall) {
                this.needInstall = needInstall;
            }

            public boolean isFactorySend() {
                return factorySend;
            }

            public void setFactorySend(boolean factorySend) {
                this.factorySend = factorySend;
            }

            // Derived from the commodity type rather than the stored flag
            public boolean isVirtualProduct() {
                // The string literal is the receiver of equals, so a null cmmdtyType yields false
                // instead of throwing. The match is exact and case-sensitive: "ZSRV" gives true,
                // while "zsrv" or any other code gives false.
                return "ZSRV".equals(cmmdtyType) || "ZSRW".equals(cmmdtyType);
            }

            public String getFacTel() {
                return facTel;
            }

            public void setFacTel(String facTel) {
                this.facTel = facTel;
            }

            public String getItemProductType() {
                return itemProductType;
            }

            public void setItemProductType(String itemProductType) {
                this.itemProductType = itemProductType;
            }

            public String getLastUpdate() {
                return lastUpdate;
            }

            public void setLastUpdate(String lastUpdate) {
                this.lastUpdate = lastUpdate;
            }

            public String getNoInstall() {
                return noInstall;
            }

            public void setNoInstall(String noInstall) {
                this.noInstall = noInstall;
            }

            public String getStockStatus() {
                return stockStatus;
            }

            public void setStockStatus(String stockStatus) {
                this.stockStatus = stockStatus;
            }

            public String getArrivalDate() {
                return arrivalDate;
            }

            public void setArrivalDate(String arrivalDate) {
                this.arrivalDate = arrivalDate;
            }

            public String getWarrantyParentCode() {
                return warrantyParentCode;
            }

            public void setWarrantyParentCode(String warrantyParentCode) {
                this.warrantyParentCode = warrantyParentCode;
            }

            public String getCommodityType() {
                return commodityType;
            }

            public void setCommodityType(String commodityType) {
                this.commodityType = commodityType;
            }

            public String getSupplierCode() {
                return supplierCode;
            }

            public void setSupplierCode(String supplierCode) {
                this.supplierCode = supplierCode;
            }

            public String getBizType() {
                return bizType;
            }

            public void setBizType(String bizType) {
                this.bizType = bizType;
            }

            public String getProviderFlag() {
                return providerFlag;
            }

            public void setProviderFlag(String providerFlag) {
                this.providerFlag = providerFlag;
            }

            public String getMainImageUrl() {
                return mainImageUrl;
            }

            public void setMainImageUrl(String mainImageUrl) {
                this.mainImageUrl = mainImageUrl;
            }

            public String getCmmdtyType() {
                return cmmdtyType;
            }

            public void setCmmdtyType(String cmmdtyType) {
                this.cmmdtyType = cmmdtyType;
            }

            public String getGoodSize() {
                return goodSize;
            }

            public void setGoodSize(String goodSize) {
                this.goodSize = goodSize;
            }

            /**
             * A boolean plus a message string, parcelled as one byte followed by one string.
             */
            public static class ItemStatusBean implements Parcelable {
                private boolean hasSource;
                private String failMsg;

                public boolean isHasSource() {
                    return hasSource;
                }

                public void setHasSource(boolean hasSource) {
                    this.hasSource = hasSource;
                }

                public String getFailMsg() {
                    return failMsg;
                }

                public void setFailMsg(String failMsg) {
                    this.failMsg = failMsg;
                }

                @Override
                public int describeContents() {
                    // Returns 0 because none of the fields is a file descriptor, the only special
                    // content Parcelable reports here.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the boolean as one byte, 1 or 0. The reader treats any nonzero byte
                    // as true, so the value round-trips.
                    dest.writeByte((byte) (this.hasSource ? 1 : 0));
                    dest.writeString(this.failMsg);
                }

                /**
                 * Reads hasSource and then failMsg, mirroring writeToParcel. Swapping these reads
                 * would place the message byte into the flag and misread the string.
                 */
                protected ItemStatusBean(Parcel in) {
                    this.hasSource = in.readByte() != 0;
                    this.failMsg = in.readString();
                }

                /**
                 * Android looks up this static field by the name CREATOR when rebuilding the
                 * object. createFromParcel delegates to the Parcel constructor.
                 */
                public static final Creator<ItemStatusBean> CREATOR = new Creator<ItemStatusBean>() {
                    @Override
                    public ItemStatusBean createFromParcel(Parcel source) {
                        return new ItemStatusBean(source);
                    }

                    @Override
                    public ItemStatusBean[] newArray(int size) {
                        // Allocates an array whose slots are all null; the Parcel framework fills
                        // them when it reads typed arrays.
                        return new ItemStatusBean[size];
                    }
                };
            }


            /**
             * Ship-time details for one product line: a success string, two date strings, an
             * install flag and two lists of unavailable times.
             */
            public static class ItemShipTimeBean implements Parcelable {

                private String isSuccess;
                private String earlestArrivalDate;
                private String earlestInstallDate;
                private boolean needInstall;
                private List<String> unavailableArrivalTime;
                private List<String> unavailableInstallTime;

                public String getIsSuccess() {
                    return isSuccess;
                }

                public void setIsSuccess(String isSuccess) {
                    this.isSuccess = isSuccess;
                }

                public String getEarlestArrivalDate() {
                    return earlestArrivalDate;
                }

                public void setEarlestArrivalDate(String earlestArrivalDate) {
                    this.earlestArrivalDate = earlestArrivalDate;
                }

                public String getEarlestInstallDate() {
                    return earlestInstallDate;
                }

                public void setEarlestInstallDate(String earlestInstallDate) {
                    this.earlestInstallDate = earlestInstallDate;
                }

                /**
                 * A real boolean here, while the enclosing ProductInfoListBean stores needInstall
                 * as a String.
                 */
                public boolean isNeedInstall() {
                    return needInstall;
                }

                public void setNeedInstall(boolean needInstall) {
                    this.needInstall = needInstall;
                }

                public List<String> getUnavailableArrivalTime() {
                    return unavailableArrivalTime;
                }

                public void setUnavailableArrivalTime(List<String> unavailableArrivalTime) {
                    this.unavailableArrivalTime = unavailableArrivalTime;
                }

                public List<String> getUnavailableInstallTime() {
                    return unavailableInstallTime;
                }

                public void setUnavailableInstallTime(List<String> unavailableInstallTime) {
                    this.unavailableInstallTime = unavailableInstallTime;
                }

                @Override
                public int describeContents() {
                    // Returns 0 since no field is a file descriptor.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.isSuccess);
                    dest.writeString(this.earlestArrivalDate);
                    dest.writeString(this.earlestInstallDate);
                    // needInstall sits between the date strings and the two lists. The constructor
                    // reads a byte at the same position.
                    dest.writeByte((byte) (this.needInstall ? 1 : 0));
                    // writeStringList writes a count, or -1 for a null list, followed by each
                    // string.
                    dest.writeStringList(this.unavailableArrivalTime);
                    dest.writeStringList(this.unavailableInstallTime);
                }

                protected ItemShipTimeBean(Parcel in) {
                    this.isSuccess = in.readString();
                    this.earlestArrivalDate = in.readString();
                    this.earlestInstallDate = in.readString();
                    this.needInstall = in.readByte() != 0;
                    // createStringArrayList rebuilds each list in the same order as written. A
                    // list written as null is read back as null; otherwise the result is a new
                    // ArrayList, whatever list type was originally set.
                    this.unavailableArrivalTime = in.createStringArrayList();
                    this.unavailableInstallTime = in.createStringArrayList();
                }

                /**
                 * The required CREATOR lookup for this type; it delegates to the protected Parcel
                 * constructor.
                 */
                public static final Creator<ItemShipTimeBean> CREATOR = new Creator<ItemShipTimeBean>() {
                    @Override
                    public ItemShipTimeBean createFromParcel(Parcel source) {
                        return new ItemShipTimeBean(source);
                    }

                    @Override
                    public ItemShipTimeBean[] newArray(int size) {
                        return new ItemShipTimeBean[size];
                    }
                };
            }

            /**
             * A single name/value pair, parcelled as two strings in name-then-value order.
             */
            public static class CharactorListBean implements Parcelable {

                private String charactorName;

                private String charactorValue;

                public String getCharactorName() {
                    return charactorName;
                }

                public void setCharactorName(String charactorName) {
                    this.charactorName = charactorName;
                }

                public String getCharactorValue() {
                    return charactorValue;
                }

                public void setCharactorValue(String charactorValue) {
                    this.charactorValue = charactorValue;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.charactorName);
                    dest.writeString(this.charactorValue);
                }

                protected CharactorListBean(Parcel in) {
                    // Reads name before value to match writeToParcel. Reversing either side would
                    // swap the two strings without any error.
                    this.charactorName = in.readString();
                    this.charactorValue = in.readString();
                }

                /**
                 * Used directly by ProductInfoListBean through createTypedArrayList, which is why
                 * the list can be rebuilt without class names in the stream.
                 */
                public static final Creator<CharactorListBean> CREATOR = new Creator<CharactorListBean>() {
                    @Override
                    public CharactorListBean createFromParcel(Parcel source) {
                        return new CharactorListBean(source);
                    }

                    @Override
                    public CharactorListBean[] newArray(int size) {
                        return new CharactorListBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                // Returns 0 because nothing in this bean or its parcelled children is a file
                // descriptor in the code shown here.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is: scalar ints and strings, then four booleans as bytes, more
                // strings, four nested Parcelables, the characteristic list, and finally the two
                // no-tax strings. The Parcel constructor must read in exactly this order. One
                // extra or missing read shifts every later field.
                dest.writeInt(this.itemNo);
                dest.writeString(this.custNo);
                dest.writeString(this.partNumber);
                dest.writeInt(this.quantity);
                dest.writeInt(this.arrivalQty);
                dest.writeString(this.webPrice);
                dest.writeString(this.taxRate);
                dest.writeString(this.prdAmount);
                dest.writeString(this.snPrice);
                dest.writeString(this.recieverCity);
                dest.writeString(this.cmmdtyName);
                dest.writeString(this.districtCode);
                dest.writeInt(this.isSelected);
                dest.writeString(this.installTime);
                dest.writeString(this.deliveryTime);
                dest.writeString(this.outStorageTime);
                dest.writeString(this.deliveryRegionCode);
                dest.writeString(this.earlestArrivalDate);
                dest.writeString(this.earlestInstallDate);
                dest.writeString(this.unableShipTime);
                dest.writeString(this.unableServerTime);
                dest.writeString(this.needInstall);
                dest.writeString(this.noInstall);
                dest.writeByte((byte) (this.factorySend ? 1 : 0));
                // Writes the stored field, not the derived getter result. After a round trip the
                // field keeps whatever setVirtualProduct or the parcel gave it, while
                // isVirtualProduct() still depends only on cmmdtyType.
                dest.writeByte((byte) (this.isVirtualProduct ? 1 : 0));
                dest.writeByte((byte) (this.isInvalid ? 1 : 0));
                dest.writeByte((byte) (this.isPriceChange ? 1 : 0));
                dest.writeString(this.facTel);
                dest.writeString(this.itemProductType);
                dest.writeString(this.lastUpdate);
                dest.writeString(this.stockStatus);
                dest.writeString(this.arrivalDate);
                dest.writeString(this.warrantyParentCode);
                dest.writeString(this.commodityType);
                dest.writeString(this.supplierCode);
                dest.writeString(this.bizType);
                dest.writeString(this.providerFlag);
                dest.writeString(this.mainImageUrl);
                dest.writeString(this.cmmdtyType);
                dest.writeString(this.goodSize);
                dest.writeString(this.invalidMsg);
                dest.writeString(this.nmpsActivityId);
                dest.writeString(this.leaveMsg);
                dest.writeString(this.stockTip);
                dest.writeString(this.cmmdtyFlag);
                dest.writeString(this.supplierShipMode);
                // writeParcelable writes the object's class name before its contents, or a null
                // marker for a null field. The matching readParcelable calls must therefore be
                // able to resolve these classes.
                dest.writeParcelable(this.itemStatus, flags);
                dest.writeParcelable(this.itemShipTime, flags);
                dest.writeParcelable(this.dajuhuiBean, flags);
                dest.writeParcelable(this.qigouBean, flags);
                // writeTypedList writes the size, or -1 for null, and then each element's own
                // writeToParcel output without class names. The list must therefore be read back
                // with CharactorListBean.CREATOR.
                dest.writeTypedList(this.charactorList);
                dest.writeString(this.noTaxWebPrice);
                dest.writeString(this.noTaxPrdAmount);
            }

            /**
             * Mirrors writeToParcel field by field. To add a field, append a write at the end of
             * writeToParcel and the matching read at the end here, keeping the same type (int,
             * string or byte).
             */
            protected ProductInfoListBean(Parcel in) {
                this.itemNo = in.readInt();
                this.custNo = in.readString();
                this.partNumber = in.readString();
                this.quantity = in.readInt();
                this.arrivalQty = in.readInt();
                this.webPrice = in.readString();
                this.taxRate = in.readString();
                this.prdAmount = in.readString();
                this.snPrice = in.readString();
                this.recieverCity = in.readString();
                this.cmmdtyName = in.readString();
                this.districtCode = in.readString();
                this.isSelected = in.readInt();
                this.installTime = in.readString();
                this.deliveryTime = in.readString();
                this.outStorageTime = in.readString();
                this.deliveryRegionCode = in.readString();
                this.earlestArrivalDate = in.readString();
                this.earlestInstallDate = in.readString();
                this.unableShipTime = in.readString();
                this.unableServerTime = in.readString();
                this.needInstall = in.readString();
                this.noInstall = in.readString();
                this.factorySend = in.readByte() != 0;
                this.isVirtualProduct = in.readByte() != 0;
                this.isInvalid = in.readByte() != 0;
                this.isPriceChange = in.readByte() != 0;
                this.facTel = in.readString();
                this.itemProductType = in.readString();
                this.lastUpdate = in.readString();
                this.stockStatus = in.readString();
                this.arrivalDate = in.readString();
                this.warrantyParentCode = in.readString();
                this.commodityType = in.readString();
                this.supplierCode = in.readString();
                this.bizType = in.readString();
                this.providerFlag = in.readString();
                this.mainImageUrl = in.readString();
                this.cmmdtyType = in.readString();
                this.goodSize = in.readString();
                this.invalidMsg = in.readString();
                this.nmpsActivityId = in.readString();
                this.leaveMsg = in.readString();
                this.stockTip = in.readString();
                this.cmmdtyFlag = in.readString();
                this.supplierShipMode = in.readString();
                // Each class loader comes from the nested class itself, so the class name written
                // by writeParcelable resolves to that type. A null written at 1005–1008 comes back
                // as null here.
                this.itemStatus = in.readParcelable(ItemStatusBean.class.getClassLoader());
                this.itemShipTime = in.readParcelable(ItemShipTimeBean.class.getClassLoader());
                this.dajuhuiBean = in.readParcelable(DajuhuiBean.class.getClassLoader());
                this.qigouBean = in.readParcelable(QigouBean.class.getClassLoader());
                // Uses the element CREATOR directly, matching writeTypedList. A list written as
                // null is returned as null rather than as an empty list.
                this.charactorList = in.createTypedArrayList(CharactorListBean.CREATOR);
                this.noTaxWebPrice = in.readString();
                this.noTaxPrdAmount = in.readString();
            }

            /**
             * Used by DataBean's constructor through createTypedArrayList to rebuild each product
             * line in productInfoList.
             */
            public static final Parcelable.Creator<ProductInfoListBean> CREATOR = new Parcelable.Creator<ProductInfoListBean>() {
                @Override
                public ProductInfoListBean createFromParcel(Parcel source) {
                    return new ProductInfoListBean(source);
                }

                @Override
                public ProductInfoListBean[] newArray(int size) {
                    return new ProductInfoListBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            // Returns 0 since none of the parcelled fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order differs from the declaration order: freightRuleSwitch, basicFare and
            // continuedFare come after shipFree. The constructor at 1112 follows this order, not
            // the field order.
            dest.writeString(this.processDefId);
            dest.writeString(this.successFlag);
            dest.writeByte((byte) (this.isFreeShipping ? 1 : 0));
            dest.writeString(this.shipFree);
            dest.writeString(this.freightRuleSwitch);
            dest.writeString(this.basicFare);
            dest.writeString(this.continuedFare);
            dest.writeInt(this.amount);
            dest.writeInt(this.itemsSize);
            dest.writeByte((byte) (this.hasSavedInfo ? 1 : 0));
            dest.writeString(this.totalOrderAmt);
            dest.writeString(this.totalPromoteAmt);
            dest.writeString(this.totalProductAmt);
            dest.writeByte((byte) (this.supportElectronicInvoice ? 1 : 0));
            dest.writeByte((byte) (this.supportPersonEleInvoice ? 1 : 0));
            dest.writeByte((byte) (this.openInvoiceInfo ? 1 : 0));
            dest.writeByte((byte) (this.isSpecialSale ? 1 : 0));
            dest.writeString(this.queryFreightFlag);
            dest.writeByte((byte) (this.customerShop ? 1 : 0));
            // The only list written. Its elements go through ProductInfoListBean.writeToParcel,
            // which also writes each line's nested objects.
            dest.writeTypedList(this.productInfoList);
        }

        /**
         * Reads fields in the order writeToParcel wrote them. Fields never written, such as the
         * error and price-change lists, keep their default null.
         */
        protected DataBean(Parcel in) {
            this.processDefId = in.readString();
            this.successFlag = in.readString();
            this.isFreeShipping = in.readByte() != 0;
            this.shipFree = in.readString();
            this.freightRuleSwitch = in.readString();
            this.basicFare = in.readString();
            this.continuedFare = in.readString();
            this.amount = in.readInt();
            this.itemsSize = in.readInt();
            this.hasSavedInfo = in.readByte() != 0;
            this.totalOrderAmt = in.readString();
            this.totalPromoteAmt = in.readString();
            this.totalProductAmt = in.readString();
            this.supportElectronicInvoice = in.readByte() != 0;
            this.supportPersonEleInvoice = in.readByte() != 0;
            this.openInvoiceInfo = in.readByte() != 0;
            this.isSpecialSale = in.readByte() != 0;
            this.queryFreightFlag = in.readString();
            this.customerShop = in.readByte() != 0;
            // Rebuilds the product lines with ProductInfoListBean.CREATOR. A null list written at
            // 1109 returns as null, and a non-null list returns as a new ArrayList.
            this.productInfoList = in.createTypedArrayList(ProductInfoListBean.CREATOR);
        }

        /**
         * The entry point for rebuilding a DataBean from a Parcel, and in plain Java code the only
         * way to obtain an instance, since the sole constructor is protected.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
