/*
 * Stand-in for the Gupshup SMS gateway, which cannot be reached here: a small local HTTP server that
 * takes the client's form post, checks userid and password against its own settings, refuses an
 * empty send_to or msg, and answers JSON of the shape of SmsGupshup.json with a new message id.
 * Run: java [-Dport=8090 -Duserid=demo-user -Dpassword=demo-pass] stubs/GupshupGateway.java
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class GupshupGateway {

	private static final AtomicLong ids = new AtomicLong();

	public static void main(String[] args) throws IOException {
		int port = Integer.getInteger("port", 8090);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", GupshupGateway::handle);
		server.start();
		System.out.println("Stand-in gateway on http://localhost:" + port);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + form);
		Map<String, String> fields = new HashMap<>();
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		if (!System.getProperty("userid", "demo-user").equals(fields.get("userid"))
				|| !System.getProperty("password", "demo-pass").equals(fields.get("password"))) {
			answer(exchange, 401, "{\"status\": \"error\", \"details\": \"authentication failed\"}");
		} else if (fields.getOrDefault("send_to", "").isEmpty() || fields.getOrDefault("msg", "").isEmpty()) {
			answer(exchange, 400, "{\"status\": \"error\", \"details\": \"send_to and msg are required\"}");
		} else {
			answer(exchange, 200, "{\"status\": \"success\", \"phone\": \"" + fields.get("send_to") + "\", \"id\": \""
					+ System.currentTimeMillis() + "-" + ids.incrementAndGet() + "\"}");
		}
	}

	private static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
