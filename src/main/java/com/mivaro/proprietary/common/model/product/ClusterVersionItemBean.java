/*
 * Holds one selectable version entry: a part number, character name, value id and name, and image
 * URL, plus two boolean states and a separately stored selected part number. It only keeps values,
 * and nothing here keeps the selection, the availability or the two part numbers consistent with
 * one another.
 */
package com.mivaro.proprietary.common.model.product;

//集群版本
public class ClusterVersionItemBean {

    private String partNumber;
    private String characterName;
    private String characterValueId;
    private String characterValueName;
    private String characterImgUrl;
    /**
     * Both booleans default to false, so an entry counts as unselected and without product until a
     * setter says otherwise.
     */
    private boolean isSelect;
    private boolean hasProduct;//是否含有该属性的商品
    /**
     * This is kept apart from partNumber, and setting one never changes the other.
     */
    private String selectPartNumber;//选择的商品

    public String getCharacterImgUrl() {
        return characterImgUrl;
    }

    public void setCharacterImgUrl(String characterImgUrl) {
        this.characterImgUrl = characterImgUrl;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getCharacterName() {
        return characterName;
    }

    public void setCharacterName(String characterName) {
        this.characterName = characterName;
    }

    public String getCharacterValueId() {
        return characterValueId;
    }

    public void setCharacterValueId(String characterValueId) {
        this.characterValueId = characterValueId;
    }

    public String getCharacterValueName() {
        return characterValueName;
    }

    public void setCharacterValueName(String characterValueName) {
        this.characterValueName = characterValueName;
    }

    /**
     * The field is isSelect but the accessors are isSelect and setSelect. Bean tools therefore see
     * a property named select, while field-based mappers see isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isHasProduct() {
        return hasProduct;
    }

    public void setHasProduct(boolean hasProduct) {
        this.hasProduct = hasProduct;
    }

    public String getSelectPartNumber() {
        return selectPartNumber;
    }

    public void setSelectPartNumber(String selectPartNumber) {
        this.selectPartNumber = selectPartNumber;
    }

    /**
     * Booleans print bare and strings print in single quotes, so a null string shows as 'null'.
     * characterImgUrl comes last here even though it is declared first among the accessors.
     */
    @Override
    public String toString() {
        return "ClusterVersionItemBean{" +
                "partNumber='" + partNumber + '\'' +
                ", characterName='" + characterName + '\'' +
                ", characterValueId='" + characterValueId + '\'' +
                ", characterValueName='" + characterValueName + '\'' +
                ", isSelect=" + isSelect +
                ", hasProduct=" + hasProduct +
                ", selectPartNumber='" + selectPartNumber + '\'' +
                ", characterImgUrl='" + characterImgUrl + '\'' +
                '}';
    }
}
