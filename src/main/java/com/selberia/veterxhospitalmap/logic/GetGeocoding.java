/*
 * Looks up an address with the public geocoding web service on a background thread and pulls the
 * latitude and longitude out of its XML reply. doInBackground sends the GET through HttpComm,
 * stores the status code and message in an HttpResult, then walks the reply with a pull parser,
 * keeping lat and lng only inside a location element. Exceptions become result codes from
 * Constants instead of being thrown. onPostExecute hands the result to the subclass's
 * doOnPostExecute on the UI thread, where getLat and getLng are then read.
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
import java.net.URLEncoder;

import javax.net.ssl.SSLException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class GetGeocoding extends AsyncTask<String, Integer, HttpResult>
{
	private static final String TAG = "GetGeocoding";
	private String address;
	private String lat;
	private String lng;
	/**
	 * True between a location start tag and its end tag; lat and lng text outside a location
	 * element is ignored.
	 */
	private boolean isLocation = false;
	
	@Override
	protected HttpResult doInBackground(String... params) 
	{
		HttpResult result = new HttpResult();
		// The address must be the first argument to execute; it is read before the try, so a
		// missing argument is not turned into a result code.
		address = params[0];
				
		try
		{
			HttpComm comm = new HttpComm(
					new URL("https://maps.googleapis.com/maps/api/geocode/xml?address=" + URLEncoder.encode(address) + "&sensor=false"), 
					"GET", 			
					"google.com", 				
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
			comm.log("GetGeocoding");
			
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
		        	if(tagName.compareToIgnoreCase("location") == 0)
		        	{
		        		isLocation = true;
		        	}

		            break;
		        case XmlPullParser.TEXT:
					if((tagName.compareToIgnoreCase("lat") == 0) && (isLocation == true))
					{
						// After the lat end tag, tagName still holds "lat", so the whitespace
						// before the next tag (for example "\n    ") would overwrite the value;
						// text containing a line break is skipped to prevent that.
						if(!xmlParser.getText().contains("\n"))
						{
							lat = xmlParser.getText();
							Log.e(TAG, "lat = " + lat);
						}
					}
					if((tagName.compareToIgnoreCase("lng") == 0) && (isLocation == true))
					{
						if(!xmlParser.getText().contains("\n"))
						{
							lng = xmlParser.getText();
							Log.e(TAG, "lng = " + lng);
						}
					}
					
					// The error message is only logged; lat and lng stay null unless a location
					// was also parsed.
					if(tagName.compareToIgnoreCase("error_message") == 0)
					{
						String error_message = xmlParser.getText();
						Log.e(TAG, "error_message = " + error_message);
					}
		        	break;
		        case XmlPullParser.END_TAG:
					tagName= xmlParser.getName();
		        	if(tagName.compareToIgnoreCase("location") == 0)
		        	{
		        		isLocation = false;
		        	}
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
			// Each catch logs, swaps the status for a Constants code and clears the message; the
			// specific exceptions must stay above the final catch of Exception.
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
	 * Null until a lat inside a location element has been parsed; read it from doOnPostExecute,
	 * after the background work has finished.
	 */
	public String getLat()
	{
		return lat;
	}
	
	public String getLng()
	{
		return lng;
	}
	
	@Override
	protected void onPostExecute(HttpResult result) 
	{
		// AsyncTask runs onPostExecute on the UI thread, so subclasses receive the result there
		// through doOnPostExecute.
		doOnPostExecute(result);
	}
	
	protected abstract void doOnPostExecute(HttpResult result);
}
