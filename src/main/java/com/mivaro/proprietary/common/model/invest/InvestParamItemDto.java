/*
 * One product parameter entry: the parameter's code, name and value, the code and name of the
 * group it belongs to, a core flag, and two ordering values. Both sequence fields are strings, so
 * sorting them as text puts "10" before "9"; numeric order needs parsing first.
 */
package com.mivaro.proprietary.common.model.invest;

/**
 * 商品参数信息
 */
public class InvestParamItemDto{
	
	/**
	 * 商品参数编码
	 */
	private String snparameterCode;
	
	/**
	 * 商品参数名称
	 */
	private String snparameterdesc;
	
	/**
	 * 商品参数分类编码
	 */
	private String snparametersCode;
	
	/**
	 * 商品参数分类名称
	 */
	private String snparametersDesc;
	
	/**
	 *商品参数信息描述
	 */
	private String snparameterVal;
	
	/**
	 * 与协属性归属关系编码
	 */
	private String coreFlag;
	
	/**
	 * 商品参数排序
	 */
	private String snparameterSequence;
	
	/**
	 * 商品参数分类顺序
	 */
	private String snsequence;

	public String getCoreFlag() {
		return coreFlag;
	}

	public void setCoreFlag(String coreFlag) {
		this.coreFlag = coreFlag;
	}

	/**
	 * snparameterCode names the single parameter and snparametersCode, one letter longer, names
	 * its group; the two accessor pairs differ only in that letter, so they are easy to swap by
	 * mistake.
	 */
	public String getSnparameterCode() {
		return snparameterCode;
	}

	public void setSnparameterCode(String snparameterCode) {
		this.snparameterCode = snparameterCode;
	}

	/**
	 * These accessors keep the lowercase d of snparameterdesc, unlike getSnparametersDesc.
	 */
	public String getSnparameterdesc() {
		return snparameterdesc;
	}

	public void setSnparameterdesc(String snparameterdesc) {
		this.snparameterdesc = snparameterdesc;
	}

	public String getSnparametersCode() {
		return snparametersCode;
	}

	public void setSnparametersCode(String snparametersCode) {
		this.snparametersCode = snparametersCode;
	}

	public String getSnparametersDesc() {
		return snparametersDesc;
	}

	public void setSnparametersDesc(String snparametersDesc) {
		this.snparametersDesc = snparametersDesc;
	}

	public String getSnparameterSequence() {
		return snparameterSequence;
	}

	public void setSnparameterSequence(String snparameterSequence) {
		this.snparameterSequence = snparameterSequence;
	}

	public String getSnparameterVal() {
		return snparameterVal;
	}

	public void setSnparameterVal(String snparameterVal) {
		this.snparameterVal = snparameterVal;
	}

	public String getSnsequence() {
		return snsequence;
	}

	public void setSnsequence(String snsequence) {
		this.snsequence = snsequence;
	}

	
}
