package ir.pelrozo.ramezan.app;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import io.moquette.broker.Server;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.StandInServer;

/**
 * The device and host around the app: a touch screen, external storage, an Android id, media info
 * for any data source, the MQTT broker and the HTTP stand-in server that the hosts file points the
 * app's hosts at, and the system's part of running the services and background tasks it starts.
 */
public final class Device {
	/** The background threads of AsyncTasks: they run when the test lets them. */
	public final PausedExecutorService background = new PausedExecutorService();
	public Server broker;
	public StandInServer http;
	public final Map<String, ServiceController<?>> services = new HashMap<>();

	public Device() {
		Context context = RuntimeEnvironment.getApplication();
		ContentResolver resolver = context.getContentResolver();
		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5e2f0c9a1b7d4e36");
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	public Device startBroker() throws IOException {
		Properties config = new Properties();
		config.setProperty("host", "127.0.0.1");
		config.setProperty("port", "1883");
		config.setProperty("allow_anonymous", "true");
		config.setProperty("persistence_enabled", "false");
		config.setProperty("telemetry_enabled", "false");
		broker = new Server();
		broker.startServer(config);
		return this;
	}

	public Device startHttp(File folder) throws IOException {
		http = new StandInServer(folder);
		return this;
	}

	public void stop() {
		if (broker != null)
			broker.stopServer();
		if (http != null)
			http.stop();
	}

	/** Runs each service the app has asked to start, as the system would, keeping it until it is stopped. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void runStartedServices() {
		ShadowLooper.idleMainLooper();
		ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		Intent intent;
		while ((intent = app.getNextStoppedService()) != null) {
			ServiceController stopped = services.remove(intent.getComponent().getClassName());
			if (stopped != null)
				stopped.destroy();
		}
		while ((intent = app.getNextStartedService()) != null) {
			try {
				Class type = Class.forName(intent.getComponent().getClassName());
				if (IntentService.class.isAssignableFrom(type))
					Robolectric.buildIntentService(type, intent).create().handleIntent().destroy();
				else
					services.computeIfAbsent(type.getName(), name -> Robolectric.buildService(type).create())
							.withIntent(intent).startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Lets the main looper and the other threads run until the condition holds. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}

	/** The texts that a view tree shows, one a line, in drawing order. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE)
			return "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.append(texts(((ViewGroup) view).getChildAt(i)));
		return out.toString();
	}
}
