/*
 * Retry button on the download error dialog; starts a fresh DownloadTask for the same owner, since
 * a finished AsyncTask cannot run again.
 */
package ir.pelrozo.ramezan.app.c;

import android.content.DialogInterface;

final class RetryDownloadListener implements DialogInterface.OnClickListener {
	private DownloadTask task;

	RetryDownloadListener(DownloadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		new DownloadTask(task.owner).execute();
	}
}
