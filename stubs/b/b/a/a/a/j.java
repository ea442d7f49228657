// Stand-in for the shortened Paho MqttException: g rethrows the real client's exceptions as it.
package b.b.a.a.a;

import org.eclipse.paho.client.mqttv3.MqttException;

public class j extends MqttException {
	public j(MqttException cause) {
		super(cause.getReasonCode(), cause);
	}
}
