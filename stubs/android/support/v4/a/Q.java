// Stand-in for the shortened TaskStackBuilder: hands on to android.support.v4.app.TaskStackBuilder.
package android.support.v4.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

public final class Q {
	private final TaskStackBuilder builder;

	private Q(TaskStackBuilder builder) {
		this.builder = builder;
	}

	public static Q a(Context context) {
		return new Q(TaskStackBuilder.create(context));
	}

	public final Q a(Intent intent) {
		builder.addNextIntent(intent);
		return this;
	}

	public final PendingIntent a(int requestCode, int flags) {
		return builder.getPendingIntent(requestCode, flags);
	}
}
