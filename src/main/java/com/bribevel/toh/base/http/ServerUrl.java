package com.bribevel.toh.base.http;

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
     * The given address with its scheme, host and port replaced by the setting, when it is given;
     * then, as a request line holds ASCII only, each other character is sent as %-escaped UTF-8.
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
        StringBuilder out = new StringBuilder(base);
        for (byte b : (path < 0 ? "" : url.substring(path)).getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            out.append(b < 0 ? String.format("%%%02X", b & 0xFF) : String.valueOf((char) b));
        }
        return out.toString();
    }

    public static class Bus {
    }
}
