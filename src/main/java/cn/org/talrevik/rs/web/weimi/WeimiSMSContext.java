/*
 * Talks to an HTTP SMS service. init must run first, since it copies the sn and pwd attributes
 * into the credentials the other calls send. sendSMSMSG, receive and getBalance each post a form
 * with those credentials and goodsId 1, then parse a plain-text or JSON reply. receive returns
 * WeimiBean objects, which processMsg turns into RecvMsgBean.
 */
package cn.org.talrevik.rs.web.weimi;

import cn.org.talrevik.rs.web.sms.AbsSMSContext;
import cn.org.talrevik.rs.web.sms.ISMSContext;
import cn.org.talrevik.rs.web.sms.RecvMsgBean;
import cn.org.talrevik.rs.web.sms.SMSParam;
import cn.org.talrevik.rs.web.util.HttpclientUtils;
import cn.org.talrevik.rs.web.util.JackSonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class WeimiSMSContext extends AbsSMSContext implements ISMSContext {
	private static final Logger logger = Logger.getLogger(WeimiSMSContext.class);
	// 微米主机
	private static final String sendMsgUrl = System.getProperty("weium.url", "http://api.weium.com") + "/receipt/send/saveSms"; //发送接口
	private static final String getMsgUrl = System.getProperty("weium.url", "http://api.weium.com") + "/receipt/upSms/getUpSms";//获取用户上行信息接口
	private String userId;
	private String password;

	@Override
	public boolean init() throws Exception {
		// Reached through the inherited init or change after param is set. A blank or missing sn
		// or pwd throws and leaves the previous credentials in place.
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
		return true;
	}

	//发送短息接口调用
	@Override
	public String sendSMSMSG(String msg, String receiver, Map<String, Object> otherParams) throws Exception {
		Map params = new HashMap();
		//去掉发送内容中的\t \r \n
		if (msg != null && !"".equals(msg)) {
			// Tabs, carriage returns and line feeds are removed, so "a\r\nb" is sent as "ab". A
			// null or empty msg is posted unchanged.
			Pattern p = Pattern.compile("\\t|\r|\n");
			Matcher m = p.matcher(msg);
			msg = m.replaceAll("");
		}
		params.put("requestType", "send");//发送类型
		params.put("userName", userId);//用户名
		params.put("code", password);//接口密码
		params.put("phoneNum", receiver);//接收号码集合
		params.put("text", msg);//短信内容
		params.put("goodsId", "1");//用于区分发送类型，取值只为1
		String returnMsg = HttpclientUtils.sendHttpReqUsePost(sendMsgUrl, null, params);// 调用httpclient工具方法发送
		System.out.println("发送短信返回值为：" + returnMsg);
		logger.info("发送短信返回值为：" + returnMsg);
		//返回如果是正常消息会成三项eg：1&85305131223175503166&短信提交成功     其他都为错误消息
		if (returnMsg.indexOf("&") != -1) {
			String[] returnInfoString = returnMsg.split("&");
			String infoTypeId = returnInfoString[0];//返回消息代码,1成功，其他失败
			String launchId = returnInfoString[1];//发送消息唯一代码
			if (!"1".equals(infoTypeId)) {
				return "发送失败！:" + returnMsg;
			}
			String returnInfo = returnInfoString[2];//返回消息正文
		} else {
			return "发送失败！:" + returnMsg;
		}
		return null;//成功时不返回值
	}

	//接收短信接口调用
	@Override
	public Object[] receive() throws Exception {
		Map params = new HashMap();
		params.put("userName", userId);//用户名
		params.put("code", password);//接口密码
		params.put("goodsId", "1");//用于区分发送类型，取值只为1
		String returnMsg = HttpclientUtils.sendHttpReqUsePost(getMsgUrl, null, params);// 调用httpclient工具方法发送
		System.out.println("接收到的短信为：" + returnMsg);
		logger.info("接收到的短信为：" + returnMsg);
		// A reply mentioning errorCode yields an empty array instead of an exception.
		if (returnMsg.indexOf("errorCode") != -1) {
			return new String[] {};
		}
		// Captures the JSON array after "data": up to the closing }}. The greedy .+ runs to the
		// last such ending, and if find matches more than once the last group is kept. No match
		// gives an empty array.
		Pattern p = Pattern.compile("\"data\":(\\[.+\\])\\}\\}");
		Matcher m = p.matcher(returnMsg);
		String filterMsg = null;
		while (m.find()) {
			filterMsg = m.group(1);
		}
		if (filterMsg == null) {
			return new String[] {};
		}
		System.out.println("格式化后的短信为：" + filterMsg);
		logger.info("格式化后的短信为：" + filterMsg);
		List<WeimiBean> msgBeans = JackSonUtils.convertStr2objList(filterMsg, WeimiBean.class);
		System.out.println("格式化后的短信size为：" + msgBeans.size());
		logger.info("格式化后的短信size为：" + msgBeans.size());
		return msgBeans.toArray();
	}

	/**
	 * Runs the same extraction and list conversion on a fixed sample reply and prints the results,
	 * with no network call.
	 */
	public static void main_recv(String[] args) {
		String s = "{\"title\":\"fromWeium\",\"body\":{\"data\":[{\"phoneNum\":\"13800000000\",\"text\":\"回复信息\",\"interfaceReturnId\":\"84507131223182209925\",\"date\":\"2013-12-23 18:28:26\"},{\"phoneNum\":\"222222222\",\"text\":\"回复信息\",\"interfaceReturnId\":\"84507131223182209925\",\"date\":\"2013-12-23 18:28:26\"}]}}";
		Pattern p = Pattern.compile("\"data\":(\\[.+\\])\\}\\}");
		Matcher m = p.matcher(s);
		while (m.find()) {
			String data = m.group(1);
			System.out.println(data);
			List<WeimiBean> msgBeans = JackSonUtils.convertStr2objList(data, WeimiBean.class);
			System.out.println(msgBeans.size());
		}
	}

	/**
	 * Queries the balance once. init gets a null handler, so no receive thread starts.
	 */
	public static void main(String[] args) throws Exception {
		WeimiSMSContext context = new WeimiSMSContext();
		SMSParam param = new SMSParam();
		param.setAttribute("sn", "user@example.com");
		param.setAttribute("pwd", "YOUR_PASSWORD");
		context.init(param, null);
		String str = context.getBalance();
		System.out.println(str);
	}

	@Override
	public RecvMsgBean processMsg(Object oneMsg) throws Exception {
		// Accepts a WeimiBean from receive or a Map with text, phoneNum and date keys. Missing map
		// keys become the string "null", and any other type returns null.
		System.out.println("oneMsg class : " + oneMsg.getClass());
		if (oneMsg instanceof WeimiBean) {
			WeimiBean oneWeimiBean = (WeimiBean) oneMsg;
			RecvMsgBean rBean = new RecvMsgBean();
			rBean.setContent(oneWeimiBean.getText());
			rBean.setPhone(oneWeimiBean.getPhoneNum());
			rBean.setTimeString(oneWeimiBean.getDate());
			return rBean;
		} else if (oneMsg instanceof Map) {
			Map oneMsgMap = (Map) oneMsg;
			RecvMsgBean rBean = new RecvMsgBean();
			rBean.setContent(String.valueOf(oneMsgMap.get("text")));
			rBean.setPhone(String.valueOf(oneMsgMap.get("phoneNum")));
			rBean.setTimeString(String.valueOf(oneMsgMap.get("date")));
			return rBean;
		} else {
			return null;
		}
	}

	@Override
	public String getBalance() throws Exception {
		Map params = new HashMap();
		params.put("requestType", "balance");//发送类型
		params.put("userName", userId);//用户名
		params.put("code", password);//接口密码
		params.put("goodsId", "1");//用于区分发送类型，取值只为1
		String returnMsg = HttpclientUtils.sendHttpReqUsePost(sendMsgUrl, null, params);// 调用httpclient工具方法发送
		System.out.println("查询余额为：" + returnMsg);
		logger.info("查询余额为：" + returnMsg);
		//返回中含有&的都视为错误消息
		if (returnMsg.indexOf("&") != -1) {
			String[] returnInfoString = returnMsg.split("&");
			String infoTypeId = returnInfoString[0];//返回消息代码
			String launchId = returnInfoString[1];//发送消息唯一代码
			String returnInfo = returnInfoString[2];//返回消息正文
			return "查询失败！";
		}
		return String.valueOf(Integer.parseInt(returnMsg));
	}
	
	@Override
	public Integer calculusSmsNumber(String msg) {
		// Counts 67-character segments, rounding up: 140 characters gives 2 + 1 = 3, 67 gives 1,
		// and an empty string gives 0.
		return (msg.length()/67)+(msg.length()%67>0?1:0);
	}
}
