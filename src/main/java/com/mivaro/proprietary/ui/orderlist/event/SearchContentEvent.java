package com.mivaro.proprietary.ui.orderlist.event;

/**
 * Search words, search type and date range that SearchOrderActivity hands to its result fragments.
 */
public class SearchContentEvent {
    private String inputWords;
    private int searchType;
    private String startTime;
    private String endTime;

    public SearchContentEvent(String inputWords, int searchType, String startTime, String endTime) {
        this.inputWords = inputWords;
        this.searchType = searchType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getInputWords() {
        return inputWords;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
