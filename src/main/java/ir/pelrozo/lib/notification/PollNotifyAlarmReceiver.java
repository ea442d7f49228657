/*
 * Sets up and receives a repeating alarm that starts PollNotifyService, which fetches
 * notifications over HTTP. schedule also enables the BootReceiver component.
 */
package ir.pelrozo.lib.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import ir.pelrozo.ramezan.app.utility.BootReceiver;

public class PollNotifyAlarmReceiver
    extends BroadcastReceiver
{
	/**
	 * 3,600,000 ms is one hour, so the interval is 10 hours; the first alarm fires 5 seconds after
	 * scheduling.
	 */
	private static int NOTIFY_POLL_INTERVAL = 3600000 * 10;
	private static int NOTIFY_POLL_DELAY = 5000;
	
	public PollNotifyAlarmReceiver()
	{}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Intent serviceIntent;
		
		serviceIntent = new Intent(context, PollNotifyService.class);
		
		context.startService(serviceIntent);
	}

	public static void schedule(Context context)
	{
		AlarmManager scheduler;
		Intent i;
		PendingIntent si;
		ComponentName receiver;
		PackageManager pm;
		
		scheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		i = new Intent(context, PollNotifyAlarmReceiver.class);
		// Request code 0 with no flags reuses the same PendingIntent, so scheduling again replaces
		// the existing alarm rather than adding one.
		si = PendingIntent.getBroadcast(context, 0, i, 0);

		scheduler.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + NOTIFY_POLL_DELAY,  NOTIFY_POLL_INTERVAL, si);

		receiver = new ComponentName(context, BootReceiver.class);
		pm = context.getPackageManager();
		
		pm.setComponentEnabledSetting(
				receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}
}
