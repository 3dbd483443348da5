/*
 * Fetches a search page for a target address and pulls one number from its visible text. GetLinks
 * drops the target's scheme, puts the rest in place of each MY_URL in the engine address via
 * replaceStr, reads the page through getReader as HTML and hands the plain text to GetData, which
 * keeps the digits between the given tags; any failure yields 0.
 */
package lpc;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;

public class QueryEngine {

	public QueryEngine() {
	}

	public int GetLinks(String tUrl, String eUrl, String startTag1,
			String startTag2, String endTag) throws BadLocationException {

		int res = 0;

		EditorKit kit = new HTMLEditorKit();
		Document doc = kit.createDefaultDocument();
		// Makes the kit ignore a charset declared inside the page instead of aborting the read to
		// restart with it.
		doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);

		if (tUrl.indexOf("://") > 0) {
			tUrl = tUrl
					.substring(tUrl.indexOf("://") + 3, tUrl.length());
		}
		// engine url
		String engineUrl = replaceStr(eUrl, "MY_URL", tUrl);

		try (Reader rd = getReader(engineUrl)) {
			kit.read(rd, doc, 0);
			String s;
			s = doc.getText(0, doc.getLength());
			res = GetData(s, startTag1, startTag2, endTag);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return res;
	}

	private static int GetData(String txt, String sTag1, String sTag2,
			String eTag) {
		int i;
		try {
			// Example: on "1 - 10 of about 1,234 for" with tags "of", "about" and "for", the text
			// left between them is "1,234 ", which becomes 1234 once commas and spaces are
			// removed.
			int loc = txt.indexOf(sTag1);
			String aux = txt.substring(loc + sTag1.length(), txt.length());

			loc = aux.indexOf(sTag2);
			aux = aux.substring(loc + sTag2.length(), aux.length());
			aux = aux.trim();			
			
			// The marker "NO_END" means take everything up to the first line break instead of
			// searching for an end tag.
			if (eTag.compareTo("NO_END") == 0) {
				String[] tmp = aux.split("\n");
				aux = tmp[0];
			} else {
				loc = aux.indexOf(eTag);
				aux = aux.substring(0, loc);
			}
			aux = removeChar(aux, ',');
			aux = removeChar(aux, ' ');
			
			String regex = "\\d+";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(aux);
			aux = "";
			while (matcher.find()) {
				aux += matcher.group();
			}
			aux.trim();
			i = Integer.parseInt(aux);
		} catch (Exception e) {
			i = 0;
			e.printStackTrace();
		}

		return i;
	}

	private static String removeChar(String s, char c) {

		String r = "";

		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) != c)
				r += s.charAt(i);
		}
		return r;
	}

	public static String replaceStr(String str, String pattern, String replace) {
		int s = 0;
		int e = 0;
		StringBuffer result = new StringBuffer();

		while ((e = str.indexOf(pattern, s)) >= 0) {
			result.append(str.substring(s, e));
			result.append(replace);
			s = e + pattern.length();
		}
		result.append(str.substring(s));
		return result.toString();
	}

	private static Reader getReader(String uri) throws IOException {
		// Only strings beginning with "http:" are fetched over the network, with an empty
		// User-Agent header; every other string is opened as a local file name.
		if (uri.startsWith("http:")) {
			URLConnection conn = new URL(uri).openConnection();
			conn.setRequestProperty("User-Agent", "");
			return new InputStreamReader(conn.getInputStream());
		} else {
			return new FileReader(uri);
		}
	}
}
