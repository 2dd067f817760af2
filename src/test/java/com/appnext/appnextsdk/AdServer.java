package com.appnext.appnextsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Stands in for the ad service, which is not rebuilt: an HTTP server on 127.0.0.1 that answers
 * each method name with the handler a test gives it, keeps every request as "path[?query] body",
 * and is set as StaticConfig.serviceUrl while it runs.
 */
class AdServer implements AutoCloseable {
	final List<String> requests = new CopyOnWriteArrayList<>();
	private final Map<String, HttpHandler> handlers = new ConcurrentHashMap<>();
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final HttpServer server;
	private final String defaultUrl = StaticConfig.serviceUrl;

	AdServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(executor);
		server.createContext("/", ex -> {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String path = ex.getRequestURI().getPath();
			String query = ex.getRequestURI().getRawQuery();
			requests.add(path + (query == null ? "" : "?" + query) + " " + body);
			HttpHandler handler = handlers.get(path.substring(path.lastIndexOf('/') + 1));
			if (handler == null) {
				reply(ex, 404, "");
			} else {
				handler.handle(ex);
			}
		});
		server.start();
		StaticConfig.serviceUrl = url("GetSpecialOffer");
	}

	String url(String method) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/mobileService.asmx/" + method;
	}

	void on(String method, HttpHandler handler) {
		handlers.put(method, handler);
	}

	static void reply(HttpExchange ex, int status, String body) throws IOException {
		reply(ex, status, body.getBytes(StandardCharsets.UTF_8));
	}

	static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	@Override
	public void close() {
		StaticConfig.serviceUrl = defaultUrl;
		server.stop(0);
		executor.shutdownNow();
	}

	/** Runs the main looper, which AsyncTask results and service connections are posted to, until done. */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Sets a static field of the package back, as a new process would have it. */
	static void resetStatic(Class<?> cls, String name) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}
}
