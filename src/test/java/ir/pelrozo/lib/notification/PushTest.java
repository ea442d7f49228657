/*
 * Robolectric tests of PushService against a local MQTT broker. Before each test the static client
 * is cleared, a broker interceptor mirrors the live subscriptions into a list, the services
 * started by the activity are run, and the test waits for four subscriptions. A second client then
 * publishes JSON notifications, and each wait ends when notification id 2 shows the expected
 * title. command sends PushService an intent carrying one flag, plus a topic for subscribe and
 * unsubscribe. The rest cover the 3-minute ping alarm, reconnecting after the broker is lost, and
 * rejecting bad payloads.
 */
package ir.pelrozo.lib.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;

import ir.pelrozo.ramezan.app.AppScreen;
import ir.pelrozo.ramezan.app.Device;
import ir.pelrozo.ramezan.app.utility.AppInfo;
import ir.pelrozo.ramezan.app.utility.BootReceiver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppScreen {
	static final String TOPIC = "ir/tgbs/pushservice/Android/pelrozo/ziafat";
	/**
	 * The broker's interceptor callbacks run on broker threads while the test thread reads, so a
	 * copy-on-write list avoids concurrent modification.
	 */
	final List<String> subscriptions = new CopyOnWriteArrayList<>();
	MqttClient publisher;
	NotificationManager notifications;
	ShadowAlarmManager alarms;

	@Before
	public void connect() throws Exception {
		// The client is static and outlives a test, so it is cleared before the service starts
		// again.
		PushService.mqttClient = null;
		device.startBroker();
		device.broker.addInterceptHandler(new AbstractInterceptHandler() {
			@Override
			public String getID() {
				return "subscriptions";
			}

			@Override
			public void onSessionLoopError(Throwable error) {
			}

			@Override
			public void onSubscribe(InterceptSubscribeMessage message) {
				subscriptions.add(message.getTopicFilter());
			}

			@Override
			public void onUnsubscribe(InterceptUnsubscribeMessage message) {
				subscriptions.remove(message.getTopicFilter());
			}
		});
		device.runStartedServices();
		// Four topics are expected: the base topic, the package topic, its /1 child and the
		// /7/<android id> child shown in the first test.
		Device.await(() -> subscriptions.size() == 4);
		// Same address and port the broker is started on.
		publisher = new MqttClient("tcp://127.0.0.1:1883", "publisher", new MemoryPersistence());
		publisher.connect();
		notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	@After
	public void disconnect() throws Exception {
		if (publisher.isConnected())
			publisher.disconnect();
	}

	Notification push(String topic, int id) throws Exception {
		// QoS 1 and not retained, so only an already subscribed client gets the message.
		publisher.publish(topic, ("{\"id\":" + id + ",\"kind\":1,\"title\":\"title " + id + "\",\"message\":\"message " + id + "\",\"url\":\"\"}").getBytes("UTF-8"), 1, false);
		// Delivery and parsing happen on other threads, so the wait polls until id 2 carries this
		// exact title; a slot holding an older title keeps waiting.
		Device.await(() -> shadowOf(notifications).getNotification(2) != null
				&& ("title " + id).equals(shadowOf(shadowOf(notifications).getNotification(2)).getContentTitle().toString()));
		return shadowOf(notifications).getNotification(2);
	}

	void command(String name, Object value) {
		Intent intent = new Intent(activity, PushService.class);
		// A Boolean goes out as the flag itself; a String turns the flag on and goes in the
		// "topic" extra.
		if (value instanceof Boolean)
			intent.putExtra(name, (Boolean) value);
		else
			intent.putExtra(name, true).putExtra("topic", (String) value);
		activity.startService(intent);
		device.runStartedServices();
	}

	long pushAlarms() {
		return alarms.getScheduledAlarms().stream().filter(alarm -> alarm.interval == 180000).count();
	}

	@Test
	public void aMessageOnEachOfTheFourTopicsBecomesANotification() throws Exception {
		String app = TOPIC + "/" + activity.getPackageName();
		String[] topics = {TOPIC, app, app + "/1", app + "/7/" + AppInfo.getAndroidId(activity)};
		for (int id = 0; id < topics.length; id++) {
			Notification notification = push(topics[id], 10 + id);
			assertEquals("message " + (10 + id), shadowOf(notification).getContentText().toString());
		}
		// Ids 10 to 13 arrive in order, so the stored id is the last, 13.
		assertEquals(13, NotificationData.getPushNotifyId(activity));
		// Receiving messages must not add a second 3-minute alarm.
		assertEquals(1, pushAlarms());
	}

	@Test
	public void unsubscribeAndSubscribeCommandsAct() throws Exception {
		command("unsubscribe", TOPIC);
		Device.await(() -> !subscriptions.contains(TOPIC));
		command("subscribe", TOPIC + "/news");
		Device.await(() -> subscriptions.contains(TOPIC + "/news"));
		push(TOPIC + "/news", 21);
	}

	@Test
	public void disconnectAndConnectCommandsAct() throws Exception {
		command("disconnect", false);
		Device.await(() -> !PushService.mqttClient.isConnected());
		// Disconnecting without stop keeps the ping alarm, so a later ping can reconnect.
		assertEquals(1, pushAlarms());
		command("connect", true);
		Device.await(() -> PushService.mqttClient.isConnected());
		push(TOPIC, 31);
	}

	@Test
	public void disconnectWithStopCancelsTheAlarmAndStopsTheService() throws Exception {
		command("disconnect", true);
		Device.await(() -> pushAlarms() == 0);
		assertFalse(PushService.mqttClient.isConnected());
		device.runStartedServices();
		// This second run handles the service stop the command asked for, destroying PushService
		// and emptying the map.
		assertTrue(device.services.isEmpty());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				activity.getPackageManager().getComponentEnabledSetting(new ComponentName(activity, BootReceiver.class)));
	}

	@Test
	public void cancelAlarmCommandCancelsThePing() throws Exception {
		command("cancelalarm", true);
		assertEquals(0, pushAlarms());
		assertTrue(PushService.mqttClient.isConnected());
	}

	@Test
	public void thePingAlarmReconnectsALostClient() throws Exception {
		PingingMqttClient before = PushService.mqttClient;
		device.broker.stopServer();
		// Losing the broker makes the service drop its client, leaving the static field null.
		Device.await(() -> PushService.mqttClient == null);
		device.startBroker();
		// Firing the 3-minute alarm is what must start the reconnect.
		alarms.fireAlarm(alarms.getScheduledAlarms().stream().filter(alarm -> alarm.interval == 180000).findFirst().get());
		device.runStartedServices();
		Device.await(() -> PushService.mqttClient != null && PushService.mqttClient.isConnected());
		assertNotSame(before, PushService.mqttClient);
	}

	@Test
	public void aMessageThatCannotBeReadShowsNothing() {
		assertFalse(new NotificationData().parseNotification("{\"id\":", activity));
		assertFalse(new NotificationData().parseNotification("", activity));
		// Neither rejected payload may change the stored id from its starting value of 0.
		assertEquals(0, NotificationData.getPushNotifyId(activity));
	}
}
