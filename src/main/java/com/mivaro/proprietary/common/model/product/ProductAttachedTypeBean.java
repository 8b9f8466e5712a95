/*
 * Holds one attached service entry as a type string and a value string, neither parsed nor
 * validated.
 */
package com.mivaro.proprietary.common.model.product;

/**
 * @Descriptsion 商品服务
 */

public class ProductAttachedTypeBean {

    /**
     * attachedType : 4
     * attachedValue : 100
     */

    private String attachedType;
    private String attachedValue;

    public String getAttachedType() {
        return attachedType;
    }

    public void setAttachedType(String attachedType) {
        this.attachedType = attachedType;
    }

    public String getAttachedValue() {
        return attachedValue;
    }

    public void setAttachedValue(String attachedValue) {
        this.attachedValue = attachedValue;
    }

	@Override
	public String toString() {
		// Quotes both values, so type 4 and value 100 print as
		// ProductAttachedTypeBean{attachedType='4', attachedValue='100'}, and a null prints as
		// 'null'.
		return "ProductAttachedTypeBean{" +
			   "attachedType='" + attachedType + '\'' +
			   ", attachedValue='" + attachedValue + '\'' +
			   '}';
	}
}
