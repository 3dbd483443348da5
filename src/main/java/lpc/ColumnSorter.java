package lpc;

import java.util.Comparator;
import java.util.Vector;

public class ColumnSorter implements Comparator {
    int colIndex; // Column index
    boolean ascending; // Sort acending/descending
    
    // Constructor
    ColumnSorter(int colIndex, boolean ascending) {
        this.colIndex = colIndex;
        this.ascending = ascending;
    }

    // Determine ordering of two objects
    public int compare(Object one, Object two)  {
    	Vector v1 = (Vector)one;
    	Vector v2 = (Vector)two;
    	
        String s1 = (String) v1.get(colIndex); // Get values for both objects
        String s2 = (String) v2.get(colIndex);

        // Define ordering
        if (ascending) {
        	return s1.compareTo(s2);
       	} else {
            return s2.compareTo(s1);
        }
    }
}
