// Stand-in for the game server behind http://203.0.113.10:8080/GameServer, on 127.0.0.1: start()
// points the JVM's HTTP proxy at it, so the fixed address is never called. getCS.do answers the
// switches of switches.txt; gamePay.do keeps and prints each fee sync.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
	public volatile String switches;
	public final List<String> fees = new CopyOnWriteArrayList<String>();
	private HttpServer server;

	public static GameServer start() throws IOException {
		GameServer game = new GameServer();
		game.switches = Files.readString(Paths.get("stubs/gameserver/switches.txt")).trim();
		game.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		game.server.createContext("/", game::handle);
		game.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(game.server.getAddress().getPort()));
		return game;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String answer = "{}";
		if (path.equals("/GameServer/user/getCS.do")) {
			answer = "{\"object\":\"" + switches + "\"}";
		} else if (path.equals("/GameServer/user/gamePay.do")) {
			String fee = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
			fees.add(fee);
			System.out.println("GameServer gamePay.do " + fee);
		}
		exchange.sendResponseHeaders(200, answer.length());
		exchange.getResponseBody().write(answer.getBytes());
		exchange.close();
	}
}
