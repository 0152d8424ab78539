/*
 * Acts as the JAX-WS entry point for the wmgw web service: a static block resolves the WSDL
 * location once, the no-argument constructor binds it to the service name, and callers then ask
 * for a port proxy that implements WmgwSoap.
 */
package cn.org.talrevik.rs.web.mengwang.ws;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "wmgw",
                  targetNamespace = "http://tempuri.org/",
                  wsdlLocation = "http://61.135.198.131:8023/MWGate/wmgw.asmx?wsdl")
public class Wmgw extends Service {

    private static final URL WMGW_WSDL_LOCATION;

    private static final Logger logger = Logger.getLogger(Wmgw.class.getName());

    static {
        URL url = null;
        try {
            // The mengwang.wsdl system property overrides the built-in location; it is read once,
            // at class load, so it must be set before Wmgw is first used.
            url = new URL(Wmgw.class.getResource("."), System.getProperty("mengwang.wsdl", "http://61.135.198.131:8023/MWGate/wmgw.asmx?wsdl"));
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://ws.montnets.com:9003/MWGate/wmgw.asmx?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // Stays null when the URL could not be parsed.
        WMGW_WSDL_LOCATION = url;
    }

    public Wmgw(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Wmgw() {
        super(WMGW_WSDL_LOCATION, new QName("http://tempuri.org/", "wmgw"));
    }


    /**
     *
     * @return
     *     returns WmgwSoap
     */
    @WebEndpoint(name = "wmgwSoap")
    public WmgwSoap getWmgwSoap() {
        return super.getPort(new QName("http://tempuri.org/", "wmgwSoap"), WmgwSoap.class);
    }

    /**
     *
     * @return
     *     returns WmgwSoap
     */
    @WebEndpoint(name = "wmgwSoap12")
    public WmgwSoap getWmgwSoap12() {
        // Returns the same interface as getWmgwSoap, but bound to the wmgwSoap12 port of the WSDL.
        return super.getPort(new QName("http://tempuri.org/", "wmgwSoap12"), WmgwSoap.class);
    }

}
