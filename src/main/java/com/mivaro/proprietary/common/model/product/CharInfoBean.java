/*
 * Bundles five pieces of product character data: one UniqueSubsDto, one UniqueSubsItemModel, two
 * lists of maps from String keys to item lists, and one list of maps from String keys to single
 * items. It only stores and returns these references, with no copying or checks.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;
import java.util.Map;

public class CharInfoBean {

    private UniqueSubsDto itemNewCharacterDTO;//属性
    private UniqueSubsItemModel itemSubCount;//配件
    /**
     * Each map entry here carries a list of items, whereas in charPartNumbers below each key maps
     * to a single item.
     */
    private List<Map<String, List<UniqueSubsItemModel>>> uniqueSubList;//玩法
    private List<Map<String, List<UniqueSubsItemModel>>> passSubList;//共用件
    private List<Map<String, UniqueSubsItemModel>> charPartNumbers;//组合信息

    /**
     * This accessor pair is named uniqueSubs but works on the field itemNewCharacterDTO. Tools
     * that map by accessor names see a property uniqueSubs, while tools that map by field names
     * see itemNewCharacterDTO.
     */
    public UniqueSubsDto getUniqueSubs() {
        return itemNewCharacterDTO;
    }

    public void setUniqueSubs(UniqueSubsDto uniqueSubs) {
        itemNewCharacterDTO = uniqueSubs;
    }

    public UniqueSubsItemModel getItemSubCount() {
        return itemSubCount;
    }

    public void setItemSubCount(UniqueSubsItemModel itemSubCount) {
        this.itemSubCount = itemSubCount;
    }

    public List<Map<String, List<UniqueSubsItemModel>>> getUniqueSubList() {
        return uniqueSubList;
    }

    public void setUniqueSubList(List<Map<String, List<UniqueSubsItemModel>>> uniqueSubList) {
        this.uniqueSubList = uniqueSubList;
    }

    public List<Map<String, List<UniqueSubsItemModel>>> getPassSubList() {
        return passSubList;
    }

    public void setPassSubList(List<Map<String, List<UniqueSubsItemModel>>> passSubList) {
        this.passSubList = passSubList;
    }

    public List<Map<String, UniqueSubsItemModel>> getCharPartNumbers() {
        return charPartNumbers;
    }

    public void setCharPartNumbers(List<Map<String, UniqueSubsItemModel>> charPartNumbers) {
        this.charPartNumbers = charPartNumbers;
    }
}
