package ir.pelrozo.ramezan.app;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: brings up the hosts the app reaches, then starts the app as a device would and prints
 * what its screen shows. Run by the README's start command alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		Device device = new Device().startBroker().startHttp(new File("src/test/resources/serve"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		device.runStartedServices();
		Device.await(() -> !device.broker.listConnectedClients().isEmpty());
		System.out.println(Device.texts(activity.getWindow().getDecorView()));
		device.stop();
	}
}
