/*
 * Checks list editing. Adding skips blanks and cancels, refuses a duplicate that differs only in
 * case or spaces, and stops at five rows. Delete removes every selected row. Import keeps the part
 * before "|" and drops repeats, then saves the file's path as LastFolder; saving writes one URL
 * per line. The row menu edits a URL, and closing with rows offers to save. Each change is read
 * from the other tab's table too, to show the two tables share one list.
 */
package lpc;

import static org.junit.Assert.assertEquals;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class UrlListTest extends Fixture {

	static String urls(JTable t) {
		return SortTest.column(t, 0);
	}

	/**
	 * Clicks Add and answers its input dialog with the option and text.
	 */
	static void addUrl(MainTable mt, int option, String input) throws Exception {
		click(mt.cmdAdd);
		answer(option, input);
	}

	/** Answers the file chooser showing now with the file. */
	static void choose(MainTable mt, File f) throws Exception {
		// The chooser is modal and opened through invokeLater. After approving, the empty onEdt
		// lets the action's code that runs once the chooser returns finish before the test reads
		// files or tables.
		waitFor(mt.chooser::isShowing);
		onEdt(() -> {
			mt.chooser.setSelectedFile(f);
			mt.chooser.approveSelection();
		});
		onEdt(() -> {});
	}

	@Test
	public void addUrlSkipsBlanksAndDuplicatesAndStopsAtFiveRows() throws Exception {
		MainTable mt = new MainTable();
		showTab(mt, "Link Popularity");
		addUrl(mt, JOptionPane.OK_OPTION, "http://www.a.example");
		addUrl(mt, JOptionPane.OK_OPTION, "   ");
		addUrl(mt, JOptionPane.CANCEL_OPTION, null);
		addUrl(mt, JOptionPane.OK_OPTION, "www.b.example");
		// The blank entry and the cancel added nothing.
		assertEquals("http://www.a.example www.b.example", urls(mt.table_pi));
		click(mt.cmdAdd);
		answer(JOptionPane.OK_OPTION, " HTTP://WWW.A.EXAMPLE ");
		// The duplicate's message dialog comes after the input dialog, so it is answered
		// separately.
		assertEquals("URL already in the list!", answer(JOptionPane.OK_OPTION, null));
		// With two rows already, c, d and e fill the list to five, and f is dropped.
		for (String url : new String[] {"c", "d", "e", "f"}) addUrl(mt, JOptionPane.OK_OPTION, url);
		assertEquals("http://www.a.example www.b.example c d e", urls(mt.table));
	}

	@Test
	public void deleteRemovesTheSelectedRows() throws Exception {
		MainTable mt = startWithList("a", "b", "c", "d");
		showTab(mt, "Link Popularity");
		onEdt(() -> {
			mt.table.setRowSelectionInterval(0, 0);
			mt.table.addRowSelectionInterval(2, 3);
		});
		click(mt.cmdDelete);
		onEdt(() -> {});
		// Rows 0, 2 and 3 were selected, so only b remains.
		assertEquals("b", urls(mt.table_pi));
	}

	@Test
	public void importAndSaveListRoundTrip() throws Exception {
		MainTable mt = new MainTable();
		showTab(mt, "Pages Indexed");
		File in = new File("import.txt").getAbsoluteFile();
		// The third line repeats the first, and the first line's fields after "|" are not part of
		// its URL.
		Files.writeString(in.toPath(), "http://www.a.example|12|x\nwww.b.example\nhttp://www.a.example\n");
		click(mt.cmdLoadList_pi);
		choose(mt, in);
		assertEquals("http://www.a.example www.b.example", urls(mt.table));
		Properties props = new Properties();
		props.load(new FileInputStream("settings.prop"));
		assertEquals(in.toString(), props.getProperty("LastFolder"));
		File out = new File("saved.txt").getAbsoluteFile();
		click(mt.cmdSaveList_pi);
		choose(mt, out);
		assertEquals("http://www.a.example\nwww.b.example\n", Files.readString(out.toPath()));
	}

	@Test
	public void editWebsiteUrlChangesTheSelectedRow() throws Exception {
		MainTable mt = startWithList("www.a.example", "www.b.example");
		showTab(mt, "Pages Indexed");
		WebBrowserTest.rowMenu(mt.table_pi, 1, "Edit website URL...");
		answer(JOptionPane.OK_OPTION, "www.c.example");
		assertEquals("www.a.example www.c.example", urls(mt.table));
	}

	@Test
	public void closingWithRowsOffersToSaveTheList() throws Exception {
		MainTable mt = startWithList("www.a.example", "www.b.example");
		File out = new File("closed.txt").getAbsoluteFile();
		// the frame's own listener, without the exit that follows it
		SwingUtilities.invokeLater(() -> {
			for (WindowListener l : mt.frame.getWindowListeners()) l.windowClosing(new WindowEvent(mt.frame, WindowEvent.WINDOW_CLOSING));
		});
		// Yes leads to the save chooser, and each row is written on a line that ends in "\n".
		assertEquals("Do you want to save the list?", answer(JOptionPane.YES_OPTION, null));
		choose(mt, out);
		assertEquals("www.a.example\nwww.b.example\n", Files.readString(out.toPath()));
	}
}
