/*
 * Holds one attribute pairing for an investment item as four strings: an attribute id with its
 * display name, and a chosen value id with its display name. Each one is set and read
 * independently, with no check that the ids and names belong together.
 */
package com.mivaro.proprietary.common.model.invest;

/**
 * 投资品，属性信息，结点构造
 */
public class SubCharacterItemDto {

    private String characterDisplayName;
    /**
     * The id is kept apart from the display name, so two attributes with the same display name are
     * still told apart by this field.
     */
    private String characterId;
    private String characterValueDisplayName;
    /**
     * Not checked against characterId, so a value id from a different attribute can be stored
     * here.
     */
    private String characterValueId;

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

    public String getCharacterValueDisplayName() {
        return characterValueDisplayName;
    }

    public void setCharacterValueDisplayName(String characterValueDisplayName) {
        this.characterValueDisplayName = characterValueDisplayName;
    }

    public String getCharacterValueId() {
        return characterValueId;
    }

    public void setCharacterValueId(String characterValueId) {
        this.characterValueId = characterValueId;
    }
}
