/*
 * JAX-RPC service offering two WmgwSoap_PortType ports, SOAP 1.2 and plain SOAP, each with an
 * address getter and a port getter with or without an explicit URL.
 */
package cn.org.talrevik.rs.web.webservice;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface Wmgw extends Service {
	public String getwmgwSoap12Address();

	public WmgwSoap_PortType getwmgwSoap12() throws ServiceException;

	public WmgwSoap_PortType getwmgwSoap12(URL portAddress)
			throws ServiceException;

	public String getwmgwSoapAddress();

	public WmgwSoap_PortType getwmgwSoap() throws ServiceException;

	public WmgwSoap_PortType getwmgwSoap(URL portAddress)
			throws ServiceException;
}
