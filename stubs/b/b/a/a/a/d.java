// Stand-in for the shortened Paho MqttCallback: g hands the real client's callbacks on to it.
package b.b.a.a.a;

public interface d {
	void a(String topic, k message);

	void a(Throwable cause);
}
