package lpc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

public class SearchEngines {

	// engine titile, engine url, title and start and end tags for engine
	// result
	public Vector searchEnginesUrls;

	public SearchEngines(String urlFile) {
		searchEnginesUrls = new Vector();
		Vector elem = new Vector();
		File f = new File(urlFile);
		try {
			// reading the registration key sets RegistrationTest.isRegistered
			RegistrationTest rt = new RegistrationTest();
			int count = 0; // limit engines to 2 if not registered
			FileInputStream fin = new FileInputStream(f);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String aLine;
			while ((aLine = br.readLine()) != null) {
				StringTokenizer st = new StringTokenizer(aLine, "\n");
				Vector<Vector> u = new Vector<Vector>();
				while (st.hasMoreTokens()) {
					count++;
					if ((count <= 2) || (RegistrationTest.isRegistered)) {	//check if the application is unregistered
						elem = createElement(st.nextToken());
						if (!elem.get(0).toString().equals("")) {
							searchEnginesUrls.addElement(elem);
						}
					} else {
						break;
					}
				}
			}
			br.close();
		} catch (Exception e) {
			System.out
					.println("--- error: could not create search engine url list");
			e.printStackTrace();
		}
	}

/**
 * separate element attributes and insert in vector elements (engine url, start tag for value, url of engine, etc.)
 */
	private static Vector createElement(String s) {
		Vector t = new Vector();
		String[] tmp = new String(s).split("##");
		if (tmp.length == 5) {
			for (int i = 0; i < 5; i++) {
				t.addElement(tmp[i]);
			}
		} else {
			for (int i = 0; i < 5; i++) {
				t.addElement("");
			}
		}
		return t;
	}
}
