package com.mivaro.proprietary.common.model.invest;

import java.io.Serializable;
import java.util.List;

public class InvestParamDto implements Serializable {

    private List<InvestParamItemDto> itemDtos;
    private String key;

    public List<InvestParamItemDto> getItemDtos() {
        return itemDtos;
    }

    public void setItemDtos(List<InvestParamItemDto> itemDtos) {
        this.itemDtos = itemDtos;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public static class ItemDtosBean implements Serializable {

    }
}
