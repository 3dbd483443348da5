package lpc;

import java.awt.Dimension;

import javax.swing.JLabel;

public class StatusBar extends JLabel {
	/** Creates a new instance of StatusBar */
	public StatusBar() {
		super.setPreferredSize(new Dimension(800, 20));
		setMessage("Ready");
	}

	public void setMessage(String message) {
		setText(" " + message);
	}

}
