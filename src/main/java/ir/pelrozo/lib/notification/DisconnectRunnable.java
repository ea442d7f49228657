/*
 * Disconnects the shared MQTT client off the calling thread, then calls the optional listener; the
 * listener also runs when disconnect throws an MqttException, but not when there was no connected
 * client.
 */
package ir.pelrozo.lib.notification;

import org.eclipse.paho.client.mqttv3.MqttException;

final class DisconnectRunnable implements Runnable
{
	private OnDisconnectListener listener;
	
	@Override
	public final void run()
	{
		try
		{
			if(PushService.mqttClient != null && PushService.mqttClient.isConnected())
			{
			    PushService.mqttClient.disconnect();
			    
			    if(listener != null)
			    	listener.onDisconnect();
			}
		}
		catch(MqttException ex)
		{
			if(listener != null)
				listener.onDisconnect();
		}
	}
	
	DisconnectRunnable(OnDisconnectListener stopServiceCallback)
	{
		listener = stopServiceCallback;
	}
}
