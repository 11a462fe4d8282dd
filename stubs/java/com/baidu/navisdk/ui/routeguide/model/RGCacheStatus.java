/* Stand-in for the Baidu navigation SDK's guidance status: which point the user is picking. */
package com.baidu.navisdk.ui.routeguide.model;

public class RGCacheStatus {

    /** 1 picks a via point, 2 the end point. */
    public static int sPickPointType = 0;
}
