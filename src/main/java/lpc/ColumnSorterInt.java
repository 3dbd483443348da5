/*
 * Orders table rows, each a Vector of strings, by the number found in one column. compare keeps
 * only the digits of both cells, joins them into one integer and subtracts, so "1,234 hits" sorts
 * as 1234; the ascending flag picks which side is subtracted from which.
 */
package lpc;

import java.util.Comparator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColumnSorterInt implements Comparator {
    int colIndex; // Column index
    boolean ascending; // Sort acending/descending
    
    // Constructor
    ColumnSorterInt(int colIndex, boolean ascending) {
        this.colIndex = colIndex;
        this.ascending = ascending;
    }

    // Determine ordering of two objects
    public int compare(Object one, Object two)  {
    	Vector v1 = (Vector)one;
    	Vector v2 = (Vector)two;
    	
        String s1 = (String) v1.get(colIndex); // Get values for both objects
        String s2 = (String) v2.get(colIndex);
        s1.trim();
        s2.trim();
        String aux="";
        // Every run of digits is appended in order, so "12 of 3" becomes "123"; a cell with no
        // digits leaves an empty string, which Integer.parseInt rejects with
        // NumberFormatException.
        String regex = "\\d+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(s1);
        aux = ""; 
        while ( matcher.find()) { 
        	aux += matcher.group(); 
        }
        aux.trim();
        s1 = aux;
        
        matcher = pattern.matcher(s2);
        aux = ""; 
        while ( matcher.find()) { 
        	aux += matcher.group(); 
        }
        aux.trim();
        s2 = aux;
        
        int i1 = Integer.parseInt(s1);
        int i2 = Integer.parseInt(s2);
                
        // Define ordering
        if (ascending) {
        	return Math.abs(i1) - Math.abs(i2);
       	} else {
            return Math.abs(i2) - Math.abs(i1);
        }
    }
}
