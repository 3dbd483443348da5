/*
 * Checks that ShowPage returns a value and opens a frame titled "Simple Web Browser", wider than
 * 100 pixels, whose editor pane comes to hold the served page's text.
 */
package lpc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JEditorPane;
import javax.swing.JFrame;

import org.junit.Test;

public class BrowserPageTest extends Fixture {

	@Test
	public void showPageOpensAWindowWithThePage() throws Exception {
		served.put("http://pages.example/hello.html", "<html><body><p>Hello from the page</p></body></html>");
		assertNotNull(new BrowserPage().ShowPage("http://pages.example/hello.html"));
		JFrame f = find(JFrame.class);
		JEditorPane page = find(JEditorPane.class);
		assertTrue(f.getTitle().equals("Simple Web Browser") && f.getWidth() > 100);
		// The text may arrive after ShowPage returns, so it is polled for up to 400 × 50 ms = 20
		// seconds.
		waitFor(() -> page.getText().contains("Hello from the page"));
	}
}
