// Stand-in for the shortened Paho MqttMessage: hands on to org.eclipse.paho.client.mqttv3.MqttMessage.
package b.b.a.a.a;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class k {
	private final MqttMessage message;

	k(MqttMessage message) {
		this.message = message;
	}

	public final byte[] a() {
		return message.getPayload();
	}

	public final boolean b() {
		return message.isRetained();
	}

	public final int c() {
		return message.getQos();
	}
}
