/*
 * Background task that opens the shared MQTT client connection for PushService and, once
 * connected, subscribes to the app's topics and schedules the periodic ping alarm. The static
 * connecting flag stays true for the whole run so PushService.connect does not start a second
 * attempt meanwhile.
 */
package ir.pelrozo.lib.notification;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

import ir.pelrozo.ramezan.app.utility.AppInfo;

final class ConnectRunnable implements Runnable
{
	private MqttConnectOptions options;
    private boolean connected;
    private PushService service;

	@Override
    public final void run()
    {
		int[] subscribeQos;
		String packageName;
		
	    PushService.connecting = true;
	    
	    if(connected)
	    {
	    	try
	    	{
	    		if(!PushService.mqttClient.isConnected())
	    		{
	    			PushService.mqttClient.connect(options);
	    			
	    			if(PushService.mqttClient != null && PushService.mqttClient.isConnected())
	    			{
	    				packageName = service.getPackageName();
	    				
	    				// Four topics: everyone, this package, this package at its installed
	    				// version code, and this device's Android ID under any single level
	    				// matched by the "+" wildcard.
	    				String[] topic = {
	    						"ir/tgbs/pushservice/Android/pelrozo/ziafat",
	    						"ir/tgbs/pushservice/Android/pelrozo/ziafat" + "/" + packageName,
	    						"ir/tgbs/pushservice/Android/pelrozo/ziafat" + "/" + packageName + "/" + AppInfo.getInstance(service).versionCode,
	    						"ir/tgbs/pushservice/Android/pelrozo/ziafat" + "/" + packageName + "/" + "+" + "/" + AppInfo.getAndroidId(service)
	    				};

	    				subscribeQos = new int[] { 1, 1, 1, 1 };
	    				
	    				service.subscribe(topic, subscribeQos);
	    			}
	    			
	    			// The ping alarm is scheduled even when the connect call returned without a
	    			// connected client.
	    			PushAlarmReceiver.schedule(service);
	    		}
	    	}
	    	catch(Exception e)
	    	{
	    		// Any exception drops the shared client, so the next ping or connect request
	    		// builds a new one.
	    		PushService.mqttClient = null;
	    	}
	    }
	    
		PushService.connecting = false;
    }

	ConnectRunnable(PushService service, boolean connected, MqttConnectOptions options)
    {
		this.service = service;
		
		this.connected = connected;
		
		this.options = options;
    }
}
