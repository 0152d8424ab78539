/*
 * Talks to an SMS gateway through the generated `Wmgw` service client, whose port is created as
 * soon as an instance is constructed. `init` only swaps in the `sn` and `pwd` attributes as
 * credentials. A send strips control whitespace, counts recipients by commas, and turns a reply
 * code found in the static `errorMessage` table into its description; other replies pass through
 * unchanged. `receive` returns raw record strings that `processMsg` parses one at a time into a
 * `RecvMsgBean`. Status reports and deliveries come back as string arrays, or null when the port
 * returns nothing.
 */
package cn.org.talrevik.rs.web.mengwang;

import cn.org.talrevik.rs.web.mengwang.ws.ArrayOfString;
import cn.org.talrevik.rs.web.mengwang.ws.Wmgw;
import cn.org.talrevik.rs.web.mengwang.ws.WmgwSoap;
import cn.org.talrevik.rs.web.sms.AbsSMSContext;
import cn.org.talrevik.rs.web.sms.ISMSContext;
import cn.org.talrevik.rs.web.sms.RecvMsgBean;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 说明: 蒙网短信配置(新)
 */
public class MengWangSMSNewContext extends AbsSMSContext implements ISMSContext {
    private Logger logger = Logger.getLogger(MengWangSMSNewContext.class);
    /**
     * Both fields are initialised at construction, so every instance creates its own service and
     * port before `init` runs.
     */
    Wmgw service = new Wmgw();
    WmgwSoap portType = service.getWmgwSoap();
    /**
     * These defaults stay in effect until `init` replaces them; `main` sends without calling
     * `init`.
     */
    private String userId = "YOUR_USER_ID";
    private String password = "YOUR_PASSWORD";
    private String pszSubPort = "*";
    /**
     * Filled once in the static block and only read by `getMessage` afterwards.
     */
    private static Map<String, String> errorMessage = new HashMap<String, String>();

    static {
        // 错误代码
        errorMessage.put("-999", "服务器内部错误");
        errorMessage.put("-10001", "用户登陆不成功(帐号不存在/停用/密码错误)");
        errorMessage.put("-10002", "提交格式不正确");
        errorMessage.put("-10003", "用户余额不足");
        errorMessage.put("-10004", "手机号码不正确");
        errorMessage.put("-10005", "计费用户帐号错误");
        errorMessage.put("-10006", "计费用户密码错");
        errorMessage.put("-10007", "账号已经被停用");
        errorMessage.put("-10008", "账号类型不支持该功能");
        errorMessage.put("-10009", "其它错误");
        errorMessage.put("-10010", "企业代码不正确");
        errorMessage.put("-10011", "信息内容超长");
        errorMessage.put("-10012", "不能发送联通号码");
        errorMessage.put("-10013", "操作员权限不够");
        errorMessage.put("-10014", "费率代码不正确");
        errorMessage.put("-10015", "服务器繁忙");
        errorMessage.put("-10016", "企业权限不够");
        errorMessage.put("-10017", "此时间段不允许发送");
        errorMessage.put("-10018", "经销商用户名或密码错");
        errorMessage.put("-10019", "手机列表或规则错误");
        errorMessage.put("-10021", "没有开停户权限");
        errorMessage.put("-10022", "没有转换用户类型的权限");
        errorMessage.put("-10023", "没有修改用户所属经销商的权限");
        errorMessage.put("-10024", "经销商用户名或密码错");
        errorMessage.put("-10025", "操作员登陆名或密码错误");
        errorMessage.put("-10026", "操作员所充值的用户不存在");
        errorMessage.put("-10027", "操作员没有充值商务版的权限");
        errorMessage.put("-10028", "该用户没有转正不能充值");
        errorMessage.put("-10029", "此用户没有权限从此通道发送信息(用户没有绑定该性质的通道，比如：用户发了小灵通的号码)");
        errorMessage.put("-10030", "不能发送移动号码");
        errorMessage.put("-10031", "手机号码(段)非法");
        errorMessage.put("-10032", "用户使用的费率代码错误");
        errorMessage.put("-10033", "非法关键词");
    }

    /**
     * Named `reqType` values; `getDeliver` forwards whatever int it receives to the port without
     * checking it.
     */
    public static final int DELIVER_REQ_TYPE_UP_STATUS = 0;
    public static final int DELIVER_REQ_TYPE_UP = 1;
    public static final int DELIVER_REQ_TYPE_STATUS = 2;


    /**
     * Sends one test message with the default credentials and prints the reply. `sendSMSMSG` has
     * already translated a known code, so the lookup here finds no key and prints the text
     * unchanged.
     */
    public static void main(String[] args) throws Exception {
        String pszMobis = "13800000000";// 发送的手机号，多个之间可以用逗号分隔
        String pszMsg = "您好测试";// 发送的内容
        MengWangSMSNewContext sender = new MengWangSMSNewContext();
        String code = sender.sendSMSMSG(pszMsg, pszMobis, null);
        System.out.println(getMessage(code));
    }

    /**
     * Returns the table description for a listed code, otherwise the code itself, null included:
     * "0" gives "0".
     */
    private static String getMessage(String code) {
        if (code != null && errorMessage.containsKey(code)) {
            return errorMessage.get(code);
        } else {
            return code;
        }
    }

    /**
     * Blank values are rejected before any field changes, so a failed `init` leaves the defaults
     * in place; the gateway is not contacted here.
     */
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
        userId = temp_sn;
        password = temp_pwd;
        pszSubPort = "*";
        return true;
    }

    public String sendSMSMSG(String msg, String receiver, Map<String, Object> otherParams) throws Exception {
        // The count is taken before the message is cleaned, and a null `receiver` throws here.
        // "a,b" and "a,b," both give 2, because `split` drops trailing empty strings.
        int iMobiCount = receiver.split(",").length;
        if (msg != null && !msg.isEmpty()) {
            Pattern p = Pattern.compile("\\t|\r|\n");
            Matcher m = p.matcher(msg);
            msg = m.replaceAll("");
        }
        // The returned value is either a table description or the gateway's own reply, so callers
        // cannot tell a code from other text by type alone.
        String code = portType.mongateCsSpSendSmsNew(userId, password, receiver, msg, iMobiCount, pszSubPort);
        return getMessage(code);
    }

    /**
     * Returns null, not an empty array, when the port gives nothing; each element can be passed to
     * `processMsg`.
     */
    public Object[] receive() throws Exception {
        ArrayOfString arrayOfString = portType.mongateCsGetSmsExEx(userId, password);
        if (arrayOfString != null) {
            return arrayOfString.getString().toArray();
        }
        return null;
    }

    public RecvMsgBean processMsg(Object oneMsg) throws Exception {
        if (oneMsg == null) {
            return null;
        }
        // Time is fields 0 and 1 joined by a space, phone is field 2, and content is the sixth
        // field with any commas it holds; fewer than three fields throw.
        String[] arr = oneMsg.toString().split(",", 6);
        String timeString = new StringBuilder(arr[0]).append(" ").append(arr[1]).toString();
        String phone = arr[2];
        // When a record has three to five fields, the last element is not field six: "d,t,p" gives
        // content "p", the same value as the phone.
        String content = arr[arr.length - 1];
        RecvMsgBean bean = new RecvMsgBean();
        bean.setContent(content);
        bean.setPhone(phone);
        bean.setTimeString(timeString);
        return bean;
    }

    /**
     * The port returns the balance as an int, sent back as its decimal string.
     */
    public String getBalance() throws Exception {
        int balance = portType.mongateQueryBalance(userId, password);
        return String.valueOf(balance);
    }

    public String[] getSendStatus() {
        // Returns the report strings as given, or null when the port returns nothing.
        ArrayOfString arrayOfString = portType.mongateCsGetStatusReportExEx(userId, password);
        if (arrayOfString != null) {
            return arrayOfString.getString().toArray(new String[0]);
        }
        return null;
    }

    public String[] getDeliver(int reqType) {
        // Returns the delivered strings for `reqType`, or null when the port returns nothing.
        ArrayOfString arrayOfString = portType.mongateGetDeliver(userId, password, reqType);
        if (arrayOfString != null) {
            return arrayOfString.getString().toArray(new String[0]);
        }
        return null;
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
