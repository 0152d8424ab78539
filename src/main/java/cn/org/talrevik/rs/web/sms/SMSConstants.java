/*
 * Attribute key names for the platform account and its password.
 */
package cn.org.talrevik.rs.web.sms;

public class SMSConstants {

	/**
	 * 用户账号,是在短信平台上用户的账号
	 */
	public static final String SN = "sn";

	/**
	 * 用户密码,是在短信平台上用户的账号对应的密码
	 */
	public static final String PWD = "pwd";

}
