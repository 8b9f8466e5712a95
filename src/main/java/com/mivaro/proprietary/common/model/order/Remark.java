package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;

public class Remark implements Serializable {

    private String content;
    private String remarkName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
