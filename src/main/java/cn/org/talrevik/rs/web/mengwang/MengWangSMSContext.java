/*
 * Talks to an SMS gateway through a SOAP port obtained from `WmgwLocator` at a fixed endpoint.
 * `init` validates the `sn` and `pwd` attributes, creates the port, and stores the credentials
 * plus a "*" sub-port. Every port-backed method passes those values along, so `init` must run
 * before any of them. `receive` hands back the port's raw strings, and `processMsg` returns null,
 * so no record is parsed into a bean here.
 */
package cn.org.talrevik.rs.web.mengwang;

import cn.org.talrevik.rs.web.sms.AbsSMSContext;
import cn.org.talrevik.rs.web.sms.ISMSContext;
import cn.org.talrevik.rs.web.sms.RecvMsgBean;
import cn.org.talrevik.rs.web.webservice.WmgwLocator;
import cn.org.talrevik.rs.web.webservice.WmgwSoap_PortType;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * 说明: 蒙网短信配置
 */
public class MengWangSMSContext extends AbsSMSContext implements ISMSContext {
    private static final Logger logger = Logger.getLogger(MengWangSMSContext.class);
    private WmgwSoap_PortType wpt;
    private String userId;
    private String password;
    private String pszSubPort;
    /**
     * Used as both the SOAP 1.1 and SOAP 1.2 endpoint address in `init`.
     */
    private final static String inurl_address = "http://61.135.198.131:8023/MWGate/wmgw.asmx";

    @Override
    public boolean init() throws Exception {
        String temp_sn = param.getAttribute("sn");
        if (temp_sn == null || temp_sn.trim().length() == 0) {
            throw new Exception("参数sn不能为空！");
        }
        String temp_pwd = param.getAttribute("pwd");
        if (temp_pwd == null || temp_pwd.trim().length() == 0) {
            throw new Exception("参数pwd不能为空！");
        }
        // Both endpoint setters receive the same constant; a `ServiceException` while obtaining
        // the port is logged and rethrown, leaving `wpt` and the credentials unset.
        try {
            String address = inurl_address;
            WmgwLocator locator = new WmgwLocator();
            locator.setwmgwSoapEndpointAddress(address);
            locator.setwmgwSoap12EndpointAddress(address);
            wpt = locator.getwmgwSoap();
            userId = temp_sn;
            password = temp_pwd;
            // "*" is sent as the sub-port on every `sendSMSMSG` call.
            pszSubPort = "*";
            return true;
        } catch (ServiceException e) {
            logger.error(e.getMessage(), e);
            throw e;
        }

    }

    /**
     * Returns null for every record, so callers get no `RecvMsgBean` from this context.
     */
    public RecvMsgBean processMsg(Object oneMsg) throws Exception {
        return null;
    }

    public String getBalance() throws Exception {
        // Takes the balance that getBalances returns as its only element.
        return getBalances()[0];
    }

    public Object[] receive() throws Exception {
        return getMsg();
    }

    /**
     * Tabs, CR and LF are stripped from the message, and the recipient count comes from splitting
     * on commas: "a,b,c" gives 3. A null `receivers` throws `NullPointerException`.
     */
    public String sendSMSMSG(String msg, String receivers, Map<String, Object> otherParams) throws Exception {
        if (msg != null && !msg.isEmpty()) {
            Pattern p = Pattern.compile("\\t|\r|\n");
            Matcher m = p.matcher(msg);
            msg = m.replaceAll("");
        }
        return wpt.mongateCsSpSendSmsNew(userId, password, receivers, msg, receivers.split(",").length, pszSubPort);
    }

    /**
     * Returns the inbound message strings exactly as the port gives them.
     */
    private String[] getMsg() throws Exception {
        return wpt.mongateCsGetSmsExEx(userId, password);
    }

    /**
     * The port's numeric balance is turned into a decimal string and wrapped in a one-element
     * array.
     */
    private String[] getBalances() throws Exception {
        return new String[] { String.valueOf(wpt.mongateQueryBalance(userId, password)) };
    }

    /**
     * Returns the status-report strings as the port gives them.
     */
    private String[] getSendStatus() throws Exception {
        return wpt.mongateCsGetStatusReportExEx(userId, password);
    }

    /**
     * Rounds up to whole 67-character units: 67 gives 1, 68 gives 2; a null message throws
     * `NullPointerException`.
     */
    public Integer calculusSmsNumber(String msg) {

        // 每67个字符计为一条短信
        int msgLength = msg.length();
        int msgnumber = msgLength / 67;
        int extra = msgLength % 67;

        if (extra > 0) {
            msgnumber++;
        }
        return msgnumber;
    }


}
