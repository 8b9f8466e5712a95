/*
 * Holds one sub-code entry: a list of CharactorValueDto, an item name and display name, an image
 * count, a part number, a quantity and an inventory flag. Each field is reached through a plain
 * getter and setter.
 */
package com.mivaro.proprietary.common.model.product;

import java.util.List;

public class SubCodeItemDto {
    private List<CharactorValueDto> category;

    private String itemName;

    /**
     * A count held as text, so it must be parsed before any arithmetic.
     */
    private String imageCount;

    private String partNumber;
    /**
     * Explicitly false, matching the default, so an entry reads false until setHasInventory(true)
     * is called. The accessor name isHasInventory yields the bean property hasInventory.
     */
    private boolean hasInventory = false;
    private String itemDisplayName;
    private String quantity;

    public boolean isHasInventory() {
        return hasInventory;
    }

    public void setHasInventory(boolean hasInventory) {
        this.hasInventory = hasInventory;
    }

    public List<CharactorValueDto> getCategory() {
        return category;
    }

    public void setCategory(List<CharactorValueDto> category) {
        this.category = category;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getImageCount() {
        return imageCount;
    }

    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getItemDisplayName() {
        return itemDisplayName;
    }

    public void setItemDisplayName(String itemDisplayName) {
        this.itemDisplayName = itemDisplayName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
