/* Stand-in for the Baidu search SDK's geocoding listener; the code asks for no geocoding, so it has no callbacks. */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
}
