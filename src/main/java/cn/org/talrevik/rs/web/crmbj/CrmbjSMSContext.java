/*
 * Talks to an HTTP SMS gateway through form-encoded POSTs that send a message, fetch replies and
 * query the remaining balance. init must run first, since it copies the sn and pwd attributes from
 * param into the userName and code fields that every request sends. receive returns CrmbjBean
 * objects parsed out of the JSON reply, and processMsg turns each one into a RecvMsgBean.
 * getBalance reuses the send endpoint with a different requestType and reads the counts through
 * BalanceBean.
 */
package cn.org.talrevik.rs.web.crmbj;

import cn.org.talrevik.rs.web.sms.AbsSMSContext;
import cn.org.talrevik.rs.web.sms.ISMSContext;
import cn.org.talrevik.rs.web.sms.RecvMsgBean;
import cn.org.talrevik.rs.web.util.HttpclientUtils;
import cn.org.talrevik.rs.web.util.JackSonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class CrmbjSMSContext extends AbsSMSContext implements ISMSContext {
    private static final Logger logger = Logger.getLogger(CrmbjSMSContext.class);
    /**
     * The base address comes from the weium.url system property when it is set, otherwise from a
     * built-in default. It is read once at class load, so changing the property later has no
     * effect.
     */
    private static final String sendMsgUrl = System.getProperty("weium.url", "http://api.weium.com") + "/receipt/send/saveSms";
    private static final String getMsgUrl = System.getProperty("weium.url", "http://api.weium.com") + "/receipt/upSms/getUpSms";
    private String userId;
    private String password;

    @Override
    public boolean init() throws Exception {
        // Blank or whitespace-only values are rejected with an exception, but accepted values are
        // stored untrimmed.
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

    public String sendSMSMSG(String msg, String receiver, Map<String, Object> otherParams) throws Exception {
        Map params = new HashMap();
        if (msg != null && !"".equals(msg)) {
            // strip tabs and line breaks from the message text
            Pattern p = Pattern.compile("\\t|\r|\n");
            Matcher m = p.matcher(msg);
            msg = m.replaceAll("");
        }
        params.put("requestType", "send");
        params.put("userName", this.userId);
        params.put("code", this.password);
        params.put("phoneNum", receiver);
        params.put("text", msg);
        // Goods id defaults to 2. A non-null String under goodsId in otherParams replaces it, and
        // any other type stored there throws ClassCastException.
        params.put("goodsId", "2");
        if (otherParams != null) {
            String goodsId = (String) otherParams.get("goodsId");
            if (goodsId != null) {
                params.put("goodsId", goodsId);
            }
        }
        Map<String, String> headerMap = new HashMap();
        headerMap.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        String returnMsg = HttpclientUtils.sendHttpReqUsePost(sendMsgUrl, headerMap, params);
        System.out.println("发送短信返回值为：" + returnMsg);
        logger.info("发送短信返回值为：" + returnMsg);
        // The reply is split on &. A first field of exactly 1 counts as success and the method
        // returns null, while any other first field, or a reply with no &, yields the failure
        // message, so callers must treat null as success.
        if (returnMsg.indexOf("&") != -1) {
            String[] returnInfoString = returnMsg.split("&");
            String infoTypeId = returnInfoString[0];
            String launchId = returnInfoString[1];
            if ("1".equals(infoTypeId)) {
                String sendInfo = returnInfoString[2];
            } else {
                return "发送失败！";
            }
        } else {
            return "发送失败！";
        }
        return null;
    }

    public Object[] receive() throws Exception {
        Map params = new HashMap();
        params.put("userName", this.userId);
        params.put("code", this.password);
        Map<String, String> headerMap = new HashMap();
        headerMap.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        String returnMsg = HttpclientUtils.sendHttpReqUsePost(getMsgUrl, headerMap, params);
        System.out.println("接收到的短信为：" + returnMsg);
        logger.info("接收到的短信为：" + returnMsg);
        // Any occurrence of errorCode in the raw text, not only as a key, gives an empty array.
        if (returnMsg.indexOf("errorCode") != -1) {
            return new String[0];
        } else {
            // Captures the JSON array after "data": up to the last ]}} on a line, so for
            // {"r":{"data":[{...}]}} group 1 is [{...}]. The loop keeps the last match, and no
            // match gives an empty array.
            String pat = "\"data\":(\\[.+\\])\\}\\}";
            Pattern p = Pattern.compile(pat);
            Matcher m = p.matcher(returnMsg);
            String filterMsg = null;

            while (m.find()) {
                filterMsg = m.group(1);
            }

            if (filterMsg == null) {
                return new String[0];
            } else {
                System.out.println("格式化后的短信为：" + filterMsg);
                logger.info("格式化后的短信为：" + filterMsg);
                List<CrmbjBean> msgBeans = JackSonUtils.convertStr2objList(filterMsg, CrmbjBean.class);
                System.out.println("格式化后的短信size为：" + msgBeans.size());
                logger.info("格式化后的短信size为：" + msgBeans.size());
                return msgBeans.toArray();
            }
        }
    }

    public static void main(String[] args) {
    }

    public RecvMsgBean processMsg(Object oneMsg) throws Exception {
        System.out.println("oneMsg class : " + oneMsg.getClass());
        RecvMsgBean rBean;
        // Handles both the CrmbjBean objects that receive produces and plain maps. A map missing
        // text, phoneNum or date yields the string "null" through String.valueOf, and any other
        // type returns null.
        if (oneMsg instanceof CrmbjBean) {
            CrmbjBean oneCrmbjBean = (CrmbjBean) oneMsg;
            rBean = new RecvMsgBean();
            rBean.setContent(oneCrmbjBean.getText());
            rBean.setPhone(oneCrmbjBean.getPhoneNum());
            rBean.setTimeString(oneCrmbjBean.getDate());
            return rBean;
        } else if (oneMsg instanceof Map) {
            Map oneMsgMap = (Map) oneMsg;
            rBean = new RecvMsgBean();
            rBean.setContent(String.valueOf(oneMsgMap.get("text")));
            rBean.setPhone(String.valueOf(oneMsgMap.get("phoneNum")));
            rBean.setTimeString(String.valueOf(oneMsgMap.get("date")));
            return rBean;
        } else {
            return null;
        }
    }

    public String getBalance() throws Exception {
        Map params = new HashMap();
        params.put("requestType", "balance");
        params.put("userName", this.userId);
        params.put("code", this.password);
        Map<String, String> headerMap = new HashMap();
        headerMap.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        // Posts to the send endpoint with requestType balance, and the reply is expected to be
        // JSON matching BalanceBean.
        String returnMsg = HttpclientUtils.sendHttpReqUsePost(sendMsgUrl, headerMap, params);
        System.out.println("查询余额为：" + returnMsg);
        logger.info("查询余额为：" + returnMsg);
        BalanceBean balanceBean = JackSonUtils.convertStr2Obj(returnMsg, BalanceBean.class);
        return "通知类条数:[" + balanceBean.getNoticeNum() + "]，营销类条数:[" + balanceBean.getSalesNum() + "]";
    }

    /**
     * Counts 67-character segments, rounding up: 140 characters gives 2 full segments plus 6 left
     * over, so 3, while an empty string gives 0.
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
