/*
 * Window that lets a user enter a name and key and register them. The Register button passes the
 * trimmed fields to the given RegistrationTest's checkKey and then reads the static
 * RegistrationTest.isRegistered; on success the pair is written to regkey.dat and the window
 * closes, otherwise an error is shown and the window stays open. The second button opens the given
 * address in a browser and closes the window. initMyComponents, which the constructor calls,
 * creates the components before any handler can read them.
 */
package lpc;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class RegistrationDialog extends JFrame{
	private RegistrationTest rt;
	private String regUrl;

	public RegistrationDialog(RegistrationTest rtt, String rUrl) {
		rt = rtt;
		regUrl = rUrl;
		initMyComponents();         // this is our method to initialise the ui components of this dialog
	}

private void initMyComponents() {
	
	jTextName = new JTextField();
	jTextKey = new JTextField();
	jLabelTitle = new JLabel();
	jLabelName = new JLabel();
	jLabelCode = new JLabel();
	jLabelGetKey = new JLabel();
	jButtonRegister = new JButton();
	jButtonGetKey = new JButton();
			
	// Closing the window disposes only this frame and leaves the rest of the application running.
	setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
	setResizable(false);
		
	jLabelTitle.setFont(new Font("Tahoma", 0, 14));
	jLabelTitle.setText("Please enter your registration details:");
		
	jLabelGetKey.setFont(new Font("Tahoma", 0, 14));
	jLabelGetKey.setText("Don't have a registration key yet?");
			
	jLabelName.setText("Name:");
		
	jLabelCode.setText("Registration key:");
		
	jButtonRegister.setText("Register");
	jButtonRegister.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			btnRegisterActionPerformed(evt);
		}
    });
		
	jLabelName.setText("Name:");
		
	jLabelCode.setText("Registration key:");
			
	jButtonGetKey.setText("Get your key now!");
	jButtonGetKey.addActionListener			(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					jButtonGetKeyActionPerformed(evt);
				}
	    });
		
	setTitle("Registration");
	// With no layout manager each component sits exactly at its setBounds rectangle, so moving or
	// resizing one means editing those numbers.
	getContentPane().setLayout(null);

	jLabelTitle.setBounds(10, 4, 300, 28);
	jLabelName.setBounds(10, 38, 200, 14);
	jTextName.setBounds(120, 36, 240, 20);
	jLabelCode.setBounds(10, 64, 200, 14);
	jTextKey.setBounds(120, 62, 240, 20);
	jLabelGetKey.setBounds(10, 124, 300, 28);
	jButtonRegister.setBounds(120, 92, 140, 24);
	jButtonGetKey.setBounds(120, 154, 140, 24);

	getContentPane().add(jLabelTitle);
	getContentPane().add(jLabelGetKey);
	getContentPane().add(jLabelName);
	getContentPane().add(jLabelCode);
	getContentPane().add(jTextName);
	getContentPane().add(jTextKey);
	getContentPane().add(jButtonRegister);
	getContentPane().add(jButtonGetKey);

	pack();
}                               

private void jButtonGetKeyActionPerformed(ActionEvent evt) {
	try {
		new BrowserControl();
		BrowserControl.displayURL(regUrl);
		// The window closes only if the browser call returned without throwing; otherwise it stays
		// open and the error is printed.
		dispose();
	} catch (Exception ee) {
		System.out.println("-- could not open URL");
		ee.printStackTrace();
	}
}       

public void btnRegisterActionPerformed(ActionEvent evt) {
	
	String sName = jTextName.getText().trim();
	String sKey = jTextKey.getText().trim();
	rt.checkKey(sName, sKey);
	// checkKey reports through the static flag rather than a return value, so this test must come
	// after that call.
	if (RegistrationTest.isRegistered){
		rt.writeKeyFile(sName, sKey,"regkey.dat");
		// DEFAULT_OPTION shows a single button, and the returned choice is ignored.
		JOptionPane.showConfirmDialog(this, "Thank you for registering! Please restart the application for the changes to take effect."
				, "Information", JOptionPane.DEFAULT_OPTION);
		dispose();
	} else {
		JOptionPane.showConfirmDialog(this, "Registration error! Please enter your key again."
				, "Information", JOptionPane.DEFAULT_OPTION);
	}
}

private JButton jButtonGetKey;
private JButton jButtonRegister;
private JLabel jLabelCode;
private JLabel jLabelName;
private JLabel jLabelTitle;
private JLabel jLabelGetKey;
private JTextField jTextKey;
private JTextField jTextName;  
}
