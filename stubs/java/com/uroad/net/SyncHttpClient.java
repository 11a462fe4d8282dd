/*
 * Stand-in for the uroad SyncHttpClient (com.uroad.net): a blocking form POST that returns the
 * answer's body as text. Addresses go through the setting in ServerUrl.
 */
package com.uroad.net;

import com.bribevel.toh.base.http.ServerUrl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

public class SyncHttpClient {

    /** Posts params (none when null) to url; throws, with a message, when no answer or an error status comes. */
    public String post(String url, AjaxParams params) throws IOException {
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) URI.create(new URI(ServerUrl.resolve(url)).toASCIIString()).toURL()
                    .openConnection();
        } catch (URISyntaxException e) {
            throw new IOException("bad address " + url, e);
        }
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write((params == null ? "" : params.getParamString()).getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        if (status >= 300) {
            throw new IOException("HTTP " + status + " " + url);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}
