/*
 * Describes one order line for pickup and delivery: product identity and names, prices and
 * amounts, supplier and stock-site codes, order and item numbers, status codes, logistics data,
 * timestamps, and a nested PickupItemShipDto with shipping details. Every field except itemShipDto
 * is a String, so quantities, prices and times are kept as text and no parsing or arithmetic
 * happens here. Getters and setters only read and write their own field. Nothing keeps the price
 * fields consistent, and the several status fields are independent of one another.
 */
package com.mivaro.proprietary.common.model.pickup;

public class PickupItemDto {
    private String brandName;       // 品牌名称
    private String categoryCode;
    /**
     * Two different product identifiers are held side by side here, and neither setter updates the
     * other.
     */
    private String gcItemNo;        // 商品编码 sopitem id
    private String commdtyCode;     // sku 编码
    /**
     * The bean property name is quantiy, matching getQuantiy and setQuantiy. The value is text, so
     * it must be parsed before any arithmetic.
     */
    private String quantiy;         // 数量
    private String unitPrice;       // 成交价 单价
    /**
     * Not computed from unitPrice and quantiy; it holds whatever the setter received. For example,
     * setting unitPrice to 10 and quantiy to 3 leaves totalPrice null until setTotalPrice is
     * called.
     */
    private String totalPrice;       // 成交价 总价

    /**
     * A per-item copy of the customer number. PickupDto has its own custNo, and nothing here keeps
     * the two equal.
     */
    private String custNo;          //用户账号id
    /**
     * Another price, kept separately from unitPrice, promotPrice and commdtyTypeValue. The class
     * does not choose among them.
     */
    private String snPrice;         // 苏宁价格
    private String gcOrderNo;          // sop订单号
    /**
     * Stored independently of gcOrderNo, because no link between the child and parent order
     * numbers is kept here.
     */
    private String orderHeaderNo;   //(SOP订单的父订单号)

    private String supplierCode;        // 供应商
    /**
     * This field is distinct from cmmdtyFlag further down. Each has its own accessors, and setting
     * one leaves the other unchanged.
     */
    private String commdtyFlag;     // 典型1=普通商品，3=0元抽奖，4=0元抽奖，5=0元中奖，6=抽奖
    private String commdtyName;     // 商品名称
    private String mainImageUrl;    // 商品图片地址
    /**
     * Three more identifiers sit beside gcItemNo and commdtyCode. Each is set on its own, and none
     * is derived from another.
     */
    private String orderNo;
    private String orderItemNo;
    private String omsItemNo;   //oms item id

    /**
     * Site and warehouse codes are kept exactly as given, with no lookup or validation.
     */
    private String chargePlantCode;
    private String depot;
    private String siteCode;
    private String purchaseFlag;     // 自采标识
    private String itemSupplierCode; // 商品供应商编码

    /**
     * Nested shipping details. The field stays null until setItemShipDto is called, and the getter
     * returns the same instance, so edits to it show through this item.
     */
    private PickupItemShipDto itemShipDto;

    /**
     * An order-level code, kept apart from orderItemStatus. The codes in the two comments differ
     * (for example 10 here against 2010 there for awaiting payment), and no setter converts
     * between them.
     */
    private String status; //商品单状态 订单维度 10 待付款 12待接单 20-1待分配 20-3已分配  70已完成 80已取消
    private String orderItemStatus; // 商品单状态 2009：待拆分 2010：待付款 2012待接单 2020待发货 2070已配送 2080已取消
    /**
     * Although the name starts with is, this is a String, and getIsNeededReview and
     * setIsNeededReview give a bean property named isNeededReview.
     */
    private String isNeededReview;// 商品是否已评价 2010待评价  2020已评价 2060无需评价 2080已取消

    /**
     * Both times are plain text, with no format or ordering enforced.
     */
    private String sendOmsTime;// 送达时间
    private String deliveryTime;// 物流到达时间

    /**
     * These amounts are text, and this class does not add them into totalPrice or onlinePayAmount.
     */
    private String selfRisedAmt;        //自提点服务费
    private String freight;         //运费
    private String b2cItemNo;       // 本地化商品编码

    /**
     * Codes such as 0 and 00 are different Strings, so comparisons must use the exact text rather
     * than a numeric value.
     */
    private String rejectionItemStatus;// 商品拒收取消状态：0初始，00退款中，20拒收取消中，30拒收取消成功，40拒收取消失败

    private String warrantyParentCode;// 服务单业务编码
    private String goodSize;
    /**
     * Only the value 1 has a stated meaning, and nothing here limits the field to that value.
     */
    private String orderStorage;// 1购物车下单  其他普通下单

    /**
     * Codes such as 20-1 contain a hyphen and cannot be parsed as numbers, so compare them as
     * text.
     */
    private String hangUpState;// 订单挂起状态 20-1 风控  20-2地址问题 20-3 风控和地址问题

    /**
     * Both times are stored as text in whatever format the source supplies, and no ordering
     * between them is checked.
     */
    private String createTime;// 下单时间
    private String updateTime;// 订单最新时间
    private String posNo;
    /**
     * Stored only; this class does not add or strip anything on mainImageUrl based on it.
     */
    private String urlFlag;// 图片链接是否带时间戳 0-否

    /**
     * Held as free text, with no enum restricting it to the listed codes.
     */
    private String stockStatus; // sku库存状态：AVAŢLABLE,LE90,SM09,SM50,GE50,UNAVALABLE 是否接受缺货预定 预定机开关 false 默认为否
    private String supplierShipMode;    // 商品提货方式： UNKNOWNº DIRECTLY自提 DELIVERY派送

    /**
     * Its accessors are getCmmdtyTypeValue and setCmmdtyTypeValue, so JavaBeans introspection sees
     * a property named cmmdtyTypeValue rather than the field name.
     */
    private String commdtyTypeValue;    //典型商品价格
    private String onlinePayAmount;     //线上支付金额
    private String charactorList;   //商品的特征码
    /**
     * Both 1 and 0 are text, so an unset value is null rather than 0.
     */
    private String factorySend;     //是否为厂商直送 1：是 0：不是
    private String itemProductType; //商品销售形式  PHYSICAL: 实体销售; VITRUAL: 虚拟销售; DISTRIBUTION: 配送销售

    /**
     * Separate from commdtyFlag above, with its own accessors.
     */
    private String cmmdtyFlag;  //0------不判断
    private String saleOrg;   //销售组织 （易购可以不用传）

    /**
     * Kept alongside saleOrg, and neither setter copies its value into the other field.
     */
    private String realSaleOrg;         //真实销售组织(易购需要传--ITEM下单)
    private String promotPrice;         //促销价
    private String logisticsStatus;      //物流状态
    private String logisticsCompanyCode;     //物流公司代码
    private String  logisticsNo;            //物流单号
    private String  commodityType;           //商品类型
    /**
     * Text with no unit or scale fixed here.
     */
    private String  taxRate;

    public String getIsNeededReview() {
        return isNeededReview;
    }

    public void setIsNeededReview(String isNeededReview) {
        this.isNeededReview = isNeededReview;
    }

    public String getOrderItemStatus() {
        return orderItemStatus;
    }

    public void setOrderItemStatus(String orderItemStatus) {
        this.orderItemStatus = orderItemStatus;
    }

    public String getB2cItemNo() {
        return b2cItemNo;
    }

    public void setB2cItemNo(String b2cItemNo) {
        this.b2cItemNo = b2cItemNo;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getFactorySend() {
        return factorySend;
    }

    public void setFactorySend(String factorySend) {
        this.factorySend = factorySend;
    }

    public String getItemProductType() {
        return itemProductType;
    }

    public void setItemProductType(String itemProductType) {
        this.itemProductType = itemProductType;
    }

    public String getSaleOrg() {
        return saleOrg;
    }

    public void setSaleOrg(String saleOrg) {
        this.saleOrg = saleOrg;
    }

    public String getRealSaleOrg() {
        return realSaleOrg;
    }

    public void setRealSaleOrg(String realSaleOrg) {
        this.realSaleOrg = realSaleOrg;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    /**
     * Declared after its accessors, which Java permits because methods may use any field of the
     * class. Like the other codes, it is plain text.
     */
    private String storeCode;



    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHangUpState() {
        return hangUpState;
    }

    public void setHangUpState(String hangUpState) {
        this.hangUpState = hangUpState;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public String getSendOmsTime() {
        return sendOmsTime;
    }

    public void setSendOmsTime(String sendOmsTime) {
        this.sendOmsTime = sendOmsTime;
    }

    public String getWarrantyParentCode() {
        return warrantyParentCode;
    }

    public void setWarrantyParentCode(String warrantyParentCode) {
        this.warrantyParentCode = warrantyParentCode;
    }

    public String getUrlFlag() {
        return urlFlag;
    }

    public void setUrlFlag(String urlFlag) {
        this.urlFlag = urlFlag;
    }

    public String getOrderStorage() {
        return orderStorage;
    }

    public void setOrderStorage(String orderStorage) {
        this.orderStorage = orderStorage;
    }

    public String getOnlinePayAmount() {
        return onlinePayAmount;
    }

    public void setOnlinePayAmount(String onlinePayAmount) {
        this.onlinePayAmount = onlinePayAmount;
    }

    public String getCmmdtyTypeValue() {
        return commdtyTypeValue;
    }

    public void setCmmdtyTypeValue(String cmmdtyTypeValue) {
        this.commdtyTypeValue = cmmdtyTypeValue;
    }

    public String getCharactorList() {
        return charactorList;
    }

    public void setCharactorList(String charactorList) {
        this.charactorList = charactorList;
    }

    public String getCmmdtyFlag() {
        return cmmdtyFlag;
    }

    public void setCmmdtyFlag(String cmmdtyFlag) {
        this.cmmdtyFlag = cmmdtyFlag;
    }

    public String getSupplierShipMode() {
        return supplierShipMode;
    }

    public void setSupplierShipMode(String supplierShipMode) {
        this.supplierShipMode = supplierShipMode;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getPromotPrice() {
        return promotPrice;
    }

    public void setPromotPrice(String promotPrice) {
        this.promotPrice = promotPrice;
    }

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public void setLogisticsStatus(String logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getLogisticsCompanyCode() {
        return logisticsCompanyCode;
    }

    public void setLogisticsCompanyCode(String logisticsCompanyCode) {
        this.logisticsCompanyCode = logisticsCompanyCode;
    }

    public String getRejectionItemStatus() {
        return rejectionItemStatus;
    }

    public void setRejectionItemStatus(String rejectionItemStatus) {
        this.rejectionItemStatus = rejectionItemStatus;
    }

    public String getGoodSize() {
        return goodSize;
    }

    public void setGoodSize(String goodSize) {
        this.goodSize = goodSize;
    }

    public String getChargePlantCode() {
        return chargePlantCode;
    }

    public void setChargePlantCode(String chargePlantCode) {
        this.chargePlantCode = chargePlantCode;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getDepot() {
        return depot;
    }

    public void setDepot(String depot) {
        this.depot = depot;
    }

    public String getPurchaseFlag() {
        return purchaseFlag;
    }

    public void setPurchaseFlag(String purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

    public String getItemSupplierCode() {
        return itemSupplierCode;
    }

    public void setItemSupplierCode(String itemSupplierCode) {
        this.itemSupplierCode = itemSupplierCode;
    }

    public PickupItemShipDto getItemShipDto() {
        return itemShipDto;
    }

    public void setItemShipDto(PickupItemShipDto itemShipDto) {
        this.itemShipDto = itemShipDto;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSelfRisedAmt() {
        return selfRisedAmt;
    }

    public void setSelfRisedAmt(String selfRisedAmt) {
        this.selfRisedAmt = selfRisedAmt;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }



    public String getSnPrice() {
        return snPrice;
    }

    public void setSnPrice(String snPrice) {
        this.snPrice = snPrice;
    }

    public String getOrderHeaderNo() {
        return orderHeaderNo;
    }

    public void setOrderHeaderNo(String orderHeaderNo) {
        this.orderHeaderNo = orderHeaderNo;
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCommdtyFlag() {
        return commdtyFlag;
    }

    public void setCommdtyFlag(String commdtyFlag) {
        this.commdtyFlag = commdtyFlag;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getGcItemNo() {
        return gcItemNo;
    }

    public void setGcItemNo(String gcItemNo) {
        this.gcItemNo = gcItemNo;
    }

    public String getCommdtyName() {
        return commdtyName;
    }

    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }

    public String getQuantiy() {
        return quantiy;
    }

    public void setQuantiy(String quantiy) {
        this.quantiy = quantiy;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getOrderItemNo() {
        return orderItemNo;
    }

    public void setOrderItemNo(String orderItemNo) {
        this.orderItemNo = orderItemNo;
    }

    public String getOmsItemNo() {
        return omsItemNo;
    }

    public void setOmsItemNo(String omsItemNo) {
        this.omsItemNo = omsItemNo;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
