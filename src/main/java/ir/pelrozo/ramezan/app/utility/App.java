/*
 * Application subclass that runs AppStartup.init when the application process starts.
 */
package ir.pelrozo.ramezan.app.utility;

import android.app.Application;

import startup.core.AppStartup;

public class App extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		AppStartup.init(this);
	}
}
