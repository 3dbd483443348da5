/*
 * Decides whether the application is registered from a name and key pair. The constructor reads
 * the pair from regkey.dat with getDetails and runs checkKey, which sets the static isRegistered
 * that the dialog and the engine list read, plus daysSinceRegistration; writeKeyFile stores a pair
 * in the same two-line layout getDetails expects.
 */
package lpc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;

public class RegistrationTest {
	public static boolean isRegistered = false;
	public static long daysSinceRegistration = -1;		// if -1 then key is bad
	
	public RegistrationTest (){
		String[] details = null;
		details = getDetails("regkey.dat");
		if (details[0] != "") {
			checkKey(details[0], details[1]);
		}
	}
	/**
	 * method used to check the validity of the key
	 */
	public void checkKey(String name, String key) {	
		Date now = new Date();
		// Seconds since the epoch, matching the timestamp that must follow "REGKEY" in the decoded
		// key.
		long lNow = now.getTime()/1000;
	    try{
	    	DesEncrypter encrypter = new DesEncrypter(name);
	        String decrypted = encrypter.decrypt(key);
	        if (decrypted.startsWith("REGKEY")) {
				long lRegTime = Long.parseLong(decrypted.substring(6).trim());
				// Example: a key stamped 864,000 s ago gives 10 days and 31,536,000 - 864,000 =
				// 30,672,000 s left, so it counts as registered. Only this branch updates
				// daysSinceRegistration; the other branches leave its earlier value.
				daysSinceRegistration = (lNow - lRegTime) / 86400;
				// a key is valid for one year
				long lSecLeft =  31536000 - (lNow - lRegTime);
				if (lSecLeft > 0) {
					isRegistered = true;
				} else {
					isRegistered = false;
				}
			} else {
				isRegistered = false;
				System.out.println("--- error: bad registration data");
			}
	    } catch (Exception e) {
			isRegistered = false;
			System.out.println("--- error: bad registration name");
			e.printStackTrace();
		}
	}
	
	/**
	 * method used to read the name and key saved in the file
	 */
	private String[] getDetails (String keyFile) {
		// Line one is the name and line two the key; a missing line or a file that cannot be
		// opened leaves that entry null, while a read error sets both to "".
		String[] details = new String[2];	
		try {
			File f = new File(keyFile);
			FileInputStream fin = new FileInputStream(f);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String aLine;
			try {
				if ((aLine = br.readLine()) != null) {
					details[0] = aLine;
				}
				if ((aLine = br.readLine()) != null) {
					details[1] = aLine;
				}
			} 	catch (Exception ee) {
				System.out.println("--- error: bad format on registration key");
				details[0] = "";
				details[1] = "";
				ee.printStackTrace();
			}
			br.close();	
		} catch (Exception e) {
			System.out.println("--- error: could not open registration key");
			e.printStackTrace();
		}
		return details;
	}

	/**
	 * method to write the key to a file
	 */
	public void writeKeyFile(String sName, String sKey, String keyFile) {
		File f = new File(keyFile);
		try {
			FileOutputStream fout = new FileOutputStream(f);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));	
			// The file is overwritten with the name first and the key second, the order getDetails
			// reads back.
			bw.write(sName + "\n");
			bw.write(sKey + "\n");
			bw.close();
		} catch (Exception e) {
			System.out.println("--- error: could not create registration key");
		}		
	}
}
