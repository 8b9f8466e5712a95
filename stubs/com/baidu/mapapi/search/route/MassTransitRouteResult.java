// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): a MassTransit route search result.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
