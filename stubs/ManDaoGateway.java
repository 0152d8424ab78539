package stubs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ManDao SMS gateway (mandao.url) that mandao.Client posts to; the real one
 * cannot be reached from here. One account (sn, pwd) with a balance, the messages it accepted,
 * recharge cards that a run sets, the registrations it took and a queue of replies.
 */
public class ManDaoGateway extends FormGateway {
	public final String sn;
	public final String pwd;
	public int balance;
	/** accepted messages: id, mobile, content */
	public final List<String[]> sent = new CopyOnWriteArrayList<String[]>();
	/** unused recharge cards: "cardno,cardpwd" to value */
	public final Map<String, Integer> cards = new ConcurrentHashMap<String, Integer>();
	public final List<Map<String, String>> registered = new CopyOnWriteArrayList<Map<String, String>>();
	/** replies still to hand out: phone, content */
	public final Queue<String[]> replies = new ConcurrentLinkedQueue<String[]>();
	private long lastId = System.currentTimeMillis();

	public ManDaoGateway(String sn, String pwd, int balance) {
		this.sn = sn;
		this.pwd = pwd;
		this.balance = balance;
	}

	@Override
	protected String answer(String path, Map<String, String> form) {
		if (!sn.equals(form.get("sn")) || !pwd.equals(form.get("pwd"))) {
			return "-2";
		}
		String method = path.substring(path.lastIndexOf('/') + 1);
		if ("GetBalance".equals(method)) {
			return String.valueOf(balance);
		}
		if ("mt".equals(method)) {
			int need = messages(form.get("content")) * form.get("mobile").split(",").length;
			if (need > balance) {
				return "-4";
			}
			balance -= need;
			String id = String.valueOf(++lastId);
			sent.add(new String[] { id, form.get("mobile"), form.get("content") });
			return id;
		}
		if ("mo".equals(method)) {
			StringBuilder lines = new StringBuilder();
			for (String[] reply; (reply = replies.poll()) != null;) {
				String line = ++lastId + ",10657" + "," + reply[0] + "," + reply[1] + "," + Stubs.now("yyyy-MM-dd HH:mm:ss");
				try {
					lines.append(lines.length() == 0 ? "" : "\r\n").append(URLEncoder.encode(line, "GB2312"));
				} catch (UnsupportedEncodingException e) {
					throw new IllegalStateException(e);
				}
			}
			return lines.length() == 0 ? "1" : lines.toString();
		}
		if ("ChargeFee".equals(method)) {
			Integer value = cards.remove(form.get("cardno") + "," + form.get("cardpwd"));
			if (value == null) {
				return "-6";
			}
			balance += value;
			return String.valueOf(balance);
		}
		if ("Register".equals(method)) {
			registered.add(form);
			return "0";
		}
		return "-1";
	}
}
