/*
 * Entry points the app calls to start polling, start the push service, and show a dialog for a
 * notification that opened the activity.
 */
package ir.pelrozo.lib.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import ir.pelrozo.ramezan.app.R;

public final class NotificationHelper
{
	/**
	 * Set true by NotifyClickListener on a button click and by ShowDialogRunnable after showing,
	 * so later calls in the same process show no dialog.
	 */
	static boolean shown = false;
	
	public static void startPolling(Context context)
	{
		PollNotifyAlarmReceiver.schedule(context);
	}
	
	public static void showNotificationDialog(Intent intent, Context context)
	{
		
		// The positive button is handled by NotifyClickListener, which removes this extra and
		// opens the notification's URL.
		if(intent.hasExtra("notify_extra") && !shown)
		{
			final NotificationData notification = intent.getParcelableExtra("notify_extra");
			
			if(notification != null)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				
				builder.setMessage(notification.message);
				
				builder.setPositiveButton(context.getResources().getString(R.string.dialogPositiveButton), new NotifyClickListener(intent, notification, context));
				
				AlertDialog dialog = builder.create();
				
				dialog.show();
			}
		}
		else if(intent.hasExtra("iranapps_notify_extra") && !shown) 
		{
			((Activity) context).runOnUiThread(new ShowDialogRunnable(context));
			
		}
	}
	
	/**
	 * An intent without extras reaches onStartCommand as no command, so PushService only connects
	 * in onCreate.
	 */
	public static void startPushService(Context context)
	{
		Intent serviceIntent;
		
		serviceIntent = new Intent(context, PushService.class);

		context.startService(serviceIntent);
	}
}
