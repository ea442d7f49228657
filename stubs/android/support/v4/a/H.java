// Stand-in for the shortened NotificationCompat.Builder: hands on to android.support.v4.app.NotificationCompat.Builder.
package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public final class H extends NotificationCompat.Builder {
	public H(Context context) {
		super(context);
	}

	public final H a(int icon) {
		setSmallIcon(icon);
		return this;
	}

	public final H a(CharSequence title) {
		setContentTitle(title);
		return this;
	}

	public final H b(CharSequence text) {
		setContentText(text);
		return this;
	}

	public final H b(boolean autoCancel) {
		setAutoCancel(autoCancel);
		return this;
	}

	public final H a(boolean ongoing) {
		setOngoing(ongoing);
		return this;
	}

	public final H a(PendingIntent intent) {
		setContentIntent(intent);
		return this;
	}

	public final Notification a() {
		return build();
	}
}
