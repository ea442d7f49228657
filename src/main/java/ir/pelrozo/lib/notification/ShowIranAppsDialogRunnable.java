/*
 * Shows InstallDialog's dialog on the UI thread, using the context held by the NotifyClickListener
 * that posted it; that listener has already set NotificationHelper.shown.
 */
package ir.pelrozo.lib.notification;

import ir.pelrozo.ramezan.app.utility.InstallDialog;

final class ShowIranAppsDialogRunnable implements Runnable
{
	private NotifyClickListener listener;

	@Override
	public final void run()
	{
		new InstallDialog(listener.context).createDialog().show();
	}
	
	ShowIranAppsDialogRunnable(NotifyClickListener listener)
	{
		this.listener = listener;
	}
}
