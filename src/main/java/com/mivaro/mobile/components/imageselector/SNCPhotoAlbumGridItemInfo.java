package com.mivaro.mobile.components.imageselector;

/**
 * A picture of the album grid: its file path and whether the user picked it.
 */
public class SNCPhotoAlbumGridItemInfo {

    private final String photoPath;

    private boolean selected;

    public SNCPhotoAlbumGridItemInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
