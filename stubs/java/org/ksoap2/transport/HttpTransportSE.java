/*
 * Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE (not served by Maven
 * Central): posts the envelope to the service address and parses the reply.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(envelope.write().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP request failed, HTTP status: " + connection.getResponseCode());
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document;
        try (InputStream in = connection.getInputStream()) {
            document = factory.newDocumentBuilder().parse(in);
        }
        NodeList body = document.getElementsByTagNameNS(SoapEnvelope.ENV, "Body");
        if (body.getLength() == 0) {
            throw new IOException("no SOAP body");
        }
        // A SOAP Fault in the Body is read like any other reply here, whereas ksoap2 turns it into
        // a SoapFault that getResponse throws.
        envelope.parseBody((org.w3c.dom.Element) body.item(0));
    }
}
