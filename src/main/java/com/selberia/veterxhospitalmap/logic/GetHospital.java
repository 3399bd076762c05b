/*
 * Fetches one page of hospitals for a region from the hospital endpoint and builds a
 * GetHospitalResponse from the XML reply. doInBackground stores the status in an HttpResult, then
 * walks the XML with a pull parser and a set of flags. isQueries, isNextPage and isRequest route
 * the same TotalResults, Count and StartIndex tags to different paging setters. isHospital and the
 * current Hospital collect Name, Address, Tel and Chief until a Hospitals end tag appends the
 * hospital to the list. Exceptions become result codes from Constants, and getListItems is read
 * from doOnPostExecute, which onPostExecute calls on the UI thread.
 */
package com.selberia.veterxhospitalmap.logic;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import com.selberia.veterxhospitalmap.communication.HttpComm;
import com.selberia.veterxhospitalmap.communication.HttpResult;
import com.selberia.veterxhospitalmap.datastructure.GetHospitalResponse;
import com.selberia.veterxhospitalmap.datastructure.Hospital;
import com.selberia.veterxhospitalmap.global.Constants;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.SSLException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

@SuppressLint("ParserError")
public abstract class GetHospital extends AsyncTask<String, Integer, HttpResult>
{
	private static final String TAG = "GetHospital";
	private String startindex;
	private String countinpage;
	private String all;
	private String sido;
	private String gungu;

	private GetHospitalResponse getHospitalResponse;
	
	@Override
	protected HttpResult doInBackground(String... params) 
	{
		HttpResult result = new HttpResult();
		// Arguments come in this order: start index, count per page, all, sido, gungu. At least
		// five are needed, and they are read before the try, so a short array is not turned into a
		// result code.
		startindex = params[0];
		countinpage = params[1];
		all = params[2];
		sido = params[3];
		gungu = params[4];
				
		try
		{
			// Only sido and gungu are URL-encoded; the first three arguments go into the query
			// string unchanged, so they must not contain characters that need escaping.
			HttpComm comm = new HttpComm(
					new URL("https://api.vetclinic.example/address/v1/internal/hospital?countinpage=" + countinpage + "&startindex=" + startindex + "&all=" + all + "&sido=" + URLEncoder.encode(sido) + "&gungu=" + URLEncoder.encode(gungu)), 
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
	        
	        // Example: for <Queries><NextPage><Count>20</Count></NextPage></Queries> the text 20
	        // reaches setNextPage_Count, because isQueries and isNextPage are both true when it
	        // arrives; under Request the same tag would reach setRequest_Count.
	        Boolean isQueries = false;
	        Boolean isNextPage = false;
	        Boolean isRequest = false;

	        Boolean isHospital = false;
	        Hospital hospital = null;
	        
	        while (parserEvent != XmlPullParser.END_DOCUMENT) 
	        {
	        	switch (parserEvent) 
		        { 
		        case XmlPullParser.START_TAG:
					tagName = xmlParser.getName();
					
					if(tagName.compareToIgnoreCase("Queries") == 0)
					{
						isQueries = true;
					}
					if(isQueries == true)
					{
						if(tagName.compareToIgnoreCase("NextPage") == 0)
						{
							isNextPage = true;
						}
						if(tagName.compareToIgnoreCase("Request") == 0)
						{
							isRequest = true;
						}
					}
					
					// The response object is created only here. A reply without this element
					// leaves getHospitalResponse null, so the first setter or add throws
					// NullPointerException, which the last catch maps to COMMON_ERROR.
					if(tagName.compareToIgnoreCase("GetHospitalResponse") == 0)
					{
						getHospitalResponse = new GetHospitalResponse();
					}
					
					// Each Hospitals element starts a fresh Hospital, so fields from one element
					// never leak into the next.
					if(tagName.compareToIgnoreCase("Hospitals") == 0)
					{
						hospital = new Hospital();
						isHospital = true;
					}

		            break;
		        case XmlPullParser.TEXT:
		        	String text = xmlParser.getText();

		        	if(isQueries == true)
			        {
						if(isNextPage == true)
						{
							if(tagName.compareToIgnoreCase("TotalResults") == 0)
							{
								getHospitalResponse.getQueries().setNextPage_TotalResults(text);
								Log.i(TAG, "NextPage TotalResults = " + text);
							}
							if(tagName.compareToIgnoreCase("Count") == 0)
							{
								getHospitalResponse.getQueries().setNextPage_Count(text);
								Log.i(TAG, "NextPage Count = " + text);
							}
							if(tagName.compareToIgnoreCase("StartIndex") == 0)
							{
								getHospitalResponse.getQueries().setNextPage_StartIndex(text);
								Log.i(TAG, "NextPage StartIndex = " + text);
							}
						}
						
						if(isRequest == true)
						{
							if(tagName.compareToIgnoreCase("TotalResults") == 0)
							{
								getHospitalResponse.getQueries().setRequest_TotalResults(text);
								Log.i(TAG, "Request TotalResults = " + text);
							}
							if(tagName.compareToIgnoreCase("Count") == 0)
							{
								getHospitalResponse.getQueries().setRequest_Count(text);
								Log.i(TAG, "Request Count = " + text);
							}
							if(tagName.compareToIgnoreCase("StartIndex") == 0)
							{
								getHospitalResponse.getQueries().setRequest_StartIndex(text);
								Log.i(TAG, "Request StartIndex = " + text);
							}
						}
			        }
		        	
		        	// Text goes straight into the current hospital; if a field element repeats
		        	// inside one Hospitals element, the later text wins.
		        	if(isHospital == true)
		        	{
						if(tagName.compareToIgnoreCase("Name") == 0)
						{
				        	hospital.setName(text);
						}
						if(tagName.compareToIgnoreCase("Address") == 0)
						{
				        	hospital.setAddress(text);
						}
						if(tagName.compareToIgnoreCase("Tel") == 0)
						{
				        	hospital.setTel(text);
						}
						if(tagName.compareToIgnoreCase("Chief") == 0)
						{
				        	hospital.setChief(text);
						}
		        	}
		        	
		        	break;
		        case XmlPullParser.END_TAG:
					tagName= xmlParser.getName();
					
					// Queries is tested first, so once it closes the inner checks are skipped; the
					// NextPage and Request end tags inside it must come earlier to clear their
					// flags.
					if(tagName.compareToIgnoreCase("Queries") == 0)
					{
						isQueries = false;
					}
					if(isQueries == true)
					{
						if(tagName.compareToIgnoreCase("NextPage") == 0)
						{
							isNextPage = false;
						}
						if(tagName.compareToIgnoreCase("Request") == 0)
						{
							isRequest = false;
						}
					}
					
					if(isHospital == true)
					{
						if(tagName.compareToIgnoreCase("Hospitals") == 0)
						{
							// The hospital is appended only at its end tag, so a reply cut off
							// inside a Hospitals element drops that hospital.
							getHospitalResponse.getHospitalList().add(hospital);
							
							isHospital = false;
						}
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
		catch (IOException e)
		{
			// This catch must follow the SSLException, ConnectException and SocketTimeoutException
			// catches, which are IOException subclasses; any other I/O failure, such as a broken
			// stream while parsing, maps to AUTHENTICATION_NULL.
			Log.e(TAG, "[doInBackground] - Code = "+ result.code  + e.toString());
			result.code = Constants.HTTP.RESULT.AUTHENTICATION_NULL;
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
	 * Null if no GetHospitalResponse element was parsed; otherwise the response built so far,
	 * which may be partial if parsing stopped on an exception.
	 */
	public GetHospitalResponse getListItems()
	{
		return getHospitalResponse;
	}
	
	@Override
	protected void onPostExecute(HttpResult result) 
	{
		doOnPostExecute(result);
	}
	
	protected abstract void doOnPostExecute(HttpResult result);
}
