/*
 * Checks that an update replaces each data file with the server's copy. It also checks that a file
 * is left as it was when the server answers 404 or breaks off mid-body. The Fixture restores all
 * three files after each test, so no run leaks into the next.
 */
package lpc;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class AppUpdateTest extends Fixture {

	@Test
	public void updateReplacesTheFilesFromTheServer() throws Exception {
		// Each file gets its own body, so the assertions show that each was written from its own
		// URL.
		for (String name : dataFiles) served.put(StartTest.urlUpdate + name, "new " + name);
		new AppUpdate().PerformUpdate(StartTest.urlUpdate);
		for (String name : dataFiles) assertEquals("new " + name, Files.readString(Path.of(name)));
	}

	@Test
	public void updateLeavesTheFilesThatCantBeHad() throws Exception {
		// Only tabs.txt is served, so engineslp.txt gets a 404 and must keep the text read here.
		String engines = Files.readString(Path.of("engineslp.txt"));
		served.put(StartTest.urlUpdate + "tabs.txt", "new tabs");
		new AppUpdate().PerformUpdate(StartTest.urlUpdate);
		assertEquals("new tabs", Files.readString(Path.of("tabs.txt")));
		assertEquals(engines, Files.readString(Path.of("engineslp.txt")));
	}

	@Test
	public void updateKeepsTheFilesWhoseDownloadBreaksOff() throws Exception {
		String tabs = Files.readString(Path.of("tabs.txt"));
		// A length of 0 makes the reply chunked. Part of a tab line is sent, and then the throw
		// breaks off the exchange. That partial body must not replace tabs.txt.
		onAsk = ex -> {
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write("News##http://www.vendor".getBytes());
			ex.getResponseBody().flush();
			throw new IOException("connection dropped");
		};
		new AppUpdate().PerformUpdate(StartTest.urlUpdate);
		assertEquals(tabs, Files.readString(Path.of("tabs.txt")));
	}
}
