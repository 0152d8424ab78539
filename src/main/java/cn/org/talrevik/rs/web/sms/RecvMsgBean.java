/*
 * Carries one received reply as three strings: the sender's phone, the text and its time, the same
 * three values that IReceiveHandler.processReceMsg takes.
 */
package cn.org.talrevik.rs.web.sms;

/**
 * 标准回复短信内容实体
 */
public class RecvMsgBean {
	private String phone;
	private String content;
	private String timeString;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTimeString() {
		return timeString;
	}

	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}
}
