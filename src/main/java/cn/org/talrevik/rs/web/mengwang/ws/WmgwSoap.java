/*
 * Declares the SOAP operations of the wmgw service as a JAX-WS interface. A proxy built on it
 * turns each call into a request element named by @RequestWrapper and reads the result element
 * named by @WebResult back out of the response bean. Every operation takes userId and password.
 * The operations cover sending, a balance query, fetching replies, fetching status reports, and a
 * combined fetch chosen by request type.
 */
package cn.org.talrevik.rs.web.mengwang.ws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and targetNamespace here must match the service description, or the proxy's requests
 * are not recognised; every method repeats the same namespace.
 */
@WebService(name = "wmgwSoap", targetNamespace = "http://tempuri.org/")
public interface WmgwSoap {

    /**
     * Sends pszMsg to the numbers in pszMobis, with their count passed separately as iMobiCount
     * and a sub-port in pszSubPort. The answer is plain text, and callers must tell a message id
     * from an error themselves.
     */
    @WebMethod(operationName = "MongateCsSpSendSmsNew", action = "http://tempuri.org/MongateCsSpSendSmsNew")
    @WebResult(name = "MongateCsSpSendSmsNewResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "MongateCsSpSendSmsNew", targetNamespace = "http://tempuri.org/")
    @ResponseWrapper(localName = "MongateCsSpSendSmsNewResponse", targetNamespace = "http://tempuri.org/", className = "cn.org.talrevik.rs.web.mengwang.ws.MongateCsSpSendSmsNewResponse")
    public String mongateCsSpSendSmsNew(
        @WebParam(name = "userId", targetNamespace = "http://tempuri.org/") String userId,
        @WebParam(name = "password", targetNamespace = "http://tempuri.org/") String password,
        @WebParam(name = "pszMobis", targetNamespace = "http://tempuri.org/") String pszMobis,
        @WebParam(name = "pszMsg", targetNamespace = "http://tempuri.org/") String pszMsg,
        @WebParam(name = "iMobiCount", targetNamespace = "http://tempuri.org/") int iMobiCount,
        @WebParam(name = "pszSubPort", targetNamespace = "http://tempuri.org/") String pszSubPort);

    /**
     * The balance comes back as an int, so a failure answer also arrives as a number rather than
     * as text.
     */
    @WebMethod(operationName = "MongateQueryBalance", action = "http://tempuri.org/MongateQueryBalance")
    @WebResult(name = "MongateQueryBalanceResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "MongateQueryBalance", targetNamespace = "http://tempuri.org/")
    @ResponseWrapper(localName = "MongateQueryBalanceResponse", targetNamespace = "http://tempuri.org/", className = "cn.org.talrevik.rs.web.mengwang.ws.MongateQueryBalanceResponse")
    public int mongateQueryBalance(
        @WebParam(name = "userId", targetNamespace = "http://tempuri.org/") String userId,
        @WebParam(name = "password", targetNamespace = "http://tempuri.org/") String password);

    /**
     * Fetches the pending replies in one call. Each element is one raw record string, and the
     * caller splits its fields.
     */
    @WebMethod(operationName = "MongateCsGetSmsExEx", action = "http://tempuri.org/MongateCsGetSmsExEx")
    @WebResult(name = "MongateCsGetSmsExExResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "MongateCsGetSmsExEx", targetNamespace = "http://tempuri.org/")
    @ResponseWrapper(localName = "MongateCsGetSmsExExResponse", targetNamespace = "http://tempuri.org/", className = "cn.org.talrevik.rs.web.mengwang.ws.MongateCsGetSmsExExResponse")
    public ArrayOfString mongateCsGetSmsExEx(
        @WebParam(name = "userId", targetNamespace = "http://tempuri.org/") String userId,
        @WebParam(name = "password", targetNamespace = "http://tempuri.org/") String password);

    /**
     * Fetches the pending status reports for sent messages as raw strings, in the same list form
     * as the reply fetch.
     */
    @WebMethod(operationName = "MongateCsGetStatusReportExEx", action = "http://tempuri.org/MongateCsGetStatusReportExEx")
    @WebResult(name = "MongateCsGetStatusReportExExResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "MongateCsGetStatusReportExEx", targetNamespace = "http://tempuri.org/")
    @ResponseWrapper(localName = "MongateCsGetStatusReportExExResponse", targetNamespace = "http://tempuri.org/", className = "cn.org.talrevik.rs.web.mengwang.ws.MongateCsGetStatusReportExExResponse")
    public ArrayOfString mongateCsGetStatusReportExEx(
        @WebParam(name = "userId", targetNamespace = "http://tempuri.org/") String userId,
        @WebParam(name = "password", targetNamespace = "http://tempuri.org/") String password);

    /**
     * Fetches by iReqType, which chooses replies, status reports or both. A zero-element answer
     * comes back as an empty list, never null, through ArrayOfString.getString().
     */
    @WebMethod(operationName = "MongateGetDeliver", action = "http://tempuri.org/MongateGetDeliver")
    @WebResult(name = "MongateGetDeliverResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "MongateGetDeliver", targetNamespace = "http://tempuri.org/")
    @ResponseWrapper(localName = "MongateGetDeliverResponse", targetNamespace = "http://tempuri.org/", className = "cn.org.talrevik.rs.web.mengwang.ws.MongateGetDeliverResponse")
    public ArrayOfString mongateGetDeliver(
        @WebParam(name = "userId", targetNamespace = "http://tempuri.org/") String userId,
        @WebParam(name = "password", targetNamespace = "http://tempuri.org/") String password,
        @WebParam(name = "iReqType", targetNamespace = "http://tempuri.org/") int iReqType);

}
