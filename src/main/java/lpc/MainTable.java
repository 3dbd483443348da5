/*
 * Builds a Swing window that tracks a list of site URLs in two tabs, one for link counts and one
 * for indexed-page counts, both viewing one shared DefaultTableModel. The constructor reads two
 * engine lists and builds one model whose columns hold both sets of counts. It then removes from
 * each JTable the columns that belong to the other tab. Buttons and popup menus act on the shared
 * rows vector. Update All starts one PRThread and one worker thread per engine; each fetches
 * values through PageRank or QueryEngine and writes them back while holding a lock on tabModel.
 * Header clicks sort the shared data, and the last chosen list file is remembered in settings.prop
 * and reloaded at start.
 */
package lpc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MainTable implements ActionListener, TableModelListener {
	//	declare components
    JFrame frame;
    /**
     * table shows the link columns and table_pi the indexed-page columns; both are views of
     * tabModel, so a row index means the same site in either tab.
     */
    JTable table;
    JTable table_pi;
    /**
     * rows is the data vector handed to tabModel, so adding, removing or sorting it changes both
     * tables; rows_pi receives the same new rows through addRow_pi.
     */
    Vector rows;
 	/**
 	 * Holds every header in model order: URL, Page Rank, the link Total, one column per link
 	 * engine, then the pages Total and one column per pages engine.
 	 */
 	Vector columns;
    Vector rows_pi;
 	Vector columns_pi;

	/**
	 * Shared by both tables; the update threads and deleteRows synchronise on it so that a row is
	 * not removed while a thread writes into it.
	 */
	DefaultTableModel tabModel;
      
	//scroll pane
    JScrollPane scrollPane;
    JScrollPane scrollPane_pi;
    
	//buttons 
    JButton cmdAdd;
	JButton cmdDelete;
	JButton cmdLoadList;
	JButton cmdSaveList;
	JButton cmdGetPR;
	JButton cmdHelp;
	JButton cmdRegister;

    JButton cmdAdd_pi;
	JButton cmdDelete_pi;
	JButton cmdLoadList_pi;
	JButton cmdSaveList_pi;
	JButton cmdGetPR_pi;
	JButton cmdHelp_pi;
	JButton cmdRegister_pi;
	    
    //panels
    JPanel mainPanel;
    JPanel mainPanel_pi;
    JPanel buttonPanel;
    JPanel buttonPanel_pi;

    //chooser
    JFileChooser chooser;
 
 	//components list			
    String columnNames[];
    /**
     * Engine names from the two engine files, in file order; their lengths fix how many zero cells
     * each new row gets.
     */
    String columnNames_pi[];
    
    //URL query engine
    QueryEngine qe;
    QueryEngine qe_pi;
    
    //page engine list
    SearchEngines se;
    /**
     * Each entry is a vector read by index: 0 name, 1 URL template containing MY_URL, 2 and 3
     * start tags, 4 end tag.
     */
    SearchEngines se_pi;
    
    //registration test
    RegistrationTest rt;
    RegistrationDialog rd;
    
	//set sorting orders
	protected boolean isSortAsc = true;
	/**
	 * Only isSortAsc and isSortAscInt are flipped by header clicks, and clicks on either table
	 * flip them, so a click on one tab sets the next sort direction for both.
	 */
	protected boolean isSortAscInt = true;
	protected boolean isSortAsc_pi = true;
	protected boolean isSortAscInt_pi = true;
	
	//default web engines files
	public final String enginesLP = "engineslp.txt";
	/**
	 * These files are read twice, here through SearchEngines and again in getColumnNames, so both
	 * reads must give the same entries for the column counts and indexes to line up.
	 */
	public final String enginesPI = "enginespi.txt";

	//help, registration and new version links
	String urlHelp = "http://www.vendor-one.example/indexa/";
	String urlReg = "http://www.vendor-two.example/cgi-bin/register.php";
	String urlNewVer = "http://www.vendor-one.example/indexa/";

 	//build main window
 	public MainTable(){
    	//init registration test
    	rt = new RegistrationTest();    	
		// The dialog is built up front; the Register handler builds it again only if it is null.
		rd = new RegistrationDialog(rt, urlReg);
    	 
    	//init file chooser
    	chooser = new JFileChooser();
    	    	
    	//url query engine objects
    	qe = new QueryEngine();
    	
    	//get page engine search list
		se = new SearchEngines(enginesLP);
		se_pi = new SearchEngines(enginesPI);
		
		// i is reused as the counter of several later loops.
		int i = 0;
		//init vectors
		rows = new Vector();
		columns = new Vector();
	    rows_pi = new Vector();
 		columns_pi = new Vector();
 		
        //get column names arrays 
        columnNames = getColumnNames(enginesLP);
        columnNames_pi = getColumnNames(enginesPI);
		// addColumns must run before addColumns_pi so the link columns come first; with 3 link and
		// 2 pages engines the model gets URL, Page Rank, Total, L1 to L3, Total, P1, P2, nine
		// columns in all.
		addColumns(columnNames);
		addColumns_pi(columnNames_pi);
 		
		//create table
	   	tabModel = new DefaultTableModel(){
	   		//disable cell editing
	   		public boolean isCellEditable(int rowIndex, int mColIndex){
	   			return false;
	   		}
	   	};
	   	
	   	//set columns visibility
        TableColumn column = null;
		tabModel.setDataVector(rows, columns);
		table = new JTable(tabModel);
		//set table name
    	table.setName("link_popularity");
        //disable columns reordering
        table.getTableHeader().setReorderingAllowed(false);
        
	    //set columns visibility
        for (i = (se_pi.searchEnginesUrls.size() + 1); i > 0; i--) {
	    	// Removes the pages Total and the pages engine columns from this view, highest index
	    	// first so the lower indexes stay valid. With 3 link and 2 pages engines, i runs 3, 2,
	    	// 1 and removes columns 8, 7 and 6, leaving columns 0 to 5, so view and model indexes
	    	// agree in this table.
	    	column = table.getColumnModel().getColumn(se.searchEnginesUrls.size() + 2 + i);
	        table.getColumnModel().removeColumn(column);
	    }        
        
        //add scroll pane to table
        scrollPane = new JScrollPane(table);
        table.setRowSelectionAllowed(true);
 
		//create second table
		table_pi = new JTable(tabModel);
		//set table name
    	table_pi.setName("pages_indexed");
        //disable columns reordering
        table_pi.getTableHeader().setReorderingAllowed(false);

	    //set columns visibility
        for (i = 0; i < (se.searchEnginesUrls.size() + 1); i++) {
	    	// Removing view column 2 nLP + 1 times drops the link Total and every link engine
	    	// column, since each removal shifts the next one into index 2. With 3 link engines
	    	// four removals leave URL, Page Rank, the pages Total and the pages engines, so view
	    	// column 2 here is model column 6.
	    	column = table_pi.getColumnModel().getColumn(2);
	        table_pi.getColumnModel().removeColumn(column);
	    }        
        	   
        //add scroll pane to table
        scrollPane_pi = new JScrollPane(table_pi);
        table_pi.setRowSelectionAllowed(true);
                	        	          
        //set table cell renderer and col size for table
		{
            int width = 100;
        	column = table.getColumnModel().getColumn(0);
    		// The URL column only gets a minimum width, Page Rank is fixed at 100 and drawn by
    		// CustomCellRenderer, and every count column from view index 2 on is fixed at 80.
    		column.setMinWidth(width);

        	column = table.getColumnModel().getColumn(1);
    		column.setMinWidth(width);
    		column.setMaxWidth(width);
    		column.setPreferredWidth(width);
            
    		//set page rank cell renderer
	   		column.setCellRenderer(new CustomCellRenderer());
    		 
	   		width = 80;
        	for (i = 2; i < table.getColumnModel().getColumnCount(); i++) {
	        	column = table.getColumnModel().getColumn(i);
	    		column.setMinWidth(width);
	    		column.setMaxWidth(width);
	    		column.setPreferredWidth(width);
		}
        }
 		
        //set table cell renderer and col size for table_pi
		{
            int width = 100;
        	column = table_pi.getColumnModel().getColumn(0);
    		// Same width and renderer layout as for table, applied to the columns left in
    		// table_pi.
    		column.setMinWidth(width);

        	column = table_pi.getColumnModel().getColumn(1);
    		column.setMinWidth(width);
    		column.setMaxWidth(width);
    		column.setPreferredWidth(width);
            
    		//set page rank cell renderer
	   		column.setCellRenderer(new CustomCellRenderer());
    		 
	   		width = 80;
        	for (i = 2; i < table_pi.getColumnModel().getColumnCount(); i++) {
	        	column = table_pi.getColumnModel().getColumn(i);
	    		column.setMinWidth(width);
	    		column.setMaxWidth(width);
	    		column.setPreferredWidth(width);
		}
        }
		
		//set table model listener for table
        table.getModel().addTableModelListener(this);
        table.getTableHeader().setToolTipText("Click to specify sorting!");
        
		//set table model listener for table_pi
        table_pi.getModel().addTableModelListener(this);
        table_pi.getTableHeader().setToolTipText("Click to specify sorting!");
       			
		//create buttonPanel
    	buttonPanel = new JPanel();
    	buttonPanel_pi = new JPanel();
    	
    	//create buttons
		cmdAdd = new JButton("Add URL");
		cmdDelete = new JButton("Delete");
		cmdLoadList = new JButton("Import List");
		cmdSaveList = new JButton("Save List");
		cmdGetPR = new JButton("Update All");
		cmdHelp = new JButton("Help");
		cmdRegister = new JButton("Register");

		cmdAdd_pi = new JButton("Add URL");
		cmdDelete_pi = new JButton("Delete");
		cmdLoadList_pi = new JButton("Import List");
		cmdSaveList_pi = new JButton("Save List");
		cmdGetPR_pi = new JButton("Update All");
		cmdHelp_pi = new JButton("Help");
		cmdRegister_pi = new JButton("Register");
		 
		//add buttons to panel 
		buttonPanel.add(cmdAdd);
		buttonPanel.add(cmdDelete);
		buttonPanel.add(cmdLoadList);
		buttonPanel.add(cmdSaveList);
		buttonPanel.add(cmdGetPR);
		buttonPanel.add(cmdHelp);
		// The Register buttons are added only while unregistered; the Register handler removes
		// them once registration has succeeded.
		if (RegistrationTest.isRegistered == false)
			buttonPanel.add(cmdRegister);

		buttonPanel_pi.add(cmdAdd_pi);
		buttonPanel_pi.add(cmdDelete_pi);
		buttonPanel_pi.add(cmdLoadList_pi);
		buttonPanel_pi.add(cmdSaveList_pi);
		buttonPanel_pi.add(cmdGetPR_pi);
		buttonPanel_pi.add(cmdHelp_pi);
		if (RegistrationTest.isRegistered == false)
			buttonPanel_pi.add(cmdRegister_pi);
		
		//add actionlisteners
		cmdAdd.addActionListener(this);
		cmdDelete.addActionListener(this);
		cmdLoadList.addActionListener(this);
		cmdSaveList.addActionListener(this);
		cmdGetPR.addActionListener(this);
		cmdHelp.addActionListener(this);
		cmdRegister.addActionListener(this);

		cmdAdd_pi.addActionListener(this);
		cmdDelete_pi.addActionListener(this);
		cmdLoadList_pi.addActionListener(this);
		cmdSaveList_pi.addActionListener(this);
		cmdGetPR_pi.addActionListener(this);
		cmdHelp_pi.addActionListener(this);
		cmdRegister_pi.addActionListener(this);
		 
 		//configure frame
        String appTitle = "INDEXA - Website Popularity Tracker";
		if (RegistrationTest.isRegistered == false){
			appTitle += " - UNREGISTERED";
		}
        frame = new JFrame(appTitle);
        frame.setSize(800,600);
        // Swing notifies window listeners before applying EXIT_ON_CLOSE, so the save prompt in
        // formWindowClosing runs before the exit.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        //set frame icon
        Image img = Toolkit.getDefaultToolkit().getImage("icon.gif");
        frame.setIconImage(img);

		frame.addWindowListener(new WindowAdapter() {
        	public void windowClosing(WindowEvent evt) {
            	formWindowClosing(evt);
        	}
    	});
 
		//create main panel
		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add("Center", scrollPane);
		mainPanel.add("South", buttonPanel);
		//set panels color
        mainPanel.setBackground(Color.white);
        buttonPanel.setBackground(Color.white);
        table.getParent().setBackground(Color.white);

		//create main_pi panel
		mainPanel_pi = new JPanel();
		mainPanel_pi.setLayout(new BorderLayout());
		mainPanel_pi.add("Center", scrollPane_pi);
		mainPanel_pi.add("South", buttonPanel_pi);
		//set panels color
        mainPanel_pi.setBackground(Color.white);
        buttonPanel_pi.setBackground(Color.white);
        table_pi.getParent().setBackground(Color.white);

		//create tabbed panel
		JTabbedPane tabbedPane = new JTabbedPane();
				
		//add latest news tab
		TabsSettings tabs = new TabsSettings("tabs.txt");
		// Page tabs are added only when tabs.txt yields at least three entries; each entry's
		// element 0 is the tab title and element 1 the page URL, and only the first three are
		// used.
		if (tabs.tabsSettings.size() >= 3){
			Vector<String> tmp = (Vector)tabs.tabsSettings.get(0);
			// ShowPage loads its page before returning, so these tabs are filled during
			// construction, ahead of the two table tabs.
			JPanel newsPanel = ShowPage(tmp.get(1).toString());
			tabbedPane.addTab(tmp.get(0).toString(), newsPanel);
			//add improve rank tab
			tmp = (Vector)tabs.tabsSettings.get(1);
			JPanel improvePanel = ShowPage(tmp.get(1).toString());
			tabbedPane.addTab(tmp.get(0).toString(), improvePanel);
			//add resources tab
			tmp = (Vector)tabs.tabsSettings.get(2);
			JPanel resourcePanel = ShowPage(tmp.get(1).toString());
			tabbedPane.addTab(tmp.get(0).toString(), resourcePanel);
		}

		//add link popularity tab
		tabbedPane.addTab("Link Popularity", mainPanel);
		//add pages indexed tab
		tabbedPane.addTab("Pages Indexed", mainPanel_pi);
 
		//change table sorting order
		table.setAutoCreateColumnsFromModel(false); 
		table_pi.setAutoCreateColumnsFromModel(false); 
		JTableHeader header = table.getTableHeader();
		header.addMouseListener(new ColumnHeaderListener());
		JTableHeader header_pi = table_pi.getTableHeader();
		header_pi.addMouseListener(new ColumnHeaderListener());
        
        //create popup menu for table
        final JPopupMenu pm = new JPopupMenu();
        JMenuItem mi = new JMenuItem();
        mi.setText("Open website in browser...");
        mi.addActionListener(new PopupActionAdapter());
        pm.add(mi);
        mi = new JMenuItem();
        mi.setText("Edit website URL...");
        mi.addActionListener(new PopupActionAdapter());
        pm.add(mi);
        pm.addSeparator();
        // One menu item per link engine, labelled with the engine name; PopupActionAdapter later
        // finds the engine again by searching the label for that name.
        i = se.searchEnginesUrls.size();
        Vector v = new Vector();
        for (int j = 0; j < i; j++){
        	v = (Vector) se.searchEnginesUrls.get(j);
        	String eName = v.get(0).toString();
        	mi = new JMenuItem();
	        mi.setText("Show link popularity on " + eName + " in web browser");
	        mi.addActionListener(new PopupActionAdapter());
	        pm.add(mi);
        }
        
        table.addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent e){
            	int nModifier = e.getModifiers();
                // A middle or right button press selects the row under the pointer before showing
                // the menu, because the popup actions read the selected row.
                if((nModifier & InputEvent.BUTTON2_MASK) != 0 || (nModifier & InputEvent.BUTTON3_MASK) != 0){
                    JTable tbl = (JTable) e.getSource(); 
                	int selectedRow = tbl.rowAtPoint(e.getPoint()); 

                	table.setRowSelectionInterval(selectedRow, selectedRow);
                    pm.show( table, e.getX(), e.getY() );   
				}
            }
        });
        
        //create popup menu for table_pi
        final JPopupMenu pm_pi = new JPopupMenu();
        JMenuItem mi_pi = new JMenuItem();
        mi_pi.setText("Open website in browser...");
        mi_pi.addActionListener(new PopupActionAdapter());
        pm_pi.add(mi_pi);
        mi_pi = new JMenuItem();
        mi_pi.setText("Edit website URL...");
        mi_pi.addActionListener(new PopupActionAdapter());
        pm_pi.add(mi_pi);
        pm_pi.addSeparator();
        i = se_pi.searchEnginesUrls.size();
        for (int j = 0; j < i; j++){
        	v = (Vector) se_pi.searchEnginesUrls.get(j);
        	String eName = v.get(0).toString();
        	mi_pi = new JMenuItem();
	        mi_pi.setText("Show indexed pages on " + eName + " in web browser");
	        mi_pi.addActionListener(new PopupActionAdapter());
	        pm_pi.add(mi_pi);
        }
        
        table_pi.addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent e){
            	int nModifier = e.getModifiers();
                if((nModifier & InputEvent.BUTTON2_MASK) != 0 || (nModifier & InputEvent.BUTTON3_MASK) != 0){
                    JTable tbl = (JTable) e.getSource(); 
                	int selectedRow = tbl.rowAtPoint(e.getPoint()); 

                	table_pi.setRowSelectionInterval(selectedRow, selectedRow);
                    pm_pi.show( table_pi, e.getX(), e.getY() );   
				}
            }
        });

        //add tabs to frame, set visible 
        frame.getContentPane().add(tabbedPane);
        // loadLastFile runs after the frame is shown, so the imported rows appear in the visible
        // tables.
        frame.setVisible(true);
        
        //load last file
        loadLastFile();

        //check new version
	    if (RegistrationTest.daysSinceRegistration > 365){
	    	int answer = JOptionPane.showConfirmDialog(frame,
        			"A new version of INDEXA is available.\n" +
			    	"Do you want to download the new version?", 
			    	"Information", JOptionPane.YES_NO_OPTION);
        	if(answer == JOptionPane.YES_OPTION){
        		BrowserControl.displayURL(urlNewVer);
        	}    		
    	}
	}
	
    //table popup listener
    class PopupActionAdapter implements ActionListener {
    	/**
    	 * One handler serves every item of both popup menus and chooses the action by searching
    	 * the item text. The site URL comes from column 0 of the selected row of the table that is
    	 * showing, which is the one whose popup was opened.
    	 */
    	public void actionPerformed(ActionEvent e) {
    		JMenuItem tmp = (JMenuItem)e.getSource();
    		String item = tmp.getText();
    		String url = "";
    	    
    		if (table.isShowing() == true)
				url = (String)table.getValueAt( table.getSelectedRow(), 0 );
    		else
				url = (String)table_pi.getValueAt( table_pi.getSelectedRow(), 0 );

    		if (item.indexOf("Open website") >= 0){
				try{
					BrowserControl.displayURL(url);
				}catch(Exception ee){
					System.out.println("-- error: could not open URL");
					ee.printStackTrace();
				}
    		}
    		
    		if (item.indexOf("Edit web") >= 0){
    			// Cancelling returns null and leaves the cell unchanged; otherwise the text
    			// replaces column 0 of the shared row, so both tabs show the new URL.
    			String newUrl = JOptionPane.showInputDialog(null,"Enter new URL: ",url);
			 
    			if (newUrl != null){
        			if (table.isShowing() == true)
        				table.setValueAt(newUrl, table.getSelectedRow(), 0);
        			else
        				table_pi.setValueAt(newUrl, table_pi.getSelectedRow(), 0);        			
				}
    		}

    		if (item.indexOf("Show link popularity") >= 0){
    			Vector v = new Vector();
    			String eName = "";
    			String eUrl = "";
    			// Scans the engines in list order and stops at the first one whose name occurs in
    			// the item label.
    			for (int j = 0; j < se.searchEnginesUrls.size(); j++){
    				v = (Vector) se.searchEnginesUrls.get(j);
    	        	eName = v.get(0).toString();
    	        	eUrl = v.get(1).toString();
    	        	if (item.indexOf(eName) >= 0) break; 
    			}
    			// An empty engine list leaves eUrl empty, and then no browser is opened.
    			if (!eUrl.trim().equals("")){
    				if (url.indexOf("://") > 0)
    					url = url.substring(url.indexOf("://") + 3, url.length());
    		        eUrl = qe.replaceStr(eUrl, "MY_URL", url);
    				try{
    					BrowserControl.displayURL(eUrl);
    				}catch(Exception ee){
    					System.out.println("-- error: could not open URL");
    					ee.printStackTrace();
    				}
    			}
    		}

    		// Same lookup and substitution as above, over the pages engine list.
    		if (item.indexOf("Show indexed pages") >= 0){
    			Vector v = new Vector();
    			String eName = "";
    			String eUrl = "";
    			for (int j = 0; j < se_pi.searchEnginesUrls.size(); j++){
    				v = (Vector) se_pi.searchEnginesUrls.get(j);
    	        	eName = v.get(0).toString();
    	        	eUrl = v.get(1).toString();
    	        	if (item.indexOf(eName) >= 0) break; 
    			}
    			if (!eUrl.trim().equals("")){
    				if (url.indexOf("://") > 0)
    					url = url.substring(url.indexOf("://") + 3, url.length());
    		        eUrl = qe.replaceStr(eUrl, "MY_URL", url);
    				try{
    					BrowserControl.displayURL(eUrl);
    				}catch(Exception ee){
    					System.out.println("-- error: could not open URL");
    					ee.printStackTrace();
    				}
    			}
    		}
    	}
    }

    //page load thread class
    class ShowTabThread extends Thread {
    	private JEditorPane jep;
   		private String url;
   		
   		public ShowTabThread(JEditorPane jEp, String sUrl) {
   			jep = jEp;
      		url = sUrl; 		      			
   		}
   	
   		/**
   		 * Loads url into the pane; an IOException is printed and the loaded message is still
   		 * written. ShowPage calls run directly, so this executes on the caller's thread.
   		 */
   		public void run() {
   			try {
  			    jep.setPage(url);
   			}catch (IOException e) {
				e.printStackTrace(); 			    
   			}
   			System.out.println("-- page loaded: " + url);
   		}
   	}
	
 	//Page Rank oject 
    class PRThread extends Thread {
 
    	public PRThread() {
        }
        
        /**
         * Takes the row count once, then for each row fetches a page-rank string for the URL in
         * column 0 and writes it to column 1. After every row, including a failed one, it pauses
         * 750 ms. An exception for one row, such as an index past the end after rows were deleted,
         * is printed and the loop goes on.
         */
        public void run() {
			PageRank pageRank = new PageRank();
			String value = "";
            String s = "";
            int rows = table.getRowCount();
            for (int j = 0; j < rows; j++){
            	try{
				value = (String)table.getValueAt( j, 0 );
            	s = pageRank.getPR(value);
            	// only into the row that still holds this site: a row may be deleted meanwhile
            	synchronized (tabModel) {
            	if (value.equals(table.getValueAt(j, 0))) {
            	selectCell(table, j, 1);
            	// Both tables share the model and column 1 is Page Rank in both views, so the two
            	// calls write the same cell.
            	table.setValueAt(s,j,1); 
            	table_pi.setValueAt(s,j,1); 
            	}
            	}
            	}catch(Exception e){
                	e.printStackTrace(); 			    
            	}
            	try {
            		sleep(750);
            	}catch (InterruptedException ex) {
            		ex.printStackTrace();
            	}
            }
            System.out.println("PR DONE!");
        }
    }

    //link popularity object  
    class LinksThread extends Thread {

    	/**
    	 * Engine name, URL template and the three parse tags passed to QueryEngine.GetLinks; col
    	 * is the view column of table that receives this engine's counts, the engine index + 3.
    	 */
    	public String eUrl;
        public String sTag1;
        public String sTag2;
        public String eTag;
        public String eName;
        public int col = 0;
        
        public LinksThread(int colNum, String engineName, String engineUrl, String startTag1, String startTag2, String endTag) {
        	col = colNum;
        	eUrl = engineUrl;
        	sTag1 = startTag1;
        	sTag2 = startTag2;
        	eTag = endTag;
        	eName = engineName; 
        }
        
        /**
         * Fetches this engine's count for each row up to the count taken at start. Each value is
         * formatted with grouping commas and a line separator, e.g. 12345 becomes 12,345 followed
         * by a newline. After each write the link Total in column 2 is recomputed.
         */
        public void run() {
			int total = 0;
			String value = "";
        	int links = 0;
            String s = "";
            // Read once, so rows added during a run are not fetched; rows deleted during it make
            // later indexes fail or point at another site, which the value check below guards
            // against.
            int rowNum = table.getRowCount();
            System.out.println(eName + ": Parsing list");
            for (int j = 0; j < rowNum; j++){
            	try{
				value = (String)table.getValueAt( j, 0 );
            	    links = qe.GetLinks(value, eUrl, sTag1, sTag2, eTag);
                	s = String.format("%,d%n", links);
                	System.out.println(eName + " -- " + value + " -- " + s);
                	// one engine thread at a time, so that the last sum holds every engine's count, and
                	// only into the row that still holds this site: a row may be deleted meanwhile
                	synchronized (tabModel) {
                	if (value.equals(table.getValueAt(j, 0))) {
                	selectCell(table, j, col);
                	table.setValueAt(s,j,col);
                	
                	//update Total column
                	total = 0;
                	// Sums view columns 3 to the end of table, which are exactly the link engine
                	// columns because the pages columns were removed from this view. Commas are
                	// stripped and trim drops the line separator before parsing, e.g. 1,234 plus a
                	// newline gives 1234. Cells not fetched yet hold 0.
                	for (int k = 3; k < table.getColumnCount(); k++){
                		s = (String)table.getValueAt( j, k);
                		s = MainTable.removeChar(s, ',').trim();
                		total += Integer.parseInt(s);
                	}
                	s = String.format("%,d%n", total);
                	selectCell(table, j, 2);
                	table.setValueAt(s,j,2); 
                	}
                	}

                	// The pause sits inside the try, so a row that throws moves on to the next row
                	// without waiting.
                	try {
                		sleep(750);
                	}catch (InterruptedException ex) {
                		ex.printStackTrace();
                	}
            	}catch(Exception e){
                	e.printStackTrace(); 			    
            	}
            }
            System.out.println(eName + ": LINKS DONE!");
        }
    }

    //indexed pages object  
    class PagesThread extends Thread {

    	/**
    	 * col is a view index of table_pi; because that view lacks the link columns, view column 3
    	 * maps to the first pages engine column in the model.
    	 */
    	public String eUrl;
        public String sTag1;
        public String sTag2;
        public String eTag;
        public String eName;
        public int col = 0;
        
        public PagesThread(int colNum, String engineName, String engineUrl, String startTag1, String startTag2, String endTag) {
        	col = colNum;
        	eUrl = engineUrl;
        	sTag1 = startTag1;
        	sTag2 = startTag2;
        	eTag = endTag;
        	eName = engineName; 
        }
        
        /**
         * Same steps as LinksThread.run but over table_pi. Each count is written through the view
         * into this engine's column, and view column 2, the pages Total, receives the sum of view
         * columns 3 onward, which are the pages engine columns only.
         */
        public void run() {
			int total = 0;
			String value = "";
        	int pages = 0;
            String s = "";
            int rowNum = table_pi.getRowCount();
            System.out.println(eName + ": Parsing list");
            for (int j = 0; j < rowNum; j++){
            	try{
				value = (String)table_pi.getValueAt( j, 0 );
            	    pages = qe.GetLinks(value, eUrl, sTag1, sTag2, eTag);
                	s = String.format("%,d%n", pages);
                	System.out.println(eName + " -- " + value + " -- " + s);
                	// one engine thread at a time, and only into the row that still holds this site
                	synchronized (tabModel) {
                	if (value.equals(table_pi.getValueAt(j, 0))) {
                	selectCell(table_pi, j, col);
                	table_pi.setValueAt(s,j,col);
                	
                	//update Total column
                	total = 0;
                	for (int k = 3; k < table_pi.getColumnCount(); k++){
                		s = (String)table_pi.getValueAt( j, k);
                		s = MainTable.removeChar(s, ',').trim();
                		total += Integer.parseInt(s);
                	}
                	s = String.format("%,d%n", total);
                	selectCell(table_pi, j, 2);
                	table_pi.setValueAt(s,j,2); 
                	}
                	}

                	try {
                		sleep(750);
                	}catch (InterruptedException ex) {
                		ex.printStackTrace();
                	}
            	}catch(Exception e){
                	e.printStackTrace(); 			    
            	}
            }
            System.out.println(eName + ": PAGES DONE!");
        }
    }
		
    //create a page viewer panel
    private JPanel ShowPage(String url){
    	// Builds a read-only editor pane inside a scroll pane with a StatusBar below; a
    	// LinkFollower holding both is registered for the pane's hyperlink events.
    	JPanel tmp = new JPanel();
		tmp.setLayout(new BorderLayout());
    
 		JEditorPane jep = new JEditorPane();
		jep.setEditable(false);
		jep.setBackground(Color.white);
      	jep.setOpaque(true);
  		JScrollPane scrollPane = new JScrollPane(jep);
		tmp.add("Center", scrollPane);
		
		StatusBar statusBar = new StatusBar();
		tmp.add("South", statusBar);

		jep.addHyperlinkListener(new LinkFollower(jep, statusBar));
		
		// run is called directly instead of start, so setPage is called on this thread before the
		// panel is returned.
		new ShowTabThread(jep, url).run();

		return tmp;
    }
    
   	/**
   	 * Handles every button on both tabs. Each branch tests the event source separately, so a click
   	 * runs only the branch of its own button pair.
   	 */
   	public void actionPerformed(ActionEvent source) {
		//add button
		if ((source.getSource() == cmdAdd) || (source.getSource() == cmdAdd_pi) ) {
	    	String newUrl = JOptionPane.showInputDialog(null,"Enter new URL: ","Link Popularity Check",JOptionPane.QUESTION_MESSAGE);

		    if (newUrl != null && newUrl.trim().equals("") == false) {
		    	if (isUnique(rows, newUrl) == true){
			    	// length is nLP + nPI + 4, so the URL is followed by that many 0 cells; every
			    	// count column starts at 0, which the Total sums in the update threads can
			    	// parse.
			    	addRow(newUrl, ((columnNames.length) + (columnNames_pi.length) + 4));
			    	addRow_pi(newUrl, ((columnNames.length) + (columnNames_pi.length) + 4));
		    	} else {
				    JOptionPane.showMessageDialog(null, "URL already in the list!", "Information", JOptionPane.INFORMATION_MESSAGE);
		    	}
		    }
		}

		//delete button
		if ((source.getSource() == cmdDelete) || (source.getSource() == cmdDelete_pi)) {
			int[] selectedRows = null;
			if (table.isShowing() == true)
				selectedRows = table.getSelectedRows();
			else if (table_pi.isShowing() == true)
				selectedRows = table_pi.getSelectedRows();
			// The indexes come from the visible table; both views share rows, so indexes from
			// either name the same sites.
			deleteRows(selectedRows);
		}
		
		//get page rank
		if ((source.getSource() == cmdGetPR) || (source.getSource() == cmdGetPR_pi)) {
			//update PR
			new PRThread().start();
			//update link popularity
			//load engines list
	    	int i = se.searchEnginesUrls.size();
	    	int j = 0;
	    	Vector v = new Vector();
			for (j = 0; j < i; j++){
	    		v = (Vector) se.searchEnginesUrls.get(j);
	        	String eName = v.get(0).toString();
	        	String eUrl = v.get(1).toString();
	        	String sTag1 = v.get(2).toString();
	        	String sTag2 = v.get(3).toString();
	        	String eTag = v.get(4).toString();
	        	// col = j + 3 puts engine j after URL, Page Rank and Total; this matches the
	        	// header order because getColumnNames read the same file in the same order.
	        	int col = j + 3;
	        	new LinksThread(col, eName, eUrl, sTag1, sTag2, eTag).start();
			}

			//update pages indexed
			//load engines list
	    	i = se_pi.searchEnginesUrls.size();
			for (j = 0; j < i; j++){
	    		v = (Vector) se_pi.searchEnginesUrls.get(j);
	        	String eName = v.get(0).toString();
	        	String eUrl = v.get(1).toString();
	        	String sTag1 = v.get(2).toString();
	        	String sTag2 = v.get(3).toString();
	        	String eTag = v.get(4).toString();
	        	// Here the same j + 3 is a view column of table_pi, which maps past the link
	        	// columns in the model.
	        	int col = j + 3;
	        	new PagesThread(col, eName, eUrl, sTag1, sTag2, eTag).start();
			}
		}
				
		//load list button
		if ((source.getSource() == cmdLoadList) || (source.getSource() == cmdLoadList_pi)){
		    setCurrentDir();
		    int returnVal = chooser.showOpenDialog(table);
		    if (returnVal == JFileChooser.APPROVE_OPTION) {
		    	try {
					// rows is cleared before loading, so the imported file replaces the current
					// list instead of merging with it.
					rows.clear();
	    			// Stores the chosen file's full path under LastFolder; loadLastFile opens that
	    			// path as the list file at start, and setCurrentDir hands it to the chooser.
	    			saveCurrentDir(chooser.getSelectedFile().toString());
		    		loadFile(chooser.getSelectedFile());
		    	}catch (Exception e) {
		    		e.printStackTrace(); 			    
		    	}
		    }
		}
		 
		//save list button
		if ((source.getSource() == cmdSaveList) || (source.getSource() == cmdSaveList_pi)){
			// Saving is offered only when the list has at least one row.
			if (table.getRowCount() > 0){
			    int returnVal = chooser.showSaveDialog(table);
			    if (returnVal == JFileChooser.APPROVE_OPTION) {
			    	try {
			    		saveCurrentDir(chooser.getSelectedFile().toString());
			    		saveData(chooser.getSelectedFile());
			    	}catch (Exception e) {
			    		e.printStackTrace(); 			    
			    	}
			    }
			}			
		}
		 
		//help button
		if ((source.getSource() == cmdHelp) || (source.getSource() == cmdHelp_pi)) { 
			try{
				BrowserControl.displayURL(urlHelp);
			}catch(Exception ee){
				System.out.println("-- error: could not open URL");
				ee.printStackTrace();
			}
		}
		
		//register button 
		if ((source.getSource() == cmdRegister) || (source.getSource() == cmdRegister_pi)) {
	        // Once the dialog has registered the program, this click restores the plain title and
	        // removes both Register buttons; validate lays the panels out again without them.
	        if (RegistrationTest.isRegistered == true){
	        	frame.setTitle("INDEXA - Website Popularity Tracker");
	        	buttonPanel.remove(cmdRegister);
	        	buttonPanel_pi.remove(cmdRegister_pi);
	        	buttonPanel.validate();
	        	buttonPanel_pi.validate();
	    		JOptionPane.showConfirmDialog(null, "Application is registered!", "Information", JOptionPane.DEFAULT_OPTION);	        	
	        }
	        else{

				//check if dialog is initialized
	        	if (rd == null) rd = new RegistrationDialog(rt, urlReg);

	        	//show dialog
	        	if (rd.isShowing() == false){
	        		Point p = frame.getLocationOnScreen();
	        		Dimension d = frame.getSize();
	        		// Centres the 374 x 220 dialog on the frame: with the frame at (100, 50) and
	        		// 800 x 600 in size, it goes to (100 + 400 - 187, 50 + 300 - 110) = (313,
	        		// 240).
	        		rd.setSize(374, 220);
	        		rd.setLocation(p.x + (d.width/2) - 187, p.y + (d.height/2) - 110);
	        		rd.setAlwaysOnTop(true);
	        		rd.setVisible(true);
	        	}
				else{
	        		System.out.println("-- info: registration form is already active");
	        	}
	        }

		}
	}
	
    //table model listener 
	public void tableChanged(TableModelEvent e) {
	} // tableChanged
		
    //functions
    private String[] getColumnNames(String enginesFile){
    	// Reads the engine file again and returns element 0 of each entry, the engine name, in
    	// file order; an empty list gives an empty array and no engine columns.
    	SearchEngines tmp_se = new SearchEngines(enginesFile);
    	String tmp[] = new String[tmp_se.searchEnginesUrls.size()];
    	Vector v = new Vector();
		for (int j = 0; j < tmp_se.searchEnginesUrls.size(); j++){
    		v = (Vector) tmp_se.searchEnginesUrls.get(j);
        	tmp[j] = v.get(0).toString(); 
		}
		
		return tmp;
    }
    
    /**
     * Appends the three fixed leading headers and then the link engine names; called once, before
     * addColumns_pi.
     */
    private void addColumns(String colName[]){
		columns.addElement("URL");
		columns.addElement("Page Rank");
		columns.addElement("Total");
		int i;
		for (i = 0; i < colName.length; i++) columns.addElement(colName[i]);
    }

    /**
     * Appends to the same columns vector as addColumns: the pages Total header, then the pages
     * engine names, so these columns follow the link columns in the model.
     */
    private void addColumns_pi(String colName[]){
		columns.addElement("Total");
		int i;
		for (i = 0; i < colName.length; i++) columns.addElement(colName[i]);
    }

    /**
     * Prompts to save only when rows exist; choosing No or cancelling the chooser still lets the
     * window close.
     */
    private void formWindowClosing(WindowEvent evt) {
        if (table.getRowCount() > 0){
        	int result = JOptionPane.showConfirmDialog(frame, "Do you want to save the list?", "Exit Application", JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION){
            	//get last saving folder
    	        setCurrentDir();
    	    	int returnVal = chooser.showSaveDialog(table);
	    		if (returnVal == JFileChooser.APPROVE_OPTION) {
	    			saveData(chooser.getSelectedFile());
	    		}
            }
        }
    }
	
    /**
     * Points the chooser at the LastFolder path from settings.prop; for a file path the chooser
     * uses its parent directory. A missing file or key throws, the exception is caught, and the
     * chooser stays where it was.
     */
    private void setCurrentDir(){
    	Properties props = new Properties();
    	try {
      		InputStream propIn = new FileInputStream(new File("settings.prop"));
       		props.load(propIn);
       		propIn.close();
   	 		File f = new File(props.getProperty("LastFolder")).getCanonicalFile();
   	 		chooser.setCurrentDirectory(f);
  		}
    	catch (Exception e) {
    		System.out.println("-- warning: settings.prop not found");
    		e.printStackTrace(); 	   
    	}
    	
    }

    /**
     * Loads the existing keys first so they are written back with the new LastFolder. If the load
     * fails, the exception is printed and the file is rewritten holding only LastFolder.
     */
    private void saveCurrentDir(String lastFolder){
    	Properties props = new Properties();
    	try {
      		InputStream propIn = new FileInputStream(new File("settings.prop"));
       		props.load(propIn);
       		propIn.close();
   	 	}
    	catch (Exception e) {
    		e.printStackTrace(); 	   
    	}
    	props.setProperty("LastFolder", lastFolder);
    	
    	try {
      		OutputStream propOut = new FileOutputStream(new File("settings.prop"));
 	    	props.store(propOut, "INDEXA Settings File");
 			propOut.flush();
       		propOut.close();
   	 	}
    	catch (Exception e) {
    		e.printStackTrace(); 	   
    	}
    }

    /**
     * Writes column 0 of each row, one URL per line, with no counts; loadFile reads this format
     * back.
     */
    private void saveData(File oFile){
		try{ 
			FileWriter fwriter = new FileWriter(oFile); 
			BufferedWriter bwriter = new BufferedWriter(fwriter); 
			String value ="";
        	int rowNum = table.getRowCount();
            for (int j = 0; j < rowNum; j++){
				value = (String)table.getValueAt( j, 0 );
                bwriter.write(value);
                bwriter.newLine(); 
			}
            bwriter.close(); 
         }catch (IOException ioe){ 
            System.out.println("-- error: save file error"); 
            ioe.printStackTrace(); 
        }
    }

    /**
     * At start, opens the path stored under LastFolder as a list file; with no settings file or no
     * such key the exception is printed and the list stays empty.
     */
    private void loadLastFile(){
    	Properties props = new Properties();
    	try {
      		InputStream propIn = new FileInputStream(new File("settings.prop"));
       		props.load(propIn);
       		propIn.close();
   	 		File f = new File(props.getProperty("LastFolder")).getCanonicalFile();
			try {
   				loadFile(f);
   			}catch (Exception e) {
   				e.printStackTrace(); 			    
   			}
  		}
    	catch (Exception e) {
    		e.printStackTrace(); 	   
    	}
    }
    
    /**
     * Reads the file line by line and splits each line on '|', keeping only the first token as the
     * URL. The URL is added unless isUnique finds it already in the list, so both the saved format
     * and files with extra '|' fields load.
     */
    private void loadFile(File inFile){
        try (FileInputStream fi = new FileInputStream(inFile)) {
   			BufferedReader  br = new BufferedReader (new InputStreamReader(fi));
   			String aLine;
			//load list
	        while ((aLine = br.readLine()) != null) {
	        	StringTokenizer st = new StringTokenizer(aLine, "|");
				Vector row = new Vector();
	        	
	        	while (st.hasMoreTokens()==true) {
		        	row.addElement(st.nextToken());
	        	}
	        	
    	    	// An empty line has no token, so elementAt(0) throws and the catch below ends the
    	    	// load, keeping the rows added before it.
    	    	if (isUnique(rows, row.elementAt(0).toString()) == true){
    	    		addRow(row.elementAt(0).toString(), (columnNames.length + columnNames_pi.length + 4));
    	    		addRow_pi(row.elementAt(0).toString(), (columnNames.length + columnNames_pi.length + 4));
    	    	}
        	}
        	br.close();
		}
		catch (Exception e){
        	System.out.println("-- error: could not load data");
        	e.printStackTrace(); 
		}
    }

    /**
     * Scans column 0 of every row in theRows; an empty list makes any URL unique.
     */
    private boolean isUnique(Vector theRows, String newUrl){
    	int i = 0;
    	String s="";
    	Vector tmp = new Vector();
		for (i = 0; i < theRows.size(); i++){
			tmp = (Vector) theRows.get(i);
			s = (String) tmp.get(0);
			s = s.trim();
			// Matches ignore case and the spaces around both URLs, so a URL differing only in
			// those is rejected as a duplicate.
			if(s.compareToIgnoreCase(newUrl.trim())==0){
				return false;
			}
		}
    	return true;
    }

    /**
     * Adds a row only while registered or while fewer than five rows exist; table_pi counts the
     * same shared rows, so with four rows the fifth is added and later ones are skipped.
     */
    private void addRow(String url, int length)
    {
        if (RegistrationTest.isRegistered == true || table_pi.getRowCount() < 5){
	    	Vector r = new Vector();
    		r = createElement(url, length);
    		rows.addElement(r);
    		// rows is edited directly rather than through the model's own add method, so the model
    		// fires no event; the code calls addNotify on the table after each such edit.
    		table.addNotify();
        }
    }
    
    /**
     * Same limit and row shape as addRow, appended to rows_pi.
     */
    private void addRow_pi(String url, int length)
    {
        if (RegistrationTest.isRegistered == true || table_pi.getRowCount() < 5){
	    	Vector r = new Vector();
    		r = createElement(url, length);
    		rows_pi.addElement(r);
    		table_pi.addNotify();
        }
    }
    
	/**
	 * Returns s followed by length copies of 0, e.g. length 3 gives [s, 0, 0, 0].
	 */
	private Vector createElement(String s, int length)
	{
	    Vector t = new Vector();
	    t.addElement(s);
	    for (int i = 0; i < length; i++) t.addElement("0");
	    	return t;
	}
			
	/**
	 * Removes one index from both rows and rows_pi; -1, the value for no selection, is ignored.
	 */
	private void deleteRow(int index)
	{
	    if (index != -1) {
			rows.removeElementAt(index);
			table.addNotify();
			rows_pi.removeElementAt(index);
			table_pi.addNotify();
	    }
	}
    
	private void deleteRows(int[] toDel)
	{
		// Works from the last selected index down, so removing a row does not shift the indexes
		// still to be removed. getSelectedRows returns them in ascending order.
		// not while an Update All thread writes a row
		synchronized (tabModel) {
		for (int i = (toDel.length - 1); i >= 0; i--){
		    rows.removeElementAt(toDel[i]);
		}
		}
		//select first row
		try{
			// Selects the first remaining row in both views; with no rows left the call throws and
			// the message is printed instead.
			table.setRowSelectionInterval(0, 0);
			table_pi.setRowSelectionInterval(0, 0);
		}catch(Exception e){
			System.out.println("-- info: table empty");
        } 		
		table.addNotify();
		table_pi.addNotify();
	}
	
	/**
	 * Moves the selection to a single cell, which highlights the cell an update thread is about to
	 * write; -1 for either index leaves the selection as it was.
	 */
	private void selectCell(JTable tbl, int row, int col){
	    if (row != -1 && col != -1) {
			tbl.setRowSelectionInterval(row, row);
			tbl.setColumnSelectionInterval(col, col);
	    }
	}
	
    /**
     * Sorts the shared rows on a header click: the clicked view column is mapped to a model
     * column, column 0 sorts as text and any other column as numbers.
     */
    public class ColumnHeaderListener extends MouseAdapter {
       public void mouseClicked(MouseEvent evt) {
            JTable tbl = ((JTableHeader)evt.getSource()).getTable();
            TableColumnModel colModel = tbl.getColumnModel();
            
            //Not to reorder columns, get column index where the mouse was clicked
            int vColIndex = colModel.getColumnIndexAtX(evt.getX());  
            tbl.convertColumnIndexToModel(vColIndex); //Convert to model column

            // Return if not clicked on any column header
            if (vColIndex == -1) return;  
            
            // Get width of column and X-cordinate of column header
            Rectangle headerRect = tbl.getTableHeader().getHeaderRect(vColIndex);
            if (vColIndex == 0) {
                headerRect.width -= 3;   //Hard-coded constant 
            } else {
                headerRect.grow(-3, 0);  //Hard-coded constant
            }
            
            //If not clicked on the column header, do nothing 
            if (!headerRect.contains(evt.getX(), evt.getY())) {
                int vLeftColIndex = vColIndex;
                if (evt.getX() < headerRect.x) {
                    vLeftColIndex--;             
                }
            }
            
           //identify table object
            if (tbl.getName() == "pages_indexed"){
            	// table_pi's view lacks the link Total and the link engine columns, so its view
            	// indexes above 1 are shifted by nLP + 1: with 3 link engines, view column 2, the
            	// pages Total, becomes model column 6. table needs no shift because its view and
            	// model indexes agree.
            	if (vColIndex > 1){
            		vColIndex = vColIndex + se.searchEnginesUrls.size() + 1;
            	}
            }
            
            //Sort the table           
            if (vColIndex > 0){
                if (isSortAscInt){
	               sortAllRowsByInt(tabModel, vColIndex, true);
	               isSortAscInt = false;
                }else{
	                sortAllRowsByInt(tabModel, vColIndex, false);
	                isSortAscInt = true;
                }
            }
            else{
                if (isSortAsc){
	                sortAllRowsBy(tabModel, vColIndex, true);
	                isSortAsc = false;
                }else{
	                sortAllRowsBy(tabModel, vColIndex, false);
	                isSortAsc = true;
                }
            }
        }
    }
    
    /**
     * Returns s with every c removed, e.g. 12,345 with ',' gives 12345; used before parsing the
     * formatted counts.
     */
    private static String removeChar(String s, char c) {
        String r = "";
        for (int i = 0; i < s.length(); i ++) {
           if (s.charAt(i) != c) 
            	r += s.charAt(i);
        }
        return r;
	}
    
    //Sorts the base on ASC/DESC for Strings
    private void sortAllRowsBy(DefaultTableModel model, int colIndex, boolean ascending) {
        // Sorts the model's own data vector in place and points rows at it, so later edits through
        // rows follow the sorted order; both tables are refreshed because they share the model.
        Vector data = model.getDataVector();
        Collections.sort(data, new ColumnSorter(colIndex, ascending));
        rows = data;
        table.addNotify();
        table_pi.addNotify();
        table.repaint();
        table_pi.repaint();
    }

    //Sorts the base on ASC/DESC for Integers
    private void sortAllRowsByInt(DefaultTableModel model, int colIndex, boolean ascending) {
        // Same steps as sortAllRowsBy, but compares with ColumnSorterInt for the numeric columns.
        Vector data = model.getDataVector();
        Collections.sort(data, new ColumnSorterInt(colIndex, ascending));
        rows = data;
        table.addNotify();
        table_pi.addNotify();
        table.repaint();
        table_pi.repaint();
    }

}
