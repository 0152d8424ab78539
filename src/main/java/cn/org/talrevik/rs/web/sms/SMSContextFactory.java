/*
 * Builds SMS contexts from a provider key. The static table maps each key to a class name.
 * createSMSContext instantiates that class through its no-argument constructor, then calls init
 * with the given parameters and handler before returning it.
 */
package cn.org.talrevik.rs.web.sms;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信上下文工厂
 */
public class SMSContextFactory {
	private static Map<String, String> handlerClassMap = new HashMap<String, String>();

	/**
	 * 漫道
	 */
	public static final String contextKey_mandao = "mandao";

	/**
	 * 华欧
	 */
	public static final String contextKey_mengwang = "mengwang";
	
	/**
	 * 华鹭
	 */
	public static final String contextKey_hualu = "hualu";
	
	/**
	 * 微米
	 */
	public static final String contextKey_weimi = "weimi";
	
	/**
	 * 百家
	 */
	public static final String contextKey_crmbj = "crmbj";

	static {
		handlerClassMap.put(contextKey_mandao,"cn.org.talrevik.rs.web.mandao.ManDaoSMSContext");//漫道
		handlerClassMap.put(contextKey_mengwang,"cn.org.talrevik.rs.web.mengwang.MengWangSMSNewContext");//华欧 MengWangSMSNewContext
		handlerClassMap.put(contextKey_hualu,"cn.org.talrevik.rs.web.hualu.EsmsserviceSMSContext");//华鹭
		handlerClassMap.put(contextKey_weimi,"cn.org.talrevik.rs.web.weimi.WeimiSMSContext");//微米
		handlerClassMap.put(contextKey_crmbj,"cn.org.talrevik.rs.web.crmbj.CrmbjSMSContext");//百家
	}

	public static ISMSContext createSMSContext(SMSParam param, String contextKey, IReceiveHandler receiveHandler) throws Exception {
		String contextClass = handlerClassMap.get(contextKey);
		// Unknown keys and blank class names fail before any reflection is attempted.
		if (contextClass == null || contextClass.trim().length() == 0) {
			throw new Exception("没有找到contextKey:[" + contextKey + "]对应的处理类，请在SMSContextFactory类的静态代码块中进行配置！");
		}
		ISMSContext context = null;
		// A missing class, no accessible no-argument constructor, or a class that does not
		// implement ISMSContext (ClassCastException) all produce the same message; the underlying
		// cause is only printed.
		try {
			context = (ISMSContext) Class.forName(contextClass).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("contextKey:[" + contextKey + "]对应的处理类[" + contextClass + "]，必须实现ISMSContext接口！");
		}
		// Exceptions from init reach the caller. A non-null receiveHandler also makes init start a
		// receive thread.
		context.init(param, receiveHandler);
		return context;
	}
}
