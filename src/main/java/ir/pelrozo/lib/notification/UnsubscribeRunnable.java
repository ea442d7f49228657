package ir.pelrozo.lib.notification;

import b.b.a.a.a.j;

final class UnsubscribeRunnable implements Runnable
{
	private final String topic;
	
    @Override
    public final void run()
    {
        try
        {
            PushService.mqttClient.a(new String[] { topic });
        }
        catch(j ex)
        {
            ex.printStackTrace();
            new StringBuilder("unsubscribe exception: ").append(ex.toString());
        }
    }

    UnsubscribeRunnable(PushService service, String topic)
    {
        this.topic = topic;
    }
}
