/*
 * Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (not served by Maven Central): a SOAP 1.1
 * envelope that writes its outgoing body and reads the incoming one.
 */
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The outgoing body (a SoapObject) and the incoming one. */
    public Object bodyOut;
    public Object bodyIn;

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The whole request document. */
    public String write() {
        SoapObject body = (SoapObject) bodyOut;
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        out.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header/><v:Body>");
        out.append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(body.getNamespace()).append("\">");
        writeProperties(body, out);
        out.append("</n0:").append(body.getName()).append("></v:Body></v:Envelope>");
        return out.toString();
    }

    private static void writeProperties(SoapObject object, StringBuilder out) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            out.append('<').append(name).append('>');
            if (value instanceof SoapObject) {
                writeProperties((SoapObject) value, out);
            } else if (value != null) {
                out.append(value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
            }
            out.append("</").append(name).append('>');
        }
    }

    /** Reads the Body element of a response into bodyIn. */
    public void parseBody(Element body) {
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                bodyIn = read((Element) n);
                return;
            }
        }
    }

    private static Object read(Element element) {
        String name = element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
        SoapObject object = new SoapObject(element.getNamespaceURI(), name);
        boolean complex = false;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                complex = true;
                Element child = (Element) n;
                object.addProperty(child.getLocalName() != null ? child.getLocalName() : child.getNodeName(), read(child));
            }
        }
        // an element with neither text nor children comes as an object with no properties, as in ksoap2
        return complex || !element.hasChildNodes() ? object
                : new SoapPrimitive(element.getNamespaceURI(), name, element.getTextContent());
    }
}
