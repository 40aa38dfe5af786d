// Stand-in for the ksoap2 SOAP client library: writes the request object as the Body and gives
// back the answer's result.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * .NET services take the parameters in the operation's namespace, without types; that is the
     * only form written here, the one Upload_Screen asks for.
     */
    public boolean dotNet;
    private SoapObject request;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object request) {
        this.request = (SoapObject) request;
    }

    @Override
    protected String bodyXml() {
        StringBuilder xml = new StringBuilder("<").append(request.name)
                .append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo p : request.properties) {
            xml.append('<').append(p.name);
            if (p.value == null) {
                xml.append(" xsi:nil=\"true\"/>");
            } else {
                xml.append('>').append(escape(String.valueOf(p.value))).append("</").append(p.name).append('>');
            }
        }
        return xml.append("</").append(request.name).append('>').toString();
    }

    /** The text of the first element inside the operation's answer; a fault is thrown. */
    public Object getResponse() throws IOException {
        if (fault != null) {
            throw new IOException("SOAP fault: " + fault);
        }
        if (bodyIn == null) {
            return null;
        }
        Element result = first(bodyIn, null);
        return result == null ? bodyIn.getTextContent() : result.getTextContent();
    }
}
