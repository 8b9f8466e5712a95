package com.mivaro.proprietary.common.db.db.bean;

/**
 * 搜索历史
 */
public class SearchHistory {

    private Long id;
    private String type;
    private String keyword;
    private String date;

    public SearchHistory(Long id, String type, String keyword, String date) {
        this.id = id;
        this.type = type;
        this.keyword = keyword;
        this.date = date;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
