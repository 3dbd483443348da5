/*
 * Checks the update-all action on both tabs. It fills each site's rank from the rank service, each
 * engine's count parsed from a served results page, and a total per row. It also checks that
 * deleting a row while its counts are being asked for leaves the row that moves up without that
 * site's values. Last, getPR must give "0" when the answer has no rank line or the service can't
 * be reached.
 */
package lpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.Test;

public class UpdateAllTest extends Fixture {

	/** Serves each engine's results page for the site, worded for the engine's tags. */
	static void serveCount(Vector engine, String site, int count) {
		// Element 1 is the engine's query URL with MY_URL where the site goes. Elements 2 and 3
		// come before the count, and element 4 comes after it unless it is NO_END.
		String end = engine.get(4).equals("NO_END") ? "" : engine.get(4).toString();
		// The count is grouped by thousands, so 4000 becomes "4,000", as the table cells show.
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
		// n rises through every engine of both lists. With two engines in each, site-a gets 1,000
		// and 3,000 for links (total 4,000) and 5,000 and 7,000 for pages (total 12,000). Site-b
		// gets 2 and 4 (total 6), then 6 and 8 (total 14).
		int n = 1;
		for (SearchEngines se : new SearchEngines[] {mt.se, mt.se_pi}) {
			for (Object engine : se.searchEnginesUrls) {
				serveCount((Vector) engine, "www.site-a.example", 1000 * n++);
				serveCount((Vector) engine, "www.site-b.example", n++);
			}
		}
		click(mt.cmdGetPR);
		// Waits on site-b's totals and rank on both tables, since these are the last values to be
		// filled.
		waitFor(() -> mt.table.getValueAt(1, 2).toString().trim().equals("6") && mt.table_pi.getValueAt(1, 2).toString().trim().equals("14")
				&& mt.table.getValueAt(1, 1).equals("10"));
		assertRow(mt.table, 0, "http://www.site-a.example", "7", "4,000", "1,000", "3,000");
		assertRow(mt.table, 1, "www.site-b.example", "10", "6", "2", "4");
		assertRow(mt.table_pi, 0, "http://www.site-a.example", "7", "12,000", "5,000", "7,000");
		assertRow(mt.table_pi, 1, "www.site-b.example", "10", "14", "6", "8");
		// the index engines' threads mark their progress on the Pages Indexed table
		assertEquals(1, mt.table_pi.getSelectedRow());
	}

	@Test
	public void aSiteDeletedWhileItsCountsAreAskedForLeavesTheNextRowAlone() throws Exception {
		MainTable mt = startWithList("www.site-a.example", "www.site-b.example", "www.site-c.example");
		showTab(mt, "Link Popularity");
		for (int n = 1; n <= 3; n++) {
			String site = "www.site-" + "abc".charAt(n - 1) + ".example";
			served.put("http://pagerank-service.example/rank?q=info:" + site, "Rank_1:1:" + n + "\n");
			for (SearchEngines se : new SearchEngines[] {mt.se, mt.se_pi}) {
				for (Object engine : se.searchEnginesUrls) serveCount((Vector) engine, site, n);
			}
		}
		// When a request for site-b arrives while three rows remain, row 1 (site-b) is selected
		// and deleted on the event thread, before the server answers.
		onAsk = ex -> {
			if (ex.getRequestURI().toString().contains("site-b") && mt.rows.size() == 3) {
				try {
					onEdt(() -> {
						mt.table.setRowSelectionInterval(1, 1);
						mt.cmdDelete.doClick();
					});
				} catch (Exception e) {
					throw new IOException(e);
				}
			}
		};
		click(mt.cmdGetPR);
		waitFor(() -> mt.rows.size() == 2);
		// Waits until no thread whose class is nested in MainTable is still alive, so any late
		// result would already have landed.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getEnclosingClass() == MainTable.class));
		assertEquals("www.site-c.example", mt.table.getValueAt(1, 0));
		for (JTable t : new JTable[] {mt.table, mt.table_pi}) {
			// Row 1 is now site-c, whose served values are 3. None of its cells may show site-b's
			// 2.
			for (int k = 1; k < t.getColumnCount(); k++) assertNotEquals("2", t.getValueAt(1, k).toString().trim());
		}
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
