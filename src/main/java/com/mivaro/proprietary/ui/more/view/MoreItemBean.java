package com.mivaro.proprietary.ui.more.view;

/**
 * One cell of the "my" page function grid: its title and icon.
 */
public class MoreItemBean {

    private String name;
    private int image;

    public MoreItemBean(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
