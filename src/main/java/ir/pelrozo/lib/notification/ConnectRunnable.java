package ir.pelrozo.lib.notification;

import b.b.a.a.a.h;

import ir.pelrozo.ramezan.app.utility.AppInfo;

final class ConnectRunnable implements Runnable
{
	private h options;
    private boolean connected;
    private PushService service;

	@Override
    public final void run()
    {
		int[] subscribeQos;
		String packageName;
		
	    PushService.connecting = true;
	    
	    new StringBuilder("CHECKING ONLINE STATUS IN Teele FOR CALLING CLIENT.CONNECT: STATUS").append(connected);
	    
	    if(connected)
	    {
	    	try
	    	{
	    		if(!PushService.mqttClient.d())
	    		{
	    			PushService.mqttClient.a(options);
	    			
	    			if(PushService.mqttClient != null && PushService.mqttClient.d())
	    			{
	    				packageName = service.getPackageName();
	    				
	    				String[] topic = {
	    						"ir/tgbs/pushservice/Android/pelrozo/ziafat",
	    						"ir/tgbs/pushservice/Android/pelrozo/ziafat" + "/" + packageName,
	    						"ir/tgbs/pushservice/Android/pelrozo/ziafat" + "/" + packageName + "/" + AppInfo.getInstance(service).versionCode,
	    						"ir/tgbs/pushservice/Android/pelrozo/ziafat" + "/" + packageName + "/" + "+" + "/" + AppInfo.getAndroidId(service)
	    				};

	    				subscribeQos = new int[] { 1, 1, 1, 1 };
	    				
	    				service.subscribe(topic, subscribeQos);
	    			}
	    			
	    			PushAlarmReceiver.schedule(service);
	    		}
	    	}
	    	catch(Exception e)
	    	{
	    		new StringBuilder("CONNECT: MQTT EXCEPTION:").append(e.toString());
		    	
	    		PushService.mqttClient = null;
	    	}
	    }
	    
		PushService.connecting = false;
    }

	ConnectRunnable(PushService service, boolean connected, h options)
    {
		this.service = service;
		
		this.connected = connected;
		
		this.options = options;
    }
}
