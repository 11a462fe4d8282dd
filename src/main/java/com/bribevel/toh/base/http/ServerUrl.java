package com.bribevel.toh.base.http;

/**
 * Base address for all requests, with scheme and port and no trailing slash.
 */
public class ServerUrl {
    /**
     * 正式服务器
     */
    public static final String SEVER_IP = "https://service.transit.example:6443";

    public static class Bus {
    }
}
