package com.bribevel.toh.base.http;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Base address for all requests, with scheme and port and no trailing slash.
 */
public class ServerUrl {
    /**
     * 正式服务器
     */
    public static final String SEVER_IP = "https://service.transit.example:6443";

    /**
     * Setting that points every request at another base address (for example
     * http://127.0.0.1:8080); unset, addresses stay as written.
     */
    public static final String BASE_PROPERTY = "toh.server";

    /**
     * The given address with its scheme, host and port replaced by the setting, when it is given.
     */
    public static String resolve(String url) {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.length() == 0 || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int path = url.indexOf('/', start + 3);
        String resolved = path < 0 ? base : base + url.substring(path);
        // Characters beyond ASCII (a name typed into a query) go as UTF-8 escapes: the server on
        // this machine takes only ASCII in a request line.
        try {
            return new URI(resolved).toASCIIString();
        } catch (URISyntaxException e) {
            return resolved;
        }
    }

    public static class Bus {
    }
}
