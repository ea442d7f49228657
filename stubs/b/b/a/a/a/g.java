// Stand-in for the shortened Paho MqttClient: hands each short name on to
// org.eclipse.paho.client.mqttv3.MqttClient and rethrows its exceptions as j.
package b.b.a.a.a;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class g {
	private final Client client;

	public g(String serverURI, String clientId, MqttClientPersistence persistence) throws j {
		try {
			client = new Client(serverURI, clientId, persistence);
		} catch (MqttException e) {
			throw new j(e);
		}
	}

	public final boolean d() {
		return client.isConnected();
	}

	public final void a(h options) throws j {
		try {
			client.connect(options);
		} catch (MqttException e) {
			throw new j(e);
		}
	}

	public final void a(final d callback) {
		client.setCallback(new MqttCallback() {
			@Override
			public void connectionLost(Throwable cause) {
				callback.a(cause);
			}

			@Override
			public void messageArrived(String topic, MqttMessage message) {
				callback.a(topic, new k(message));
			}

			@Override
			public void deliveryComplete(IMqttDeliveryToken token) {
			}
		});
	}

	public final void a() throws j {
		try {
			client.disconnect();
		} catch (MqttException e) {
			throw new j(e);
		}
	}

	public final void b() throws j {
		try {
			client.close();
		} catch (MqttException e) {
			throw new j(e);
		}
	}

	public final void e() throws j {
		try {
			client.ping();
		} catch (MqttException e) {
			throw new j(e);
		}
	}

	public final void a(String[] topics, int[] qos) throws j {
		try {
			client.subscribe(topics, qos);
		} catch (MqttException e) {
			throw new j(e);
		}
	}

	public final void a(String[] topics) throws j {
		try {
			client.unsubscribe(topics);
		} catch (MqttException e) {
			throw new j(e);
		}
	}

	// The real client keeps its asynchronous core, which alone can send a keep-alive ping, protected.
	private static final class Client extends MqttClient {
		Client(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
			super(serverURI, clientId, persistence);
		}

		void ping() throws MqttException {
			aClient.checkPing(null, null);
		}
	}
}
