/*
 * Subscribes the shared client to each topic with one call per topic, on a background thread. qos
 * must be at least as long as topics, and the first exception is printed and ends the loop,
 * leaving later topics unsubscribed.
 */
package ir.pelrozo.lib.notification;

final class SubscribeRunnable implements Runnable
{
    private String[] topics;
    private int[] qos;

	@Override
    public final void run()
    {
		try
		{
			for(int i = 0; i < topics.length; i++)
			{
				String topic = topics[i];
				int qos = SubscribeRunnable.this.qos[i];
				
			    PushService.mqttClient.subscribe(new String[] { topic }, new int[] { qos });
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
    }

	SubscribeRunnable(String[] topic, int[] qos)
    {
		this.topics = topic;
		this.qos = qos;
    }
}
