/*
 * Runs one in-process HTTP server on a free loopback port for the app to call during tests. A test
 * registers a status and body for an exact path with reply, and handle serves every request by
 * recording it and then sending the registered reply, or a 404 with no body. Replies and recorded
 * requests last for the whole JVM until reset clears them. Both collections are concurrent because
 * handle runs on the server's thread while the test thread reads them.
 */
package cn.tellarel.cloudbox;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's server, played on 127.0.0.1: each path answers what a test put there, and every
 * request is kept with its headers and body. One per test JVM.
 */
public class TestServer {
	/**
	 * The path is the URI path only, so any query string is dropped.
	 */
	public static class Request {
		public final String method;
		public final String path;
		public final Map<String, List<String>> headers;
		public final String body;

		Request(HttpExchange exchange, String body) {
			method = exchange.getRequestMethod();
			path = exchange.getRequestURI().getPath();
			headers = exchange.getRequestHeaders();
			this.body = body;
		}
	}

	private static TestServer instance;

	private final HttpServer server;
	/**
	 * Keyed by exact path; each value holds an Integer status and a byte[] body, which handle
	 * unpacks by cast.
	 */
	private final Map<String, Object[]> replies = new ConcurrentHashMap<>();
	public final List<Request> requests = new CopyOnWriteArrayList<>();

	/**
	 * Synchronized so that concurrent first calls create only one server; a failure to bind
	 * surfaces as IllegalStateException.
	 */
	public static synchronized TestServer get() {
		if (instance == null) {
			try {
				instance = new TestServer();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return instance;
	}

	private TestServer() throws IOException {
		// Port 0 lets the system pick a free port, which url reports later; a backlog of 0 means
		// the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void reply(String path, int status, String body) {
		reply(path, status, body.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * A later reply for the same path replaces the earlier one.
	 */
	public void reply(String path, int status, byte[] body) {
		replies.put(path, new Object[] { status, body });
	}

	/** Forgets the replies and requests of earlier tests. */
	public void reset() {
		replies.clear();
		requests.clear();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		requests.add(new Request(exchange, body));
		Object[] reply = replies.get(exchange.getRequestURI().getPath());
		int status = reply == null ? 404 : (Integer) reply[0];
		byte[] bytes = reply == null ? new byte[0] : (byte[]) reply[1];
		String path = exchange.getRequestURI().getPath();
		// Only the path's suffix picks the type: .jpg gives image/jpeg, and every other path, 404s
		// included, is labelled JSON.
		exchange.getResponseHeaders().set("Content-Type", path.endsWith(".jpg") ? "image/jpeg" : "application/json");
		// A length of -1 means no body; 0 would mean a chunked body, so an empty reply must use
		// -1.
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
