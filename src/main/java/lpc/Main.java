package lpc;

public class Main {		
	/**
     * @param args - none
     * - start the splash screen and the rest of the program
     */
    public static void main(String[] args) {		 
    	 String urlUpdate = "http://indexa-updates.example/indexa/"; 
         //run splash screen
    	 new SplashScreenMain(urlUpdate);    	 	
    }	
}
