/*
 * IntentService that polls the notification endpoint over HTTP on its worker thread and shows any
 * notification it returns.
 */
package ir.pelrozo.lib.notification;

import android.app.IntentService;
import android.content.Intent;

import ir.pelrozo.ramezan.app.utility.AppInfo;
import ir.pelrozo.ramezan.app.utility.NetworkConnectionReceiver;
import ir.pelrozo.ramezan.app.utility.WebRequest;

public class PollNotifyService
	extends IntentService
{
	private static final String TAG = "SchedulingService";

	@Override
	protected void onHandleIntent(Intent intent)
	{
		NotificationData data;
		
		if(AppInfo.isNetworkConnected(this))
		{
			data = new NotificationData();
			WebRequest client = new WebRequest();
			
			// Sends the last stored payload id; the response goes through the same
			// parseNotification path as MQTT messages.
			client.addParam("last_push_id", "" + NotificationData.getPushNotifyId(this));
			
			String response = client.send("http://notify-service.example/pushnotification/ziyafat");
			
			if(data.parseNotification(response, this))
				data.showNotification(this);
		}
		else
		{
			// When offline it calls NetworkConnectionReceiver.enablePollNotify instead of polling.
			NetworkConnectionReceiver.enablePollNotify(this);
		}
	}

	public PollNotifyService()
	{
		super(TAG);
	}
}
