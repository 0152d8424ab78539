package stubs;

import java.io.IOException;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.server.AxisServer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the hualu gateway's esmsservice (hualu.url) that EsmsserviceSMSContext and
 * EsmsserviceAdapter call with Axis 1 dynamic calls; the real one cannot be reached from here.
 * Served by an Axis 1 AxisServer engine as an RPC service behind the JDK's HTTP server on
 * 127.0.0.1. One account with a balance, the messages it accepted with their states and a queue
 * of replies that a run sets. Axis reads this class's bytecode for parameter names: no lambdas.
 */
public class HualuGateway implements HttpHandler {
	private final String id;
	private final String pwd;
	private int amount;
	/** accepted messages: id, mobile, content */
	public final List<String[]> sent = new CopyOnWriteArrayList<String[]>();
	private final Queue<String> states = new ConcurrentLinkedQueue<String>();
	/** replies still to hand out, as "phone,content" */
	public final Queue<String> replies = new ConcurrentLinkedQueue<String>();
	/** how many times the reply list was fetched */
	public int moListCalls;
	private long lastId = System.currentTimeMillis();
	private AxisServer engine;

	public HualuGateway(String id, String pwd, int amount) {
		this.id = id;
		this.pwd = pwd;
		this.amount = amount;
	}

	/** Serves esmsservice (port 0: any free port) and returns its address */
	public String start(int port) throws IOException {
		SOAPService service = new SOAPService(new RPCProvider() {
			protected Object makeNewServiceObject(MessageContext msgContext, String clsName) {
				return HualuGateway.this;
			}
		});
		service.setOption("className", HualuGateway.class.getName());
		service.setOption("allowedMethods", "sendSmsAsNormal getSmsStates getMoList getAmount");
		SimpleProvider config = new SimpleProvider();
		config.deployService("esmsservice", service);
		engine = new AxisServer(config);
		HttpServer server = FormGateway.server(port);
		server.createContext("/newesms/services/esmsservice", this);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/newesms/services/esmsservice";
	}

	public void handle(HttpExchange exchange) throws IOException {
		MessageContext msgContext = new MessageContext(engine);
		Message response;
		int status = 200;
		try {
			msgContext.setTargetService("esmsservice");
			msgContext.setRequestMessage(new Message(exchange.getRequestBody(), false,
					exchange.getRequestHeaders().getFirst("Content-Type"), null));
			engine.invoke(msgContext);
			response = msgContext.getResponseMessage();
		} catch (AxisFault fault) {
			response = new Message(fault);
			status = 500;
		}
		exchange.getResponseHeaders().set("Content-Type", response.getContentType(msgContext.getSOAPConstants()));
		exchange.sendResponseHeaders(status, 0);
		try {
			response.writeTo(exchange.getResponseBody());
		} catch (Exception e) {
			throw new IOException(e);
		}
		exchange.close();
	}

	private boolean login(String id, String pwd) {
		return this.id.equals(id) && this.pwd.equals(pwd);
	}

	public synchronized String sendSmsAsNormal(String mobile, String content, String type, String ext, String id, String pwd) {
		if (!login(id, pwd)) {
			return "-1";
		}
		String[] mobiles = mobile.split(",");
		int need = FormGateway.messages(content) * mobiles.length;
		if (need > amount) {
			return "-2";
		}
		amount -= need;
		String msgId = String.valueOf(++lastId);
		sent.add(new String[] { msgId, mobile, content });
		for (int i = 0; i < mobiles.length; i++) {
			states.add(msgId + "," + mobiles[i] + ",0");
		}
		return msgId;
	}

	public String getSmsStates(String id, String pwd) {
		return login(id, pwd) ? drain(states) : "-1";
	}

	public String getMoList(String start, String id, String pwd) {
		moListCalls++;
		return login(id, pwd) ? drain(replies) : "-1";
	}

	public synchronized String getAmount(String id, String pwd, String type) {
		return login(id, pwd) ? String.valueOf(amount) : "-1";
	}

	private static String drain(Queue<String> from) {
		StringBuilder list = new StringBuilder();
		for (String one; (one = from.poll()) != null;) {
			list.append(list.length() == 0 ? "" : ";").append(one);
		}
		return list.toString();
	}
}
