/*
 * Builds an alert from a CommandDialog's title, message and button type, and shows it at once.
 * Each button press becomes a handler message, so the caller reacts in its own Handler on that
 * handler's thread and needs no listener of its own.
 */
package com.selberia.veterxhospitalmap.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.selberia.veterxhospitalmap.R;
import com.selberia.veterxhospitalmap.datastructure.CommandDialog;
import com.selberia.veterxhospitalmap.global.Constants;

/**
 * The common dialog. Like IntroActivity's IntroDialog it shows itself from the constructor, is not
 * cancelable, and gets the buttons of the command's button type. A click sends what 1 to the
 * command's handler, with arg1 the dialog type and arg2 the button's action.
 */
public class CommonDialog {
	/**
	 * Kept so the listeners read the handler and dialog type when a button is clicked, not when
	 * the dialog is built.
	 */
	private CommandDialog cmd;

	public CommonDialog(Context context, CommandDialog cmd) {
		this.cmd = cmd;

		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(cmd.getTitle());
		alert.setMessage(cmd.getMessage());
		alert.setCancelable(false);

		// A button type that matches no case adds no button at all.
		switch (cmd.getButtonType()) {
			case Constants.UI.BUTTON.TYPE.ONE:
				alert.setPositiveButton(context.getString(R.string.btn_done), report(Constants.UI.BUTTON.ACTION.DONE));
				break;
			case Constants.UI.BUTTON.TYPE.TWO:
				alert.setPositiveButton(context.getString(R.string.btn_yes), report(Constants.UI.BUTTON.ACTION.YES));
				alert.setNegativeButton(context.getString(R.string.btn_no), report(Constants.UI.BUTTON.ACTION.NO));
				break;
			case Constants.UI.BUTTON.TYPE.RETRY:
				// The exit button reports DONE, so a handler treats exit the same way as the
				// one-button done.
				alert.setPositiveButton(context.getString(R.string.btn_exit), report(Constants.UI.BUTTON.ACTION.DONE));
				alert.setNegativeButton(context.getString(R.string.btn_retry), report(Constants.UI.BUTTON.ACTION.RETRY));
				break;
			default:
				break;
		}
		alert.show();
	}

	/**
	 * Each call returns a listener bound to one action; whichButton is ignored, so only the
	 * captured action tells the buttons apart.
	 */
	private DialogInterface.OnClickListener report(final int action) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Handler handler = cmd.getHandler();
				// With no handler, a click only closes the dialog.
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(Constants.UI.DIALOG, cmd.getDialogType(), action));
				}
			}
		};
	}
}
