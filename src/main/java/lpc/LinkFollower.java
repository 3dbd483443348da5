/*
 * Reacts to hyperlink events from an editor pane: an activated link is handed to
 * BrowserControl.displayURL, pointing at a link shows its address in the status bar, and leaving
 * it restores "Ready". Any exception, such as getURL returning null for a link that forms no valid
 * URL, is swallowed.
 */
package lpc;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class LinkFollower implements HyperlinkListener {
	private JEditorPane pane;
	private StatusBar statusBar;

	public LinkFollower(JEditorPane pane, StatusBar statusBar) {
		this.pane = pane;
		this.statusBar = statusBar;
	}

	public void hyperlinkUpdate(HyperlinkEvent evt) {
		if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			try {
				BrowserControl.displayURL(evt.getURL().toURI().toString());
			} catch (Exception e) {
				System.out.println("-- could not open URL");
			}
		}
		if (evt.getEventType() == HyperlinkEvent.EventType.ENTERED) {
			try {
				statusBar.setMessage(evt.getURL().toString());
			} catch (Exception e) {
			}
		}
		if (evt.getEventType() == HyperlinkEvent.EventType.EXITED) {
			try {
				statusBar.setMessage("Ready");
			} catch (Exception e) {
			}
		}
	}
}
