// Stand-in for the game server behind http://203.0.113.10:8080/GameServer, on 127.0.0.1.
// start() points the JVM's HTTP proxy at it, so the app keeps its own URLs and the fixed address
// is never called. getCS.do answers the switches of stubs/gameserver/switches.txt; gamePay.do
// keeps and prints each fee sync.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer implements HttpHandler {
	public static final String SWITCHES_FILE = "stubs/gameserver/switches.txt";

	public volatile String switches;
	public final List<String> fees = new CopyOnWriteArrayList<String>();
	private HttpServer server;

	public static GameServer start() throws IOException {
		GameServer game = new GameServer();
		game.switches = new String(Files.readAllBytes(Paths.get(SWITCHES_FILE)), StandardCharsets.UTF_8).trim();
		game.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		game.server.createContext("/", game);
		game.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(game.server.getAddress().getPort()));
		return game;
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String answer;
		int status = 200;
		if (path.equals("/GameServer/user/getCS.do")) {
			answer = "{\"object\":\"" + switches + "\"}";
		} else if (path.equals("/GameServer/user/gamePay.do")) {
			String fee = URLDecoder.decode(query == null ? "" : query, "UTF-8");
			fees.add(fee);
			System.out.println("GameServer gamePay.do " + fee);
			answer = "{\"code\":0}";
		} else {
			status = 404;
			answer = "{}";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
