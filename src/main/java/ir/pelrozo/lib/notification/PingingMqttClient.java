package ir.pelrozo.lib.notification;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * An MqttClient that can send a keep-alive ping on demand: MqttClient keeps its asynchronous core,
 * which alone can ping, protected.
 */
final class PingingMqttClient extends MqttClient
{
	PingingMqttClient(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException
	{
		super(serverURI, clientId, persistence);
	}

	void ping() throws MqttException
	{
		aClient.checkPing(null, null);
	}
}
