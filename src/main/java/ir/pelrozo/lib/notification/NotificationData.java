/*
 * Holds one notification's kind, title, message and URL, filled from a JSON payload and carried
 * between components as a Parcelable. parseNotification fills the fields and records the payload
 * id, showNotification posts a system notification whose tap opens MainActivity with this object
 * attached, and getPushNotifyId reads the recorded id back for the next poll.
 */
package ir.pelrozo.lib.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.gson.Gson;

import ir.pelrozo.ramezan.app.MainActivity;
import ir.pelrozo.ramezan.app.R;

public final class NotificationData implements Parcelable
{
	public String url;
	public String message;
	
	private int kind;
	private String title;
	
	public NotificationData()
	{}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		// The write order must match the Parcel constructor's read order: kind, message, title,
		// url.
		dest.writeInt(kind);
		dest.writeString(message);
		dest.writeString(title);
		dest.writeString(url);
	}
	
	public static final Creator<NotificationData> CREATOR = new NotificationDataCreator();
	
	NotificationData(Parcel source)
	{
		kind = source.readInt();
		message = source.readString();
		title = source.readString();
		url = source.readString();
	}

	/**
	 * Returns false when the JSON cannot be parsed, yields null or has no message; exceptions are
	 * caught and printed rather than thrown.
	 */
	public final boolean parseNotification(String message, Context context)
	{
		try
		{
			Gson mapper = new Gson();
			
			NotificationPayload payload = mapper.fromJson(message, NotificationPayload.class);
			
			if(payload != null && payload.message != null)
			{
				kind = payload.kind;
				title = payload.title;
				this.message = payload.message;
				url = payload.url;
				
				SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
				// This stored id is what getPushNotifyId returns and PollNotifyService sends as
				// last_push_id.
				prefs.putInt("push_notify_id", payload.id);
				prefs.commit();
				
				return true;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	
	public final void showNotification(Context context)
	{
		NotificationManager manager;
		NotificationCompat.Builder mBuilder;
		TaskStackBuilder stackBuilder;
		
		mBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.icon).setContentTitle(title).setContentText(message).setAutoCancel(true).setOngoing(false);
		
		Intent notifyIntent = new Intent(context, MainActivity.class);

		// NotificationHelper.showNotificationDialog reads this object back under the same extra
		// key.
		notifyIntent.putExtra("notify_extra", this);

		stackBuilder = TaskStackBuilder.create(context);
		
		stackBuilder.addNextIntent(notifyIntent);
		
		// Request code 0 with FLAG_UPDATE_CURRENT makes each new notification replace the extras
		// of the previous pending intent.
		mBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));

		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// The fixed id 2 makes each new notification replace the previous one instead of stacking.
		manager.notify(2, mBuilder.build());
	}
	
	public static int getPushNotifyId(Context context)
	{
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Returns 0 when no payload has been parsed yet.
		return sp.getInt("push_notify_id", 0);
	}
}
