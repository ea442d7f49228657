/*
 * Robolectric tests of notification polling: a temporary HTTP folder serves two notifications, ids
 * 3 and 5. poll fires the 10-hour alarm (36000000 ms), runs the services it starts, and reads the
 * title of notification id 2. Connectivity is changed by setting the shadow's active network and
 * then broadcasting CONNECTIVITY_ACTION. The tests cover the last-shown id kept in
 * NotificationData, waiting while offline, cancelling the 3-minute push alarm (180000 ms), and
 * rescheduling after a boot.
 */
package ir.pelrozo.lib.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import ir.pelrozo.ramezan.app.Device;
import ir.pelrozo.ramezan.app.utility.BootReceiver;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PollTest {
	Application app = RuntimeEnvironment.getApplication();
	Device device = new Device();
	ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

	@Before
	public void serveNotifications() throws Exception {
		// A new temp folder per test, so served content never leaks between tests.
		File folder = Files.createTempDirectory("served").toFile();
		Files.write(new File(folder, "notifications.json").toPath(), ("[{\"id\":3,\"kind\":1,\"title\":\"title 3\",\"message\":\"message 3\",\"url\":\"\"},"
				+ "{\"id\":5,\"kind\":1,\"title\":\"title 5\",\"message\":\"message 5\",\"url\":\"\"}]").getBytes("UTF-8"));
		device.startHttp(folder);
	}

	@After
	public void stopHosts() {
		device.stop();
	}

	/**
	 * Alarms are found by repeat interval only, so two alarms with one interval would be
	 * indistinguishable; returns null when none matches.
	 */
	ScheduledAlarm alarm(long interval) {
		return alarms.getScheduledAlarms().stream().filter(alarm -> alarm.interval == interval).findFirst().orElse(null);
	}

	String poll() {
		alarms.fireAlarm(alarm(36000000));
		device.runStartedServices();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Null when the manager holds no notification at all; otherwise the title of id 2, the id
		// each poll posts under.
		return shadowOf(manager).size() == 0 ? null : shadowOf(shadowOf(manager).getNotification(2)).getContentTitle().toString();
	}

	boolean bootReceiverEnabled() {
		return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReceiver.class))
				== PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
	}

	void connectivityChanges(NetworkInfo network) {
		shadowOf(connectivity).setActiveNetworkInfo(network);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast reaches receivers only when the main looper runs.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void eachPollShowsTheNextNotificationOnce() {
		NotificationHelper.startPolling(app);
		assertTrue(bootReceiverEnabled());
		assertEquals("title 3", poll());
		// The stored id tracks the last shown notification, so the next poll moves on to id 5.
		assertEquals(3, NotificationData.getPushNotifyId(app));
		assertEquals("title 5", poll());
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// With the shown notification cleared and both served ids already used, the poll posts
		// nothing.
		assertNull(poll());
		assertEquals(5, NotificationData.getPushNotifyId(app));
	}

	@Test
	public void offlineThePollWaitsForTheConnection() {
		NotificationHelper.startPolling(app);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// A null active network stands for having no connection.
		connectivityChanges(null);
		assertNull(poll());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("startPollNotify", false));
		((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm(36000000).operation);
		connectivityChanges(network);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("startPollNotify", false));
		assertNotNull(alarm(180000));
		assertEquals("title 3", poll());
	}

	@Test
	public void losingTheConnectionCancelsThePushAlarmAndStopsPushService() {
		NotificationHelper.startPolling(app);
		PushAlarmReceiver.schedule(app);
		connectivityChanges(null);
		assertNull(alarm(180000));
		// Robolectric records the stopService call, so the service's class name proves that
		// PushService was stopped.
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(bootReceiverEnabled());
		assertNotNull(alarm(36000000));
	}

	@Test
	public void afterABootBothAlarmsAreScheduledAgain() {
		NotificationHelper.startPolling(app);
		((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm(36000000).operation);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertNotNull(alarm(36000000));
		assertNotNull(alarm(180000));
	}
}
