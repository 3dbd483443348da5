// Stand-in for the outside servers that the program talks to over HTTP and that can't be had
// here: the update server, the search engines of engineslp.txt and enginespi.txt, the Page Rank
// service and the pages of tabs.txt. The program's own URLs reach it through the JVM's proxy
// settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). Run it from the project folder:
//	java stubs/OutsideServers.java PORT
// Link counts, page counts and ranks are computed from the link graph in stubs/graph.txt (a line
// a page: its URL, then the URLs it links to).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;

public class OutsideServers {
	static final String urlUpdate = "http://indexa-updates.example/indexa/";
	static final String urlRank = "http://pagerank-service.example/rank?q=info:";

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", OutsideServers::answer);
		server.start();
		System.out.println("-- outside servers stand-in on port " + args[0]);
	}

	static void answer(HttpExchange ex) throws IOException {
		String url = ex.getRequestURI().toString();
		byte[] body = page(url);
		System.out.println((body == null ? "404 " : "200 ") + url);
		ex.getResponseHeaders().set("Content-Type", "text/html");
		ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		if (body != null) out.write(body);
		out.close();
	}

	static byte[] page(String url) throws IOException {
		// update server: the program's own data files
		for (String name : new String[] {"tabs.txt", "engineslp.txt", "enginespi.txt"}) {
			if (url.equals(urlUpdate + name)) return Files.readAllBytes(Path.of("data", name));
		}
		// Page Rank service: the pages of other sites that link to the site, 10 at the most
		if (url.startsWith(urlRank)) {
			return ("Rank_1:1:" + Math.min(10, count(url.substring(urlRank.length()), true)) + "\n").getBytes();
		}
		// search engines: a results page worded so that the engine's own tags find the count
		for (String file : new String[] {"engineslp.txt", "enginespi.txt"}) {
			for (String line : Files.readAllLines(Path.of("data", file))) {
				String[] e = line.split("##");
				if (e.length < 5) continue;
				String[] query = e[1].split("MY_URL", -1);
				if (query.length == 2 && url.startsWith(query[0]) && url.endsWith(query[1])) {
					String site = url.substring(query[0].length(), url.length() - query[1].length());
					String count = String.format(Locale.US, "%,d", count(site, file.equals("engineslp.txt")));
					String end = e[4].equals("NO_END") ? "" : e[4];
					return ("<html><body><p>" + e[0] + "</p><p>" + e[2] + " " + e[3] + " " + count + " " + end
							+ "</p><p>" + site + "</p></body></html>").getBytes();
				}
			}
		}
		// tab pages: stubs/pages/ holds each page of tabs.txt under its file name
		for (String line : Files.readAllLines(Path.of("data", "tabs.txt"))) {
			if (line.endsWith("##" + url)) return Files.readAllBytes(Path.of("stubs", "pages", url.substring(url.lastIndexOf('/') + 1)));
		}
		return null;
	}

	/**
	 * Count the pages of other sites that link to the site (links), or the pages on the site
	 */
	static int count(String site, boolean links) throws IOException {
		String host = host(site);
		int n = 0;
		for (String line : Files.readAllLines(Path.of("stubs", "graph.txt"))) {
			String[] urls = line.trim().split("\\s+");
			boolean onSite = host(urls[0]).equals(host);
			if (links ? !onSite && Arrays.stream(urls).skip(1).anyMatch(u -> host(u).equals(host)) : onSite) n++;
		}
		return n;
	}

	static String host(String url) {
		return url.toLowerCase().replaceFirst("^[a-z]+://", "").split("/")[0];
	}
}
