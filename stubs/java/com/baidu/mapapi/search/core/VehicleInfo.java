/* Stand-in for the Baidu search SDK's vehicle of a transit step: the line ridden. */
package com.baidu.mapapi.search.core;

public class VehicleInfo {

    private final String title;

    public VehicleInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
