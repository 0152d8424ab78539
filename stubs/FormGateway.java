package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in helper (not the library): the HTTP side shared by the form-posting gateway stand-ins.
 * Listens on 127.0.0.1 only, reads the form fields of the query string and the UTF-8 body,
 * and answers what answer() makes of them as UTF-8 text.
 */
public abstract class FormGateway implements HttpHandler {

	static HttpServer server(int port) throws IOException {
		return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
	}

	/** Starts listening (port 0: any free port) and returns http://127.0.0.1:port */
	public String start(int port) throws IOException {
		HttpServer server = server(port);
		server.createContext("/", this);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	protected abstract String answer(String path, Map<String, String> form);

	public void handle(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : (body.toString("UTF-8") + "&" + (query == null ? "" : query)).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		byte[] out;
		synchronized (this) {
			out = answer(exchange.getRequestURI().getPath(), form).getBytes("UTF-8");
		}
		exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	/** Messages that a text of this length takes for each number: 67 characters each */
	static int messages(String text) {
		return (text.length() + 66) / 67;
	}
}
