/*
 * Drives the MQTT keep-alive: each alarm broadcast starts PushService with a ping extra, so the
 * service pings a live client or reconnects a dropped one. schedule sets the alarm and enables
 * BootReceiver; cancel removes the alarm, stops PushService and disables BootReceiver.
 */
package ir.pelrozo.lib.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;

import ir.pelrozo.ramezan.app.utility.BootReceiver;

public class PushAlarmReceiver extends BroadcastReceiver
{
	/**
	 * 60,000 ms times 3 is 3 minutes between pings, under the 300-second keep-alive set in
	 * PushService.connect; the first fires 500 ms after scheduling.
	 */
	private static int PING_INTERVAL = 60000 * 3;
	private static int PING_DELAY = 500;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Intent serviceIntent;

		Bundle bundle = new Bundle();
		
		bundle.putBoolean("ping", true);
		
		serviceIntent = new Intent(context, PushService.class);
		serviceIntent.putExtras(bundle);
		
		context.startService(serviceIntent);
	}

	public static void cancel(Context context)
	{
		AlarmManager scheduler;
		Intent i;
		PendingIntent si;
		ComponentName receiver;
		PackageManager pm;
		
		scheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		i = new Intent(context.getApplicationContext(), PushAlarmReceiver.class);
		// The PendingIntent must match the one schedule built (application context, request code
		// 0, same target) for AlarmManager.cancel to find the alarm.
		si = PendingIntent.getBroadcast(context.getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		
		if(scheduler != null)
			scheduler.cancel(si);
		
		context.stopService(new Intent(context, PushService.class));

		receiver = new ComponentName(context, BootReceiver.class);
		pm = context.getPackageManager();

		pm.setComponentEnabledSetting(
				receiver,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}

	public static void schedule(Context context)
	{
		AlarmManager scheduler;
		Intent i;
		PendingIntent si;
		ComponentName receiver;
		PackageManager pm;
		
		scheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		i = new Intent(context.getApplicationContext(), PushAlarmReceiver.class);
		si = PendingIntent.getBroadcast(context.getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

		// ELAPSED_REALTIME_WAKEUP wakes the device, and inexact repeating lets the system batch
		// alarms, so ping times can drift.
		scheduler.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + PING_DELAY,  PING_INTERVAL, si);

		receiver = new ComponentName(context, BootReceiver.class);
		pm = context.getPackageManager();
		
		pm.setComponentEnabledSetting(
				receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}
}
