package com.mivaro.proprietary.common.model.search;

import java.io.Serializable;

public class HotSearchBean implements Serializable {

    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
