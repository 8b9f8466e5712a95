package com.mivaro.proprietary.common.model.product;

/**
 * @Descriptsion 物流信息
 */

public class LogisticsPrescriptionBean {

	/**
	 * sendCityName : 北京 shipOffSet : 1 shipOffSetText : 预计2-3天送达 inventoryText
	 * : 有货
	 */

	private String sendCityName;
	/**
	 * shipOffSet and shipOffSetText are set independently. The sample has shipOffSet 1 with the
	 * text 预计2-3天送达, so neither is derived from the other.
	 */
	private String shipOffSet;
	private String shipOffSetText;
	private String inventoryText;

	/**
	 * @param sendCityName
	 *            设置发件城市
	 */
	public void setSendCityName(String sendCityName) {
		this.sendCityName = sendCityName;
	}

	/**
	 * @return 发件城市
	 */
	public String getSendCityName() {
		return sendCityName;
	}

	/**
	 * @param shipOffSetText
	 *            设置送达时间字符串
	 */
	public void setShipOffSetText(String shipOffSetText) {
		this.shipOffSetText = shipOffSetText;
	}

	/**
	 * @return 送达时间字符串
	 */
	public String getShipOffSetText() {
		return shipOffSetText;
	}

	/**
	 * @param inventoryText
	 *            設置有货字符串
	 */
	public void setInventoryText(String inventoryText) {
		this.inventoryText = inventoryText;
	}

	/**
	 * @return 有货字符串
	 */
	public String getInventoryText() {
		return inventoryText;
	}

	/**
	 * @param shipOffSet
	 *            设置送达天数
	 */
	public void setShipOffSet(String shipOffSet) {
		this.shipOffSet = shipOffSet;
	}

	/**
	 * @return 送达天数
	 */
	public String getShipOffSet() {
		return shipOffSet;
	}
}
