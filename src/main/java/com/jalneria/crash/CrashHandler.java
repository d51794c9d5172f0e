/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it writes a
 * text report to a timestamped file under /sdcard/crash/ and then ends the process; the report
 * holds the app version, every readable Build field and the stack traces. init must run first: it
 * stores the Context later used for the PackageManager lookup and remembers the previous default
 * handler. uncaughtException fills the shared deviceInfo map, calls saveCrashLog, waits three
 * seconds and kills the process. One eagerly created instance is reachable only through
 * getInstance, since the constructor is private.
 */
package com.jalneria.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance = new CrashHandler();  

	private Context context;
	
	/**
	 * Key to value pairs written at the top of every report. Because it is a HashMap, the order of
	 * the lines in the file is unspecified. Entries persist on the singleton, so a later crash
	 * overwrites them by key.
	 */
	private Map<String, String>   deviceInfo = new HashMap<String, String> ();  
	
	/**
	 * Formats the crash time as dash-separated fields, from year down to second, for the file
	 * name.
	 */
	private DateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");  
	
	private Thread.UncaughtExceptionHandler  defaultHandler; 
	
	
	private CrashHandler(){};
	
	public static CrashHandler getInstance()
	{  
        return instance;  
    }  
	
	/**
	 * Builds the report as key=value lines followed by the stack traces. It returns the generated
	 * file name whenever no exception occurs, including when storage is not mounted and nothing is
	 * written. It returns null after any exception.
	 */
	private String saveCrashLog(Throwable throwable)
	{  
        StringBuffer  sb = new StringBuffer();  
          
        for (Map.Entry<String, String> entry : deviceInfo.entrySet())
        {  
            String key = entry.getKey();  
            String value = entry.getValue();  
            sb.append(key + "=" + value + "\n");  
        }  
          
        StringWriter  writer = new StringWriter();  
        PrintWriter  printWriter = new  PrintWriter(writer);  
        throwable.printStackTrace(printWriter);  
        Throwable cause = throwable.getCause();  
          
        // Walks getCause until it returns null and prints each cause as its own full trace, below
        // the top-level trace.
        while(cause != null)
        {  
            cause.printStackTrace(printWriter);  
            cause = cause.getCause();  
        }  
          
        printWriter.close();  
        String result = writer.toString();  
        sb.append(result);
        
        String fileName = null;
        try
        {  
            long  timestamp = System.currentTimeMillis();  
            // Appending the millisecond timestamp keeps two crashes within the same second from
            // sharing one file name.
            fileName = "crash-" + dateFormat.format(new Date()) + "-" + timestamp + ".log";  
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {  
                String dir =   "/sdcard/crash/";  
                File  file = new  File(dir);  
                if (!file.exists())
                {  
                    file.mkdirs();  
                }  
                // The stream is closed in the finally block even when write fails. That failure
                // then reaches the outer catch and yields null.
                FileOutputStream  fos = new FileOutputStream(dir + fileName);  
                try
                {
                    fos.write(sb.toString().getBytes());  
                } finally
                {
                    fos.close();  
                }
            }  
        }catch (Exception e)
        {  
            fileName = null;
        }  
          
        return fileName;  
    }  
	
	 /**
	  * Must be called before any crash, because uncaughtException reads context without a null
	  * check. The previous default handler is saved before this instance replaces it.
	  */
	 public final void init(Context context)
	 {  
        this.context = context;  
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();  
        Thread.setDefaultUncaughtExceptionHandler(this);  
    }
	 
	 @Override  
	 public final void uncaughtException(Thread thread, Throwable throwable)
	 {  
		 boolean handleException = false;  
	        if (throwable != null) 
	        {  
	        	handleException = true;
	        	
	            // Starts a separate thread that prepares and runs its own Looper while the report
	            // is being built.
	            new CrashLooperThread(this).start();  
	              
	            Context ctx = this.context;  
	              
	              
	            CrashHandler  instance = CrashHandler.this;  
	              
	            try 
	            {  
	                PackageManager pm = ctx.getPackageManager();  
	                // versionName may be null, so it is written as the text "null". versionCode is
	                // stored as its decimal string.
	                PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);  
	                if (pi != null) 
	                {  
	                    String  versionName = pi.versionName == null ? "null" : pi.versionName;  
	                    String  versionCode = pi.versionCode + "";  
	                    instance.deviceInfo.put("versionName", versionName);  
	                    instance.deviceInfo.put("versionCode", versionCode);  
	                }  
	            } catch (PackageManager.NameNotFoundException e)
	            {  
	            }  
	              
	              
	            // Reads every static field of Build by reflection, including private ones once
	            // setAccessible succeeds. A field that throws, for example because its value is
	            // null, is simply skipped.
	            Field[] fields = Build.class.getDeclaredFields();  
	            for (Field f : fields)
	            {  
	                try 
	                {  
	                    f.setAccessible(true);  
	                    instance.deviceInfo.put(f.getName(), f.get(null).toString());  
	                } catch (Exception e)
	                {  
	                }  
	            } 
	           saveCrashLog(throwable);  
	      }  
	      
	        
	        
	        // handleException becomes true for every non-null throwable, so the saved default
	        // handler runs only when the throwable is null.
	        if ((!handleException) && (this.defaultHandler != null))
	        {  
	            this.defaultHandler.uncaughtException(thread, throwable);  
	        } else 
	        {  
	            try 
	            {  
	                // Waits three seconds before killProcess and System.exit(1) end the process.
	                // An interrupt just shortens the wait.
	                Thread.sleep(3000L);  
	            } catch (InterruptedException e)
	            {  
	            }  
	              
	            android.os.Process.killProcess(android.os.Process.myPid());  
	            System.exit(1);  
	        }  
	    }  
	
}
