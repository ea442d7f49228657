// Plain stand-in for an unknown start-up SDK that the app initialises: it keeps the application
// context and does nothing else.
package startup.core;

import android.content.Context;

public final class AppStartup {
	private static Context context;

	public static void init(Context appContext) {
		context = appContext.getApplicationContext();
	}
}
