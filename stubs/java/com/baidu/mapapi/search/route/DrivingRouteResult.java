/* Stand-in for the Baidu route search's driving result (the code plans no driving routes). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
