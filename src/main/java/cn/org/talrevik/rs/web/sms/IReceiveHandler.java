/*
 * Callback that RecvTask gives each incoming message's phone, content and time.
 */
package cn.org.talrevik.rs.web.sms;

public interface IReceiveHandler {
	boolean processReceMsg(String phone, String content, String timeString);
}
