/*
 * Draws an integer cell as a bar beside its number. getTableCellRendererComponent stores the cell
 * text, its parsed value and the selection state in fields, and paint on the same component reads
 * them, so each cell is drawn with the values from the latest call.
 */
package lpc;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class CustomCellRenderer extends JLabel implements TableCellRenderer {

	private int pageRank;
	private String sText;
	Color bCol;
	boolean isSel;

	public CustomCellRenderer() {
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		sText = (String) value;
		sText = sText.trim();
		
		isSel = isSelected;
		bCol = table.getSelectionBackground();

		try {
			pageRank = Integer.parseInt(sText);
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
			pageRank = 0;
		}

		return this;
	}

	@Override
	public void paint(Graphics g) {

		if (isSel) {
			g.setColor(bCol);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
		}

		// draw rectangle
		g.setColor(Color.black);
		g.drawRect(18, 3, 71, 8);
		g.setColor(Color.blue);
		// Each unit adds 7 pixels, so 10 fills the 70-pixel inside of the outline; text that is
		// not a number gives 0 and an empty bar.
		g.fillRect(19, 4, pageRank * 7, 7);

		// draw number
		g.setColor(Color.black);
		g.setFont(new Font("Helvetica", Font.BOLD, 12));
		int x = 0;
		if (pageRank < 10) {
			x = 9;
		} else {
			x = 2;
		}
		g.drawString(sText, x, 12);
		super.paint(g);
	}

}
