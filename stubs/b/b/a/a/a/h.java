// Stand-in for the shortened Paho MqttConnectOptions: hands on to org.eclipse.paho.client.mqttv3.MqttConnectOptions.
package b.b.a.a.a;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

public final class h extends MqttConnectOptions {
	public final void a(boolean cleanSession) {
		setCleanSession(cleanSession);
	}

	public final void b(int keepAliveSeconds) {
		setKeepAliveInterval(keepAliveSeconds);
	}

	public final void a(int timeoutSeconds) {
		setConnectionTimeout(timeoutSeconds);
	}
}
