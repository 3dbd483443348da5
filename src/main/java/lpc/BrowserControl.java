package lpc;

import java.io.IOException;

public class BrowserControl {

	/**
	 * Open the url in the user's web browser: start the desktop's url opener, without waiting for it
	 */
	public static void displayURL(String url) {
		String[] cmd = {"xdg-open", url};
		if (System.getProperty("os.name").startsWith("Windows")) {
			cmd = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
		}
		try {
			Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
