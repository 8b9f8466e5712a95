/*
 * Holds a purchase report as plain data: a favourable flag, a success flag, one
 * DetailPurchaseInfoBean summary and a list of PurchaseThrendInfoBean points, each pairing a date
 * string with a count string. Nothing is computed or checked; getters hand back stored references
 * and setters replace them without copying.
 */
package com.mivaro.proprietary.common.model.report;

import java.util.List;

public class PurchaseReportBean {

	private boolean purchaseFavourableFlag;

	private DetailPurchaseInfoBean detailPurchaseInfo;
	private boolean isSuccess;
	/**
	 * Kept in the order it was set; nothing here sorts the points by date or removes duplicate
	 * dates.
	 */
	private List<PurchaseThrendInfoBean> purchaseThrendInfo;

	public DetailPurchaseInfoBean getDetailPurchaseInfo() {
		return detailPurchaseInfo;
	}

	public boolean isPurchaseFavourableFlag() {
		return purchaseFavourableFlag;
	}

	/**
	 * The parameter is named isPurchaseFavourableFlag, but the JavaBeans property from this getter
	 * and setter pair is purchaseFavourableFlag.
	 */
	public void setPurchaseFavourableFlag(boolean isPurchaseFavourableFlag) {
		this.purchaseFavourableFlag = isPurchaseFavourableFlag;
	}

	public void setDetailPurchaseInfo(DetailPurchaseInfoBean detailPurchaseInfo) {
		this.detailPurchaseInfo = detailPurchaseInfo;
	}

	/**
	 * isIsSuccess and setIsSuccess give a bean property named isSuccess, matching the field.
	 */
	public boolean isIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public List<PurchaseThrendInfoBean> getPurchaseThrendInfo() {
		return purchaseThrendInfo;
	}

	public void setPurchaseThrendInfo(List<PurchaseThrendInfoBean> purchaseThrendInfo) {
		this.purchaseThrendInfo = purchaseThrendInfo;
	}

	public static class DetailPurchaseInfoBean {

		/**
		 * All figures are strings with no parsing or validation, so averagePrice is stored as
		 * given and is not derived from purchaseMoney and purchaseNum.
		 */
		private String purchaseMoney;
		private String purchaseNum;
		private String orderNum;
		private String saveMoney;
		private String averagePrice;
		/**
		 * Typed Object, so readers must check its runtime type before casting.
		 */
		private Object purchaseDay;

		public String getPurchaseMoney() {
			return purchaseMoney;
		}

		public void setPurchaseMoney(String purchaseMoney) {
			this.purchaseMoney = purchaseMoney;
		}

		public String getPurchaseNum() {
			return purchaseNum;
		}

		public void setPurchaseNum(String purchaseNum) {
			this.purchaseNum = purchaseNum;
		}

		public String getOrderNum() {
			return orderNum;
		}

		public void setOrderNum(String orderNum) {
			this.orderNum = orderNum;
		}

		public String getSaveMoney() {
			return saveMoney;
		}

		public void setSaveMoney(String saveMoney) {
			this.saveMoney = saveMoney;
		}

		public String getAveragePrice() {
			return averagePrice;
		}

		public void setAveragePrice(String averagePrice) {
			this.averagePrice = averagePrice;
		}

		public Object getPurchaseDay() {
			return purchaseDay;
		}

		public void setPurchaseDay(Object purchaseDay) {
			this.purchaseDay = purchaseDay;
		}
	}

	public static class PurchaseThrendInfoBean {

		private String date;
		private String num;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}
	}
}
