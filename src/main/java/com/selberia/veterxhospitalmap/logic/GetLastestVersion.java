/*
 * Asks the update endpoint for the latest version for type android_hospital and keeps the
 * LatestVersion text from the XML reply. doInBackground stores the status in an HttpResult and
 * walks the reply with a pull parser, saving the text of Type and LatestVersion elements.
 * Exceptions become result codes from Constants. onPostExecute passes the result to
 * doOnPostExecute on the UI thread, where getLastestVersion returns the parsed value.
 */
package com.selberia.veterxhospitalmap.logic;

import android.os.AsyncTask;
import android.util.Log;

import com.selberia.veterxhospitalmap.communication.HttpComm;
import com.selberia.veterxhospitalmap.communication.HttpResult;
import com.selberia.veterxhospitalmap.global.Constants;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.SSLException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class GetLastestVersion extends AsyncTask<String, Integer, HttpResult>
{
	private static final String TAG = "GetLastestVersion";
	private String version;
	/**
	 * Holds the Type text from the reply; it is only logged, since no getter returns it.
	 */
	private String type;
	
	@Override
	protected HttpResult doInBackground(String... params) 
	{
		// Any params passed to execute are ignored; the query is fixed in the URL.
		HttpResult result = new HttpResult();
				
		try
		{
			HttpComm comm = new HttpComm(
					new URL("https://api.vetclinic.example/update/v1/version?type=android_hospital"), 
					"GET", 			
					"vetclinic.example", 				
					"application/xml", 
					"application/xml",
					null, 
					null,
					null, 
					null,
					true, 			
					false, 		
					false
				);
						
			comm.connect();
			comm.log("GetLastestVersion");
			
			result.code = comm.getResponseCode();
			result.message = comm.getResponseMessage();
			
			comm.disconnect();
			
			Log.e(TAG, "[doInBackground] - Code = " + result.code);
			
	        //XML 생성
	        InputStream is = comm.getInputStream();
	        BufferedReader in = new BufferedReader(new InputStreamReader(is));
	        XmlPullParserFactory fCatory = XmlPullParserFactory.newInstance();
	        XmlPullParser xmlParser = fCatory.newPullParser();
	        
	        xmlParser.setInput(in);
	        
	        String tagName = "";
	        int parserEvent = xmlParser.getEventType();
	        
	        while (parserEvent != XmlPullParser.END_DOCUMENT) 
	        {
	        	switch (parserEvent) 
		        { 
		        case XmlPullParser.START_TAG:
					tagName = xmlParser.getName();
		        	if(tagName.compareToIgnoreCase("GetLastestVersionResponse") == 0)
		        	{
		        		
		        	}
		        	
		        	break;
		        case XmlPullParser.TEXT:
					// Because tagName is cleared after each end tag, only text directly inside
					// Type or LatestVersion is stored; with <LatestVersion>1.2</LatestVersion> the
					// version becomes "1.2".
					if(tagName.compareToIgnoreCase("Type") == 0)
					{
						type = xmlParser.getText();
						Log.e(TAG, "Type = " + type);
					}
					if(tagName.compareToIgnoreCase("LatestVersion") == 0)
					{
						version = xmlParser.getText();
						Log.e(TAG, "LatestVersion = " + version);
					}
		        	break;
		        case XmlPullParser.END_TAG:
					tagName= xmlParser.getName();
		        	if(tagName.compareToIgnoreCase("GetLastestVersionResponse") == 0)
		        	{
		        		
		        	}
					// Text after an end tag, such as indentation, belongs to no field.
					tagName = "";
		        	break;
		        default: 
		        	break;
		        } 

		        parserEvent = xmlParser.next() ;
	        }
	        
	        is.close();
	        in.close(); 
		}
		catch (FileNotFoundException e) 
		{
			// FileNotFoundException maps to BAD_REQUEST, connection and timeout failures map to
			// NONE_NETWORK and TIME_OUT, and SSL and other failures map to COMMON_ERROR. In each
			// case the message is cleared.
			Log.e(TAG, "[doInBackground] - Code = " + result.code + e.toString());
			result.code = Constants.HTTP.RESULT.BAD_REQUEST;
			result.message = null;
		}
		catch (SSLException e)
		{
			Log.e(TAG, "[doInBackground] - Code = " + result.code + ", " + e.toString());
			result.code = Constants.HTTP.RESULT.COMMON_ERROR;
			result.message = null;
		}
		catch (ConnectException e)
		{
			Log.e(TAG, "[doInBackground] - Code = "+ result.code  + e.toString());
			result.code = Constants.HTTP.RESULT.NONE_NETWORK;
			result.message = null;
		}
		catch (SocketTimeoutException e)
		{
			Log.e(TAG, "[doInBackground] - Code = "+ result.code  + e.toString());
			result.code = Constants.HTTP.RESULT.TIME_OUT;
			result.message = null;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[doInBackground] - Code = "+ result.code  + e.toString());
			result.code = Constants.HTTP.RESULT.COMMON_ERROR;
			result.message = null;
		}
		
		return result;
	}
	
	/**
	 * Null unless a LatestVersion element was parsed; read it from doOnPostExecute, after
	 * doInBackground has finished.
	 */
	public String getLastestVersion()
	{
		return version;
	}
	
	@Override
	protected void onPostExecute(HttpResult result) 
	{
		doOnPostExecute(result);
	}
	
	protected abstract void doOnPostExecute(HttpResult result);
}
