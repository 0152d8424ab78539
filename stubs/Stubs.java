package stubs;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Launcher of the gateway stand-ins (not the library): starts them on 127.0.0.1 and points the
 * library at them through its system properties.
 * Usage: Stubs account password balance [phone:text ...]  (queued replies, for every gateway)
 */
public class Stubs {
	public static final int FIRST_PORT = 18081;

	public WeiumGateway weium;
	public ManDaoGateway mandao;
	public MengWangGateway mengwang;
	public HualuGateway hualu;

	/** Starts every stand-in, from firstPort on (0: any free ports), and sets the system properties */
	public static Stubs start(String account, String password, int balance, int firstPort) throws Exception {
		Stubs stubs = new Stubs();
		stubs.weium = new WeiumGateway(account, password, balance, balance);
		System.setProperty("weium.url", stubs.weium.start(firstPort));
		stubs.mandao = new ManDaoGateway(account, password, balance);
		System.setProperty("mandao.url", stubs.mandao.start(firstPort == 0 ? 0 : firstPort + 1) + "/webservice.asmx");
		stubs.mengwang = new MengWangGateway(account, password, balance);
		System.setProperty("mengwang.wsdl", stubs.mengwang.start(firstPort == 0 ? 0 : firstPort + 2));
		stubs.hualu = new HualuGateway(account, password, balance);
		System.setProperty("hualu.url", stubs.hualu.start(firstPort == 0 ? 0 : firstPort + 3));
		return stubs;
	}

	public void addReply(String phone, String text) {
		weium.replies.add(new String[] { phone, text });
		mandao.replies.add(new String[] { phone, text });
		mengwang.addReply(phone, text);
		hualu.replies.add(phone + "," + text);
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	public static void main(String[] args) throws Exception {
		Stubs stubs = start(args[0], args[1], Integer.parseInt(args[2]), FIRST_PORT);
		for (int i = 3; i < args.length; i++) {
			String[] reply = args[i].split(":", 2);
			stubs.addReply(reply[0], reply[1]);
		}
		StringBuilder properties = new StringBuilder();
		for (String name : new String[] { "weium.url", "mandao.url", "mengwang.wsdl", "hualu.url" }) {
			properties.append(" -D").append(name).append('=').append(System.getProperty(name));
		}
		System.out.println("gateway stand-ins started; point the library at them with:");
		System.out.println(properties.toString().trim());
	}
}
