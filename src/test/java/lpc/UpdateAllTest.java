package lpc;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.Test;

public class UpdateAllTest extends Fixture {

	/** Serves each engine's results page for the site, worded for the engine's tags. */
	static void serveCount(Vector engine, String site, int count) {
		String end = engine.get(4).equals("NO_END") ? "" : engine.get(4).toString();
		served.put(QueryEngine.replaceStr(engine.get(1).toString(), "MY_URL", site), "<html><body><p>"
				+ engine.get(2) + " " + engine.get(3) + " " + String.format("%,d", count) + " " + end + "</p><p>more</p></body></html>");
	}

	static void assertRow(JTable t, int row, String... cells) {
		for (int i = 0; i < cells.length; i++) assertEquals(cells[i], t.getValueAt(row, i).toString().trim());
	}

	@Test
	public void updateAllFillsRankCountsAndTotalsOnBothTabs() throws Exception {
		MainTable mt = startWithList("http://www.site-a.example", "www.site-b.example");
		served.put("http://pagerank-service.example/rank?q=info:www.site-a.example", "Rank_1:1:7\n");
		served.put("http://pagerank-service.example/rank?q=info:www.site-b.example", "Rank_1:1:10\n");
		int n = 1;
		for (SearchEngines se : new SearchEngines[] {mt.se, mt.se_pi}) {
			for (Object engine : se.searchEnginesUrls) {
				serveCount((Vector) engine, "www.site-a.example", 1000 * n++);
				serveCount((Vector) engine, "www.site-b.example", n++);
			}
		}
		click(mt.cmdGetPR);
		waitFor(() -> mt.table.getValueAt(1, 2).toString().trim().equals("6") && mt.table_pi.getValueAt(1, 2).toString().trim().equals("14")
				&& mt.table.getValueAt(1, 1).equals("10"));
		assertRow(mt.table, 0, "http://www.site-a.example", "7", "4,000", "1,000", "3,000");
		assertRow(mt.table, 1, "www.site-b.example", "10", "6", "2", "4");
		assertRow(mt.table_pi, 0, "http://www.site-a.example", "7", "12,000", "5,000", "7,000");
		assertRow(mt.table_pi, 1, "www.site-b.example", "10", "14", "6", "8");
	}

	@Test
	public void pageRankIsZeroWithoutAnAnswer() throws Exception {
		served.put("http://pagerank-service.example/rank?q=info:www.site-a.example", "no rank here");
		assertEquals("0", new PageRank().getPR("http://www.site-a.example"));
		// a service that can't be reached
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		try {
			assertEquals("0", new PageRank().getPR("www.site-a.example"));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
