/*
 * Leaf level of the category tree: a category group with code, name, upCatagroupCode, priority and
 * level, all strings with plain accessors and no child list.
 */
package com.mivaro.proprietary.common.model.corpurchase;

public class NeedsThirdCategoryDto {
    private String catagroupCode;
    private String catagroupName;
    private String upCatagroupCode;
    /**
     * priority is text, so sorting it as a string puts "10" before "2". Numeric ordering needs
     * parsing first.
     */
    private String priority;
    private String level;

    public String getCatagroupCode() {
        return catagroupCode;
    }

    public void setCatagroupCode(String catagroupCode) {
        this.catagroupCode = catagroupCode;
    }

    public String getCatagroupName() {
        return catagroupName;
    }

    public void setCatagroupName(String catagroupName) {
        this.catagroupName = catagroupName;
    }

    public String getUpCatagroupCode() {
        return upCatagroupCode;
    }

    public void setUpCatagroupCode(String upCatagroupCode) {
        this.upCatagroupCode = upCatagroupCode;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
