/*
 * Holds the polling interval in milliseconds, three minutes by default, and a map of named string
 * settings.
 */
package cn.org.talrevik.rs.web.sms;

import java.util.HashMap;
import java.util.Map;

public class SMSParam {

	// 默认3分钟接收一次短信
	private long recv_term = 1000 * 60 * 3;

	/**
	 * A repeated key replaces the earlier value, and an unset key reads as null.
	 */
	private Map<String, String> attributeHolder = new HashMap<String, String>();

	public void setAttribute(String key, String value) {
		this.attributeHolder.put(key, value);
	}

	public String getAttribute(String key) {
		return this.attributeHolder.get(key);
	}

	public long getRecv_term() {
		return recv_term;
	}

	public void setRecv_term(long recv_term) {
		this.recv_term = recv_term;
	}
}
