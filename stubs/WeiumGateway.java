package stubs;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the weium HTTP gateway (weium.url) that WeimiSMSContext and CrmbjSMSContext call;
 * the real one cannot be reached from here. One account (userName, code), a balance per goodsId
 * (1 notice, 2 sales), the messages it accepted and a queue of replies that a run sets.
 */
public class WeiumGateway extends FormGateway {
	public final String userName;
	public final String code;
	public final Map<Integer, Integer> balance = new TreeMap<Integer, Integer>();
	/** accepted messages: id, goodsId, phoneNum, text */
	public final List<String[]> sent = new CopyOnWriteArrayList<String[]>();
	/** replies still to hand out: phoneNum, text */
	public final Queue<String[]> replies = new ConcurrentLinkedQueue<String[]>();
	private long lastId = System.currentTimeMillis();

	public WeiumGateway(String userName, String code, int notice, int sales) {
		this.userName = userName;
		this.code = code;
		balance.put(1, notice);
		balance.put(2, sales);
	}

	@Override
	protected String answer(String path, Map<String, String> form) {
		boolean account = userName.equals(form.get("userName")) && code.equals(form.get("code"));
		if (path.endsWith("/receipt/upSms/getUpSms")) {
			if (!account) {
				return "{\"errorCode\":\"1001\"}";
			}
			StringBuilder data = new StringBuilder();
			for (String[] reply; (reply = replies.poll()) != null;) {
				data.append(data.length() == 0 ? "" : ",").append("{\"phoneNum\":\"").append(json(reply[0]))
						.append("\",\"text\":\"").append(json(reply[1])).append("\",\"interfaceReturnId\":\"")
						.append(++lastId).append("\",\"date\":\"").append(Stubs.now("yyyy-MM-dd HH:mm:ss")).append("\"}");
			}
			return "{\"title\":\"fromWeium\",\"body\":{\"data\":[" + data + "]}}";
		}
		if (!path.endsWith("/receipt/send/saveSms")) {
			return "0&&未知接口";
		}
		if (!account) {
			return "0&&用户名或接口密码错误";
		}
		String goodsId = form.get("goodsId");
		if ("balance".equals(form.get("requestType"))) {
			if (goodsId != null) {
				return String.valueOf(balance.get(Integer.valueOf(goodsId)));
			}
			StringBuilder data = new StringBuilder();
			for (Map.Entry<Integer, Integer> one : balance.entrySet()) {
				data.append(data.length() == 0 ? "" : ",").append("{\"goodsId\":").append(one.getKey()).append(",\"num\":")
						.append(one.getValue()).append("}");
			}
			return "{\"data\":[" + data + "]}";
		}
		if (!"send".equals(form.get("requestType")) || !balance.containsKey(Integer.valueOf(goodsId))) {
			return "0&&参数错误";
		}
		String text = form.get("text");
		if (text == null || text.isEmpty()) {
			return "短信内容不能为空";
		}
		int need = messages(text) * form.get("phoneNum").split(",").length;
		int left = balance.get(Integer.valueOf(goodsId));
		if (need > left) {
			return "0&&余额不足";
		}
		balance.put(Integer.valueOf(goodsId), left - need);
		String id = String.valueOf(++lastId);
		sent.add(new String[] { id, goodsId, form.get("phoneNum"), text });
		return "1&" + id + "&短信提交成功";
	}

	private static String json(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
