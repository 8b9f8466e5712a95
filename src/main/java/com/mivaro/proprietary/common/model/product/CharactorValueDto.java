/*
 * One selectable value of a character: the id of the character it belongs to, the value's own id
 * and display name, the part number it maps to, and an image URL. CatetoryItemDto keeps a list of
 * these.
 */
package com.mivaro.proprietary.common.model.product;

//每个属性及商品
public class CharactorValueDto {
    /**
     * Each value repeats the id of its owning character, so it can be matched back to that
     * character even outside its enclosing list.
     */
    private String characterId;
    private String characterValueId;//属性值，比如颜色
    private String characterValueDisplayName;//属性值名称
    private String partNumber;//商品编码
    private String imgUrl;
    public String getCharacterId() {
        return characterId;
    }

    public void setCharacterId(String characterId) {
        this.characterId = characterId;
    }

    public String getCharacterValueId() {
        return characterValueId;
    }

    public void setCharacterValueId(String characterValueId) {
        this.characterValueId = characterValueId;
    }

    public String getCharacterValueDisplayName() {
        return characterValueDisplayName;
    }

    public void setCharacterValueDisplayName(String characterValueDisplayName) {
        this.characterValueDisplayName = characterValueDisplayName;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
