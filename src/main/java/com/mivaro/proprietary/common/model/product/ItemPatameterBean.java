/*
 * One specification row: a group code and description, the row's own code, description and value,
 * two sequence numbers and a core marker, all kept as strings with no parsing.
 */
package com.mivaro.proprietary.common.model.product;

/**
 * @Descriptsion 规格参数列表
 */
public class ItemPatameterBean {

	/**
	 * snsequence : 36
	 * snparametersDesc : 基本参数
	 * snparameterdesc : 供应商名称
	 * snparameterSequence : 1
	 * snparametersCode : 151141
	 * snparameterCode : 151141
	 * coreFlag : 0
	 */

	private String snsequence;
	/**
	 * In the sample above this holds the group label while snparameterdesc holds the row's own
	 * label; the two names differ only by one letter and case, so swapping them still compiles.
	 */
	private String snparametersDesc;
	private String snparameterVal;
	private String snparameterdesc;
	/**
	 * Sequence numbers are text, so sorting rows by them as strings puts "36" before "4"; numeric
	 * order needs parsing, which a non-numeric value would fail.
	 */
	private String snparameterSequence;
	private String snparametersCode;
	private String snparameterCode;
	/**
	 * Also text, e.g. "0" in the sample, so flag checks compare strings.
	 */
	private String coreFlag;

	public String getSnparameterCode() {
		return snparameterCode;
	}

	public void setSnparameterCode(String snparameterCode) {
		this.snparameterCode = snparameterCode;
	}

	public String getCoreFlag() {
		return coreFlag;
	}

	public void setCoreFlag(String coreFlag) {
		this.coreFlag = coreFlag;
	}

	public String getSnsequence() {
		return snsequence;
	}

	public void setSnsequence(String snsequence) {
		this.snsequence = snsequence;
	}

	public String getSnparametersDesc() {
		return snparametersDesc;
	}

	public void setSnparametersDesc(String snparametersDesc) {
		this.snparametersDesc = snparametersDesc;
	}

	public String getSnparameterVal() {
		return snparameterVal;
	}

	public void setSnparameterVal(String snparameterVal) {
		this.snparameterVal = snparameterVal;
	}

	public String getSnparameterdesc() {
		return snparameterdesc;
	}

	public void setSnparameterdesc(String snparameterdesc) {
		this.snparameterdesc = snparameterdesc;
	}

	public String getSnparameterSequence() {
		return snparameterSequence;
	}

	public void setSnparameterSequence(String snparameterSequence) {
		this.snparameterSequence = snparameterSequence;
	}

	public String getSnparametersCode() {
		return snparametersCode;
	}

	public void setSnparametersCode(String snparametersCode) {
		this.snparametersCode = snparametersCode;
	}
}
