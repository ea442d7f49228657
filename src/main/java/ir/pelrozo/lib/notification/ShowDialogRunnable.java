/*
 * Runs on the UI thread to show InstallDialog's dialog when the activity was opened with the
 * install extra, then sets NotificationHelper.shown so it is not shown again.
 */
package ir.pelrozo.lib.notification;

import android.app.AlertDialog;
import android.content.Context;

import ir.pelrozo.ramezan.app.utility.InstallDialog;

final class ShowDialogRunnable implements Runnable
{
	private Context context;
	
	@Override
	public final void run()
	{
		AlertDialog dialog;

		dialog = new InstallDialog(context).createDialog();

		dialog.show();
		
		NotificationHelper.shown = true;
	}
	
	ShowDialogRunnable(Context context)
	{
		this.context = context;
	}
}
