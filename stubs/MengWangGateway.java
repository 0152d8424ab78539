package stubs;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import com.sun.net.httpserver.HttpServer;

import cn.org.talrevik.rs.web.mengwang.ws.ArrayOfString;
import cn.org.talrevik.rs.web.mengwang.ws.WmgwSoap;

/**
 * Stand-in for the Montnets web service (mengwang.wsdl) that MengWangSMSNewContext calls; the real
 * one cannot be reached from here. A JAX-WS endpoint on 127.0.0.1 whose own ?wsdl the client
 * reads. One account (userId, password) with a balance, the messages it accepted, their status
 * reports and a queue of replies that a run sets.
 */
@WebService(serviceName = "wmgw", portName = "wmgwSoap", targetNamespace = "http://tempuri.org/",
		endpointInterface = "cn.org.talrevik.rs.web.mengwang.ws.WmgwSoap")
public class MengWangGateway implements WmgwSoap {
	private final String userId;
	private final String password;
	private int balance;
	/** accepted messages, as "id,mobiles,text" */
	public final Queue<String> sent = new ConcurrentLinkedQueue<String>();
	private final Queue<String> reports = new ConcurrentLinkedQueue<String>();
	private final Queue<String> replies = new ConcurrentLinkedQueue<String>();
	private long lastId = System.currentTimeMillis();

	public MengWangGateway(String userId, String password, int balance) {
		this.userId = userId;
		this.password = password;
		this.balance = balance;
	}

	/** Publishes the endpoint (port 0: any free port) and returns the address of its WSDL */
	public String start(int port) throws IOException {
		HttpServer server = FormGateway.server(port);
		Endpoint.create(this).publish(server.createContext("/MWGate/wmgw.asmx"));
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/MWGate/wmgw.asmx?wsdl";
	}

	public void addReply(String phone, String content) {
		replies.add(Stubs.now("yyyy-MM-dd,HH:mm:ss") + "," + phone + ",10657,*," + content);
	}

	private boolean login(String userId, String password) {
		return this.userId.equals(userId) && this.password.equals(password);
	}

	public synchronized String mongateCsSpSendSmsNew(String userId, String password, String pszMobis, String pszMsg, int iMobiCount, String pszSubPort) {
		if (!login(userId, password)) {
			return "-10001";
		}
		String[] mobiles = pszMobis.split(",");
		if (mobiles.length != iMobiCount) {
			return "-10002";
		}
		int need = FormGateway.messages(pszMsg) * iMobiCount;
		if (need > balance) {
			return "-10003";
		}
		balance -= need;
		String id = String.valueOf(++lastId);
		sent.add(id + "," + pszMobis + "," + pszMsg);
		for (String mobile : mobiles) {
			reports.add(Stubs.now("yyyy-MM-dd,HH:mm:ss") + "," + id + "," + mobile + ",0,DELIVRD");
		}
		return id;
	}

	public synchronized int mongateQueryBalance(String userId, String password) {
		return login(userId, password) ? balance : -10001;
	}

	public ArrayOfString mongateCsGetSmsExEx(String userId, String password) {
		return mongateGetDeliver(userId, password, 1);
	}

	public ArrayOfString mongateCsGetStatusReportExEx(String userId, String password) {
		return mongateGetDeliver(userId, password, 2);
	}

	public ArrayOfString mongateGetDeliver(String userId, String password, int iReqType) {
		ArrayOfString result = new ArrayOfString();
		if (!login(userId, password)) {
			result.getString().add("-10001");
			return result;
		}
		if (iReqType != 2) {
			drain(replies, result);
		}
		if (iReqType != 1) {
			drain(reports, result);
		}
		return result;
	}

	private static void drain(Queue<String> from, ArrayOfString to) {
		for (String one; (one = from.poll()) != null;) {
			to.getString().add(one);
		}
	}
}
