/* Stand-in for the Baidu panorama view's load listener. */
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
    void onLoadPanoramBegin();

    void onLoadPanoramaEnd();

    void onLoadPanoramaError();
}
