/*
 * Loads a text file of tab definitions into the static tabsSettings, which each construction
 * empties and refills. createElement splits every line on "##", and the line is kept only if it
 * yields exactly two fields with a non-empty first one.
 */
package lpc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

public class TabsSettings {
	// tab settings, two ##-separated fields per line
	public static Vector tabsSettings;
     
    public TabsSettings(String tabsFile) {
    	tabsSettings = new Vector();
    	Vector elem = new Vector();
        File f = new File(tabsFile);
        try{
            FileInputStream fin = new FileInputStream(f);
            BufferedReader br=new BufferedReader(new InputStreamReader(fin));
            String aLine;
            while( (aLine = br.readLine())!=null) {
               StringTokenizer st = new StringTokenizer(aLine,"\n");
               while(st.hasMoreTokens()) {
                  elem = createElement(st.nextToken());
                  if (!elem.get(0).toString().equals(""))
                	  tabsSettings.addElement(elem);
               }
             }
            br.close();
        } catch(Exception e) {
            System.out.println("--- error: could not create tabs list");
            e.printStackTrace();
        }
    }
    
    private static Vector createElement(String s){
    	Vector t = new Vector();
    	String[] tmp = new String(s).split("##");
    	// Example: "a##b" gives ["a","b"], while "a##b##c", or "a##" where split drops the
    	// trailing empty field, gives a blank pair that the constructor skips.
    	if (tmp.length==2){
    		for (int i=0;i<2;i++) t.addElement(tmp[i]);
    	} else {
    		for (int i=0;i<2;i++) t.addElement("");
    	}
    	return t;
    }
}
