/*
 * Checks sorting by header click. The URL column sorts as text, and a second click reverses the
 * order. The total column sorts by numeric value despite thousands separators, and whole rows move
 * with it.
 */
package lpc;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class SortTest extends Fixture {

	/**
	 * A synthetic MOUSE_CLICKED is sent at the centre of the header cell, on the event thread, so
	 * it reaches the header's listeners as a real click would.
	 */
	static void clickHeader(JTable t, int col) throws Exception {
		onEdt(() -> {
			JTableHeader header = t.getTableHeader();
			Rectangle r = header.getHeaderRect(col);
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, (int) r.getCenterX(), (int) r.getCenterY(), 1, false, MouseEvent.BUTTON1));
		});
	}

	/**
	 * Joins a column's cells in view order; trim drops the trailing "\n" that the totals carry.
	 */
	static String column(JTable t, int col) {
		String s = "";
		for (int i = 0; i < t.getRowCount(); i++) s += t.getValueAt(i, col).toString().trim() + " ";
		return s.trim();
	}

	@Test
	public void urlHeaderSortsAsTextAndTogglesOrder() throws Exception {
		MainTable mt = startWithList("www.b.example", "www.c.example", "www.a.example");
		showTab(mt, "Link Popularity");
		clickHeader(mt.table, 0);
		assertEquals("www.a.example www.b.example www.c.example", column(mt.table, 0));
		clickHeader(mt.table, 0);
		assertEquals("www.c.example www.b.example www.a.example", column(mt.table, 0));
	}

	@Test
	public void numberHeaderSortsAsNumbers() throws Exception {
		MainTable mt = startWithList("www.a.example", "www.b.example", "www.c.example");
		// As text, "1,200" sorts before "10", which sorts before "9", because ',' < '0'. So the
		// expected "9 10 1,200" only comes from numeric comparison.
		String[] totals = {"10\n", "1,200\n", "9\n"};
		for (int i = 0; i < 3; i++) mt.table_pi.setValueAt(totals[i], i, 2);
		showTab(mt, "Pages Indexed");
		clickHeader(mt.table_pi, 2);
		assertEquals("9 10 1,200", column(mt.table_pi, 2));
		// The URLs follow their totals: c had 9, a had 10 and b had 1,200.
		assertEquals("www.c.example www.a.example www.b.example", column(mt.table_pi, 0));
		clickHeader(mt.table_pi, 2);
		assertEquals("1,200 10 9", column(mt.table_pi, 2));
	}
}
