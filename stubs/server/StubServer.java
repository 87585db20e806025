// Stand-in for the game's servers (ap.appmaker.example, ap.gamestudio.example, ap.studio.example),
// used because they can't be had here. A plain HTTP server on 127.0.0.1 that the app reaches as
// its HTTP proxy (http.proxyHost/http.proxyPort), so it receives the full URLs the app asks for.
// It answers from what the app sent it: scores posted per board (ranking2.php,
// rankingOnlyMyRank.php), player key/value data per UUID (playerDataMake/UPDATE/Get.php), its
// clock (getTimeFromUnixEpoch.php); the app's values, ad weights, own-app ads, prices and time
// zones come from data.txt beside this file. Anything else answers 404.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
	/** Read at each start, by path from the project root. */
	public static final String DATA_FILE = "stubs/server/data.txt";
	/** Lines of data.txt by section ("[name]"); tests may change them while the server runs. */
	public static final Map<String, List<String>> data = new ConcurrentHashMap<>();
	/** Every request answered or refused: its form fields, and "host/path" under the key "". */
	public static final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
	/** The server's clock, read by getTimeFromUnixEpoch.php. */
	public static Clock clock = Clock.systemUTC();

	/** Player key/value data by appName and UUID. */
	public static final Map<String, Map<String, String>> players = new ConcurrentHashMap<>();
	/** Best score by appName, board ("score1" ...) and UUID. */
	public static final Map<String, Map<String, Long>> boards = new ConcurrentHashMap<>();
	static HttpServer http;

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("StubServer on 127.0.0.1:" + port + " (use it as the HTTP proxy)");
	}

	/**
	 * Starts the server on 127.0.0.1 (port 0: any free port) and points this JVM's HTTP proxy at
	 * it. Already running: returns its port and keeps what it holds.
	 */
	public static synchronized int start(int port) throws IOException {
		if (http == null) {
			data.clear();
			String section = "";
			for (String line : Files.readAllLines(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
				if (line.isEmpty() || line.startsWith("#")) continue;
				if (line.startsWith("[")) section = line.substring(1, line.indexOf(']'));
				else data.computeIfAbsent(section, k -> new ArrayList<>()).add(line);
			}
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			http.createContext("/", StubServer::handle);
			http.start();
		}
		port = http.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		return port;
	}

	/** Stops the server and forgets what it held; the proxy setting stays, so requests now fail. */
	public static synchronized void stop() {
		if (http != null) http.stop(0);
		http = null;
		players.clear();
		boards.clear();
		requests.clear();
		clock = Clock.systemUTC();
	}

	static void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
		Map<String, String> form = new LinkedHashMap<>();
		parse(uri.getRawQuery(), form);
		InputStream in = ex.getRequestBody();
		parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), form);
		String body = answer(host + uri.getPath(), form);
		byte[] b = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(body == null ? 404 : 200, b.length == 0 ? -1 : b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	static void parse(String s, Map<String, String> form) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			form.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
					i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	/** The answer to one request ("host/path" and its form fields), or null for 404. */
	public static synchronized String answer(String url, Map<String, String> form) {
		form.put("", url);
		requests.add(form);
		String app = form.getOrDefault("appName", "");
		String uuid = form.get("UUID");
		Map<String, String> player = players.get(app + "/" + uuid);
		switch (url) {
			case "ap.appmaker.example/php/ranking2.php": {
				Map<String, Long> board = post(app, form);
				List<Map.Entry<String, Long>> list = new ArrayList<>(board.entrySet());
				list.sort(Map.Entry.<String, Long>comparingByValue().reversed());
				StringBuilder s = new StringBuilder();
				s.append(board.getOrDefault(uuid, 0L)).append('~').append(board.size()).append('~')
						.append(rank(board, uuid)).append('~');
				int n = Integer.parseInt(form.getOrDefault("rankingNum", "100"));
				for (Map.Entry<String, Long> e : list.subList(0, Math.min(n, list.size()))) {
					Map<String, String> p = players.get(app + "/" + e.getKey());
					String name = p == null ? "" : p.getOrDefault(form.get("nameLanguage"), "");
					s.append(e.getValue()).append('~').append(name.replace("~", "")).append('~')
							.append(rank(board, e.getKey())).append('~');
				}
				return s.toString();
			}
			case "ap.appmaker.example/php/rankingOnlyMyRank.php": {
				Map<String, Long> board = post(app, form);
				return board.size() + "~" + rank(board, uuid) + "~";
			}
			case "ap.appmaker.example/php/getTimeFromUnixEpoch.php":
				return "" + clock.millis() / 1000;
			case "ap.appmaker.example/php/getLocation.php":
				return form.get("local") + "~" + values("getLocation.php").get(form.get("local")) + "~";
			case "ap.gamestudio.example/php/playerDataMake.php":
				if (uuid == null) return null;
				if (player == null) players.put(app + "/" + uuid, player = new ConcurrentHashMap<>());
				store(player, form);
				return "1";
			case "ap.gamestudio.example/php/playerDataUPDATE.php":
				if (player == null) return null;
				store(player, form);
				return "1";
			case "ap.appmaker.example/php/playerDataGet.php":
				return player == null ? null : join(player);
			case "ap.gamestudio.example/php/otherValueSet.php":
			case "ap.appmaker.example/php/adServerDataLoad.php":
			case "ap.studio.example/php/androidPurchasePrice.php":
				return join(values(url.substring(url.indexOf("/php/") + 5)));
			case "ap.gamestudio.example/php/newApp/getTitleAd.php": {
				// One group per line: a tag, then key=value fields; each group ends with "end".
				StringBuilder s = new StringBuilder();
				for (String line : data.getOrDefault("newApp/getTitleAd.php", List.of())) {
					for (String field : line.trim().split(" +")) s.append(field.replaceFirst("=", "~")).append('~');
					s.append("end~");
				}
				return s.toString();
			}
			case "ap.appmaker.example/php/otherPHP/bannerBreakDataSet.php":
				return "1";
		}
		if (url.matches("ap\\.gamestudio\\.example/php/newApp/adData_.*\\.csv"))
			return String.join("\n", data.getOrDefault("newApp/adData.csv", List.of())) + "\n";
		return null;
	}

	/** Keeps a posted score on its board if it beats the poster's best; returns the board. */
	static Map<String, Long> post(String app, Map<String, String> form) {
		Map<String, Long> board = boards.computeIfAbsent(app + "/" + form.get("scoreNo"), k -> new ConcurrentHashMap<>());
		long score = Long.parseLong(form.getOrDefault("score", "0"));
		String uuid = form.get("UUID");
		if (uuid != null && score > 0 && score > board.getOrDefault(uuid, 0L)) board.put(uuid, score);
		return board;
	}

	/** 1 + the players with a higher score; one past the last for a player not on the board. */
	static int rank(Map<String, Long> board, String uuid) {
		Long mine = board.get(uuid);
		if (mine == null) return board.size() + 1;
		int r = 1;
		for (long v : board.values()) if (v > mine) r++;
		return r;
	}

	static void store(Map<String, String> player, Map<String, String> form) {
		for (Map.Entry<String, String> e : form.entrySet())
			if (!e.getKey().isEmpty() && !e.getKey().equals("UUID") && !e.getKey().equals("appName"))
				player.put(e.getKey(), e.getValue());
	}

	/** The key=value lines of a data.txt section. */
	static Map<String, String> values(String section) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String line : data.getOrDefault(section, List.of())) {
			int i = line.indexOf('=');
			m.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
		}
		return m;
	}

	static String join(Map<String, String> m) {
		StringBuilder s = new StringBuilder();
		for (Map.Entry<String, String> e : m.entrySet())
			s.append(e.getKey()).append('~').append(e.getValue().replace("~", "")).append('~');
		return s.toString();
	}
}
