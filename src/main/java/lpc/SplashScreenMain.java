package lpc;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class SplashScreenMain {

	/**
	 * Show a splash window while checking for updates, then open the main window
	 */
	public SplashScreenMain(String urlUpdate) {
		JWindow splash = new JWindow();
		splash.getContentPane().add(new JLabel("INDEXA - Website Popularity Tracker - checking for updates...", SwingConstants.CENTER));
		splash.setSize(400, 100);
		splash.setLocationRelativeTo(null);
		splash.setVisible(true);
		//update the engine and tab files once a day
		if (isUpdateDue()) {
			new AppUpdate().PerformUpdate(urlUpdate);
		}
		new MainTable();
		splash.dispose();
	}

	/**
	 * Check if the last update (saved in seconds) is missing or more than a day old
	 */
	private static boolean isUpdateDue() {
		Properties props = new Properties();
		try {
			InputStream propIn = new FileInputStream(new File("settings.prop"));
			props.load(propIn);
			propIn.close();
			long lNow = new Date().getTime()/1000;
			return lNow - Long.parseLong(props.getProperty("LastUpdateTime")) > 86400;
		} catch (Exception e) {
			return true;
		}
	}
}
