package lpc;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Runs each test in the program's folder (target/test-run) with no settings, key or browser log,
 * and with the program's URLs reaching, through the proxy settings, a server that answers what
 * the test serves (404 for the rest). Also answers the program's dialogs.
 */
public abstract class Fixture {
	static final Map<String, String> served = new ConcurrentHashMap<String, String>();
	static final List<String> asked = new CopyOnWriteArrayList<String>();
	static final String[] dataFiles = {"tabs.txt", "engineslp.txt", "enginespi.txt"};
	/** What a test does while a request waits, before the answer; it may answer (or break off) itself. */
	static volatile HttpHandler onAsk;
	private final Map<String, byte[]> data = new HashMap<String, byte[]>();

	static {
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", ex -> {
				String url = ex.getRequestURI().toString();
				asked.add(url);
				if (onAsk != null) onAsk.handle(ex);
				byte[] body = served.containsKey(url) ? served.get(url).getBytes() : null;
				ex.getResponseHeaders().set("Content-Type", "text/html");
				ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) ex.getResponseBody().write(body);
				ex.close();
			});
			server.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Before
	public void clean() throws Exception {
		served.clear();
		onAsk = null;
		asked.clear();
		for (String name : new String[] {"settings.prop", "regkey.dat", "browser.log"}) new File(name).delete();
		for (String name : dataFiles) data.put(name, Files.readAllBytes(Path.of(name)));
	}

	@After
	public void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
		for (String name : dataFiles) Files.write(Path.of(name), data.get(name));
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(done.getAsBoolean());
	}

	interface Step {
		void run() throws Exception;
	}

	/** Runs the step on the event thread and waits for it. */
	static void onEdt(Step step) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** Clicks a button whose action may open a modal dialog. */
	static void click(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	/** The first showing component of the type that the test picks, waited for. */
	static <T extends Component> T find(Class<T> type, Predicate<T> which) throws Exception {
		List<T> found = new ArrayList<T>();
		waitFor(() -> {
			for (Window w : Window.getWindows()) collect(w, type, which, found);
			return !found.isEmpty();
		});
		return found.get(0);
	}

	static <T extends Component> T find(Class<T> type) throws Exception {
		return find(type, c -> true);
	}

	static <T extends Component> void collect(Component c, Class<T> type, Predicate<T> which, List<T> found) {
		if (type.isInstance(c) && c.isShowing() && which.test(type.cast(c))) found.add(type.cast(c));
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) collect(child, type, which, found);
		}
	}

	/** Answers the option pane showing now with the option (and the input) and returns its message. */
	static String answer(int option, String input) throws Exception {
		JOptionPane pane = find(JOptionPane.class);
		String message = pane.getMessage().toString();
		onEdt(() -> {
			if (input != null) pane.setInputValue(input);
			pane.setValue(option);
		});
		onEdt(() -> {});
		return message;
	}

	static void showTab(MainTable mt, String title) throws Exception {
		onEdt(() -> {
			JTabbedPane tabs = (JTabbedPane) mt.frame.getContentPane().getComponent(0);
			tabs.setSelectedIndex(tabs.indexOfTab(title));
			mt.frame.validate();
		});
	}

	/** Starts the main window with the list file that settings.prop names. */
	static MainTable startWithList(String... urls) throws Exception {
		File list = new File("list.txt").getAbsoluteFile();
		Files.write(list.toPath(), String.join("\n", urls).getBytes());
		Files.write(Path.of("settings.prop"), ("LastFolder=" + list).getBytes());
		return new MainTable();
	}

	static List<String> browsed() {
		try {
			return Files.readAllLines(Path.of("browser.log"));
		} catch (Exception e) {
			return new ArrayList<String>();
		}
	}
}
