/*
 * Unsubscribes the shared MQTT client from one topic on a background thread; an MqttException is
 * printed and otherwise ignored.
 */
package ir.pelrozo.lib.notification;

import org.eclipse.paho.client.mqttv3.MqttException;

final class UnsubscribeRunnable implements Runnable
{
	private final String topic;
	
    @Override
    public final void run()
    {
        try
        {
            PushService.mqttClient.unsubscribe(new String[] { topic });
        }
        catch(MqttException ex)
        {
            ex.printStackTrace();
        }
    }

    UnsubscribeRunnable(String topic)
    {
        this.topic = topic;
    }
}
