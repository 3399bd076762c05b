/*
 * Fetches the Sido and Gungu entries returned for one sido from the hospital search endpoint and
 * collects them as SearchAddress items. doInBackground stores the status in an HttpResult and
 * walks the XML reply with a pull parser. A SearchAddress start tag creates the current item, Sido
 * and Gungu text fills it, and the end tag appends it to listItems. Exceptions become result codes
 * from Constants, and onPostExecute passes the result to doOnPostExecute on the UI thread, where
 * getListItems returns the list.
 */
package com.selberia.veterxhospitalmap.logic;

import android.os.AsyncTask;
import android.util.Log;

import com.selberia.veterxhospitalmap.communication.HttpComm;
import com.selberia.veterxhospitalmap.communication.HttpResult;
import com.selberia.veterxhospitalmap.datastructure.SearchAddress;
import com.selberia.veterxhospitalmap.global.Constants;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.net.ssl.SSLException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class GetHospitalAddress extends AsyncTask<String, Integer, HttpResult>
{
	private static final String TAG = "GetHospitalAddress";
	private String sido;
	private ArrayList<SearchAddress> listItems = null;
	
	@Override
	protected HttpResult doInBackground(String... params) 
	{
		HttpResult result = new HttpResult();
		// The sido must be the first argument; it is URL-encoded with the one-argument
		// URLEncoder.encode, which uses the platform default charset.
		sido = params[0];
				
		try
		{
			HttpComm comm = new HttpComm(
					new URL("https://api.vetclinic.example/address/v1/internal/hospital/search?sido=" + URLEncoder.encode(sido)), 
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
			
			// The list is created only after the URL and HttpComm are built. A failure there
			// leaves getListItems returning null, while any later failure leaves an empty or
			// partial list.
			listItems = new ArrayList<SearchAddress>();
						
			comm.connect();
			comm.log("GetHospitalAddress");
			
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
	        
	        SearchAddress listItem = null;
	        
	        while (parserEvent != XmlPullParser.END_DOCUMENT) 
	        {
	        	switch (parserEvent) 
		        {  
		        case XmlPullParser.START_TAG:
					tagName = xmlParser.getName();
		        	if(tagName.compareToIgnoreCase("SearchAddress") == 0)
		        	{
		        		listItem = new SearchAddress();
		        	}

		            break;
		        case XmlPullParser.TEXT:
					// Before the first SearchAddress start tag, listItem is null, so Sido or Gungu
					// text there throws NullPointerException, which the last catch maps to
					// COMMON_ERROR.
					if(tagName.compareToIgnoreCase("Sido") == 0)
					{
						listItem.setSido(xmlParser.getText());
						Log.e(TAG, "Sido = " + listItem.getSido());
					}
					if(tagName.compareToIgnoreCase("Gungu") == 0)
					{
						listItem.setGungu(xmlParser.getText());
						Log.e(TAG, "Gungu = " + listItem.getGungu());
					}
		        	break;
		        case XmlPullParser.END_TAG:
					tagName= xmlParser.getName();
		        	if(tagName.compareToIgnoreCase("SearchAddress") == 0)
		        	{
		        		// A new SearchAddress is made at each start tag, so each appended item
		        		// holds only its own Sido and Gungu.
		        		listItems.add(listItem);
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
	
	public ArrayList<SearchAddress> getListItems()
	{
		return listItems;
	}
	
	@Override
	protected void onPostExecute(HttpResult result) 
	{
		doOnPostExecute(result);
	}
	
	protected abstract void doOnPostExecute(HttpResult result);
}
