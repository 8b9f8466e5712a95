/*
 * Holds a product's specification data: a group label, a model, two service fields and a map from
 * group name to the ordered parameter rows of that group. The fields are stored and read
 * unchanged, and toString prints them in its own order with the map last.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;
import java.util.Map;

/**
 * @Descriptsion 规格参数
 */
public class ItemParameterInfoResBean {

	/**
	 * classes : 功能参数
	 * eleParameterList : {"功能参数":[{"snsequence":"1","snparameterVal":"是",
	 *     "snparameterdesc":"电器类型","snparameterSequence":"1","coreFlag":"0",
	 *     "snparametersCode":"xxundefinedundefined000000151136","snparameterCode"
	 *     :"151136","snparametersDesc":"功能参数"}]}
	 *   knum : 64
	 *   serice : YES
	 *   model : XQB30-16A15
	 *   sericeFlag : true
	 */
	private boolean sericeFlag;
	private String classes;
	/**
	 * Keyed by group name, which in the sample matches classes and each row's snparametersDesc;
	 * null until set, and entry order depends on the Map implementation the caller passes in.
	 */
	private Map<String,List<ItemPatameterBean>> eleParameterList;
	private String knum;
	private String serice;
	private String model;

	public boolean isSericeFlag() {
		return sericeFlag;
	}

	public void setSericeFlag(boolean sericeFlag) {
		this.sericeFlag = sericeFlag;
	}

	public Map<String, List<ItemPatameterBean>> getEleParameterList() {
		return eleParameterList;
	}

	public void setEleParameterList(Map<String, List<ItemPatameterBean>> eleParameterList) {
		this.eleParameterList = eleParameterList;
	}

	public String getClasses() {
		return classes;
	}

	public void setClasses(String classes) {
		this.classes = classes;
	}

	public String getKnum() {
		return knum;
	}

	public void setKnum(String knum) {
		this.knum = knum;
	}

	public String getSerice() {
		return serice;
	}

	public void setSerice(String serice) {
		this.serice = serice;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	@Override
	public String toString() {
		// The map values are lists of ItemPatameterBean, which does not override toString, so each
		// row prints as its class name and hash code rather than its fields.
		return "ItemParameterInfoResBean{" +
			   "sericeFlag=" + sericeFlag +
			   ", model='" + model + '\'' +
			   ", serice='" + serice + '\'' +
			   ", knum='" + knum + '\'' +
			   ", classes='" + classes + '\'' +
			   ", eleParameterList=" + eleParameterList +
			   '}';
	}
}
