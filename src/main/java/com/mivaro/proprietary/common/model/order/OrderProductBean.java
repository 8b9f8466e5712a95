/*
 * Holds one order line's product, pricing, status and invoice details as a mutable Serializable
 * bean. Beyond toString, only three accessors add logic: getBusinessField1 turns null into an
 * empty string, isVirtualGoods builds on it to test for the codes "05" and "06", and
 * getReceiveSignFlag turns null into "0". Prices, statuses and flags are strings whose formats
 * nothing here checks. The line and header numbers are primitive longs and the quantity is a
 * primitive int, so those read 0 rather than null when never set.
 */
package com.mivaro.proprietary.common.model.order;

import com.mivaro.proprietary.common.model.product.CharactorItemDto;

import java.io.Serializable;
import java.util.List;

/**
 * Fields and their accessors are interleaved rather than grouped, and some fields
 * (sureOrderStatus, freight, quantiy) are declared below the methods that use them, which Java
 * allows because method bodies may refer to any field of the class. None of the fields is
 * transient, so every one, including charactorList and invoiceMailStatusDTO, is part of the Java
 * serialized form.
 */
public class OrderProductBean implements Serializable {
    /**
     * B2C/B2B商品编号
     */
    private String b2cItemNo;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 进行中/支付成功后，商品图标上是否显示"工厂直送"角标，”是”:表示显示，”否”表示不显示。当商品为POP商品时，
     * 此字段标识为”否”，其他情况下:含义为：
     * 是否工厂直送（0：否，1：是），
     * 是否仅凭订单号提货（0：否，1：是），
     * 是否凭提货单提货（0：否，1：是），
     * 是否为超市品类（0：否，1：是），
     * 该字段目前仅支持0：否
     */
    private String factorySend;
    /**
     * 成功后，订货品牌取图片上面的品牌名称，参与门店，取门店商品SN编码，当购买商品是POP商品时，本参数为POP商品G码
     */
    private String gcItemNo;
    /**
     * 门店订单号（前缀MD），采购订单号（前缀SQ ），销售订单号（前缀SN），P端订单号（前缀 XD）
     */
    private String gcOrderNo;
    /**
     * 是否挂单，0，否，1是，查看是否挂单时，为1时，取消订单置灰
     */
    private String hangUpState;
    /**
     * G:轻乐购，P：POP，S: 自营，C 第三方平台超市品类
     */
    private String itemProductType;
    /**
     * 渠道商品编号
     */
    private String omsItemNo;
    /**
     * 门店订单明细号
     */
    private long orderItemNo;
    /**
     * 进行中的状态展示,
     * S01：待确认（商品配送中一直到次日下单18小时的状态都为该状态）
     * S02：拣货中
     * S03：已完成（商品已交付到收货点）
     */
    private String orderItemStatus;
    /**
     * 门店订单号（前缀MD），采购订单号（前缀SQ ），销售订单号（前缀SN），P端订单号（前缀 XD）
     */
    private String orderNo;
    /**
     * 真实销售组织：000自营、704SSC自营
     */
    private String realSaleOrg;
    /**
     * 进行中/支付成功后，实付总价和数量比上数量得到：SN订单-商品明细：17园-代扣金额
     */
    private String totalPrice;
    /**
     * SN订单-订单状态更新接口：orderStatus 订单状态变化的更新时间,格式：yyyy-MM-dd HH:mm:ss
     * 商品支付成功后更新时间（投单的时间）
     */
    private String updateTime;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 商品标识：
     * 当businessField2值=”IY”：其value为：pop商品的G码
     * 当businessField2值为商品的SN编号
     */
    private String commdtyCode;
    /**
     * 商品描述
     */
    private String commdtyName;
    /**
     * 商品分类编码
     */
    private String cmmdtyTypeValue;
    /**
     * N2：普通商品
     * N3:闪电折扣
     * N4：积分换购
     */
    private String commodityType;
    /**
     * 会员卡号
     */
    private String custNo;
    /**
     * 【售中】结束后1-2个工作日出请购单时有值，
     * 该值和sn的商品总数x商品的单价为请购单数量、金额
     */
    private String deliveryTime;
    /**
     * 进行中/取消订单，物流变更后，门店订单状态显示已拆单需要赋值该字段。在外层方法体上赋值
     */
    private long orderHeaderNo;
    /**
     * 订单行项物理ID
     */
    private String orderItemNoStr;


    /**
     * 成功后，真实销售组织：000自营、704SSC自营、803超市自营、987家电自营原先接口中字段
     * （businessField3value =“BG” 是“890”）
     */
    private String saleOrg;
    /**
     * 订单行项目状态，对应orderItemStatus枚举，进行中必存
     * 订单目前状态
     */
    private String status;
    /**
     * 供应商code
     */
    private String supplierCode;
    /**
     * 实付总价和数量，比上数量（只返回整数代扣）
     * 17园/进行中/采购订单SQ-商品信息：
     * 1.原先接口中businessField3value =“BG”是“890”，取totalPrice (无定金时 ) 或预付款后总价(有定金时 )，名称更新
     * 2.新增字段定义：17园/实付总价
     * 3.新增字段定义：17园/退款金额（买家支付价格）
     * 4.新增字段定义：17园/退款金额（税前价格）
     * 5.新增字段定义：17园/退款金额（税额）
     */
    private String unitPrice;
    /**
     * 享卡价格
     */
    private String snPrice;
    /**
     * 物流到达运营商自提点或便利店返单的： 取businessField3 的keyvalue为BX有值的数据,否则取unitPrice;
     * 代扣金额，商品的价格*（1-优惠券抵扣比例)
     * =====SN订单-商品明细：17园-代扣金额+代扣率；
     */
    private String selfRisedAmt;
    /**
     * 卖场代码 (总部订单取这个门店商品对应的卖场代码；其他渠道订单取付款渠道的卖场代码)
     */
    private String shopCode;
    /**
     * 发票开具状态，
     * 待开具
     * 操作中
     * 成功
     * 失败
     */
    private String cshopConfirmStatus;
    /**
     * 电子发票状态，
     * 无需开具
     * 待开具
     * 操作中
     * 已开票
     * 部分开票
     * 开票中
     */
    private String electronicInvoiceStatus;
    /**
     * 云睿平台-蓝字发票地址
     */
    private String electronicInvoiceBlueUrl;
    /**
     * 云睿平台-红字发票地址
     */
    private String electronicInvoiceRedUrl;
    /**
     * 发票号码
     */
    private String electronicInvoiceNumber;
    /**
     * 发票代码
     */
    private String electronicInvoiceCode;
    /**
     * 发票配送状态
     */
    private OrderInvoiceStateBean invoiceMailStatusDTO;
    /**
     * mainImageUrl has no description here; it is stored and returned as given and is one of the
     * fields toString prints.
     */
    private String mainImageUrl;
    /**
     * 税率：5.16%，17%
     */
    private String taxRate;
    /**
     * 商品销量
     */
    private String orderStorage = "0";
    /**
     * 品质/合理送货，商品重量等
     */
    private List<CharactorItemDto> charactorList;
    /**
     * 是否需要评论标志位，返单状态下为1时需要评论
     */
    private String isNeededReview;
    /**
     * N24: 进行中，已完结（订单全部完结），全部返单
     * N30：已完结（订单未完全完结），部分返单
     */
    private String rejectionItemStatus;
    /**
     * 供应商备注业务类型（1:采购订单行项自提，
     * 2: 采购订单行项预约 ,
     * 1条供应商备注配置一个或者多行项，
     * 其中订单有多个业务类型，子（订单行项号list[0-最底层]），
     * 父（货号【货号】预约提货 / 货号【货号】自提, 8个bq中间加数量【数量】 , 2个换行）,
     * 1个供应商有多条供应商备注配置）
     * orderItemStatus： S03：已完成
     * rejectionItemStatus： N24: 进行中，已完结（订单全部完结），全部返单；N30：已完结（订单未完全完结），部分返单；
     * 其中订单的返单数量、包单金额：调用SN订单查询子订单返单详情接口，取值：sn订单接口子订单（businessType=BJXM返单），
     * 比照采购子订单由于业务类型（businessType）值为返单与取消，对应采购订单行项的状态：已取消 , sn返单、取消明细有多条，取对应时间最大的
     * orderItemNo: 门店订单行项号，对应订单行项号
     * 商品编码，对应订单行项号
     * 返单数量、包单金额, 接口sn返单明细的cancelamount，取多条数据最大的
     * sn订单需求会改：返单包单金额，会重写，不依赖sn投单
     */
    private String supplierRemark;
    /**
     * materialCode and credibleProductFlag, declared here, are not printed by toString, so they
     * never show in log lines built from it.
     */
    private String materialCode;
    /**
     * 超市：98（含）--99（不含）。场拣全部按门店来
     * 全部订单（已完结除外），实付
     */
    private String credibleProductFlag;
    /**
     * 签收标识：1币工商双用户，商品支持签收标识，0其他；默认值0
     */
    private String receiveSignFlag;

    /**
     * supplierShipMode is free text with no allowed values enforced, and it is also left out of
     * toString.
     */
    private String supplierShipMode;
    /**
     * 点餐接口返回的是否支持扫码点餐参数
     */
    private String cmmdtyFlag;

    /**
     * 装饰工程-收货时间-缩减运费-接口返回是否为货道商品标识,1表示货道商品
     */
    private String receivingIntervalFlag;

    /**
     * noTaxUnitPrice is held apart from unitPrice and taxRate, and nothing in this class computes
     * one from the others, so changing the tax rate leaves both prices as they were until each is
     * set again.
     */
    private String noTaxUnitPrice;

    public String getCmmdtyTypeValue() {
        return cmmdtyTypeValue;
    }

    public void setCmmdtyTypeValue(String cmmdtyTypeValue) {
        this.cmmdtyTypeValue = cmmdtyTypeValue;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getNoTaxUnitPrice() {
        return noTaxUnitPrice;
    }

    public void setNoTaxUnitPrice(String noTaxUnitPrice) {
        this.noTaxUnitPrice = noTaxUnitPrice;
    }

    /**
     * No method here assigns goodSize, so getGoodSize returns null unless the field is filled
     * outside these accessors, for example by Java deserialization.
     */
    private String goodSize;
    /**
     * 业务商品分类
     * 06 虚拟商品
     *  05 视频专区商品
     */
    private String businessField1;

    public String getGoodSize() {
        return goodSize;
    }

    /**
     * Turns a null businessField1 into an empty string so that callers such as isVirtualGoods can
     * call String methods without a null check. The field itself still holds null, and
     * setBusinessField1(null) is accepted.
     */
    public String getBusinessField1() {
        return businessField1 == null ? "" : businessField1;
    }

    /**
     * Returns true only when businessField1 is exactly "05" or "06". A null field arrives here as
     * "" and gives false: "06" gives true, while "6", " 06" and null all give false.
     */
    public boolean isVirtualGoods() {
        return !getBusinessField1().isEmpty() &&
        (getBusinessField1().equals("05") || getBusinessField1().equals("06"));
    }

    public void setBusinessField1(String businessField1) {
        this.businessField1 = businessField1;
    }

    /**
     * isNeededReview is a string, so a flag such as "1" has to be compared as text; because the
     * getter is named after the field, bean introspection sees a property called isNeededReview.
     */
    public String getIsNeededReview() {
        return isNeededReview;
    }

    public String getSureOrderStatus() {
        return sureOrderStatus;
    }

    public String getSupplierRemark() {
        return supplierRemark;
    }

    public void setSupplierRemark(String supplierRemark) {
        this.supplierRemark = supplierRemark;
    }

    public String getRejectionItemStatus() {
        return rejectionItemStatus;
    }

    public void setRejectionItemStatus(String rejectionItemStatus) {
        this.rejectionItemStatus = rejectionItemStatus;
    }

    /**
     * orderType=29 优化的订单， 商品增加商品编码（取gcItemNo）
     */
    private List<String> gcItemNoList;
    /**
     * 确认订货状态( 0 待确认 1 已确认 3 取消 )
     */
    private String sureOrderStatus;

    /**
     * Returns the list itself, not a copy, so adding to or clearing the result changes this bean.
     * setGcItemNoList likewise keeps the caller's list, and toString prints it inside single
     * quotes.
     */
    public List<String> getGcItemNoList() {
        return gcItemNoList;
    }

    public void setGcItemNoList(List<String> gcItemNoList) {
        this.gcItemNoList = gcItemNoList;
    }

    /**
     * 是否支持扫码点餐
     */
    public String getCmmdtyFlag() {
        return cmmdtyFlag;
    }

    public void setCmmdtyFlag(String cmmdtyFlag) {
        this.cmmdtyFlag = cmmdtyFlag;
    }

    /**
     * 是否需要评论标志位，返单状态下为1时需要评论
     *
     * @param isNeededReview
     */
    public void setIsNeededReview(String isNeededReview) {
        this.isNeededReview = isNeededReview;
    }

    /**
     * 装饰工程-收货时间-缩减运费-接口返回是否为货道商品标识,1表示货道商品
     */
    public void setReceivingIntervalFlag(String receivingIntervalFlag) {
        this.receivingIntervalFlag = receivingIntervalFlag;
    }
    /**
     * 装饰工程-收货时间-缩减运费-接口返回是否为货道商品标识,1表示货道商品
     * @return
     */
    public String getReceivingIntervalFlag() {
        return receivingIntervalFlag;
    }

    public String getSupplierShipMode() {
        return supplierShipMode;
    }

    public void setSupplierShipMode(String supplierShipMode) {
        this.supplierShipMode = supplierShipMode;
    }

    /**
     * 是否部分返单（Y：部分返单 其他不是部分返单）
     */
    private String portionReturnStatus;

    /**
     * 部分返单数量
     */
    private String portionReturnNum;

    /**
     * 部分返单价格
     */
    private String portionReturnPrice;
    /**
     * 部分返单金额
     */
    private String portionReturnAmount;

    public String getPortionReturnAmount() {
        return portionReturnAmount;
    }

    public void setPortionReturnAmount(final String portionReturnAmount) {
        this.portionReturnAmount = portionReturnAmount;
    }

    /**
     * The four portionReturn fields are separate strings; nothing here computes the amount from
     * number times price or requires the status to be "Y" before the others are set.
     */
    public String getPortionReturnStatus() {
        return portionReturnStatus;
    }

    public void setPortionReturnStatus(String portionReturnStatus) {
        this.portionReturnStatus = portionReturnStatus;
    }

    public String getPortionReturnNum() {
        return portionReturnNum;
    }

    public void setPortionReturnNum(String portionReturnNum) {
        this.portionReturnNum = portionReturnNum;
    }

    public String getPortionReturnPrice() {
        return portionReturnPrice;
    }

    public void setPortionReturnPrice(String portionReturnPrice) {
        this.portionReturnPrice = portionReturnPrice;
    }

    /**
     * Shares its list the same way as gcItemNoList: the CharactorItemDto list is stored and
     * returned by reference and is null until set.
     */
    public List<CharactorItemDto> getCharactorList() {
        return charactorList;
    }

    public void setCharactorList(List<CharactorItemDto> charactorList) {
        this.charactorList = charactorList;
    }

    /**
     * orderStorage is the only field with an initial value, "0". Calling setOrderStorage(null)
     * replaces it, after which this getter returns null rather than "0".
     */
    public String getOrderStorage() {
        return orderStorage;
    }

    public void setOrderStorage(String orderStorage) {
        this.orderStorage = orderStorage;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * invoiceMailStatusDTO is held by reference, so changes made through the returned
     * OrderInvoiceStateBean affect this bean as well.
     */
    public OrderInvoiceStateBean getInvoiceMailStatusDTO() {
        return invoiceMailStatusDTO;
    }

    public void setInvoiceMailStatusDTO(OrderInvoiceStateBean invoiceMailStatusDTO) {
        this.invoiceMailStatusDTO = invoiceMailStatusDTO;
    }

    public String getB2cItemNo() {
        return b2cItemNo;
    }

    public void setB2cItemNo(String b2cItemNo) {
        this.b2cItemNo = b2cItemNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public String getOrderItemNoStr() {
        return orderItemNoStr;
    }

    public void setOrderItemNoStr(String orderItemNoStr) {
        this.orderItemNoStr = orderItemNoStr;
    }

    public String getCommdtyName() {
        return commdtyName;
    }

    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getFactorySend() {
        return factorySend;
    }

    public void setFactorySend(String factorySend) {
        this.factorySend = factorySend;
    }

    /**
     * freight is declared near the end of the class; its value is kept as text with no unit
     * conversion.
     */
    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getGcItemNo() {
        return gcItemNo;
    }

    public void setGcItemNo(String gcItemNo) {
        this.gcItemNo = gcItemNo;
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    /**
     * hangUpState is kept as a string, and this class never interprets it, so callers compare
     * values such as "1" as text.
     */
    public String getHangUpState() {
        return hangUpState;
    }

    public void setHangUpState(String hangUpState) {
        this.hangUpState = hangUpState;
    }

    public String getItemProductType() {
        return itemProductType;
    }

    public void setItemProductType(String itemProductType) {
        this.itemProductType = itemProductType;
    }

    public String getOmsItemNo() {
        return omsItemNo;
    }

    public void setOmsItemNo(String omsItemNo) {
        this.omsItemNo = omsItemNo;
    }

    /**
     * orderItemNo is a primitive long that reads 0 when never set, while orderItemNoStr is a
     * separate string. The two setters are independent, so nothing keeps the two in step.
     */
    public long getOrderItemNo() {
        return orderItemNo;
    }

    public void setOrderItemNo(long orderItemNo) {
        this.orderItemNo = orderItemNo;
    }

    public String getOrderItemStatus() {
        return orderItemStatus;
    }

    public void setOrderItemStatus(String orderItemStatus) {
        this.orderItemStatus = orderItemStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The quantiy spelling carries into the getter, the setter and the toString label, so
     * bean-based mappers see a property called quantiy.
     */
    public int getQuantiy() {
        return quantiy;
    }

    public void setQuantiy(int quantiy) {
        this.quantiy = quantiy;
    }

    public String getRealSaleOrg() {
        return realSaleOrg;
    }

    public void setRealSaleOrg(String realSaleOrg) {
        this.realSaleOrg = realSaleOrg;
    }

    public String getSelfRisedAmt() {
        return selfRisedAmt;
    }

    public void setSelfRisedAmt(String selfRisedAmt) {
        this.selfRisedAmt = selfRisedAmt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * unitPrice is returned as set and is not derived from totalPrice and quantiy: with totalPrice
     * "20" and quantiy 2, this still returns whatever setUnitPrice last stored, or null.
     */
    public String getUnitPrice() {
        return unitPrice;
    }

    public String getSnPrice() {
        return snPrice;
    }

    public void setSnPrice(String snPrice) {
        this.snPrice = snPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * updateTime is stored as text; nothing here parses it or checks its pattern, so a value that
     * breaks the pattern is returned unchanged.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    /**
     * orderHeaderNo is a primitive long, so a line whose header number was never set reports 0,
     * which callers cannot tell apart from a real 0.
     */
    public long getOrderHeaderNo() {
        return orderHeaderNo;
    }

    public void setOrderHeaderNo(long orderHeaderNo) {
        this.orderHeaderNo = orderHeaderNo;
    }

    /**
     * saleOrg and realSaleOrg are two independent strings; setting one leaves the other unchanged.
     */
    public String getSaleOrg() {
        return saleOrg;
    }

    public void setSaleOrg(String saleOrg) {
        this.saleOrg = saleOrg;
    }

    public String getCshopConfirmStatus() {
        return cshopConfirmStatus;
    }

    public void setCshopConfirmStatus(String cshopConfirmStatus) {
        this.cshopConfirmStatus = cshopConfirmStatus;
    }

    /**
     * The invoice status, number, code and the two invoice URLs are independent strings; nothing
     * here ties the URLs or the number to the status value.
     */
    public String getElectronicInvoiceStatus() {
        return electronicInvoiceStatus;
    }

    public void setElectronicInvoiceStatus(String electronicInvoiceStatus) {
        this.electronicInvoiceStatus = electronicInvoiceStatus;
    }

    public String getElectronicInvoiceBlueUrl() {
        return electronicInvoiceBlueUrl;
    }

    public void setElectronicInvoiceBlueUrl(String electronicInvoiceBlueUrl) {
        this.electronicInvoiceBlueUrl = electronicInvoiceBlueUrl;
    }

    public String getElectronicInvoiceRedUrl() {
        return electronicInvoiceRedUrl;
    }

    public void setElectronicInvoiceRedUrl(String electronicInvoiceRedUrl) {
        this.electronicInvoiceRedUrl = electronicInvoiceRedUrl;
    }

    public String getElectronicInvoiceNumber() {
        return electronicInvoiceNumber;
    }

    public void setElectronicInvoiceNumber(String electronicInvoiceNumber) {
        this.electronicInvoiceNumber = electronicInvoiceNumber;
    }

    public String getElectronicInvoiceCode() {
        return electronicInvoiceCode;
    }

    public void setElectronicInvoiceCode(String electronicInvoiceCode) {
        this.electronicInvoiceCode = electronicInvoiceCode;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getCredibleProductFlag() {
        return credibleProductFlag;
    }

    public void setCredibleProductFlag(String credibleProductFlag) {
        this.credibleProductFlag = credibleProductFlag;
    }

    /**
     * 运费，单位：元
     */
    private String freight;
    /**
     * quantiy is a primitive int, so an unset quantity reads 0 rather than null, and no setter
     * here rejects negative values.
     */
    private int quantiy;

    @Override
    public String toString() {
        // Prints most fields, with strings in single quotes and factorySend labelled factory_send.
        // supplierRemark, rejectionItemStatus, materialCode, credibleProductFlag, receiveSignFlag,
        // supplierShipMode, receivingIntervalFlag, noTaxUnitPrice, goodSize, businessField1,
        // sureOrderStatus, snPrice, shopCode and orderItemNoStr are left out. String concatenation
        // prints invoiceMailStatusDTO and charactorList through their own toString, or as null.
        return "OrderProductBean{" +
                "b2cItemNo='" + b2cItemNo + '\'' +
                ", brandName='" + brandName + '\'' +
                ", factory_send='" + factorySend + '\'' +
                ", gcItemNo='" + gcItemNo + '\'' +
                ", gcOrderNo='" + gcOrderNo + '\'' +
                ", hangUpState='" + hangUpState + '\'' +
                ", itemProductType='" + itemProductType + '\'' +
                ", omsItemNo='" + omsItemNo + '\'' +
                ", orderItemStatus='" + orderItemStatus + '\'' +
                ", realSaleOrg='" + realSaleOrg + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", commdtyCode='" + commdtyCode + '\'' +
                ", commdtyName='" + commdtyName + '\'' +
                ", cmmdtyTypeValue='" + cmmdtyTypeValue + '\'' +
                ", commodityType='" + commodityType + '\'' +
                ", custNo='" + custNo + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", freight='" + freight + '\'' +
                ", orderHeaderNo=" + orderHeaderNo +
                ", orderItemNo=" + orderItemNo +
                ", orderNo='" + orderNo + '\'' +
                ", quantiy=" + quantiy +
                ", saleOrg='" + saleOrg + '\'' +
                ", selfRisedAmt='" + selfRisedAmt + '\'' +
                ", status='" + status + '\'' +
                ", supplierCode='" + supplierCode + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", cshopConfirmStatus='" + cshopConfirmStatus + '\'' +
                ", electronicInvoiceStatus='" + electronicInvoiceStatus + '\'' +
                ", electronicInvoiceBlueUrl='" + electronicInvoiceBlueUrl + '\'' +
                ", electronicInvoiceRedUrl='" + electronicInvoiceRedUrl + '\'' +
                ", electronicInvoiceCode='" + electronicInvoiceCode + '\'' +
                ", electronicInvoiceNumber='" + electronicInvoiceNumber + '\'' +
                ", invoiceMailStatusDTO=" + invoiceMailStatusDTO +
                ", mainImageUrl='" + mainImageUrl + '\'' +
                ", taxRate='" + taxRate + '\'' +
                ", orderStorage='" + orderStorage + '\'' +
                ", charactorList=" + charactorList +
                ", isNeededReview='" + isNeededReview + '\'' +
                ", cmmdtyFlag='" + cmmdtyFlag + '\'' +
                ", gcItemNoList='" + gcItemNoList + '\'' +
                ", portionReturnStatus='" + portionReturnStatus + '\'' +
                ", portionReturnNum='" + portionReturnNum + '\'' +
                ", portionReturnPrice='" + portionReturnPrice + '\'' +
                ", portionReturnAmount='" + portionReturnAmount + '\'' +
                '}';
    }

    /**
     * Never returns null: a null field reads as "0", so callers get "0" before any setter call or
     * after setReceiveSignFlag(null). Any other value, even an empty string, is returned
     * unchanged.
     */
    public String getReceiveSignFlag() {
        return receiveSignFlag == null ? "0" : receiveSignFlag;
    }

    public void setReceiveSignFlag(String receiveSignFlag) {
        this.receiveSignFlag = receiveSignFlag;
    }
}
