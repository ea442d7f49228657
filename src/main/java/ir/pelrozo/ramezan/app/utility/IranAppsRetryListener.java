/*
 * Retry button on the app store error dialog; starts a new IranAppsDownloadTask for the same
 * owner, since a finished AsyncTask cannot run again.
 */
package ir.pelrozo.ramezan.app.utility;

import android.content.DialogInterface;

final class IranAppsRetryListener implements DialogInterface.OnClickListener {
	private IranAppsDownloadTask task;

	IranAppsRetryListener(IranAppsDownloadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		new IranAppsDownloadTask(task.owner).execute();
	}
}
