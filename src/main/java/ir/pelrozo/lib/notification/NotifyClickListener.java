/*
 * Handles the positive button of the notification dialog: it marks the dialog as shown, removes
 * the notification extra from the launching intent so it is not shown again, then opens the
 * notification's URL.
 */
package ir.pelrozo.lib.notification;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ir.pelrozo.ramezan.app.utility.InstallDialog;

final class NotifyClickListener implements DialogInterface.OnClickListener
{
	final Context context;
	
	private Intent intent;
	private NotificationData notificationData;
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent viewIntent;
		
		NotificationHelper.shown = true;
		
		intent.removeExtra("notify_extra");

		// A null or empty URL does nothing beyond the two steps above.
		if(notificationData.url != null && notificationData.url.length() > 0)
		{
			// A URL on this host, when InstallDialog reports installed version code 0, shows the
			// install dialog instead of opening the link.
			if(notificationData.url.contains("iranapps.ir") && InstallDialog.getInstalledVersionCode(context) == 0)
					((Activity) context).runOnUiThread(new ShowIranAppsDialogRunnable(this));
			else
			{
				viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationData.url));
				
				context.startActivity(viewIntent);
			}
		}
	}
	
	NotifyClickListener(Intent intent, NotificationData notification, Context context)
	{
		this.intent = intent;
		
		this.notificationData = notification;
		
		this.context = context;
	}
}
