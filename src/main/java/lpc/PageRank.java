package lpc;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class PageRank {

	// page rank service url, the site is added at the end
	String urlService = "http://pagerank-service.example/rank?q=info:";

	public PageRank() {
	}

	/**
	 * Ask the page rank service for the rank of a site; "0" when it can't be had
	 */
	public String getPR(String tUrl) {
		String res = "0";
		if (tUrl.indexOf("://") > 0) {
			tUrl = tUrl.substring(tUrl.indexOf("://") + 3, tUrl.length());
		}
		try {
			URLConnection conn = new URL(urlService + tUrl).openConnection();
			conn.setRequestProperty("User-Agent", "");
			try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
				String aLine;
				// the answer line is Rank_1:1:N
				while ((aLine = br.readLine()) != null) {
					if (aLine.startsWith("Rank_1:")) {
						res = aLine.substring(aLine.lastIndexOf(':') + 1).trim();
					}
				}
			}
		} catch (Exception e) {
			System.out.println("-- error: could not get page rank");
			e.printStackTrace();
		}
		return res;
	}
}
