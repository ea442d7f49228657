// Stand-in HTTP server for the app's hosts (content.example, iranapps.ir, notify-service.example),
// which the hosts file maps to this machine: on 127.0.0.1:80 it serves the files of the folder it is
// given by path, and answers /pushnotification/ziyafat from that folder's notifications.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StandInServer {
	private final File folder;
	private final HttpServer server;

	public StandInServer(File folder) throws IOException {
		this.folder = folder.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", this::serveFile);
		server.createContext("/pushnotification/ziyafat", this::serveNotification);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void serveFile(HttpExchange exchange) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
		if (!file.isFile() || !file.getPath().startsWith(folder.getPath() + File.separator))
			answer(exchange, 404, new byte[0]);
		else
			answer(exchange, 200, Files.readAllBytes(file.toPath()));
	}

	// The first notification of the list whose id is above the request's last_push_id, or an empty body.
	private void serveNotification(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (exchange.getRequestURI().getRawQuery() != null)
			form += "&" + exchange.getRequestURI().getRawQuery();
		long lastId = 0;
		for (String pair : form.split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2 && nameValue[0].equals("last_push_id"))
				lastId = Long.parseLong(URLDecoder.decode(nameValue[1], "UTF-8").trim());
		}
		String body = "";
		File list = new File(folder, "notifications.json");
		if (list.isFile()) {
			String json = new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8);
			for (JsonElement notification : JsonParser.parseString(json).getAsJsonArray()) {
				if (notification.getAsJsonObject().get("id").getAsLong() > lastId) {
					body = notification.toString();
					break;
				}
			}
		}
		answer(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
