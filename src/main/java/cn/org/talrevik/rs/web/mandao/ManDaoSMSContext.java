/*
 * Adapts a `Client` for an SMS gateway to the shared `ISMSContext` contract. `init` reads the `sn`
 * and `pwd` attributes from the inherited `param` and builds that client. Balance, sending,
 * receiving, charging and registration all go through it afterwards, so `init` or `setClient` has
 * to run before any of them. `receive` pulls raw inbound text and splits it into decoded lines,
 * and `processMsg` turns one such comma-separated line into a `RecvMsgBean`. `calculusSmsNumber`
 * counts a message in 67-character units.
 */
package cn.org.talrevik.rs.web.mandao;

import cn.org.talrevik.rs.web.sms.AbsSMSContext;
import cn.org.talrevik.rs.web.sms.ISMSContext;
import cn.org.talrevik.rs.web.sms.RecvMsgBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 说明: 漫道短信配置
 */
public class ManDaoSMSContext extends AbsSMSContext implements ISMSContext {
    private static final Logger logger = Logger.getLogger(ManDaoSMSContext.class);
    /**
     * 客户端
     */
    private Client client;

    @Override
    public boolean init() throws Exception {
        // Each credential must be non-blank; a value of only spaces counts as missing and raises
        // an Exception before any client exists.
        String temp_sn = param.getAttribute("sn");
        if (temp_sn == null || temp_sn.trim().length() == 0) {
            throw new Exception("参数sn不能为空！");
        }
        String temp_pwd = param.getAttribute("pwd");
        if (temp_pwd == null || temp_pwd.trim().length() == 0) {
            throw new Exception("参数pwd不能为空！");
        }
        // A failure from the `Client` constructor is logged and rethrown unchanged, so `init`
        // either returns true or throws, never false.
        try {
            client = new Client(temp_sn, temp_pwd);
            return true;
        } catch (Exception e) {
            logger.error("在初始化漫道客户端工具时候发生错误！", e);
            throw e;
        }
    }

    public String getBalance() throws Exception {
        return client.getBalance();
    }

    /**
     * Expects at least five comma-separated fields: fields 0 and 1 are ignored, phone is field 2,
     * content field 3, time field 4. "x,y,p,c,t" gives phone p, content c, time t; a comma inside
     * the content shifts the time field, and fewer than five fields throw
     * `ArrayIndexOutOfBoundsException`.
     */
    public RecvMsgBean processMsg(Object oneMsgObject) throws Exception {
        String oneMsg = oneMsgObject.toString();
        String[] arr = oneMsg.split(",");
        String phone = arr[2];
        String content = arr[3];
        String timeString = arr[4];
        RecvMsgBean oneRecvMsgBean = new RecvMsgBean();
        oneRecvMsgBean.setContent(content);
        oneRecvMsgBean.setPhone(phone);
        oneRecvMsgBean.setTimeString(timeString);
        return oneRecvMsgBean;
    }

    /**
     * A reply starting with "-" is logged as a failure and yields an empty array, as does a reply
     * of exactly "1"; any other reply is split into lines that are each URL-decoded as gb2312.
     */
    public Object[] receive() throws Exception {
        List<String> msgList = new ArrayList<String>();
        String result_mo = client.mo();
        if (result_mo.startsWith("-")) {
            logger.error(new StringBuilder("接收漫道短信失败，输出的失败信息为：").append(result_mo).toString());
        } else if (!"1".equals(result_mo)) {
            // `split` drops trailing empty strings, so "1" followed by CRLF becomes the single
            // element "1" and is caught by the next check even though the outer test let it
            // through.
            String[] result = result_mo.split("\r\n");
            // 仅返回"1"表示没有新短信
            if (result != null && result.length == 1 && "1".equals(result[0])) {
                return msgList.toArray(new String[0]);
            }
            for (int i = 0; i < result.length; i++) {
                // The catch covers only an unsupported charset, in which case that line is left
                // out of the result.
                try {
                    msgList.add(URLDecoder.decode(result[i], "gb2312"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return msgList.toArray(new String[0]);
    }

    /**
     * Tabs, carriage returns and line feeds are removed before sending, so "a\tb\nc" becomes
     * "abc"; a null or empty message goes to `client.mt` unchanged, with empty strings for its
     * last three arguments.
     */
    public String sendSMSMSG(String msg, String receiver, Map<String, Object> otherParams) throws Exception {
        if (msg != null && !msg.isEmpty()) {
            Pattern p = Pattern.compile("\\t|\r|\n");
            Matcher m = p.matcher(msg);
            msg = m.replaceAll("");
        }
        return client.mt(receiver, msg, "", "", "");
    }

    /**
     * The single charge reply is wrapped in a one-element array to fit the array return type.
     */
    public String[] charge(String cardno, String cardpwd) throws Exception {
        return new String[]{client.chargeFee(cardno, cardpwd)};
    }

    /**
     * 渠道商代理注册方法
     */
    public String register(String province, String city, String trade, String entname, String linkman, String phone, String mobile, String email, String fax, String address, String postcode, String sign) throws Exception {
        return client.register(province, city, trade, entname, linkman, phone, mobile, email, fax, address, postcode, sign);
    }

    /**
     * Lets a caller supply a ready client and skip `init`, as `main` does.
     */
    public void setClient(Client client) {
        this.client = client;
    }

    /**
     * 测试
     *
     * @param args
     */
    public static void main(String[] args) throws Exception {
        // Builds a `Client` directly and calls `register` on it with sample data, printing the raw
        // reply; `init` is never called.
        ManDaoSMSContext instance = new ManDaoSMSContext();
        Client temp_client = new Client("YOUR_SN", "YOUR_PASSWORD");
        instance.setClient(temp_client);
        String returnValue = temp_client.register("北京市", "北京市", "金融行业", "示例科技有限公司", "张三", "010-12345678", "13800000000", "user@mail.example", "010-87654321", "示例路1号示例大厦101室", "100000", "示例签名");
        System.out.println(returnValue);
    }

    /**
     * Rounds up to whole 67-character units: 0 gives 0, 134 gives 2, 135 gives 3; a null message
     * throws `NullPointerException`.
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
