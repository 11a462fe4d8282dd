/* Stand-in for the Tencent street-view SDK's point: only its type is used (a static field). */
package com.tencent.street.map.basemap;

public class GeoPoint {
}
