/*
 * Pairs a success boolean with an ItemParameterInfoResBean result. The boolean starts false, so an
 * instance whose setSuccess was never called reports failure.
 */
package com.mivaro.proprietary.common.model.product;

public class DetailParamBean {

    private boolean isSuccess;
    private ItemParameterInfoResBean itemParameterInfoRes;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public ItemParameterInfoResBean getItemParameterInfoRes() {
        return itemParameterInfoRes;
    }

    public void setItemParameterInfoRes(ItemParameterInfoResBean itemParameterInfoRes) {
        this.itemParameterInfoRes = itemParameterInfoRes;
    }

    /**
     * Embeds the nested object's own toString output, or the text null when that object is unset.
     */
    @Override
    public String toString() {
        return "DetailParamBean{" +
                "isSuccess=" + isSuccess +
                ", itemParameterInfoRes=" + itemParameterInfoRes +
                '}';
    }
}
