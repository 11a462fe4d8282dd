/* Stand-in for the Baidu navigation SDK's map surface: only its type is used. */
package com.baidu.nplatform.comapi.map;

public class MapGLSurfaceView {
}
