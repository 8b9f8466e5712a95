/*
 * Holds the header state for a modified order view: status, total price and shop name as strings,
 * a set of int visibility values, boolean switches for buttons and sections, and selection and
 * checkbox state. Every member is a plain field with a getter and a setter, with no validation or
 * derived values, so readers get exactly what callers set. Unset fields keep the Java defaults of
 * false, 0 and null. The class is neither Parcelable nor Serializable, so it cannot be stored in a
 * Bundle as it is.
 */
package com.mivaro.proprietary.common.model.orderdetail;

public class ModifyOrderHeaderDto {

    /**
     * The status and the total price are kept as text. Nothing in this class parses, rounds or
     * formats them.
     */
    private String modifyOrderStatus;

    private String modifyTotalPrice;

    /**
     * Each int field whose name ends in VisibleValue holds whatever value the caller chooses. This
     * class puts no range on these values and starts them at 0.
     */
    private int modifyWuliaoVisibleValue;

    private int modifyCheckboxVisibleValue;

    private int modifyGenerateVisibleValue;

    /**
     * For boolean fields whose names start with "is", the accessors drop the prefix (isOverSize
     * and setOverSize). Bean-style introspection therefore reports the property as overSize, not
     * isOverSize.
     */
    private boolean isOverSize;

    private boolean isCombinePayMethod;

    private int modifyShowType;

    /**
     * isActivated and toActivate are separate flags. Setting one leaves the other unchanged.
     */
    private boolean isActivated;

    private String modifyShopName;

    private boolean isShowEvaluate;

    /**
     * select and checkBoxType are stored independently. Changing the selection does not touch the
     * checkbox type, and the reverse is also true.
     */
    private boolean select;

    private boolean isJumpToCancel;

    private boolean toActivate;

    private int checkBoxType;

    private int payVisibleValue;

    /**
     * Unlike the int visibility values around it, afterMarketVisible is a boolean, so callers read
     * it through isAfterMarketVisible.
     */
    private boolean afterMarketVisible;

    private int confirmReceiptVisibleValue;

    private int inStorageVisibleValue;

    private int logisticsVisibleValue;

    private boolean showElectronicInvoice;

    private int cancelOrderVisibleValue;

    /**
     * selfDelivery is a String, not a boolean flag, and it stays null until set.
     */
    private String selfDelivery;

    private boolean showDeleteBtn;

    // 是否展示厂商延期标识按钮
    private boolean showFactoryDelayFlagBtn;

    // 虚拟服务
    private boolean isVirtualService;

    /**
     * This value is stored apart from isVirtualService. Setting the flag does not set it, and it
     * stays 0 when unset.
     */
    private int virtualServiceResId;

    private int auditProgressVisibleValue;

    public boolean isShowDeleteBtn() {
        return showDeleteBtn;
    }

    public void setShowDeleteBtn(boolean showDeleteBtn) {
        this.showDeleteBtn = showDeleteBtn;
    }

    public boolean isVirtualService() {
        return isVirtualService;
    }

    /**
     * The parameter drops the "is" prefix, so the assignment can name the field directly without
     * this.
     */
    public void setVirtualService(boolean virtualService) {
        isVirtualService = virtualService;
    }

    public int getVirtualServiceResId() {
        return virtualServiceResId;
    }

    public void setVirtualServiceResId(int virtualServiceResId) {
        this.virtualServiceResId = virtualServiceResId;
    }

    public int getAuditProgressVisibleValue() {
        return auditProgressVisibleValue;
    }

    public void setAuditProgressVisibleValue(int auditProgressVisibleValue) {
        this.auditProgressVisibleValue = auditProgressVisibleValue;
    }

    public int getPayVisibleValue() {
        return payVisibleValue;
    }

    public void setPayVisibleValue(int payVisibleValue) {
        this.payVisibleValue = payVisibleValue;
    }

    public boolean isAfterMarketVisible() {
        return afterMarketVisible;
    }

    public void setAfterMarketVisible(boolean afterMarketVisible) {
        this.afterMarketVisible = afterMarketVisible;
    }

    public int getConfirmReceiptVisibleValue() {
        return confirmReceiptVisibleValue;
    }

    public void setConfirmReceiptVisibleValue(int confirmReceiptVisibleValue) {
        this.confirmReceiptVisibleValue = confirmReceiptVisibleValue;
    }

    public int getInStorageVisibleValue() {
        return inStorageVisibleValue;
    }

    public void setInStorageVisibleValue(int inStorageVisibleValue) {
        this.inStorageVisibleValue = inStorageVisibleValue;
    }

    public int getLogisticsVisibleValue() {
        return logisticsVisibleValue;
    }

    public void setLogisticsVisibleValue(int logisticsVisibleValue) {
        this.logisticsVisibleValue = logisticsVisibleValue;
    }

    public boolean isShowElectronicInvoice() {
        return showElectronicInvoice;
    }

    public void setShowElectronicInvoice(boolean showElectronicInvoice) {
        this.showElectronicInvoice = showElectronicInvoice;
    }

    public int getCancelOrderVisibleValue() {
        return cancelOrderVisibleValue;
    }

    public void setCancelOrderVisibleValue(int cancelOrderVisibleValue) {
        this.cancelOrderVisibleValue = cancelOrderVisibleValue;
    }

    public String getSelfDelivery() {
        return selfDelivery;
    }

    public void setSelfDelivery(String selfDelivery) {
        this.selfDelivery = selfDelivery;
    }

    public int getModifyWuliaoVisibleValue() {
        return modifyWuliaoVisibleValue;
    }

    public void setModifyWuliaoVisibleValue(int modifyWuliaoVisibleValue) {
        this.modifyWuliaoVisibleValue = modifyWuliaoVisibleValue;
    }

    public int getModifyCheckboxVisibleValue() {
        return modifyCheckboxVisibleValue;
    }

    public void setModifyCheckboxVisibleValue(int modifyCheckboxVisibleValue) {
        this.modifyCheckboxVisibleValue = modifyCheckboxVisibleValue;
    }

    public boolean isCombinePayMethod() {
        return isCombinePayMethod;
    }

    public void setCombinePayMethod(boolean combinePayMethod) {
        isCombinePayMethod = combinePayMethod;
    }

    public boolean isToActivate() {
        return toActivate;
    }

    public void setToActivate(boolean toActivate) {
        this.toActivate = toActivate;
    }

    public int getModifyGenerateVisibleValue() {
        return modifyGenerateVisibleValue;
    }

    public void setModifyGenerateVisibleValue(int modifyGenerateVisibleValue) {
        this.modifyGenerateVisibleValue = modifyGenerateVisibleValue;
    }

    public String getModifyOrderStatus() {
        return modifyOrderStatus;
    }

    public void setModifyOrderStatus(String modifyOrderStatus) {
        this.modifyOrderStatus = modifyOrderStatus;
    }

    public String getModifyTotalPrice() {
        return modifyTotalPrice;
    }

    public void setModifyTotalPrice(String modifyTotalPrice) {
        this.modifyTotalPrice = modifyTotalPrice;
    }

    public boolean isOverSize() {
        return isOverSize;
    }

    public void setOverSize(boolean overSize) {
        isOverSize = overSize;
    }

    public int getModifyShowType() {
        return modifyShowType;
    }

    public void setModifyShowType(int modifyShowType) {
        this.modifyShowType = modifyShowType;
    }

    public String getModifyShopName() {
        return modifyShopName;
    }

    public void setModifyShopName(String modifyShopName) {
        this.modifyShopName = modifyShopName;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public boolean isShowEvaluate() {
        return isShowEvaluate;
    }

    public void setShowEvaluate(boolean showEvaluate) {
        isShowEvaluate = showEvaluate;
    }

    public boolean isShowFactoryDelayFlagBtn() {
        return showFactoryDelayFlagBtn;
    }

    public void setShowFactoryDelayFlagBtn(boolean showFactoryDelayFlagBtn) {
        this.showFactoryDelayFlagBtn = showFactoryDelayFlagBtn;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setJumpToCancel(boolean jumpToCancel) {
        isJumpToCancel = jumpToCancel;
    }

    public boolean isJumpToCancel() {
        return isJumpToCancel;
    }

    public void setCheckBoxType(int checkBoxType) {
        this.checkBoxType = checkBoxType;
    }

    public int getCheckBoxType() {
        return checkBoxType;
    }
}
