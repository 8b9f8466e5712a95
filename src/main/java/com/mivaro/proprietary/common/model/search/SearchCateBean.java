package com.mivaro.proprietary.common.model.search;

import java.io.Serializable;
import java.util.List;

public class SearchCateBean implements Serializable {

    private String attrId;
    private String attrName;
    private List<String> attrValueList;
    private String catagroupId;
    private String paramType;
    private String selectCateName;

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public List<String> getAttrValueList() {
        return attrValueList;
    }

    public void setAttrValueList(List<String> attrValueList) {
        this.attrValueList = attrValueList;
    }

    public String getCatagroupId() {
        return catagroupId;
    }

    public void setCatagroupId(String catagroupId) {
        this.catagroupId = catagroupId;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getSelectCateName() {
        return selectCateName;
    }

    public void setSelectCateName(String selectCateName) {
        this.selectCateName = selectCateName;
    }
}
