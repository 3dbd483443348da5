package lpc;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class BrowserPage extends JPanel{
    
   /** Display a file in a simple viewer window. */
   public JPanel ShowPage(String url) {	  
      JEditorPane jep = new JEditorPane();
      // Do not allow editing.
      jep.setEditable(false);                
        
      JScrollPane scrollPane = new JScrollPane(jep);

      // making it as application.
      JFrame f = new JFrame("Simple Web Browser");
      f.getContentPane().add(scrollPane);
      StatusBar statusBar = new StatusBar();
      f.getContentPane().add(statusBar,"South");
      
      // Listen for clicks/traversals on hypertext.
      jep.addHyperlinkListener(new LinkFollower(jep, statusBar));
    
      try {
    	  jep.setPage(url);
    	   	  
      } catch(IOException e) {
        e.printStackTrace();
      }
      f.setSize(800,600);
      f.setVisible(true);
     
      return new JPanel();
   }
}
