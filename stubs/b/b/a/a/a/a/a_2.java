// Stand-in for the shortened Paho ClientComms, the client's communication core: only its name is
// taken (by b.b.a.a.a.b.a_2), so it adds nothing to org.eclipse.paho.client.mqttv3.internal.ClientComms.
package b.b.a.a.a.a;

import java.util.concurrent.ExecutorService;

import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;
import org.eclipse.paho.client.mqttv3.internal.HighResolutionTimer;

public final class a_2 extends ClientComms {
	public a_2(IMqttAsyncClient client, MqttClientPersistence persistence, MqttPingSender pingSender,
			ExecutorService executorService, HighResolutionTimer highResolutionTimer) throws MqttException {
		super(client, persistence, pingSender, executorService, highResolutionTimer);
	}
}
