// Stand-in for the more-apps server (moreapps.example, which can't be had here): it serves the files of a
// folder over HTTP on 127.0.0.1 by request path, and points the JVM's standard HTTP proxy settings at itself,
// so that the app's unchanged feed and image URLs reach it.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class MoreAppsServer {

	private final File folder;
	private final HttpServer server;

	private MoreAppsServer(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::serve);
	}

	public static MoreAppsServer start(File folder) throws IOException {
		MoreAppsServer moreApps = new MoreAppsServer(folder);
		moreApps.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(moreApps.server.getAddress().getPort()));
		return moreApps;
	}

	public final void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath());
		if (file.isFile()) {
			byte[] body = Files.readAllBytes(file.toPath());
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} else {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}
}
