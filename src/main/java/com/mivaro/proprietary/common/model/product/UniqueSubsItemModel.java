package com.mivaro.proprietary.common.model.product;

import java.io.Serializable;

public class UniqueSubsItemModel implements Serializable {

    private String characterValueDisplayName;
    private String partNumber;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
