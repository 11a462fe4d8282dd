/* Stand-in for the Baidu route search's walking result (the code plans no walking routes). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
