/*
 * Carries the parameters of a dialog request: button type, dialog type, title, message and a
 * caller-supplied Handler, plus optional dateTime and guardianName. Only dateTime and guardianName
 * have setters, while dialogType is also a public field and can be changed directly.
 */
package com.selberia.veterxhospitalmap.datastructure;

import android.os.Handler;

public class CommandDialog {
	private int buttonType;
	public int dialogType;
	private String title;
	private String message;
	private String dateTime;
	private String guardianName;
    private Handler handler;

	/**
	 * Leaves dateTime and guardianName null; use the seven-argument form or the setters to fill
	 * them.
	 */
	public CommandDialog(int buttonType, int dialogType, String title, String message, Handler handler) {
		this.buttonType = buttonType;
		this.dialogType = dialogType;
		this.title = title;
		this.message = message;
        this.handler = handler;
	}

    public CommandDialog(int buttonType, int dialogType, String title, String message, String dateTime, String guardianName, Handler handler) {
        this.buttonType = buttonType;
        this.dialogType = dialogType;
        this.title = title;
        this.message = message;
        this.dateTime = dateTime;
        this.guardianName = guardianName;
        this.handler = handler;
    }

	public int getButtonType() {
		return buttonType;
	}

	public int getDialogType() {return dialogType;}
	
	public String getTitle() {
		return title;
	}
	
	public String getMessage() {
		return message;
	}

    public Handler getHandler() {
        return handler;
    }

    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }

    public String getGuardianName() { return guardianName; }
    public void setGuardianName(String guardianName) { this.guardianName = guardianName; }
}
