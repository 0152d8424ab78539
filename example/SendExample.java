package example;

import cn.org.talrevik.rs.web.sms.IReceiveHandler;
import cn.org.talrevik.rs.web.sms.ISMSContext;
import cn.org.talrevik.rs.web.sms.SMSContextFactory;
import cn.org.talrevik.rs.web.sms.SMSParam;

/**
 * Example: sends one message through the gateway of the given key, prints the result, the balance
 * and how many messages the text takes, waits one receive round and stops receiving.
 * Usage: SendExample key sn pwd numbers text
 */
public class SendExample {
	/**
	 * Arguments: key, sn, pwd, numbers, text. Both sn and pwd must be non-blank or creating the
	 * context fails.
	 */
	public static void main(String[] args) throws Exception {
		SMSParam param = new SMSParam();
		param.setAttribute("sn", args[1]);
		param.setAttribute("pwd", args[2]);
		param.setRecv_term(2000);
		ISMSContext context = SMSContextFactory.createSMSContext(param, args[0], new IReceiveHandler() {
			public boolean processReceMsg(String phone, String content, String timeString) {
				System.out.println("reply from " + phone + " at " + timeString + ": " + content);
				return true;
			}
		});
		System.out.println("balance before: " + context.getBalance());
		// sendSMSMSG takes the text first and the numbers second, so args[4] comes before args[3].
		System.out.println("send result: " + context.sendSMSMSG(args[4], args[3], null));
		System.out.println("balance after: " + context.getBalance());
		System.out.println("messages per number: " + context.calculusSmsNumber(args[4]));
		// 3000 is longer than the receive term of 2000 set above, leaving time for one receive
		// round before receiving stops.
		Thread.sleep(3000);
		context.stopRecv();
	}
}
