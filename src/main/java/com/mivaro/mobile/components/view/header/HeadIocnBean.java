package com.mivaro.mobile.components.view.header;

/**
 * One entry of the followed-channel row in the page menus: its icon, name and link.
 */
public class HeadIocnBean {

    private String iconUrl;
    private String name;
    private String url;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
