/* Stand-in for the Baidu navigation SDK's map controller: a handle, no map is drawn here. */
package com.baidu.nplatform.comapi.map;

public class MapController {
}
