/*
 * Checks the actions that open the user's browser, each seen through browser.log: the help button,
 * the row menu's items for the site and for one engine, and a link in a page tab. Hovering over
 * that link also shows its URL in the status bar.
 */
package lpc;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.junit.Test;

public class WebBrowserTest extends Fixture {

	/** Right-clicks the row and picks the item of the menu that opens. */
	static void rowMenu(JTable t, int row, String item) throws Exception {
		onEdt(() -> {
			Rectangle r = t.getCellRect(row, 0, true);
			// A button-3 MOUSE_PRESSED with the popup-trigger flag set, just inside the row's
			// first cell, is what makes the table open its row menu.
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
		});
		// The menu item is waited for among the showing components, then clicked through
		// invokeLater.
		click(find(JMenuItem.class, i -> i.getText().equals(item)));
	}

	@Test
	public void helpOpensTheHelpPage() throws Exception {
		MainTable mt = new MainTable();
		showTab(mt, "Link Popularity");
		click(mt.cmdHelp);
		waitFor(() -> browsed().contains(mt.urlHelp));
	}

	@Test
	public void rowMenuOpensTheSiteAndAnEnginesResults() throws Exception {
		// The second row keeps its scheme and a trailing slash, which lets the two menu items be
		// told apart.
		MainTable mt = startWithList("www.a.example", "http://www.b.example/");
		showTab(mt, "Link Popularity");
		rowMenu(mt.table, 1, "Open website in browser...");
		waitFor(() -> browsed().contains("http://www.b.example/"));
		Vector engine = (Vector) mt.se.searchEnginesUrls.get(1);
		rowMenu(mt.table, 1, "Show link popularity on " + engine.get(0) + " in web browser");
		waitFor(() -> browsed().contains(QueryEngine.replaceStr(engine.get(1).toString(), "MY_URL", "www.b.example/")));
	}

	@Test
	public void pageTabLinkShowsInStatusBarAndOpensOnClick() throws Exception {
		// Element 1 of the first tab line is that tab's page URL. The page served there holds a
		// single link.
		String url = ((Vector) new TabsSettings("tabs.txt").tabsSettings.get(0)).get(1).toString();
		served.put(url, "<html><body><p><a href=\"http://www.site-a.example/news.html\">Site news</a></p></body></html>");
		new MainTable();
		JEditorPane page = find(JEditorPane.class);
		waitFor(() -> page.getText().contains("Site news"));
		onEdt(() -> {
			// Offset 3 falls inside the link text, and 3 pixels below the top keeps the point
			// within the line.
			Rectangle r = page.modelToView2D(3).getBounds();
			page.dispatchEvent(new MouseEvent(page, MouseEvent.MOUSE_MOVED, 0, 0, r.x, r.y + 3, 0, false));
			// The status bar shows the link's URL after a leading space.
			assertEquals(" http://www.site-a.example/news.html", find(StatusBar.class).getText());
			page.dispatchEvent(new MouseEvent(page, MouseEvent.MOUSE_CLICKED, 0, 0, r.x, r.y + 3, 1, false, MouseEvent.BUTTON1));
		});
		waitFor(() -> browsed().contains("http://www.site-a.example/news.html"));
	}
}
