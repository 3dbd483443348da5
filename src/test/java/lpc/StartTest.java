/*
 * Starts the program through Main.main and checks startup both ways. With no settings.prop the
 * update is due: all three data files are asked for, LastUpdateTime is saved as the current
 * seconds, and the splash closes. That leaves the main window, whose first tabs come from the
 * served tabs.txt. When the last update was an hour ago, no update URL is asked for and the local
 * tabs stay.
 */
package lpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class StartTest extends Fixture {
	static final String urlUpdate = "http://indexa-updates.example/indexa/";
	static final String newTabs = "Latest##http://a.example/1\nTips##http://a.example/2\nLinks##http://a.example/3\n";

	/**
	 * Returns the showing frame whose title starts with "INDEXA", or null if there is none.
	 */
	static JFrame mainWindow() {
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && f.getTitle().startsWith("INDEXA")) return (JFrame) f;
		}
		return null;
	}

	/**
	 * Takes the tabbed pane to be the first child of the content pane, and ends each title with
	 * "|".
	 */
	static String tabTitles(JFrame frame) {
		JTabbedPane tabs = (JTabbedPane) frame.getContentPane().getComponent(0);
		String s = "";
		for (int i = 0; i < tabs.getTabCount(); i++) s += tabs.getTitleAt(i) + "|";
		return s;
	}

	@Test
	public void startUpdatesWhenDueThenOpensTheMainWindow() throws Exception {
		served.put(urlUpdate + "tabs.txt", newTabs);
		Main.main(new String[0]);
		// The two engine files aren't served, so they get 404 answers. The test only checks that
		// they were asked for.
		assertTrue(asked.contains(urlUpdate + "engineslp.txt") && asked.contains(urlUpdate + "enginespi.txt"));
		Properties props = new Properties();
		props.load(new FileInputStream("settings.prop"));
		long lastUpdate = Long.parseLong(props.getProperty("LastUpdateTime"));
		// The saved time is in seconds, and 60 s of slack covers the run.
		assertTrue(Math.abs(new Date().getTime() / 1000 - lastUpdate) < 60);
		// the main window is all that shows: the splash is closed
		JFrame frame = mainWindow();
		// A count of one showing window means the splash was disposed.
		assertEquals(1, Arrays.stream(Window.getWindows()).filter(Window::isShowing).count());
		assertTrue(frame.getTitle().endsWith(" - UNREGISTERED"));
		assertEquals("Latest|Tips|Links|Link Popularity|Pages Indexed|", tabTitles(frame));
	}

	@Test
	public void startSkipsTheUpdateWithinADay() throws Exception {
		// 3600 s is under the 86400 s limit, so no update is due.
		long recent = new Date().getTime() / 1000 - 3600;
		Files.write(Path.of("settings.prop"), ("LastUpdateTime=" + recent).getBytes());
		served.put(urlUpdate + "tabs.txt", newTabs);
		Main.main(new String[0]);
		// newTabs is served but never fetched, so the local stock titles remain.
		assertFalse(asked.stream().anyMatch(u -> u.startsWith(urlUpdate)));
		assertEquals("News|Improve Your Rank|Resources|Link Popularity|Pages Indexed|", tabTitles(mainWindow()));
	}
}
