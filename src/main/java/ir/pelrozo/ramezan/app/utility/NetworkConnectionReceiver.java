/*
 * Reschedules or cancels alarm-driven work on each broadcast it receives, depending on
 * connectivity. enablePollNotify stores a one-shot flag in default shared preferences. The next
 * connected broadcast schedules PollNotifyAlarmReceiver once and clears that flag. Every connected
 * broadcast also schedules PushAlarmReceiver, and a broadcast without a network cancels it.
 */
package ir.pelrozo.ramezan.app.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ir.pelrozo.lib.notification.PollNotifyAlarmReceiver;
import ir.pelrozo.lib.notification.PushAlarmReceiver;

public class NetworkConnectionReceiver extends BroadcastReceiver {
	/**
	 * Overwritten on each onReceive call and used only within that call.
	 */
	private Context context;

	public static void enablePollNotify(Context context) {
		SharedPreferences.Editor prefs;

		prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
		prefs.putBoolean("startPollNotify", true);
		// commit writes synchronously, so the flag is stored before this method returns.
		prefs.commit();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		if (AppInfo.isNetworkConnected(context)) {
			if (PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("startPollNotify", false)) {
				// Scheduled at most once per enablePollNotify call, because the flag is cleared
				// right after.
				PollNotifyAlarmReceiver.schedule(this.context);

				SharedPreferences.Editor prefs;
				prefs = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
				prefs.putBoolean("startPollNotify", false);
				prefs.commit();
			}
			PushAlarmReceiver.schedule(this.context);
		} else {
			PushAlarmReceiver.cancel(this.context);
		}
	}

}
