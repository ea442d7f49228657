/*
 * On the boot-completed broadcast, calls the schedule method of both notification alarm receivers,
 * because alarms set with AlarmManager do not survive a reboot; any other action is ignored.
 */
package ir.pelrozo.ramezan.app.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.pelrozo.lib.notification.PollNotifyAlarmReceiver;
import ir.pelrozo.lib.notification.PushAlarmReceiver;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			PollNotifyAlarmReceiver.schedule(context);
			PushAlarmReceiver.schedule(context);
		}
	}
}
