/*
 * Refreshes three local data files from a remote base address and records when that happened.
 * PerformUpdate first fetches every file into a copy whose name ends in "~" using download, and
 * only then moves each non-empty copy over its local file, so a failed fetch leaves the previous
 * file in use. saveLastUpdateTime then writes the current time into settings.prop. All names are
 * relative, so the files resolve against the working directory.
 */
package lpc;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Properties;

public class AppUpdate {
	
	
/**
 * Download the search engine and tab files and replace the local ones with them
 */
public void PerformUpdate (String strURL){
	//download new files to temporary ones
	 download(strURL+"tabs.txt","tabs.txt~");
	 download(strURL+"engineslp.txt","engineslp.txt~");
	 download(strURL+"enginespi.txt","enginespi.txt~");
	 long length = 0;
	//check if files downloaded are good (not null length)
	 File tmpfile;
	 tmpfile = new File("tabs.txt~");
	 length = tmpfile.length();	 
	 // File.length reports 0 for a file that does not exist, so a copy that download removed after
	 // a failure fails this test just like an empty response.
	 if (length > 0) {
			File file = new File("tabs.txt");
			// The old file is removed first because renameTo onto an existing file fails on some
			// platforms.
			file.delete();
			boolean success = tmpfile.renameTo(file);
			if (!success) 
				System.out.println("-- file rename error");
	 }
	 tmpfile = new File("engineslp.txt~");
	 length = tmpfile.length();	 
	 if (length > 0) {
			File file = new File("engineslp.txt");
			file.delete();
			boolean success = tmpfile.renameTo(file);
			if (!success) 
				System.out.println("-- file rename error");		 
	 }
	 tmpfile = new File("enginespi.txt~");
	 length = tmpfile.length();	 
	 if (length > 0) {
			File file = new File("enginespi.txt");
			file.delete();
			boolean success = tmpfile.renameTo(file);
			if (!success) 
				System.out.println("-- file rename error");		 
	 }
	 //save last download time
	 saveLastUpdateTime();
}	

/**
 * Save date and time of last update
 */
private static void saveLastUpdateTime(){ 
	Properties props = new Properties();
	// The file is loaded first so that keys other than LastUpdateTime survive the rewrite; if it
	// cannot be read, props stay empty and the stored file then holds only this key.
	try {
		InputStream propIn = new FileInputStream(new File("settings.prop"));
		props.load(propIn);
		propIn.close();
	} catch (Exception e) {
		e.printStackTrace();
	}
	Date now = new Date();
	// Stored as whole seconds since the epoch, for example 12,345,678 ms becomes 12345.
	long lNow = now.getTime()/1000;	
	props.setProperty("LastUpdateTime", Long.toString(lNow));
	try {
		OutputStream propOut = new FileOutputStream(new File("settings.prop"));
		props.store(propOut, "INDEXA Settings File");
		propOut.flush();
		propOut.close();
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Download file from http
 */
private static void download(String address, String localFileName) {
  OutputStream out = null;
  URLConnection conn = null;
  InputStream  in = null;
  boolean done = false;
  try { 
      URL url = new URL(address);
      // The local file is created before the connection opens, so even an unreachable address
      // leaves an empty file until the finally block runs.
      out = new BufferedOutputStream(new FileOutputStream(localFileName));
      conn = url.openConnection();
      in = conn.getInputStream();
      byte[] buffer = new byte[1024];
      int numRead;
      long numWritten = 0;
      while ((numRead = in.read(buffer)) != -1) {
          out.write(buffer, 0, numRead);
          numWritten += numRead;
      }
      System.out.println("-- downloaded: " + localFileName + "\t" + numWritten);
      // done becomes true only after the whole stream has been copied, and the cleanup in finally
      // tests it.
      done = true;
  } catch (Exception exception) { 
      exception.printStackTrace();
  } finally {
      try {
          if (in != null) {
              in.close();
          }
          if (out != null) {
              out.close();
          }
      } catch (IOException ioe) {
      }
      // a download that breaks off leaves no part of the file to replace the local one
      if (!done) new File(localFileName).delete();
  }
 }
}
