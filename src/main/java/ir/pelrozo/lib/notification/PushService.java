/*
 * Long-running service that owns the static MQTT client shared with the connect, disconnect,
 * subscribe and unsubscribe runnables. Commands arrive as intent extras in onStartCommand, and
 * only the first key matched in the checked order is acted on; network calls run on new threads.
 * Incoming messages are filtered by version and turned into notifications, and a lost connection
 * discards the client so the next ping alarm reconnects.
 */
package ir.pelrozo.lib.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import ir.pelrozo.ramezan.app.utility.AppInfo;

public class PushService extends Service implements MqttCallback
{
	/**
	 * Null means no usable client; connect, connectionLost and ConnectRunnable reset it.
	 */
	static PingingMqttClient mqttClient;
	private static int[] subscribeQos = { 1 };
	/**
	 * Set before a ConnectRunnable thread starts and cleared when it ends; connect checks it to
	 * avoid a second attempt.
	 */
	static boolean connecting = false;
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		
		if(AppInfo.isNetworkConnected(this))
			connect();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A restarted sticky service can receive a null intent, which is treated as no command.
		Bundle bundle = intent != null ? intent.getExtras() : null;
		
		if(bundle != null)
		{
			if(bundle.containsKey("subscribe"))
			{
				String[] topics = { bundle.getString("topic") };
				
				subscribe(topics, subscribeQos);
			}
			else if (bundle.containsKey("unsubscribe"))
			{
				String topic = bundle.getString("topic");
				
				unsubscribe(topic);
			}
			else if (bundle.containsKey("connect"))
			{
				connect();
			}
			else if (bundle.containsKey("disconnect"))
			{
				// disconnect=true also cancels the ping alarm, stops this service and disables
				// BootReceiver through StopServiceCallback; false only disconnects.
				if (bundle.getBoolean("disconnect"))
					disconnect(new StopServiceCallback(this));
				else
					disconnect(null);
			}
			else if(bundle.containsKey("ping"))
			{
				try
				{
					if (mqttClient == null || !mqttClient.isConnected())
					{
						if (AppInfo.isNetworkConnected(this))
							connect();
					}
					else
					{
						mqttClient.ping();
					}
				}
				catch(MqttException e)
				{
				}
			}
			else if(bundle.containsKey("cancelalarm"))
			{
				AlarmManager scheduler;
				Intent i;
				PendingIntent si;
				
				scheduler = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

				i = new Intent(getApplicationContext(), PushAlarmReceiver.class);
				si = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

				scheduler.cancel(si);
			}
		}
		
		return Service.START_STICKY;
	}
	
	private void disconnect(OnDisconnectListener stopServiceCallback)
	{
		new Thread(new DisconnectRunnable(stopServiceCallback)).start();
	}
	
	private void unsubscribe(String topic)
	{
		if(AppInfo.isNetworkConnected(this))
		{
			if (mqttClient != null && mqttClient.isConnected())
			{
				new Thread(new UnsubscribeRunnable(topic)).start();
			}
		}
	}
	
	void subscribe(final String[] topic, final int[] qos)
	{
		if(AppInfo.isNetworkConnected(this))
		{
			if (mqttClient != null && mqttClient.isConnected())
			{
				new Thread(new SubscribeRunnable(topic, qos)).start();
			}
		}
	}
	
	private synchronized void connect()
	{
		MqttConnectOptions options;
		String clientId;
		String url;
		
		// Does nothing if a client is connected or an attempt is running; synchronized keeps two
		// callers from both passing these checks.
		if(mqttClient == null || !mqttClient.isConnected())
		{
			if(!connecting)
			{
				options = new MqttConnectOptions();
				
				// With clean session off, the broker keeps session state under the client id, here
				// the Android ID, across reconnects.
				options.setCleanSession(false);
				
				options.setKeepAliveInterval(300);
				
				options.setConnectionTimeout(240);
				
				clientId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				
				url = "tcp://push-broker.example";
				
				try
				{
					mqttClient = new PingingMqttClient(url, clientId, null);
					
					mqttClient.setCallback(this);
					
					// Set before the thread starts so a connect call arriving before
					// ConnectRunnable.run begins is still blocked.
					connecting = true;
					
					boolean status = AppInfo.isNetworkConnected(this);
					
					new Thread(new ConnectRunnable(this, status, options)).start();

				}
				catch (MqttException e)
				{
					mqttClient = null;
				}
			}
		}
	}
	
	@Override
	public final void messageArrived(String topic, MqttMessage message)
	{
		String topicParts[] = topic.split("/");
		
		boolean shouldGotoNotification = true;
		
		for (int i = 0; i < topicParts.length; ++i)
		{
			// Levels 0 to 5 are the base path and 6 the package, so a topic of exactly eight
			// levels ends in a version code; e.g. a message on base/pkg/12 with installed
			// versionCode 13 is unsubscribed and dropped. The nine-level device topic is never
			// checked.
			if (i == 7 && i + 1 == topicParts.length)
			{
				if (!topicParts[i].equals("" + AppInfo.getInstance(this).versionCode))
				{
					unsubscribe(topic);
					
					shouldGotoNotification = false;
				}
			}
		}

		if(shouldGotoNotification)
		{
			NotificationData data = new NotificationData();
			
			if(data.parseNotification(new String(message.getPayload()), this))
				data.showNotification(this);
		}
	}

	@Override
	public final void connectionLost(Throwable cause)
	{
		try
		{
			// Disconnect and close failures are ignored; the client is discarded either way so the
			// next ping builds a fresh one.
			mqttClient.disconnect();
		}
		catch (MqttException e)
		{
		}
		
		try
		{
			mqttClient.close();
		}
		catch (MqttException e)
		{
		}
		
		mqttClient = null;
	}

	@Override
	public final void deliveryComplete(IMqttDeliveryToken token)
	{}
}
