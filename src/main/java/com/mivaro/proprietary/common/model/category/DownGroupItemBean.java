/*
 * Leaf of the category tree: four strings (code, name, priority and upCatagroupCode) and no child
 * list, so a walk through CateGroupBean and DownGroupBean stops here.
 */
package com.mivaro.proprietary.common.model.category;

public class DownGroupItemBean {
    private String upCatagroupCode;
    /**
     * Held as text and never converted here, so a plain string sort would put "10" before "9".
     */
    private String priority;
    private String catagroupName;
    private String catagroupCode;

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

    public String getCatagroupName() {
        return catagroupName;
    }

    public void setCatagroupName(String catagroupName) {
        this.catagroupName = catagroupName;
    }

    public String getCatagroupCode() {
        return catagroupCode;
    }

    public void setCatagroupCode(String catagroupCode) {
        this.catagroupCode = catagroupCode;
    }

    @Override
    public String toString() {
        // Prints all four fields in declaration order; a field never set appears as 'null' inside
        // the quotes.
        return "DownGroupItemBean{" +
                "upCatagroupCode='" + upCatagroupCode + '\'' +
                ", priority='" + priority + '\'' +
                ", catagroupName='" + catagroupName + '\'' +
                ", catagroupCode='" + catagroupCode + '\'' +
                '}';
    }
}
