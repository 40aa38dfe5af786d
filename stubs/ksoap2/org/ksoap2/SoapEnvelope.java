// Stand-in for the ksoap2 SOAP client library, which no registry here serves: only the members
// Upload_Screen calls. A SOAP 1.1 envelope that writes a request and reads a response.
package org.ksoap2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    /** The first element of the answer's Body, once a call has read it. */
    protected Element bodyIn;
    protected String fault;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The request's body element, as XML. */
    protected String bodyXml() {
        return "";
    }

    public byte[] toXml() throws IOException {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + ENV + "\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + bodyXml() + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
    }

    /** Reads an answer's Body: its first element, or the fault it carries. */
    public void parse(byte[] xml) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        } catch (Exception e) {
            throw new IOException("Not a SOAP answer: " + e.getMessage());
        }
        Element body = first(doc.getDocumentElement(), "Body");
        if (body == null || first(body, null) == null) {
            throw new IOException("SOAP answer without a Body");
        }
        bodyIn = first(body, null);
        if (ENV.equals(bodyIn.getNamespaceURI()) && "Fault".equals(bodyIn.getLocalName())) {
            Element text = first(bodyIn, "faultstring");
            fault = text == null ? bodyIn.getTextContent() : text.getTextContent();
        }
    }

    protected static Element first(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    protected static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
