/*
 * Sends and queries SMS through a SOAP web service using Apache Axis dynamic calls. One static
 * Service is shared by every instance. Each operation creates a fresh Call, points it at the
 * endpoint and names the operation before invoking it with positional string arguments.
 * Credentials start as placeholders from the constructor and are replaced by init from the sn and
 * pwd attributes.
 */
package cn.org.talrevik.rs.web.hualu;

import cn.org.talrevik.rs.web.sms.AbsSMSContext;
import cn.org.talrevik.rs.web.sms.ISMSContext;
import cn.org.talrevik.rs.web.sms.RecvMsgBean;

import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.log4j.Logger;

public class EsmsserviceSMSContext extends AbsSMSContext implements ISMSContext {
    private static final Logger logger = Logger.getLogger(EsmsserviceSMSContext.class);
    private static Service service = new Service();
    private String userId;
    private String password;
    /**
     * The endpoint comes from the hualu.url system property or a built-in default, and is fixed at
     * class load.
     */
    private static final String url = System.getProperty("hualu.url", "http://hl.my2my.cn/newesms/services/esmsservice");
    public static String sendSmsAsNormal = "sendSmsAsNormal";
    public static String getAmount = "getAmount";
    public static String getMoList = "getMoList";

    public EsmsserviceSMSContext() {
        this.userId = "YOUR_USER_ID";
        this.password = "YOUR_PASSWORD";
    }

    @Override
    public boolean init() throws Exception {
        String temp_sn = param.getAttribute("sn");
        if (temp_sn == null || temp_sn.trim().length() == 0) {
            throw new Exception("参数sn不能为空！");
        } else {
            String temp_pwd = param.getAttribute("pwd");
            if (temp_pwd == null || temp_pwd.trim().length() == 0) {
                throw new Exception("参数pwd不能为空！");
            } else {
                this.userId = temp_sn;
                this.password = temp_pwd;
                return true;
            }
        }
    }

    /**
     * Runs getBalance and receive without init, so the placeholder credentials are sent.
     */
    public static void main(String[] args) throws Exception {
        EsmsserviceSMSContext context = new EsmsserviceSMSContext();
        System.out.println(context.getBalance());
        System.out.println(context.receive());
    }

    public String sendSMSMSG(String msg, String receiver, Map<String, Object> otherParams) throws Exception {
        if (msg != null && !"".equals(msg)) {
            // strip tabs and line breaks from the message text
            Pattern p = Pattern.compile("\\t|\r|\n");
            Matcher m = p.matcher(msg);
            msg = m.replaceAll("");
        }
        Call call = (Call) service.createCall();
        call.setTargetEndpointAddress(new URL(url));
        call.setOperationName(new QName("http://hl.my2my.cn/newesms/services/esmsservice", sendSmsAsNormal));
        // Arguments are positional: receiver, cleaned text, two fixed values, then user id and
        // password. The invoke result's string form is returned as-is.
        String[] params = new String[]{receiver, msg, "207", "", this.userId, this.password};
        return call.invoke(params).toString();
    }

    public Object[] receive() throws Exception {
        Call call = (Call) service.createCall();
        call.setTargetEndpointAddress(new URL(url));
        call.setOperationName(new QName("http://hl.my2my.cn/newesms/services/esmsservice", getMoList));
        String[] params = new String[]{"0", this.userId, this.password};
        // Only prints the getMoList reply, and the method returns null rather than an array.
        System.out.println(call.invoke(params).toString());
        return null;
    }

    public RecvMsgBean processMsg(Object oneMsg) throws Exception {
        // Returns null for every input, so no RecvMsgBean is produced.
        return null;
    }

    public String getBalance() throws Exception {
        Call call = (Call) service.createCall();
        call.setTargetEndpointAddress(new URL(url));
        call.setOperationName(new QName("http://hl.my2my.cn/newesms/services/esmsservice", getAmount));
        // getAmount takes user id, password and an empty third argument, and the reply's string
        // form is returned unparsed.
        String[] params = new String[]{this.userId, this.password, ""};
        return call.invoke(params).toString();
    }

    /**
     * Same 67-character segment count as the HTTP gateway context, so 68 characters gives 2.
     */
    public Integer calculusSmsNumber(String msg) {
        int msgLength = msg.length();
        int msgnumber = msgLength / 67;
        int extra = msgLength % 67;
        if (extra > 0) {
            ++msgnumber;
        }
        return msgnumber;
    }
}
