/*
 * Holds one incoming message as three strings: the sender's number, its text and its date.
 * CrmbjBean extends it unchanged.
 */
package cn.org.talrevik.rs.web.weimi;

/**
 * 上行短信
 */
public class WeimiBean {
	private String phoneNum;
	private String text;
	private String date;

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
