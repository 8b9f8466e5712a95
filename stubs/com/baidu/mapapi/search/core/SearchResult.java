// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.core): the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        NETWORK_ERROR,
        SEARCH_SERVER_INTERNAL_ERROR
    }
}
