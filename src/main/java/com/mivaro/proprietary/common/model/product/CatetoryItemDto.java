/*
 * Groups one character, given by id and display name, with the list of CharactorValueDto values
 * offered under it. The class only stores these three references.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;

//单个商品类别
public class CatetoryItemDto {
    private String characterDisplayName;//类目名称
    private String characterId;//类别ID
    private List<CharactorValueDto> list;
    public String getCharacterDisplayName() {
        return characterDisplayName;
    }

    public void setCharacterDisplayName(String characterDisplayName) {
        this.characterDisplayName = characterDisplayName;
    }

    public String getCharacterId() {
        return characterId;
    }

    public void setCharacterId(String characterId) {
        this.characterId = characterId;
    }

    public List<CharactorValueDto> getList() {
        return list;
    }

    /**
     * The given list is stored itself, not copied, so later changes to it show through getList.
     * The field stays null until this is called.
     */
    public void setList(List<CharactorValueDto> list) {
        this.list = list;
    }

}
