/*
 * Carries one request's result code and message; the fields are public and are assigned directly.
 */
package com.selberia.veterxhospitalmap.communication;

/**
 * Outcome of one request: an HTTP status, or one of the Constants.HTTP.RESULT codes from 9000 up.
 */
public class HttpResult {
	public int code;
	public String message;

	public int getCode() {
		return code;
	}
}
