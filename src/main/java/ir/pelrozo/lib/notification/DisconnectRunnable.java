package ir.pelrozo.lib.notification;

import b.b.a.a.a.j;

final class DisconnectRunnable implements Runnable
{
	private OnDisconnectListener listener;
	
	@Override
	public final void run()
	{
		try
		{
			if(PushService.mqttClient != null && PushService.mqttClient.d())
			{
			    PushService.mqttClient.a();
			    
			    if(listener != null)
			    	listener.onDisconnect();
			}
		}
		catch(j ex)
		{
			new StringBuilder("DISCONNECT: MQTT EXCEPTION:\n").append(ex.toString());
			if(listener != null)
				listener.onDisconnect();
		}
	}
	
	DisconnectRunnable(PushService service, OnDisconnectListener stopServiceCallback)
	{
		listener = stopServiceCallback;
	}
}
