/*
 * Checks registration. With no regkey.dat, the title ends in " - UNREGISTERED" and the Pages
 * Indexed register button shows. An empty or wrong key brings up the error dialog and leaves no
 * key file.
 */
package lpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

public class RegisterTest extends Fixture {

	@Test
	public void withoutAKeyTheProgramStartsUnregistered() throws Exception {
		MainTable mt = new MainTable();
		showTab(mt, "Pages Indexed");
		assertFalse(RegistrationTest.isRegistered);
		assertTrue(mt.frame.getTitle().endsWith(" - UNREGISTERED"));
		assertTrue(mt.cmdRegister_pi.isShowing());
	}

	@Test
	public void emptyOrWrongKeyIsRefused() throws Exception {
		MainTable mt = new MainTable();
		showTab(mt, "Link Popularity");
		// click uses invokeLater, so the modal register dialog doesn't block this thread.
		click(mt.cmdRegister);
		waitFor(mt.rd::isShowing);
		// the dialog's name and key fields, and its Register button
		Container dialog = mt.rd.getContentPane();
		// Both tries go through one dialog: the text fields are its components 4 and 5, and
		// Register is 6. Answering each error lets the next try run.
		for (String[] entry : new String[][] {{"", ""}, {"Jane Doe", "AAAAAAAAAAAAAAAAAAAAAA=="}}) {
			onEdt(() -> {
				((JTextField) dialog.getComponent(4)).setText(entry[0]);
				((JTextField) dialog.getComponent(5)).setText(entry[1]);
			});
			click((JButton) dialog.getComponent(6));
			assertEquals("Registration error! Please enter your key again.", answer(JOptionPane.OK_OPTION, null));
		}
		// Neither refusal may set the flag or write regkey.dat.
		assertFalse(RegistrationTest.isRegistered || new File("regkey.dat").exists());
		// The button must send urlReg to the browser, which browsed() reads back from browser.log.
		click(find(JButton.class, b -> b.getText().equals("Get your key now!")));
		waitFor(() -> browsed().contains(mt.urlReg));
	}
}
